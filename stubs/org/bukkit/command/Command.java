// Stand-in for Bukkit 1.7.2's Command: a command that a plugin.yml declares.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public class Command {
	private final String usage;
	public final Plugin plugin;

	public Command(String usage, Plugin plugin) {
		this.usage = usage;
		this.plugin = plugin;
	}

	public String getUsage() {
		return usage;
	}
}
