/*
 * Runs a lobby server plugin. On enable it loads saved purchases from config, registers its event
 * handlers, builds the selection inventories, removes zombies and iron golems from the lobby
 * world, and spawns four named NPCs that a per-tick task keeps teleporting back to fixed
 * locations. Joining players get a fixed hotbar of named items. Right-clicks are matched by
 * display name to open the game or particle menu or to toggle player visibility, and clicks inside
 * those menus are matched by inventory title and raw slot. Token balances live in a MySQL table
 * `player_data` keyed by player name, reached through one static Connection that each token method
 * opens and closes around its own queries. Ice purchases and lobbyjump entries are held in memory
 * and written back to config.yml on disable.
 */
package nl.dalmerel.breaze;

import java.io.DataOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.confuser.barapi.BarAPI;

import net.minecraft.util.org.apache.commons.io.output.ByteArrayOutputStream;

import nl.dalmerel.breaze.utils.Scroller;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.IronGolem;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowman;
import org.bukkit.entity.Villager;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.kitteh.tag.PlayerReceiveNameTagEvent;
import org.kitteh.tag.TagAPI;

public class Main extends JavaPlugin implements Listener{

	/**
	 * Reassigned on every scoreboard refresh in updateBoard, so it only ever holds the objective
	 * most recently registered by any player's board task.
	 */
	private Objective objective;
	/**
	 * Set first in onEnable; updateBoard asks it for a fresh scoreboard on each refresh.
	 */
	ScoreboardManager sm;
	/**
	 * Built once in onEnable and shared by every player. Its slots 0, 1 and 2 must stay in step
	 * with the raw-slot checks in onInventoryClick.
	 */
	public static Inventory GameMenu;
	/**
	 * Rebuilt each time any player opens the particle menu, so it holds whichever player opened it
	 * last. The ice purchase branch in onInventoryClick writes slot 5 of this shared instance.
	 */
	public static Inventory ParticleMenu;
	/**
	 * These three menus are created in onEnable, and a repeating task refills slot 0 of each every
	 * second from ServerMenus.
	 */
	public Inventory KitPvpMenu;
	public Inventory SheepShearMenu;
	public Inventory FactionsMenu;
	/**
	 * Names of players who have used the visibility item to hide everyone. Presence in this list
	 * decides whether the next toggle hides or shows.
	 */
	public ArrayList<String> hided = new ArrayList<String>();
	/**
	 * Each effect list holds the names of players who currently have that effect. onInventoryClick
	 * adds a name to one list only when it is absent from the other five, so a name is in at most
	 * one of them.
	 */
	public ArrayList<String> hearts = new ArrayList<String>();
	public ArrayList<String> confetti = new ArrayList<String>();
	public ArrayList<String> smoke = new ArrayList<String>();
	public ArrayList<String> fire = new ArrayList<String>();
	public ArrayList<String> note = new ArrayList<String>();
	public ArrayList<String> ice = new ArrayList<String>();
	/**
	 * Visibility-toggle cooldown: player name to seconds left. While a name is present, onToggle
	 * refuses the toggle and reports the stored number.
	 */
	public Map<String,Integer> inUse = new HashMap<String,Integer>();
	/**
	 * onTag checks only whether a name is a key here. The stored value is never read in this
	 * class.
	 */
	public static Map<String, String> names = new HashMap<String, String>();
	public static Map <String,Player> stacked = new HashMap<String,Player>();
	/**
	 * Player name to "true" for players who bought the ice effect. It is saved under "<name>.ice"
	 * in config.yml and reloaded on enable, so purchases survive restarts.
	 */
	public HashMap<String, String> icebought = new HashMap<String, String>();
	/**
	 * Persisted the same way as icebought, under "<name>.lobbyjump".
	 */
	public HashMap<String, String> lobbyjump = new HashMap<String, String>();

	/**
	 * Set in onEnable. openConnection reads the database account through it, so it must be set
	 * before any token method runs.
	 */
	public static Main instance;

	/**
	 * The single shared JDBC connection. openConnection replaces it and closeConnection closes it,
	 * so token methods are expected to run as one open–query–close sequence at a time.
	 */
	private static Connection connection;




