package Enchantments;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Custom enchantment with id 101, named "Vampire". Also registered as a listener: a player who
 * hits with it on the sword in the main hand heals by a quarter of the damage, never above their
 * maximum health.
 */
public class Vampire extends Enchantment implements Listener {
    public Vampire(int id) {
        super(id);
    }

    @EventHandler
    public void drain(EntityDamageByEntityEvent event){
        if (event.getDamager() instanceof Player){
            Player p = (Player) event.getDamager();
            if (p.getInventory().getItemInMainHand().containsEnchantment(this)){
                p.setHealth(Math.min(p.getMaxHealth(), p.getHealth() + event.getDamage() / 4));
            }
        }
    }

    @Override
    public int getId() {
        return 101;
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
        return "Vampire";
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
