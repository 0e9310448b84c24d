// Stand-in of the Bukkit API for the CustomEnchant plug-in; not the real API.
package org.bukkit.command;

public class Command {
    private final String name;

    public Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
