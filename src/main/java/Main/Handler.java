/*
 * Lets a permitted player open a menu of six custom enchantment books and apply a book to a sword,
 * chestplate or bow by clicking the book while holding that item on the cursor. It also creates a
 * config entry for each joining player who has none. onCommand builds the books and shows them in
 * a nine-slot inventory. Each click handler rebuilds its own book and acts only when the clicked
 * slot's item meta equals it, so the book lore written in onCommand and in the handlers must stay
 * identical, character for character. A successful click enchants the cursor item, gives it one
 * lore line, strips the enchantment from the book and removes the now plain book from the clicked
 * inventory; a cursor item that already has lore is treated as already enchanted.
 */
package Main;

import Enchantments.BackDamage;
import Enchantments.MultiBow;
import Enchantments.SoulB;
import Enchantments.Spike;
import Enchantments.Strengthening;
import Enchantments.Vampire;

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
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Registered both as an event listener and as a command executor. Its only fields are the six
 * enchantment objects and the plugin, and every book is rebuilt on each click or command rather
 * than stored.
 */
public class Handler implements Listener, CommandExecutor {


    /**
     * Each enchantment object is created once per Handler with its own number and reused for book
     * lore, for the reference books and for the enchantment applied to items.
     */
    private Vampire vampire = new Vampire(101); //Enchant - Enchantments.Vampire
    private Spike spike = new Spike(102); //Enchant - Enchantments.Spike
    private Strengthening strengthening = new Strengthening(103); //Enchant - Enchantments.Strengthening
    private MultiBow multibow = new MultiBow(104); //Enchant - Enchantments.MultiBow
    private BackDamage bd = new BackDamage(105); //Enchant - Enchantments.BackDamage
    private SoulB sb = new SoulB(106); //Enchant - Enchantments.SoulB

    /**
     * Used only by onCreateCfg, to read and save the config.
     */
    private Main_2 plugin;

    public Handler(Main_2 main) {
        plugin = main;
    }



