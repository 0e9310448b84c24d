// Stand-in of the Bukkit API for the CustomEnchant plug-in; not the real API.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Arrow;
import org.bukkit.util.Vector;

/** One world; it keeps the arrows in flight until the console has reported them. */
public class World {
    final List<Arrow> flying = new ArrayList<>();

    public Arrow spawnArrow(Location location, Vector velocity, float speed, float spread) {
        Arrow arrow = new Arrow(this, location, velocity);
        flying.add(arrow);
        return arrow;
    }
}
