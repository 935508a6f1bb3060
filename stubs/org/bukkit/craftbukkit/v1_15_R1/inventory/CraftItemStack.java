// Stand-in for the Minecraft server's API (Bukkit/Spigot 1.15), written for this plug-in's tests and start; not the real server.
package org.bukkit.craftbukkit.v1_15_R1.inventory;

import net.minecraft.server.v1_15_R1.Item;

import org.bukkit.inventory.ItemStack;

public class CraftItemStack {
  public static net.minecraft.server.v1_15_R1.ItemStack asNMSCopy(ItemStack original) {
    // Copies only the type and drops meta and enchantments, unlike CraftBukkit.
    return new net.minecraft.server.v1_15_R1.ItemStack(Item.of(original.getType()));
  }
}