    /**
     * Runs on every inventory click, as do the five handlers below; each checks only for its own
     * book and leaves other clicks alone.
     */
    @EventHandler
    public void onEnchantVampire(InventoryClickEvent e) {
        // Without an item in the clicked slot or an item on the cursor there is nothing to apply,
        // so the handler stops.
        if (e.getCurrentItem() == null) {
            return;
        }
        if (e.getCursor() == null) {
            return;
        }
        // item3 is the book without its enchantment: it is what the clicked book turns into after
        // removeEnchantment below, and it serves only to find and remove that spent book.
        ItemStack item3 = new ItemStack(Material.ENCHANTED_BOOK);
        ItemMeta meta3 = item3.getItemMeta();
        meta3.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        ArrayList<String> lore3 = new ArrayList<String>();
        lore3.add(ChatColor.GRAY + vampire.getName() + " I");
        lore3.add("");
        lore3.add(ChatColor.RESET + "" + ChatColor.RED + "With this book you can enchant: ");
        lore3.add(ChatColor.BLUE + "Diamond Sword" + ", " + "Iron Sword" + ", " + "Gold Sword" + ", " + "Stone Sword");
        meta3.setLore(lore3);
        item3.setItemMeta(meta3);
        // item1 is the reference for an unused Vampire book; its flags, lore lines and level-1
        // enchantment must equal those set in onCommand, colour codes included, or the equality
        // check below never matches.
        ItemStack item1 = new ItemStack(Material.ENCHANTED_BOOK);
        ItemMeta meta1 = item1.getItemMeta();
        meta1.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        ArrayList<String> lore1 = new ArrayList<String>();
        lore1.add(ChatColor.GRAY + vampire.getName() + " I");
        lore1.add("");
        lore1.add(ChatColor.RESET + "" + ChatColor.RED + "With this book you can enchant: ");
        lore1.add(ChatColor.BLUE + "Diamond Sword" + ", " + "Iron Sword" + ", " + "Gold Sword" + ", " + "Stone Sword");
        meta1.setLore(lore1);
        item1.setItemMeta(meta1);
        item1.addUnsafeEnchantment(vampire, 1);
        // Compares whole item metas, so lore, flags and enchantments must all match;
        // Objects.equals returns false instead of throwing when the clicked item has no meta, as
        // with air.
        if (Objects.equals(e.getCurrentItem().getItemMeta(), item1.getItemMeta())) {
            // Only stone, iron, gold and diamond swords on the cursor qualify; any other cursor
            // item leaves the click untouched.
            if (e.getCursor().getType() == Material.DIAMOND_SWORD || e.getCursor().getType() == Material.GOLD_SWORD || e.getCursor().getType() == Material.IRON_SWORD || e.getCursor().getType() == Material.STONE_SWORD) {
                // Changes are made on a copy of the cursor stack and its meta, which reach the
                // cursor item only through setItemMeta below.
                ItemStack itemInv = new ItemStack(e.getCursor());
                ItemMeta itemInvMeta = itemInv.getItemMeta();
                itemInvMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
                // Sent to the clicker on every qualifying click, before the lore check.
                e.getWhoClicked().sendMessage("Тест 1");
                // enc is read from the book's meta, not from the cursor item, and only decides
                // whether the refusal message below is shown.
                boolean enc = e.getCurrentItem().getItemMeta().hasConflictingEnchant(vampire);
                // An item with no lore counts as free of custom enchantments. For example, an
                // unlored iron sword ends up with one gray lore line of the name plus " I", hidden
                // attributes and this enchantment at level 1.
                if (e.getCursor().getItemMeta().getLore() == null) {
                    ArrayList<String> lore2 = new ArrayList<String>();
                    lore2.add(ChatColor.GRAY + vampire.getName() + " I");
                    itemInvMeta.setLore(lore2);
                    e.getCursor().setItemMeta(itemInvMeta);
                    // addUnsafeEnchantment skips the usual item-type and level checks, which lets
                    // the custom enchantment go on the sword.
                    e.getCursor().addUnsafeEnchantment(vampire, 1);
                    // Stripping the enchantment makes the clicked book equal to item3, which is
                    // how the removal check below finds it.
                    e.getCurrentItem().removeEnchantment(vampire);
                    // The event is not cancelled on success, so the server still carries out the
                    // click itself after this handler.
                    e.getWhoClicked().sendMessage(
                            ChatColor.RESET + "" + ChatColor.BLUE + "[CustomEnchant]" + ChatColor.GREEN + " Successful enchantment" + ChatColor.GOLD + " [Vampire" + "]"
                    );
                    // contains and remove match type and amount, so only single books match;
                    // remove takes every equal stack from the clicked inventory.
                    if (e.getClickedInventory().contains(item3)) {
                        e.getClickedInventory().remove(item3);
                        return;
                    }
                } else if (!enc) {
                    e.getWhoClicked().sendMessage("This item is already enchanted.");
                    e.setCancelled(true);
                }
            }
        }
    }

