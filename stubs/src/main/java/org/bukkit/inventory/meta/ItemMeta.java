// Stand-in of the Bukkit API for the CustomEnchant plug-in; not the real API.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

/** Metas are equal by display name, lore, flags and enchantments. */
public class ItemMeta implements Cloneable {
    private String displayName;
    private List<String> lore;
    private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();

    public void setDisplayName(String name) {
        displayName = name;
    }

    public void setLore(List<String> lines) {
        lore = lines == null ? null : new ArrayList<>(lines);
    }

    /** Null when the item has no lore. */
    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    public void addItemFlags(ItemFlag... itemFlags) {
        for (ItemFlag flag : itemFlags) {
            flags.add(flag);
        }
    }

    /** The live enchantments of this meta. */
    public Map<Enchantment, Integer> getEnchants() {
        // Bukkit's getEnchants returns an unmodifiable copy; this stub returns its live map, so
        // ItemStack's enchantment methods change the meta through it.
        return enchants;
    }

    /** True when an enchantment other than the given one conflicts with it. */
    public boolean hasConflictingEnchant(Enchantment enchantment) {
        for (Enchantment other : enchants.keySet()) {
            if (!other.equals(enchantment) && enchantment.conflictsWith(other)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.lore = getLore();
            copy.flags = EnumSet.copyOf(flags);
            copy.enchants = new LinkedHashMap<>(enchants);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemMeta && Objects.equals(displayName, ((ItemMeta) other).displayName)
                && Objects.equals(lore, ((ItemMeta) other).lore) && flags.equals(((ItemMeta) other).flags)
                && enchants.equals(((ItemMeta) other).enchants);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, lore, flags, enchants);
    }

    @Override
    public String toString() {
        return (displayName == null ? "" : " \"" + displayName + "\"") + (lore == null ? "" : " lore" + lore)
                + (enchants.isEmpty() ? "" : " " + enchants) + (flags.isEmpty() ? "" : " " + flags);
    }
}
