/*
 * Holds the display strings for one item shown in chat: its names, attack stats, armor and
 * toughness for each armor slot, a bonus damage total, enchantment text and armory info. The
 * slot-keyed methods map the CHEST, LEGS, FEET and HEAD slots to separate fields. Any other slot
 * is dropped on set and reads back as "" on get. Enchantments and armory info start as "" so they
 * can be appended to, while every other text field starts as null until it is set.
 */
package sh99.iteminchat.Entity;

import net.minecraft.server.v1_15_R1.EnumItemSlot;

public class ItemLink {
  private String name;
  private String rawName;
  private String attackSpeed;
  private String attackDamage;

  /**
   * Toughness text for each armor slot, written and read only through the slot-keyed toughness
   * methods.
   */
  private String chestThoughness;
  private String legThoughness;
  private String feetThougness;
  private String headThoughness;

  /**
   * Armor text for each armor slot, written and read only through setArmor and getArmor.
   */
  private String chest;
  private String legs;
  private String feet;
  private String head;

  /**
   * Running total: setBonusDamage(3) followed by increaseBonusDamage(0.5) leaves 3.5.
   */
  private double bonusDamage = 0;

  private String enchantments;
  private String armoryInfo;

  /**
   * Enchantments and armoryInfo start as "" because Java string concatenation with null yields the
   * text "null", so appendEnchantment("x") would give "nullx" if enchantments started as null.
   */
  public ItemLink() {
    this.name = null;
    this.rawName = null;
    this.enchantments = "";
    this.attackDamage = null;
    this.attackSpeed = null;
    this.chest = null;
    this.chestThoughness = null;
    this.legs = null;
    this.legThoughness = null;
    this.feet = null;
    this.feetThougness = null;
    this.head = null;
    this.headThoughness = null;
    this.armoryInfo = "";
  }

  public void setName(String name) { this.name = name; }
  public String getName() { return this.name; }

  public void setRawName(String name) { this.rawName = name; }
  public String getRawName() { return this.rawName; }

  public void setAttackSpeed(String attackSpeed) { this.attackSpeed = attackSpeed; }
  public String getAttackSpeed() { return this.attackSpeed; }

  public void setAttackDamage(String attackDamage) { this.attackDamage = attackDamage; }
  public String getAttackDamage() { return this.attackDamage; }

  /**
   * Any slot other than the four armor slots, such as MAINHAND, falls to default and is ignored
   * without error.
   */
  public void setArmorThoughness(EnumItemSlot slot, String attrModi) {
    switch (slot) {
      case CHEST:
        this.chestThoughness = attrModi;
        return;

      case LEGS:
        this.legThoughness = attrModi;
        return;

      case FEET:
        this.feetThougness = attrModi;
        return;

      case HEAD:
        this.headThoughness = attrModi;
        return;

      default:
        return;
    }
  }

  /**
   * An armor slot that was never set returns null, while a non-armor slot returns "", so callers
   * must handle both values.
   */
  public String getArmorThoughness(EnumItemSlot slot) {
    switch (slot) {
      case CHEST:
        return this.chestThoughness;

      case LEGS:
        return this.legThoughness;

      case FEET:
        return this.feetThougness;

      case HEAD:
        return this.headThoughness;

      default:
        return "";
    }
  }

  /**
   * Uses the same slot-to-field mapping as setArmorThoughness, and non-armor slots are likewise
   * ignored.
   */
  public void setArmor(EnumItemSlot slot, String attrModi) {
    switch (slot) {
      case CHEST:
        this.chest = attrModi;
        return;

      case LEGS:
        this.legs = attrModi;
        return;

      case FEET:
        this.feet = attrModi;
        return;

      case HEAD:
        this.head = attrModi;
        return;

      default:
        return;
    }
  }

  /**
   * Like getArmorThoughness, this returns null for an unset armor slot and "" for any other slot.
   */
  public String getArmor(EnumItemSlot slot) {
    switch (slot) {
      case CHEST:
        return this.chest;

      case LEGS:
        return this.legs;

      case FEET:
        return this.feet;

      case HEAD:
        return this.head;

      default:
        return "";
    }
  }

  public void setBonusDamage(double bonusDamage) { this.bonusDamage = bonusDamage; }
  public void increaseBonusDamage(double bonusDamage) { this.bonusDamage += bonusDamage; }
  public double getBonusDamage() { return this.bonusDamage; }

  public void setEnchantments(String enchantments) { this.enchantments = enchantments; }
  /**
   * Plain concatenation with no separator, so the caller must supply any line break: appending
   * "\nSharpness V" to "" gives one line break followed by the name.
   */
  public void appendEnchantment(String enchantment) { this.enchantments = this.enchantments + enchantment; }
  public String getEnchantments() { return this.enchantments; }

  public void setArmoryInfo(String armoryInfo) { this.armoryInfo = armoryInfo; }
  public String getArmoryInfo() { return this.armoryInfo; }
}
