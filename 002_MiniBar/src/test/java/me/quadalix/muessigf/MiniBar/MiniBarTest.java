/*
 * Runs the MiniBar plug-in inside a fresh server for each test, over an empty temporary folder,
 * and drives it with console lines, including perm lines that grant permissions. start clears and
 * captures System.out before building the server, so start-up lines stay in the buffer until the
 * first send. send clears the buffer again and returns only what its own lines printed. drink
 * checks Alice's stored level and held item, editConfig rewrites the written config.yml, and
 * calling start again rebuilds the server over the same folder as a restart.
 */
package me.quadalix.muessigf.MiniBar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** Each job of the plug-in, started as the stand-in server starts it and driven by console lines. */
class MiniBarTest
{
	private static final String INIT = ChatColor.DARK_AQUA + "[MiniBar] " + ChatColor.RESET;

	/**
	 * JUnit gives each test a new empty folder, so every test starts with no config.yml.
	 */
	@TempDir
	Path folder;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Read once, before start replaces System.out, so restoreConsole still finds the real console
	 * after a restart.
	 */
	private final PrintStream console = System.out;
	private StandInServer server;

	@BeforeEach
	void start() throws Exception
	{
		// Clears the output of an earlier start, so after a restart the buffer holds only the new
		// start-up lines.
		out.reset();
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		server = new StandInServer(folder.toFile(), new File("target/classes"));
	}

	@AfterEach
	void restoreConsole()
	{
		System.setOut(console);
	}

	/** Runs the console lines and answers what they printed. */
	private String send(String... lines)
	{
		// Drops start-up lines and earlier output, so the answer holds only what these lines
		// printed.
		out.reset();
		for (String line : lines)
		{
			server.handle(line);
		}
		return out.toString(StandardCharsets.UTF_8);
	}

	private int level(String name)
	{
		// A name that never joined reads 0 in these tests.
		return server.plugin.getConfig().getInt("Data." + name);
	}

	private Player alice()
	{
		return server.player("Alice");
	}

	/** Alice right-clicks with the item; checks her level and what she then holds, and answers what she was sent. */
	private String drink(String item, String where, int level, Material hand)
	{
		String sent = send("hold Alice " + item, "click Alice " + where);
		assertEquals(level, level("Alice"), item + " " + where);
		assertEquals(hand, alice().getItemInHand().getType(), item + " " + where);
		return sent;
	}

	private void editConfig(String old, String replacement) throws Exception
	{
		Path config = folder.resolve("plugins/MiniBar/config.yml");
		// Plain text replace: if old is not in the file, nothing changes and the test runs on with
		// the old value.
		Files.writeString(config, Files.readString(config).replace(old, replacement));
	}

	@Test
	void firstStartWritesTheDefaultsAndRestartReadsTheFile() throws Exception
	{
		// Read straight from out, since no send has cleared the start-up lines yet.
		assertTrue(out.toString(StandardCharsets.UTF_8).contains("Now running in FirstBoot Mode!"));
		String written = Files.readString(folder.resolve("plugins/MiniBar/config.yml"));
		assertTrue(written.contains("WaterLevelRemovalInterval: 30") && written.contains("DrinkLava: Hot Drink"), written);
		editConfig("Your waterlevel is", "Thirst is");
		start();
		// Once the file exists, the restarted plug-in reports Normal Mode.
		assertTrue(out.toString(StandardCharsets.UTF_8).contains("Now running in Normal Mode!"));
		String sent = send("join Alice", "as Alice wl");
		assertTrue(sent.contains("[to Alice] " + INIT + "Thirst is " + ChatColor.AQUA + "1000/1000"), sent);
	}

	@Test
	void waterLevelCommands()
	{
		// Bob holds MiniBar.NoThirst before he joins.
		send("perm Bob MiniBar.NoThirst", "join Alice", "join Bob");
		assertEquals("[to Alice] " + INIT + "Your waterlevel is " + ChatColor.AQUA + "1000/1000\n", send("as Alice wl"));
		assertEquals(INIT + "This command can only be run by a player!\n/wl [player]\n", send("wl"));
		// With NoThirst, Bob gets only the usage line and no level.
		assertEquals("[to Bob] /wl [player]\n", send("as Bob wl"));
		assertEquals(INIT + "Alice 's waterlevel is " + ChatColor.AQUA + "1000\n", send("wl Alice"));
		assertEquals("[to Alice] " + INIT + "Carol 's waterlevel is " + ChatColor.AQUA + "0\n", send("as Alice waterlevel Carol"));
	}

