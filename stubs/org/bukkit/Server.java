// Stand-in for the Minecraft server's API (Bukkit/Spigot 1.15), written for this plug-in's tests and start; not the real server.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionType;
import org.yaml.snakeyaml.Yaml;

/**
 * Plays the host: loads the plug-in that plugin.yml names, puts players online and delivers chat.
 * Its main is the start: MATERIAL [name=TEXT] [potion=TYPE] [ENCHANTMENT_KEY=LEVEL]... message words.
 */
public class Server {
  private final File pluginsFolder;
  private final PluginManager pluginManager = new PluginManager();
  private final List<Player> onlinePlayers = new ArrayList<>();

  public Server(File pluginsFolder) {
    this.pluginsFolder = pluginsFolder;
  }

  public PluginManager getPluginManager() {
    return pluginManager;
  }

  public Collection<Player> getOnlinePlayers() {
    return onlinePlayers;
  }

  /** Creates the main class of plugin.yml, hands it this server and plugins/<name>/, and enables it. */
  public JavaPlugin loadPlugin() throws Exception {
    Map<String, Object> description;
    try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
      description = new Yaml().load(in);
    }
    JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
    plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
    plugin.onEnable();
    return plugin;
  }

  public Player join(String name, ItemStack itemInMainHand) {
    Player player = new Player(this, name, itemInMainHand);
    onlinePlayers.add(player);
    return player;
  }

  /** Hands the message to the listeners; unless one cancelled it, every online player gets the plain line. */
  public void chat(Player player, String message) throws Exception {
    AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
    pluginManager.callEvent(event);
    if (event.isCancelled()) return;
    // Every online player gets the same fixed line here, unlike Bukkit, where the event's format
    // and recipients decide it.
    for (Player onlinePlayer : onlinePlayers) {
      onlinePlayer.spigot().sendMessage(new TextComponent("<" + player.getDisplayName() + "> " + message));
    }
  }

  /** The hover texts of a line and its parts, in order. */
  public static List<String> hoverTexts(BaseComponent line) {
    List<String> texts = new ArrayList<>();
    if (line.getHoverEvent() != null) texts.add(BaseComponent.toPlainText(line.getHoverEvent().getValue()));
    if (line.getExtra() != null) line.getExtra().forEach(extra -> texts.addAll(hoverTexts(extra)));
    return texts;
  }

  public static void main(String[] args) throws Exception {
    ItemStack item = new ItemStack(Material.valueOf(args[0]));
    int words = 1;
    for (; words < args.length && args[words].contains("="); words++) {
      String[] option = args[words].split("=", 2);
      if (option[0].equals("name")) {
        item.getItemMeta().setDisplayName(option[1]);
      } else if (option[0].equals("potion")) {
        ((PotionMeta) item.getItemMeta()).setBasePotionData(new PotionData(PotionType.valueOf(option[1])));
      } else {
        item.addEnchantment(Enchantment.getByKey(option[0]), Integer.parseInt(option[1]));
      }
    }

    Server server = new Server(new File("plugins"));
    server.loadPlugin();
    Player alex = server.join("Alex", item);
    server.join("Steve", new ItemStack(Material.AIR));
    server.chat(alex, String.join(" ", Arrays.copyOfRange(args, words, args.length)));

    for (Player player : server.getOnlinePlayers()) {
      System.out.println(player.getDisplayName() + " received:");
      for (BaseComponent line : player.getReceived()) {
        System.out.println("  " + line.toLegacyText());
        for (String hover : hoverTexts(line)) System.out.println("    hover: " + hover.replace("\n", "\n           "));
      }
    }
  }
}
