// Stand-in for the Minecraft 1.7.2 client commands.
package net.minecraft.server.v1_7_R1;

public enum EnumClientCommand {
	PERFORM_RESPAWN
}
