// Stand-in of the Bukkit API for the CustomEnchant plug-in; not the real API.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** A person with an inventory, a cursor and at most one open inventory. */
public class HumanEntity extends LivingEntity implements CommandSender, InventoryHolder {
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory(this);
    private ItemStack cursor;
    private Inventory open;
    private boolean op;

    public HumanEntity(String name, World world, Location location) {
        super(world, location);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** As on an offline-mode server, the UUID comes from the name. */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    public ItemStack getItemOnCursor() {
        return cursor;
    }

    public void setItemOnCursor(ItemStack item) {
        cursor = item;
    }

    public Inventory getOpenInventory() {
        return open;
    }

    public void openInventory(Inventory inventory) {
        open = inventory;
    }

    public void setOp(boolean value) {
        op = value;
    }

    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().print(name, message);
    }
}
