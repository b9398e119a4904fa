// Stand-in for the Minecraft 1.7.2 server's EntityPlayer: a player's connection.
package net.minecraft.server.v1_7_R1;

import org.bukkit.entity.Player;

public class EntityPlayer {
	public PlayerConnection playerConnection;

	public EntityPlayer(Player player) {
		playerConnection = new PlayerConnection(player);
	}
}