    /**
     * Same flow as onEnchantVampire with the Spike book, except that wooden swords are also
     * accepted and a refused click is not cancelled.
     */
    @EventHandler
    public void onEnchantSpike(InventoryClickEvent e) {
        if (e.getCurrentItem() == null) {
            return;
        }
        if (e.getCursor() == null) {
            return;
        }
        // item3 is the plain book used for removal; item1 is the enchanted reference, which must
        // match onCommand's second book.
        ItemStack item3 = new ItemStack(Material.ENCHANTED_BOOK);
        ItemMeta meta3 = item3.getItemMeta();
        meta3.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        ArrayList<String> lore3 = new ArrayList<String>();
        lore3.add(ChatColor.GRAY + spike.getName() + " I");
        lore3.add("");
        lore3.add(ChatColor.RESET + "" + ChatColor.RED + "With this book you can enchant: ");
        lore3.add(ChatColor.BLUE + "Diamond Sword" + ", " + "Iron Sword" + ", " + "Gold Sword" + ", " + "Stone Sword");
        meta3.setLore(lore3);
        item3.setItemMeta(meta3);
        ItemStack item1 = new ItemStack(Material.ENCHANTED_BOOK);
        ItemMeta meta1 = item1.getItemMeta();
        meta1.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        ArrayList<String> lore1 = new ArrayList<String>();
        lore1.add(ChatColor.GRAY + spike.getName() + " I");
        lore1.add("");
        lore1.add(ChatColor.RESET + "" + ChatColor.RED + "With this book you can enchant: ");
        lore1.add(ChatColor.BLUE + "Diamond Sword" + ", " + "Iron Sword" + ", " + "Gold Sword" + ", " + "Stone Sword");
        meta1.setLore(lore1);
        item1.setItemMeta(meta1);
        item1.addUnsafeEnchantment(spike, 1);
        if (Objects.equals(e.getCurrentItem().getItemMeta(), item1.getItemMeta())) {

            // Five sword types qualify here, one more than for Vampire.
            if (e.getCursor().getType() == Material.DIAMOND_SWORD || e.getCursor().getType() == Material.GOLD_SWORD || e.getCursor().getType() == Material.IRON_SWORD || e.getCursor().getType() == Material.STONE_SWORD || e.getCursor().getType() == Material.WOOD_SWORD) {
                ItemStack itemInv = new ItemStack(e.getCursor());
                ItemMeta itemInvMeta = itemInv.getItemMeta();
                itemInvMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
                boolean enc = e.getCurrentItem().getItemMeta().hasConflictingEnchant(spike);
                // Reads the lore from the copy, which carries the same lore as the cursor item.
                if (itemInvMeta.getLore() == null) {
                    ArrayList<String> lore2 = new ArrayList<String>();
                    lore2.add(ChatColor.GRAY + spike.getName() + " I");
                    itemInvMeta.setLore(lore2);
                    e.getCursor().setItemMeta(itemInvMeta);
                    e.getCursor().addUnsafeEnchantment(spike, 1);
                    // Leaves the clicked book equal to item3 so the removal below can find it.
                    e.getCurrentItem().removeEnchantment(spike);
                    e.getWhoClicked().sendMessage(ChatColor.RESET + "" + ChatColor.BLUE + "[CustomEnchant]" + ChatColor.GREEN + " Successful enchantment" + ChatColor.GOLD + " [Pure damage" + "]");
                    // Matches single plain books only, since the amount is part of the match.
                    if (e.getClickedInventory().contains(item3)) {
                        e.getClickedInventory().remove(item3);
                        return;
                    }
                } else if (!enc) {
                    // The click is not cancelled here, so it proceeds normally after the message.
                    e.getWhoClicked().sendMessage("This item is already enchanted.");
                }
            }
        }
    }

