/*
 * Lets lobby players ride on each other in stacks built from Bukkit passenger links. stacktrue
 * holds the names of players with stacking turned on. onInteract flips a player's state when they
 * use the Stacker hotbar item, swapping Main's stackeron and stackeroff items, and quitting or
 * respawning clears it. Right-clicking another player mounts them on the clicker only when both
 * names are in stacktrue. Clicking one's own passenger, or interacting while stacking is on,
 * launches that passenger forward. A player's vehicle is found by scanning the online players for
 * the one carrying them.
 */
package nl.dalmerel.breaze;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.util.Vector;

public class Stacker
  implements Listener
{
  /**
   * The list is static, so every Stacker instance shares it. A name is added only after a contains
   * check, which keeps out duplicates.
   */
  public static ArrayList<String> stacktrue = new ArrayList<String>();
  
  @EventHandler
  public void onPlayerQuit(PlayerQuitEvent event) {
    Player player = event.getPlayer();
    if (stacktrue.contains(player.getName())) {
      stacktrue.remove(player.getName());
    }
  }

  @EventHandler
  public void onPlayerRespawn(PlayerRespawnEvent event)
  {
    Player player = event.getPlayer();
    if (stacktrue.contains(player.getName())) {
      stacktrue.remove(player.getName());
    }
  }
  
  @SuppressWarnings("deprecation")
@EventHandler
  public void onInteract(PlayerInteractEvent event)
  {
    Player player = event.getPlayer();
    // Before the item checks, any interaction launches the current passenger of a player who has
    // stacking on, even with an empty hand.
    if ((stacktrue.contains(player.getName())) && (player.getPassenger() != null)) {
      ejectPassenger(player, player.getPassenger());
    }
    if (player.getItemInHand().hasItemMeta()) 
      if (player.getItemInHand().getItemMeta().hasDisplayName()) {
        // The item is recognised only by its colored display name, compared ignoring case. The
        // Enabled item turns stacking off and the Disabled item turns it on.
        if (player.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.AQUA + "Stacker " + ChatColor.GRAY + "(" + ChatColor.GREEN + "Enabled" + ChatColor.GRAY + ")")) {
          if (stacktrue.contains(player.getName())) {
            stacktrue.remove(player.getName());
            player.getInventory().remove(Main.instance.stackeron());
            player.setItemInHand(Main.instance.stackeroff());
            player.sendMessage(ChatColor.GRAY + "You have turned off stacking!");
          }
        } else if (player.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.AQUA + "Stacker " + ChatColor.GRAY + "(" + ChatColor.RED + "Disabled" + ChatColor.GRAY + ")"))
          if (player.getPassenger() == null) {
            if (!stacktrue.contains(player.getName())) {
              stacktrue.add(player.getName());
              player.getInventory().remove(Main.instance.stackeroff());
              player.setItemInHand(Main.instance.stackeron());
              player.sendMessage(ChatColor.GREEN + "You have turned on stacking!");
            }
          }
          else if (!stacktrue.contains(player.getName())) {
            ejectPassenger(player, player.getPassenger());
            stacktrue.add(player.getName());
            player.getInventory().remove(Main.instance.stackeroff());
            player.setItemInHand(Main.instance.stackeron());
            player.sendMessage(ChatColor.GREEN + "You have turned on stacking!");
          }
      }
  }

  @EventHandler
  public void onPlayerInteractEntity(PlayerInteractEntityEvent event)
  {
    Player player;
    Player otherPlayer;
    if ((event.getRightClicked() instanceof Player)) {
      player = event.getPlayer();
      // A click on the player riding the clicker only ejects him.
      if (!ejectPassenger(player, event.getRightClicked())) {
        // Stacking happens only when the clicker carries no one and rides no one. If the clicker
        // is riding someone, that vehicle ejects the clicker instead.
        if (playerCanRide(player)) {
          otherPlayer = getVehicle(player);
          if (otherPlayer == null) {
        	Player clicked = (Player)event.getRightClicked();
            getRootVehicle(clicked);
            if (stacktrue.contains(player.getName())) { //Check for the player who rightclicks
              if (stacktrue.contains(clicked.getName())) { //check for the player that gets stacked
                // The clicker has no passenger here, so getLastPassenger(player) returns the
                // clicker and clicked mounts directly on them. The calls inside the two messages
                // run after the mount, so they walk up from clicked.
                getLastPassenger(player).setPassenger(clicked);
                player.sendMessage(ChatColor.GRAY + "You have stacked " + ChatColor.YELLOW + getLastPassenger(player).getName() + ChatColor.GRAY + "!");
                getLastPassenger(player).sendMessage(ChatColor.YELLOW + player.getName() + ChatColor.GRAY + " has stacked you!");
              }
              else {
                player.sendMessage(ChatColor.GRAY + "That player does not have stacking on!");
              }
            } else {
              player.sendMessage(ChatColor.GRAY + "You do not have stacking on!");
            }
          }
          else
            otherPlayer.eject();
        }
      }
    }
  }

  private boolean playerCanRide(Player player)
  {
    if (player.getPassenger() == null) {
      return true;
    }

    return false;
  }

  /**
   * Example: looking along +X gives direction (1, 0, 0), which is scaled to (3, 0, 0). With a
   * vertical speed of 0, Y becomes 1.4, so the passenger flies off at (3, 1.4, 0).
   */
  private void shootThemAcrossTheMap(Player player, Entity passenger) {
    passenger.leaveVehicle();

    Vector velocity = player.getLocation().getDirection();
    velocity = velocity.multiply(3);
    velocity.setY(player.getVelocity().getY() + 1.4D);
    passenger.setVelocity(velocity);
  }

  /**
   * The cast to Player assumes the passenger is a player. It only sends the messages and launch
   * when passenger is player's current passenger, and then returns true.
   */
  private boolean ejectPassenger(Player player, Entity passenger) {
    if (passenger.equals(player.getPassenger())) {
      player.sendMessage(ChatColor.GRAY + "You ejected your stackers!");
      ((Player)passenger).sendMessage(ChatColor.YELLOW + player.getName() + ChatColor.GRAY + " ejected you!");
      shootThemAcrossTheMap(player, passenger);
      return true;
    }

    return false;
  }

  private Player getRootVehicle(Player player) {
    Player vehicle = player;
    while (getVehicle(vehicle) != null) {
      vehicle = getVehicle(vehicle);
    }

    return vehicle;
  }

  /**
   * Walks up passenger links until a slot is empty or holds a non-player, and returns the top
   * player.
   */
  private Player getLastPassenger(Player player) {
    Player passenger = player;
    while ((passenger.getPassenger() != null) && ((passenger.getPassenger() instanceof Player))) {
      passenger = (Player)passenger.getPassenger();
    }

    return passenger;
  }

  /**
   * Matches by entity id over all online players, so each call costs one full scan. Returns null
   * when no online player carries this player.
   */
  private Player getVehicle(Player player) {
    for (Player pl : Bukkit.getServer().getOnlinePlayers()) {
      Entity pas = pl.getPassenger();
      if (pas == null)
        continue;
      if ((pas instanceof Player)) {
        if (pas.getEntityId() == player.getEntityId()) {
          return pl;
        }

      }
    }

    return null;
  }
}
