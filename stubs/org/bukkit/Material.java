// Stand-in for the Minecraft server's API (Bukkit/Spigot 1.15), written for this plug-in's tests and start; not the real server.
package org.bukkit;

public enum Material {
  /**
   * Only a few of Bukkit's materials.
   */
  AIR, STICK, DIAMOND_SWORD, DIAMOND_HELMET, DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS, IRON_CHESTPLATE, POTION,
  SPLASH_POTION
}
