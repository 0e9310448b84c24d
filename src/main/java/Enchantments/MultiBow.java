/*
 * Turns a fully drawn shot from a bow carrying this enchantment in the player's main hand into
 * three arrows. The handler cancels the original shot and spawns three arrows at the projectile's
 * position and velocity, each credited to the shooter. The Enchantment overrides report levels 1
 * to 2, allow any item and declare no conflicts.
 */
package Enchantments;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.inventory.ItemStack;

public class MultiBow extends Enchantment implements Listener {
    public MultiBow(int id) {
        super(id);
    }

    @EventHandler
    public void barrage(EntityShootBowEvent event){
        if (event.getEntity() instanceof Player){
            Player p = (Player) event.getEntity();
            ItemStack mainhand = p.getInventory().getItemInMainHand();
            // getForce reports draw strength from 0 to 1, so only a full draw of exactly 1
            // triggers the barrage.
            if (mainhand.containsEnchantment(this) && event.getForce() == 1){
                Entity mainArrow = event.getProjectile();
                event.setCancelled(true);
                // Speed 2 and spread 5 scatter the arrows around the original direction, and
                // setting the shooter keeps their hits credited to the player.
                mainArrow.getWorld().spawnArrow(mainArrow.getLocation(), mainArrow.getVelocity(), 2F, 5F).setShooter(event.getEntity());
                mainArrow.getWorld().spawnArrow(mainArrow.getLocation(), mainArrow.getVelocity(), 2F, 5F).setShooter(event.getEntity());
                mainArrow.getWorld().spawnArrow(mainArrow.getLocation(), mainArrow.getVelocity(), 2F, 5F).setShooter(event.getEntity());
            }
        }
    }
    @Override
    public int getId() {
        // Same id that Keys passes to the constructor.
        return 104;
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
        return "Multiple Arrow";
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
