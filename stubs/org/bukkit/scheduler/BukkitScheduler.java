// Stand-in for Bukkit 1.7.2's BukkitScheduler: a tick clock that moves only when told. Sync and
// async tasks alike run on it, in the order they were scheduled; a task scheduled during a tick
// runs from the next one on.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.IllegalPluginAccessException;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final List<BukkitTask> tasks = new ArrayList<BukkitTask>();
	private long currentTick;
	private int lastId;

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return runTaskTimer(plugin, task, delay, -1).id;
	}

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		return runTaskTimer(plugin, task, delay, period).id;
	}

	@Deprecated
	public int scheduleAsyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		return runTaskTimer(plugin, task, delay, period).id;
	}

	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		if (!plugin.isEnabled()) {
			throw new IllegalPluginAccessException("Plugin attempted to register task while disabled");
		}
		BukkitTask scheduled = new BukkitTask(++lastId, plugin, task, currentTick + delay, period);
		tasks.add(scheduled);
		return scheduled;
	}

	public void cancelTask(int taskId) {
		for (BukkitTask task : new ArrayList<BukkitTask>(tasks)) {
			if (task.id == taskId) {
				tasks.remove(task);
			}
		}
	}

	public List<BukkitTask> getPendingTasks() {
		return new ArrayList<BukkitTask>(tasks);
	}

	public void cancelTasks(Plugin plugin) {
		for (BukkitTask task : new ArrayList<BukkitTask>(tasks)) {
			if (task.owner == plugin) {
				tasks.remove(task);
			}
		}
	}

	// Moves the clock one tick and runs the tasks that are due.
	public void mainThreadHeartbeat() {
		currentTick++;
		for (BukkitTask task : new ArrayList<BukkitTask>(tasks)) {
			if (task.nextRun <= currentTick && tasks.contains(task)) {
				// A period of 0 runs once here; Bukkit runs it every tick.
				if (task.period > 0) {
					task.nextRun = currentTick + task.period;
				} else {
					tasks.remove(task);
				}
				try {
					task.task.run();
				} catch (Throwable e) {
					Bukkit.getServer().report("Task #" + task.id + " for " + task.owner.getName() + " generated an exception", e);
				}
			}
		}
	}
}
