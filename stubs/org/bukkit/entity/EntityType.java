// Stand-in for Bukkit 1.7.2's EntityType: the kinds of entity in the lobby.
package org.bukkit.entity;

public enum EntityType {
	PLAYER(Player.class), ZOMBIE(Zombie.class), SNOWMAN(Snowman.class), IRON_GOLEM(IronGolem.class), VILLAGER(Villager.class);

	private final Class<? extends Entity> entityClass;

	private EntityType(Class<? extends Entity> entityClass) {
		this.entityClass = entityClass;
	}

	public Class<? extends Entity> getEntityClass() {
		return entityClass;
	}
}
