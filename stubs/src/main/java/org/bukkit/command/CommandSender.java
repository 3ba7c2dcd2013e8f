// Stand-in of the Bukkit server API, written for this plugin; not the real server.
package org.bukkit.command;

import org.bukkit.Bukkit;

public interface CommandSender {

    String getName();

    boolean hasPermission(String permission);

    default void sendMessage(String message) {
        Bukkit.getServer().receive(getName(), message);
    }
}
