// Stand-in of the Bukkit API for the CustomEnchant plug-in; not the real API.
package org.bukkit.inventory;

import org.bukkit.Material;

/** 41 slots: 0-8 hotbar (0 is the main hand), 9-35 storage, 36-39 boots, leggings, chestplate, helmet, 40 off hand. */
public class PlayerInventory extends Inventory {
    public PlayerInventory(InventoryHolder holder) {
        super(holder, 41, "Inventory");
    }

    public ItemStack getItemInMainHand() {
        return getItem(0) == null ? new ItemStack(Material.AIR) : getItem(0);
    }

    public ItemStack getChestplate() {
        return getItem(38);
    }

    /** Puts each stack into the first empty slot of the hotbar and storage. */
    public void addItem(ItemStack... stacks) {
        for (ItemStack stack : stacks) {
            for (int slot = 0; slot < 36; slot++) {
                if (getItem(slot) == null) {
                    setItem(slot, stack);
                    break;
                }
            }
        }
    }
}