	/**
	 * Order matters here. The config is saved and the particle purchases are loaded before
	 * instance is set, and instance is set before the listeners are registered, so any handler
	 * that reaches openConnection finds it non-null.
	 */
	@SuppressWarnings("deprecation")
	public void onEnable(){


		sm = 
				Bukkit.getScoreboardManager();


		/** Saving config.yml **/

		getConfig().options().copyDefaults(true);
		// With copyDefaults(true), saving writes the bundled defaults (including the mysql.* keys)
		// into config.yml on disk wherever they are missing.
		saveConfig();


		// Reads the ice and lobbyjump entries into their maps. It calls reloadConfig first, so it
		// works from what is on disk.
		loadParticles();

		instance = this;


		// Registers this class's own @EventHandler methods. The other registrations below add
		// separate listener objects.
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		Bukkit.getServer().getPluginManager().registerEvents(new GeneralListener(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new PopHandler(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new PlayerCommandPreprocess(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new ServerMenus(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new Stacker(), this);


		/** Creating the menu's **/
		KitPvpMenu= Bukkit.createInventory(null, 9, ChatColor.GRAY + "Play KitPvp");
		SheepShearMenu= Bukkit.createInventory(null, 9, ChatColor.GRAY + "Play SheepShear");
		// The title text only matters where something matches on it. The click handler here
		// matches only the Game Menu and Particle Menu titles.
		FactionsMenu= Bukkit.createInventory(null, 9, ChatColor.GRAY + "Play Facitons");
		// Slots 0, 1 and 2 are the ones onInventoryClick maps to the three target servers.
		GameMenu = Bukkit.createInventory(null, 9, ChatColor.GRAY + "Game Menu");
		GameMenu.setItem(0, kitpvp());
		GameMenu.setItem(1, sheepshear());
		GameMenu.setItem(2, factions());



		/** Removing some entities **/
		for(Entity e : Bukkit.getWorld("lobby_world").getEntities()){
			if(e instanceof Zombie || e instanceof IronGolem){
				e.remove();
			}
		}

		/** Updating **/
		Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {

			@Override
			public void run() {
				KitPvpMenu.setItem(0, ServerMenus.kitpvp());
				SheepShearMenu.setItem(0, ServerMenus.sheepshear());
				FactionsMenu.setItem(0, ServerMenus.factions());

			}
		}, 0L, 20L); 

		/** Spawning the teleport snowmen **/
		final Snowman snowmankitpvp = (Snowman)Teams.kitpvp.getWorld().spawnEntity(Teams.kitpvp, EntityType.SNOWMAN);
		snowmankitpvp.setCustomName(ChatColor.AQUA + "KitPvp >" + ChatColor.GRAY + " (Right click to join)");
		snowmankitpvp.setCustomNameVisible(true);
		// Integer.MAX_VALUE as the duration means the effect does not run out while the server is
		// up.
		snowmankitpvp.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, Integer.MAX_VALUE, 100));
		snowmankitpvp.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, Integer.MAX_VALUE, 128));

