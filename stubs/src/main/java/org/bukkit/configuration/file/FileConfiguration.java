// Stand-in of the Bukkit API for the CustomEnchant plug-in; not the real API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A YAML file of nested sections; a dotted path walks down them. */
public class FileConfiguration {
    private final File file;
    private Map<String, Object> root = new LinkedHashMap<>();

    public FileConfiguration(File file) {
        this.file = file;
        if (file.isFile()) {
            try (InputStream in = Files.newInputStream(file.toPath())) {
                Map<String, Object> read = new Yaml().load(in);
                if (read != null) {
                    root = read;
                }
            } catch (IOException e) {
                // Bukkit's loadConfiguration logs a failed read and returns an empty
                // configuration; this stub throws instead.
                throw new IllegalStateException("Cannot read " + file, e);
            }
        }
    }

    /** The value or section at the path, null when absent. */
    public Object get(String path) {
        Object node = root;
        for (String key : path.split("\\.")) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /** 0 when the path holds no number. */
    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = root;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(section.get(keys[i]) instanceof Map)) {
                section.put(keys[i], new LinkedHashMap<String, Object>());
            }
            section = (Map<String, Object>) section.get(keys[i]);
        }
        // A null value is stored here as an entry, whereas Bukkit's set with null removes the key.
        section.put(keys[keys.length - 1], value);
    }

    public void save() throws IOException {
        file.getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer out = new OutputStreamWriter(Files.newOutputStream(file.toPath()), StandardCharsets.UTF_8)) {
            new Yaml(options).dump(root, out);
        }
    }
}
