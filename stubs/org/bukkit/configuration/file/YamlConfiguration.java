// Stand-in for the Minecraft server's Bukkit API: a configuration read from and written to a YAML
// file through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends ConfigurationSection {
    public YamlConfiguration() {
        super(new LinkedHashMap<>());
    }

    /**
     * Replaces the contents with the file's; an empty file loads as empty.
     *
     * @param file the file to read
     * @throws IOException when the file can't be read
     */
    @SuppressWarnings("unchecked")
    public void load(File file) throws IOException {
        Object loaded;
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            // Bad YAML throws SnakeYAML's exception; Bukkit throws InvalidConfigurationException.
            loaded = new Yaml().load(reader);
        }
        values.clear();
        if (loaded instanceof Map) {
            values.putAll((Map<String, Object>) loaded);
        }
    }

    /**
     * Writes the contents to the file as block-style YAML.
     *
     * @param file the file to write
     * @throws IOException when the file can't be written
     */
    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            new Yaml(options).dump(values, writer);
        }
    }
}
