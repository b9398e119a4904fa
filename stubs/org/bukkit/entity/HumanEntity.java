// Stand-in for Bukkit 1.7.2's HumanEntity: a name, an inventory with a held slot, and the inventory open on top of it.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class HumanEntity extends LivingEntity implements InventoryHolder {
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private InventoryView openInventory;

	public HumanEntity(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	// The inventory open on top of his own, or null.
	public InventoryView getOpenInventory() {
		// Bukkit never gives null here, only the view of his own inventory.
		return openInventory;
	}

	public InventoryView openInventory(Inventory inventory) {
		closeInventory();
		return openInventory = new InventoryView(inventory, this);
	}

	public void closeInventory() {
		InventoryView closed = openInventory;
		openInventory = null;
		if (closed != null) {
			Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(closed));
		}
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public void setItemInHand(ItemStack item) {
		inventory.setItemInHand(item);
	}
}
