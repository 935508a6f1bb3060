/*
 * Rewrites any chat message that contains the configured identifier token. Each whole word equal
 * to the token becomes a hoverable label describing the sender's main-hand item. The label and
 * hover text are read from an ItemLink reached through an Inspector built from that item. The
 * rebuilt message goes to every online player and the original event is then cancelled. The
 * identifier and the label color come from the configuration given to the constructor.
 */
package sh99.iteminchat.Listener;

import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.ItemStack;

import sh99.iteminchat.Main;
import sh99.iteminchat.Entity.ItemLink;
import sh99.iteminchat.Utils.Inspector;

public class AsyncChatListener implements Listener {
  private static final String ATTACKSPEED = "generic.attackSpeed";
  private static final String ATTACKDAMAGE = "generic.attackDamage";
  private static final String ARMOR = "generic.armor";
  private static final String ARMORTOUGHNESS = "generic.armorToughness";

  private FileConfiguration config;

  public AsyncChatListener(FileConfiguration config) {
    this.config = config;
  }

  /**
   * Runs at HIGHEST priority, after other listeners could cancel the message, skips a cancelled one,
   * and cancels the event at the end.
   */
  @EventHandler (priority = EventPriority.HIGHEST, ignoreCancelled = true)
  public void onAsyncItemOperator(AsyncPlayerChatEvent event) {
    // Message
    String message = event.getMessage();
    // The identifier is read from config on every message. The test below matches a substring, but
    // only whole space-separated words are replaced later. For example, "look[item]" passes the
    // test, yet no word equals "[item]", so the message is resent as plain text and the vanilla
    // one is still cancelled.
    String identifier = this.config.getString(Main.CFG_ITEMINCHAT_IDENTIFIER);
    if (!message.contains(identifier)) return;

    // Player
    Player player = event.getPlayer();
    // An empty hand returns before the event is cancelled, so the normal chat message goes through
    // unchanged.
    if (player.getInventory().getItemInMainHand().getType().equals(Material.AIR)) return;
    ItemStack itemStack = player.getInventory().getItemInMainHand();

    // Item details
    ItemLink il = new ItemLink();
    // The label and hover text below are read from insp.getIl(), not from il directly.
    Inspector insp = new Inspector(il, itemStack);

    // Separated message
    String[] splittedMessage = message.split(" ");

    // Creating Main Textcomponent
    TextComponent mainComp = new TextComponent("<"+ player.getDisplayName() +"> ");
    // Each word is re-added with a trailing space. Every occurrence of the identifier gets its own
    // hoverable label.
    for (String msgString : splittedMessage) {
      if (!(msgString.equals(identifier))) {
        mainComp.addExtra(msgString +" ");
      } else {
        //Creating Sub Textcomponent for Item
        TextComponent subComp = new TextComponent(ChatColor.GRAY +"<"+ this.config.getString(Main.CFG_ITEMINCHAT_COLOR) + insp.getIl().getRawName() + ChatColor.GRAY + ">");
        // The hover text joins name, enchantments and armory info with no separator, so any line
        // breaks must already be inside those strings.
        subComp.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(insp.getIl().getName() + insp.getIl().getEnchantments() + insp.getIl().getArmoryInfo()).create()));
        mainComp.addExtra(subComp);
        mainComp.addExtra(" ");
      }
    }

    //Send Messages to Players
    player.getServer().getOnlinePlayers().forEach(onlinePlayer -> {
      // The same component instance goes to every online player, the sender included.
      onlinePlayer.spigot().sendMessage(mainComp);
    });

    // Block Vanilla Message
    event.setCancelled(true);
  }
}
