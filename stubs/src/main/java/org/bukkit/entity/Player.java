// Stand-in of the Bukkit server API, written for this plugin; not the real server.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

    private final String name;
    private final String displayName;

    public Player(String name, String displayName) {
        this.name = name;
        this.displayName = displayName;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Every permission is the ops' alone, as with "default: op" in plugin.yml.
     */
    @Override
    public boolean hasPermission(String permission) {
        return Bukkit.getServer().isOp(name);
    }
}
