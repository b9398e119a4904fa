// Stand-in for BarAPI: keeps the text of each player's bar.
package me.confuser.barapi;

import java.util.Map;
import java.util.WeakHashMap;

import org.bukkit.entity.Player;

public class BarAPI {
	public static final Map<Player, String> messages = new WeakHashMap<Player, String>();

	/**
	 * The percent is dropped here; BarAPI uses it for the bar's fill.
	 */
	public static void setMessage(Player player, String message, float percent) {
		messages.put(player, message);
	}
}
