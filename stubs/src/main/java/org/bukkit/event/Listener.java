// Stand-in of the Bukkit API for the CustomEnchant plug-in; not the real API.
package org.bukkit.event;

public interface Listener {
}
