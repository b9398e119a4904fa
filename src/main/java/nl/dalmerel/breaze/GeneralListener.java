package nl.dalmerel.breaze;

import java.util.ArrayList;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.weather.WeatherChangeEvent;

public class GeneralListener
  implements Listener
{
  private ArrayList<Player> jumpers;

  public GeneralListener()
  {
    // Constructing this listener always throws Error, so an instance can only exist if this
    // constructor completes.
    throw new Error("Unresolved compilation problems: \n\tThe import net.minecraft.server.v1_7_R1 cannot be resolved\n\tThe import net.minecraft.server.v1_7_R1 cannot be resolved\n\tThe import org.bukkit.craftbukkit.v1_7_R1 cannot be resolved\n\tCraftPlayer cannot be resolved to a type\n\tCraftPlayer cannot be resolved to a type\n\tPacketPlayInClientCommand cannot be resolved to a type\n\tEnumClientCommand cannot be resolved to a variable\n");
  }

  @EventHandler
  public void onBlockBreak(BlockBreakEvent event) {
    throw new Error("Unresolved compilation problem: \n");
  }

  @EventHandler
  public void onBlockPlace(BlockPlaceEvent event) {
    throw new Error("Unresolved compilation problem: \n");
  }

  @EventHandler
  public void onFoodLvlChange(FoodLevelChangeEvent event) {
    throw new Error("Unresolved compilation problem: \n");
  }

  @EventHandler
  public void onDrop(PlayerDropItemEvent event) {
    throw new Error("Unresolved compilation problem: \n");
  }

  @EventHandler
  public void onInvClick(InventoryClickEvent event) {
    throw new Error("Unresolved compilation problem: \n");
  }

  @EventHandler
  public void onJoin(PlayerJoinEvent event) {
    throw new Error("Unresolved compilation problem: \n");
  }

  @EventHandler
  public void onLeave(PlayerQuitEvent event) {
    throw new Error("Unresolved compilation problem: \n");
  }

  @EventHandler
  public void onInventoryClose(InventoryCloseEvent event) {
    throw new Error("Unresolved compilation problem: \n");
  }

  @EventHandler(priority=EventPriority.NORMAL)
  public void onRainStart(WeatherChangeEvent e) {
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * Bukkit calls both PlayerMoveEvent handlers in this class for every move event, in no order
   * this class controls.
   */
  @EventHandler
  public void onPlayerMove(PlayerMoveEvent event) {
    throw new Error("Unresolved compilation problem: \n");
  }

  @EventHandler
  public void onMove(PlayerMoveEvent event) {
    throw new Error("Unresolved compilation problem: \n");
  }

  @EventHandler
  public void onPlayerDamage(EntityDamageEvent event) {
    throw new Error("Unresolved compilation problem: \n");
  }

  @EventHandler
  public void DamageOtherEntity(EntityDamageByEntityEvent event) {
    throw new Error("Unresolved compilation problem: \n");
  }

  @EventHandler
  public void onRespawn(PlayerRespawnEvent event) {
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * This handler and onPlayerInteractEntity both run at NORMAL priority for the same event.
   */
  @EventHandler(priority=EventPriority.NORMAL)
  public void onPlayerInteractEntityEvent(PlayerInteractEntityEvent event) {
    throw new Error("Unresolved compilation problem: \n");
  }

  @EventHandler
  public void onPlayerInteractEntity(PlayerInteractEntityEvent event) {
    throw new Error("Unresolved compilation problem: \n");
  }

  @EventHandler
  public void onDeath(PlayerDeathEvent event) {
    throw new Error("Unresolved compilation problems: \n\tCraftPlayer cannot be resolved to a type\n\tCraftPlayer cannot be resolved to a type\n\tPacketPlayInClientCommand cannot be resolved to a type\n\tEnumClientCommand cannot be resolved to a variable\n"); } 
}
