/*
 * Drives the plug-in end to end through the stub server's console actions and compares what is
 * printed with the expected chat lines, spawns, effects and deaths. Each test starts with no
 * config file and fresh static fields, then builds a new Server, which enables the plug-in and is
 * expected to leave a config.yml holding the defaults. Helpers edit that file and reload it
 * through /cbr reload. Time passes only through wait actions, so every expectation rests on exact
 * second counts.
 */
package prilalio.net.chestburster;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ChestBursterTest {

	/**
	 * Relative to the working directory, so every test reads and rewrites the same file there.
	 */
	static final File FILE = new File("plugins/ChestBurster/config.yml");

	/**
	 * Collects all output, since the stubs report chat, spawns, effects and deaths only through
	 * System.out.
	 */
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	@BeforeEach
	void start() throws Exception {
		// Resets state that outlives a test: the file, so enabling starts from defaults, and
		// static fields that would otherwise carry infections and the scheduled flag into the next
		// test.
		FILE.delete();
		BurstScheduler.infected.clear();
		BurstScheduler.scheduled = false;
		ChestBurster.config = null;
		// Autoflush and UTF-8 here match the decoding in act.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		// Building the server enables the plug-in again, so config is reloaded before each test.
		server = new Server();
	}

	/** Plays console actions and returns what they print, colour codes as &. */
	String act(String... lines) throws Exception {
		// Clearing first keeps only the output of these lines.
		out.reset();
		for (String line : lines)
			server.act(line);
		// Lets expected strings write colour codes as &6 and &c.
		return out.toString("UTF-8").replace('\u00a7', '&');
	}

	/** Changes the file, then Steve joins and reloads it. */
	void configure(String key, Object value) throws Exception {
		YamlConfiguration file = new YamlConfiguration();
		// Throws if the file is missing or holds no mapping.
		file.load(FILE);
		file.set(key, value);
		file.save(FILE);
		// Reload needs a player sender; joining an online name again replaces him with a fresh
		// Player at 0 64 0.
		act("join Steve", "Steve /cbr reload");
	}

	/** The queen, #1, arrives and bites Steve. */
	String infect() throws Exception {
		// With the bite made certain, the queen spawns as #1, because each test has a new server
		// and nothing was spawned before.
		configure("chance for queen infect", 100);
		return act("Steve /cbr spawn", "wait 5", "hit 1 Steve");
	}

	@Test
	void enablingWritesAndLoadsTheDefaults() throws Exception {
		// 30 must come from the shipped defaults, since start deleted the file.
		assertEquals(30, ChestBurster.config.getInt("time until player dies"));
		assertEquals("[Steve] &6ChestBurster has been reloaded!\n", act("join Steve", "Steve /cbr reload"));
	}

	@Test
	void spawnBringsTheQueenToPlayersInRange() throws Exception {
		// Alex, 26 blocks away, and Sam, in the nether world, get no message; after 4 seconds the
		// queen has not yet appeared.
		assertEquals("[Steve] &6Queen Spider has been summoned!\n",
				act("join Steve", "join Alex 26 64 0", "join Sam 0 64 0 nether", "Steve /cbr spawn", "wait 4"));
		assertEquals("#1 SPIDER at 0.0 64.0 0.0\n#1 is named Queen Spider\n[Steve] &cThe Queen Spider has arrived!\n",
				act("wait 1"));
	}

	@Test
	void reloadTakesTheChangedFile() throws Exception {
		configure("queen arrival message", "Run!");
		assertTrue(act("Steve /cbr spawn", "wait 5").contains("[Steve] &cRun!"));
	}

	@Test
	void testSavesADelayOfTen() throws Exception {
		act("join Steve", "Steve /cbr test");
		YamlConfiguration file = new YamlConfiguration();
		file.load(FILE);
		assertEquals(10, file.getInt("queen spawn delay"));
	}

	@Test
	void misuseIsRefused() throws Exception {
		// The console sender prints without a name, and wait 9 shows no queen came.
		assertEquals("This can only be used by players.\n", act("console /cbr spawn", "wait 9"));
		// A bare /cbr and an unknown argument both answer with the usage line.
		assertEquals("[Steve] /cbr spawn|reload|test\n[Steve] /cbr spawn|reload|test\n",
				act("join Steve", "Steve /cbr", "Steve /cbr fly", "wait 9"));
	}

	@Test
	void aHitSpiderCallsTheQueenOnce() throws Exception {
		configure("chance for queen spawn", 100);
		// Steve hits spider #1 twice but only one call is expected; #2 is the queen, and hitting
		// her summons nothing more.
		assertEquals("#1 SPIDER at 3.0 64.0 0.0\n[Steve] &6Beware, the spider has called its &cQueen!\n#2 SPIDER at 3.0 64.0 0.0\n"
				+ "#2 is named Queen Spider\n[Steve] &cThe Queen Spider has arrived!\n",
				act("spider 3 64 0", "hit Steve 1", "hit Steve 1", "wait 5", "hit Steve 2", "wait 5"));
		// An arrow at Steve's location counts as his hit; #3 is the new spider, so the queen is
		// #4.
		assertTrue(act("spider 3 64 0", "shoot Steve 3", "wait 5").contains("#4 is named Queen Spider"));
	}

	@Test
	void theQueensBiteInfectsOnce() throws Exception {
		assertTrue(infect().endsWith("[Steve] &cThe Queen Spider has laid her eggs in you!\n"
				+ "[Steve] &cYou have &430&c sekonds to heal yourself with an &aGolden Apple&c!\n"));
		// An ordinary spider, #2, biting Alex infects no one.
		assertEquals("#2 SPIDER at 5.0 64.0 0.0\n", act("join Alex", "spider 5 64 0", "hit 2 Alex"));
		// A second queen bite starts no new countdown; effects come in second 31 after infection.
		assertEquals("", act("wait 20", "hit 1 Steve", "wait 10"));
		assertTrue(act("wait 1").contains("POISON"));
	}

	@Test
	void theCountdownBursts() throws Exception {
		infect();
		configure("chance for queen spawn", 100);
		// While Steve is offline no effect is expected; after rejoining, effects come within 4
		// seconds.
		assertEquals("", act("wait 20", "quit Steve", "wait 20"));
		assertEquals("Steve gets POISON\nSteve gets SLOW\n", act("join Steve", "wait 4"));
		// Babies appear at Steve's eye height, 64 + 1.62 = 65.62, then he dies.
		assertEquals("#2 SPIDER at 0.0 65.62 0.0\n#3 CAVE_SPIDER at 0.0 65.62 0.0\n#4 CAVE_SPIDER at 0.0 65.62 0.0\n"
				+ "Steve died\n", act("wait 2"));
		// Babies call no queen while can babies call queen is off, even at chance 100.
		assertEquals("", act("hit Steve 2", "hit Steve 3", "hit Steve 4"));
		configure("can babies call queen", true);
		// A new bite and 36 seconds give a second burst, whose first baby is #5.
		assertTrue(act("hit 1 Steve", "wait 36", "hit Steve 5").contains("called its"));
	}

	@Test
	void aGoldenAppleCuresTheInfected() throws Exception {
		infect();
		// An ordinary apple, or a golden one eaten by an uninfected player, prints nothing.
		assertEquals("", act("join Alex", "eat Steve apple", "eat Alex golden_apple"));
		// After the cure, 40 seconds pass without effects or a burst.
		assertEquals("[Steve] &6The golden apple has killed the eggs inside you.\n", act("eat Steve golden_apple", "wait 40"));
		assertFalse(act("hit 1 Steve", "eat Steve golden_apple", "hit 1 Steve", "wait 30").contains("POISON"));
	}

	@Test
	void deathClearsTheInfection() throws Exception {
		infect();
		// Death ends the countdown: only the death is printed in 40 seconds.
		assertEquals("Steve died\n", act("kill Steve", "wait 40"));
		// A new bite infects again; dying after the effects begin brings no burst within 9
		// seconds.
		assertTrue(act("hit 1 Steve", "wait 31", "kill Steve", "wait 9").endsWith("SLOW\nSteve died\n"));
	}

	@Test
	void aMissingOrBrokenFileGivesAnEmptyConfig() throws Exception {
		FILE.delete();
		// config() is expected to recreate the missing file, holding no such key.
		assertNull(ChestBurster.config().getString("cure message"));
		assertTrue(FILE.exists());
		// An unclosed flow sequence makes snakeyaml throw, which load turns into
		// InvalidConfigurationException.
		Files.write(FILE.toPath(), "cure message: [".getBytes());
		assertNull(ChestBurster.config().getString("cure message"));
	}
}
