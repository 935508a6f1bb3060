/*
 * Plugin entry point. On enable it writes default values for the identifier token and label color
 * into the config if they are missing, and saves the config. It then registers the chat listener
 * with that same configuration object, which the listener reads on every message.
 */
package sh99.iteminchat;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

import sh99.iteminchat.Listener.AsyncChatListener;

public class Main extends JavaPlugin {
  public static final String IDENTIFIER = "[item]";

  public static final String CFG_ITEMINCHAT_IDENTIFIER = "iteminchat.identifier";
  public static final String CFG_ITEMINCHAT_COLOR = "iteminchat.color";

  @Override
  public void onEnable() {
    this.saveConfig();
    FileConfiguration config = this.getConfig();
    // A null from getString means the key is absent, so the default "[item]" is stored. The color
    // default is the gold color code rendered as a string.
    if (null == config.getString(CFG_ITEMINCHAT_IDENTIFIER)) config.set(CFG_ITEMINCHAT_IDENTIFIER, IDENTIFIER);
    if (null == config.getString(CFG_ITEMINCHAT_COLOR)) config.set(CFG_ITEMINCHAT_COLOR, ChatColor.GOLD + "");
    // This second save persists any defaults just set so they appear in the config file.
    this.saveConfig();

    // The listener keeps this same configuration object and reads from it on each message.
    this.getServer().getPluginManager().registerEvents(new AsyncChatListener(config), this);
  }
    @Override
    public void onDisable() {
    }
}
