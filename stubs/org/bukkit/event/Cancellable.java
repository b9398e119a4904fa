// Stand-in for Bukkit 1.7.2's Cancellable.
package org.bukkit.event;

public interface Cancellable {
	public boolean isCancelled();

	public void setCancelled(boolean cancel);
}
