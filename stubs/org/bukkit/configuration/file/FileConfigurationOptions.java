// Stand-in for Bukkit 1.7.2's FileConfigurationOptions: copying the defaults writes them in at once.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
	private final FileConfiguration config;

	FileConfigurationOptions(FileConfiguration config) {
		this.config = config;
	}

	/**
	 * False does nothing here, where Bukkit turns the copying off.
	 */
	public FileConfigurationOptions copyDefaults(boolean value) {
		if (value) {
			config.copyDefaults();
		}
		return this;
	}
}
