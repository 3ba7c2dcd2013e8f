// Stand-in of the Bukkit server, written for this plugin; not the real server. It loads the
// plugin, keeps the online players, the console and the plugin's commands and listeners, and runs
// console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    /** Every message received, as printed: the receiver's name in brackets, then the message. */
    public final List<String> received = new ArrayList<>();
    private final File folder;
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Set<String> ops = new HashSet<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final ConsoleCommandSender console = new ConsoleCommandSender();

    public Server(File folder) {
        this.folder = folder;
        Bukkit.server = this;
    }

    /**
     * Starts a server in the folder given (or the current one) with every jar in its plugins/,
     * then runs console lines from standard input until "stop".
     */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File(args.length > 0 ? args[0] : "."));
        File[] jars = new File(server.folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for(File jar : Objects.requireNonNullElse(jars, new File[0]))
            server.loadPlugin(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for(String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine())
            server.handle(line);
    }

    /**
     * Reads plugin.yml through the loader, creates the main class and enables it.
     */
    public JavaPlugin loadPlugin(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try(InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        Map<String, Command> declared = new HashMap<>();
        for(Object command : ((Map<?, ?>) description.get("commands")).keySet())
            declared.put((String) command, new Command());
        commands.putAll(declared);
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(folder, "plugins/" + name), declared);
        plugin.onEnable();
        return plugin;
    }

    /**
     * One console line: join NAME [DISPLAYNAME], quit NAME, op NAME, deop NAME, "NAME: text" or
     * "NAME: /command", or else a command run by the console.
     */
    public void handle(String line) {
        String[] words = line.split(" ");
        String command = words.length > 1 && words.length <= 3 ? words[0] : "";
        if(words[0].endsWith(":") && line.length() > words[0].length() + 1) {
            Player player = players.get(words[0].substring(0, words[0].length() - 1));
            String text = line.substring(words[0].length() + 1);
            if(player == null)
                System.out.println("Not online: " + words[0]);
            else if(text.startsWith("/"))
                dispatch(player, text.substring(1));
            else
                chat(player, text);
        } else if(command.equals("join")) {
            Player player = new Player(words[1], words[words.length - 1]);
            players.put(player.getName(), player);
            pluginManager.callEvent(new PlayerJoinEvent(player));
        } else if(command.equals("quit") && players.containsKey(words[1])) {
            pluginManager.callEvent(new PlayerQuitEvent(players.get(words[1])));
            players.remove(words[1]);
        } else if(command.equals("op")) {
            ops.add(words[1]);
        } else if(command.equals("deop")) {
            ops.remove(words[1]);
        } else {
            dispatch(console, line.startsWith("/") ? line.substring(1) : line);
        }
    }

    private void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        Command command = commands.get(words[0].toLowerCase());
        if(command == null)
            sender.sendMessage("Unknown command.");
        else
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /**
     * Public chat reaches every online player and the console unless a listener cancels it.
     */
    private void chat(Player player, String text) {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
        pluginManager.callEvent(event);
        String message = "<" + player.getDisplayName() + "> " + text;
        if(!event.isCancelled()) {
            for(Player p : players.values())
                p.sendMessage(message);
            console.sendMessage(message);
        }
    }

    public void receive(String receiver, String message) {
        String line = "[" + receiver + "] " + message;
        received.add(line);
        System.out.println(line);
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public boolean isOp(String name) {
        return ops.contains(name);
    }
}
