// Stand-in of a Minecraft 1.12 server with a console that plays the server's and the players' part; not a server.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads the plug-ins in plugins/ of its folder, then reads console lines until "stop" or the end of
 * input. Every message prints as "[NAME] text" without colour codes.
 */
public class Server {
    private final File folder;
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final World world = new World();
    private final CommandSender console = new CommandSender() {
        @Override
        public boolean hasPermission(String permission) {
            return true;
        }

        @Override
        public void sendMessage(String message) {
            print("console", message);
        }
    };

    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        // Each new server replaces the static one, unlike Bukkit, whose setServer refuses a second
        // server.
        Bukkit.setServer(this);
        // A fresh enchantment registry per server lets every test register the same ids again. In
        // Bukkit the registry is static and registering an id twice throws.
        Enchantment.newRegistry();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), System.out);
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader());
            server.enable(loader, loader.findResource("plugin.yml"));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                server.run(line.trim());
            } catch (RuntimeException e) {
                server.print("server", "Cannot do \"" + line.trim() + "\": " + e);
            }
        }
    }

    /** Reads the plug-in's plugin.yml, declares its commands, loads its main class and enables it. */
    @SuppressWarnings("unchecked")
    public JavaPlugin enable(ClassLoader loader, URL description) throws Exception {
        Map<String, Object> yml;
        try (InputStream in = description.openStream()) {
            yml = new Yaml().load(in);
        }
        String name = (String) yml.get("name");
        Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) yml.get("commands");
        for (Map.Entry<String, Map<String, String>> command : declared.entrySet()) {
            String usage = command.getValue() == null ? null : command.getValue().get("usage");
            commands.put(command.getKey(), new PluginCommand(command.getKey(), usage));
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(folder, "plugins/" + name));
        print("server", "Enabling " + name);
        plugin.onEnable();
        return plugin;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public Player getPlayerExact(String name) {
        return players.get(name);
    }

    public void print(String who, String text) {
        out.println("[" + who + "] " + ChatColor.stripColor(text));
    }

    /** One console line; see the README for the lines. */
    public void run(String line) {
        if (line.startsWith("/")) {
            dispatch(console, line.substring(1));
            return;
        }
        String[] words = line.split(" +");
        if (words[0].equals("join")) {
            if (!players.containsKey(words[1])) {
                players.put(words[1], new Player(words[1], world, new Location(world, 0, 64, 0)));
                pluginManager.callEvent(new PlayerJoinEvent(players.get(words[1])));
            }
            return;
        }
        Player player = players.get(words.length > 1 ? words[1] : "");
        if (player == null) {
            print("server", "No player online by that name: " + line);
            return;
        }
        switch (words[0]) {
            case "op":
                player.setOp(true);
                break;
            case "as":
                dispatch(player, line.substring(line.indexOf('/') + 1));
                break;
            case "give":
                player.getInventory().addItem(new ItemStack(Material.valueOf(words[2]), words.length > 3 ? Integer.parseInt(words[3]) : 1));
                break;
            case "click":
                click(player, words[2].equals("top") ? player.getOpenInventory() : player.getInventory(), Integer.parseInt(words[3]));
                break;
            case "break":
                for (int i = words.length > 2 ? Integer.parseInt(words[2]) : 1; i > 0; i--) {
                    pluginManager.callEvent(new BlockBreakEvent(player));
                }
                break;
            case "shoot":
                shoot(player, Float.parseFloat(words[2]));
                break;
            case "hit":
                Player victim = players.get(words[2]);
                EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(player, victim, Double.parseDouble(words[3]));
                pluginManager.callEvent(hit);
                if (!hit.isCancelled()) {
                    victim.setHealth(victim.getHealth() - hit.getDamage());
                }
                print("server", player.getName() + ": health " + player.getHealth() + ", " + victim.getName() + ": health " + victim.getHealth());
                break;
            case "die":
                List<ItemStack> drops = new ArrayList<>();
                for (int slot = 0; slot < player.getInventory().getSize(); slot++) {
                    if (player.getInventory().getItem(slot) != null) {
                        drops.add(player.getInventory().getItem(slot));
                    }
                }
                pluginManager.callEvent(new PlayerDeathEvent(player, drops));
                for (int slot = 0; slot < player.getInventory().getSize(); slot++) {
                    player.getInventory().setItem(slot, null);
                }
                player.setHealth(0);
                print("server", player.getName() + " died; left on the ground: " + drops);
                break;
            case "respawn":
                player.setHealth(player.getMaxHealth());
                pluginManager.callEvent(new PlayerRespawnEvent(player));
                break;
            case "look":
                Inventory open = player.getOpenInventory();
                print("server", player.getName() + ": health " + player.getHealth() + ", cursor " + player.getItemOnCursor()
                        + ", open " + (open == null ? "nothing" : "\"" + open.getTitle() + "\""));
                show("top", open);
                show("inv", player.getInventory());
                break;
            default:
                print("server", "Unknown line: " + line);
        }
    }

    private void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" +");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command: /" + words[0]);
            return;
        }
        try {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            print("server", "Error in /" + commandLine + ": " + e);
        }
    }

    /** A left click: unless cancelled, the cursor and the slot swap. */
    private void click(Player player, Inventory inventory, int slot) {
        if (slot < 0 || slot >= inventory.getSize()) {
            throw new IllegalArgumentException("No slot " + slot + " in " + inventory.getTitle());
        }
        InventoryClickEvent event = new InventoryClickEvent(player, inventory, slot);
        pluginManager.callEvent(event);
        // The cursor and the slot always swap whole stacks, whereas the game merges two stacks of
        // the same item on a left click.
        if (!event.isCancelled()) {
            ItemStack cursor = player.getItemOnCursor();
            player.setItemOnCursor(inventory.getItem(slot));
            inventory.setItem(slot, cursor);
        }
    }

    /** The bow's arrow leaves the player; unless the event is cancelled it flies, beside any arrow spawned meanwhile. */
    private void shoot(Player player, float force) {
        if (player.getInventory().getItemInMainHand().getType() != Material.BOW) {
            throw new IllegalArgumentException(player.getName() + " holds no bow");
        }
        Arrow arrow = new Arrow(world, player.getLocation(), new Vector(0, 0, 3 * force));
        arrow.setShooter(player);
        EntityShootBowEvent event = new EntityShootBowEvent(player, arrow, force);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            world.flying.add(0, arrow);
        }
        for (Arrow flying : world.flying) {
            print("server", "An arrow flies, shot by " + ((HumanEntity) flying.getShooter()).getName());
        }
        world.flying.clear();
    }

    private void show(String label, Inventory inventory) {
        for (int slot = 0; inventory != null && slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) {
                print("server", "  " + label + " " + slot + ": " + inventory.getItem(slot));
            }
        }
    }
}
