// Stand-in for the Minecraft server's API (Bukkit/Spigot 1.15), written for this plug-in's tests and start; not the real server.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A YAML document whose dotted paths walk nested sections. */
public class FileConfiguration {
  private Map<String, Object> root = new LinkedHashMap<>();

  public String getString(String path) {
    Object value = root;
    for (String key : path.split("\\.")) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
    // A value that is not a String gives null here, while Bukkit returns its toString().
    return value instanceof String ? (String) value : null;
  }

  @SuppressWarnings("unchecked")
  public void set(String path, Object value) {
    String[] keys = path.split("\\.");
    Map<String, Object> section = root;
    for (int i = 0; i < keys.length - 1; i++) {
      if (!(section.get(keys[i]) instanceof Map)) section.put(keys[i], new LinkedHashMap<String, Object>());
      section = (Map<String, Object>) section.get(keys[i]);
    }
    section.put(keys[keys.length - 1], value);
  }

  @SuppressWarnings("unchecked")
  public void load(File file) throws IOException {
    // A missing file leaves the config unchanged here, while Bukkit's load throws
    // FileNotFoundException.
    if (!file.exists()) return;
    try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
      Object loaded = new Yaml().load(reader);
      root = loaded instanceof Map ? (Map<String, Object>) loaded : new LinkedHashMap<>();
    }
  }

  public void save(File file) throws IOException {
    DumperOptions options = new DumperOptions();
    options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
    try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
      new Yaml(options).dump(root, writer);
    }
  }
}
