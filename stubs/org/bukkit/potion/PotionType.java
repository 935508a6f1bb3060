// Stand-in for the Minecraft server's API (Bukkit/Spigot 1.15), written for this plug-in's tests and start; not the real server.
package org.bukkit.potion;

public enum PotionType {
  WATER(null), STRENGTH(PotionEffectType.INCREASE_DAMAGE), SPEED(PotionEffectType.SPEED);

  private final PotionEffectType effectType;

  PotionType(PotionEffectType effectType) {
    this.effectType = effectType;
  }

  public PotionEffectType getEffectType() {
    return effectType;
  }
}
