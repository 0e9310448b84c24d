// Stand-in of the Bukkit API for the CustomEnchant plug-in; not the real API.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

/** Stacks are equal by type, amount and meta; the enchantments live in the meta. */
public class ItemStack {
    private final Material type;
    private final int amount;
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public ItemStack(ItemStack stack) {
        this(stack.type, stack.amount);
        meta = stack.getItemMeta();
    }

    public Material getType() {
        return type;
    }

    /** A copy: changes reach the stack only through setItemMeta. */
    public ItemMeta getItemMeta() {
        return meta.clone();
    }

    public void setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta.clone();
    }

    public void addUnsafeEnchantment(Enchantment enchantment, int level) {
        meta.getEnchants().put(enchantment, level);
    }

    public int removeEnchantment(Enchantment enchantment) {
        Integer level = meta.getEnchants().remove(enchantment);
        return level == null ? 0 : level;
    }

    public boolean containsEnchantment(Enchantment enchantment) {
        return meta.getEnchants().containsKey(enchantment);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemStack && type == ((ItemStack) other).type
                && amount == ((ItemStack) other).amount && meta.equals(((ItemStack) other).meta);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount, meta);
    }

    @Override
    public String toString() {
        return type + " x" + amount + meta;
    }
}
