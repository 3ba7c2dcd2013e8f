package com.renvano.commands;

import com.renvano.Config;
import com.renvano.StaffChatReloaded;
import com.renvano.Utils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class ToggleExecutor implements CommandExecutor {

    public JavaPlugin plugin;

    public ToggleExecutor(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Console and other non-player senders have no chat to redirect, so they are refused and
        // pointed to /sc. The notice goes to the server log, not back to the sender.
        if (!(sender instanceof Player)) {
            plugin.getLogger().info("Cannot toggle staff chat from console. Use /sc <message>");
            return true;
        }

        if (sender.hasPermission("staff.chat")) {
            Player player = (Player) sender;
            // Each call flips the player's membership and sends the configured message for the new
            // state.
            if (StaffChatReloaded.contains(player)) {
                Utils.sendMessage(sender, Config.getToggleDisable());
                StaffChatReloaded.remove(player);
            } else {
                Utils.sendMessage(sender, Config.getToggleEnable());
                StaffChatReloaded.add(player);

            }
        } else
            sender.sendMessage(Utils.translateColor(Config.getPrefix() + " &cNo permission"));
        return true;
    }
}
