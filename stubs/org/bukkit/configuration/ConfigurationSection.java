// Stand-in for the Minecraft server's Bukkit API: dotted paths over nested maps.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConfigurationSection {
    /** The values of this section; a nested map is a nested section. */
    protected final Map<String, Object> values;

    protected ConfigurationSection(Map<String, Object> values) {
        this.values = values;
    }

    /**
     * Sets the value at a dotted path, making the sections on the way.
     *
     * @param path the path, such as "userdata.&lt;uuid&gt;.winks"
     * @param value the value, or null to remove it
     */
    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = values;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(section.get(keys[i]) instanceof Map)) {
                if (value == null) {
                    return;
                }
                section.put(keys[i], new LinkedHashMap<String, Object>());
            }
            section = (Map<String, Object>) section.get(keys[i]);
        }
        if (value == null) {
            section.remove(keys[keys.length - 1]);
        } else {
            section.put(keys[keys.length - 1], value);
        }
    }

    /**
     * Returns the value at a dotted path.
     *
     * @param path the path
     * @return the value, or null when missing
     */
    public Object get(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            if (!(value instanceof Map)) {
                return null;
            }
            value = ((Map<?, ?>) value).get(key);
        }
        return value;
    }

    /**
     * Returns the whole number at a path.
     *
     * @param path the path
     * @return the number, or 0 when missing or not a number
     */
    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    /**
     * Returns the boolean at a path.
     *
     * @param path the path
     * @return the boolean, or false when missing
     */
    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    /**
     * Returns the text at a path.
     *
     * @param path the path
     * @return the text, or null when missing
     */
    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    /**
     * Returns a new, changeable copy of the list at a path, as texts.
     *
     * @param path the path
     * @return the list, empty when missing
     */
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                // Every item becomes text, null as "null"; Bukkit keeps only texts and primitive
                // wrappers.
                list.add(String.valueOf(item));
            }
        }
        return list;
    }

    /**
     * Returns the section at a path.
     *
     * @param path the path
     * @return the section, or null when missing
     */
    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
    }

    /**
     * Tells whether a path holds a value.
     *
     * @param path the path
     * @return true when it does
     */
    public boolean contains(String path) {
        return get(path) != null;
    }
}
