// Stand-in for Bukkit 1.7.2's World: the entities in it, and its sounds and effects printed as they happen.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class World {
	private final String name;
	public final List<Entity> entities = new ArrayList<Entity>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * A fixed 0 64 0 here, unlike Bukkit, where each world keeps its own spawn point that
	 * setSpawnLocation can move.
	 */
	public Location getSpawnLocation() {
		return new Location(this, 0, 64, 0);
	}

	public List<Entity> getEntities() {
		return new ArrayList<Entity>(entities);
	}

	public Entity spawnEntity(Location loc, EntityType type) {
		try {
			Entity entity = type.getEntityClass().getDeclaredConstructor().newInstance();
			entity.teleport(loc);
			entities.add(entity);
			return entity;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		Bukkit.getServer().out.println("* sound " + sound + " at " + location);
	}

	public <T> void playEffect(Location location, Effect effect, T data) {
		Bukkit.getServer().out.println("* effect " + effect + " " + data + " at " + location);
	}
}
