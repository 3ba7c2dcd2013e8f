/*
 * Answers the staff-list command by collecting the names of online players who hold staff.chat and
 * replying to the sender with either a count and the names or a zero-count notice.
 */
package com.renvano.commands;

import com.renvano.Config;
import com.renvano.Utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StaffChatListExecutor implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        List<String> staff = new ArrayList<>();
        // Lists online holders of staff.chat. The sender needs no permission to see it.
        for (Player p : Bukkit.getOnlinePlayers())
            if (p.hasPermission("staff.chat"))
                staff.add(p.getName());
        // An empty list gets its own notice; otherwise the names print through List.toString, so
        // two staff show as "[nameOne, nameTwo]".
        if(staff.size() == 0)
            Utils.sendMessage(sender, String.format("%s%s&cFound 0 staff online.", Config.getPrefix(), Config.getSeparator()));
        else
            Utils.sendMessage(sender, String.format("%s%s&eFound %d staff online: &f&l%s", Config.getPrefix(), Config.getSeparator(), staff.size(), staff.toString()));


        return true;
    }
}
