// Stand-in for Bukkit 1.7.2's InventoryHolder.
package org.bukkit.inventory;

public interface InventoryHolder {
	public Inventory getInventory();
}
