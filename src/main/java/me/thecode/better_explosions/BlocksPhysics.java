/*
 * Turns blocks caught in entity and block explosions into falling blocks flung away from the
 * blast, after optional smoke particles and a lingering smoke cloud. Both handlers follow the same
 * steps: check that the plugin is enabled, show effects, pick a power, then for each block in the
 * event's list either leave it to the server or replace it with an invulnerable falling copy whose
 * speed is power divided by distance. Entity explosions are handled only for types with a power in
 * the map, and griefing mobs stop before throwing blocks when the world's mob griefing rule is
 * off.
 */
package me.thecode.better_explosions;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.GameRule;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.block.Block;
import org.bukkit.entity.AreaEffectCloud;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.util.Vector;

public class BlocksPhysics implements Listener {
    /**
     * Power per exploding entity type; an entity explosion whose type has no key here is ignored
     * entirely, with no particles and no thrown blocks.
     */
    private HashMap<EntityType, Double> entityExplodePower = new HashMap<EntityType, Double>();
    /**
     * Explosions from these types throw no blocks when the world's MOB_GRIEFING rule is false.
     */
    private final List<EntityType> griefingEntityTypes = Arrays.asList(EntityType.CREEPER,
            EntityType.WITHER, EntityType.WITHER_SKULL, EntityType.FIREBALL);
    /**
     * Blocks of these types are never turned into falling blocks; they stay in the event's list
     * for the server's usual handling.
     */
    private final List<Material> ignoreBlocks = Arrays.asList(
            Material.TNT,
            Material.IRON_DOOR,
            Material.OAK_DOOR,
            Material.SPRUCE_DOOR,
            Material.BIRCH_DOOR,
            Material.ACACIA_DOOR,
            Material.JUNGLE_DOOR,
            Material.DARK_OAK_DOOR,
            Material.CRIMSON_DOOR,
            Material.WARPED_DOOR,
            Material.WHITE_BED,
            Material.ORANGE_BED,
            Material.PURPLE_BED,
            Material.LIGHT_BLUE_BED,
            Material.YELLOW_BED,
            Material.LIME_BED,
            Material.PINK_BED,
            Material.GRAY_BED,
            Material.LIGHT_GRAY_BED,
            Material.CYAN_BED,
            Material.MAGENTA_BED,
            Material.BLUE_BED,
            Material.BROWN_BED,
            Material.GREEN_BED,
            Material.RED_BED,
            Material.BLACK_BED
    );

    /**
     * Powers are read from the config once, here; the charged creeper and block-explosion powers
     * are instead looked up on every event.
     */
    public BlocksPhysics() {
        entityExplodePower.put(EntityType.PRIMED_TNT, Config.getPower("tnt"));
        entityExplodePower.put(EntityType.ENDER_CRYSTAL, Config.getPower("end_crystal"));
        entityExplodePower.put(EntityType.CREEPER, Config.getPower("creeper"));
        entityExplodePower.put(EntityType.WITHER, Config.getPower("wither"));
        entityExplodePower.put(EntityType.WITHER_SKULL, Config.getPower("wither_skull"));
        entityExplodePower.put(EntityType.FIREBALL, Config.getPower("fireball"));
        entityExplodePower.put(EntityType.MINECART_TNT, Config.getPower("tnt_minecart"));
    }

