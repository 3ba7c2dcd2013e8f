// Stand-in of the Bukkit server API, written for this plugin; not the real server.
package org.bukkit;

import java.util.regex.Pattern;

public class ChatColor {

    /**
     * Each altColorChar followed by a colour or format code becomes '§' and the code in lower case.
     */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return Pattern.compile(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-or])", Pattern.CASE_INSENSITIVE)
                .matcher(textToTranslate).replaceAll(m -> "\u00a7" + m.group(1).toLowerCase());
    }
}
