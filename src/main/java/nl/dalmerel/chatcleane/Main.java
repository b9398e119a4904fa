/*
 * Clears chat windows for an in-game command by sending blank lines. onCommand turns away
 * non-player senders, then branches on the argument count and value. No argument shows help, the
 * exact name of an online player clears that player's screen, "me" clears the sender's, and "all"
 * clears everyone's. Each branch checks its own permission before acting.
 */
package nl.dalmerel.chatcleane;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	@Override
	public void onEnable() {
		System.out.print("[ChatCleane] is enabled!");
	}

	@Override
	public void onDisable() {
		System.out.print("[ChatCleane] is disabled!");
	}

	/**
	 * Returning true tells Bukkit the command was handled, while the false returns on denied
	 * permission or unmatched input let Bukkit reply with the command's usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {
		// Non-player senders such as the console stop here because the code below casts the sender
		// to Player and uses its permissions and display name.
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED
					+ "This plugin is for players only!");
			return true;
		}

		Player s = (Player) sender;

		// Only the "cc" label is handled; any other label, and any call with two or more
		// arguments, falls through to the final false.
		if (commandLabel.equalsIgnoreCase("cc")) {

			if (args.length == 0) {
				if (s.hasPermission("cc.help")) {
					s.sendMessage("[" + ChatColor.GREEN + "ChatCleane"
							+ ChatColor.WHITE + "] ");
					s.sendMessage(ChatColor.GREEN + "/cc me" + ChatColor.WHITE
							+ " - Clears your own chat.");
					s.sendMessage(ChatColor.GREEN + "/cc all"
							+ ChatColor.WHITE + " - Clears everyone chat.");
					s.sendMessage(ChatColor.GREEN + "/cc <playername>"
							+ ChatColor.WHITE + " - Clears the player's chat.");
					s.sendMessage(ChatColor.DARK_GRAY
							+ "___________________________________________________");
					return true;
				} else {
					s.sendMessage("[" + ChatColor.GREEN + "ChatCleane"
							+ ChatColor.WHITE + "]"
							+ ChatColor.RED
							+ " You do not have the right permissions.");
					return false;
				}
			} else if (args.length == 1) {
				// The online-player test runs before the "me" and "all" checks, so if a player
				// named exactly "me" or "all" is online, that player's chat is cleared instead.
				if (Bukkit.getPlayerExact(args[0]) != null) {
					if (s.hasPermission("cc.player")) {
						Player target = Bukkit.getServer()
								.getPlayer(args[0]);

						if (target == null) {
							s.sendMessage("[" + ChatColor.GREEN + "ChatCleane"
									+ ChatColor.WHITE + "]" + ChatColor.RED
									+ " Couldn't find " + args[0] + ".");
							return true;
						}

						// Thirty empty messages push earlier lines out of the visible chat area,
						// which is what clears it.
						for (int i = 0; i < 30; i++) {
							target.sendMessage("");
						}
						sender.sendMessage("["
								+ ChatColor.GREEN
								+ "ChatCleane"
								+ ChatColor.WHITE
								+ "]"
								+ ChatColor.GREEN
								+ "  You've cleared the chat of "
								+ target.getDisplayName());
						target.sendMessage("[" + ChatColor.GREEN
								+ "ChatCleane" + ChatColor.WHITE + "]"
								+ ChatColor.GREEN
								+ " You're chat has been cleaned by: "
								+ s.getDisplayName());
						target.sendMessage(ChatColor.DARK_GRAY
								+ "___________________________________________________");
						return true;
					} else {
						s.sendMessage("[" + ChatColor.GREEN + "ChatCleane"
								+ ChatColor.WHITE + "]" + ChatColor.RED
								+ " You do not have the right permissions.");
						return false;
					}
				} else if (args.length == 1 && args[0].equalsIgnoreCase("me")) {
					if (s.hasPermission("cc.me")) {
						for (int i = 0; i < 30; i++) {
							s.sendMessage("");
						}
						s.sendMessage("[" + ChatColor.GREEN + "ChatCleane"
								+ ChatColor.WHITE + "]" + ChatColor.GREEN
								+ " Chat has been cleaned!");
						s.sendMessage(ChatColor.DARK_GRAY
								+ "___________________________________________________");
						return true;
					} else {
						s.sendMessage("[" + ChatColor.GREEN + "ChatCleane"
								+ ChatColor.WHITE + "]" + ChatColor.RED
								+ " You do not have the right permissions.");
						return false;
					}
				} else if (args.length == 1 && args[0].equalsIgnoreCase("all")) {
					if (s.hasPermission("cc.all")) {
						// broadcastMessage reaches every online player, so each one gets the
						// thirty blank lines followed by a notice naming who cleared the chat.
						for (int i = 0; i < 30; i++) {
							Bukkit.broadcastMessage("");
						}
						Bukkit.broadcastMessage("[" + ChatColor.GREEN
								+ "ChatCleane" + ChatColor.WHITE + "]"
								+ ChatColor.GREEN + " Chat has been cleaned by: "
								+ s.getDisplayName());
						Bukkit.broadcastMessage(ChatColor.DARK_GRAY
								+ "___________________________________________________");
						return true;
					} else {
						s.sendMessage("[" + ChatColor.GREEN + "ChatCleane"
								+ ChatColor.WHITE + "]" + ChatColor.RED
								+ " You do not have the right permissions.");
						return false;
					}
				}
			}
		}
		return false;
	}
}
