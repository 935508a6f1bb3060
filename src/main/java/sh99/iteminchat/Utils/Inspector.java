/*
 * Fills an ItemLink with chat-display text read from a Bukkit ItemStack, all in one pass run by
 * the constructor. The name comes first, from the display name or the material. Enchantments then
 * add their lines and Sharpness bonus damage. Main-hand and per-slot armor values come from the
 * server item's attribute-modifier multimaps, a potion effect may replace the name, and the armory
 * section is built last from the stored values. The steps depend on this order: bonus damage must
 * be added before attack damage is formatted, and the armory text reads what every earlier step
 * stored.
 */
package sh99.iteminchat.Utils;

import com.google.common.collect.Multimap;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.server.v1_15_R1.AttributeModifier;
import net.minecraft.server.v1_15_R1.EnumItemSlot;

import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_15_R1.inventory.CraftItemStack;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;

import sh99.iteminchat.Entity.ItemLink;

public class Inspector {

    /**
     * These must be compile-time constants because the switch statements match them against each
     * multimap key's toString().
     */
    private static final String ATTACKSPEED = "generic.attackSpeed";
    private static final String ATTACKDAMAGE = "generic.attackDamage";

    private static final String ARMOR = "generic.armor";
    private static final String ARMORTOUGHNESS = "generic.armorToughness";

    /**
     * Receives every result. The stack is only read.
     */
    private ItemLink il;
    private ItemStack is;

    public Inspector(ItemLink il, ItemStack is ){
        this.il = il;
        this.is = is;

        updateCustomName();
        // Runs before the enchantment step wraps the name in aqua and before the potion step can
        // rename it, so the raw name holds the display name or the material-based name.
        il.setRawName(il.getName());

        // Must precede updateDamageable, which adds the bonus damage accumulated here into the
        // attack damage figure.
        updateEnchantments();

        updateDamageable();
        // One call per armor slot, and each stores its armor and toughness under that slot as the
        // key.
        updateItemSlot(EnumItemSlot.CHEST);
        updateItemSlot(EnumItemSlot.LEGS);
        updateItemSlot(EnumItemSlot.FEET);
        updateItemSlot(EnumItemSlot.HEAD);

        updatePotion();

        // Runs last because it only reads values set by the earlier steps.
        updateAmoryInfo();
    }

    /**
     * Method to update armory info section based on above data
     */
    private void updateAmoryInfo() {
        // The main-hand block is built only when both attack speed and attack damage were found.
        if(null != il.getAttackDamage() && null != il.getAttackSpeed()){
            il.setArmoryInfo("\n\n" + ChatColor.GRAY + "When in main hand:"
                    + "\n" + il.getAttackSpeed()
                    + "\n" + il.getAttackDamage());
        }

        // Each armor slot gets its own block, guarded only by the armor value for that slot.
        // Blocks are passed to setArmoryInfo in the order main hand, chest, legs, feet, head.
        if(null != il.getArmor(EnumItemSlot.CHEST)){
            il.setArmoryInfo( "\n\n" + ChatColor.GRAY + "When on body:"
                    + "\n" + il.getArmorThoughness(EnumItemSlot.CHEST)
                    + "\n" + il.getArmor(EnumItemSlot.CHEST));
        }

        if(null != il.getArmor(EnumItemSlot.LEGS)){
            il.setArmoryInfo( "\n\n" + ChatColor.GRAY + "When on legs:"
                    + "\n" + il.getArmorThoughness(EnumItemSlot.LEGS)
                    + "\n" + il.getArmor(EnumItemSlot.LEGS));
        }

        if(null != il.getArmor(EnumItemSlot.FEET)){
            il.setArmoryInfo( "\n\n" + ChatColor.GRAY + "When on feet:"
                    + "\n" + il.getArmorThoughness(EnumItemSlot.FEET)
                    + "\n" + il.getArmor(EnumItemSlot.FEET));
        }

        if(null != il.getArmor(EnumItemSlot.HEAD)){
            il.setArmoryInfo( "\n\n" + ChatColor.GRAY + "When on head:"
                    + "\n" + il.getArmorThoughness(EnumItemSlot.HEAD)
                    + "\n" + il.getArmor(EnumItemSlot.HEAD));
        }
    }

    /**
     * Method to update potion effect
     */
    private void updatePotion() {
        // Any material whose name contains "potion" matches, for example SPLASH_POTION or
        // LINGERING_POTION. The cast relies on such materials carrying PotionMeta.
        if(is.getType().toString().toLowerCase().contains("potion")){
            PotionMeta potionMeta = (PotionMeta) is.getItemMeta();

            if(null != potionMeta) {
                // Base types with no effect, such as water, keep the name set earlier.
                if (null != potionMeta.getBasePotionData().getType().getEffectType()) {
                    il.setName(Capitalizer.decapitalizeSeperatedString(potionMeta.getBasePotionData().getType()
                            .getEffectType().getName(), "_") + " Potion");
                }
            }
        }
    }

    /**
     * Method to update custom name to itemlink
     */
    private void updateCustomName() {

        ItemMeta im = is.getItemMeta();

        // A custom display name wins outright, and the material-based name is skipped.
        if(null != im && im.hasDisplayName()){
            il.setName(im.getDisplayName());
            return;
        }

        String itemName = Capitalizer.decapitalizeSeperatedString(is.getType().name(), "_");
        // If the converted material name ends in a space, that single trailing space is dropped
        // before the name is stored.
        String lastChar = itemName.substring(itemName.length()-1, itemName.length());

        if(lastChar.equals(" ")){
            il.setName(itemName.substring(0, itemName.length()-1));
            return;
        }
        il.setName(itemName);
    }

