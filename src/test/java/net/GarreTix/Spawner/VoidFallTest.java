/*
 * Each test drives the plug-in by typing lines into a Server whose players, and the Recorder
 * listener, all print into one shared buffer, then compares that printed text with exact expected
 * strings. start must run first: it may rewrite config.yml from pairs of edits, builds the server
 * and joins Alex as an op and Bob as a plain player. type clears the buffer before running its
 * lines, so each return holds only their output. Ticks are passed by typing "tick N", which lets
 * the test check delays and repeat guards to the exact tick.
 */
package net.GarreTix.Spawner;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import net.GarreTix.Spawner.API.VoidFallAPI;
import net.GarreTix.Spawner.Enabler.Enabler;
import net.GarreTix.Spawner.Events.PlayerHitVoidEvent;
import net.GarreTix.Spawner.Events.PlayerTeleportOnVoidEvent;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import standin.Server;

/** Each job of ../shared/jobs.md, typed into the stand-in server that enables Main. */
public class VoidFallTest {

    /**
     * The § codes follow ChatColor, where '9' is BLUE, 'b' AQUA, 'c' RED and 'a' GREEN; AT_SPAWN
     * also fixes the order: teleport, then sound, then heart.
     */
    private static final String NOT_SET = "[Bob] \u00a7cSpawn has not been set for this world!\n";
    private static final String TOO_MANY = "[Bob] \u00a7cTo many settings selected inside Void-Fall config.yml, please only select one\n";
    private static final String AT_SPAWN = "[Bob] teleported to world 10.0 70.0 -3.0\n[Bob] sound NOTE_PLING\n[Bob] effect HEART\n";

    /**
     * JUnit gives each test a new empty directory, so no config.yml is left over from an earlier
     * test.
     */
    @TempDir
    File dir;
    /**
     * Holds the output of both players and the Recorder; type resets it, so its content is never
     * shared between two type calls.
     */
    private final ByteArrayOutputStream buf = new ByteArrayOutputStream();
    private Server server;

    /** Another plug-in's listener: prints the void events it receives. */
    public static class Recorder implements Listener {
        /**
         * Writes to the same stream as the players, so its lines fall between theirs in the order
         * the events fire, which multiWorldFallGoesToTheOwnWorldsSpawn checks.
         */
        private final PrintStream out;

        Recorder(PrintStream out) {
            this.out = out;
        }

        @EventHandler
        public void onHit(PlayerHitVoidEvent e) {
            out.println("hit " + e.getPlayer().getName() + " " + e.getCurrentLocation());
        }

        @EventHandler
        public void onTeleport(PlayerTeleportOnVoidEvent e) {
            out.println("sent " + e.getPlayer().getName() + " " + e.getCurrentLocation());
        }
    }

    /**
     * start writes edits here before the server starts; saveDefaultConfig then finds a file and
     * leaves it as it is.
     */
    private File config() {
        return new File(dir, "VoidFall/config.yml");
    }

    /** Starts the server on the shipped config.yml, with the edits given as path, value pairs. */
    private void start(Object... edits) throws Exception {
        // Enabler.toHigh is static, so it is reset to keep enablerFlagsTwoOrMoreModes reading only
        // the value set by this start.
        Enabler.toHigh = false; // a server loads the plug-in's classes anew
        // With no edits nothing is written here, so saveDefaultConfig copies the shipped file byte
        // for byte, as startWritesShippedConfigAndAnswersBothCommands checks.
        if (edits.length > 0) {
            FileConfiguration c = new FileConfiguration();
            c.load(new File(getClass().getResource("/config.yml").toURI()));
            // Edits go in path, value pairs, stepping by two; an odd count throws on edits[i + 1].
            // A dotted path such as "Void-Fall.multi-world" makes the Void-Fall section and sets
            // multi-world inside it.
            for (int i = 0; i < edits.length; i += 2) {
                c.set((String) edits[i], edits[i + 1]);
            }
            // The temporary directory starts empty, and opening a FileOutputStream fails when the
            // parent directory is missing.
            config().getParentFile().mkdirs();
            c.save(config());
        }
        // Autoflush sends each println on to buf, so the text is there when type reads it.
        PrintStream out = new PrintStream(buf, true, "UTF-8");
        server = new Server(dir, out);
        server.pluginManager.registerEvents(new Recorder(out), server.plugin);
        // Whatever these setup lines print is dropped, because the next type call resets the
        // buffer.
        type("world world", "world nether", "join Alex world op", "join Bob world");
    }

