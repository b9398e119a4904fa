// Stand-in for Bukkit 1.7.2's Plugin.
package org.bukkit.plugin;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public interface Plugin {
	public String getName();

	public boolean isEnabled();

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
