// Stand-in for Bukkit 1.7.2's Material: the item and block types the plug-ins name.
package org.bukkit;

public enum Material {
	AIR, NOTE_BLOCK, REDSTONE_BLOCK, FIRE, FURNACE, ICE, DIAMOND_SWORD, BOWL, REDSTONE, PAPER, COMPASS, WATCH,
	INK_SACK, SHEARS, FIREWORK
}
