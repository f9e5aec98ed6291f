// Stand-in for the Minecraft server's Bukkit API: a plug-in as the stand-in server loads it.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private final File dataFolder;
    private final Map<String, Command> commands = new HashMap<>();
    private YamlConfiguration config;

    /**
     * Reads the plug-in's plugin.yml from the classpath: its name gives the data folder, and each
     * command it declares gets a Command with its usage text.
     */
    protected JavaPlugin() {
        Map<String, Object> description = readDescription();
        dataFolder = new File("plugins", (String) description.get("name"));
        Object declared = description.get("commands");
        if (declared instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) declared).entrySet()) {
                Object usage = entry.getValue() instanceof Map ? ((Map<?, ?>) entry.getValue()).get("usage") : null;
                commands.put(String.valueOf(entry.getKey()), new Command(usage == null ? null : String.valueOf(usage)));
            }
        }
    }

    /**
     * Reads plugin.yml from the classpath.
     *
     * @return its contents
     */
    public static Map<String, Object> readDescription() {
        try (InputStream in = JavaPlugin.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            return new Yaml().load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Called when the server enables the plug-in; does nothing unless overridden.
     */
    public void onEnable() {
    }

    /**
     * Returns the plug-in's folder, plugins/&lt;name&gt; under the server's root folder.
     *
     * @return the folder
     */
    public File getDataFolder() {
        return dataFolder;
    }

    /**
     * Copies the bundled config.yml into the data folder, unless one is there.
     */
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) {
            return;
        }
        dataFolder.mkdirs();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns config.yml from the data folder, read the first time it is asked for.
     *
     * @return the configuration
     */
    public YamlConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    /**
     * Reads config.yml from the data folder again.
     */
    public void reloadConfig() {
        // No defaults from the bundled config.yml are set, unlike Bukkit, so missing keys read as
        // missing.
        config = new YamlConfiguration();
        File file = new File(dataFolder, "config.yml");
        try {
            if (file.exists()) {
                // Bad YAML throws out of here; Bukkit's loader logs it instead.
                config.load(file);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a command that plugin.yml declares.
     *
     * @param name the command's name
     * @return the command, or null when plugin.yml does not declare it
     */
    public Command getCommand(String name) {
        return commands.get(name);
    }
}
