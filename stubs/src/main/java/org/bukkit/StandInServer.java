// Bukkit server stand-in: loads a plug-in jar by its plugin.yml and sets off the explosions typed in.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.block.Block;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
    private final World world = new World();
    private final JavaPlugin plugin;

    public StandInServer(File jar, File folder) throws Exception {
        Bukkit.pluginManager = new PluginManager();
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        Map<String, String> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
        plugin = (JavaPlugin) loader.loadClass(description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(folder, description.get("name")));
        // onEnable comes straight after construction with no onLoad, unlike a Bukkit server, which
        // calls onLoad first.
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        File jar = new File(args[0]).getAbsoluteFile();
        StandInServer server = new StandInServer(jar, jar.getParentFile());
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine()).trim().equals("stop"); ) {
            try {
                server.command(line);
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
        }
        server.stop();
    }

    public void command(String line) throws Exception {
        String[] words = line.trim().split("\\s+");
        if (words[0].equals("fill")) {
            int[] box = new int[6];
            for (int i = 0; i < 6; i++) box[i] = Integer.parseInt(words[i + 1]);
            Material material = Material.valueOf(words[7]);
            for (int x = box[0]; x <= box[3]; x++)
                for (int y = box[1]; y <= box[4]; y++)
                    for (int z = box[2]; z <= box[5]; z++) world.getBlockAt(x, y, z).setType(material);
        } else if (words[0].equals("gamerule") && words[1].equals("mobGriefing")) {
            world.gameRules.put(GameRule.MOB_GRIEFING, Boolean.valueOf(words[2]));
        } else if (words[0].equals("explode")) {
            explode(words);
        } else throw new IllegalArgumentException("unknown command: " + line);
    }

    private void explode(String[] words) throws Exception {
        Location centre = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]),
                Double.parseDouble(words[4]));
        EntityType type = null;
        for (EntityType known : EntityType.values()) if (known.name().equals(words[1])) type = known;
        if (type == null) centre.getBlock().setType(Material.valueOf(words[1]));
        double radius = Double.parseDouble(words[5]);
        List<Block> blocks = new ArrayList<>();
        // Every non-air block within the radius is taken, unlike a Minecraft explosion, which
        // casts rays weakened by blast resistance.
        for (Block block : world.blocks.values()) {
            if (block.getType() != Material.AIR && centre.distance(block.getLocation()) <= radius) blocks.add(block);
        }
        boolean charged = words.length > 6 && words[6].equals("charged");
        Bukkit.pluginManager.callEvent(type == null ? new BlockExplodeEvent(centre.getBlock(), blocks) : new EntityExplodeEvent(
                type == EntityType.CREEPER ? new Creeper(centre, charged) : new Entity(type, centre), centre, blocks));
        for (Object spawned : world.spawned) System.out.println("spawned " + spawned);
        world.spawned.clear();
        for (Block block : blocks) {
            if (block.getType() == Material.AIR) continue;
            System.out.println("broke " + block);
            block.setType(Material.AIR);
        }
    }

    public void stop() {
        plugin.onDisable();
    }
}
