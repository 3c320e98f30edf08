// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor {
    GREEN, RED;

    @Override
    public String toString() {
        // Gives ANSI escapes, unlike Bukkit, which gives a § colour code.
        return this == GREEN ? "\u001B[32m" : "\u001B[31m";
    }
}
