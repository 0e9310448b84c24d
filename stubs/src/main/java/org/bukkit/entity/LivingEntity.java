// Stand-in of the Bukkit API for the CustomEnchant plug-in; not the real API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

/** Health stays between 0 and the maximum, 20. */
public class LivingEntity extends Entity {
    private double health = 20;

    public LivingEntity(World world, Location location) {
        super(world, location, new Vector(0, 0, 0));
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        this.health = Math.max(0, Math.min(getMaxHealth(), health));
    }

    public double getMaxHealth() {
        return 20;
    }
}
