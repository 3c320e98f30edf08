// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
    private File configFile;
    private FileConfiguration config;

    public void init(File dataFolder) {
        configFile = new File(dataFolder, "config.yml");
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public FileConfiguration getConfig() {
        if (config == null) config = new FileConfiguration(getClass().getClassLoader().getResourceAsStream("config.yml"), configFile);
        return config;
    }

    /**
     * An I/O failure throws here, while Bukkit logs it instead.
     */
    public void saveConfig() {
        getConfig().save(configFile);
    }
}
