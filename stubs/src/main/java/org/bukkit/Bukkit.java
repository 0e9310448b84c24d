// Stand-in of the Bukkit API for the CustomEnchant plug-in; not the real API.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public final class Bukkit {
    private static Server server;

    static void setServer(Server running) {
        server = running;
    }

    public static Server getServer() {
        return server;
    }

    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(owner, size, title);
    }

    public static Player getPlayerExact(String name) {
        return server.getPlayerExact(name);
    }
}
