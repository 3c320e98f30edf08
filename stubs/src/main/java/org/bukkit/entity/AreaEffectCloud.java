// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Particle;

public class AreaEffectCloud extends Entity {
    private int duration;
    private Particle particle;
    private float radius;

    public AreaEffectCloud(Location location) {
        super(EntityType.AREA_EFFECT_CLOUD, location);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setParticle(Particle particle) {
        this.particle = particle;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    @Override
    public String toString() {
        return super.toString() + " duration " + duration + " particle " + particle + " radius " + radius;
    }
}
