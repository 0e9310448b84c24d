/*
 * Reflects part of a hit back onto the attacker when the victim is a player with this enchantment
 * on the chestplate. The listener matches items with containsEnchantment(this), so it only works
 * for the same instance that was registered. getId must agree with the id passed to the
 * constructor. The level is never read, so levels 1 and 2 act alike.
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
 * Custom enchantment with id 105, named "Spikes". Also registered as a listener: whoever hits a
 * player who wears it on the chestplate takes back a quarter of the damage.
 */
public class BackDamage extends Enchantment implements Listener {
    public BackDamage(int id) {
        super(id);
    }

    @EventHandler
    public void reflect(EntityDamageByEntityEvent event){
        // Only a living attacker counts, so an arrow, which is its own non-living damager, skips
        // the effect.
        if (event.getEntity() instanceof Player && event.getDamager() instanceof LivingEntity){
            ItemStack chestplate = ((Player) event.getEntity()).getInventory().getChestplate();
            LivingEntity attacker = (LivingEntity) event.getDamager();
            if (chestplate != null && chestplate.containsEnchantment(this)){
                // Example: an 8-point hit takes 8 / 4 = 2 from the attacker, 20 to 18. The clamp
                // keeps the value passed to setHealth at 0 or above.
                attacker.setHealth(Math.max(0, attacker.getHealth() - event.getDamage() / 4));
            }
        }
    }

    @Override
    public int getId() {
        return 105;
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
        return "Spikes";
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