		final Snowman snowmanfactions = (Snowman)Teams.factions.getWorld().spawnEntity(Teams.factions, EntityType.SNOWMAN);
		snowmanfactions.setCustomName(ChatColor.AQUA + "Factions >"+ ChatColor.GRAY + " (Right click to join)");
		snowmanfactions.setCustomNameVisible(true);
		snowmanfactions.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, Integer.MAX_VALUE, 100));
		snowmanfactions.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, Integer.MAX_VALUE, 128));

		final Snowman snowmansheepshear = (Snowman)Teams.sheepshear.getWorld().spawnEntity(Teams.sheepshear, EntityType.SNOWMAN);
		snowmansheepshear.setCustomName(ChatColor.AQUA + "SheepShear >" + ChatColor.GRAY + " (Right click to join)");
		snowmansheepshear.setCustomNameVisible(true);
		snowmansheepshear.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, Integer.MAX_VALUE, 100));
		snowmansheepshear.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, Integer.MAX_VALUE, 128));
		/** Spawning the jumpvillager **/
		final Villager jumpvillager = (Villager)Teams.jumpvillager.getWorld().spawnEntity(Teams.jumpvillager, EntityType.VILLAGER);
		jumpvillager.setCustomName(ChatColor.AQUA + "Finish >" + ChatColor.GRAY + " (300 tokens)");
		jumpvillager.setCustomNameVisible(true);
		jumpvillager.setProfession(Villager.Profession.LIBRARIAN);
		jumpvillager.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, Integer.MAX_VALUE, 100));
		jumpvillager.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, Integer.MAX_VALUE, 128));

		/** Updating their location **/
		Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {

			@Override
			public void run() {
				snowmankitpvp.teleport(Teams.kitpvp);
				snowmansheepshear.teleport(Teams.sheepshear);
				snowmanfactions.teleport(Teams.factions);
				jumpvillager.teleport(Teams.jumpvillager);
			}
		}, 0L, 1L); 

	}


	/** On Disable **/
	public void onDisable(){
		// Purchases are written to config before anything else, so they persist even if a later
		// step throws.
		saveParticles();
		for(Player p : Bukkit.getOnlinePlayers()){
			/** Resetting their inventories to default items **/
			p.getInventory().clear();
			p.teleport(Teams.spawn);
			p.getInventory().setItem(0, gamechooser());
			p.getInventory().setItem(1, hider());
			p.getInventory().setItem(2, stackeroff());
			p.getInventory().setItem(8, particleeffects());

			/** Refreshing the player's potion effects **/
			p.removePotionEffect(PotionEffectType.SPEED);
			p.removePotionEffect(PotionEffectType.JUMP);
			// Existing speed and jump effects are removed first so the new fixed levels replace
			// them. A duration of 1000000 ticks is roughly 13.9 hours.
			p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 1000000, 1));
			p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 1000000, 0));
		}


		/** Closing the MySQL connection **/
		try{
			// The connection may never have been opened, or may already have been closed by the
			// last token method. Both cases are skipped.
			if(connection != null && !connection.isClosed()){
				connection.close();
			}
		} catch (SQLException e){
			e.printStackTrace();
		}
	}

	/**
	 * Each map entry becomes a nested key, for example icebought {"Steve"="true"} becomes
	 * Steve.ice: true. Entries are only set and never cleared, so removing a name from the map
	 * leaves its config key in place.
	 */
	public void saveParticles(){
		for(Map.Entry<String, String> entry : icebought.entrySet()){
			
			getConfig().set(entry.getKey() + ".ice", entry.getValue());
		}
		for(Map.Entry<String, String> entry : lobbyjump.entrySet()){
			
			getConfig().set(entry.getKey() + ".lobbyjump", entry.getValue());
		}
		saveConfig();

	}

	/**
	 * A top-level config key becomes a key in a map only where it holds a ".ice" or ".lobbyjump"
	 * value.
	 */
	public void loadParticles(){
		// reloadConfig discards in-memory config changes before reading. getKeys(false) returns
		// only top-level keys, which are the player names written by saveParticles.
		reloadConfig();
		for(String key : getConfig().getKeys(false)){
			if(getConfig().getString(key + ".ice") != null){
				icebought.put(key, getConfig().getString(key + ".ice"));
			}
			if(getConfig().getString(key + ".lobbyjump") != null){
				lobbyjump.put(key, getConfig().getString(key + ".lobbyjump"));
			}
		}
	}


	/** Opening the connection **/
	public static synchronized void openConnection() {
		// Any failure is printed and swallowed. The field then keeps its previous value (null or a
		// closed connection), so the caller's next statement throws and lands in its own catch.
		try {

			// The account is set in config.yml, whose defaults come with the plugin.
			connection = DriverManager.getConnection("jdbc:mysql://localhost:3306/pdata", instance.getConfig().getString("mysql.user"), instance.getConfig().getString("mysql.password"));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Closing the connection **/
	public static synchronized void closeConnection() {
		// Catching Exception also absorbs the NullPointerException raised when no connection was
		// ever opened.
		try {
			connection.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Checks if the database contains the player **/
	public static synchronized boolean playerDataContainsPlayer(Player p) {
		// Does not open a connection itself, so the caller must have called openConnection first.
		// It returns whether the query yields at least one row; any error also returns false,
		// which callers treat as "no row".
		try {
			PreparedStatement sql = connection.prepareStatement("SELECT * FROM `player_data` WHERE player=?;");
			sql.setString(1, p.getName());
			ResultSet resultSet = sql.executeQuery();

			boolean containsPlayer = resultSet.next();

			sql.close();
			resultSet.close();

			return containsPlayer;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/** Getting the value of the player's tokens **/
	public int getTokens(Player p){
		openConnection();
		try {
			if(playerDataContainsPlayer(p)){
				int tokens = 0;
				PreparedStatement sql = connection.prepareStatement("SELECT tokens FROM `player_data` WHERE player=?;");
				sql.setString(1, p.getName());
				ResultSet result = sql.executeQuery();
				// The row is known to exist from the check above, so next() is expected to return
				// true before getInt reads the value.
				result.next();
				tokens = result.getInt("tokens");
				closeConnection();
				return tokens;
			}
			closeConnection();
		} catch (Exception e) {
			e.printStackTrace();
			closeConnection();
		}
		return 0;
	}

	/**
	 * Adds i to the stored balance by reading the current value and writing back the sum. For
	 * example, 120 tokens with i = 30 is updated to 150. Players without a row get a chat message
	 * and nothing changes.
	 */
	public void give(Player p, int i){
		openConnection();
		try {
			if(playerDataContainsPlayer(p)){
				int tokens = 0;
				PreparedStatement sql = connection.prepareStatement("SELECT tokens FROM `player_data` WHERE player=?;");
				sql.setString(1, p.getName());
				ResultSet result = sql.executeQuery();
				result.next();
				tokens = result.getInt("tokens");

				PreparedStatement tokensUpdate = connection.prepareStatement("UPDATE `player_data` SET tokens=? WHERE player=?;");
				// The sum is computed in Java, so a negative i lowers the balance.
				tokensUpdate.setInt(1, tokens + i);
				tokensUpdate.setString(2, p.getName());

				tokensUpdate.execute();
				tokensUpdate.close();

				sql.close();
				result.close();

				closeConnection();
			} else {
				p.sendMessage(ChatColor.RED + "The database doesn't have you please reconnect!");
				closeConnection();
			}
		} catch (Exception e) {
			e.printStackTrace();
			closeConnection();
		}
	}

	/**
	 * The same read-then-write as give, but subtracting. 120 tokens with i = 50 becomes 70. No
	 * lower bound is enforced here, so callers such as the ice purchase check the balance first.
	 */
	public static void remove(Player p, int i){
		openConnection();
		try {
			if(playerDataContainsPlayer(p)){
				int tokens = 0;
				PreparedStatement sql = connection.prepareStatement("SELECT tokens FROM `player_data` WHERE player=?;");
				sql.setString(1, p.getName());
				ResultSet result = sql.executeQuery();
				result.next();
				tokens = result.getInt("tokens");

				PreparedStatement tokensUpdate = connection.prepareStatement("UPDATE `player_data` SET tokens=? WHERE player=?;");
				tokensUpdate.setInt(1, tokens - i);
				tokensUpdate.setString(2, p.getName());

				tokensUpdate.execute();
				tokensUpdate.close();

				sql.close();
				result.close();

				closeConnection();
			} else {
				p.sendMessage(ChatColor.RED + "The database doesn't have you please reconnect!");
				closeConnection();
			}
		} catch (Exception e) {
			e.printStackTrace();
			closeConnection();
		}

	}

	/**
	 * Inserts a row for a player who has none. values(?,0) is positional, so the table's columns
	 * must be player first and tokens second, and a new player starts at 0 tokens.
	 */
	public static void changevalue(Player p, int value){
		openConnection();
		try {
			if(!playerDataContainsPlayer(p)){
				PreparedStatement newPlayer = connection.prepareStatement("INSERT INTO `player_data` values(?,0);");
				newPlayer.setString(1, p.getName());
				newPlayer.execute();
				newPlayer.close();

				closeConnection();
			}
		} catch (Exception e) {
			e.printStackTrace();
			closeConnection();
		}
	}

	@EventHandler
	public void onPlayerLogin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		openConnection();

		if(!playerDataContainsPlayer(p)){
			closeConnection();
			changevalue(p, 0);
		}else{
			closeConnection();
		}
	}


	/**
	 * The display names built by these item methods are what onToggle compares against (ignoring
	 * case), so changing any of that text here requires the matching string there to change too.
	 */
	public ItemStack gamechooser(){
		ItemStack gamechooser = new ItemStack(Material.COMPASS);
		ItemMeta meta = gamechooser.getItemMeta();
		meta.setDisplayName(ChatColor.AQUA + "Game Menu " + ChatColor.GRAY + "(Right Click)");
		ArrayList<String> lore = new ArrayList<String>();
		lore.add(ChatColor.YELLOW + "Right click to bring up the lobby menu!");
		meta.setLore(lore);
		gamechooser.setItemMeta(meta);
		return gamechooser;
	}

	public ItemStack stackeron(){
		// stackeron and stackeroff build the same item type and data value and differ only in the
		// Enabled/Disabled display name.
		ItemStack greendye= new ItemStack(Material.INK_SACK, 1, (short) 10);
		ItemMeta metagreen=greendye.getItemMeta();

		metagreen.setDisplayName(ChatColor.AQUA + "Stacker " + ChatColor.GRAY + "(" + ChatColor.GREEN + "Enabled" + ChatColor.GRAY + ")");
		greendye.setItemMeta(metagreen);
		return greendye;

	}

	public ItemStack stackeroff(){
		ItemStack greendye= new ItemStack(Material.INK_SACK, 1, (short) 10);
		ItemMeta metagreen=greendye.getItemMeta();

		metagreen.setDisplayName(ChatColor.AQUA + "Stacker " + ChatColor.GRAY + "(" + ChatColor.RED + "Disabled" + ChatColor.GRAY + ")");
		greendye.setItemMeta(metagreen);
		return greendye;

	}

	public ItemStack particleeffects(){
		ItemStack effects = new ItemStack(Material.PAPER);
		ItemMeta meta = effects.getItemMeta();
		meta.setDisplayName(ChatColor.AQUA + "Particle Menu " + ChatColor.GRAY + "(Right Click)");
		ArrayList<String> lore = new ArrayList<String>();
		lore.add(ChatColor.YELLOW + "Right click to bring up the particle menu!");
		meta.setLore(lore);
		effects.setItemMeta(meta);
		return effects;
	}

	public ItemStack particlelove(){
		ItemStack item = new ItemStack(Material.REDSTONE);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.RED + "Love Effect");
		ArrayList<String> lore = new ArrayList<String>();
		lore.add(ChatColor.YELLOW + "Left/Right click to get hearts under your feet!");
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}

	/**
	 * Shown in slot 5 to players not in icebought. It differs from particleice only by the token
	 * price in its lore.
	 */
	public ItemStack particleicenot(){
		ItemStack item = new ItemStack(Material.ICE);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.BLUE + "Ice Effect");
		ArrayList<String> lore = new ArrayList<String>();
		lore.add(ChatColor.YELLOW + "Left/Right click to get ice under your feet!" + ChatColor.GRAY + " (50 tokens)");
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}

	public ItemStack particleice(){
		ItemStack item = new ItemStack(Material.ICE);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.BLUE + "Ice Effect");
		ArrayList<String> lore = new ArrayList<String>();
		lore.add(ChatColor.YELLOW + "Left/Right click to get ice under your feet!");
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}

	public ItemStack particlenote(){
		ItemStack item = new ItemStack(Material.NOTE_BLOCK);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.GREEN + "Note Effect");
		ArrayList<String> lore = new ArrayList<String>();
		lore.add(ChatColor.YELLOW + "Left/Right click to get notes under your feet!");
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}

	public ItemStack particlefire(){
		ItemStack item = new ItemStack(Material.FIRE);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.DARK_RED + "Fire Effect");
		ArrayList<String> lore = new ArrayList<String>();
		lore.add(ChatColor.YELLOW + "Left/Right click to get fire under your feet!");
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}

	public ItemStack particlesmoke(){
		ItemStack item = new ItemStack(Material.FURNACE);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.WHITE + "Smoke Effect");
		ArrayList<String> lore = new ArrayList<String>();
		lore.add(ChatColor.YELLOW + "Left/Right click to get smoke under your feet!");
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}

	public ItemStack particleconfetti(){
		ItemStack item = new ItemStack(Material.FIREWORK);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.GOLD + "Confetti Effect");
		ArrayList<String> lore = new ArrayList<String>();
		lore.add(ChatColor.YELLOW + "Left/Right click to get confetti under your feet!");
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}

	public ItemStack hider(){
		ItemStack hider = new ItemStack(Material.WATCH);
		ItemMeta meta = hider.getItemMeta();
		meta.setDisplayName(ChatColor.AQUA + "Player Visibility " + ChatColor.GRAY + "(Right Click)");
		ArrayList<String> lore = new ArrayList<String>();
		lore.add(ChatColor.YELLOW + "Right click to modify player visibility!");
		meta.setLore(lore);
		hider.setItemMeta(meta);
		return hider;
	}

	/**
	 * kitpvp, sheepshear and factions fill GameMenu slots 0, 1 and 2 in that order.
	 */
	public ItemStack kitpvp(){
		ItemStack item = new ItemStack(Material.BOWL);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.AQUA + "KitPvp");
		ArrayList<String> lore = new ArrayList<String>();
		lore.add(ChatColor.YELLOW + "Left/Right click to join!");
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}

	public ItemStack sheepshear(){
		ItemStack item = new ItemStack(Material.SHEARS);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.WHITE + "Sheep Shear");
		ArrayList<String> lore = new ArrayList<String>();
		lore.add(ChatColor.YELLOW + "Left/Right click to join!");
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}

	public ItemStack factions(){
		ItemStack item = new ItemStack(Material.DIAMOND_SWORD);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.RED + "Factions");
		ArrayList<String> lore = new ArrayList<String>();
		lore.add(ChatColor.YELLOW + "Left/Right click to join!");
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}

	/**
	 * Builds a BungeeCord "Connect" plugin message: the UTF string "Connect" followed by the
	 * target server name, then sends it through this player's connection. The channel is
	 * registered on every call before the message is sent.
	 */
	public void teleportServer(Player p,String server){
		Bukkit.getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(b);
		// The DataOutputStream writes into an in-memory byte array, and any IOException is
		// ignored, so whatever bytes were written are sent.
		try{
			out.writeUTF("Connect");
			out.writeUTF(server);

		}
		catch(IOException e){

		}
		p.sendPluginMessage(this, "BungeeCord", b.toByteArray());

	}


	/**
	 * HIGHEST priority runs this after lower-priority handlers of the same event, so the colour
	 * set here is the one that stands. Names in names show aqua; everyone else shows grey.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onTag(PlayerReceiveNameTagEvent e){
		String name = e.getNamedPlayer().getName();
		if(names.containsKey(name)){

			e.setTag(ChatColor.AQUA + name);
		}else{
			e.setTag(ChatColor.GRAY + name);
		}


	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		final Player p = e.getPlayer();


		// The hotbar is reset on every join, so items from an earlier session never carry over.
		p.getInventory().clear();
		/** Adding the items to the inventory **/

		p.getInventory().setItem(0, gamechooser());
		p.getInventory().setItem(1, hider());
		p.getInventory().setItem(2, stackeroff());
		p.getInventory().setItem(8, particleeffects());
		// Refreshing the tag makes onTag run for this player so their name colour is recomputed.
		TagAPI.refreshPlayer(p);

		// Operators are added to names, which onTag uses to colour them aqua. The tab-list colour
		// is set directly here.
		if(p.isOp()){
			p.setPlayerListName(ChatColor.AQUA + p.getName());
			names.put(p.getName(), "lol");
		}else{
			p.setPlayerListName(ChatColor.GRAY + p.getName());
		}
		new BukkitRunnable(){
			int timeswitch = 30;   
			@Override
			public void run() {

				timeswitch--;

				if(timeswitch == 29){
					repeatWelcome(p);
				}else if(timeswitch == 0){
					cancel();
				}

			}

		}.runTaskTimer(this, 0L, 20L);


	}

	@EventHandler
	public void onToggle(PlayerInteractEvent e){
		final Player p = e.getPlayer();
		// The three name checks are separate ifs rather than else-ifs, but since one display name
		// matches at most one of the strings, at most one action runs per click.
		if(e.getAction()== Action.RIGHT_CLICK_AIR || e.getAction()== Action.RIGHT_CLICK_BLOCK){
			// getItem() is checked for null, but the checks that follow read getItemInHand()
			// instead.
			if(e.getItem()!=null){
				if(p.getItemInHand().hasItemMeta() && p.getItemInHand().getItemMeta().hasDisplayName()){
					if(p.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.AQUA + "Game Menu " + ChatColor.GRAY + "(Right Click)")){
						p.openInventory(GameMenu);
					}
					if(p.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.AQUA + "Particle Menu " + ChatColor.GRAY + "(Right Click)")){
						// A new 9-slot inventory is created on every open, so slot 5 reflects this
						// player's own ice purchase at the moment it opens.
						ParticleMenu = Bukkit.createInventory(p, 9, ChatColor.GRAY + "Particle Menu");
						ParticleMenu.setItem(0, particlelove());
						ParticleMenu.setItem(1, particleconfetti());
						ParticleMenu.setItem(2, particlenote());
						ParticleMenu.setItem(3, particlesmoke());
						ParticleMenu.setItem(4, particlefire());
						if(icebought.containsKey(p.getName())){
							ParticleMenu.setItem(5, particleice());
						}else{
							ParticleMenu.setItem(5, particleicenot());
						}
						p.openInventory(ParticleMenu);
					}
					if(p.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.AQUA + "Player Visibility " + ChatColor.GRAY + "(Right Click)")){
						// The cooldown is measured by this timer. With Time starting at 10 and a
						// 20-tick period, runs at ticks 0..160 store 9 down to 1, and the run at
						// tick 180 reaches 0 and removes the entry, so the toggle is locked for
						// about 9 seconds.
						if(!inUse.containsKey(p.getName())){
							if(!hided.contains(p.getName())){
								hided.add(p.getName());
								p.getWorld().playSound(p.getLocation(), Sound.FIZZ, 1, 10);
								p.sendMessage(ChatColor.ITALIC+""+ChatColor.GRAY+"Players are now invisible.");

								// The loop hides every player online at this moment, including p.
								// Players who join later are not hidden by this loop.
								for(Player o : Bukkit.getOnlinePlayers()){

									p.hidePlayer(o);
								}
								getServer().getScheduler().runTaskTimer(this, new BukkitRunnable(){
									int Time = 10;
									@Override
									public void run() {
										Time--;
										if(Time>0){
											inUse.put(p.getName(), Time);
										}else if(Time == 0){
											inUse.remove(p.getName());
											// return only ends this run. The timer stays
											// scheduled, and on later runs Time is negative, so
											// neither branch matches.
											return;
										}

									}

								}, 0L, 20L);
							}else{

								hided.remove(p.getName());
								p.sendMessage(ChatColor.ITALIC+""+ChatColor.GRAY+"Players are now visible.");
								p.getWorld().playSound(p.getLocation(), Sound.FIZZ, 1, 10);
								// Showing everyone undoes the earlier hide loop for all players
								// online now.
								for(Player o : Bukkit.getOnlinePlayers()){
									p.showPlayer(o);
								}
								getServer().getScheduler().runTaskTimer(this, new BukkitRunnable(){
									int Time = 10;
									@Override
									public void run() {
										Time--;
										if(Time>0){
											inUse.put(p.getName(), Time);
										}else if(Time == 0){
											inUse.remove(p.getName());
											return;
										}

									}

								}, 0L, 20L);

							}	
						}else{
							// The number shown is the seconds count last stored by the cooldown
							// timer.
							p.sendMessage(ChatColor.RED+"You've to wait ("+inUse.get(p.getName())+") more seconds!");
						}

					}
				}
			}

		}
	}



	@EventHandler
	public void onInventoryClick(InventoryClickEvent e){

		// Menus are told apart only by their title text. Raw slots 0–8 are the 9-slot menu itself
		// and higher raw slots belong to the player's own inventory. A click outside the window (a
		// negative raw slot) matches no branch, so it is neither handled nor cancelled.
		Player p =(Player) e.getWhoClicked();


		// Each branch cancels the click before closing, so the menu item never moves into the
		// player's inventory.
		if(e.getInventory().getName().equalsIgnoreCase(ChatColor.GRAY+"Game Menu")){
			if(e.getRawSlot() == 0){
				p.sendMessage(ChatColor.GREEN+"Joining kitpvp...");
				teleportServer(p, "kitpvp");
				e.setCancelled(true);
				p.closeInventory();
			}else	if(e.getRawSlot() == 1){
				p.sendMessage(ChatColor.RED+"Joining sheepshear...");
				teleportServer(p, "sheepshear");
				e.setCancelled(true);
				p.closeInventory();
			}else if(e.getRawSlot() == 2){
				p.sendMessage(ChatColor.RED+"Joining factions...");
				teleportServer(p, "factions");
				e.setCancelled(true);
				p.closeInventory();
			}else if(e.getRawSlot()>2){
				e.setCancelled(true);
				p.closeInventory();
			}
		}
		/** Particle Effect Menu **/
		if(e.getInventory().getName().equalsIgnoreCase(ChatColor.GRAY+"Particle Menu")){
			/** Hearts Effect **/
			if(e.getRawSlot() == 0){
				// Each of the first five effect slots follows the same pattern: a permission
				// check, then a check that the player has none of the other five effects, then a
				// toggle that adds or removes the name in this effect's list.
				if(p.hasPermission("particle.hearts")){
					
					// Only the other five lists are checked, so clicking the same effect again
					// reaches the else branch below and turns it off.
					if(!(confetti.contains(p.getName())||note.contains(p.getName())||smoke.contains(p.getName())||fire.contains(p.getName())|| ice.contains(p.getName()))){
						
						if(!(hearts.contains(p.getName()))){
							p.sendMessage("You have hearts under your feet..");
							e.setCancelled(true);
							p.closeInventory();
							hearts.add(p.getName());
							

						}else{
							hearts.remove(p.getName());
							p.sendMessage("You dont have hearts under your feet..");
							e.setCancelled(true);
							p.closeInventory();
						}
					}else{
						p.sendMessage("You can't have 2 effects at the same time!");
						e.setCancelled(true);
						p.closeInventory();	
					}
				}else{
					p.sendMessage(ChatColor.RED+"You need to donate for this: http://shop.server-store.example");
					e.setCancelled(true);
					p.closeInventory();
				}
			}else if(e.getRawSlot() == 1){
				/** Confetti Effect **/
				if(p.hasPermission("particle.confetti")){
					if(!(hearts.contains(p.getName())||note.contains(p.getName())||smoke.contains(p.getName())||fire.contains(p.getName())||ice.contains(p.getName()))){
						if(!(confetti.contains(p.getName()))){
							p.sendMessage("You have confetti under your feet..");
							e.setCancelled(true);
							p.closeInventory();
							confetti.add(p.getName());
							

						}else{
							confetti.remove(p.getName());
							p.sendMessage("You dont have confetti under your feet..");
							e.setCancelled(true);
							p.closeInventory();
						}

					}else{
						p.sendMessage("You can't have 2 effects at the same time!");
						e.setCancelled(true);
						p.closeInventory();	
					}
				}else{
					p.sendMessage(ChatColor.RED+"You need to donate for this: http://shop.server-store.example");
					e.setCancelled(true);
					p.closeInventory();
				}
			}else if(e.getRawSlot() == 2){
				/** Note Effect **/
				if(p.hasPermission("particle.notes")){
					if(!(hearts.contains(p.getName())||confetti.contains(p.getName())||smoke.contains(p.getName())||fire.contains(p.getName())||ice.contains(p.getName()))){
						if(!(note.contains(p.getName()))){
							p.sendMessage("You have notes under your feet..");
							e.setCancelled(true);
							p.closeInventory();
							note.add(p.getName());
							

						}else{
							note.remove(p.getName());
							p.sendMessage("You dont have notes under your feet..");
							e.setCancelled(true);
							p.closeInventory();
						}
					}else{
						p.sendMessage("You can't have 2 effects at the same time!");
						e.setCancelled(true);
						p.closeInventory();	
					}
				}else{
					p.sendMessage(ChatColor.RED+"You need to donate for this: http://shop.server-store.example");
					e.setCancelled(true);
					p.closeInventory();
				}
			}else if(e.getRawSlot() == 3){
				/** Smoke Effect **/
				if(p.hasPermission("particle.smoke")){
					if(!(hearts.contains(p.getName())||confetti.contains(p.getName())||note.contains(p.getName())||fire.contains(p.getName())||ice.contains(p.getName()))){
						if(!(smoke.contains(p.getName()))){
							p.sendMessage("You have smoke under your feet..");
							e.setCancelled(true);
							p.closeInventory();
							smoke.add(p.getName());
							

						}else{
							smoke.remove(p.getName());
							p.sendMessage("You dont have smoke under your feet..");
							e.setCancelled(true);
							p.closeInventory();
						}
					}else{
						p.sendMessage("You can't have 2 effects at the same time!");
						e.setCancelled(true);
						p.closeInventory();	
					}
				}else{
					p.sendMessage(ChatColor.RED+"You need to donate for this: http://shop.server-store.example");
					e.setCancelled(true);
					p.closeInventory();
				}
			}else if(e.getRawSlot() == 4){
				/** Fire Effect **/
				if(p.hasPermission("particle.fire")){
					if(!(hearts.contains(p.getName())||confetti.contains(p.getName())||note.contains(p.getName())||smoke.contains(p.getName())||ice.contains(p.getName()))){
						if(!(fire.contains(p.getName()))){
							p.sendMessage("You have fire under your feet..");
							e.setCancelled(true);
							p.closeInventory();
							fire.add(p.getName());
							

						}else{
							fire.remove(p.getName());
							p.sendMessage("You dont have fire under your feet..");
							e.setCancelled(true);
							p.closeInventory();
						}
					}else{
						p.sendMessage("You can't have 2 effects at the same time!");
						e.setCancelled(true);
						p.closeInventory();	
					}
				}else{
					p.sendMessage(ChatColor.RED+"You need to donate for this: http://shop.server-store.example");
					e.setCancelled(true);
					p.closeInventory();
				}
			}else if(e.getRawSlot() == 5){
				/** Ice Effect **/
				if(icebought.containsKey(p.getName())){
					if(!(hearts.contains(p.getName())||confetti.contains(p.getName())||note.contains(p.getName())||smoke.contains(p.getName())||fire.contains(p.getName()))){
						if(!(ice.contains(p.getName()))){
							p.sendMessage("You have ice under your feet..");
							e.setCancelled(true);
							p.closeInventory();
							ice.add(p.getName());
							

						}else{
							ice.remove(p.getName());
							p.sendMessage("You dont have ice under your feet..");
							e.setCancelled(true);
							p.closeInventory();
						}
					}else{
						p.sendMessage("You can't have 2 effects at the same time!");
						e.setCancelled(true);
						p.closeInventory();	
					}
				}else{
					// "> 49" means at least 50 tokens, matching the 50 taken by remove.
					if(getTokens(p)> 49){
						// remove opens and closes its own connection after getTokens has already
						// closed one. The player is recorded in icebought only after the deduction
						// call returns.
						remove(p,50);
						// This writes to the shared ParticleMenu, which is the inventory this
						// player just opened unless someone else opened one since. Either way, the
						// next open rebuilds the menu from icebought.
						ParticleMenu.setItem(5,particleice());
						p.sendMessage(ChatColor.GREEN + "You bought the ice particle!");
						icebought.put(p.getName(), "true");
						e.setCancelled(true);
						p.closeInventory();	

					}else{
						p.sendMessage(ChatColor.GREEN + "You don't have enough tokens!");
						e.setCancelled(true);
						p.closeInventory();	
					}
				}    	
			}else if(e.getRawSlot() > 5){
				e.setCancelled(true);
				p.closeInventory();
			}

		}

	}

	/** Rainbow welcome message **/
	public void repeatRainBowWelcome(final Player p ){
		new BukkitRunnable(){

			int timeswitch = 9;
			@Override
			public void run() {


				timeswitch--;

				if(timeswitch == 8){
					BarAPI.setMessage(p, ChatColor.WHITE+ "W" + ChatColor.DARK_AQUA + "e" + ChatColor.WHITE + "l" + ChatColor.AQUA + "come to Breeze Network!", (float) 100);
				}
				if(timeswitch == 7){
					BarAPI.setMessage(p, ChatColor.AQUA + "Wel"  + ChatColor.WHITE + "c" + ChatColor.DARK_AQUA + "o" + ChatColor.WHITE+ "m" + ChatColor.AQUA + "e to Breeze Network!", (float) 100);

				}
				if(timeswitch == 6){

					BarAPI.setMessage(p, ChatColor.AQUA + "Welcom" + ChatColor.WHITE + "e" + ChatColor.DARK_AQUA + " t" + ChatColor.WHITE + "o" + ChatColor.AQUA + " Breeze Network!", (float) 100);
				}
				if(timeswitch == 5){

					BarAPI.setMessage(p,ChatColor.AQUA + "Welcome to" + ChatColor.WHITE + " B" + ChatColor.DARK_AQUA + "r" + ChatColor.WHITE + "e" + ChatColor.AQUA + "eze Network!", (float) 100);
				}
				if(timeswitch == 4){
					BarAPI.setMessage(p,ChatColor.AQUA + "Welcome to Bre"  + ChatColor.WHITE + "e" + ChatColor.DARK_AQUA + "z" + ChatColor.WHITE + "e" + ChatColor.AQUA + " Network!", (float) 100);
				}
				if(timeswitch == 3){
					BarAPI.setMessage(p,ChatColor.AQUA + "Welcome to Breeze" +ChatColor.WHITE + " N" + ChatColor.DARK_AQUA + "e" + ChatColor.WHITE + "t" + ChatColor.AQUA + "work!", (float) 100);
				}
				if(timeswitch == 2){
					BarAPI.setMessage(p,ChatColor.AQUA + "Welcome to Breeze Net" + ChatColor.WHITE + "w" + ChatColor.DARK_AQUA + "o" + ChatColor.WHITE + "r" + ChatColor.AQUA + "k!", (float) 100);
				}
				if(timeswitch == 1){
					BarAPI.setMessage(p,ChatColor.AQUA + "Welcome to Breeze Networ" + ChatColor.WHITE + "k" + ChatColor.DARK_AQUA + "!", (float) 100);
				}
				if(timeswitch == 0){
					BarAPI.setMessage(p,ChatColor.AQUA + "Welcome to Breeze Network!", (float) 100);
				} else if (timeswitch < 0){
					cancel();
				}
			}

		}.runTaskTimer(this, 0L, 5L);
	}

	/**
	 * Starts two per-player tasks that each stop themselves once the player goes offline. The
	 * board is rebuilt every 40 ticks with a fresh token balance, and the sidebar title is
	 * scrolled every 5 ticks.
	 */
	public void updateBoard(Player p){
		new BukkitRunnable() {

			@Override
			public void run() {
				// Stops once the player has left.
				if(!p.isOnline()){
					cancel();
					return;
				}
				// A brand-new scoreboard is built on each run and assigned to the player,
				// replacing the previous one instead of editing it.
				Scoreboard scoreboard = sm.getNewScoreboard();
				objective = scoreboard.registerNewObjective("stats", "dummy");
				objective.setDisplaySlot(DisplaySlot.SIDEBAR);
				objective.setDisplayName("");

				// Sidebar lines are ordered by score, highest at the top, so scores 6 down to 1
				// put the tokens label first and the dashed line last. Each line's text must be
				// distinct, which is why the blank line is a colour code followed by a space.
				Score a = objective.getScore(Bukkit.getOfflinePlayer(ChatColor.GREEN+"" + ChatColor.BOLD.toString() + "Tokens "));
				// This is a database round trip on the main thread on each run, because
				// runTaskTimer runs synchronously.
				int tokens = getTokens(p);
				Score b = objective.getScore(Bukkit.getOfflinePlayer(ChatColor.WHITE + ""+ tokens));

				a.setScore(6);
				b.setScore(5);

				Score c = objective.getScore(Bukkit.getOfflinePlayer(ChatColor.WHITE+" "));
				c.setScore(4);


				Score d = objective.getScore(Bukkit.getOfflinePlayer(ChatColor.AQUA+""+ ChatColor.BOLD.toString()+"Website "));
				Score e = objective.getScore(Bukkit.getOfflinePlayer(ChatColor.WHITE+"www.lobby-site.example"));

				d.setScore(3);
				e.setScore(2);


				Score f = objective.getScore(Bukkit.getOfflinePlayer(ChatColor.WHITE+"-------------"));
				f.setScore(1);


				p.setScoreboard(scoreboard);
			}
		}.runTaskTimer(this, 0L, 40L); // 20L ~ 1 sec


		// scroller

		new BukkitRunnable() {
			// As a field of the runnable, the scroller keeps its position between runs, so each
			// next() call returns the following frame of the title.
			Scroller scroller = new Scroller(ChatColor.WHITE + "" + ChatColor.BOLD.toString() + "Welcome to Breeze-Network!", 10, 3, '&');
			@Override
			public void run() {
				if(!p.isOnline()){
					cancel();
					return;
				}
				// Depends on the board task having already set the player's sidebar. Both are
				// scheduled at delay 0, and the board task is scheduled first.
				p.getScoreboard().getObjective(DisplaySlot.SIDEBAR).setDisplayName(scroller.next());
			}
		}.runTaskTimer(this, 0L, 5L);
	}

	public void repeatWelcome(final Player p){
		// Starts a new rainbow animation every 45 ticks while the player is online. Each one lasts
		// 9 runs of 5 ticks, so successive animations line up back to back.
		new BukkitRunnable(){

			@Override
			public void run() {
				// The check runs on the asynchronous timer thread. Once the player leaves, no
				// further rainbow animations are started, though one already running finishes its
				// nine frames.
				if(!p.isOnline()){
					cancel();
					return;
				}
				repeatRainBowWelcome(p);
			}
		}.runTaskTimerAsynchronously(this, 0L, 45L);
	}

}