    /**
     * Method to update weapon values to itemlink
     */
    private void updateDamageable() {

        // The lookup goes through a server-side copy of the stack, not through the Bukkit
        // ItemStack itself.
        net.minecraft.server.v1_15_R1.ItemStack nmsItemStack = CraftItemStack.asNMSCopy(is);
        Multimap attr = nmsItemStack.getItem().a(EnumItemSlot.MAINHAND);

        if(null != attr){
            for(Object key : attr.keySet()){
                AttributeModifier attrModi;

                switch (key.toString()){
                    case ATTACKDAMAGE:
                        Collection attackDamage = attr.get(ATTACKDAMAGE);

                        for(Object obj : attackDamage){
                            if (!(obj instanceof AttributeModifier)) {
                                continue;
                            }

                            attrModi = (AttributeModifier) obj;
                            // A base of 1 is added, the result is rounded to two decimals, the
                            // bonus is added, and then the int cast truncates. Example: amount 6.0
                            // with Sharpness V gives 7.0 + 3.0, shown as "10 Attack Damage". If
                            // several modifiers exist, the last one overwrites the earlier ones.
                            il.setAttackDamage( ChatColor.GREEN + "" + (int)(Math.round((attrModi.getAmount() + 1.0) * 100.00) / 100.00 + il.getBonusDamage()) + " Attack Damage");
                        }
                        break;

                    case ATTACKSPEED:
                        Collection attackSpeed = attr.get(ATTACKSPEED);

                        for(Object obj : attackSpeed){
                            if (!(obj instanceof AttributeModifier)) {
                                continue;
                            }

                            attrModi = (AttributeModifier) obj;
                            // A base of 4 is added, then the result is rounded to two decimals.
                            // Example: amount -2.4 gives 1.6, shown as "1.6 Attack Speed".
                            il.setAttackSpeed( ChatColor.GREEN + "" + Math.round((attrModi.getAmount() + 4.0) * 100.0) / 100.0 + " Attack Speed");
                        }
                        break;

                }
            }
        }
    }

    /**
     * Method to update armor values to itemlink, feed in enumeration to update relevant itemslot
     */
    public void updateItemSlot(EnumItemSlot enumItemSlot) {

        net.minecraft.server.v1_15_R1.ItemStack nmsItemStack = CraftItemStack.asNMSCopy(is);
        // The same lookup as in updateDamageable, but for the given slot, so a chestplate yields
        // values only for CHEST.
        Multimap attr = nmsItemStack.getItem().a(enumItemSlot);

        if(null != attr){
            for(Object key : attr.keySet()){
                AttributeModifier attrModi;

                switch (key.toString()){
                    case ARMOR:
                        Collection armor = attr.get(ARMOR);

                        for(Object obj : armor){
                            if (!(obj instanceof AttributeModifier)) {
                                continue;
                            }

                            attrModi = (AttributeModifier) obj;

                            // The int cast truncates fractional armor. For example, 8.0 becomes
                            // "+8 Armor".
                            il.setArmor(enumItemSlot, ChatColor.BLUE + "+" + (int)attrModi.getAmount() + " Armor");
                        }
                        break;

                    case ARMORTOUGHNESS:
                        Collection armorToughness = attr.get(ARMORTOUGHNESS);

                        for(Object obj : armorToughness){
                            if (!(obj instanceof AttributeModifier)) {
                                continue;
                            }

                            attrModi = (AttributeModifier) obj;

                            il.setArmorThoughness(enumItemSlot, ChatColor.BLUE + "+" + (int)attrModi.getAmount() + " Armor Thoughness");
                        }
                        break;

                }
            }
        }
    }

    /**
     * Method to update enchantment related info to itemlink
     */
    private void updateEnchantments() {

        Iterator<Map.Entry<Enchantment, Integer>> iterator = is.getEnchantments().entrySet().iterator();

        while(iterator.hasNext()){
            Map.Entry<Enchantment, Integer> map = iterator.next();

            Enchantment mapEnchantment = map.getKey();

            // Sharpness adds half a point per level plus half a point, so level V adds 3.
            if( mapEnchantment.equals(Enchantment.DAMAGE_ALL)){
                il.increaseBonusDamage(0.5 * map.getValue() + 0.5);
            }

            // Uses the key part of the enchantment's namespaced key, for example "fire_aspect",
            // split on underscores.
            String enchantmentName = Capitalizer.decapitalizeSeperatedString(mapEnchantment.getKey().getKey(), "_");

            int enchLevel = map.getValue();

            // Levels outside 1 to 6 keep the empty numeral, so the line ends with just the name
            // and a space.
            String enchLevelSymbol = "";
            switch (enchLevel) {
                case 1:
                    enchLevelSymbol = "I";
                    break;
                case 2:
                    enchLevelSymbol = "II";
                    break;
                case 3:
                    enchLevelSymbol = "III";
                    break;
                case 4:
                    enchLevelSymbol = "IV";
                    break;
                case 5:
                    enchLevelSymbol = "V";
                    break;
                case 6:
                    enchLevelSymbol = "VI";
                    break;
            }

            il.appendEnchantment(ChatColor.GRAY + "\n" + enchantmentName + " " + enchLevelSymbol + ChatColor.RESET);
            // The name is wrapped in aqua once per enchantment, so an enchanted item gets one
            // color prefix per enchantment, while an item with no enchantments stays uncolored.
            il.setName(ChatColor.AQUA + il.getName() + ChatColor.RESET);
        }
    }

    /**
     * Returns the same ItemLink passed to the constructor, now filled with everything set above.
     */
    public ItemLink getIl() {
        return il;
    }
}
