// Stand-in for the CraftBukkit 1.7.2 server behind Bukkit's Server: one world, the players online,
// the plug-ins in <folder>/plugins with their commands, the scheduler, and one stream that shows
// what reaches anyone.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	public final PrintStream out;
	public final World world;
	private final File folder;
	public final List<Player> players = new ArrayList<Player>();
	public int lastEntityId;
	public final Map<String, Command> commands = new HashMap<String, Command>();
	// Permissions that a plugin.yml gives everyone.
	public final Set<String> defaultPermissions = new HashSet<String>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	public final Messenger messenger = new Messenger();
	public final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			out.println("[console] " + message);
		}
	};

	public Server(String worldName, File folder, PrintStream out) {
		this.out = out;
		this.folder = folder;
		world = new World(worldName);
	}

	public Player[] getOnlinePlayers() {
		return players.toArray(new Player[0]);
	}

	public Player getPlayer(String name) {
		for (Player player : players) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public int broadcastMessage(String message) {
		for (Player player : players) {
			player.sendMessage(message);
		}
		console.sendMessage(message);
		return players.size();
	}

	// Runs a command line (without its slash) as the plug-in that declares it; a false return sends its usage.
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"help\" for help.");
			return false;
		}
		try {
			if (!command.plugin.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
				for (String line : command.getUsage().replace("<command>", words[0]).split("\n")) {
					sender.sendMessage(line);
				}
			}
		} catch (Throwable e) {
			report("Unhandled exception executing command '" + commandLine + "' in plugin " + command.plugin.getName(), e);
			sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
		}
		return true;
	}

	// Loads the jars in <folder>/plugins, then enables each.
	public void enablePlugins() {
		pluginManager.loadPlugins(new File(folder, "plugins"));
		for (Plugin plugin : pluginManager.getPlugins()) {
			pluginManager.enablePlugin(plugin);
		}
	}

	public void disablePlugins() {
		for (Plugin plugin : pluginManager.getPlugins()) {
			pluginManager.disablePlugin(plugin);
		}
	}

	// Disables every plug-in, then loads and enables them anew from their jars.
	public void reload() {
		disablePlugins();
		pluginManager.clearPlugins();
		commands.clear();
		defaultPermissions.clear();
		enablePlugins();
	}

	public void report(String what, Throwable e) {
		out.println("* " + what + ": " + e);
		e.printStackTrace();
	}
}
