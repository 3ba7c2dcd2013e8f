/*
 * Starts the plugin: it prepares config.yml, loads settings, registers the commands and listeners,
 * and creates the list of players who have toggled staff chat on. That list is static and keyed by
 * player UUID. Commands and listeners check, add and remove players only through the three
 * synchronized methods, which lock on the class because chat events can arrive off the main
 * thread.
 */
package com.renvano;

import com.renvano.commands.ReloadExecutor;
import com.renvano.commands.StaffChatExecutor;
import com.renvano.commands.StaffChatListExecutor;
import com.renvano.commands.ToggleExecutor;
import com.renvano.listeners.JoinLeaveListener;
import com.renvano.listeners.ToggleListener;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class StaffChatReloaded extends JavaPlugin {

    /**
     * Created in onEnable, so add, remove and contains must only be called after the plugin is
     * enabled.
     */
    private static ArrayList<UUID> toggle;

    @Override
    public void onEnable() {
        // Plugin startup logic
        toggle = new ArrayList<>();
        // A config without a Version key is treated as an old layout. It is renamed to
        // config_old.yml so that saveDefaultConfig, which skips an existing file, writes a fresh
        // default.
        if (!this.getConfig().isSet("Version")) {
            File configFile = new File(this.getDataFolder(), "config.yml");
            configFile.renameTo(new File(this.getDataFolder(), "config_old.yml"));
            saveDefaultConfig();
        }

        // Writes the bundled default only when no config.yml exists, so an existing file is kept.
        saveDefaultConfig();
        // Loads settings into Config's shared fields before any command or listener reads them.
        new Config(this);

        // The join/leave listener is always registered; it checks logMessages on every event, so a
        // reload can turn the messages on or off.
        this.getServer().getPluginManager().registerEvents(new JoinLeaveListener(this), this);

        this.getCommand("sc").setExecutor(new StaffChatExecutor(this));
        this.getCommand("sctoggle").setExecutor(new ToggleExecutor(this));
        this.getCommand("screload").setExecutor(new ReloadExecutor(this));
        this.getCommand("scwho").setExecutor(new StaffChatListExecutor());
        this.getServer().getPluginManager().registerEvents(new ToggleListener(this), this);

    }

    /**
     * Does not check for duplicates; ToggleExecutor calls contains first.
     */
    public static synchronized void add(Player p) {
        toggle.add(p.getUniqueId());
    }

    public static synchronized void remove(Player p) {
        // The nested contains call re-enters the class lock this method already holds, and the
        // UUID argument selects remove(Object), which removes by equality, not by index.
        if(contains(p))
            toggle.remove(p.getUniqueId());

    }

    public static synchronized boolean contains(Player p) {
        return toggle.contains(p.getUniqueId());
    }
}