    private String type(String... lines) throws Exception {
        buf.reset();
        for (String line : lines) {
            server.run(line);
        }
        // Line separators become "\n" so the expected strings hold on any platform.
        return buf.toString("UTF-8").replace(System.lineSeparator(), "\n");
    }

    /** Alex, an op, sets the spawn of world at 10 70 -3. */
    private void setSpawn() throws Exception {
        // The spawn is taken from where Alex stands, so he is moved first; the later tests expect
        // "world 10.0 70.0 -3.0".
        type("move Alex world 10 70 -3", "Alex /void setspawn");
    }

    @Test
    public void startWritesShippedConfigAndAnswersBothCommands() throws Exception {
        start();
        assertArrayEquals(Files.readAllBytes(Paths.get(getClass().getResource("/config.yml").toURI())), Files.readAllBytes(config().toPath()));
        assertEquals("[Alex] effect HEART\n", type("join Alex world op"));
        assertTrue(type("Alex /void").contains("Proper usages"));
        // The 100 ticks would let a delayed teleport run; with no spawn set, only the warning is
        // printed.
        assertEquals(NOT_SET, type("Bob /spawn", "tick 100"));
    }

    @Test
    public void voidAnswersVersionToPlayerAndUsageToOp() throws Exception {
        start();
        assertEquals("[Bob] \u00a79Void Fall: \u00a7b Version 2.0.4.1 by ExampleAuthor\n", type("Bob /void"));
        assertEquals("[Alex] \u00a79Void Fall: \u00a7cProper usages: /void setspawn/reload\n", type("Alex /void"));
    }

    @Test
    public void consoleMustBeAPlayer() throws Exception {
        start();
        assertEquals("[console] \u00a7cYou must be a player!\n", type("console /void"));
        assertEquals("[console] \u00a7cYou must be a player!\n", type("console /spawn"));
    }

    @Test
    public void reloadReadsTheEditedFile() throws Exception {
        start();
        setSpawn();
        // (?s) lets .*? cross line ends, and the lazy match stops at the first closing quote, so
        // only the Teleporting value is replaced.
        String edited = new String(Files.readAllBytes(config().toPath()), "UTF-8").replaceAll("(?s)Teleporting: '.*?'", "Teleporting: 'Off you go %player%'");
        Files.write(config().toPath(), edited.getBytes("UTF-8"));
        assertEquals("[Alex] \u00a79Void Fall: \u00a7aConfig.yml reloaded.\n", type("Alex /void reload"));
        assertEquals("[Bob] Off you go Bob\n[Bob] sound NOTE_PLING\n", type("Bob /spawn"));
        assertTrue(new String(Files.readAllBytes(config().toPath()), "UTF-8").contains("Off you go %player%"));
    }

    @Test
    public void setSpawnSavesEveryKeyAndTheAPIGivesIt() throws Exception {
        start();
        type("move Alex world 10 70 -3");
        assertTrue(type("Alex /void setspawn").contains("Spawn has been set for world world, if enabled main world has been set to \u00a76world"));
        FileConfiguration saved = new FileConfiguration();
        saved.load(config());
        // The same spawn is saved under all three prefixes; each is checked through its world name
        // and z.
        for (String key : new String[] {"Void.world.spawn.", "One-Void.world.spawn.", "spawn."}) {
            assertEquals("world", saved.getString(key + "world"));
            assertEquals(-3.0, saved.getDouble(key + "z"));
        }
        assertEquals("world", saved.getString("One-Void.Main-world-name"));
        assertTrue(saved.getBoolean("One-Void.Main-world"));
        assertEquals("world 10.0 70.0 -3.0", new VoidFallAPI().getSpawnLocation().toString());
        assertEquals(0, new VoidFallAPI().getVoidYCord());
    }

