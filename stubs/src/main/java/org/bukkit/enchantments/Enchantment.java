// Stand-in of the Bukkit API for the CustomEnchant plug-in; not the real API.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.inventory.ItemStack;

/** Enchantments are equal by id. The registry is closed once the server has started. */
public abstract class Enchantment {
    private static final Map<Integer, Enchantment> byId = new HashMap<>();
    private static boolean acceptingNew = true;
    private final int id;

    public Enchantment(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public abstract String getName();

    public abstract int getMaxLevel();

    public abstract int getStartLevel();

    public abstract EnchantmentTarget getItemTarget();

    public abstract boolean isTreasure();

    public abstract boolean isCursed();

    public abstract boolean conflictsWith(Enchantment other);

    public abstract boolean canEnchantItem(ItemStack item);

    @Override
    public boolean equals(Object other) {
        return other instanceof Enchantment && ((Enchantment) other).getId() == getId();
    }

    @Override
    public int hashCode() {
        return getId();
    }

    @Override
    public String toString() {
        return getName();
    }

    public static void registerEnchantment(Enchantment enchantment) {
        if (byId.containsKey(enchantment.getId())) {
            throw new IllegalArgumentException("Enchantment id " + enchantment.getId() + " is taken");
        }
        if (!acceptingNew) {
            throw new IllegalStateException("The enchantment registry is closed");
        }
        byId.put(enchantment.getId(), enchantment);
    }

    public static void stopAcceptingRegistrations() {
        acceptingNew = false;
    }

    public static Enchantment getById(int id) {
        return byId.get(id);
    }

    /** Stand-in only: each new server starts with an empty registry, closed as after start-up. */
    public static void newRegistry() {
        byId.clear();
        acceptingNew = false;
    }
}
