// Stand-in for Bukkit 1.7.2's Entity: where it is, how it moves, and who rides it.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
	private final int id = ++Bukkit.getServer().lastEntityId;
	private Location location;
	private Vector velocity = new Vector(0, 0, 0);
	private Entity passenger;
	private Entity vehicle;

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Vector getVelocity() {
		return velocity;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	/**
	 * This always moves the entity, returns true and fires no PlayerTeleportEvent, unlike
	 * CraftBukkit.
	 */
	public boolean teleport(Location location) {
		this.location = location;
		return true;
	}

	public int getEntityId() {
		return id;
	}

	public void remove() {
		getWorld().entities.remove(this);
	}

	public EntityType getType() {
		for (EntityType type : EntityType.values()) {
			if (type.getEntityClass().isInstance(this)) {
				return type;
			}
		}
		return null;
	}

	public Entity getPassenger() {
		return passenger;
	}

	// Seats the entity on this one, throwing off this one's passenger and taking it off its own vehicle.
	public boolean setPassenger(Entity passenger) {
		if (passenger == this) {
			return false;
		}
		eject();
		passenger.leaveVehicle();
		passenger.vehicle = this;
		this.passenger = passenger;
		return true;
	}

	public boolean eject() {
		if (passenger == null) {
			return false;
		}
		passenger.vehicle = null;
		passenger = null;
		return true;
	}

	public boolean leaveVehicle() {
		return vehicle != null && vehicle.eject();
	}

	public Entity getVehicle() {
		return vehicle;
	}
}
