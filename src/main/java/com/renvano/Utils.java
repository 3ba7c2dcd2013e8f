/*
 * Translates &-prefixed color codes into chat formatting and sends the translated text to a
 * CommandSender passed as an Object.
 */
package com.renvano;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class Utils {

    public static String translateColor(String message) {
        message = ChatColor.translateAlternateColorCodes('&', message);
        return message;
    }
    public static void sendMessage(Object sender, String message){
        ((CommandSender)sender).sendMessage(translateColor(message));
    }
}
