/*
 * Unit tests of Inspector. Each case builds an ItemStack, lets Inspector fill a fresh ItemLink,
 * and compares the link's formatted strings. The cases cover weapon and armour values from the
 * item table, potion names, display names and enchantment numerals.
 */
package sh99.iteminchat.Utils;

import static org.junit.Assert.assertEquals;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionType;
import org.junit.Test;

import sh99.iteminchat.Entity.ItemLink;

public class InspectorTest {

    /**
     * Only the constructor and getIl are called, so all inspecting happens when the Inspector is
     * built.
     */
    private static ItemLink inspect(ItemStack is) {
        return new Inspector(new ItemLink(), is).getIl();
    }

    private static ItemStack potion(Material material, PotionType type) {
        ItemStack is = new ItemStack(material);
        ((PotionMeta) is.getItemMeta()).setBasePotionData(new PotionData(type));
        return is;
    }

    @Test
    public void weaponValuesAddTheSharpnessBonusOfItsLevel() {
        ItemLink plain = inspect(new ItemStack(Material.DIAMOND_SWORD));
        // The item table gives the sword 6.0, yet 7 is expected here, and 8 with Sharpness I.
        assertEquals("§a7 Attack Damage", plain.getAttackDamage());
        assertEquals("\n\n§7When in main hand:\n§a1.6 Attack Speed\n§a7 Attack Damage", plain.getArmoryInfo());

        ItemStack sharp = new ItemStack(Material.DIAMOND_SWORD);
        sharp.addEnchantment(Enchantment.DAMAGE_ALL, 1);
        assertEquals("§a8 Attack Damage", inspect(sharp).getAttackDamage());
    }

    @Test
    public void armourValuesShowForTheirSlot() {
        // Each slot lists toughness before armour, matching the armor(slot, armor, toughness)
        // values 8/2, 6/2 and 3/2.
        assertEquals("\n\n§7When on body:\n§9+2 Armor Thoughness\n§9+8 Armor",
                inspect(new ItemStack(Material.DIAMOND_CHESTPLATE)).getArmoryInfo());
        assertEquals("\n\n§7When on legs:\n§9+2 Armor Thoughness\n§9+6 Armor",
                inspect(new ItemStack(Material.DIAMOND_LEGGINGS)).getArmoryInfo());
        assertEquals("\n\n§7When on head:\n§9+2 Armor Thoughness\n§9+3 Armor",
                inspect(new ItemStack(Material.DIAMOND_HELMET)).getArmoryInfo());
    }

    @Test
    public void potionIsNamedAfterItsEffectAndWaterKeepsTheMaterialName() {
        ItemLink strength = inspect(potion(Material.POTION, PotionType.STRENGTH));
        // STRENGTH's effect type is INCREASE_DAMAGE, shown as words, while WATER has no effect
        // type and falls back to the material name.
        assertEquals("Increase Damage Potion", strength.getName());
        assertEquals("Potion", strength.getRawName());
        assertEquals("Speed Potion", inspect(potion(Material.SPLASH_POTION, PotionType.SPEED)).getName());
        assertEquals("Splash Potion", inspect(potion(Material.SPLASH_POTION, PotionType.WATER)).getName());
    }

    @Test
    public void displayNameIsKeptAsTypedAndOnlyTheHoverNameIsColoured() {
        ItemStack is = new ItemStack(Material.DIAMOND_SWORD);
        is.getItemMeta().setDisplayName("Old Blade ");
        is.addEnchantment(Enchantment.FIRE_ASPECT, 2);
        ItemLink il = inspect(is);
        assertEquals("Old Blade ", il.getRawName());
        // The item is enchanted, so the hover name is aqua and reset, while the raw name keeps the
        // trailing space as typed.
        assertEquals("§bOld Blade §r", il.getName());
    }

    @Test
    public void enchantmentLevelsOneToSixGetNumerals() {
        ItemStack is = new ItemStack(Material.DIAMOND_BOOTS);
        is.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 4);
        is.addEnchantment(Enchantment.FIRE_ASPECT, 6);
        is.addEnchantment(Enchantment.DURABILITY, 7);
        // Lines follow the insertion order of the LinkedHashMap, and level 7 has no numeral, so a
        // space comes right before the reset.
        assertEquals("§7\nProtection IV§r§7\nFire Aspect VI§r§7\nUnbreaking §r", inspect(is).getEnchantments());
    }
}
