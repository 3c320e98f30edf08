// Bukkit API stand-in.
package org.bukkit;

public enum Particle {
    SMOKE_NORMAL, CLOUD, CAMPFIRE_SIGNAL_SMOKE
}
