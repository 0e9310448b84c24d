package Main;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/** Starts the stand-in server in a fresh folder with the plug-in loaded from plugin.yml, as the server does. */
public abstract class PluginRun {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected Server server;
    protected JavaPlugin plugin;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @Before
    public void start() throws Exception {
        server = new Server(folder.getRoot(), new PrintStream(out, true, "UTF-8"));
        plugin = server.enable(getClass().getClassLoader(), getClass().getResource("/plugin.yml"));
    }

    /** Runs console lines and gives back what they printed. */
    protected String run(String... lines) throws Exception {
        out.reset();
        for (String line : lines) {
            server.run(line);
        }
        return out.toString("UTF-8");
    }

    protected Player player(String name) {
        return server.getPlayerExact(name);
    }

    protected Inventory top(String name) {
        return player(name).getOpenInventory();
    }

    /** The one filled slot of an inventory, such as the treasure's book. */
    protected int filledSlot(Inventory inventory) {
        int found = -1;
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) {
                assertEquals("one filled slot only", -1, found);
                found = slot;
            }
        }
        return found;
    }

    protected int keys(String name) {
        return plugin.getConfig().getInt("Users.name." + player(name).getUniqueId() + ".Keys");
    }

    protected File configFile() {
        return new File(folder.getRoot(), "plugins/CustomEnchant/config.yml");
    }
}