    /**
     * Chestplate version of the flow; it returns early on lore instead of branching, with the same
     * outcome as the sword handlers.
     */
    @EventHandler
    public void onEnchantStrengthening(InventoryClickEvent e) {
        if (e.getCurrentItem() == null) {
            return;
        }
        if (e.getCursor() == null) {
            return;
        }
        // Here item2 is the plain book used for removal and item3 the enchanted reference compared
        // against the click.
        ItemStack item2 = new ItemStack(Material.ENCHANTED_BOOK);
        ItemMeta meta2 = item2.getItemMeta();
        meta2.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        ArrayList<String> lore2 = new ArrayList<String>();
        lore2.add(ChatColor.GRAY + strengthening.getName() + " I");
        lore2.add("");
        lore2.add(ChatColor.RESET + "" + ChatColor.RED + "With this book you can enchant: ");
        lore2.add(ChatColor.BLUE + "Diamond Chestplate" + ", " + "Gold Chestplate" + ", " + "Iron Chestplate" + ",");
        lore2.add(ChatColor.BLUE + "Leather Chestplate" + ", " + "Chainmail Chestplate ");
        meta2.setLore(lore2);
        item2.setItemMeta(meta2);
        ItemStack item3 = new ItemStack(Material.ENCHANTED_BOOK);
        ItemMeta meta3 = item3.getItemMeta();
        meta3.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        ArrayList<String> lore3 = new ArrayList<String>();
        lore3.add(ChatColor.GRAY + strengthening.getName() + " I");
        lore3.add("");
        lore3.add(ChatColor.RESET + "" + ChatColor.RED + "With this book you can enchant: ");
        lore3.add(ChatColor.BLUE + "Diamond Chestplate" + ", " + "Gold Chestplate" + ", " + "Iron Chestplate" + ",");
        lore3.add(ChatColor.BLUE + "Leather Chestplate" + ", " + "Chainmail Chestplate ");
        meta3.setLore(lore3);
        item3.setItemMeta(meta3);
        // The reference must match onCommand's third book, including the two-line chestplate list.
        item3.addUnsafeEnchantment(strengthening, 1);
        // If the clicked item is not this exact book, nothing happens.
        if (Objects.equals(e.getCurrentItem().getItemMeta(), item3.getItemMeta())) {
            if (e.getCursor().getType() == Material.DIAMOND_CHESTPLATE || e.getCursor().getType() == Material.GOLD_CHESTPLATE || e.getCursor().getType() == Material.IRON_CHESTPLATE || e.getCursor().getType() == Material.LEATHER_CHESTPLATE || e.getCursor().getType() == Material.CHAINMAIL_CHESTPLATE) {
                // Same lore gate as in onEnchantVampire: an item with any lore is refused.
                boolean enc = e.getCurrentItem().getItemMeta().hasConflictingEnchant(strengthening);
                if (e.getCursor().getItemMeta().getLore() != null) {
                    // Nothing is applied; the message still depends on the book's conflict check,
                    // and the click is not cancelled.
                    if (!enc) {
                        e.getWhoClicked().sendMessage("This item is already enchanted.");
                    }
                    return;
                }
                // Only reached for a chestplate without lore.
                ItemStack itemInv = new ItemStack(e.getCursor());
                ItemMeta itemInvMeta = itemInv.getItemMeta();
                itemInvMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
                ArrayList<String> lore1 = new ArrayList<String>();
                lore1.add(ChatColor.GRAY + strengthening.getName() + " I");
                // The cursor item, which has no lore yet, gets this single line.
                itemInvMeta.setLore(lore1);
                e.getCursor().setItemMeta(itemInvMeta);
                // Level 1 is added without the usual item-type checks.
                e.getCursor().addUnsafeEnchantment(strengthening, 1);
                // The stripped book now equals item2, so the check below can find and remove it.
                e.getCurrentItem().removeEnchantment(strengthening);
                e.getWhoClicked().sendMessage(ChatColor.RESET + "" + ChatColor.BLUE + "[CustomEnchant]" + ChatColor.GREEN + " Successful enchantment" + ChatColor.GOLD + " [Strengthening" + "]");
                if (e.getClickedInventory().contains(item2)) {
                    e.getClickedInventory().remove(item2);
                }
            }
        }
    }

