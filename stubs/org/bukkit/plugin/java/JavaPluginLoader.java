// Stand-in for Bukkit 1.7.2's JavaPluginLoader: makes a plug-in from its jar and plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Collections;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public class JavaPluginLoader {
	// Reads the jar's plugin.yml (name, main, commands, permissions), registers its commands and the
	// permissions it gives everyone, and makes its main class. The jar's classes are looked up
	// before the server's, so each load gets its own copy of them.
	@SuppressWarnings("unchecked")
	public Plugin loadPlugin(File file) throws Exception {
		// Bukkit's loader asks the server's classes first.
		URLClassLoader classLoader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(name)) {
					Class<?> loaded = findLoadedClass(name);
					try {
						return loaded != null ? loaded : findClass(name);
					} catch (ClassNotFoundException e) {
						return super.loadClass(name, resolve);
					}
				}
			}
		};
		Map<String, Object> description;
		// A jar without plugin.yml throws NullPointerException; Bukkit throws
		// InvalidDescriptionException.
		try (InputStream in = classLoader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) classLoader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.name = (String) description.get("name");
		plugin.dataFolder = new File(file.getParentFile(), plugin.name);
		Map<String, Map<String, Object>> none = Collections.emptyMap();
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) description.getOrDefault("commands", none);
		for (Map.Entry<String, Map<String, Object>> command : commands.entrySet()) {
			Object usage = command.getValue().getOrDefault("usage", "/" + command.getKey());
			Bukkit.getServer().commands.put(command.getKey().toLowerCase(), new Command(usage.toString(), plugin));
		}
		Map<String, Map<String, Object>> permissions = (Map<String, Map<String, Object>>) description.getOrDefault("permissions", none);
		for (Map.Entry<String, Map<String, Object>> permission : permissions.entrySet()) {
			if (Boolean.TRUE.equals(permission.getValue().get("default"))) {
				Bukkit.getServer().defaultPermissions.add(permission.getKey());
			}
		}
		return plugin;
	}

	public void enablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).setEnabled(true);
	}

	public void disablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).setEnabled(false);
	}
}
