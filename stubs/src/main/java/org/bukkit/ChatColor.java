// Stand-in of the Bukkit API for the CustomEnchant plug-in; not the real API.
package org.bukkit;

public enum ChatColor {
    BLUE('9'), GRAY('7'), GREEN('a'), RED('c'), GOLD('6'), YELLOW('e'), RESET('r');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }

    public static String stripColor(String text) {
        return text.replaceAll("\u00a7.", "");
    }
}
