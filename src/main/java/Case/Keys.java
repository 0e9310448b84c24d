/*
 * Trades keys stored in the plugin config under Users.name.<uuid>.Keys for enchanted books.
 * Breaking a block has a one in 15000 chance to add a key. Clicking the "Open Enchant Treasure"
 * tripwire hook with at least one key opens a 27-slot chest holding one randomly chosen book and
 * takes a key away. The six enchantment instances built here supply the names and enchantments put
 * on those books. Both handlers read the count, change it by one and save the config before
 * messaging the player.
 */
package Case;

import Enchantments.BackDamage;
import Enchantments.MultiBow;
import Enchantments.SoulB;
import Enchantments.Spike;
import Enchantments.Strengthening;
import Enchantments.Vampire;

import Main.Main_2;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Keys implements Listener {
    private Main_2 plugin;

    /**
     * The ids 101 to 106 passed here match what each enchantment's getId returns, as with 104 for
     * MultiBow and 106 for SoulB.
     */
    private Vampire vampire = new Vampire(101);
    private Spike spike = new Spike(102);
    private Strengthening strengthening = new Strengthening(103);
    private MultiBow multibow = new MultiBow(104);
    private BackDamage bd = new BackDamage(105);
    private SoulB sb = new SoulB(106);

    public Keys (Main_2 main){
        plugin = main;
    }

    @EventHandler
    public void onDrop(BlockBreakEvent e){
        Random rand = new Random();
        // nextInt(15000) yields 0 to 14999, so matching the single value 7500 fires on about one
        // break in 15000.
        int n = rand.nextInt(15000);
        if (n == 7500) {
            // A missing entry reads as 0, so a player's first key sets the count to 1.
            int keys = plugin.getConfig ().getInt ("Users.name." + e.getPlayer().getUniqueId () + ".Keys");
            plugin.getConfig ().set ("Users.name." + e.getPlayer ().getUniqueId () + ".Keys", keys + 1);
            plugin.saveConfig ();
            int keyinv = keys + 1;
            e.getPlayer().sendMessage(ChatColor.BLUE + "[CustomEnchant] " + ChatColor.GREEN + "You received key! You have: " + ChatColor.GRAY + keyinv + ChatColor.GREEN + " key(s)!");
        }

    }

    @EventHandler
    public void onTreasureClick(InventoryClickEvent e) {
        // Clicks on empty slots carry no item and are ignored before any config lookup.
        if (e.getCurrentItem() == null){
            return;
        }
        int keys = plugin.getConfig ().getInt ("Users.name." + e.getWhoClicked().getUniqueId () + ".Keys");
        // Rebuilds the treasure button as it should look for this player right now. Its lore
        // embeds the current key count, so a clicked hook matches only if it shows that same
        // count; for example, a hook reading 3 keys no longer matches once the config holds 2.
        ItemStack invitem = new ItemStack(Material.TRIPWIRE_HOOK);
        ItemMeta invitemmeta= invitem.getItemMeta();
        invitemmeta.setDisplayName(ChatColor.RESET + "" + ChatColor.GREEN + "Open Enchant Treasure");
        ArrayList<String> lore = new ArrayList<>();
        lore.add("");
        lore.add(ChatColor.RESET + "" + ChatColor.YELLOW + "You have " + ChatColor.GRAY + keys + ChatColor.YELLOW + " key");
        invitemmeta.setLore(lore);
        invitem.setItemMeta(invitemmeta);
       // Objects.equals compares the whole meta, name and lore included, so any other item falls
       // through and the click is left alone.
       if (Objects.equals(e.getCurrentItem().getItemMeta(), invitemmeta)){
            // With no keys the click is cancelled so the hook is not taken, and nothing is opened
            // or deducted.
            if (keys < 1){
                e.getWhoClicked().sendMessage(ChatColor.BLUE + "[CustomEnchant] " + ChatColor.RED + "You do not have the keys!");
                e.setCancelled(true);
                return;
            }
            Inventory inv = Bukkit.createInventory(e.getWhoClicked(), 27, "CUSTOM ENCHANT");
           ItemStack item1 = new ItemStack(Material.ENCHANTED_BOOK);
           ItemMeta meta1 = item1.getItemMeta();
           meta1.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
           ArrayList<String> lore1 = new ArrayList<>();
           lore1.add(ChatColor.GRAY + vampire.getName() + " I");
           lore1.add("");
            lore1.add(ChatColor.RESET + "" + ChatColor.RED + "With this book you can enchant: ");
            lore1.add(ChatColor.BLUE + "Diamond Sword, Iron Sword, Gold Sword, Stone Sword");
           meta1.setLore(lore1);
            item1.setItemMeta(meta1);
            item1.addUnsafeEnchantment(vampire, 1);
           ItemStack item2 = new ItemStack(Material.ENCHANTED_BOOK);
           ItemMeta meta2 = item2.getItemMeta();
           meta2.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
           ArrayList<String> lore2 = new ArrayList<>();
           lore2.add(ChatColor.GRAY + spike.getName() + " I");
           lore2.add("");
           lore2.add(ChatColor.RESET + "" + ChatColor.RED + "With this book you can enchant: ");
           lore2.add(ChatColor.BLUE + "Diamond Sword, Iron Sword, Gold Sword, Stone Sword");
           meta2.setLore(lore2);
           item2.setItemMeta(meta2);
           item2.addUnsafeEnchantment(spike, 1);
           ItemStack item3 = new ItemStack(Material.ENCHANTED_BOOK);
           ItemMeta meta3 = item3.getItemMeta();
           meta3.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
           ArrayList<String> lore3 = new ArrayList<>();
           lore3.add(ChatColor.GRAY + strengthening.getName() + " I");
           lore3.add("");
           lore3.add(ChatColor.RESET + "" + ChatColor.RED + "With this book you can enchant: ");
           lore3.add(ChatColor.BLUE + "Diamond Chestplate, Gold Chestplate, Iron Chestplate,");
           lore3.add(ChatColor.BLUE + "Leather Chestplate, Chainmail Chestplate ");
           meta3.setLore(lore3);
           item3.setItemMeta(meta3);
           item3.addUnsafeEnchantment(strengthening, 1);
           ItemStack item4 = new ItemStack(Material.ENCHANTED_BOOK);
           ItemMeta meta4 = item4.getItemMeta();
           meta4.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
           ArrayList<String> lore4 = new ArrayList<>();
           lore4.add(ChatColor.GRAY + multibow.getName() + " I");
           lore4.add("");
           lore4.add(ChatColor.RESET + "" + ChatColor.RED + "With this book you can enchant: ");
           lore4.add(ChatColor.BLUE + "Bow");
           meta4.setLore(lore4);
           item4.setItemMeta(meta4);
           item4.addUnsafeEnchantment(multibow, 1);
           ItemStack item5 = new ItemStack(Material.ENCHANTED_BOOK);
           ItemMeta meta5 = item5.getItemMeta();
           meta5.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
           ArrayList<String> lore5 = new ArrayList<>();
           lore5.add(ChatColor.GRAY + bd.getName() + " I");
           lore5.add("");
           lore5.add(ChatColor.RESET + "" + ChatColor.RED + "With this book you can enchant: ");
           lore5.add(ChatColor.BLUE + "Diamond Chestplate, Gold Chestplate, Iron Chestplate,");
           lore5.add(ChatColor.BLUE + "Leather Chestplate, Chainmail Chestplate ");
           meta5.setLore(lore5);
           item5.setItemMeta(meta5);
           item5.addUnsafeEnchantment(bd, 1);
           // SOULBOUND
           ItemStack item6 = new ItemStack(Material.ENCHANTED_BOOK);
           ItemMeta meta6 = item6.getItemMeta();
           meta6.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
           ArrayList<String> lore6 = new ArrayList<>();
           lore6.add(ChatColor.GRAY + sb.getName() + " I");
           lore6.add("");
           lore6.add(ChatColor.RESET + "" + ChatColor.RED + "With this book you can enchant: ");
           lore6.add(ChatColor.RESET + "" + ChatColor.BLUE + "Diamond Sword");
           meta6.setLore(lore6);
           item6.setItemMeta(meta6);
           item6.addUnsafeEnchantment(sb, 1);

            // The treasure item stays in its slot while the new inventory opens.
            e.setCancelled(true);
            // Items set into inv after it opens still appear, because the open view shows this
            // same Inventory object.
            e.getWhoClicked().openInventory(inv);
            Random rand = new Random();
            // n runs from 0 to 119. The first band (0 to 20) covers 21 values, the next four cover
            // 20 each, and the last (101 to 119) covers 19; for example, n = 57 puts the
            // Strengthening book in slot 17.
            int n = rand.nextInt(120);
            if (n <= 20){
                inv.setItem(5, item1);
            }
            if (n > 20 && n <= 40){
                inv.setItem(12, item2);
            }
            if (n > 40 && n <= 60){
                inv.setItem(17, item3);
            }
            if (n > 60 && n <= 80){
                inv.setItem(9, item4);
            }
            if (n > 80 && n <= 100){
                inv.setItem(12, item5);
            }
            if (n > 100 && n <= 120){
                inv.setItem(8, item6);
            }
            // A second pass over the same bands picks the label sent in the chat message.
            String loot = "";
            if (n <= 20){
                loot = "[Vampire]";
            }
            if (n > 20 && n <= 40){
                loot = "[Pure damage]";
            }
            if (n > 40 && n <= 60){
                loot = "[Strengthening]";
            }
            if (n > 60 && n <= 80){
                loot = "[Multiple Arrow]";
            }
            if (n > 80 && n <= 100){
                loot = "[Spikes]";
            }
            if (n > 100 && n <= 120){
                loot = "[Soulbound]";
            }
            // The key is taken only after the chest is opened and filled, and the value written is
            // the count read at the start of this click minus one.
            plugin.getConfig().set("Users.name." + e.getWhoClicked().getUniqueId() + ".Keys", keys - 1);
            plugin.saveConfig();
            e.getWhoClicked().sendMessage(ChatColor.BLUE + "[CustomEnchant] " + ChatColor.GREEN + "Successfully! You received " + ChatColor.GOLD + loot);
         }
    }
}
