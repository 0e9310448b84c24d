// Stand-in of the Bukkit API for the CustomEnchant plug-in; not the real API.
package org.bukkit.inventory;

/** Slots hold live stacks; an empty slot holds null. contains and remove match whole stacks. */
public class Inventory {
    private final InventoryHolder holder;
    private final ItemStack[] items;
    private final String title;

    public Inventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.items = new ItemStack[size];
        this.title = title;
    }

    public int getSize() {
        return items.length;
    }

    public String getTitle() {
        return title;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    public boolean contains(ItemStack item) {
        for (ItemStack stack : items) {
            if (item.equals(stack)) {
                return true;
            }
        }
        return false;
    }

    public void remove(ItemStack item) {
        for (int slot = 0; slot < items.length; slot++) {
            if (item.equals(items[slot])) {
                items[slot] = null;
            }
        }
    }
}
