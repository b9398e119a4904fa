// Stand-in for Bukkit 1.7.2's Villager.
package org.bukkit.entity;

public class Villager extends LivingEntity {
	private Profession profession;

	public void setProfession(Profession profession) {
		this.profession = profession;
	}

	public enum Profession {
		/**
		 * Bukkit's enum also has FARMER, PRIEST, BLACKSMITH and BUTCHER.
		 */
		LIBRARIAN
	}
}
