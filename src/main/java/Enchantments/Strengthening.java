/*
 * Lowers the damage of an entity-caused hit on a player whose chestplate carries this enchantment.
 * It rewrites the event's damage before the damage is applied instead of changing health.
 * Listeners that read getDamage after it therefore see the lowered amount. The level is never
 * read.
 */
package Enchantments;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Custom enchantment with id 103, named "Strengthening". Also registered as a listener: a player
 * who wears it on the chestplate takes a fifth less damage from a hit.
 */
public class Strengthening extends Enchantment implements Listener {
    public Strengthening(int id) {
        super(id);
    }

    @EventHandler
    public void soften(EntityDamageByEntityEvent event){
        // The damager may be anything, arrows included; only the victim must be a player.
        if (event.getEntity() instanceof Player){
            ItemStack chestplate = ((Player) event.getEntity()).getInventory().getChestplate();
            if (chestplate != null && chestplate.containsEnchantment(this)){
                // Example: a 10-point hit becomes 10 * 0.8 = 8, which leaves a player at 20 with
                // 12.
                event.setDamage(event.getDamage() * 0.8);
            }
        }
    }

    @Override
    public int getId() {
        return 103;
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
        return "Strengthening";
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
