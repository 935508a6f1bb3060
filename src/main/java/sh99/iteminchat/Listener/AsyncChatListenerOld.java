/*
 * Earlier chat listener that builds the item hover text inline instead of through an ItemLink. It
 * derives a readable name from the material, display name or base potion effect, and lists
 * enchantments with roman numerals. It then collects attribute modifiers for main hand, chest,
 * legs, feet and head into separate text sections. After that it does the same word-by-word
 * rebuild, broadcast and cancel as the current listener. Empty strings mark missing data
 * throughout, and each section is added only when its key value is non-empty.
 */
package sh99.iteminchat.Listener;

import com.google.common.collect.Multimap;

import java.util.Iterator;
import java.util.Map;

import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.minecraft.server.v1_15_R1.AttributeModifier;
import net.minecraft.server.v1_15_R1.EnumItemSlot;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_15_R1.inventory.CraftItemStack;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;

import sh99.iteminchat.Main;
import sh99.iteminchat.Utils.Capitalizer;

public class AsyncChatListenerOld implements Listener {
  private static final String ATTACKSPEED = "generic.attackSpeed";
  private static final String ATTACKDAMAGE = "generic.attackDamage";
  private static final String ARMOR = "generic.armor";
  private static final String ARMORTOUGHNESS = "generic.armorToughness";

  private FileConfiguration config;

  public AsyncChatListenerOld(FileConfiguration config) {
    this.config = config;
  }

