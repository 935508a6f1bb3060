// Stand-in for the Minecraft server's API (Bukkit/Spigot 1.15), written for this plug-in's tests and start; not the real server.
package org.bukkit;

public class NamespacedKey {
  private final String key;

  public NamespacedKey(String key) {
    this.key = key;
  }

  public String getKey() {
    return key;
  }
}
