// Stand-in for Bukkit 1.7.2's Effect: the effects the lobby's particles play.
package org.bukkit;

public enum Effect {
	SMOKE, STEP_SOUND, POTION_BREAK, MOBSPAWNER_FLAMES
}
