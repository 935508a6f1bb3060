// Stand-in for the Minecraft server's API (Bukkit/Spigot 1.15), written for this plug-in's tests and start; not the real server.
package org.bukkit.event;

public enum EventPriority {
  /**
   * Bukkit's other priorities are missing.
   */
  NORMAL, HIGHEST
}
