package nl.dalmerel.breaze;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/**
 * The join menus that the snowmen open. Slot 0 holds the game's item; a click on it sends the
 * player to that game's server.
 */
public class ServerMenus implements Listener {

	public static ItemStack kitpvp(){
		return Main.instance.kitpvp();
	}

	public static ItemStack sheepshear(){
		return Main.instance.sheepshear();
	}

	public static ItemStack factions(){
		return Main.instance.factions();
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent e){
		Player p =(Player) e.getWhoClicked();
		String server = null;
		// The titles as Main creates the menus.
		if(e.getInventory().getName().equalsIgnoreCase(ChatColor.GRAY + "Play KitPvp")){
			server = "kitpvp";
		}else if(e.getInventory().getName().equalsIgnoreCase(ChatColor.GRAY + "Play SheepShear")){
			server = "sheepshear";
		}else if(e.getInventory().getName().equalsIgnoreCase(ChatColor.GRAY + "Play Facitons")){
			server = "factions";
		}
		if(server != null){
			// Raw slot 0 is the menu's first slot. The player's own inventory sits below it with
			// higher raw slots, so clicks there never send him anywhere.
			if(e.getRawSlot() == 0){
				p.sendMessage(ChatColor.GREEN+"Joining "+server+"...");
				Main.instance.teleportServer(p, server);
			}
			// Every click in a join menu is cancelled and closes the menu, whether or not it hit
			// the item, so nothing can be taken out.
			e.setCancelled(true);
			p.closeInventory();
		}
	}
}
