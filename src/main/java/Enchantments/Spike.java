/*
 * Takes a fixed 2 extra health from any living entity that a player strikes while holding an item
 * with this enchantment in the main hand. The loss is written straight to the victim's health
 * inside the damage event. Changes other listeners make to the event's damage therefore do not
 * touch it. The level is never read.
 */
package Enchantments;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Custom enchantment with id 102, named "Pure damage". Also registered as a listener: a hit with
 * it on the sword in the main hand takes 2 more health from the victim straight, beside the hit's
 * damage.
 */
public class Spike extends Enchantment implements Listener {
    public Spike(int id) {
        super(id);
    }

    @EventHandler
    public void pierce(EntityDamageByEntityEvent event){
        // Only a player as the direct damager counts; a shot arrow is its own damager, so bow hits
        // are skipped.
        if (event.getDamager() instanceof Player && event.getEntity() instanceof LivingEntity){
            Player p = (Player) event.getDamager();
            LivingEntity victim = (LivingEntity) event.getEntity();
            if (p.getInventory().getItemInMainHand().containsEnchantment(this)){
                // Example: a victim at 20 hit for 5 drops to 18 here, and the hit's own 5 then
                // brings it to 13. The clamp stops health going below 0.
                victim.setHealth(Math.max(0, victim.getHealth() - 2));
            }
        }
    }

    @Override
    public int getId() {
        return 102;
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
        return "Pure damage";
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
