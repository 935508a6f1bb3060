// Stand-in for the Minecraft server's API (Bukkit/Spigot 1.15), written for this plug-in's tests and start; not the real server.
package net.minecraft.server.v1_15_R1;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import org.bukkit.Material;

/** An item type and the default attribute modifiers it gives in its one slot. */
public class Item {
  private final EnumItemSlot slot;
  private final Multimap<String, AttributeModifier> modifiers;

  private Item(EnumItemSlot slot, Multimap<String, AttributeModifier> modifiers) {
    this.slot = slot;
    this.modifiers = modifiers;
  }

  public static Item of(Material material) {
    switch (material) {
      case DIAMOND_SWORD:
        return new Item(EnumItemSlot.MAINHAND, ImmutableMultimap.of("generic.attackDamage", new AttributeModifier(6.0),
            "generic.attackSpeed", new AttributeModifier(-2.4)));
      case DIAMOND_HELMET: return armor(EnumItemSlot.HEAD, 3, 2);
      case DIAMOND_CHESTPLATE: return armor(EnumItemSlot.CHEST, 8, 2);
      case DIAMOND_LEGGINGS: return armor(EnumItemSlot.LEGS, 6, 2);
      case DIAMOND_BOOTS: return armor(EnumItemSlot.FEET, 3, 2);
      case IRON_CHESTPLATE: return armor(EnumItemSlot.CHEST, 6, 0);
      // Any other material gives no modifiers here, unlike the server, where every weapon and
      // armour piece has its own.
      default: return new Item(null, ImmutableMultimap.of());
    }
  }

  private static Item armor(EnumItemSlot slot, double armor, double toughness) {
    return new Item(slot, ImmutableMultimap.of("generic.armor", new AttributeModifier(armor),
        "generic.armorToughness", new AttributeModifier(toughness)));
  }

  public Multimap<String, AttributeModifier> a(EnumItemSlot slot) {
    return slot == this.slot ? modifiers : ImmutableMultimap.of();
  }
}
