/*
 * Covers plugin start-up, the key count stored per player in config.yml, the /ce menu and its
 * treasure, the /cekey command and keys found by mining. Counts are read through PluginRun.keys,
 * from the plugin's config under the player's UUID.
 */
package Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.Inventory;
import org.junit.Test;

/** The start, the join, /ce, /cekey, mining and the treasure. */
public class KeysTest extends PluginRun {

    @Test
    public void startRegistersTheEnchantmentsAndTheCommandsAnswer() throws Exception {
        String[] names = {"Vampire", "Pure damage", "Strengthening", "Multiple Arrow", "Spikes", "Soulbound"};
        for (int id = 101; id <= 106; id++) {
            assertEquals(names[id - 101], Enchantment.getById(id).getName());
        }
        // From the console, without a player name, the usage error is printed.
        assertEquals("[console] [CustomEnchant] Error! Use /cekey <Player>\n", run("/cekey"));
    }

    @Test
    public void firstJoinStoresNoKeysAndARestartKeepsTheCount() throws Exception {
        run("join Alex");
        // The first join writes a zero count to the file on disk.
        assertTrue(new String(Files.readAllBytes(configFile().toPath()), "UTF-8").contains("Keys: 0"));
        run("/cekey Alex");
        assertEquals(1, keys("Alex"));
        // start() builds a new server on the same temporary folder, so the count must come back
        // from config.yml.
        start();
        run("join Alex");
        assertEquals(1, keys("Alex"));
    }

    @Test
    public void menuShowsTheKeyCountAndItsInfoAndDonateItemsStayPut() throws Exception {
        run("join Alex", "/cekey Alex", "as Alex /ce");
        Inventory menu = top("Alex");
        // substring(2) drops the two-character colour code in front of the title.
        assertEquals("Custom Enchant", menu.getTitle().substring(2));
        assertEquals(45, menu.getSize());
        assertEquals(Material.PAPER, menu.getItem(20).getType());
        // The second lore line of the slot 22 item includes the key count.
        assertTrue(menu.getItem(22).getItemMeta().getLore().get(1).contains("1"));
        assertEquals(Material.GOLD_INGOT, menu.getItem(24).getType());
        // Clicks on the info and donate items are cancelled: nothing reaches the cursor and both
        // items stay.
        run("click Alex top 20", "click Alex top 24");
        assertNull(player("Alex").getItemOnCursor());
        assertEquals(Material.PAPER, menu.getItem(20).getType());
        assertEquals(Material.GOLD_INGOT, menu.getItem(24).getType());
    }

    @Test
    public void cekeyChecksPermissionAndArgumentsAndIgnoresUnknownNames() throws Exception {
        run("join Alex", "join Bo");
        assertEquals("[Alex] [CustomEnchant] You received key! You have: 1 key(s)!\n", run("/cekey Alex"));
        assertEquals("[Alex] [CustomEnchant] You don`t have permissions!\n", run("as Alex /cekey Alex"));
        run("op Alex");
        assertEquals("[Bo] [CustomEnchant] You received key! You have: 1 key(s)!\n", run("as Alex /cekey Bo"));
        assertEquals("[Alex] [CustomEnchant] Error! Use /cekey <Player>\n", run("as Alex /cekey Bo Alex"));
        // An unknown name prints nothing and gives no key.
        assertEquals("", run("/cekey Nobody"));
        assertEquals(1, keys("Alex"));
        assertEquals(1, keys("Bo"));
    }

    @Test
    public void miningFindsAKeyAboutOnceIn15000Blocks() throws Exception {
        run("join Alex");
        // Splitting with limit -1 counts every occurrence. At one key in 15000, 150000 breaks
        // should find about 10, and the range of 1 to 30 leaves room for chance.
        int found = run("break Alex 150000").split("You received key!", -1).length - 1;
        assertTrue("keys found: " + found, found >= 1 && found <= 30);
        assertEquals(found, keys("Alex"));
    }

    @Test
    public void treasureSpendsAKeyForOneBookAndIsRefusedWithoutKeys() throws Exception {
        run("join Alex", "as Alex /ce");
        // With no keys the click is refused and the menu stays open.
        assertEquals("[Alex] [CustomEnchant] You do not have the keys!\n", run("click Alex top 22"));
        assertEquals(Material.TRIPWIRE_HOOK, top("Alex").getItem(22).getType());
        assertNull(player("Alex").getItemOnCursor());

        // said keeps the output of all three lines, including the win message.
        String said = run("/cekey Alex", "as Alex /ce", "click Alex top 22");
        // The treasure item is not picked up while the treasure opens.
        assertNull(player("Alex").getItemOnCursor());
        Inventory treasure = top("Alex");
        assertEquals("CUSTOM ENCHANT", treasure.getTitle());
        assertEquals(27, treasure.getSize());
        // The treasure holds exactly one book, and its enchantment is the prize.
        Enchantment won = treasure.getItem(filledSlot(treasure)).getItemMeta().getEnchants().keySet().iterator().next();
        assertTrue(said, said.contains("Successfully! You received [" + won.getName() + "]"));
        // Opening the treasure spent the only key.
        assertEquals(0, keys("Alex"));
    }
}
