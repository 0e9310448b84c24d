/*
 * Checks that /cebooks opens a nine-slot Books inventory with one book per custom enchantment. It
 * also checks that clicking a book while a fitting, unenchanted item is on the cursor moves the
 * enchantment onto the item, adds a grey lore line and uses the book up. Items of the wrong type
 * and items that already carry lore are covered. So are books taken from the treasure or from the
 * player's own inventory.
 */
package Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

/** /cebooks and moving each book's enchantment onto the item on the cursor. */
public class BooksTest extends PluginRun {
    /**
     * Indexed by id minus 101, in the same order as the books in slots 0 to 5.
     */
    private static final String[] NAMES = {"Vampire", "Pure damage", "Strengthening", "Multiple Arrow", "Spikes", "Soulbound"};
    /**
     * One material that each book accepts, indexed the same way.
     */
    private static final Material[] FITS = {Material.STONE_SWORD, Material.WOOD_SWORD, Material.LEATHER_CHESTPLATE,
        Material.BOW, Material.CHAINMAIL_CHESTPLATE, Material.DIAMOND_SWORD};

    @Test
    public void cebooksOpensTheSixBooksForAPermittedPlayerOnly() throws Exception {
        run("join Alex");
        assertEquals("[Alex] [CustomEnchant] You don`t have permissions!\n", run("as Alex /cebooks"));
        assertNull(top("Alex"));
        // From the console the command prints nothing.
        assertEquals("", run("/cebooks"));
        run("op Alex", "as Alex /cebooks");
        Inventory books = top("Alex");
        assertEquals("Books", books.getTitle());
        assertEquals(9, books.getSize());
        // Slot s holds the book for id 101 + s.
        for (int slot = 0; slot < 6; slot++) {
            assertEquals(Material.ENCHANTED_BOOK, books.getItem(slot).getType());
            assertTrue(books.getItem(slot).containsEnchantment(Enchantment.getById(101 + slot)));
        }
        assertNull(books.getItem(6));
    }

    @Test
    public void eachBookEnchantsAFittingItemAndIsUsedUp() throws Exception {
        run("join Alex", "op Alex", "as Alex /cebooks");
        for (int slot = 0; slot < 6; slot++) {
            // give fills the empty slot 0, the first click lifts the item onto the cursor, and
            // clicking the book applies it.
            String said = run("give Alex " + FITS[slot], "click Alex inv 0", "click Alex top " + slot);
            assertTrue(said, said.contains("Successful enchantment [" + NAMES[slot] + "]"));
            assertEnchanted(top("Alex").getItem(slot), FITS[slot], 101 + slot);
            // An empty cursor shows that the enchanted item took the book's place.
            assertNull(player("Alex").getItemOnCursor());
        }
    }

    @Test
    public void anItemOfAnotherTypeIsLeftAlone() throws Exception {
        // A wooden sword fits Pure damage but not Vampire; only a diamond sword fits Soulbound.
        run("join Alex", "op Alex", "as Alex /cebooks", "join Bo", "op Bo", "as Bo /cebooks");
        // No message and no cancel, so the stub swaps cursor and slot. The bare sword lands in the
        // book's slot and the book ends up on the cursor.
        assertEquals("", run("give Alex WOOD_SWORD", "click Alex inv 0", "click Alex top 0"));
        assertEquals("", run("give Bo IRON_SWORD", "click Bo inv 0", "click Bo top 5"));
        assertNull(top("Alex").getItem(0).getItemMeta().getLore());
        assertNull(top("Bo").getItem(5).getItemMeta().getLore());
        assertTrue(player("Alex").getItemOnCursor().containsEnchantment(Enchantment.getById(101)));
        assertTrue(player("Bo").getItemOnCursor().containsEnchantment(Enchantment.getById(106)));
    }

