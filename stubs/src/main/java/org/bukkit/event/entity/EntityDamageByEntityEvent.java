// Stand-in of the Bukkit API for the CustomEnchant plug-in; not the real API.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

/** Unless cancelled, the victim loses the event's damage once every listener has seen it. */
public class EntityDamageByEntityEvent extends Event {
    private final Entity damager;
    private final Entity victim;
    private double damage;

    public EntityDamageByEntityEvent(Entity damager, Entity victim, double damage) {
        this.damager = damager;
        this.victim = victim;
        this.damage = damage;
    }

    public Entity getDamager() {
        return damager;
    }

    public Entity getEntity() {
        return victim;
    }

    public double getDamage() {
        return damage;
    }

    public void setDamage(double damage) {
        this.damage = damage;
    }
}
