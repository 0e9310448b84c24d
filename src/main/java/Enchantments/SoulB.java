/*
 * Keeps a Soulbound diamond sword with a player through death. On death the sword is taken out of
 * the drops and the player is recorded; on respawn a fresh copy is added to the new inventory.
 * Both handlers build the same reference sword, so only a sword equal to it is detected and
 * restored: a diamond sword with hidden attributes, a single lore line with the name at level I,
 * and this enchantment at level 1.
 */
package Enchantments;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Soulbound enchantment. The players whose sword is to be restored are tracked in the public
 * field restoreOnRespawn, so each death that holds the sword keeps its own entry until that
 * player respawns.
 */
public class SoulB extends Enchantment implements Listener {
    /**
     * Filled only by onDeath and emptied one player at a time by onRespawn.
     */
    public Set<UUID> restoreOnRespawn = new HashSet<>();
    public SoulB(int id) {
        super(id);
    }
    @EventHandler
    public void onDeath (PlayerDeathEvent e){
        ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
        ItemMeta swordMeta = sword.getItemMeta();
        swordMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        ArrayList<String> swordLore = new ArrayList<>();
        swordLore.add(ChatColor.GRAY + getName() + " I");
        swordMeta.setLore(swordLore);
        sword.setItemMeta(swordMeta);
        sword.addUnsafeEnchantment(this, 1);
        if (e.getEntity() != null) {
            Player p = e.getEntity();
            // Inventory.contains(ItemStack) matches only a stack equal to the reference, so a
            // sword with other lore, damage or extra enchantments is not recorded.
            if (p.getInventory().contains(sword)) {
                restoreOnRespawn.add(p.getUniqueId());
            }
            // Removes the first drop equal to the reference so that sword is not left on the
            // ground; the copy the player gets back comes from onRespawn.
            e.getDrops().remove(sword);
        }
     }
    @EventHandler
    public void onRespawn (PlayerRespawnEvent e){
        // Skips building the reference sword when nobody is waiting for one.
        if (restoreOnRespawn.isEmpty())return;
        ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
        ItemMeta swordMeta = sword.getItemMeta();
        swordMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        ArrayList<String> swordLore = new ArrayList<>();
        swordLore.add(ChatColor.GRAY + getName() + " I");
        swordMeta.setLore(swordLore);
        sword.setItemMeta(swordMeta);
        sword.addUnsafeEnchantment(this, 1);
        // Only a player recorded at death gets the sword. Removing the entry makes the restore
        // happen once.
        if (restoreOnRespawn.remove(e.getPlayer().getUniqueId())) {
            e.getPlayer().getInventory().addItem(sword);
            e.getPlayer().sendMessage("Sword restored");
        }
    }
    @Override
    public int getId() {
        // Matches the id Keys passes when it constructs its SoulB.
        return 106;
    }

    @Override
    public boolean canEnchantItem(ItemStack item) {
        return true;
    }

    @Override
    public boolean conflictsWith(Enchantment enchantment) {
        return false;
    }

    @Override
    public EnchantmentTarget getItemTarget() {
        return null;
    }

    @Override
    public int getMaxLevel() {
        return 2;
    }

    @Override
    public String getName() {
        return "Soulbound";
    }

    @Override
    public int getStartLevel() {
        return 1;
    }

    @Override
    public boolean isCursed() {
        return false;
    }

    @Override
    public boolean isTreasure() {
        return false;
    }
}