  @EventHandler (priority = EventPriority.HIGHEST, ignoreCancelled = true)
  public void onAsyncItemOperator(AsyncPlayerChatEvent event) {
    String message = event.getMessage();
    // As in the current listener, a substring match lets the handler run, but only whole words
    // equal to the identifier become labels.
    String identifier = this.config.getString(Main.CFG_ITEMINCHAT_IDENTIFIER);

    if (!message.contains(identifier)) return;

    Player player = event.getPlayer();
    // Returning here leaves the event uncancelled, so vanilla chat shows the message unchanged.
    if (player.getInventory().getItemInMainHand().getType().equals(Material.AIR)) return;
    ItemStack itemStack = player.getInventory().getItemInMainHand();

    // The material's enum name, such as DIAMOND_SWORD, is passed to Capitalizer with "_" as the
    // separator. One trailing space is then removed if the result ends with one.
    String itemName = Capitalizer.decapitalizeSeperatedString(itemStack.getType().name(), "_");
    String lastChar = itemName.substring(itemName.length()-1, itemName.length());
    if (lastChar.equals(" ")) itemName = itemName.substring(0, itemName.length()-1);
    ItemMeta itemMeta = itemStack.getItemMeta();
    // Every section string starts empty, and later emptiness checks decide which hover sections
    // appear.
    String attackSpeed = "", attackDamage = "", damageable = "";
    String armor = "", armorThoughness = "", chest = "";
    String legArmor = "", legArmorThoughness = "", legs = "";
    String bootsArmor = "", bootsArmorThoughness = "", boots = "";
    String headArmor = "", headArmorThoughness = "", head = "";
    // Starts with the gray color code so that all enchantment lines inherit gray.
    String enchantments = ChatColor.GRAY + "";

    // A custom display name replaces the material-derived name. The potion branch further down may
    // still replace it again.
    if (null != itemMeta && itemMeta.hasDisplayName()) {
      itemName = itemMeta.getDisplayName();
    }
    Iterator<Map.Entry<Enchantment, Integer>> it = itemStack.getEnchantments().entrySet().iterator();
    double bonusDamage = 0;
    //Enchantments
    while (it.hasNext()) {
      Map.Entry<Enchantment, Integer> map = it.next();
      Enchantment mapEnchantment = map.getKey();
      // Sharpness adds half a point per level plus half a point, so level V adds 3, and this bonus
      // is added to the attack damage shown.
      if (mapEnchantment.equals(Enchantment.DAMAGE_ALL)) bonusDamage = 0.5 * map.getValue() + 0.5;
      // The name comes from the enchantment's namespaced key path, passed through Capitalizer.
      String enchantmentName = Capitalizer.decapitalizeSeperatedString(mapEnchantment.getKey().getKey(), "_");
      int enchLevel = map.getValue();
      String enchLevelSymbol = "";
      // Only levels 1 to 6 get a numeral. Any other level leaves the symbol empty, so level 10
      // shows just the name and a trailing space.
      switch (enchLevel) {
        case 1: enchLevelSymbol = "I"; break;
        case 2: enchLevelSymbol = "II"; break;
        case 3: enchLevelSymbol = "III"; break;
        case 4: enchLevelSymbol = "IV"; break;
        case 5: enchLevelSymbol = "V"; break;
        case 6: enchLevelSymbol = "VI"; break;
      }
      // Each enchantment goes on its own line after the item name.
      enchantments = enchantments +"\n"+ enchantmentName +" "+ enchLevelSymbol;
    }
    //Attributes
    net.minecraft.server.v1_15_R1.ItemStack nmsItemStack = CraftItemStack.asNMSCopy(itemStack);
    Multimap attr = nmsItemStack.getItem().a(EnumItemSlot.MAINHAND);
    if (null != attr) {
      Iterator attrIt = attr.keySet().iterator();
      while (attrIt.hasNext()) {
        Object key = attrIt.next();
        // Only the attack damage and attack speed keys are used for the main hand, and other keys
        // are skipped.
        switch (key.toString()) {
          case ATTACKDAMAGE:
            // If several modifiers exist, each one overwrites the string, so the last one iterated
            // is shown.
            Iterator attacDamageIt = attr.get(ATTACKDAMAGE).iterator();
            while (attacDamageIt.hasNext()) {
              Object obj = attacDamageIt.next();
              if (!(obj instanceof AttributeModifier))continue;
              AttributeModifier attrModi = (AttributeModifier) obj;
              // Adds 1 to the modifier and rounds to two decimals before the bonus is added, then
              // the cast cuts the fraction off. For example a modifier of 6.0 with Sharpness V shows
              // 6+1+3 = 10.
              attackDamage = ChatColor.GREEN +""+ (int)(Math.round((attrModi.getAmount()+1)*100)/100.0+bonusDamage) +" Attack Damage";
            }
            break;

          case ATTACKSPEED:
            Iterator attackSpeedIt = attr.get(ATTACKSPEED).iterator();
            while (attackSpeedIt.hasNext()) {
              Object obj = attackSpeedIt.next();
              if (!(obj instanceof AttributeModifier))continue;
              AttributeModifier attrModi = (AttributeModifier) obj;
              // Adds 4 and rounds to two decimals with no int cast. For example, a modifier of
              // -2.4 gives 1.6, shown as "1.6 Attack Speed".
              attackSpeed = ChatColor.GREEN +""+ Math.round((attrModi.getAmount()+4)*100)/100.0 +" Attack Speed";
            }
            break;
        }
      }
    }
    // The chest slot is read the same way, but with the armor and armor toughness keys.
    Multimap chestAttr = nmsItemStack.getItem().a(EnumItemSlot.CHEST);
    if (null != chestAttr) {
      Iterator chestAttrIt = chestAttr.keySet().iterator();
      while (chestAttrIt.hasNext()) {
        Object key = chestAttrIt.next();
        switch (key.toString()) {
          case ARMOR:
            Iterator armourIt = chestAttr.get(ARMOR).iterator();
            while (armourIt.hasNext()) {
              Object obj = armourIt.next();
              if (!(obj instanceof AttributeModifier)) continue;
              AttributeModifier attrModi = (AttributeModifier) obj;
              // The cast to int drops the fraction, so a modifier of 2.5 shows as +2.
              armor = ChatColor.BLUE + "+" + (int)attrModi.getAmount() +" Armor";
            }
            break;

          case ARMORTOUGHNESS:
            Iterator armorThoughnessIt = chestAttr.get(ARMORTOUGHNESS).iterator();
            while (armorThoughnessIt.hasNext()) {
              Object obj = armorThoughnessIt.next();
              if (!(obj instanceof AttributeModifier)) continue;
              AttributeModifier attrModi = (AttributeModifier) obj;
              // Unlike legs, feet and head, there is no positive-amount check and no trailing line
              // break here. The chest section inserts the break itself, so an empty toughness
              // leaves a blank line before the armor line.
              armorThoughness = ChatColor.BLUE +"+"+ (int)attrModi.getAmount() + " Armor Thoughness";
            }
            break;
        }
      }
    }
    Multimap legsAttr = nmsItemStack.getItem().a(EnumItemSlot.LEGS);
    if (null != legsAttr) {
      Iterator legsAttrIt = legsAttr.keySet().iterator();
      while (legsAttrIt.hasNext()) {
        Object key = legsAttrIt.next();
        switch (key.toString()) {
          case ARMOR:
            Iterator armourIt = legsAttr.get(ARMOR).iterator();
            while (armourIt.hasNext()) {
              Object obj = armourIt.next();
              if (!(obj instanceof AttributeModifier)) continue;
              AttributeModifier attrModi = (AttributeModifier) obj;
              // Cast to int as with the chest armor value.
              legArmor = ChatColor.BLUE + "+" + (int)attrModi.getAmount() +" Armor";
            }
            break;

          case ARMORTOUGHNESS:
            Iterator armorThoughnessIt = legsAttr.get(ARMORTOUGHNESS).iterator();
            while (armorThoughnessIt.hasNext()) {
              Object obj = armorThoughnessIt.next();
              if (!(obj instanceof AttributeModifier)) continue;
              AttributeModifier attrModi = (AttributeModifier) obj;
              // Zero or negative toughness is skipped, leaving the string empty so the legs
              // section shows only armor. The trailing line break separates toughness from the
              // armor line that follows it.
              if (attrModi.getAmount() <= 0)continue;
              legArmorThoughness = ChatColor.BLUE +"+"+ (int)attrModi.getAmount() + " Armor Thoughness\n";
            }
            break;
        }
      }
    }
    // The feet slot follows the same pattern as the legs slot, including the positive-amount
    // check.
    Multimap bootsAttr = nmsItemStack.getItem().a(EnumItemSlot.FEET);
    if (null != bootsAttr) {
      Iterator bootsAttrIt = bootsAttr.keySet().iterator();
      while (bootsAttrIt.hasNext()) {
        Object key = bootsAttrIt.next();
        switch (key.toString()) {
          case ARMOR:
            Iterator armourIt = bootsAttr.get(ARMOR).iterator();
            while (armourIt.hasNext()) {
              Object obj = armourIt.next();
              if (!(obj instanceof AttributeModifier)) continue;
              AttributeModifier attrModi = (AttributeModifier) obj;
              bootsArmor = ChatColor.BLUE + "+" + (int)attrModi.getAmount() +" Armor";
            }
            break;

          case ARMORTOUGHNESS:
            Iterator armorThoughnessIt = bootsAttr.get(ARMORTOUGHNESS).iterator();
            while (armorThoughnessIt.hasNext()) {
              Object obj = armorThoughnessIt.next();
              if (!(obj instanceof AttributeModifier)) continue;
              AttributeModifier attrModi = (AttributeModifier) obj;
              if (attrModi.getAmount() <= 0)continue;
              bootsArmorThoughness = ChatColor.BLUE +"+"+ (int)attrModi.getAmount() + " Armor Thoughness\n";
            }
            break;
        }
      }
    }
    // The head slot follows the same pattern as the legs and feet slots.
    Multimap headAttr = nmsItemStack.getItem().a(EnumItemSlot.HEAD);
    if (null != headAttr) {
      Iterator headAttrIt = headAttr.keySet().iterator();
      while (headAttrIt.hasNext()) {
        Object key = headAttrIt.next();
        switch (key.toString()) {
          case ARMOR:
            Iterator armourIt = headAttr.get(ARMOR).iterator();
            while (armourIt.hasNext()) {
              Object obj = armourIt.next();
              if (!(obj instanceof AttributeModifier)) continue;
              AttributeModifier attrModi = (AttributeModifier) obj;
              headArmor = ChatColor.BLUE + "+" + (int)attrModi.getAmount() +" Armor";
            }
            break;

          case ARMORTOUGHNESS:
            Iterator armorThoughnessIt = headAttr.get(ARMORTOUGHNESS).iterator();
            while (armorThoughnessIt.hasNext()) {
              Object obj = armorThoughnessIt.next();
              if (!(obj instanceof AttributeModifier)) continue;
              AttributeModifier attrModi = (AttributeModifier) obj;
              if (attrModi.getAmount() <= 0)continue;
              headArmorThoughness = ChatColor.BLUE +"+"+ (int)attrModi.getAmount() + " Armor Thoughness\n";
            }
            break;
        }
      }
    }

    // The main-hand section appears only when both damage and speed were found, so an item with
    // only one of them shows neither.
    if (!attackDamage.equals("") && !attackSpeed.equals("")) {
      damageable = "\n\n"+ ChatColor.GRAY +"When in main hand:\n"+ attackSpeed +"\n"+ attackDamage;
    }
    // Each armor section appears only when that slot has an armor value. A toughness value on its
    // own never shows a section.
    if (!armor.equals("")) chest = "\n\n"+ ChatColor.GRAY +"When on body:\n"+ armorThoughness +"\n"+ armor;
    if (!legArmor.equals("")) legs = "\n\n"+ ChatColor.GRAY +"When on legs:\n"+ legArmorThoughness+ legArmor;
    if (!bootsArmor.equals("")) boots = "\n\n"+ ChatColor.GRAY +"When on feed:\n"+ bootsArmorThoughness+bootsArmor;
    if (!headArmor.equals("")) head = "\n\n"+ ChatColor.GRAY +"When on head:\n"+ headArmorThoughness+headArmor;
    // Both conditions must hold: the current name contains "Potion" and the meta is a PotionMeta.
    // The base potion's effect type name then becomes "<Effect> Potion". When the base type has no
    // effect type, the earlier name stays.
    if (itemName.contains("Potion") && itemStack.getItemMeta() instanceof PotionMeta) {
      PotionMeta potionMeta = (PotionMeta) itemStack.getItemMeta();
      if (null != potionMeta) {
        if (null != potionMeta.getBasePotionData().getType().getEffectType())
          itemName = Capitalizer.decapitalizeSeperatedString(potionMeta.getBasePotionData().getType().getEffectType().getName(), "_") +" Potion";
      }
    }

    // From here on the rebuild mirrors the current listener, except that the label color is fixed
    // to aqua instead of read from config.
    String[] splittedMessage = message.split(" ");

    TextComponent mainComp = new TextComponent("<"+ player.getDisplayName() +"> ");
    for (String msgString : splittedMessage) {
      if (!(msgString.equals(identifier))) {
        mainComp.addExtra(msgString +" ");
      } else {
        TextComponent subComp = new TextComponent(ChatColor.GRAY +"<"+ ChatColor.AQUA + itemName + ChatColor.GRAY + ">");
        // Hover order is: name, enchantments, main hand, body, legs, feet, head.
        subComp.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(itemName + enchantments + damageable + chest + legs + boots + head).create()));
        mainComp.addExtra(subComp);
        mainComp.addExtra(" ");
      }
    }

    player.getServer().getOnlinePlayers().forEach(onlinePlayer -> {
      onlinePlayer.spigot().sendMessage(mainComp);
    });

    // Cancelled only after broadcasting, so the rebuilt message replaces the vanilla one. Every
    // early return above leaves the event untouched.
    event.setCancelled(true);

    return;
  }
}
