// Stand-in for Bukkit 1.7.2's InventoryClickEvent, with InventoryInteractEvent's members.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.InventoryView;

public class InventoryClickEvent extends InventoryEvent implements Cancellable {
	private final int rawSlot;
	private final int slot;
	private boolean cancelled;

	// Raw slots count on past the top inventory into the player's own: his 27 storage slots
	// (9-35), then his hotbar (0-8).
	public InventoryClickEvent(InventoryView view, int rawSlot) {
		super(view);
		this.rawSlot = rawSlot;
		int top = view.getTopInventory().getSize();
		slot = rawSlot < top ? rawSlot : rawSlot - top < 27 ? rawSlot - top + 9 : rawSlot - top - 27;
	}

	public int getRawSlot() {
		return rawSlot;
	}

	// The slot in the inventory that was clicked.
	public int getSlot() {
		return slot;
	}

	public HumanEntity getWhoClicked() {
		return transaction.getPlayer();
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
