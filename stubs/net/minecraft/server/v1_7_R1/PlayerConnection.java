// Stand-in for the Minecraft 1.7.2 server's PlayerConnection: what the server does with a client's command.
package net.minecraft.server.v1_7_R1;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerRespawnEvent;

public class PlayerConnection {
	private final Player player;

	public PlayerConnection(Player player) {
		this.player = player;
	}

	// The respawn button: a dead player comes back where the respawn event says.
	public void a(PacketPlayInClientCommand packet) {
		if (packet.command == EnumClientCommand.PERFORM_RESPAWN && player.dead) {
			PlayerRespawnEvent event = new PlayerRespawnEvent(player, player.getWorld().getSpawnLocation());
			Bukkit.getServer().getPluginManager().callEvent(event);
			player.dead = false;
			player.teleport(event.getRespawnLocation());
			Bukkit.getServer().out.println("* " + player.getName() + " respawned at " + event.getRespawnLocation());
		}
	}
}