	@Test
	void onlyTheFirstJoinGivesTheIntroductionTheBottleAndAFullLevel()
	{
		// With this permission Bob still gets the introduction and a level of 1000, but no bottle.
		send("perm Bob MiniBar.NoWaterBottleOnFirstJoin");
		assertTrue(send("join Alice").contains("[to Alice] " + INIT + "You will get thirsty!"));
		assertEquals(Material.POTION, alice().getItemInHand().getType());
		assertTrue(send("join Bob").contains("[to Bob] " + INIT + "You will get thirsty!"));
		assertEquals(Material.AIR, server.player("Bob").getItemInHand().getType());
		assertEquals(1000, level("Bob"));
		// One drain, 1000 to 975. Emptying the hand lets the second join show that no bottle is
		// given again.
		send("tick 600", "hold Alice AIR");
		assertEquals("", send("join Alice"));
		assertEquals(975, level("Alice"));
		assertEquals(Material.AIR, alice().getItemInHand().getType());
	}

	@Test
	void timerDrainsAsConfiguredRegeneratesAndHurtsWhenDry() throws Exception
	{
		// With NoThirst, Bob stays at 1000 through the first drain at tick 600, while Alice drops
		// by 25.
		send("perm Bob MiniBar.NoThirst", "join Bob", "join Alice", "tick 599");
		assertEquals(1000, level("Alice"));
		assertTrue(send("tick 1", "look Alice").contains("REGENERATION 1190 ticks"));
		assertEquals(975, level("Alice"));
		assertEquals(1000, level("Bob"));
		// Offline ticks drain nothing. The one drain after rejoining takes Alice from 975 to 950.
		send("quit Alice", "quit Bob", "tick 1200", "join Alice", "tick 600");
		assertEquals(950, level("Alice"));
		// These edits turn one drain of 25 every 600 ticks into one drain of 50 every 100 ticks.
		editConfig("WaterLevelToRemove: 1", "WaterLevelToRemove: 2");
		editConfig("WaterLevelRemovalInterval: 30", "WaterLevelRemovalInterval: 5");
		// After this restart the test expects Alice back at 1000.
		start();
		send("join Alice", "tick 99");
		assertEquals(1000, level("Alice"));
		// Regeneration lasts 190 ticks here and 1190 at the 600-tick interval, each twice the
		// interval less 10.
		assertTrue(send("tick 1", "look Alice").contains("REGENERATION 190 ticks"));
		assertEquals(950, level("Alice"));
		// These 200 ticks hold two drains, 950 to 850. The 190 left means the drain to 850 gave a
		// new effect.
		assertTrue(send("tick 200", "look Alice").contains("REGENERATION 190 ticks"));
		assertEquals(850, level("Alice"));
		// 90 is 190 less 100 ticks, so the drain to 800 gave no new effect.
		assertTrue(send("tick 100", "look Alice").contains("REGENERATION 90 ticks"));
		// 1600 ticks are 16 drains of 50, 800 to 0.
		send("tick 1600");
		assertEquals(0, level("Alice"));
		// At 0 a drain warns, costs 2 health (20 to 18) and gives 150 ticks of confusion.
		String dry = send("tick 100", "look Alice");
		assertTrue(dry.contains("[to Alice] " + INIT + "You feel so thirsty!"), dry);
		assertTrue(dry.contains("health 18.0") && dry.contains("effects [CONFUSION 150 ticks, amplifier 1]"), dry);
	}

	@Test
	void deathFillsTheLevel()
	{
		send("join Alice", "tick 600");
		assertEquals(975, level("Alice"));
		send("kill Alice");
		assertEquals(1000, level("Alice"));
	}

	@Test
	void drinksInTheAir()
	{
		// 7200 ticks are 12 drains, 1000 − 300 = 700. Food is set low so the food the drinks add
		// shows.
		send("join Alice", "tick 7200", "food Alice 10");
		// Lava gives 700 + 250 = 950, an empty bucket, food 10 to 14, and 800 ticks of fire
		// resistance and hunger.
		assertTrue(drink("LAVA_BUCKET", "air", 950, Material.BUCKET).contains(INIT + "Hot Drink"));
		assertTrue(send("look Alice").contains("food 14, hand BUCKET x1, inventory [], effects ["
				+ "FIRE_RESISTANCE 800 ticks, amplifier 1, HUNGER 800 ticks, amplifier 1]"));
		// Milk adds 50 (950 to 1000) and 5 food, and clears the effects.
		assertTrue(drink("MILK_BUCKET", "air", 1000, Material.BUCKET).contains(INIT + "Nice Drink"));
		assertTrue(send("look Alice").contains("food 19, hand BUCKET x1, inventory [], effects []"));
		send("tick 600", "food Alice 10");
		// Water and the plain bottle each add 25, back to 1000. Water adds 2 food, the bottle adds
		// 1 and leaves a glass bottle.
		assertTrue(drink("WATER_BUCKET", "air", 1000, Material.BUCKET).contains(INIT + "Pure Drink"));
		assertEquals(12, alice().getFoodLevel());
		send("tick 600");
		assertTrue(drink("373", "air", 1000, Material.GLASS_BOTTLE).contains(INIT + "Pure Drink"));
		assertEquals(13, alice().getFoodLevel());
	}

