// Stand-in for Bukkit 1.7.2's CommandSender, with Permissible's and ServerOperator's members that the plug-ins call.
package org.bukkit.command;

public interface CommandSender {
	public void sendMessage(String message);

	public boolean hasPermission(String name);

	public boolean isOp();

	public String getName();
}
