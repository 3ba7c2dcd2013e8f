/*
 * Holds plugin settings read from the plugin's configuration in static fields, so any class can
 * read them through the static getters without holding an instance. An instance built with a
 * plugin fills those fields when reloadConfig is called. Until then, the string getters return
 * null and the two flags return false.
 */
package com.renvano;

import org.bukkit.plugin.java.JavaPlugin;

public class ConfigCache {

    /**
     * These fields are static and shared by every instance, so a reload through any instance
     * changes what every getter returns.
     */
    private static String prefix, color, nameColor, separator, joinMessage, leaveMessage, toggleEnable, toggleDisable;
    private static boolean nicknames, logmessages;
    private JavaPlugin plugin;


    public ConfigCache(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    public ConfigCache() {

    }

    public void test() {
        System.out.println("test");
    }

    /**
     * Reads each key from the plugin's in-memory configuration. A key missing from both the file
     * and its defaults gives null, or false for the two booleans. Key names mix styles
     * (name_color, joinMessage), so each must match config.yml exactly.
     */
    public void reloadConfig() {
        prefix = plugin.getConfig().getString("prefix");
        color = plugin.getConfig().getString("color");
        nameColor = plugin.getConfig().getString("name_color");
        separator = plugin.getConfig().getString("separator");
        joinMessage = plugin.getConfig().getString("joinMessage");
        leaveMessage = plugin.getConfig().getString("leaveMessage");
        toggleEnable = plugin.getConfig().getString("toggleEnable");
        toggleDisable = plugin.getConfig().getString("toggleDisable");
        nicknames = plugin.getConfig().getBoolean("nicknames");
        logmessages = plugin.getConfig().getBoolean("logMessages");
    }

    public static String getPrefix() {
        return prefix;
    }

    public static String getColor() {
        return color;
    }

    public static String getNameColor() {
        return nameColor;
    }

    public static String getJoinMessage() {
        return joinMessage;
    }

    public static String getLeaveMessage() {
        return leaveMessage;
    }

    public static String getSeparator() {
        return separator;
    }

    public static boolean useNicknames() {
        return nicknames;
    }

    public static boolean useLogmessages() {
        return logmessages;
    }

    public static String getToggleEnable() {
        return toggleEnable;
    }

    public static String getToggleDisable() {
        return toggleDisable;
    }
}
