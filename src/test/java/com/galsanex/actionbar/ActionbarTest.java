package com.galsanex.actionbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

/**
 * Runs the built plug-in on the stand-in server, as a server loads it.
 */
public class ActionbarTest {

	// a fast announcer, no join sequences
	private static final String QUICK = "{ActionbarAnnouncer: {Settings: {Time: 9, Messages: {Messages: [one, two]}}},"
			+ " Actionbar: {Settings: {FirstJoin: {Toggle: false}";

	/**
	 * A new temporary root for each test, so a config written by one test never reaches another.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServer server;

	// starts the server with target/Actionbar.jar in plugins/, and this config.yml unless null
	private void start(String config) throws Exception {
		Path plugins = folder.getRoot().toPath().resolve("plugins");
		// The data folder is made up front so a config.yml can be written before the plug-in first
		// runs.
		Files.createDirectories(plugins.resolve("Actionbar"));
		// REPLACE_EXISTING lets a test start the server again in the same folder with another
		// config.
		Files.copy(new File("target/Actionbar.jar").toPath(), plugins.resolve("Actionbar.jar"), StandardCopyOption.REPLACE_EXISTING);
		if(config != null) {
			Files.write(plugins.resolve("Actionbar/config.yml"), config.getBytes(StandardCharsets.UTF_8));
		}
		server = new StandInServer(folder.getRoot(), new PrintStream(new ByteArrayOutputStream()));
	}

	private void run(String... lines) {
		for(String line : lines) {
			server.line(line);
		}
	}

	/**
	 * server.player creates an offline record for an unknown name, so this never returns null.
	 */
	private List<String> bars(String name) {
		return server.player(name).actionBars;
	}

	private String config() throws Exception {
		return new String(Files.readAllBytes(folder.getRoot().toPath().resolve("plugins/Actionbar/config.yml")), StandardCharsets.UTF_8);
	}

	@Test
	public void startWritesHeaderAndDefaultsAndKeepsEdits() throws Exception {
		// No config.yml is written, so the plug-in saves its header and all defaults.
		start(null);
		String written = config();
		assertTrue(written.startsWith("# Actionbar v1.0 by ExampleDev\n# Time is set"));
		for(String line : new String[] {"FirstJoin:\n      Toggle: true\n      Time: 5", "- '&7Welcome back &b&n%player%'",
				"Staff:\n      Permission: actionbar.staff", "StaffsSeeOnlineText: '%online% | %vanished%'", "StopTime: 0\n    Time: 6000"}) {
			assertTrue(line, written.contains(line));
		}
		run("stop");
		// Every 'Time: 6000' is rewritten to 40; after the restart the edited value must still be
		// in the file rather than reset to the default.
		Files.write(folder.getRoot().toPath().resolve("plugins/Actionbar/config.yml"), written.replace("Time: 6000", "Time: 40").getBytes(StandardCharsets.UTF_8));
		start(null);
		assertTrue(config().contains("StopTime: 0\n    Time: 40"));
	}

	@Test
	public void firstJoinPlaysEachFrameOnceInOrder() throws Exception {
		start(null);
		run("join Steve");
		// With the default config the first frame is there after 5 ticks and the second comes one
		// tick later.
		server.tick(5);
		assertEquals(Arrays.asList("§7Welcome Steve"), bars("Steve"));
		server.tick(1);
		assertEquals("§fW§7elcome Steve", bars("Steve").get(1));
		// A thousand more ticks play the whole sequence: 38 frames, none repeated, ending on the
		// underlined name.
		server.tick(1000);
		assertEquals(38, bars("Steve").size());
		assertEquals("§7Welcome §b§nSteve", bars("Steve").get(37));
	}

	@Test
	public void returningPlayerGetsTheJoinFrames() throws Exception {
		start(null);
		run("join Steve");
		server.tick(200);
		run("quit Steve", "join Steve");
		// Clearing drops the first-join frames, so index 0 is the first frame that arrives after
		// the rejoin.
		bars("Steve").clear();
		server.tick(1);
		assertEquals("§7Welcome back Steve", bars("Steve").get(0));
		server.tick(1000);
		assertEquals(50, bars("Steve").size());
		assertEquals("§7Welcome back §b§nSteve", bars("Steve").get(49));
	}

	@Test
	public void announcerAndJoinTogglesOff() throws Exception {
		// the first-join frames still play with the announcer off
		start("{ActionbarAnnouncer: {Settings: {Toggle: false, Time: 9}}, Actionbar: {Settings: {FirstJoin: {Messages: [hi]}, Join: {Toggle: false}}}}");
		run("join Steve");
		server.tick(200);
		run("quit Steve", "join Steve");
		server.tick(7000);
		// Only the one first-join frame arrives: no announcer in 7000 ticks and nothing on the
		// rejoin. Plain text comes back with a leading §f from the BungeeCord component round
		// trip.
		assertEquals(Arrays.asList("§fhi"), bars("Steve"));
	}

	@Test
	public void announcerWrapsSkipsJoiningPlayersAndStops() throws Exception {
		start("{ActionbarAnnouncer: {Settings: {Time: 9, StopTime: 75, Messages: {Messages: [one, two, three]}}},"
				+ " Actionbar: {Settings: {FirstJoin: {Time: 25, Messages: [hi, ho]}}}}");
		// Alice's frames come at ticks 1 and 26, the announcer's at 20, 30, ... 70
		run("join Alice");
		server.tick(45);
		run("join Bob");
		server.tick(17);
		// the stop at 75 cuts Carl's frames; a restarted announcer reaches him
		run("join Carl");
		server.tick(500);
		run("actionbarannouncer start");
		server.tick(20);
		// Alice misses 'one' at 20 while her frames run (1 and 26); Bob, joining at 45, misses 50,
		// 60 and 70 while his run (46 and 71); the restart sends 'one' to all three.
		assertEquals(Arrays.asList("§fhi", "§fho", "§ftwo", "§fthree", "§fone", "§ftwo", "§fthree", "§fone"), bars("Alice"));
		assertEquals(Arrays.asList("§fhi", "§fho", "§fone"), bars("Bob"));
		assertEquals(Arrays.asList("§fhi", "§fone"), bars("Carl"));
	}

