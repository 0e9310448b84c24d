// Stand-in of the Bukkit API for the CustomEnchant plug-in; not the real API.
package org.bukkit.event;

/** In the stand-in every event carries the cancelled flag; the server reads it where a cancel counts. */
public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
