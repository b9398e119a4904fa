/*
 * Keeps a lobby server static through Bukkit event handlers that read shared state on
 * Main.instance and the locations in Teams. Most handlers only cancel: block edits by non-ops,
 * hunger, item drops, inventory clicks, damage to or by players, and rain starting. Join, respawn
 * and death send players to Teams.spawn, and the death handler forces an immediate respawn so that
 * onRespawn rebuilds the hotbar. Right-clicks on named snowmen open Main's menus, and a named
 * villager pays a one-time reward tracked in Main.instance.lobbyjump. Each move plays a trail
 * effect chosen from Main's per-effect name lists.
 */
package nl.dalmerel.breaze;

import java.util.ArrayList;

import net.minecraft.server.v1_7_R1.EnumClientCommand;
import net.minecraft.server.v1_7_R1.PacketPlayInClientCommand;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_7_R1.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowman;
import org.bukkit.entity.Villager;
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
import org.bukkit.inventory.Inventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class GeneralListener
  implements Listener
{
  private ArrayList<Player> jumpers;

  public GeneralListener()
  {
    jumpers = new ArrayList<Player>();
  }

  @EventHandler
  public void onBlockBreak(BlockBreakEvent event) {
    // Operators skip the cancel, so only they can change the lobby's blocks.
    if (!event.getPlayer().isOp()) {
      event.setCancelled(true);
    }
  }

  @EventHandler
  public void onBlockPlace(BlockPlaceEvent event) {
    if (!event.getPlayer().isOp()) {
      event.setCancelled(true);
    }
  }

  @EventHandler
  public void onFoodLvlChange(FoodLevelChangeEvent event) {
    // Every change is cancelled, so food levels stay where they are and no one gets hungry in the
    // lobby.
    event.setCancelled(true);
  }

  @EventHandler
  public void onDrop(PlayerDropItemEvent event) {
    event.setCancelled(true);
  }

  @EventHandler
  public void onInvClick(InventoryClickEvent event) {
    // Every click in any inventory is cancelled, which also keeps players from moving the hotbar
    // items that onRespawn places.
    event.setCancelled(true);
  }

  @EventHandler
  public void onJoin(PlayerJoinEvent event) {
    Player p = event.getPlayer();
    p.teleport(Teams.spawn);
    // The same effects that Main.onDisable gives.
    p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 1000000, 1));
    p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 1000000, 0));
    Main.instance.updateBoard(p);
  }

  @EventHandler
  public void onLeave(PlayerQuitEvent event) {
    Main.names.remove(event.getPlayer().getName());
  }

  @SuppressWarnings("deprecation")
  @EventHandler
  public void onInventoryClose(InventoryCloseEvent event) {
    ((Player)event.getPlayer()).updateInventory();
  }

  @EventHandler(priority=EventPriority.NORMAL)
  public void onRainStart(WeatherChangeEvent e) {
    // toWeatherState() is true only when rain starts, so rain stopping still goes through and the
    // sky stays clear.
    if (e.toWeatherState()) {
      e.setCancelled(true);
    }
  }

  @EventHandler
  public void onPlayerMove(PlayerMoveEvent event) {
    // Damage is cancelled in the lobby, so the void can't end a fall.
    if (event.getTo().getY() < 0.0D) {
      event.getPlayer().teleport(Teams.spawn);
    }
  }

  @EventHandler
  public void onMove(PlayerMoveEvent event) {
    Player p = event.getPlayer();
    Location feet = p.getLocation();
    // The lists are checked in this order and only the first match plays. A name in both note and
    // ice gets only the note-block effect.
    if (Main.instance.hearts.contains(p.getName())) {
      // STEP_SOUND takes the material whose block-break particles and sound are played at the
      // player's feet.
      p.getWorld().playEffect(feet, Effect.STEP_SOUND, Material.REDSTONE_BLOCK);
    } else if (Main.instance.note.contains(p.getName())) {
      p.getWorld().playEffect(feet, Effect.STEP_SOUND, Material.NOTE_BLOCK);
    } else if (Main.instance.ice.contains(p.getName())) {
      p.getWorld().playEffect(feet, Effect.STEP_SOUND, Material.ICE);
    } else if (Main.instance.smoke.contains(p.getName())) {
      p.getWorld().playEffect(feet, Effect.SMOKE, 4);
    } else if (Main.instance.fire.contains(p.getName())) {
      p.getWorld().playEffect(feet, Effect.MOBSPAWNER_FLAMES, 0);
    } else if (Main.instance.confetti.contains(p.getName())) {
      p.getWorld().playEffect(feet, Effect.POTION_BREAK, 0);
    }
  }

  @EventHandler
  public void onPlayerDamage(EntityDamageEvent event) {
    if (event.getEntity() instanceof Player) {
      event.setCancelled(true);
    }
  }

  @EventHandler
  public void DamageOtherEntity(EntityDamageByEntityEvent event) {
    // Only damage whose direct damager is a Player is cancelled, so players can't hurt mobs or
    // other entities. Damage between non-players still goes through.
    if (event.getDamager() instanceof Player) {
      event.setCancelled(true);
    }
  }

  @EventHandler
  public void onRespawn(PlayerRespawnEvent event) {
    event.setRespawnLocation(Teams.spawn);
    // The onJoin hotbar; Stacker turns stacking off on respawn.
    Player p = event.getPlayer();
    // The inventory is cleared first so that the four items sit in slots 0, 1, 2 and 8 with
    // nothing else left over.
    p.getInventory().clear();
    p.getInventory().setItem(0, Main.instance.gamechooser());
    p.getInventory().setItem(1, Main.instance.hider());
    p.getInventory().setItem(2, Main.instance.stackeroff());
    p.getInventory().setItem(8, Main.instance.particleeffects());
  }

  @EventHandler(priority=EventPriority.NORMAL)
  public void onPlayerInteractEntityEvent(PlayerInteractEntityEvent event) {
    Entity e = event.getRightClicked();
    // Anything that isn't a snowman, or is a snowman with no custom name, is left to other
    // handlers.
    if (!(e instanceof Snowman) || ((Snowman)e).getCustomName() == null) {
      return;
    }
    // The snowmen are known by the names that Main gives them.
    String name = ((Snowman)e).getCustomName();
    Inventory menu = null;
    // startsWith checks only the colored prefix, so any text after the '>' in the name doesn't
    // affect which menu opens.
    if (name.startsWith(ChatColor.AQUA + "KitPvp >")) {
      menu = Main.instance.KitPvpMenu;
    } else if (name.startsWith(ChatColor.AQUA + "SheepShear >")) {
      menu = Main.instance.SheepShearMenu;
    } else if (name.startsWith(ChatColor.AQUA + "Factions >")) {
      menu = Main.instance.FactionsMenu;
    }
    // The interaction is cancelled only when a menu matched, so other named snowmen keep their
    // normal behaviour.
    if (menu != null) {
      event.setCancelled(true);
      event.getPlayer().openInventory(menu);
    }
  }

  @EventHandler
  public void onPlayerInteractEntity(PlayerInteractEntityEvent event) {
    // Only a villager whose custom name equals this full string, color codes included, pays out.
    if (!(event.getRightClicked() instanceof Villager) || !(ChatColor.AQUA + "Finish >" + ChatColor.GRAY + " (300 tokens)").equals(((Villager)event.getRightClicked()).getCustomName())) {
      return;
    }
    // No trade window.
    event.setCancelled(true);
    Player p = event.getPlayer();
    // lobbyjump is keyed by player name and only its keys are checked. The stored "true" just
    // marks the reward as taken, so any later click by that name gets the red message.
    if (Main.instance.lobbyjump.containsKey(p.getName())) {
      p.sendMessage(ChatColor.RED + "You have already finished the lobby jump!");
    } else {
      // One click pays 300 tokens and records the name, so later clicks by the same name pay
      // nothing.
      Main.instance.give(p, 300);
      Main.instance.lobbyjump.put(p.getName(), "true");
      p.sendMessage(ChatColor.GREEN + "You finished the lobby jump and got " + ChatColor.YELLOW + "300 tokens" + ChatColor.GREEN + "!");
    }
  }

  @EventHandler
  public void onDeath(PlayerDeathEvent event) {
    final Player p = event.getEntity();
    // Clearing the drops leaves no items on the ground when a player dies.
    event.getDrops().clear();
    // A tick later, the client's respawn command brings him back.
    Bukkit.getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
      // The respawn command goes to the server-side connection as if the client had sent it. The
      // player respawns without pressing the button, and onRespawn then runs.
      @Override
      public void run() {
        ((CraftPlayer)p).getHandle().playerConnection.a(new PacketPlayInClientCommand(EnumClientCommand.PERFORM_RESPAWN));
      }
    }, 1L);
  }
}
