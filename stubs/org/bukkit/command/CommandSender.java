// Stand-in for Bukkit 1.7.2's CommandSender.
package org.bukkit.command;

public interface CommandSender {
	public void sendMessage(String message);
}
