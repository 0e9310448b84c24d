/*
 * onEnable builds the six enchantment instances and forces them into the enchantment registry. It
 * then hooks up the event listeners and the command executors. The same instances serve as
 * registry entries and as listeners, which matters because the listeners match items with
 * containsEnchantment(this). Handler and Menu each act as both a listener and a command executor.
 */
package Main;

import Case.Givekey;
import Case.Keys;

import Enchantments.BackDamage;
import Enchantments.MultiBow;
import Enchantments.SoulB;
import Enchantments.Spike;
import Enchantments.Strengthening;
import Enchantments.Vampire;

import java.lang.reflect.Field;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's start: registers the six enchantments, the listeners and the three commands.
 */
public class Main_2 extends JavaPlugin {

    @Override
    public void onEnable() {
        // Each constructor id must equal that class's getId value, since the enchantments are
        // looked up by the ids 101 to 106.
        Enchantment[] enchantments = {new Vampire(101), new Spike(102), new Strengthening(103), new MultiBow(104), new BackDamage(105), new SoulB(106)};
        // The server closes the enchantment registry after start-up, so it is opened for these six.
        try {
            Field acceptingNew = Enchantment.class.getDeclaredField("acceptingNew");
            // The field is private and static, so access is opened first and null serves as the
            // target object.
            acceptingNew.setAccessible(true);
            acceptingNew.set(null, true);
            for (Enchantment enchantment : enchantments) {
                Enchantment.registerEnchantment(enchantment);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot register the enchantments", e);
        } finally {
            // Runs after a failed registration too, so the registry is closed again either way.
            Enchantment.stopAcceptingRegistrations();
        }
        Handler handler = new Handler(this);
        Menu menu = new Menu(this);
        PluginManager manager = getServer().getPluginManager();
        manager.registerEvents(handler, this);
        manager.registerEvents(menu, this);
        manager.registerEvents(new Keys(this), this);
        for (Enchantment enchantment : enchantments) {
            if (enchantment instanceof Listener) {
                manager.registerEvents((Listener) enchantment, this);
            }
        }
        // Each command name must be declared in plugin.yml, or getCommand returns null and the
        // call throws.
        getCommand("cebooks").setExecutor(handler);
        getCommand("ce").setExecutor(menu);
        getCommand("cekey").setExecutor(new Givekey(this));
    }
}
