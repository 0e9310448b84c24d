// Stand-in of the Bukkit API for the CustomEnchant plug-in; not the real API.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;

public class EntityShootBowEvent extends Event {
    private final LivingEntity shooter;
    /**
     * Final here; Bukkit's event also lets a listener replace it with setProjectile.
     */
    private final Entity projectile;
    private final float force;

    public EntityShootBowEvent(LivingEntity shooter, Entity projectile, float force) {
        this.shooter = shooter;
        this.projectile = projectile;
        this.force = force;
    }

    public LivingEntity getEntity() {
        return shooter;
    }

    public Entity getProjectile() {
        return projectile;
    }

    public float getForce() {
        return force;
    }
}