    @EventHandler
    public void onEntityExplode(EntityExplodeEvent event) {
        if (Config.isEnabled()) {
            if (entityExplodePower.containsKey(event.getEntityType())) {
                if (Config.isExplosionParticlesEnabled()) {
                    event.getLocation().getWorld().spawnParticle(Particle.SMOKE_NORMAL, event.getLocation(), 100, 0, 0, 0, 0.4);
                    event.getLocation().getWorld().spawnParticle(Particle.CLOUD, event.getLocation(), 40, 0, 0, 0, 0.4);
                    event.getLocation().getWorld().spawnParticle(Particle.CAMPFIRE_SIGNAL_SMOKE, event.getLocation(), 100, 0.3, 0.3, 0.3, 0.4);
                }
                if (Config.isPostExplosionSmokeParticlesEnabled()) {
                    // A cloud of signal smoke lingers at the blast for the configured duration in
                    // ticks, with a radius of one block.
                    AreaEffectCloud areaEffectCloud = (AreaEffectCloud) event.getLocation().getWorld().spawnEntity(event.getLocation(), EntityType.AREA_EFFECT_CLOUD);
                    areaEffectCloud.setDuration(Config.getPostExplosionSmokeParticlesDuration());
                    areaEffectCloud.setParticle(Particle.CAMPFIRE_SIGNAL_SMOKE);
                    areaEffectCloud.setRadius(1);
                }
                double power = entityExplodePower.get(event.getEntityType());
                // The check comes after the effects, so a griefing mob still shows smoke when mob
                // griefing is off; returning leaves every block in the list to the server.
                if (griefingEntityTypes.contains(event.getEntityType()) && !event.getLocation().getWorld().getGameRuleValue(GameRule.MOB_GRIEFING))
                   return;
                if (event.getEntityType().equals(EntityType.CREEPER)) {
                    Creeper creeper = (Creeper) event.getEntity();
                    // A powered creeper swaps in its own configured power in place of the plain
                    // creeper value.
                    if (creeper.isPowered()) power = Config.getPower("charged_creeper");
                }
                // Snapping to the block's corner gives whole-number coordinates, so offsets to
                // other blocks are whole numbers too.
                Location source = event.getLocation().getBlock().getLocation();
                // The config value is a percentage; rng runs 0 to 99, so rng <= chance - 1 skips
                // that share of blocks. With 30, values 0 to 29 skip, 30 in 100; with 0 none skip,
                // with 100 all do.
                int instantDestructionChance = Config.getInstantDestructionChance() - 1;
                for (Block block : event.blockList()) {
                    if (ignoreBlocks.contains(block.getType())) continue;
                    int rng = Main.random.nextInt(100);
                    // Skipped blocks remain in the event's list and are destroyed by the server as
                    // usual rather than thrown.
                    if (rng <= instantDestructionChance) continue;
                    // The block at the blast's own position is skipped because its distance of 0
                    // would make the knockback infinite.
                    if (block.getLocation().equals(event.getLocation().getBlock().getLocation())) continue;
                    FallingBlock fallingBlock = block.getWorld().spawnFallingBlock(block.getLocation(), block.getBlockData());
                    fallingBlock.setInvulnerable(true);
                    // Air replaces the original only after its block data has been copied into the
                    // falling block.
                    block.setType(Material.AIR);
                    double distance = source.distance(block.getLocation());
                    // Knockback falls off with distance: power 4 gives 4 for an adjacent block and
                    // 2 for one two blocks away.
                    double knockback = 1 / distance * power;
                    Vector vector = block.getLocation().subtract(source.getX(), source.getY(), source.getZ()).toVector(); // Get a vector from center of explosion to block
                    vector.multiply(knockback); // Multiply by the strength of knockback
                    // Each axis keeps only the sign of the offset and takes the full knockback, so
                    // a diagonal block moves faster overall than one on an axis; a zero X or Z
                    // stays zero.
                    if (vector.getX() < 0.) vector.setX(-1. * knockback);
                    if (vector.getX() > 0.) vector.setX(knockback);
                    if (vector.getY() < 0.) vector.setY(-1. * knockback);
                    if (vector.getY() > 0.) vector.setY(knockback);
                    // A block level with the source gets a small upward push. Example: power 1,
                    // offset (2, 0, 0) gives distance 2, knockback 0.5 and velocity (0.5, 0.1, 0).
                    if (vector.getY() == 0.) vector.setY(0.1);
                    if (vector.getZ() < 0.) vector.setZ(-1. * knockback);
                    if (vector.getZ() > 0.) vector.setZ(knockback);
                    fallingBlock.setVelocity(vector);
                }
            }
        }
    }

    /**
     * Same steps as the entity handler, but with no entity type filter or griefing check, the
     * source taken from the exploded block, and one power for every block explosion.
     */
    @EventHandler
    public void onBlockExplode(BlockExplodeEvent event) {
        if (Config.isEnabled()) {
            if (Config.isExplosionParticlesEnabled()) {
                event.getBlock().getLocation().getWorld().spawnParticle(Particle.SMOKE_NORMAL, event.getBlock().getLocation(), 100, 0, 0, 0, 0.4);
                event.getBlock().getLocation().getWorld().spawnParticle(Particle.CLOUD, event.getBlock().getLocation(), 40, 0, 0, 0, 0.4);
                event.getBlock().getLocation().getWorld().spawnParticle(Particle.CAMPFIRE_SIGNAL_SMOKE, event.getBlock().getLocation(), 100, 0.3, 0.3, 0.3, 0.4);
            }
            if (Config.isPostExplosionSmokeParticlesEnabled()) {
                AreaEffectCloud areaEffectCloud = (AreaEffectCloud) event.getBlock().getLocation().getWorld()
                        .spawnEntity(event.getBlock().getLocation(), EntityType.AREA_EFFECT_CLOUD);
                areaEffectCloud.setDuration(Config.getPostExplosionSmokeParticlesDuration());
                areaEffectCloud.setParticle(Particle.CAMPFIRE_SIGNAL_SMOKE);
                areaEffectCloud.setRadius(1);
            }
            // Block-caused explosions, such as beds or respawn anchors, all share one power value.
            double power = Config.getPower("bedAndRespawnAnchor");
            Location source = event.getBlock().getLocation();
            // Same percentage rule as for entity explosions: the configured value is the share of
            // blocks left to the server.
            int instantDestructionChance = Config.getInstantDestructionChance() - 1;
            for (Block block : event.blockList()) {
                if (ignoreBlocks.contains(block.getType())) continue;
                int rng = Main.random.nextInt(100);
                if (rng <= instantDestructionChance) continue;
                // The exploded block itself is left to the server: its distance is 0.
                if (block.getLocation().equals(source)) continue;
                FallingBlock fallingBlock = block.getWorld().spawnFallingBlock(block.getLocation(), block.getBlockData());
                fallingBlock.setInvulnerable(true);
                block.setType(Material.AIR);
                double distance = source.distance(block.getLocation());
                double knockback = 1 / distance * power;
                Vector vector = block.getLocation().subtract(source.getX(), source.getY(), source.getZ()).toVector(); // Get a vector from center of explosion to block
                vector.multiply(knockback); // Multiply by the strength of knockback
                if (vector.getX() < 0.) vector.setX(-1. * knockback);
                if (vector.getX() > 0.) vector.setX(knockback);
                if (vector.getY() < 0.) vector.setY(-1. * knockback);
                if (vector.getY() > 0.) vector.setY(knockback);
                // As above, level blocks get an upward 0.1 and the other axes become plus or minus
                // the knockback.
                if (vector.getY() == 0.) vector.setY(0.1);
                if (vector.getZ() < 0.) vector.setZ(-1. * knockback);
                if (vector.getZ() > 0.) vector.setZ(knockback);
                fallingBlock.setVelocity(vector);
            }
        }
    }
}
