// Stand-in of the Bukkit API for the CustomEnchant plug-in; not the real API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Arrow extends Entity {
    private LivingEntity shooter;

    public Arrow(World world, Location location, Vector velocity) {
        super(world, location, velocity);
    }

    public void setShooter(LivingEntity shooter) {
        this.shooter = shooter;
    }

    public LivingEntity getShooter() {
        return shooter;
    }
}
