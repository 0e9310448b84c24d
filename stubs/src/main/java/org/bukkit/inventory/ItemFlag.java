// Stand-in of the Bukkit API for the CustomEnchant plug-in; not the real API.
package org.bukkit.inventory;

public enum ItemFlag {
    HIDE_ATTRIBUTES
}
