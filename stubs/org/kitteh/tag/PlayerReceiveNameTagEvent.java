// Stand-in for TagAPI's PlayerReceiveNameTagEvent: the tag that the viewer (getPlayer) is shown for the named player.
package org.kitteh.tag;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class PlayerReceiveNameTagEvent extends PlayerEvent {
	private final Player named;
	private String tag;

	public PlayerReceiveNameTagEvent(Player who, Player named) {
		super(who);
		this.named = named;
		tag = named.getName();
	}

	public Player getNamedPlayer() {
		return named;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
}
