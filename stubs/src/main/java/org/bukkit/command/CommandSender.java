// Stand-in of the Bukkit API for the CustomEnchant plug-in; not the real API.
package org.bukkit.command;

public interface CommandSender {
    boolean hasPermission(String permission);

    void sendMessage(String message);
}
