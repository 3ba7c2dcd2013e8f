// Stand-in of the Bukkit server API, written for this plugin; not the real server.
package org.bukkit.command;

public class ConsoleCommandSender implements CommandSender {

    @Override
    public String getName() {
        return "CONSOLE";
    }

    @Override
    public boolean hasPermission(String permission) {
        return true;
    }
}