    /**
     * Same as onEnchantStrengthening, but only a bow on the cursor qualifies.
     */
    @EventHandler
    public void onEnchantMultiBow(InventoryClickEvent e) {
        if (e.getCurrentItem() == null) {
            return;
        }
        if (e.getCursor() == null) {
            return;
        }
        ItemStack item2 = new ItemStack(Material.ENCHANTED_BOOK);
        ItemMeta meta2 = item2.getItemMeta();
        meta2.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        ArrayList<String> lore2 = new ArrayList<String>();
        lore2.add(ChatColor.GRAY + multibow.getName() + " I");
        lore2.add("");
        lore2.add(ChatColor.RESET + "" + ChatColor.RED + "With this book you can enchant: ");
        lore2.add(ChatColor.BLUE + "Bow");
        meta2.setLore(lore2);
        item2.setItemMeta(meta2);
        ItemStack item3 = new ItemStack(Material.ENCHANTED_BOOK);
        ItemMeta meta3 = item3.getItemMeta();
        meta3.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        ArrayList<String> lore3 = new ArrayList<String>();
        lore3.add(ChatColor.GRAY + multibow.getName() + " I");
        lore3.add("");
        lore3.add(ChatColor.RESET + "" + ChatColor.RED + "With this book you can enchant: ");
        lore3.add(ChatColor.BLUE + "Bow");
        meta3.setLore(lore3);
        item3.setItemMeta(meta3);
        // The lore must match onCommand's fourth book, whose item list is the single word Bow.
        item3.addUnsafeEnchantment(multibow, 1);
        if (Objects.equals(e.getCurrentItem().getItemMeta(), item3.getItemMeta())) {
            if (e.getCursor().getType() == Material.BOW) {
                // As with Strengthening, an item with any lore is refused.
                boolean enc = e.getCurrentItem().getItemMeta().hasConflictingEnchant(multibow);
                // A bow that already has lore, even lore from another source, is refused.
                if (e.getCursor().getItemMeta().getLore() != null) {
                    if (!enc) {
                        e.getWhoClicked().sendMessage("This item is already enchanted.");
                    }
                    return;
                }
                ItemStack itemInv = new ItemStack(e.getCursor());
                ItemMeta itemInvMeta = itemInv.getItemMeta();
                itemInvMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
                ArrayList<String> lore1 = new ArrayList<String>();
                lore1.add(ChatColor.GRAY + multibow.getName() + " I");
                itemInvMeta.setLore(lore1);
                e.getCursor().setItemMeta(itemInvMeta);
                e.getCursor().addUnsafeEnchantment(multibow, 1);
                // Leaves the clicked book equal to item2 for the removal check below.
                e.getCurrentItem().removeEnchantment(multibow);
                e.getWhoClicked().sendMessage(ChatColor.RESET + "" + ChatColor.BLUE + "[CustomEnchant]" + ChatColor.GREEN + " Successful enchantment" + ChatColor.GOLD + " [Multiple Arrow" + "]");
                if (e.getClickedInventory().contains(item2)) {
                    e.getClickedInventory().remove(item2);
                }
            }
        }
    }

