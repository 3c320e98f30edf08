// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.util.Vector;

public class FallingBlock extends Entity {
    private final Material material;
    private boolean invulnerable;
    private Vector velocity;

    public FallingBlock(Location location, Material material) {
        super(EntityType.FALLING_BLOCK, location);
        this.material = material;
    }

    public void setInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public void setVelocity(Vector velocity) {
        // Keeps the caller's vector itself, while Bukkit copies it into the entity's motion.
        this.velocity = velocity;
    }

    @Override
    public String toString() {
        return super.toString() + " " + material + " velocity " + velocity + " invulnerable " + invulnerable;
    }
}
