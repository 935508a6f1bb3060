// Stand-in for the Minecraft server's API (Bukkit/Spigot 1.15), written for this plug-in's tests and start; not the real server.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;

public class Enchantment {
  private static final Map<String, Enchantment> BY_KEY = new HashMap<>();

  public static final Enchantment DAMAGE_ALL = new Enchantment("sharpness");
  public static final Enchantment DURABILITY = new Enchantment("unbreaking");
  public static final Enchantment PROTECTION_ENVIRONMENTAL = new Enchantment("protection");
  public static final Enchantment FIRE_ASPECT = new Enchantment("fire_aspect");

  private final NamespacedKey key;

  private Enchantment(String key) {
    this.key = new NamespacedKey(key);
    BY_KEY.put(key, this);
  }

  public NamespacedKey getKey() {
    return key;
  }

  /**
   * Takes a plain string and throws when the key is unknown, while Bukkit takes a NamespacedKey
   * and returns null.
   */
  public static Enchantment getByKey(String key) {
    if (!BY_KEY.containsKey(key)) throw new IllegalArgumentException("Unknown enchantment: " + key);
    return BY_KEY.get(key);
  }
}
