/*
 * Static accessors over the plugin's configuration, each reading one key on demand; loadConfig
 * must run before any getter, since the stored configuration starts out null.
 */
package me.thecode.better_explosions;

import org.bukkit.configuration.file.FileConfiguration;

public class Config {
    private static FileConfiguration config;

    public static void loadConfig(FileConfiguration _config) {
        config = _config;
        // Copying defaults and then saving writes default keys missing from the file back to disk;
        // this relies on Main.get already being set.
        config.options().copyDefaults(true);
        Main.get.saveConfig();
    }

    public static int getInstantDestructionChance() {
        return config.getInt("instantDestructionChance");
    }

    public static boolean isEnabled() {
        return config.getBoolean("enabled");
    }

    public static double getPower(String name) {
        // Powers live under the power section, so getPower("tnt") reads power.tnt.
        return config.getDouble("power." + name);
    }

    public static boolean isPostExplosionSmokeParticlesEnabled() {
        return config.getBoolean("enable_post-explosion_smoke_particles");
    }

    public static boolean isExplosionParticlesEnabled() {
        return config.getBoolean("enable_explosion_particles");
    }

    public static int getPostExplosionSmokeParticlesDuration() {
        return config.getInt("post-explosion_smoke_particles_duration");
    }
}
