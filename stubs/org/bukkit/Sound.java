// Stand-in for Bukkit 1.7.2's Sound: the one sound the lobby plays.
package org.bukkit;

public enum Sound {
	FIZZ
}
