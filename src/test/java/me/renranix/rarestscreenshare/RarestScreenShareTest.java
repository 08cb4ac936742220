/*
 * Runs the plugin end to end through the stub Server.main: a test writes config.yml into a
 * temporary plugins folder, feeds console lines on System.in and captures System.out. The output
 * with colour codes removed is joined to the config as saved afterwards, so one string checks both
 * chat messages and persisted settings.
 */
package me.renranix.rarestscreenshare;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RarestScreenShareTest
{
    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();

    /** Output and config.yml once Mod (staff), Alex and Bea join and Alex is frozen. */
    String run(String config, String lines, String... shows) throws Exception
    {
        // This folder name must match the name in plugin.yml, because Server.main builds the data
        // folder from it.
        File file = new File(plugins.getRoot(), "RarestScreenShare/config.yml");
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), config);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setIn(new ByteArrayInputStream(("join Mod screenshare.use screenshare.logout\njoin Alex\njoin Bea\nMod /ss Alex\n" + lines).getBytes()));
        System.setOut(new PrintStream(out));
        Server.main(new String[] {plugins.getRoot().getPath()});
        System.setOut(console);
        // Drops each § with its code character so that assertions see plain text.
        String shown = out.toString().replaceAll("\u00a7.", "") + Files.readString(file.toPath());
        for (String text : shows)
        {
            assertTrue(shown, shown.contains(text));
        }
        return shown;
    }

    @Test
    public void enableSavesDefaults() throws Exception
    {
        // The given Blocks stays first and false, and the missing keys follow it from the
        // defaults.
        run("Blocks: false", "", "Blocks: false\nPlayerMovement: true\nDropItems: true\nLine1: ", "Line10: ");
    }

    @Test
    public void freezeToggles() throws Exception
    {
        // The prefix b finds Bea, and a second /ss unfreezes her, so her move then goes through to
        // block 1.
        run("", "Alex /ss Bea\nMod /ss\nMod /ss Zed\nMod /freeze b\nMod /ss Bea\nBea player.PlayerMoveEvent\n", "[Alex] [!] Insufficient", "Usage", "not found",
            "Bea has been frozen", "Bea has been unfrozen!\nBea player.PlayerMoveEvent: done, at block 1");
    }

    @Test
    public void frozenMoveIsUndone() throws Exception
    {
        String move = "Alex player.PlayerMoveEvent\n";
        // While frozen, Alex gets both lines and stays at block 0; with PlayerMovement off, Alex
        // moves and is sent nothing at all.
        run("Line1: one\nLine10: ten", move, "[Alex] one\n", "[Alex] ten\n", "block 0");
        assertFalse(run("PlayerMovement: false", move, "block 1").contains("[Alex]"));
    }

    @Test
    public void frozenPlayerIsHeld() throws Exception
    {
        String events = "Alex inventory.InventoryClickEvent\nAlex block.BlockBreakEvent\nAlex player.PlayerInteractEvent\nAlex entity.EntityDamageByEntityEvent Bea\n"
            + "Bea entity.EntityDamageByEntityEvent Alex\nBea player.PlayerDropItemEvent\nAlex player.PlayerDropItemEvent\n";
        // The split length is one more than the matches of cancelled or closed in all the shown
        // text: seven by default, four with DropItems and Blocks off.
        assertEquals(8, run("", events).split("cancelled|closed").length);
        assertEquals(5, run("DropItems: false\nBlocks: false", events).split("cancelled|closed").length);
    }

    @Test
    public void frozenLogoutIsTold() throws Exception
    {
        String shown = run("", "Alex player.PlayerQuitEvent\nBea player.PlayerQuitEvent\n", "[Mod]  Alex has",
            "[Mod] [!] Alex has logged");
        // Neither player is messaged, and Bea's quit is never reported.
        assertFalse(shown.contains("[Bea]") || shown.contains("[Alex]") || shown.contains("Bea has"));
    }
}
