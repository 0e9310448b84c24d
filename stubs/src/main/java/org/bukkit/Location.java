// Stand-in of the Bukkit API for the CustomEnchant plug-in; not the real API.
package org.bukkit;

public class Location {
    private final World world;
    private final double x, y, z;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
