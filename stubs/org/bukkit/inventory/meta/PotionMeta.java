// Stand-in for the Minecraft server's API (Bukkit/Spigot 1.15), written for this plug-in's tests and start; not the real server.
package org.bukkit.inventory.meta;

import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionType;

public class PotionMeta extends ItemMeta {
  private PotionData basePotionData = new PotionData(PotionType.WATER);

  public PotionData getBasePotionData() {
    return basePotionData;
  }

  public void setBasePotionData(PotionData basePotionData) {
    this.basePotionData = basePotionData;
  }
}
