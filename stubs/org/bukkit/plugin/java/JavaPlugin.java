// Stand-in for Bukkit 1.7.2's JavaPlugin: a plug-in's enabled state and its config.yml in plugins/<name>/,
// with the defaults from the jar's own.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	String name;
	File dataFolder;
	private boolean enabled;
	private FileConfiguration config;

	public final Server getServer() {
		return Bukkit.getServer();
	}

	public final String getName() {
		return name;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	// Marks the plug-in first, then runs its onEnable or onDisable.
	final void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled) {
				onEnable();
			} else {
				onDisable();
			}
		}
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	// The config.yml in the jar, if there is one, gives the defaults.
	public void reloadConfig() {
		config = new FileConfiguration();
		config.load(new File(dataFolder, "config.yml"));
		URL defaults = ((URLClassLoader) getClass().getClassLoader()).findResource("config.yml");
		if (defaults != null) {
			FileConfiguration defaultConfig = new FileConfiguration();
			try (InputStream in = defaults.openStream()) {
				defaultConfig.load(in);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			config.setDefaults(defaultConfig);
		}
	}

	public void saveConfig() {
		getConfig().save(new File(dataFolder, "config.yml"));
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
