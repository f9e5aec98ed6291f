/*
 * Drives the plug-in end to end through JUnit. Each test wipes the plugins folder, takes every
 * player offline and enables a fresh plug-in instance, then joins players and runs commands
 * through the Command objects built from plugin.yml. The assertions check the messages each sender
 * received and the YAML written to disk. The console keeps its messages in a list owned by the
 * test instance, while each player keeps their own. Enabling the plug-in again inside a test acts
 * as a server restart, so only what is in the files carries over.
 */
package net.cyvevia.winks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs the plug-in as the stand-in server joins it, in the server root folder that the build sets
 * as the working directory (target/test-server).
 */
class WinksTest {
    /**
     * These relative paths resolve against the working directory, and they match JavaPlugin's
     * plugins/<name> data folder only when plugin.yml names the plug-in Winks.
     */
    private static final File CONFIG = new File("plugins/Winks/config.yml");
    private static final File DATA = new File("plugins/Winks/Data/playerData.yml");

    private JavaPlugin plugin;
    /**
     * JUnit makes a new test instance for each test by default, so this list starts empty in every
     * test.
     */
    private final List<String> consoleMessages = new ArrayList<>();
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            consoleMessages.add(message);
        }

        @Override
        public boolean hasPermission(String name) {
            // The console holds every node, so the console never sees a permission refusal.
            return true;
        }
    };

    @BeforeEach
    void startServer() throws Exception {
        // Files.walk throws on a missing start path, hence the check. Reverse order puts children
        // before their parents, so each folder is already empty when File.delete reaches it.
        if (Files.exists(Path.of("plugins"))) {
            try (Stream<Path> paths = Files.walk(Path.of("plugins"))) {
                paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        // Bukkit keeps online players in a static map, so without this, players from an earlier
        // test would still be found by name.
        Bukkit.clearPlayers();
        // After the wipe, enabling is expected to write a fresh config and data file, which the
        // first test checks.
        plugin = Server.enablePlugin();
    }

    /** Brings a player online with the given nodes, or with every node when none are given. */
    private static Player join(String name, String... nodes) {
        // An empty nodes array becomes null, which Player reads as holding every node. To give a
        // player no node at all, build the Player with an empty set, as
        // everyCommandNeedsItsPermissionNode does.
        return Bukkit.join(new Player(name, nodes.length == 0 ? null : Set.of(nodes)));
    }

    private void run(CommandSender sender, String command, String... args) {
        // Going through Command.execute means a false return also sends the usage text. Throws
        // NullPointerException when plugin.yml does not declare the command.
        plugin.getCommand(command).execute(sender, command, args);
    }

    private static String last(Player player) {
        List<String> messages = player.getMessages();
        // Throws IndexOutOfBoundsException when the player has received no message.
        return messages.get(messages.size() - 1);
    }

    /**
     * Reads the file anew on each call, so assertions see what was saved rather than the plug-in's
     * memory.
     */
    private static YamlConfiguration onDisk(File file) throws IOException {
        YamlConfiguration yaml = new YamlConfiguration();
        yaml.load(file);
        return yaml;
    }

    private static String path(Player player, String key) {
        // The id comes from Bukkit.offlineUniqueId of the name, so it stays the same for a name
        // across restarts; bob's keys are the same before and after re-enabling.
        return "userdata." + player.getUniqueId() + "." + key;
    }

    @Test
    void enablingWritesTheFilesKeepsAnEditedConfigAndRegistersEveryCommand() throws Exception {
        // Compares the copy in the data folder with the bundled config.yml on the test classpath,
        // which must resolve to a file URI.
        assertEquals(Files.readString(Path.of(getClass().getResource("/config.yml").toURI())),
                Files.readString(CONFIG.toPath()));
        assertTrue(DATA.exists());

        // The assertion below checks that enabling again keeps this edited file instead of copying
        // the bundled one over it.
        Files.writeString(CONFIG.toPath(), "cool-down: 7\nwink-message: edited\n");
        plugin = Server.enablePlugin();
        assertEquals("edited", plugin.getConfig().getString("wink-message"));

        // A data file that can't be read is left as it is, not saved over.
        String unreadable = "userdata:\n  abc:\n    winks: [4\n";
        // The unclosed flow sequence makes this YAML fail to parse.
        Files.writeString(DATA.toPath(), unreadable);
        plugin = Server.enablePlugin();
        assertEquals(unreadable, Files.readString(DATA.toPath()));

        // The console gets each command's own first answer; four of them are for players only.
        for (String command : List.of("wink", "winks", "wink-block", "wink-toggle")) {
            run(console, command);
        }
        // Given no argument, wink-reset answers with its usage text, while wink-reload needs none.
        run(console, "wink-reset");
        run(console, "wink-reload");
        String playersOnly = "\u00A7cThis command may only be executed by players!";
        assertEquals(List.of(playersOnly, playersOnly, playersOnly, playersOnly,
                "\u00A7cInvalid arguments! Try: /wink-reset <player>", "\u00A7aReloaded plugin."), consoleMessages);
    }

    @Test
    void winkTellsBothPlayersAndCountsOnDisk() throws Exception {
        Player alice = join("alice");
        Player bob = join("bob");

        run(alice, "wink", "bob");

        assertEquals(List.of("\u00A76alice \u00A7ewinked at you!"), bob.getMessages());
        assertEquals("\u00A7eYou winked at \u00A76bob\u00A7e.", last(alice));
        // The count is read from disk, so the wink must be saved as soon as it is made.
        assertEquals(1, onDisk(DATA).getInt(path(bob, "winks")));
    }

    @Test
    void winksShowsOwnCountAndAnOfflinePlayersCountAfterARestart() throws Exception {
        Player alice = join("alice");
        Player bob = join("bob");
        run(alice, "wink", "bob");
        run(alice, "wink", "bob");
        run(bob, "winks");
        assertEquals("\u00A7eYou currently have \u00A762 \u00A7ewinks.", last(bob));

        // With bob offline, "winks bob" has to find him by name through getOfflinePlayer, whose id
        // matches the one bob had online.
        Bukkit.clearPlayers();
        plugin = Server.enablePlugin();
        Player carol = join("carol");
        run(carol, "winks", "bob");
        assertEquals("\u00A76bob \u00A7ecurrently has \u00A762 \u00A7ewinks.", last(carol));
    }

    @Test
    void winksSaysWinkForExactlyOne() {
        Player alice = join("alice");
        Player bob = join("bob");
        run(bob, "winks");
        assertEquals("\u00A7eYou currently have \u00A760 \u00A7ewinks.", last(bob));
        run(alice, "wink", "bob");
        run(bob, "winks");
        // A count of exactly 1 takes the singular "wink"; 0 and 2 take "winks".
        assertEquals("\u00A7eYou currently have \u00A761 \u00A7ewink.", last(bob));
        run(alice, "winks", "bob");
        assertEquals("\u00A76bob \u00A7ecurrently has \u00A761 \u00A7ewink.", last(alice));
        // Naming oneself gives the same wording as asking for one's own count.
        run(bob, "winks", "bob");
        assertEquals("\u00A7eYou currently have \u00A761 \u00A7ewink.", last(bob));
    }

    @Test
    void winkResetSetsAnOnlineCountToZeroAndAnswersForAnOfflineName() throws Exception {
        Player alice = join("alice");
        Player bob = join("bob");
        run(alice, "wink", "bob");

        run(console, "wink-reset", "bob");
        // dave never joined, so his offline id has no entry and his count reads as 0.
        run(console, "wink-reset", "dave");

        assertEquals(List.of("\u00A7eReset winks for \u00A76bob\u00A7e.", "\u00A76dave \u00A7ealready has 0 winks."),
                consoleMessages);
        assertEquals(0, onDisk(DATA).getInt(path(bob, "winks")));
    }

    @Test
    void winkBlockBlocksThenUnblocksByUniqueId() throws Exception {
        Player alice = join("alice");
        Player bob = join("bob");

        run(alice, "wink-block", "bob");
        assertEquals("\u00A7eYou blocked \u00A76bob\u00A7e.", last(alice));
        // The blocked list holds unique ids as text, not names.
        assertEquals(List.of(bob.getUniqueId().toString()), onDisk(DATA).getStringList(path(alice, "blocked")));

        run(alice, "wink-block", "bob");
        assertEquals("\u00A7eYou un-blocked \u00A76bob\u00A7e.", last(alice));
        assertEquals(List.of(), onDisk(DATA).getStringList(path(alice, "blocked")));
    }

    @Test
    void winkToggleTurnsWinksOffThenOn() throws Exception {
        Player bob = join("bob");

        run(bob, "wink-toggle");
        assertEquals("\u00A7eYou have \u00A76disabled \u00A7ewinks.", last(bob));
        assertTrue(onDisk(DATA).getBoolean(path(bob, "toggled")));

        run(bob, "wink-toggle");
        assertEquals("\u00A7eYou have \u00A76enabled \u00A7ewinks.", last(bob));
        assertFalse(onDisk(DATA).getBoolean(path(bob, "toggled")));
    }

    @Test
    void winkReloadTakesEditsOnDisk() throws Exception {
        Player alice = join("alice");
        Player bob = join("bob");
        run(alice, "wink", "bob");
        // The & codes are turned into colour codes and {player} is replaced by the sender's name,
        // giving "§dalice says hi".
        Files.writeString(CONFIG.toPath(), "cool-down: 30\nwink-message: '&d{player} says hi'\n");
        YamlConfiguration data = onDisk(DATA);
        data.set(path(bob, "winks"), 5);
        data.save(DATA);

        run(console, "wink-reload");
        // alice holds every node, so the cool-down, now 30 seconds, does not hold back this second
        // wink.
        run(alice, "wink", "bob");

        assertEquals(List.of("\u00A7aReloaded plugin."), consoleMessages);
        assertEquals("\u00A7dalice says hi", last(bob));
        // The hand-set 5 plus this wink gives 6, which shows that reload read the data file again.
        assertEquals(6, onDisk(DATA).getInt(path(bob, "winks")));
    }

    @Test
    void coolDownHoldsBackAPlayerWithoutTheBypassNode() {
        // alice holds only wink.wink, so the cool-down applies to her.
        Player alice = join("alice", "wink.wink");
        Player op = join("op");
        Player bob = join("bob");

        run(alice, "wink", "bob");
        run(alice, "wink", "bob");
        // Either 29 or 30 is accepted, since a second may pass between the two winks. The message
        // itself is shown if the match fails.
        assertTrue(last(alice).matches("\u00A7eYou can't use this command for another \u00A76(29|30) \u00A7eseconds\\."),
                last(alice));

        run(op, "wink", "bob");
        run(op, "wink", "bob");
        // bob got 1 message from alice's first wink and 2 from op, making 3; alice's second wink
        // never reached him.
        assertEquals(3, bob.getMessages().size());
    }

    @Test
    void winkRefusals() throws Exception {
        Player alice = join("alice");
        Player bob = join("bob");
        Player carol = join("carol");

        run(alice, "wink", "alice");
        assertEquals("\u00A7cYou can't wink at yourself.", last(alice));
        run(alice, "wink", "zed");
        assertEquals("\u00A76zed \u00A7ccould not be found.", last(alice));
        run(alice, "wink");
        assertEquals("\u00A7cInvalid arguments! Try: /wink <player>", last(alice));
        run(alice, "wink", "bob", "carol");
        assertEquals("\u00A7cInvalid arguments! Try: /wink <player>", last(alice));

        String refused = "\u00A7eYou cannot wink at that player.";
        run(bob, "wink-toggle");
        run(alice, "wink", "bob");
        assertEquals(refused, last(alice));

        run(carol, "wink-block", "alice");
        run(alice, "wink", "carol");
        assertEquals(refused, last(alice));
        run(carol, "wink", "alice");
        assertEquals(refused, last(carol));

        YamlConfiguration data = onDisk(DATA);
        for (Player player : List.of(alice, bob, carol)) {
            // No refused wink may have written a count for anyone.
            assertFalse(data.contains(path(player, "winks")));
        }
    }

    @Test
    void everyCommandNeedsItsPermissionNode() {
        // Built with an empty set, not through join, so this player holds no node at all.
        Player nobody = Bukkit.join(new Player("nobody", Set.of()));
        join("bob");
        Player looker = join("looker", "wink.winks");

        run(nobody, "wink", "bob");
        run(nobody, "winks");
        run(nobody, "wink-reset", "bob");
        run(nobody, "wink-block", "bob");
        run(nobody, "wink-toggle");
        run(nobody, "wink-reload");
        // looker holds wink.winks, yet asking for another player's count is still refused, so that
        // takes some further node.
        run(looker, "winks", "bob");

        // Each of the six commands answers once with the refusal and sends no usage text.
        assertEquals(6, nobody.getMessages().size());
        nobody.getMessages().forEach(message -> assertEquals("\u00A7cYou do not have permission.", message));
        assertEquals("\u00A7cYou do not have permission.", last(looker));
    }
}