    /**
     * Shares the chestplate list and lore layout with Strengthening; only the first lore line,
     * built from bd's name, and the enchantment itself tell the two books apart.
     */
    @EventHandler
    public void onEnchantBackDamage(InventoryClickEvent e) {
        if (e.getCurrentItem() == null) {
            return;
        }
        if (e.getCursor() == null) {
            return;
        }
        ItemStack item2 = new ItemStack(Material.ENCHANTED_BOOK);
        ItemMeta meta2 = item2.getItemMeta();
        meta2.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        ArrayList<String> lore2 = new ArrayList<String>();
        lore2.add(ChatColor.GRAY + bd.getName() + " I");
        lore2.add("");
        lore2.add(ChatColor.RESET + "" + ChatColor.RED + "With this book you can enchant: ");
        lore2.add(ChatColor.BLUE + "Diamond Chestplate" + ", " + "Gold Chestplate" + ", " + "Iron Chestplate" + ",");
        lore2.add(ChatColor.BLUE + "Leather Chestplate" + ", " + "Chainmail Chestplate ");
        meta2.setLore(lore2);
        item2.setItemMeta(meta2);
        ItemStack item3 = new ItemStack(Material.ENCHANTED_BOOK);
        ItemMeta meta3 = item3.getItemMeta();
        meta3.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        ArrayList<String> lore3 = new ArrayList<String>();
        lore3.add(ChatColor.GRAY + bd.getName() + " I");
        lore3.add("");
        lore3.add(ChatColor.RESET + "" + ChatColor.RED + "With this book you can enchant: ");
        lore3.add(ChatColor.BLUE + "Diamond Chestplate" + ", " + "Gold Chestplate" + ", " + "Iron Chestplate" + ",");
        lore3.add(ChatColor.BLUE + "Leather Chestplate" + ", " + "Chainmail Chestplate ");
        meta3.setLore(lore3);
        item3.setItemMeta(meta3);
        // The reference must match onCommand's fifth book.
        item3.addUnsafeEnchantment(bd, 1);
        if (Objects.equals(e.getCurrentItem().getItemMeta(), item3.getItemMeta())) {
            if (e.getCursor().getType() == Material.DIAMOND_CHESTPLATE || e.getCursor().getType() == Material.GOLD_CHESTPLATE || e.getCursor().getType() == Material.IRON_CHESTPLATE || e.getCursor().getType() == Material.LEATHER_CHESTPLATE || e.getCursor().getType() == Material.CHAINMAIL_CHESTPLATE) {
                ItemStack itemInv = new ItemStack(e.getCursor());
                ItemMeta itemInvMeta = itemInv.getItemMeta();
                itemInvMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
                boolean enc = e.getCurrentItem().getItemMeta().hasConflictingEnchant(bd);
                // The lore test uses the copy's meta, as in onEnchantSpike.
                if (itemInvMeta.getLore() == null) {
                    ArrayList<String> lore4 = new ArrayList<String>();
                    lore4.add(ChatColor.GRAY + bd.getName() + " I");
                    itemInvMeta.setLore(lore4);
                    e.getCursor().setItemMeta(itemInvMeta);
                    e.getCursor().addUnsafeEnchantment(bd, 1);
                    // The stripped book then equals item2 and is removed below.
                    e.getCurrentItem().removeEnchantment(bd);
                    e.getWhoClicked().sendMessage(ChatColor.RESET + "" + ChatColor.BLUE + "[CustomEnchant]" + ChatColor.GREEN + " Successful enchantment" + ChatColor.GOLD + " [Spikes" + "]");
                    if (e.getClickedInventory().contains(item2)) {
                        e.getClickedInventory().remove(item2);
                        return;
                    }
                } else if (!enc) {
                    // The click is not cancelled, so it proceeds after the message.
                    e.getWhoClicked().sendMessage("This item is already enchanted.");
                }
            }
        }
    }

    /**
     * Only a diamond sword on the cursor qualifies.
     */
    @EventHandler
    public void onEnchantSoulB(InventoryClickEvent e) {
        if (e.getCurrentItem() == null) {
            return;
        }
        if (e.getCursor() == null) {
            return;
        }
        ItemStack item2 = new ItemStack(Material.ENCHANTED_BOOK);
        ItemMeta meta2 = item2.getItemMeta();
        meta2.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        ArrayList<String> lore2 = new ArrayList<String>();
        lore2.add(ChatColor.GRAY + sb.getName() + " I");
        lore2.add("");
        lore2.add(ChatColor.RESET + "" + ChatColor.RED + "With this book you can enchant: ");
        // Unlike the other books, this last lore line starts with RESET, here and in onCommand
        // alike; both places must change together or the book never matches.
        lore2.add(ChatColor.RESET + "" + ChatColor.BLUE + "Diamond Sword");
        meta2.setLore(lore2);
        item2.setItemMeta(meta2);
        ItemStack item3 = new ItemStack(Material.ENCHANTED_BOOK);
        ItemMeta meta3 = item3.getItemMeta();
        meta3.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        ArrayList<String> lore3 = new ArrayList<String>();
        lore3.add(ChatColor.GRAY + sb.getName() + " I");
        lore3.add("");
        lore3.add(ChatColor.RESET + "" + ChatColor.RED + "With this book you can enchant: ");
        lore3.add(ChatColor.RESET + "" + ChatColor.BLUE + "Diamond Sword");
        meta3.setLore(lore3);
        item3.setItemMeta(meta3);
        // item3 is the enchanted reference; item2 is the plain book used for removal.
        item3.addUnsafeEnchantment(sb, 1);
        if (Objects.equals(e.getCurrentItem().getItemMeta(), item3.getItemMeta())) {
            if (e.getCursor().getType() == Material.DIAMOND_SWORD) {
                ItemStack itemInv = new ItemStack(e.getCursor());
                ItemMeta itemInvMeta = itemInv.getItemMeta();
                itemInvMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
                boolean enc = e.getCurrentItem().getItemMeta().hasConflictingEnchant(sb);
                // A diamond sword without lore is enchanted; one with lore goes to the refusal
                // branch.
                if (itemInvMeta.getLore() == null) {
                    ArrayList<String> lore4 = new ArrayList<String>();
                    lore4.add(ChatColor.GRAY + sb.getName() + " I");
                    itemInvMeta.setLore(lore4);
                    e.getCursor().setItemMeta(itemInvMeta);
                    e.getCursor().addUnsafeEnchantment(sb, 1);
                    // The stripped book then equals item2, which lets the check below remove it.
                    e.getCurrentItem().removeEnchantment(sb);
                    e.getWhoClicked().sendMessage(ChatColor.RESET + "" + ChatColor.BLUE + "[CustomEnchant]" + ChatColor.GREEN + " Successful enchantment" + ChatColor.GOLD + " [Soulbound" + "]");
                    if (e.getClickedInventory().contains(item2)) {
                        e.getClickedInventory().remove(item2);
                        return;
                    }
                } else if (!enc) {
                    // The click is not cancelled, so it proceeds after the message.
                    e.getWhoClicked().sendMessage("This item is already enchanted.");
                }
            }
        }
    }

