// Stand-in for Bukkit 1.7.2's Listener.
package org.bukkit.event;

public interface Listener {
}
