// Stand-in of the Bukkit API for the CustomEnchant plug-in; not the real API.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/** Hands each event to every @EventHandler method whose parameter takes it, in the order registered. */
public class PluginManager {
    private final List<Consumer<Event>> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // Only public methods are found here; Bukkit also registers the listener class's own
        // non-public @EventHandler methods.
        for (Method method : listener.getClass().getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (method.isAnnotationPresent(EventHandler.class) && types.length == 1) {
                handlers.add(event -> {
                    if (types[0].isInstance(event)) {
                        try {
                            method.invoke(listener, event);
                        } catch (Exception e) {
                            Throwable cause = e.getCause() == null ? e : e.getCause();
                            Bukkit.getServer().print("server", "Could not pass " + event.getClass().getSimpleName()
                                    + " to " + listener.getClass().getName() + "." + method.getName() + ": " + cause);
                        }
                    }
                });
            }
        }
    }

    public void callEvent(Event event) {
        // Handlers run only in registration order; Bukkit orders them by the handler's priority.
        for (Consumer<Event> handler : handlers) {
            handler.accept(event);
        }
    }
}
