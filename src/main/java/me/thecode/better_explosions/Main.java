/*
 * Plugin entry point: on enable it stores itself in a static field, loads the configuration and
 * registers the explosion listener, logging enable and disable to the console.
 */
package me.thecode.better_explosions;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    public static final String pluginName = "BetterExplosions";
    public static final Random random = new Random();
    public static Main get;

    @Override
    public void onEnable() {
        // Must precede loadConfig, which saves through this field.
        get = this;
        Config.loadConfig(this.getConfig());
        // Registered after the config loads, because the listener reads explosion powers in its
        // constructor.
        Bukkit.getPluginManager().registerEvents(new BlocksPhysics(), this);
        Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "[" + pluginName + "] plugin has been enabled!");
    }

    @Override
    public void onDisable() {
        Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "[" + pluginName + "] plugin has been disabled!");
    }
}
