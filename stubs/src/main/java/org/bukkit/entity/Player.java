// Stand-in of the Bukkit API for the CustomEnchant plug-in; not the real API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Player extends HumanEntity {
    public Player(String name, World world, Location location) {
        super(name, world, location);
    }
}