    @Test
    public void anItemWithLoreIsRefused() throws Exception {
        // The two clicks on slot 5 apply Soulbound and take the sword back, and /cebooks then
        // shows fresh books.
        run("join Alex", "op Alex", "as Alex /cebooks", "give Alex DIAMOND_SWORD", "click Alex inv 0",
                "click Alex top 5", "click Alex top 5", "as Alex /cebooks");
        // The Soulbound sword is on the cursor. Vampire cancels the click; Soulbound lets the stacks swap,
        // so the sword is taken back before Pure damage.
        String refused = "[Alex] This item is already enchanted.\n";
        assertEquals("[Alex] \u0422\u0435\u0441\u0442 1\n" + refused, run("click Alex top 0"));
        assertEquals(refused, run("click Alex top 5"));
        assertEquals(refused, run("click Alex top 5", "click Alex top 1"));
        // Pure damage added nothing: the sword still has only its Soulbound line.
        assertEquals(Arrays.asList("\u00a77Soulbound I"), top("Alex").getItem(1).getItemMeta().getLore());
        assertTrue(top("Alex").getItem(0).containsEnchantment(Enchantment.getById(101)));
        assertTrue(top("Alex").getItem(5).containsEnchantment(Enchantment.getById(106)));
        assertTrue(player("Alex").getItemOnCursor().containsEnchantment(Enchantment.getById(102)));

        // Bo applies Strengthening to an iron chestplate and lifts it back onto the cursor.
        run("join Bo", "op Bo", "as Bo /cebooks", "give Bo IRON_CHESTPLATE", "click Bo inv 0", "click Bo top 2", "click Bo top 2");
        assertEquals("[Bo] This item is already enchanted.\n", run("click Bo top 4"));
        // The refused Spikes click still swapped, leaving the chestplate in slot 4 with its lore
        // unchanged.
        assertEquals(Arrays.asList("\u00a77Strengthening I"), top("Bo").getItem(4).getItemMeta().getLore());
        // Strengthening and Multiple Arrow refuse as well, and leave the item as it was.
        assertEquals("[Bo] This item is already enchanted.\n", run("click Bo top 4", "as Bo /cebooks", "click Bo top 2"));
        assertEquals(Arrays.asList("\u00a77Strengthening I"), top("Bo").getItem(2).getItemMeta().getLore());
        // The same pattern again, with a bow and Multiple Arrow.
        run("as Bo /cebooks", "give Bo BOW", "click Bo inv 0", "click Bo top 3", "click Bo top 3", "as Bo /cebooks");
        assertEquals("[Bo] This item is already enchanted.\n", run("click Bo top 3"));
        // The refused book added no second enchantment.
        assertEquals(1, top("Bo").getItem(3).getItemMeta().getEnchants().size());
    }

    @Test
    public void booksFromTheTreasureAndFromTheOwnInventoryWork() throws Exception {
        // One key, then /ce and the item in slot 22 open the treasure with a random book.
        run("join Alex", "op Alex", "/cekey Alex", "as Alex /ce", "click Alex top 22");
        Inventory treasure = top("Alex");
        int slot = filledSlot(treasure);
        int id = treasure.getItem(slot).getItemMeta().getEnchants().keySet().iterator().next().getId();
        // FITS[id - 101] picks an item that fits whichever book came out.
        run("give Alex " + FITS[id - 101], "click Alex inv 0", "click Alex top " + slot);
        assertEnchanted(treasure.getItem(slot), FITS[id - 101], id);

        // The Strengthening book is moved to the player's own slot 9, and the given chestplate is
        // lifted from slot 0.
        run("as Alex /cebooks", "click Alex top 2", "click Alex inv 9", "give Alex GOLD_CHESTPLATE", "click Alex inv 0");
        String said = run("click Alex inv 9");
        assertTrue(said, said.contains("Successful enchantment [Strengthening]"));
        assertEnchanted(player("Alex").getInventory().getItem(9), Material.GOLD_CHESTPLATE, 103);
    }

    private void assertEnchanted(ItemStack item, Material type, int id) {
        assertEquals(type, item.getType());
        // The prefix is ChatColor.GRAY as text, so the lore is the grey name followed by level I.
        assertEquals(Arrays.asList("\u00a77" + NAMES[id - 101] + " I"), item.getItemMeta().getLore());
        assertEquals(Integer.valueOf(1), item.getItemMeta().getEnchants().get(Enchantment.getById(id)));
        assertFalse(item.getItemMeta().getEnchants().size() > 1);
    }
}
