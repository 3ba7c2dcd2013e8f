// Stand-in of the Bukkit server API, written for this plugin; not the real server.
package org.bukkit.event;

public interface Listener {
}
