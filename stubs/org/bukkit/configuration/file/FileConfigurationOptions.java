// Stand-in for Bukkit 1.7.2's FileConfigurationOptions: there are no defaults to copy.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
	public FileConfigurationOptions copyDefaults(boolean value) {
		return this;
	}
}
