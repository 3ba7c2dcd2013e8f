package com.renvano.commands;

import com.renvano.Config;
import com.renvano.Utils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class ReloadExecutor implements CommandExecutor {

    private JavaPlugin plugin;

    public ReloadExecutor(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

            // Console may reload without the staff.reload permission.
            if (sender.hasPermission("staff.reload") || sender instanceof ConsoleCommandSender) {
                // A fresh instance reads config.yml from disk again into the shared static fields,
                // so every reader sees the new values at once.
                new Config(plugin);
                Utils.sendMessage(sender, Config.getPrefix() + " &fConfig reloaded");
            } else
                Utils.sendMessage(sender,Config.getPrefix() + " &cNo permission");

        return true;
    }
}
