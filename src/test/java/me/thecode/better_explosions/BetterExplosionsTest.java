/*
 * Runs the built plug-in end to end through StandInServer: each test writes a config.yml into a
 * temporary plug-in folder and captures standard output while the server fills a stone box and
 * runs explode, fill and gamerule commands. It then checks the printed enable, disable, spawned
 * and broke lines. The tests judge the plug-in only by those lines and by the config file it
 * saves.
 */
package me.thecode.better_explosions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.ChatColor;
import org.bukkit.StandInServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

public class BetterExplosionsTest {
    /**
     * Radius 1 around 0,0,0 reaches the centre stone and its six face neighbours, so this
     * explosion covers seven blocks.
     */
    private static final String TNT = "explode PRIMED_TNT 0 0 0 1";

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    // Enables the plug-in, fills a box of stone around 0,0,0, runs the commands, stops; returns what was printed.
    private String run(String settings, String... commands) throws Exception {
        // StandInServer names the data folder after the name in plugin.yml, so this path must
        // match that name.
        File config = new File(temp.getRoot(), "BetterExplosions/config.yml");
        config.getParentFile().mkdirs();
        // An empty string leaves an empty file, which the stub config reads as an empty map, so
        // every value comes from the defaults.
        Files.write(config.toPath(), settings.getBytes());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // Output is swapped before the server is built so that the enable message is captured, and
        // the finally block restores it even when a command throws.
        System.setOut(new PrintStream(out, true));
        try {
            // The folder serves as the jar because File.toURI ends an existing directory in a
            // slash, and it must already hold plugin.yml and config.yml from a build.
            StandInServer server = new StandInServer(new File("target/classes"), temp.getRoot());
            server.command("fill -2 -2 -2 2 2 2 STONE");
            for (String command : commands) server.command(command);
            server.stop();
        } finally {
            System.setOut(console);
        }
        return out.toString();
    }

    private static int count(String out, String regex) {
        // With limit -1 trailing empty pieces are kept, so the number of pieces minus one is the
        // number of matches: "a broke b broke" splits into three pieces, giving 2.
        return out.split(regex, -1).length - 1;
    }

    private String read(String path) throws Exception {
        return new String(Files.readAllBytes(new File(path).toPath()));
    }

    @Test
    public void enableWritesTheDefaultsBesideTheUsersValueAndDisableSaysSo() throws Exception {
        String out = run("power:\n  tnt: 9.0\n");
        // Parsed YAML is compared, so key order and layout don't matter, and the expected value is
        // the bundled defaults with only the tnt value changed.
        assertEquals((Object) new Yaml().load(read("target/classes/config.yml").replace(" tnt: 1.0", " tnt: 9.0")),
                new Yaml().load(read(temp.getRoot() + "/BetterExplosions/config.yml")));
        assertEquals(ChatColor.GREEN + "[BetterExplosions] plugin has been enabled!\u001B[0m\n"
                + ChatColor.RED + "[BetterExplosions] plugin has been disabled!\u001B[0m\n", out);
    }

    @Test
    public void tntLaunchesTheBlocksAwayFromTheCentre() throws Exception {
        String out = run("", "fill 0 2 0 0 2 0 TNT", "fill 0 -2 0 0 -2 0 OAK_DOOR", "explode PRIMED_TNT 0 0 0 2");
        assertEquals(3, count(out, "spawned particle "));
        assertTrue(out.contains("spawned AREA_EFFECT_CLOUD at 0.0,0.0,0.0 duration 100 particle CAMPFIRE_SIGNAL_SMOKE radius 1.0"));
        assertTrue(out.contains("FALLING_BLOCK at 1.0,0.0,0.0 STONE velocity 1.0,0.1,0.0 invulnerable true"));
        double diagonal = 1 / Math.sqrt(3);
        assertTrue(out.contains("FALLING_BLOCK at -1.0,1.0,1.0 STONE velocity " + -diagonal + "," + diagonal + "," + diagonal));
        // The order follows the world's insertion order: the fill added blocks by x, then y, then
        // z, so 0,-2,0 comes before 0,0,0 and 0,2,0, and later fills keep each key in its place.
        assertTrue(out.contains("broke OAK_DOOR at 0.0,-2.0,0.0\nbroke STONE at 0.0,0.0,0.0\nbroke TNT at 0.0,2.0,0.0\n"));
        assertEquals(3, count(out, "broke"));
    }

    @Test
    public void settingsLeaveBlocksToTheServerOrTurnTheSmokeOff() throws Exception {
        assertEquals(7, count(run("instantDestructionChance: 100\n", TNT), "broke STONE"));
        // The TNT blast first clears the seven stones, so the bed then stands alone in air and the
        // stone count stays at 7.
        String out = run("enabled: false\n", TNT, "explode RED_BED 0 0 0 1");
        assertFalse(out.contains("spawned"));
        assertEquals(7, count(out, "broke STONE"));
        out = run("enable_explosion_particles: false\nenable_post-explosion_smoke_particles: false\n", TNT);
        assertFalse(out.contains("particle"));
        assertEquals(6, count(out, "spawned FALLING_BLOCK"));
    }

    @Test
    public void creepersStopWithMobGriefingOffAndHitHarderCharged() throws Exception {
        String out = run("", "gamerule mobGriefing false", "explode CREEPER 0 0 0 1");
        assertEquals(3, count(out, "spawned particle "));
        assertEquals(7, count(out, "broke STONE"));
        assertEquals(6, count(run("", "gamerule mobGriefing false", TNT), "FALLING_BLOCK"));
        // The refill restores the box emptied by the first creeper, so the charged blast meets the
        // same blocks.
        out = run("", "explode CREEPER 0 0 0 1", "fill -2 -2 -2 2 2 2 STONE", "explode CREEPER 0 0 0 1 charged");
        assertTrue(out.contains("1.0,0.0,0.0 STONE velocity 0.8,0.1,0.0"));
        assertTrue(out.contains("1.0,0.0,0.0 STONE velocity 1.6,0.1,0.0"));
    }

    @Test
    public void aRespawnAnchorLaunchesTheBlocksAroundItButNotItself() throws Exception {
        String out = run("", "explode RESPAWN_ANCHOR 0 0 0 1");
        assertEquals(6, count(out, "spawned FALLING_BLOCK at .* STONE velocity .*1\\.2.* invulnerable true"));
        // Unlike the TNT case, this launch adds no upward 0.1.
        assertTrue(out.contains("FALLING_BLOCK at 0.0,-1.0,0.0 STONE velocity 0.0,-1.2,0.0"));
        assertEquals(1, count(out, "broke"));
        assertTrue(out.contains("broke RESPAWN_ANCHOR at 0.0,0.0,0.0"));
    }
}
