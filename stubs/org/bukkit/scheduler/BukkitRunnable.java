// Stand-in for Bukkit 1.7.2's BukkitRunnable: only a runnable scheduled through its own methods
// knows its task and can cancel it.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	private BukkitTask task;

	public synchronized void cancel() {
		if (task == null) {
			throw new IllegalStateException("Not scheduled yet");
		}
		Bukkit.getScheduler().cancelTask(task.id);
	}

	/**
	 * Unlike Bukkit, a second scheduling is not refused.
	 */
	public synchronized BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
		task = Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period);
		return task;
	}

	// The stand-in's clock runs asynchronous tasks too.
	public synchronized BukkitTask runTaskTimerAsynchronously(Plugin plugin, long delay, long period) {
		return runTaskTimer(plugin, delay, period);
	}
}
