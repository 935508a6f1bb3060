// Stand-in for the Minecraft server's API (Bukkit/Spigot 1.15), written for this plug-in's tests and start; not the real server.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;

public class ItemStack {
  private final Material type;
  private final ItemMeta itemMeta;
  private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

  public ItemStack(Material type) {
    this.type = type;
    if (type == Material.AIR) itemMeta = null;
    else if (type == Material.POTION || type == Material.SPLASH_POTION) itemMeta = new PotionMeta();
    else itemMeta = new ItemMeta();
  }

  public Material getType() {
    return type;
  }

  /**
   * Returns the stored meta itself, so edits stick, while Bukkit returns a copy that needs
   * setItemMeta.
   */
  public ItemMeta getItemMeta() {
    return itemMeta;
  }

  public Map<Enchantment, Integer> getEnchantments() {
    return enchantments;
  }

  public void addEnchantment(Enchantment enchantment, int level) {
    enchantments.put(enchantment, level);
  }
}
