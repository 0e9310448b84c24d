/*
 * Checks each enchantment's effect by building enchanted items through /cebooks clicks. It then
 * drives hits, shots, deaths and respawns on the stub server and reads back health and the printed
 * lines. Players start at 20 health, as the expected numbers show.
 */
package Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.Material;
import org.junit.Test;

/** The six enchantments' effects, on items enchanted by applying their books from /cebooks. */
public class EffectsTest extends PluginRun {

    /** NAME joins and gets MATERIAL with the book in slot BOOK of /cebooks applied, put into their slot TO. */
    private void enchanted(String name, String material, int book, int to) throws Exception {
        // Lifts the item from slot 0, applies the book, lifts the enchanted item back and drops it
        // into slot TO. Slot 38 is the chestplate slot of a player inventory, and slot 0 is the
        // one held.
        run("join " + name, "op " + name, "as " + name + " /cebooks", "give " + name + " " + material,
                "click " + name + " inv 0", "click " + name + " top " + book, "click " + name + " top " + book,
                "click " + name + " inv " + to);
    }

    private double health(String name) {
        return player(name).getHealth();
    }

    @Test
    public void multipleArrowFiresThreeArrowsOnAFullDrawOnly() throws Exception {
        enchanted("Alex", "BOW", 3, 0);
        run("join Bo", "give Bo BOW");
        String arrow = "[server] An arrow flies, shot by Alex\n";
        // A full draw at force 1 gives the shot arrow plus two more.
        assertEquals(arrow + arrow + arrow, run("shoot Alex 1"));
        // Half force gives only the normal arrow.
        assertEquals(arrow, run("shoot Alex 0.5"));
        assertEquals("[server] An arrow flies, shot by Bo\n", run("shoot Bo 1"));
    }

    @Test
    public void soulboundSwordComesBackToItsOwnerOnlyAtRespawn() throws Exception {
        enchanted("Alex", "DIAMOND_SWORD", 5, 0);
        run("give Alex BOW", "join Bo");
        // The sword is held back from the drops, so only the bow lies on the ground.
        assertEquals("[server] Alex died; left on the ground: [BOW x1]\n", run("die Alex"));
        // Bo has no sword, so his respawn prints nothing.
        assertEquals("", run("die Bo", "respawn Bo").replace("[server] Bo died; left on the ground: []\n", ""));
        assertEquals("[Alex] Sword restored\n", run("respawn Alex"));
        assertTrue(player("Alex").getInventory().getItemInMainHand().getItemMeta().getLore().get(0).contains("Soulbound"));
    }

    @Test
    public void vampireHealsByAQuarterOfTheDamageUpToTheMaximumFromTheMainHandOnly() throws Exception {
        enchanted("Alex", "IRON_SWORD", 0, 0);
        // Alex falls to 10, then hits for 8 and heals 2, to 12.
        run("join Bo", "hit Bo Alex 10", "hit Alex Bo 8");
        assertEquals(12, health("Alex"), 0);
        // A 40-point hit would heal 10, but health stops at 20.
        run("hit Alex Bo 40");
        assertEquals(20, health("Alex"), 0);
        // Moving the sword from slot 0 to slot 1 empties the main hand, so the 8-point hit heals
        // nothing.
        run("hit Bo Alex 10", "click Alex inv 0", "click Alex inv 1", "hit Alex Bo 8");
        assertEquals(10, health("Alex"), 0);
    }

    @Test
    public void pureDamageTakesTwoMoreHealth() throws Exception {
        enchanted("Alex", "WOOD_SWORD", 1, 0);
        run("join Bo", "hit Alex Bo 5");
        // 20 minus the 2 extra minus the 5-point hit gives 13.
        assertEquals(13, health("Bo"), 0);
    }

    @Test
    public void strengtheningLessensTheDamageByAFifthWhenWorn() throws Exception {
        enchanted("Bo", "IRON_CHESTPLATE", 2, 38);
        run("join Alex", "hit Alex Bo 10");
        // 10 * 0.8 = 8 damage gets through.
        assertEquals(12, health("Bo"), 0);
        // With the chestplate moved out to slot 9, the full 10 gets through.
        run("respawn Bo", "click Bo inv 38", "click Bo inv 9", "hit Alex Bo 10");
        assertEquals(10, health("Bo"), 0);
        assertEquals(Material.IRON_CHESTPLATE, player("Bo").getInventory().getItem(9).getType());
    }

    @Test
    public void spikesGiveTheAttackerAQuarterOfTheDamage() throws Exception {
        enchanted("Bo", "GOLD_CHESTPLATE", 4, 38);
        run("join Alex", "hit Alex Bo 8");
        // 8 / 4 = 2 comes back to Alex.
        assertEquals(18, health("Alex"), 0);
        assertEquals(12, health("Bo"), 0);
    }
}
