// Stand-in for Bukkit 1.7.2's EventPriority: handlers run in the order of these constants.
package org.bukkit.event;

public enum EventPriority {
	NORMAL, HIGHEST
}
