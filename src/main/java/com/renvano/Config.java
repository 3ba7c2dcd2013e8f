/*
 * Holds chat-formatting settings and two permission node strings in static fields, filled from the
 * plugin's config file so any class can read them through static getters. The plugin-taking
 * constructor must run first, because it stores the plugin and loads the values; reloadConfig then
 * re-reads the file from disk and overwrites every configurable field.
 */
package com.renvano;

import org.bukkit.plugin.java.JavaPlugin;

public class Config {
    private static String prefix;
    private static String color;
    private static String nameColor;
    private static String separator;
    private static String joinMessage;
    private static String leaveMessage;
    private static String toggleEnable;
    private static String toggleDisable;
    private static final String STAFF_CHAT = "staff.chat";
    private static final String STAFF_RELOAD = "staff.reload";
    private static boolean nicknames;
    private static boolean logmessages;
    private static JavaPlugin plugin;

    /**
     * Sets the shared static plugin, so constructing another instance replaces it for every
     * caller.
     */
    public Config(JavaPlugin plugin) {
        Config.plugin = plugin;
        reloadConfig();
    }
    /**
     * Leaves all static state as it is, so reloadConfig still needs the other constructor to have
     * run first.
     */
    public Config() {
        // Constructor literally nothing
    }

    /**
     * Keys differ in style ("name_color" against "joinMessage"), so renames must match the file
     * exactly; a missing key gives false for the boolean fields.
     */
    public static void reloadConfig() {
        plugin.reloadConfig();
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
    /**
     * Returns a fixed node, so reloads never change it.
     */
    public static String chatPerm() {
        return STAFF_CHAT;
    }
    public static String reloadPerm() {
        return STAFF_RELOAD;
    }
}
