// Stand-in for the Minecraft server's API (Bukkit/Spigot 1.15), written for this plug-in's tests and start; not the real server.
package org.bukkit.potion;

public class PotionData {
  private final PotionType type;

  public PotionData(PotionType type) {
    this.type = type;
  }

  public PotionType getType() {
    return type;
  }
}
