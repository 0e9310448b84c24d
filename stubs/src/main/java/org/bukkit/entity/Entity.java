// Stand-in of the Bukkit API for the CustomEnchant plug-in; not the real API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
    private final World world;
    private final Location location;
    private final Vector velocity;

    public Entity(World world, Location location, Vector velocity) {
        this.world = world;
        this.location = location;
        this.velocity = velocity;
    }

    public World getWorld() {
        return world;
    }

    public Location getLocation() {
        return location;
    }

    public Vector getVelocity() {
        return velocity;
    }
}
