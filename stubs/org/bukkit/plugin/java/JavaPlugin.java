// Stand-in for the Minecraft server's API (Bukkit/Spigot 1.15), written for this plug-in's tests and start; not the real server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
  private Server server;
  private File dataFolder;
  private FileConfiguration config;

  /** Called by the server before onEnable. */
  public final void init(Server server, File dataFolder) {
    this.server = server;
    this.dataFolder = dataFolder;
  }

  public FileConfiguration getConfig() {
    if (config == null) {
      config = new FileConfiguration();
      try {
        // Loads no defaults from the jar's config.yml, unlike Bukkit.
        config.load(new File(dataFolder, "config.yml"));
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
    return config;
  }

  public void saveConfig() {
    dataFolder.mkdirs();
    try {
      getConfig().save(new File(dataFolder, "config.yml"));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public Server getServer() {
    return server;
  }

  public void onEnable() {
  }

  public void onDisable() {
  }
}
