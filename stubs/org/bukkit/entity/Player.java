// Stand-in for Bukkit 1.7.2's Player: his messages printed as "[name] text", his permissions,
// whom he cannot see, his list name, sidebar and plug-in messages.
package org.bukkit.entity;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.scoreboard.Scoreboard;
import org.kitteh.tag.TagAPI;

public class Player extends HumanEntity implements CommandSender, OfflinePlayer {
	private final boolean op;
	public final Set<String> permissions = new HashSet<String>();
	public final Set<Player> hidden = new HashSet<Player>();
	public String listName;
	private Scoreboard scoreboard;
	public boolean dead;

	public Player(String name, boolean op) {
		super(name);
		this.op = op;
		listName = name;
	}

	// Whether a player of this name is online, as CraftPlayer asks.
	public boolean isOnline() {
		return Bukkit.getServer().getPlayer(getName()) != null;
	}

	public String getDisplayName() {
		return getName();
	}

	public void setPlayerListName(String name) {
		listName = name;
	}

	public void hidePlayer(Player player) {
		if (player != this && hidden.add(player)) {
			TagAPI.tags.remove(Arrays.asList(this, player));
		}
	}

	// Sends the player to this one again, which shows his name tag anew.
	public void showPlayer(Player player) {
		if (hidden.remove(player)) {
			TagAPI.show(this, player);
		}
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	/**
	 * This stub does nothing, where Bukkit resends the inventory to the client.
	 */
	@Deprecated
	public void updateInventory() {
	}

	// Shows the message as its proxy reads it: a BungeeCord subchannel and its argument.
	public void sendPluginMessage(Plugin source, String channel, byte[] message) {
		if (!Bukkit.getMessenger().isOutgoingChannelRegistered(source, channel)) {
			throw new IllegalArgumentException("Plugin " + source.getName() + " has not registered outgoing channel " + channel);
		}
		String text;
		try {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
			text = in.readUTF() + " " + in.readUTF();
		} catch (IOException e) {
			text = message.length + " bytes";
		}
		Bukkit.getServer().out.println("* " + getName() + " -> " + channel + ": " + text);
	}

	/**
	 * An op holds every permission here; in Bukkit he lacks one whose default is false.
	 */
	public boolean hasPermission(String name) {
		return op || permissions.contains(name) || Bukkit.getServer().defaultPermissions.contains(name);
	}

	public boolean isOp() {
		return op;
	}

	public void sendMessage(String message) {
		Bukkit.getServer().out.println("[" + getName() + "] " + message);
	}
}
