/*
 * Builds and handles a 45-slot chest menu for opening enchant treasure. A player command reads
 * that player's key count from the plugin config and opens a menu with a key item, an info paper
 * and a donate ingot. The click listener rebuilds the paper and ingot meta and cancels any click
 * whose item meta equals either one. Both methods must therefore produce identical names and lore.
 */
package Main;

import java.util.ArrayList;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Menu implements Listener, CommandExecutor {

    /**
     * Plugin instance, read here only for its config.
     */
    private Main_2 plugin;

    public Menu(final Main_2 main) {
        plugin = main;
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        // Non-player senders such as the console get no menu; returning true stops Bukkit from
        // printing the command usage.
        if (!(commandSender instanceof Player)) {
            return true;
        }
        Player player = (Player) commandSender;

        // The count is stored under the player's UUID. getInt returns 0 when the path is missing,
        // so a player with no entry sees 0 keys.
        int keys = plugin.getConfig().getInt("Users.name." + player.getUniqueId() + ".Keys");

        ItemStack invitem = new ItemStack(Material.TRIPWIRE_HOOK);
        ItemMeta invitemmeta = invitem.getItemMeta();
        invitemmeta.setDisplayName(ChatColor.RESET + "" + ChatColor.GREEN + "Open Enchant Treasure");
        ArrayList<String> lore = new ArrayList<String>();
        // The empty first lore line leaves a blank gap under the item name.
        lore.add("");
        lore.add(ChatColor.RESET + "" + ChatColor.YELLOW + "You have " + ChatColor.GRAY + keys + ChatColor.YELLOW + " key");
        invitemmeta.setLore(lore);
        invitem.setItemMeta(invitemmeta);
        ItemStack help = new ItemStack(Material.PAPER);
        ItemMeta helpmeta = help.getItemMeta();
        helpmeta.setDisplayName(ChatColor.RESET + "" + ChatColor.GREEN + "Enchant Key Info");
        ArrayList<String> lore2 = new ArrayList<String>();
        lore2.add("");
        lore2.add(ChatColor.RESET + "" + ChatColor.YELLOW + "To get the key, you need to dig out any blocks.");
        lore2.add(ChatColor.RESET + "" + ChatColor.YELLOW + "Drop chance " + ChatColor.RED + "" + "0.0065%");
        helpmeta.setLore(lore2);
        help.setItemMeta(helpmeta);
        ItemStack donate = new ItemStack(Material.GOLD_INGOT);
        ItemMeta donatemeta = donate.getItemMeta();
        donatemeta.setDisplayName(ChatColor.RESET + "Donate");
        ArrayList<String> lore3 = new ArrayList<String>();
        lore3.add("");
        lore3.add(ChatColor.RESET + "You can buy keys on the site");
        lore3.add(ChatColor.RESET + "www.keystore.example");
        donatemeta.setLore(lore3);
        donate.setItemMeta(donatemeta);
        // 45 slots make 5 rows of 9. Slots 20, 22 and 24 fall in the middle row (which starts at
        // 18), in its 3rd, 5th and 7th columns.
        Inventory inv = Bukkit.createInventory(player,
                45, ChatColor.RESET + "Custom Enchant");
        inv.setItem(20, help);
        inv.setItem(22, invitem);
        inv.setItem(24, donate);
        player.openInventory(inv);
        return true;
    }

    @EventHandler
    public void onMenuClick(InventoryClickEvent e) {
        // Clicks on an empty slot have no current item, and this return keeps getItemMeta from
        // being called on null.
        if(e.getCurrentItem() == null) {
            return;
        }
        ItemStack help = new ItemStack(Material.PAPER);
        ItemMeta helpmeta = help.getItemMeta();
        helpmeta.setDisplayName(ChatColor.RESET + "" + ChatColor.GREEN + "Enchant Key Info");
        ArrayList<String> lore2 = new ArrayList<String>();
        lore2.add("");
        lore2.add(ChatColor.RESET + "" + ChatColor.YELLOW + "To get the key, you need to dig out any blocks.");
        lore2.add(ChatColor.RESET + "" + ChatColor.YELLOW + "Drop chance " + ChatColor.RED + "" + "0.0065%");
        helpmeta.setLore(lore2);
        help.setItemMeta(helpmeta);
        ItemStack donate = new ItemStack(Material.GOLD_INGOT);
        ItemMeta donatemeta = donate.getItemMeta();
        donatemeta.setDisplayName(ChatColor.RESET + "Donate");
        ArrayList<String> lore3 = new ArrayList<String>();
        lore3.add("");
        lore3.add(ChatColor.RESET + "You can buy keys on the site");
        lore3.add(ChatColor.RESET + "www.keystore.example");
        donatemeta.setLore(lore3);
        donate.setItemMeta(donatemeta);
        // The match is by meta equality against freshly built copies. Any change to the name or
        // lore text in onCommand must be repeated here, or these items stop matching and their
        // clicks are no longer cancelled.
        if(Objects.equals(e.getCurrentItem().getItemMeta(), helpmeta)) {
            e.setCancelled(true);
        }
        if(Objects.equals(e.getCurrentItem().getItemMeta(), donatemeta)) {
            e.setCancelled(true);
        }
    }
}
