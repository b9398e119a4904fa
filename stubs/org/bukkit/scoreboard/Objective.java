// Stand-in for Bukkit 1.7.2's Objective: a title and a score for each line.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.OfflinePlayer;

public class Objective {
	public DisplaySlot displaySlot;
	private String displayName;
	public final Map<String, Integer> scores = new LinkedHashMap<String, Integer>();

	public void setDisplaySlot(DisplaySlot slot) {
		displaySlot = slot;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public Score getScore(OfflinePlayer player) {
		return new Score(this, player.getName());
	}
}
