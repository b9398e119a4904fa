// Stand-in for TagAPI: asks the plug-ins for a player's name tag whenever he comes into another's
// view, and keeps the tag that each viewer sees.
package org.kitteh.tag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class TagAPI {
	// The tag that the first player sees for the second, for each pair that see each other.
	public static final Map<List<Player>, String> tags = new HashMap<List<Player>, String>();

	// Shows the player's tag anew to everyone who sees him now.
	public static void refreshPlayer(Player player) {
		for (List<Player> pair : new ArrayList<List<Player>>(tags.keySet())) {
			if (pair.get(1) == player) {
				show(pair.get(0), player);
			}
		}
	}

	public static void show(Player viewer, Player named) {
		PlayerReceiveNameTagEvent event = new PlayerReceiveNameTagEvent(viewer, named);
		Bukkit.getServer().getPluginManager().callEvent(event);
		tags.put(Arrays.asList(viewer, named), event.getTag());
	}
}