	@Test
	public void onlinePlayersVariableHidesVanishedPlayers() throws Exception {
		String variables = "{ActionbarAnnouncer: {Settings: {Time: 9, Messages: {Messages: ['%player% %health% %onlineplayers%/%maxonlineplayers%']}}},"
				+ " Actionbar: {Settings: {FirstJoin: {Toggle: false}, ShowVanishedPlayerOnVariable: {Toggle: ";
		start(variables + "false, ChangeText: {Toggle: true}}}}}");
		run("join Alice", "join Bob", "join Carl", "op Bob", "vanish Carl");
		server.tick(20);
		assertEquals("§fAlice 20.0 2/20", bars("Alice").get(0));
		assertEquals("§fBob 20.0 2 | 1/20", bars("Bob").get(0));
		assertEquals("§fCarl 20.0 3/20", bars("Carl").get(0));
		run("stop");
		start(variables + "false}}}}");
		run("join Alice", "join Carl", "vanish Carl");
		server.tick(20);
		// Without ChangeText the count is the visible one: Alice plus vanished Carl gives 1.
		assertEquals("§fAlice 20.0 1/20", bars("Alice").get(0));
		run("stop");
		start(variables + "true, ChangeText: {Toggle: true}}}}}");
		run("join Alice", "join Carl", "vanish Carl");
		server.tick(20);
		// With the toggle on, vanished Carl is counted too, giving 2.
		assertEquals("§fAlice 20.0 2/20", bars("Alice").get(0));
	}

	@Test
	public void announcerCommandStartsAndStopsForStaffOnly() throws Exception {
		// QUICK leaves Actionbar.Settings open; each caller closes it, here with no extra keys.
		start(QUICK + "}}}");
		run("join Alice", "join Bob", "actionbarannouncer start", "actionbarannouncer stop");
		// The console holds every permission, so start finds the announcer already running from
		// onEnable, then stop succeeds.
		assertEquals(Arrays.asList("The announcer is already running.", "The announcer has been stopped."), server.console);
		run("sudo Bob actionbarannouncer start");
		server.tick(100);
		// Bob is not op, so his start is refused and Alice gets nothing in 100 ticks.
		assertEquals(Collections.emptyList(), bars("Alice"));
		assertEquals(Arrays.asList("You do not have permission to do this."), server.player("Bob").chat);
		run("op Bob", "sudo Bob actionbarannouncer start");
		server.tick(20);
		assertEquals(Arrays.asList("§fone"), bars("Alice"));
		// Index 1 because index 0 is the earlier refusal.
		assertEquals("The announcer has been started.", server.player("Bob").chat.get(1));
	}

	@Test
	public void announcerToggleSkipsThePlayerOrReachesThemAgain() throws Exception {
		start(QUICK + "}}}");
		run("join Alice", "join Bob", "sudo Alice actionbarannouncer toggle", "actionbarannouncer toggle");
		server.tick(20);
		run("sudo Alice actionbarannouncer toggle");
		server.tick(10);
		// The message index is shared, not per player: Alice misses 'one' while opted out, and her
		// first message after opting back in is 'two'.
		assertEquals(Arrays.asList("§ftwo"), bars("Alice"));
		assertEquals(Arrays.asList("§fone", "§ftwo"), bars("Bob"));
		assertEquals(Arrays.asList("You will no longer see the announcer.", "You will see the announcer again."), server.player("Alice").chat);
		// The console is not a Player, so its toggle is refused.
		assertEquals(Arrays.asList("Only players can toggle the announcer."), server.console);
	}

	@Test
	public void actionbarCommandSendsToEveryoneWithVariablesAndColours() throws Exception {
		start(QUICK + "}}}");
		run("join Alice", "join Bob", "actionbar &cHi %player%", "actionbar", "actionbarannouncer", "actionbarannouncer go", "sudo Bob actionbar hi");
		// %player% is filled per recipient, so each player sees their own name, and &c became §c.
		assertEquals(Arrays.asList("§cHi Alice"), bars("Alice"));
		assertEquals(Arrays.asList("§cHi Bob"), bars("Bob"));
		// A bare /actionbar, a missing subcommand and an unknown one each give usage; Bob's
		// attempt is refused because he is not op.
		assertEquals(Arrays.asList("The message has been sent.", "Usage: /actionbar <message>",
				"Usage: /actionbarannouncer <start|stop|toggle>", "Usage: /actionbarannouncer <start|stop|toggle>"), server.console);
		assertEquals(Arrays.asList("You do not have permission to do this."), server.player("Bob").chat);
	}

	@Test
	public void actionMessageAndColorCodeTogglesOff() throws Exception {
		start(QUICK + ", ActionMessage: {Toggle: false}}}}");
		run("join Alice", "actionbar &cHi");
		// With ActionMessage off nothing is sent and the console is told why.
		assertEquals(Collections.emptyList(), bars("Alice"));
		assertEquals(Arrays.asList("Action messages are turned off in the config."), server.console);
		run("stop");
		start(QUICK + ", ColorCodes: {Toggle: false}}}}");
		run("join Alice", "actionbar &cHi");
		// With ColorCodes off '&c' stays literal; only the §f from the component round trip is
		// added.
		assertEquals(Arrays.asList("§f&cHi"), bars("Alice"));
	}
}
