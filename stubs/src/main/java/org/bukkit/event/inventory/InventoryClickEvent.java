// Stand-in of the Bukkit API for the CustomEnchant plug-in; not the real API.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** The slot item and the cursor are the live stacks, read when asked. */
public class InventoryClickEvent extends Event {
    private final HumanEntity who;
    private final Inventory clicked;
    private final int slot;

    public InventoryClickEvent(HumanEntity who, Inventory clicked, int slot) {
        this.who = who;
        this.clicked = clicked;
        this.slot = slot;
    }

    public ItemStack getCurrentItem() {
        return clicked.getItem(slot);
    }

    public ItemStack getCursor() {
        return who.getItemOnCursor();
    }

    public HumanEntity getWhoClicked() {
        return who;
    }

    public Inventory getClickedInventory() {
        return clicked;
    }
}
