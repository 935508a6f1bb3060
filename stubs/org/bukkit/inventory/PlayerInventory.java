// Stand-in for the Minecraft server's API (Bukkit/Spigot 1.15), written for this plug-in's tests and start; not the real server.
package org.bukkit.inventory;

public class PlayerInventory {
  private final ItemStack itemInMainHand;

  public PlayerInventory(ItemStack itemInMainHand) {
    this.itemInMainHand = itemInMainHand;
  }

  public ItemStack getItemInMainHand() {
    return itemInMainHand;
  }
}