    @Test
    public void spawnWithThePermissionTeleportsAtOnce() throws Exception {
        start();
        setSpawn();
        type("join Bob world voidfall.spawn.instant", "move Bob world 1 64 1");
        assertEquals(AT_SPAWN, type("Bob /spawn"));
    }

    @Test
    public void spawnWithoutThePermissionWaitsTimeTicksOnce() throws Exception {
        start();
        setSpawn();
        assertEquals("[Bob] \u00a7bBob, teleporting to spawn in 5 seconds.\n\u00a77Type /spawn only once.\n[Bob] sound NOTE_PLING\n", type("Bob /spawn"));
        // The second /spawn comes before the first is due, so it only warns; tick 99 is one tick
        // short of the 100-tick delay.
        assertEquals("[Bob] \u00a7cBob, you are already teleporting: wait 5 seconds.\n[Bob] sound NOTE_PLING\n", type("Bob /spawn", "tick 99"));
        // The scheduler runs a task once its due tick is at or below now, so the hundredth tick
        // fires it; the empty output after 200 more ticks shows the repeated /spawn scheduled
        // nothing.
        assertEquals(AT_SPAWN, type("tick 1"));
        assertEquals("", type("tick 200"));
    }

    @Test
    public void spawnDoesNothingWhileUseCommandIsFalse() throws Exception {
        start("use-command", false);
        // Both lines are the usage text: the executor returned false, and PluginCommand sends "/"
        // and the command name where plugin.yml gives no usage.
        assertEquals("[Bob] /spawn\n[Alex] /spawn\n", type("Bob /spawn", "Alex /spawn", "tick 200"));
    }

    @Test
    public void quitCancelsAWaitingSpawn() throws Exception {
        start();
        setSpawn();
        type("Bob /spawn");
        assertEquals("", type("quit Bob", "tick 200"));
    }

    @Test
    public void joinShowsHeartTeleportsAndClearsTheFallGuard() throws Exception {
        start("Join-Teleport", true);
        setSpawn();
        assertEquals("[Bob] effect HEART\n[Bob] teleported to world 10.0 70.0 -3.0\n", type("join Bob world"));
        // Falling in the nether, which has no spawn, reaches the warning instead of being held
        // back, both after the first join and after a second one.
        assertTrue(type("move Bob nether 0 -5 0").contains(NOT_SET));
        assertTrue(type("join Bob nether", "move Bob nether 0 -5 0").contains(NOT_SET));
    }

    @Test
    public void multiWorldFallGoesToTheOwnWorldsSpawn() throws Exception {
        start();
        setSpawn();
        String fall = type("move Bob world 3 -5 3");
        // The second argument is the failure message, so a failing run shows the whole output.
        assertTrue(fall.contains("hit Bob world 3.0 -5.0 3.0\n" + AT_SPAWN + "sent Bob world 10.0 70.0 -3.0\n"), fall);
    }

    @Test
    public void multiWorldWithoutSpawnWarnsOncePer160Ticks() throws Exception {
        start();
        assertTrue(type("move Bob nether 0 -5 0").contains(NOT_SET));
        // At 159 ticks after the first warning, a fall prints nothing that contains "Spawn"; one
        // more tick makes 160 and it warns again.
        assertEquals(-1, type("tick 159", "move Bob nether 0 -6 0").indexOf("Spawn"));
        assertTrue(type("tick 1", "move Bob nether 0 -7 0").contains(NOT_SET));
    }

