// Bukkit API stand-in.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.AreaEffectCloud;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;

public class World {
    final Map<String, Block> blocks = new LinkedHashMap<>();
    final Map<GameRule<Boolean>, Boolean> gameRules = new HashMap<>();
    final List<Object> spawned = new ArrayList<>();

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + "," + y + "," + z, key -> new Block(this, x, y, z));
    }

    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
            double offsetZ, double extra) {
        spawned.add("particle " + particle + " x" + count + " at " + location);
    }

    public Entity spawnEntity(Location location, EntityType type) {
        // Any type but AREA_EFFECT_CLOUD comes back as a plain Entity, while Bukkit returns the
        // type's own entity class.
        return spawn(type == EntityType.AREA_EFFECT_CLOUD ? new AreaEffectCloud(location) : new Entity(type, location));
    }

    public FallingBlock spawnFallingBlock(Location location, BlockData data) {
        return spawn(new FallingBlock(location, data.getMaterial()));
    }

    private <E> E spawn(E entity) {
        spawned.add(entity);
        return entity;
    }

    public Boolean getGameRuleValue(GameRule<Boolean> rule) {
        return gameRules.getOrDefault(rule, true);
    }
}
