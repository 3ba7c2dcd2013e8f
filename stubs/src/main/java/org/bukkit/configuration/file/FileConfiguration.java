// Stand-in of the Bukkit server API, written for this plugin; not the real server.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * The top-level keys of a YAML file; no file is an empty config.
 */
public class FileConfiguration {

    private final Map<String, Object> values = new HashMap<>();

    public FileConfiguration(File file) {
        if(file.exists()) {
            try(Reader reader = Files.newBufferedReader(file.toPath())) {
                Map<String, Object> loaded = new Yaml().load(reader);
                if(loaded != null)
                    values.putAll(loaded);
            } catch(IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public boolean isSet(String path) {
        return values.get(path) != null;
    }

    public String getString(String path) {
        Object value = values.get(path);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(values.get(path));
    }
}
