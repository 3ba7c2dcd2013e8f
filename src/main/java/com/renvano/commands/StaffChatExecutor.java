/*
 * Handles /sc. For the console or a sender with staff.chat, it joins the arguments into one
 * message, formats it with the configured prefix, name, separator and color, and sends it to every
 * online staff.chat holder and to the console. With no arguments the sender gets usage text, and
 * without permission a refusal. Settings are read from Config on each call, so a reload applies
 * from the next command.
 */
package com.renvano.commands;

import com.renvano.Config;
import com.renvano.Utils;
import com.google.common.base.Joiner;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class StaffChatExecutor implements CommandExecutor {

    private JavaPlugin plugin;

    public StaffChatExecutor(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // The prefix carries a trailing space, so the usage line gets two spaces after the prefix
        // and the refusal line gets one.
        String prefix = Config.getPrefix() + " ";
        String color = Config.getColor();
        String nameColor = Config.getNameColor();

        if (sender.hasPermission("staff.chat") || sender instanceof ConsoleCommandSender) {
            if (args.length == 0) {
                Utils.sendMessage(sender,prefix + " &c" + "/sc <message>");
                return true;
            } else {
                String parsedMessage;
                // Example: args [need, help] become "need help".
                String rawMessage = Joiner.on(" ").join(args);

                // With nicknames on, a player's display name is used as is and nameColor is not
                // applied. The console and other senders fall back to getName with nameColor.
                if (Config.useNicknames() && sender instanceof Player) {
                    parsedMessage = Utils.translateColor(prefix + ((Player)sender).getDisplayName() + Config.getSeparator() + color + rawMessage);
                } else {
                    parsedMessage = Utils.translateColor(prefix + nameColor + sender.getName() + Config.getSeparator() + color + rawMessage);
                }

                // The sender sees their own message here only if they are an online player holding
                // staff.chat.
                for (Player p : Bukkit.getOnlinePlayers())
                    if (p.hasPermission("staff.chat"))
                        Utils.sendMessage(p,Utils.translateColor(parsedMessage));



                // On this path the console always gets a copy, so staff messages reach the server
                // log even when no staff are online.
                ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
                Utils.sendMessage(console, Utils.translateColor(parsedMessage));
                return true;
            }
        } else
            Utils.sendMessage(sender, prefix + "&cNo permission");
        return true;
    }
}
