// Stand-in for Bukkit 1.7.2's PlayerInventory: 36 slots, the first 9 the hotbar, one of them held.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
	private int heldItemSlot;

	public PlayerInventory() {
		super(null, 36, "container.inventory");
	}

	// Air, as on the server, where the held slot is empty.
	public ItemStack getItemInHand() {
		ItemStack item = getItem(heldItemSlot);
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	public void setItemInHand(ItemStack stack) {
		setItem(heldItemSlot, stack);
	}

	public int getHeldItemSlot() {
		return heldItemSlot;
	}

	public void setHeldItemSlot(int slot) {
		heldItemSlot = slot;
	}
}
