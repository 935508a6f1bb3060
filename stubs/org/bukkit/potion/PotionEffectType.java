// Stand-in for the Minecraft server's API (Bukkit/Spigot 1.15), written for this plug-in's tests and start; not the real server.
package org.bukkit.potion;

public class PotionEffectType {
  public static final PotionEffectType INCREASE_DAMAGE = new PotionEffectType("INCREASE_DAMAGE");
  public static final PotionEffectType SPEED = new PotionEffectType("SPEED");

  private final String name;

  private PotionEffectType(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