    /**
     * Every path returns true, so the server never prints the command's usage message.
     */
    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        // A sender without ce.getbooks only gets the refusal message at the end.
        if (commandSender.hasPermission("ce.getbooks")) {
            // The book menu can only be opened for a player
            if (!(commandSender instanceof Player)) {
                return true;
            }
            // Each book here is the build its click handler compares against: an enchanted book
            // with hidden attributes, a name line, a blank line, a heading, the item list, then
            // the enchantment at level 1.
            ItemStack item1 = new ItemStack(Material.ENCHANTED_BOOK); //Create Vampire book
            ItemMeta meta1 = item1.getItemMeta();
            meta1.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
            ArrayList<String> lore1 = new ArrayList<String>();
            lore1.add(ChatColor.GRAY + vampire.getName() + " I");
            lore1.add("");
            lore1.add(ChatColor.RESET + "" + ChatColor.RED + "With this book you can enchant: ");
            lore1.add(ChatColor.BLUE + "Diamond Sword" + ", " + "Iron Sword" + ", " + "Gold Sword" + ", " + "Stone Sword");
            meta1.setLore(lore1);
            item1.setItemMeta(meta1);
            item1.addUnsafeEnchantment(vampire, 1);
            ItemStack item2 = new ItemStack(Material.ENCHANTED_BOOK); //Create Pure book
            ItemMeta meta2 = item2.getItemMeta();
            meta2.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
            ArrayList<String> lore2 = new ArrayList<String>();
            lore2.add(ChatColor.GRAY + spike.getName() + " I");
            lore2.add("");
            lore2.add(ChatColor.RESET + "" + ChatColor.RED + "With this book you can enchant: ");
            lore2.add(ChatColor.BLUE + "Diamond Sword" + ", " + "Iron Sword" + ", " + "Gold Sword" + ", " + "Stone Sword");
            meta2.setLore(lore2);
            item2.setItemMeta(meta2);
            item2.addUnsafeEnchantment(spike, 1);
            ItemStack item3 = new ItemStack(Material.ENCHANTED_BOOK); // Create Strength book
            ItemMeta meta3 = item3.getItemMeta();
            meta3.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
            ArrayList<String> lore3 = new ArrayList<String>();
            lore3.add(ChatColor.GRAY + strengthening.getName() + " I");
            lore3.add("");
            lore3.add(ChatColor.RESET + "" + ChatColor.RED + "With this book you can enchant: ");
            lore3.add(ChatColor.BLUE + "Diamond Chestplate" + ", " + "Gold Chestplate" + ", " + "Iron Chestplate" + ",");
            lore3.add(ChatColor.BLUE + "Leather Chestplate" + ", " + "Chainmail Chestplate ");
            meta3.setLore(lore3);
            item3.setItemMeta(meta3);
            item3.addUnsafeEnchantment(strengthening, 1);
            ItemStack item4 = new ItemStack(Material.ENCHANTED_BOOK); // Create Multi Bow book
            ItemMeta meta4 = item4.getItemMeta();
            meta4.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
            ArrayList<String> lore4 = new ArrayList<String>();
            lore4.add(ChatColor.GRAY + multibow.getName() + " I");
            lore4.add("");
            lore4.add(ChatColor.RESET + "" + ChatColor.RED + "With this book you can enchant: ");
            lore4.add(ChatColor.BLUE + "Bow");
            meta4.setLore(lore4);
            item4.setItemMeta(meta4);
            item4.addUnsafeEnchantment(multibow, 1);
            ItemStack item5 = new ItemStack(Material.ENCHANTED_BOOK); // Create Spikes book
            ItemMeta meta5 = item5.getItemMeta();
            meta5.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
            ArrayList<String> lore5 = new ArrayList<String>();
            lore5.add(ChatColor.GRAY + bd.getName() + " I");
            lore5.add("");
            lore5.add(ChatColor.RESET + "" + ChatColor.RED + "With this book you can enchant: ");
            lore5.add(ChatColor.BLUE + "Diamond Chestplate" + ", " + "Gold Chestplate" + ", " + "Iron Chestplate" + ",");
            lore5.add(ChatColor.BLUE + "Leather Chestplate" + ", " + "Chainmail Chestplate ");
            meta5.setLore(lore5);
            item5.setItemMeta(meta5);
            item5.addUnsafeEnchantment(bd, 1);
            ItemStack item6 = new ItemStack(Material.ENCHANTED_BOOK); // Create Soulbound book
            ItemMeta meta6 = item6.getItemMeta();
            meta6.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
            ArrayList<String> lore6 = new ArrayList<String>();
            lore6.add(ChatColor.GRAY + sb.getName() + " I");
            lore6.add("");
            lore6.add(ChatColor.RESET + "" + ChatColor.RED + "With this book you can enchant: ");
            lore6.add(ChatColor.RESET + "" + ChatColor.BLUE + "Diamond Sword");
            meta6.setLore(lore6);
            item6.setItemMeta(meta6);
            item6.addUnsafeEnchantment(sb, 1);
            // The cast holds because non-player senders have already returned above.
            Player p = (Player) commandSender;
            // Nine slots, with the player as holder; slots 0 to 5 receive the six books and slots
            // 6 to 8 stay empty.
            Inventory books = Bukkit.createInventory(p, 9, "Books");
            books.setItem(0, item1);
            books.setItem(1, item2);
            books.setItem(2, item3);
            books.setItem(3, item4);
            books.setItem(4, item5);
            books.setItem(5, item6);
            // Clicking a book in this menu with a qualifying item on the cursor triggers its
            // handler, which then removes the spent book from this menu.
            p.openInventory(books);
            return true;
        }
        // Reached only when the permission check fails.
        commandSender.sendMessage(ChatColor.BLUE + "[CustomEnchant] " + ChatColor.RED + "You don`t have permissions!");
        return true;
    }

    /**
     * Gives each player a config entry under their UUID the first time they join with none.
     */
    @EventHandler
            public void onCreateCfg(PlayerJoinEvent e){
        // get returns null when nothing is stored at Users.name.<uuid>. Once the Keys child has
        // been written, that path holds a section, so later joins skip the write.
        Object userEntry = plugin.getConfig().get("Users.name." + e.getPlayer().getUniqueId());
            if (userEntry == null) {
                // For a player with UUID u this writes Users.name.u.Keys = 0.
                plugin.getConfig().set("Users.name." + e.getPlayer().getUniqueId() + ".Keys", 0);
                // Saves only when a new entry was made, so returning players cause no write.
                plugin.saveConfig();
            }
    }
}
