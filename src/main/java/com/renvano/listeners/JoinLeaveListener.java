/*
 * Announces staff arrivals and departures to the whole server. On each join or quit of a player
 * holding staff.chat, and only while Config enables log messages, it sends the configured join or
 * leave text to every online player and to the console. Any "@p" in that text is replaced by the
 * player's name.
 */
package com.renvano.listeners;

import com.renvano.Config;
import com.renvano.Utils;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class JoinLeaveListener implements Listener {

    private JavaPlugin plugin;
    private ConsoleCommandSender console;

    public JoinLeaveListener(JavaPlugin plugin) {
        this.plugin = plugin;
        // The console sender is fetched once here and reused for every event.
        console = Bukkit.getServer().getConsoleSender();
    }

    @EventHandler
    public void onJoin (PlayerJoinEvent e){
        Player p = e.getPlayer();
        // The flag is checked on every join, so a reload can turn the messages on or off.
        if(Config.useLogmessages())
            if(p.hasPermission("staff.chat")) {
                // Every online player receives the notice, not only staff.chat holders.
                for(Player pl : Bukkit.getOnlinePlayers())
                    Utils.sendMessage(pl,Config.getJoinMessage().replace("@p", p.getName()));
                Utils.sendMessage(console, Config.getJoinMessage().replace("@p", p.getName()));
            }
    }

    @EventHandler
    public void onLeave(PlayerQuitEvent e){
        Player p = e.getPlayer();
        if(Config.useLogmessages())
            if(p.hasPermission("staff.chat")) {
                for(Player pl : Bukkit.getOnlinePlayers())
                    Utils.sendMessage(pl,Config.getLeaveMessage().replace("@p", p.getName()));
                Utils.sendMessage(console, Config.getLeaveMessage().replace("@p", p.getName()));
            }
    }
}
