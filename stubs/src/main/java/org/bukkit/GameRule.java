// Bukkit API stand-in.
package org.bukkit;

public final class GameRule<T> {
    public static final GameRule<Boolean> MOB_GRIEFING = new GameRule<>();
}
