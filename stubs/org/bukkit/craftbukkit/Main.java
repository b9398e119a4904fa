// Stand-in for the CraftBukkit 1.7.2 server's start: enables the plug-in jars in <folder>/plugins,
// then reads one player action a line (the README lists them) and prints at once what reaches
// each player, until "stop" or the end of input.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import me.confuser.barapi.BarAPI;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.craftbukkit.v1_7_R1.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.kitteh.tag.TagAPI;

public class Main {
	/**
	 * Takes a world name as its required first argument and an optional server folder (default
	 * target/server), then plays actions from standard input; CraftBukkit's main instead parses
	 * command-line options and starts the real server.
	 */
	public static void main(String[] args) throws IOException {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		System.setOut(out);
		run(args[0], new File(args.length > 1 ? args[1] : "target/server"), new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)), out);
	}

	/**
	 * CraftBukkit has no such method: it reads lines until "stop" or end of input, skips blank
	 * lines and lines starting with #, and prints any RuntimeException from an action instead of
	 * stopping.
	 */
	public static void run(String world, File folder, BufferedReader in, PrintStream out) throws IOException {
		Server server = new Server(world, folder, out);
		Bukkit.setServer(server);
		server.enablePlugins();
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			if (!line.trim().isEmpty() && !line.startsWith("#")) {
				try {
					perform(server, line.trim().split(" +"), line);
				} catch (RuntimeException e) {
					out.println("* cannot do '" + line + "': " + e);
				}
			}
		}
		server.disablePlugins();
		out.println("* stopped");
	}

	/**
	 * Splits on runs of spaces, so a[0] is the action and a[1] is usually a player name; "cmd"
	 * takes its command from the raw line after the first slash.
	 */
	private static void perform(Server server, String[] a, String line) {
		switch (a[0]) {
		case "join":
			Player joined = new CraftPlayer(a[1], a.length > 2 && a[2].equals("op"));
			joined.teleport(server.world.getSpawnLocation());
			server.world.entities.add(joined);
			server.players.add(joined);
			server.getPluginManager().callEvent(new PlayerJoinEvent(joined));
			// The server sends a new player to the others, and them to him, once the join's handlers have run.
			for (Player other : server.getOnlinePlayers()) {
				if (other != joined) {
					TagAPI.show(other, joined);
					TagAPI.show(joined, other);
				}
			}
			break;
		case "quit":
			Player quitter = player(server, a[1]);
			server.getPluginManager().callEvent(new PlayerQuitEvent(quitter));
			quitter.leaveVehicle();
			quitter.eject();
			server.players.remove(quitter);
			server.world.entities.remove(quitter);
			for (Iterator<List<Player>> pairs = TagAPI.tags.keySet().iterator(); pairs.hasNext();) {
				if (pairs.next().contains(quitter)) {
					pairs.remove();
				}
			}
			break;
		case "grant":
			player(server, a[1]).permissions.add(a[2]);
			break;
		case "cmd":
			server.dispatchCommand(a[1].equals("console") ? server.console : player(server, a[1]), line.substring(line.indexOf('/') + 1).trim());
			break;
		case "hold":
			player(server, a[1]).getInventory().setHeldItemSlot(Integer.parseInt(a[2]));
			break;
		case "use":
			Player user = player(server, a[1]);
			fire(server, new PlayerInteractEvent(user, Action.RIGHT_CLICK_AIR, user.getInventory().getItem(user.getInventory().getHeldItemSlot())));
			break;
		case "click":
			Player clicker = player(server, a[1]);
			InventoryView view = clicker.getOpenInventory() != null ? clicker.getOpenInventory() : new InventoryView(clicker.getInventory(), clicker);
			InventoryClickEvent click = new InventoryClickEvent(view, Integer.parseInt(a[2]));
			if (!fire(server, click)) {
				(click.getRawSlot() < view.getTopInventory().getSize() ? view.getTopInventory() : clicker.getInventory()).setItem(click.getSlot(), null);
			}
			break;
		case "close":
			player(server, a[1]).closeInventory();
			break;
		case "rightclick":
			fire(server, new PlayerInteractEntityEvent(player(server, a[1]), entity(server, a[2])));
			break;
		case "move":
			Entity mover = entity(server, a[1]);
			Location from = mover.getLocation();
			Location to = location(server, a, 2);
			mover.teleport(to);
			// A handler that teleports the player himself decides where he stays.
			if (mover instanceof Player && fire(server, new PlayerMoveEvent((Player) mover, to)) && mover.getLocation() == to) {
				mover.teleport(from);
			}
			break;
		case "die":
			Player dying = player(server, a[1]);
			dying.dead = true;
			List<ItemStack> drops = new ArrayList<ItemStack>();
			for (int i = 0; i < dying.getInventory().getSize(); i++) {
				if (dying.getInventory().getItem(i) != null) {
					drops.add(dying.getInventory().getItem(i));
				}
			}
			dying.getInventory().clear();
			PlayerDeathEvent death = new PlayerDeathEvent(dying, drops);
			server.getPluginManager().callEvent(death);
			server.out.println("* " + dying.getName() + " died, dropping " + death.getDrops());
			break;
		case "drop":
			Player dropper = player(server, a[1]);
			if (!fire(server, new PlayerDropItemEvent(dropper))) {
				dropper.setItemInHand(null);
			}
			break;
		case "break":
			fire(server, new BlockBreakEvent(player(server, a[1])));
			break;
		case "place":
			fire(server, new BlockPlaceEvent(player(server, a[1])));
			break;
		case "hunger":
			player(server, a[1]);
			fire(server, new FoodLevelChangeEvent());
			break;
		case "damage":
			Entity target = entity(server, a[1]);
			fire(server, a.length > 3 ? new EntityDamageByEntityEvent(entity(server, a[3]), target) : new EntityDamageEvent(target));
			break;
		case "rain":
			fire(server, new WeatherChangeEvent(true));
			break;
		case "spawn":
			server.out.println("* spawned " + server.world.spawnEntity(location(server, a, 2), EntityType.valueOf(a[1].toUpperCase())).getEntityId());
			break;
		case "entities":
			for (Entity entity : server.world.entities) {
				server.out.println("* " + entity.getEntityId() + " " + entity.getType() + " " + name(entity) + " at " + entity.getLocation());
			}
			break;
		case "state":
			state(server, player(server, a[1]));
			break;
		case "wait":
			for (int i = Integer.parseInt(a[1]); i > 0; i--) {
				server.getScheduler().mainThreadHeartbeat();
			}
			break;
		case "tasks":
			server.out.println("* " + server.getScheduler().getPendingTasks().size() + " tasks scheduled");
			break;
		case "reload":
			server.reload();
			break;
		default:
			throw new IllegalArgumentException("no such action");
		}
	}

	// Calls the event and says whether a plug-in cancelled it.
	private static <E extends Event & Cancellable> boolean fire(Server server, E event) {
		server.getPluginManager().callEvent(event);
		server.out.println("* " + event.getClass().getSimpleName() + (event.isCancelled() ? " cancelled" : " not cancelled"));
		return event.isCancelled();
	}

	private static Player player(Server server, String name) {
		Player player = server.getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException("no player " + name + " online");
		}
		return player;
	}

	// A player by name, or any entity by id.
	private static Entity entity(Server server, String nameOrId) {
		for (Entity entity : server.world.entities) {
			if (nameOrId.equals(String.valueOf(entity.getEntityId())) || entity instanceof Player && ((Player) entity).getName().equalsIgnoreCase(nameOrId)) {
				return entity;
			}
		}
		throw new IllegalArgumentException("no entity " + nameOrId);
	}

	private static Location location(Server server, String[] a, int i) {
		return new Location(server.world, Double.parseDouble(a[i]), Double.parseDouble(a[i + 1]), Double.parseDouble(a[i + 2]),
				a.length > i + 3 ? Float.parseFloat(a[i + 3]) : 0, a.length > i + 4 ? Float.parseFloat(a[i + 4]) : 0);
	}

	private static String name(Entity entity) {
		if (entity instanceof Player) {
			return ((Player) entity).getName();
		}
		return entity == null ? "none" : ((LivingEntity) entity).getCustomName();
	}

	private static void state(Server server, Player player) {
		String who = "* " + player.getName() + " ";
		PrintStream out = server.out;
		out.println(who + "at " + player.getLocation() + (player.dead ? ", dead" : ", alive"));
		out.println(who + "holds slot " + player.getInventory().getHeldItemSlot());
		for (int i = 0; i < 9; i++) {
			if (player.getInventory().getItem(i) != null) {
				out.println(who + "hotbar " + i + ": " + player.getInventory().getItem(i));
			}
		}
		Inventory open = player.getOpenInventory() == null ? null : player.getOpenInventory().getTopInventory();
		out.println(who + "open inventory: " + (open == null ? "none" : open.getName()));
		for (int i = 0; open != null && i < open.getSize(); i++) {
			if (open.getItem(i) != null) {
				out.println(who + "open " + i + ": " + open.getItem(i));
			}
		}
		out.println(who + "effects: " + player.effects.values());
		out.println(who + "passenger: " + name(player.getPassenger()) + ", vehicle: " + name(player.getVehicle()));
		out.println(who + "velocity: " + player.getVelocity());
		TreeSet<String> hidden = new TreeSet<String>();
		for (Player other : player.hidden) {
			hidden.add(other.getName());
		}
		out.println(who + "cannot see: " + hidden);
		out.println(who + "list name: " + player.listName);
		for (Player viewer : server.players) {
			if (TagAPI.tags.containsKey(Arrays.asList(viewer, player))) {
				out.println(who + "tag seen by " + viewer.getName() + ": " + TagAPI.tags.get(Arrays.asList(viewer, player)));
			}
		}
		out.println(who + "bar: " + BarAPI.messages.get(player));
		Objective sidebar = player.getScoreboard() == null ? null : player.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
		if (sidebar != null) {
			out.println(who + "sidebar: " + sidebar.getDisplayName());
			TreeMap<Integer, String> lines = new TreeMap<Integer, String>(Collections.reverseOrder());
			for (Map.Entry<String, Integer> score : sidebar.scores.entrySet()) {
				lines.put(score.getValue(), score.getKey());
			}
			for (Map.Entry<Integer, String> line : lines.entrySet()) {
				out.println(who + "sidebar " + line.getKey() + ": " + line.getValue());
			}
		}
	}
}
