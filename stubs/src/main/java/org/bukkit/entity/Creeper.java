// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.Location;

public class Creeper extends Entity {
    private final boolean powered;

    public Creeper(Location location, boolean powered) {
        super(EntityType.CREEPER, location);
        this.powered = powered;
    }

    public boolean isPowered() {
        return powered;
    }
}