	@Test
	void fullCreativeAndOtherItems()
	{
		String full = INIT + "You are full of water!";
		send("join Alice");
		assertTrue(drink("373", "air", 1000, Material.POTION).contains(full));
		assertTrue(drink("WATER_BUCKET", "air", 1000, Material.WATER_BUCKET).contains(full));
		send("tick 600");
		// Milk is refused at 975 and lava at 775, and the item stays in hand.
		assertTrue(drink("MILK_BUCKET", "air", 975, Material.MILK_BUCKET).contains(full));
		send("tick 4800");
		assertTrue(drink("LAVA_BUCKET", "air", 775, Material.LAVA_BUCKET).contains(full));
		// An empty bucket and the 373 1 5 potion are ignored: no message and no change.
		assertEquals("", drink("BUCKET", "air", 775, Material.BUCKET));
		assertEquals("", drink("373 1 5", "air", 775, Material.POTION));
		// In creative mode water (775 to 800) and milk (800 to 850) still count, but the full
		// bucket stays in hand.
		send("gamemode Alice creative");
		drink("WATER_BUCKET", "air", 800, Material.WATER_BUCKET);
		drink("MILK_BUCKET", "air", 850, Material.MILK_BUCKET);
	}

	@Test
	void permissionsStopDrinks()
	{
		// Ten drains of 25 leave both players at 750. NoThirst, granted to Bob after those drains,
		// also stops him drinking lava.
		send("join Alice", "join Bob", "tick 6000", "perm Bob MiniBar.NoThirst", "hold Bob LAVA_BUCKET", "click Bob air");
		assertEquals(750, level("Bob"));
		// Each ban leaves the level at 750 and the item in hand. Earlier bans are never withdrawn,
		// so they stay in force as the test goes on.
		send("perm Alice MiniBar.MayNotDrinkMilk");
		drink("MILK_BUCKET", "air", 750, Material.MILK_BUCKET);
		drink("MILK_BUCKET", "block", 750, Material.MILK_BUCKET);
		send("perm Alice MiniBar.MayNotDrinkWater");
		drink("WATER_BUCKET", "air", 750, Material.WATER_BUCKET);
		send("perm Alice MiniBar.MayNotDrinkLava");
		drink("LAVA_BUCKET", "air", 750, Material.LAVA_BUCKET);
		send("perm Alice MiniBar.MayNotDrinkWaterBottle");
		drink("373", "air", 750, Material.POTION);
		drink("373", "block", 750, Material.POTION);
	}

	@Test
	void onABlockOnlyMilkAndTheBottleCount()
	{
		// 4800 ticks are 8 drains, down to 800. On a block, water and lava do nothing, milk adds
		// 50 and returns the bucket, and the plain bottle adds 25.
		send("join Alice", "tick 4800");
		drink("WATER_BUCKET", "block", 800, Material.WATER_BUCKET);
		drink("LAVA_BUCKET", "block", 800, Material.LAVA_BUCKET);
		drink("MILK_BUCKET", "block", 850, Material.BUCKET);
		drink("373 1 5", "block", 850, Material.POTION);
		drink("373", "block", 875, Material.GLASS_BOTTLE);
	}

	@Test
	void removeAndContains()
	{
		ItemStack three = new ItemStack(Material.POTION, 3);
		ItemStack five = new ItemStack(Material.POTION, 5);
		Inventory inventory = new Inventory();
		inventory.addItem(three, five, new ItemStack(Material.POTION, 2, (short) 1));
		// Each count is the matching potions less the amount asked: 8 − 4 with damage 0, and 10 −
		// 4 with -1, which takes in the damage-1 stack too.
		assertEquals(4, MiniBar.contains(inventory, Material.POTION, 4, (short) 0));
		assertEquals(6, MiniBar.contains(inventory, Material.POTION, 4, (short) -1));
		// Removing one takes it from the first stack only (3 to 2). The later count, 9 − 3 = 6,
		// reflects this.
		assertEquals(0, MiniBar.remove(inventory, Material.POTION, 1, (short) 0));
		assertEquals(2, three.getAmount());
		assertEquals(5, five.getAmount());
		assertEquals(6, MiniBar.contains(inventory, Material.POTION, 3, (short) -1));
	}
}
