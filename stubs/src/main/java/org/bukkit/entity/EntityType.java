// Bukkit API stand-in.
package org.bukkit.entity;

public enum EntityType {
    PRIMED_TNT, MINECART_TNT, ENDER_CRYSTAL, CREEPER, WITHER, WITHER_SKULL, FIREBALL, AREA_EFFECT_CLOUD, FALLING_BLOCK
}
