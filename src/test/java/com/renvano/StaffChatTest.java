/*
 * Tests the staff-chat plugin end to end through the Server class. Before each test a new server
 * is started in a temporary folder and the plugin is loaded from the test classpath. Each test
 * feeds console lines and compares every line that receivers got, in order. Config changes are
 * made by editing the written config.yml as text, then take effect through screload or a second
 * start().
 */
package com.renvano;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StaffChatTest {

    @TempDir
    File folder;
    Server server;
    JavaPlugin plugin;

    @BeforeEach
    void start() throws Exception {
        // The constructor also sets the static server that Player and CommandSender reach through
        // Bukkit.getServer(), so each new server replaces the previous one for all messages.
        server = new Server(folder);
        // loadPlugin registers the commands from plugin.yml and calls onEnable, which writes the
        // default config into plugins/<plugin name> under the temporary folder.
        plugin = server.loadPlugin(getClass().getClassLoader());
    }

    /** Runs console lines; returns what every receiver got meanwhile. */
    List<String> run(String... lines) {
        // received accumulates across calls, so clearing it first keeps earlier output out of the
        // result.
        server.received.clear();
        for(String line : lines)
            server.handle(line);
        // This is the live list, not a copy, so the next run clears it; tests compare it at once.
        return server.received;
    }

    Path config(String name) {
        return folder.toPath().resolve("plugins/StaffChatReloaded/" + name);
    }

    void editConfig(String from, String to) throws Exception {
        // Replaces every occurrence; if the text is absent the file stays unchanged.
        Files.writeString(config("config.yml"), Files.readString(config("config.yml")).replace(from, to));
    }

    @Test
    void firstStartWritesDefaultsAndCommandsAnswer() throws Exception {
        assertEquals(new String(getClass().getResourceAsStream("/config.yml").readAllBytes()), Files.readString(config("config.yml")));
        // Alice joins before being opped, so no join announcement appears; the leading slash of
        // "/screload" is stripped before the console runs it.
        assertEquals(List.of("[alice] §c[Staff] §eCONSOLE§7: §fhi", "[CONSOLE] §c[Staff] §eCONSOLE§7: §fhi",
                "[alice] §aStaff chat on",
                "[CONSOLE] §c[Staff]§7: §eFound 1 staff online: §f§l[alice]",
                "[CONSOLE] §c[Staff] §fConfig reloaded"),
                run("join alice", "op alice", "sc hi", "alice: /sctoggle", "scwho", "/screload"));
    }

    @Test
    void configWithoutVersionIsMovedAsideAndDefaultsUsed() throws Exception {
        Files.writeString(config("config.yml"), "prefix: '&5[Old]'\n");
        // Restarting over the same folder makes the plugin read the versionless file written just
        // above.
        start();
        assertEquals("prefix: '&5[Old]'\n", Files.readString(config("config_old.yml")));
        assertEquals(List.of("[CONSOLE] §c[Staff] §eCONSOLE§7: §fhi"), run("sc hi"));
    }

    @Test
    void staffChatReachesOpsAndConsoleOnly() {
        assertEquals(List.of("[alice] §c[Staff] §ealice§7: §f§ahi all", "[CONSOLE] §c[Staff] §ealice§7: §f§ahi all"),
                run("join alice", "op alice", "join bob", "alice: /sc &ahi all"));
    }

    @Test
    void nicknamesShowDisplayName() throws Exception {
        editConfig("nicknames: false", "nicknames: true");
        assertEquals(List.of("[CONSOLE] §c[Staff] §fConfig reloaded",
                "[alice] §c[Staff] Ally§7: §fhi", "[CONSOLE] §c[Staff] Ally§7: §fhi",
                "[alice] §c[Staff] Ally§7: §fho", "[CONSOLE] §c[Staff] Ally§7: §fho"),
                run("screload", "join alice Ally", "op alice", "alice: /sc hi", "alice: #ho"));
    }

    @Test
    void staffChatRefusesEmptyMessageAndNonOps() {
        run("op alice", "join alice", "join bob");
        // A lone word such as "sc" is run as a console command with no arguments; the expected
        // usage line contains two spaces.
        assertEquals(List.of("[bob] §c[Staff] §cNo permission", "[CONSOLE] §c[Staff]  §c/sc <message>"), run("bob: /sc hi", "sc"));
    }

    @Test
    void toggleFlipsStaffChatMode() {
        assertEquals(List.of("[alice] §aStaff chat on", "[alice] §cStaff chat off", "[alice] <alice> hi", "[CONSOLE] <alice> hi"),
                run("join alice", "op alice", "alice: /sctoggle", "alice: /sctoggle", "alice: hi"));
    }

    @Test
    void toggleRefusesConsoleAndNonOps() {
        List<String> logged = new ArrayList<>();
        // The console refusal goes to the plugin logger rather than to any receiver, so a handler
        // collects it.
        plugin.getLogger().addHandler(new Handler() {
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }
            public void flush() {
            }
            public void close() {
            }
        });
        // The console "sctoggle" adds nothing to received; only bob's refusal does.
        assertEquals(List.of("[bob] §c[Staff] §cNo permission"), run("sctoggle", "join bob", "bob: /sctoggle"));
        assertEquals(List.of("Cannot toggle staff chat from console. Use /sc <message>"), logged);
    }

    @Test
    void chatGoesToStaffWhenToggledOrMarked() {
        // Bob is not an op, so his "#hello" is ordinary chat, reaching players in join order and
        // then the console; with the toggle on, alice's "#toggled" keeps its '#'.
        assertEquals(List.of("[alice] §c[Staff] §ealice§7: §fhi", "[CONSOLE] §c[Staff] §ealice§7: §fhi",
                "[alice] <bob> #hello", "[bob] <bob> #hello", "[CONSOLE] <bob> #hello",
                "[alice] §aStaff chat on",
                "[alice] §c[Staff] §ealice§7: §f#toggled", "[CONSOLE] §c[Staff] §ealice§7: §f#toggled"),
                run("join alice", "op alice", "join bob", "alice: #hi", "bob: #hello", "alice: /sctoggle", "alice: #toggled"));
    }

    @Test
    void toggleEndsWhenNoLongerOpOrOnQuit() {
        // After deop, alice's "hi" yields only the removal notice and is not broadcast; "again" is
        // ordinary chat.
        assertEquals(List.of("[alice] §aStaff chat on", "[alice] §c[Staff]§7:  §cYou have been removed from staff chat toggle.",
                "[alice] <alice> again", "[CONSOLE] <alice> again"),
                run("join alice", "op alice", "alice: /sctoggle", "deop alice", "alice: hi", "alice: again"));
        // Quitting clears the toggle; rejoining creates a new Player while alice stays an op.
        run("op alice", "alice: /sctoggle", "quit alice", "join alice");
        assertEquals(List.of("[alice] <alice> hi", "[CONSOLE] <alice> hi"), run("alice: hi"));
    }

    @Test
    void scwhoListsStaffOnline() {
        // Bob is not an op yet may use scwho; after deop the console sees zero staff.
        assertEquals(List.of("[bob] §c[Staff]§7: §eFound 1 staff online: §f§l[alice]", "[CONSOLE] §c[Staff]§7: §cFound 0 staff online."),
                run("join alice", "op alice", "join bob", "bob: /scwho", "deop alice", "scwho"));
    }

    @Test
    void staffJoinAndLeaveAreAnnounced() {
        // The quit event fires before alice is removed, so she receives her own leave notice;
        // carol is not an op and is not announced.
        assertEquals(List.of("[bob] §ealice joined the server", "[alice] §ealice joined the server", "[CONSOLE] §ealice joined the server",
                "[bob] §ealice left the server", "[alice] §ealice left the server", "[CONSOLE] §ealice left the server"),
                run("join bob", "op alice", "join alice", "quit alice", "join carol"));
    }

    @Test
    void reloadReadsConfigAgainForConsoleOnly() throws Exception {
        editConfig("&c[Staff]", "&5[Team]");
        // The edited prefix is not read yet, so the old one is still used after bob's refused
        // reload.
        assertEquals(List.of("[bob] §c[Staff] §cNo permission", "[CONSOLE] §c[Staff] §eCONSOLE§7: §fhi"),
                run("join bob", "bob: /screload", "sc hi"));
        assertEquals(List.of("[CONSOLE] §5[Team] §fConfig reloaded", "[CONSOLE] §5[Team] §eCONSOLE§7: §fhi"),
                run("screload", "sc hi"));
    }

    @Test
    void reloadTurnsJoinAndLeaveMessagesOnAndOff() throws Exception {
        editConfig("logMessages: true", "logMessages: false");
        // Restarting makes the plugin enable with logMessages false.
        start();
        assertEquals(List.of(), run("op alice", "join alice"));
        editConfig("logMessages: false", "logMessages: true");
        assertEquals(List.of("[CONSOLE] §c[Staff] §fConfig reloaded", "[alice] §ealice left the server", "[CONSOLE] §ealice left the server",
                "[alice] §ealice joined the server", "[CONSOLE] §ealice joined the server"),
                run("screload", "quit alice", "join alice"));
        editConfig("logMessages: true", "logMessages: false");
        // After turning it off again, quitting announces nothing.
        assertEquals(List.of("[CONSOLE] §c[Staff] §fConfig reloaded"), run("screload", "quit alice"));
    }
}
