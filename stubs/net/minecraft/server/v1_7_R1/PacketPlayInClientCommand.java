// Stand-in for the Minecraft 1.7.2 packet that carries a client's command.
package net.minecraft.server.v1_7_R1;

public class PacketPlayInClientCommand {
	final EnumClientCommand command;

	public PacketPlayInClientCommand(EnumClientCommand command) {
		this.command = command;
	}
}
