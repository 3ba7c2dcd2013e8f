/*
 * Routes player chat into staff chat. A message from a staff.chat holder is diverted when that
 * player has toggled staff chat on or the message starts with '#'. Diverted text is formatted from
 * Config and sent to every online staff.chat holder and to the console, and the public chat event
 * is cancelled. A toggled player who no longer has the permission is dropped from the toggle list
 * and that message is suppressed. Quitting clears a player's toggle.
 */
package com.renvano.listeners;

import com.renvano.Config;
import com.renvano.StaffChatReloaded;
import com.renvano.Utils;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class ToggleListener implements Listener {

    private JavaPlugin plugin;

    public ToggleListener(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {

        String rawChatMessage = event.getMessage();
        Player player = event.getPlayer();
        String message = "";
        // Example: an untoggled staff member typing "#hi" matches the second clause, and a toggled
        // one typing "hi" matches the first.
        if ((StaffChatReloaded.contains(player) && player.hasPermission("staff.chat") ) || (rawChatMessage.charAt(0) == '#' && player.hasPermission("staff.chat"))) {

            // A toggled player's leading '#' is kept as text, and a lone "#" is sent unchanged
            // because nothing follows it.
            if (rawChatMessage.charAt(0) == '#' && rawChatMessage.length() > 1 && !StaffChatReloaded.contains(player)) {
                rawChatMessage = rawChatMessage.substring(1, rawChatMessage.length());
            }

            if (Config.useNicknames()) {
                message = Config.getPrefix() + " " + player.getDisplayName() + Config.getSeparator() + Config.getColor() + rawChatMessage;
            } else {
                message = Config.getPrefix() + " " + Config.getNameColor() + player.getName() + Config.getSeparator() + Config.getColor() + rawChatMessage;

            }

            // Permission is checked for each recipient on every message, so permission changes
            // apply at once.
            for (Player p : Bukkit.getOnlinePlayers())
                if (p.hasPermission("staff.chat"))
                    Utils.sendMessage(p,message);

            ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
            Utils.sendMessage(console,message);
            // Cancelling keeps the staff message out of public chat.
            event.setCancelled(true);
        }

        else if (StaffChatReloaded.contains(player) && !player.hasPermission("staff.chat")) {
            // The message is also cancelled, so text the player meant for staff does not go to
            // public chat.
            StaffChatReloaded.remove(player);
            Utils.sendMessage(player, Config.getPrefix() + Config.getSeparator() + " &cYou have been removed from staff chat toggle.");
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onLeave(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        // Players who never toggled are ignored because remove checks contains first. A player who
        // rejoins starts with staff chat off.
        StaffChatReloaded.remove(player);
    }
}