    @Test
    public void fallGuardHoldsTheNameFor5Ticks() throws Exception {
        start();
        setSpawn();
        type("move Bob world 3 -5 3", "tick 4");
        // Four ticks after the first fall, Bob's name is still held, so no teleport happens; the
        // fifth tick frees it.
        assertEquals(-1, type("move Bob world 3 -5 3").indexOf("teleported"));
        assertTrue(type("tick 1", "move Bob world 3 -5 3").contains(AT_SPAWN));
    }

    @Test
    public void allToOneWorldFallGoesToTheLastSetSpawn() throws Exception {
        start("Void-Fall.multi-world", false, "Void-Fall.all-to-one-world", true);
        assertTrue(type("move Bob nether 0 -5 0").contains(NOT_SET));
        setSpawn();
        assertTrue(type("tick 160", "move Bob nether 0 -5 0").contains(AT_SPAWN));
    }

    @Test
    public void oneWorldFallInASetWorldGoesToTheMainSpawn() throws Exception {
        start("Void-Fall.multi-world", false, "Void-Fall.one-world", true);
        // One-world mode prints nothing to Bob in a world with no spawn set, unlike multi-world
        // mode, which warns.
        assertEquals(-1, type("move Bob nether 0 -5 0").indexOf("[Bob]"));
        setSpawn();
        String fall = type("move Bob world 3 -5 3");
        // Unlike multi-world mode, this teleport comes with no sound and no heart.
        assertTrue(fall.contains("hit Bob world 3.0 -5.0 3.0\n[Bob] teleported to world 10.0 70.0 -3.0\nsent Bob world 10.0 70.0 -3.0\n"), fall);
    }

    @Test
    public void twoModesWarnOncePer160TicksAndNeverTeleport() throws Exception {
        start("Void-Fall.one-world", true);
        setSpawn();
        // One-world is added to the mode that is on when no edits are made, so two modes are on:
        // three falls give one warning and no teleport.
        assertEquals(TOO_MANY, type("move Bob world 0 -5 0", "move Bob world 0 -6 0", "tick 159", "move Bob world 0 -7 0"));
        assertEquals(TOO_MANY, type("tick 1", "move Bob world 0 -8 0"));
    }

    @ParameterizedTest
    @CsvSource({"true, true, false, true", "true, false, true, true", "false, true, true, true", "true, true, true, true",
            "true, false, false, false", "false, true, false, false", "false, false, true, false"})
    public void enablerFlagsTwoOrMoreModes(boolean one, boolean multi, boolean all, boolean toHigh) throws Exception {
        start("Void-Fall.one-world", one, "Void-Fall.multi-world", multi, "Void-Fall.all-to-one-world", all);
        assertEquals(toHigh, Enabler.toHigh);
    }

    @Test
    public void fallIsIgnoredWhileDisabled() throws Exception {
        start("Void-Fall.Enabled", false);
        setSpawn();
        assertEquals("", type("move Bob world 0 -5 0", "move Bob nether 0 -5 0"));
    }

    @Test
    public void otherPluginsGetTheEventsAndTheConfiguredValues() throws Exception {
        start("Void-Fall.Y-Cord", -20);
        setSpawn();
        // -19 is above the void Y of -20 and prints nothing, while -20 itself counts as a fall.
        assertEquals("", type("move Bob world 0 -19 0"));
        assertTrue(type("move Bob world 0 -20 0").contains("hit Bob world 0.0 -20.0 0.0\n"));
        // Built with null player and location, the event still gives the configured Y and spawn,
        // so these getters come from the config, not from its constructor arguments.
        PlayerTeleportOnVoidEvent sent = new PlayerTeleportOnVoidEvent(null, null);
        assertEquals(-20, sent.getVoidYCord());
        assertEquals(-20, new VoidFallAPI().getVoidYCord());
        assertEquals("world 10.0 70.0 -3.0", sent.getSpawnLocation().toString());
    }
}
