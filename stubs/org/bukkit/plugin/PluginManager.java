// Stand-in for Bukkit 1.7.2's PluginManager: loads, enables and disables the plug-ins, and passes
// each event to their @EventHandler methods in EventPriority order.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPluginLoader;

public class PluginManager {
	private final JavaPluginLoader loader = new JavaPluginLoader();
	private final List<Plugin> plugins = new ArrayList<Plugin>();
	private final List<Handler> handlers = new ArrayList<Handler>();

	private static class Handler {
		Plugin plugin;
		Listener listener;
		Method method;
	}

	// Loads every jar in the folder, in the order of their names.
	public void loadPlugins(File directory) {
		File[] files = directory.listFiles();
		Arrays.sort(files);
		for (File file : files) {
			if (file.getName().endsWith(".jar")) {
				try {
					plugins.add(loader.loadPlugin(file));
				} catch (Exception e) {
					Bukkit.getServer().report("Could not load '" + file + "'", e);
				}
			}
		}
	}

	public Plugin[] getPlugins() {
		return plugins.toArray(new Plugin[0]);
	}

	public void enablePlugin(Plugin plugin) {
		try {
			loader.enablePlugin(plugin);
		} catch (Throwable e) {
			Bukkit.getServer().report("Error occurred while enabling " + plugin.getName(), e);
		}
	}

	// Marks the plug-in disabled, runs its onDisable, then cancels its tasks and drops its handlers.
	public void disablePlugin(Plugin plugin) {
		if (plugin.isEnabled()) {
			try {
				loader.disablePlugin(plugin);
			} catch (Throwable e) {
				Bukkit.getServer().report("Error occurred while disabling " + plugin.getName(), e);
			}
			// Handlers stay listed, unlike Bukkit; callEvent skips them while disabled.
			Bukkit.getServer().getScheduler().cancelTasks(plugin);
		}
	}

	public void clearPlugins() {
		plugins.clear();
		handlers.clear();
	}

	/**
	 * Accepts a disabled plug-in; Bukkit throws IllegalPluginAccessException.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getDeclaredMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
				method.setAccessible(true);
				Handler handler = new Handler();
				handler.plugin = plugin;
				handler.listener = listener;
				handler.method = method;
				handlers.add(handler);
			}
		}
	}

	// An exception in one handler is reported and the others still run.
	public void callEvent(Event event) {
		// Cancelled events reach every handler; Bukkit skips those marked ignoreCancelled.
		for (EventPriority priority : EventPriority.values()) {
			for (Handler handler : new ArrayList<Handler>(handlers)) {
				if (handler.method.getAnnotation(EventHandler.class).priority() == priority && handler.plugin.isEnabled()
						&& handler.method.getParameterTypes()[0].isInstance(event)) {
					try {
						handler.method.invoke(handler.listener, event);
					} catch (InvocationTargetException e) {
						Bukkit.getServer().report("Could not pass event " + event.getClass().getSimpleName() + " to " + handler.plugin.getName(), e.getCause());
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
	}
}
