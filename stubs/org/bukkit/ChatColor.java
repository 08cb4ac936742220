// Bukkit API stand-in.
package org.bukkit;

public class ChatColor
{
    public static final String RED = "\u00a7c", GRAY = "\u00a77";

    public static String translateAlternateColorCodes(char alternate, String text)
    {
        // Code letters keep their case here; Bukkit lowercases them.
        return text.replaceAll("\\Q" + alternate + "\\E(?=[0-9A-FK-ORa-fk-or])", "\u00a7");
    }
}
