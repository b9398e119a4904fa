// Stand-in for Bukkit 1.7.2's OfflinePlayer: a name, as the sidebar's lines use it.
package org.bukkit;

public interface OfflinePlayer {
	public String getName();
}
