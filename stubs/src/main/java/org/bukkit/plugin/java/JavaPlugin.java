// Stand-in of the Bukkit server API, written for this plugin; not the real server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

    private Server server;
    private File dataFolder;
    private Map<String, Command> commands;
    private Logger logger;
    private FileConfiguration config;

    /**
     * Called by the server when it loads the plugin, before onEnable.
     */
    public final void init(Server server, String name, File dataFolder, Map<String, Command> commands) {
        this.server = server;
        this.dataFolder = dataFolder;
        this.commands = commands;
        logger = Logger.getLogger(name);
    }

    public abstract void onEnable();

    public Server getServer() {
        return server;
    }

    public Logger getLogger() {
        return logger;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    public FileConfiguration getConfig() {
        if(config == null)
            reloadConfig();
        return config;
    }

    public void reloadConfig() {
        config = new FileConfiguration(new File(dataFolder, "config.yml"));
    }

    /**
     * Copies the plugin's own config.yml into the data folder unless the file is there.
     */
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if(!file.exists()) {
            dataFolder.mkdirs();
            try(InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
                Files.copy(in, file.toPath());
            } catch(IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
