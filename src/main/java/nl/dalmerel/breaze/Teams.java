/*
 * Fixed lobby locations, built once when the class loads, in the world named "lobby_world".
 * Bukkit.getWorld returns null if that world isn't loaded at that moment.
 */
package nl.dalmerel.breaze;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

public class Teams
{
  public static World world = Bukkit.getWorld("lobby_world");
  public static Location kitpvp = new Location(world, -334.0D, 50.0D, -251.0D);
  public static Location factions = new Location(world, -281.0D, 50.0D, -198.0D);
  public static Location sheepshear = new Location(world, -281.0D, 50.0D, -304.0D);
  public static Location jumpvillager = new Location(world, -251.0D, 72.0D, -146.0D);
  public static Location spawn = new Location(world, -281.0D, 54.0D, -251.0D);
}
