/*
 * Drives the Breaze lobby plug-in through scripted actions on StandInServer, then checks the
 * printed lines in order and the rows left in the database. The folder rule gives each test a
 * fresh server folder, so config.yml starts empty. The database is shared, which is why each run
 * first deletes the row of every player its script joins. Tests cover what a join sets up, the
 * protections, the menus and their token costs, and what must survive a reload or a second run.
 */
package nl.dalmerel;

import static nl.dalmerel.StandInServer.connections;
import static nl.dalmerel.StandInServer.expect;
import static nl.dalmerel.StandInServer.run;
import static nl.dalmerel.StandInServer.tokens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LobbyTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The lobby spawn as Location prints it: x, y, z, yaw and pitch. Joining, respawning, falling
	 * into the void and a plug-in reload all put a player here.
	 */
	private static final String SPAWN = "at -281.0 54.0 -251.0 0.0 0.0";

	/**
	 * The lines that "state" prints for the lobby hotbar. expect needs them unbroken, so slots 3
	 * to 7 print nothing, and the stacker must show as disabled.
	 */
	private static String hotbar(String p) {
		return "* " + p + " hotbar 0: COMPASS §bGame Menu §7(Right Click)\n* " + p + " hotbar 1: WATCH §bPlayer Visibility §7(Right Click)\n* "
				+ p + " hotbar 2: INK_SACK §bStacker §7(§cDisabled§7)\n* " + p + " hotbar 8: PAPER §bParticle Menu §7(Right Click)\n";
	}

	@Test
	public void enableClearsMobsAndKeepsTheNpcsInPlace() throws Exception {
		// Entity 7, which the output lists as the KitPvp snowman, is moved to 0 64 0. One tick
		// later it is printed back at its own spot, so the plug-in keeps its NPCs pinned.
		String out = run(folder.getRoot(), "spawn zombie 0 64 0", "spawn iron_golem 1 64 1", "reload", "move 7 0 64 0", "wait 1", "entities");
		assertFalse(out.contains("ZOMBIE") || out.contains("IRON_GOLEM"));
		// Because expect keeps order, the NPCs must list as KitPvp, Factions, SheepShear and then
		// the villager.
		expect(out, "* 7 SNOWMAN §bKitPvp >§7 (Right click to join) at -334.0 50.0 -251.0", "* 8 SNOWMAN §bFactions >§7 (Right click to join) at -281.0 50.0 -198.0",
				"* 9 SNOWMAN §bSheepShear >§7 (Right click to join) at -281.0 50.0 -304.0", "* 10 VILLAGER §bFinish >§7 (300 tokens) at -251.0 72.0 -146.0");
	}

	@Test
	public void joinSetsUpThePlayerHisTagsBarAndScrollingSidebar() throws Exception {
		int before = connections();
		// The waits let scheduled tasks run before the states are read, and again after both
		// players quit, before the tasks are counted.
		String out = run(folder.getRoot(), "join amy op", "join bob", "wait 111", "state amy", "state bob", "quit amy", "quit bob", "wait 700", "tasks");
		// Bob joined with no row, so a balance of 0 rather than null shows that his join inserted
		// one.
		assertEquals(Integer.valueOf(0), tokens("bob"));
		// The lobby leaves no database connection open, and none of the players' tasks outlives him.
		assertEquals(before, connections());
		// As an op, amy gets the aqua name and bob the gray one. Both sidebar titles show the same
		// frame: the end of the title, spaces, then its start again.
		expect(out, "* amy " + SPAWN + ", alive\n* amy holds slot 0\n" + hotbar("amy"), "* amy effects: [SPEED 1 for 1000000 ticks, JUMP 0 for 1000000 ticks]",
				"* amy list name: §bamy\n* amy tag seen by bob: §bamy\n* amy bar: §bWelcome to§f B§3r§fe§beze Network!\n* amy sidebar: §f§lork!   §f§lWel\n"
						+ "* amy sidebar 6: §a§lTokens \n* amy sidebar 5: §f0\n* amy sidebar 4: §f \n* amy sidebar 3: §b§lWebsite \n"
						+ "* amy sidebar 2: §fwww.lobby-site.example\n* amy sidebar 1: §f-------------\n",
				"* bob list name: §7bob\n* bob tag seen by amy: §7bob\n", "* bob sidebar: §f§lork!   §f§lWel\n", "* 2 tasks scheduled");
	}

	@Test
	public void theLobbyIsProtected() throws Exception {
		// Amy is op and bob is not, so only bob's actions are cancelled. Damage to entity 1 is
		// cancelled when bob deals it, but not when there is no attacker.
		String out = run(folder.getRoot(), "join amy op", "join bob", "break amy", "place amy", "break bob", "place bob", "drop bob", "click bob 0",
				"hunger bob", "rain", "damage bob", "damage 1 by bob", "damage 1", "state bob");
		// The closing hotbar check shows that bob's cancelled drop and click left the lobby items
		// in place.
		expect(out, "* BlockBreakEvent not cancelled", "* BlockPlaceEvent not cancelled", "* BlockBreakEvent cancelled", "* BlockPlaceEvent cancelled",
				"* PlayerDropItemEvent cancelled", "* InventoryClickEvent cancelled", "* FoodLevelChangeEvent cancelled", "* WeatherChangeEvent cancelled",
				"* EntityDamageEvent cancelled", "* EntityDamageByEntityEvent cancelled", "* EntityDamageEvent not cancelled", hotbar("bob"));
	}

	@Test
	public void deathRespawnsAtSpawnWithTheLobbyHotbar() throws Exception {
		String out = run(folder.getRoot(), "join bob", "move bob 5 60 5", "die bob", "state bob", "wait 1", "state bob");
		// Bob drops nothing and stays dead where he died until the one-tick wait. Then he respawns
		// at spawn with the hotbar restored, without any script action.
		expect(out, "* bob died, dropping []", "* bob at 5.0 60.0 5.0 0.0 0.0, dead", "* bob respawned " + SPAWN,
				"* bob " + SPAWN + ", alive\n* bob holds slot 0\n" + hotbar("bob"));
	}

	@Test
	public void aParticleShowsAtTheFeetAndTheVoidLeadsToSpawn() throws Exception {
		// Slot 8's paper opens the particle menu, and slot 0 turns on hearts. They show as a
		// redstone-block step effect at his new spot, and falling to y -1 returns him to spawn.
		String out = run(folder.getRoot(), "join bob op", "hold bob 8", "use bob", "click bob 0", "move bob 10 60 10 90 0", "move bob 10 -1 10", "state bob");
		expect(out, "[bob] You have hearts under your feet..", "* effect STEP_SOUND REDSTONE_BLOCK at 10.0 60.0 10.0 90.0 0.0", "* bob " + SPAWN);
	}

	@Test
	public void aSnowmanOpensItsMenuWhoseItemSendsToItsServer() throws Exception {
		// Entity 2 is the Factions snowman. Its menu title must equal the one ServerMenus
		// compares, or the slot 0 click would not send him and close the menu.
		String out = run(folder.getRoot(), "join ivy", "rightclick ivy 2", "wait 1", "state ivy", "click ivy 0", "state ivy");
		expect(out, "* PlayerInteractEntityEvent cancelled", "* ivy open inventory: §7Play Facitons\n* ivy open 0: DIAMOND_SWORD §cFactions\n",
				"[ivy] §aJoining factions...\n* ivy -> BungeeCord: Connect factions\n* InventoryClickEvent cancelled\n", "* ivy open inventory: none");
	}

	@Test
	public void theGameMenuSendsToEachServer() throws Exception {
		String out = run(folder.getRoot(), "join hal", "use hal", "state hal", "click hal 0", "use hal", "click hal 1", "use hal", "click hal 2",
				"use hal", "click hal 4", "state hal", "use hal", "click hal 36", "state hal");
		// Kitpvp's joining line is green and the other two are red. Clicks on empty slot 4 and on
		// his own hotbar slot 36 are cancelled and close the menu, but join nothing.
		expect(out, "* hal open inventory: §7Game Menu\n* hal open 0: BOWL §bKitPvp\n* hal open 1: SHEARS §fSheep Shear\n* hal open 2: DIAMOND_SWORD §cFactions\n",
				"[hal] §aJoining kitpvp...\n* hal -> BungeeCord: Connect kitpvp\n* InventoryClickEvent cancelled\n",
				"[hal] §cJoining sheepshear...\n* hal -> BungeeCord: Connect sheepshear\n* InventoryClickEvent cancelled\n",
				"[hal] §cJoining factions...\n* hal -> BungeeCord: Connect factions\n* InventoryClickEvent cancelled\n",
				"* PlayerInteractEvent not cancelled\n* InventoryClickEvent cancelled\n", "* hal open inventory: none",
				"* PlayerInteractEvent not cancelled\n* InventoryClickEvent cancelled\n", "* hal open inventory: none");
		// 36 is his own hotbar's first slot.
		assertEquals(2, out.split("Joining kitpvp").length);
	}

	@Test
	public void particleEffectsNeedTheirPermissionAndGoOneAtATime() throws Exception {
		// Amy lacks the hearts permission. Bob may not add smoke while hearts are on; clicking
		// hearts again turns them off, which frees him to pick smoke.
		String out = run(folder.getRoot(), "join amy", "join bob", "grant bob particle.hearts", "grant bob particle.smoke", "hold amy 8", "use amy",
				"click amy 0", "hold bob 8", "use bob", "click bob 0", "use bob", "click bob 3", "use bob", "click bob 0", "use bob", "click bob 3");
		expect(out, "[amy] §cYou need to donate for this: http://shop.server-store.example", "[bob] You have hearts under your feet..",
				"[bob] You can't have 2 effects at the same time!", "[bob] You dont have hearts under your feet..", "[bob] You have smoke under your feet..");
	}

	@Test
	public void iceCostsTheFiftyTokensShownAndStaysBought() throws Exception {
		// The tokens lines update cal's row directly between the actions around them. At 49 he
		// cannot buy the ice at slot 5, and at 50 he can.
		String out = run(folder.getRoot(), "join cal", "tokens cal 49", "hold cal 8", "use cal", "state cal", "click cal 5", "tokens cal 50", "use cal",
				"click cal 5", "reload", "use cal", "click cal 5");
		// After the reload he gets ice without any further charge.
		expect(out, "* cal open 5: ICE §9Ice Effect", "[cal] §aYou don't have enough tokens!", "[cal] §aYou bought the ice particle!",
				"[cal] You have ice under your feet..");
		// Zero left from 50 shows a single charge, for the purchase.
		assertEquals(Integer.valueOf(0), tokens("cal"));
	}

	@Test
	public void theVillagerPaysOnceAndOwnersOutliveARestart() throws Exception {
		// Entity 4 is the villager. Eve's first right-click pays 300 tokens and her second is
		// refused.
		String first = run(folder.getRoot(), "join dan", "tokens dan 50", "hold dan 8", "use dan", "click dan 5", "join eve", "rightclick eve 4",
				"rightclick eve 4");
		expect(first, "[eve] §aYou finished the lobby jump and got §e300 tokens§a!\n* PlayerInteractEntityEvent cancelled\n",
				"[eve] §cYou have already finished the lobby jump!\n");
		assertEquals(Integer.valueOf(300), tokens("eve"));
		// Ownership is kept in config.yml, not the database: per-player sections of string flags,
		// next to the mysql account.
		assertEquals("mysql:\n  user: root\n  password: DB_PASSWORD\ndan:\n  ice: 'true'\neve:\n  lobbyjump: 'true'\n",
				new String(Files.readAllBytes(new File(folder.getRoot(), "plugins/Breaze/config.yml").toPath()), "UTF-8"));
		// The second run reuses the same folder, so config.yml and its flags carry over. But run()
		// deleted eve's row again, so she starts the run with no tokens.
		String second = run(folder.getRoot(), "join dan", "join eve", "rightclick eve 4", "hold dan 8", "use dan", "click dan 5", "hold eve 8", "use eve",
				"click eve 5");
		expect(second, "[eve] §cYou have already finished the lobby jump!", "[dan] You have ice under your feet..", "[eve] §aYou don't have enough tokens!");
		// Her 300 tokens are gone with the dropped row, yet the lobbyjump flag still stopped a
		// second reward.
		assertEquals(Integer.valueOf(0), tokens("eve"));
	}

	@Test
	public void aPlayerWithoutARowIsToldToReconnect() throws Exception {
		// "forget" drops gus's row after his join, so the villager finds no row for him.
		expect(run(folder.getRoot(), "join gus", "forget gus", "rightclick gus 4"), "[gus] §cThe database doesn't have you please reconnect!");
		// Nor does he get a row where config.yml gives an account that the database refuses.
		Files.write(new File(folder.getRoot(), "plugins/Breaze/config.yml").toPath(), "mysql:\n  user: root\n  password: wrong\n".getBytes("UTF-8"));
		// config.yml is rewritten before this run, so the plug-in starts with the refused
		// password.
		expect(run(folder.getRoot(), "join gus", "rightclick gus 4"), "[gus] §cThe database doesn't have you please reconnect!");
		// Null rather than 0: the second join wrote no row.
		assertNull(tokens("gus"));
	}

	@Test
	public void visibilityHidesAndShowsTheOthersAfterACooldown() throws Exception {
		// Jo hides the others with the watch in slot 1. A second use one tick later is refused
		// with 9 seconds left, and after 180 more ticks a use shows everyone again.
		String out = run(folder.getRoot(), "join jo", "join kim", "hold jo 1", "use jo", "state jo", "wait 1", "use jo", "wait 180", "use jo", "state kim");
		expect(out, "* sound FIZZ at -281.0 54.0 -251.0 0.0 0.0\n[jo] §o§7Players are now invisible.", "* jo cannot see: [kim]",
				"[jo] §cYou've to wait (9) more seconds!", "[jo] §o§7Players are now visible.", "* kim tag seen by jo: §7kim");
	}

	@Test
	public void stackingNeedsBothOnAndAStackerWhoActsThrowsHisRiderOff() throws Exception {
		// Stacking needs both players to have the stacker on. When the stacker turns his own off,
		// it ejects his rider first.
		String out = run(folder.getRoot(), "join leo", "join mia", "rightclick leo mia", "hold leo 2", "use leo", "state leo", "rightclick leo mia",
				"hold mia 2", "use mia", "rightclick leo mia", "state leo", "use leo", "state leo");
		expect(out, "[leo] §7You do not have stacking on!", "[leo] §aYou have turned on stacking!", "* leo hotbar 2: INK_SACK §bStacker §7(§aEnabled§7)",
				"[leo] §7That player does not have stacking on!", "[leo] §7You have stacked §emia§7!\n[mia] §eleo§7 has stacked you!", "* leo passenger: mia",
				"[leo] §7You ejected your stackers!\n[mia] §eleo§7 ejected you!\n[leo] §7You have turned off stacking!",
				"* leo hotbar 2: INK_SACK §bStacker §7(§cDisabled§7)", "* leo passenger: none");
	}

	@Test
	public void rightClickingHisRiderOnlyThrowsHimOff() throws Exception {
		// Leo right-clicks mia twice; the second click throws her off instead of stacking her
		// again.
		String out = run(folder.getRoot(), "join leo", "join mia", "hold leo 2", "use leo", "hold mia 2", "use mia", "rightclick leo mia", "rightclick leo mia",
				"state leo", "state mia");
		// At spawn leo's yaw and pitch are 0, so Location.getDirection gives (-0.0, 0, 1). Times
		// 3, that gives the x and z of mia's velocity.
		expect(out, "[leo] §7You have stacked §emia§7!", "[leo] §7You ejected your stackers!\n[mia] §eleo§7 ejected you!\n* PlayerInteractEntityEvent",
				"* leo passenger: none", "* mia velocity: -0.0,1.4,3.0");
		// Two pieces mean "You have stacked" appeared once.
		assertEquals(2, out.split("You have stacked").length);
	}

	@Test
	public void disablingResetsEveryoneOnline() throws Exception {
		String out = run(folder.getRoot(), "join ola", "move ola 5 60 5", "hold ola 2", "use ola", "reload", "state ola");
		// The output must hold no report made while disabling.
		assertFalse(out.contains("while disabling"));
		// After the reload, ola is back at spawn with the lobby hotbar and the stacker shown
		// disabled, though she had turned it on.
		expect(out, "* ola " + SPAWN + ", alive\n* ola holds slot 2\n" + hotbar("ola"));
	}
}
