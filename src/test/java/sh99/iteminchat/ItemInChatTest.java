/*
 * End-to-end tests of the plug-in through the Server class. start loads the plug-in that
 * plugin.yml names into a given plugins folder, then puts Alex, holding the test's item, and
 * Steve, with an empty hand, online. Server.chat passes each message to the registered listeners,
 * and every Player records what it is sent. The assertions read back the plain text and hover
 * texts of those recorded lines, and the config.yml written to disk.
 */
package sh99.iteminchat;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.stream.Collectors;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ItemInChatTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private Server server;
  private Player alex;

  /**
   * Overwrites server and alex on each call, so after a second call the test talks only to the
   * second server and its Alex.
   */
  private void start(File pluginsFolder, ItemStack inAlexsHand) throws Exception {
    server = new Server(pluginsFolder);
    server.loadPlugin();
    alex = server.join("Alex", inAlexsHand);
    server.join("Steve", new ItemStack(Material.AIR));
  }

  /**
   * Reads config.yml anew from disk, so the checks see what the plug-in saved, not its in-memory
   * state; a missing file leaves the config empty and getString gives null.
   */
  private static FileConfiguration savedConfig(File pluginsFolder) throws Exception {
    FileConfiguration config = new FileConfiguration();
    config.load(new File(pluginsFolder, "ItemInChat/config.yml"));
    return config;
  }

  @Test
  public void enablingWritesDefaultsAndKeepsTheAdminsIdentifier() throws Exception {
    File fresh = folder.newFolder();
    start(fresh, new ItemStack(Material.STICK));
    assertEquals("[item]", savedConfig(fresh).getString(Main.CFG_ITEMINCHAT_IDENTIFIER));
    assertEquals("§6", savedConfig(fresh).getString(Main.CFG_ITEMINCHAT_COLOR));

    // This config holds only the identifier, so the plug-in must keep '[hand]' and still add the
    // colour default.
    File admins = folder.newFolder();
    new File(admins, "ItemInChat").mkdirs();
    Files.write(new File(admins, "ItemInChat/config.yml").toPath(),
        "iteminchat:\n  identifier: '[hand]'\n".getBytes(StandardCharsets.UTF_8));
    start(admins, new ItemStack(Material.STICK));
    assertEquals("[hand]", savedConfig(admins).getString(Main.CFG_ITEMINCHAT_IDENTIFIER));
    assertEquals("§6", savedConfig(admins).getString(Main.CFG_ITEMINCHAT_COLOR));
    server.chat(alex, "see [hand] not [item]");
    // Only the configured identifier is replaced, with the item name in gold between grey
    // brackets; the literal [item] stays, and the line ends in a space.
    assertEquals("<Alex> see §7<§6Stick§7> not [item] ", alex.getReceived().get(0).toPlainText());
  }

  @Test
  public void heldItemReachesEveryPlayerInsteadOfThePlainLine() throws Exception {
    ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
    sword.addEnchantment(Enchantment.DAMAGE_ALL, 5);
    start(folder.getRoot(), sword);
    server.chat(alex, "look at my [item] now");
    // Server.chat sends its own plain line unless the event ends cancelled, so exactly one line
    // per player shows that the plain line was not also delivered.
    for (Player player : server.getOnlinePlayers()) {
      assertEquals(1, player.getReceived().size());
      BaseComponent line = player.getReceived().get(0);
      assertEquals("<Alex> look at my §7<§6Diamond Sword§7> now ", line.toPlainText());
      // The sword's 10 damage is the bare 7 checked in InspectorTest plus 3 for Sharpness V; 1.6
      // is the item table's -2.4 plus 4.
      assertEquals(Collections.singletonList("§bDiamond Sword§r§7\nSharpness V§r\n\n§7When in main hand:\n"
          + "§a1.6 Attack Speed\n§a10 Attack Damage"), Server.hoverTexts(line));
    }
  }

  /**
   * Uses the default NORMAL priority with ignoreCancelled false, and cancels every chat it is
   * handed.
   */
  public static class Mute implements Listener {
    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
      event.setCancelled(true);
    }
  }

  @Test
  public void aMessageAnotherPluginCancelsReachesNoOne() throws Exception {
    start(folder.getRoot(), new ItemStack(Material.STICK));
    server.getPluginManager().registerEvents(new Mute(), null);
    server.chat(alex, "muted [item]");
    for (Player player : server.getOnlinePlayers()) {
      assertEquals(0, player.getReceived().size());
    }
  }

  @Test
  public void hoverOfAPlainItemHasNoNull() throws Exception {
    start(folder.getRoot(), new ItemStack(Material.STICK));
    server.chat(alex, "hello [item]");
    // A plain item's hover is its name alone, with no enchantment or attribute section.
    assertEquals(Collections.singletonList("Stick"), Server.hoverTexts(alex.getReceived().get(0)));
  }

  @Test
  public void messageWithoutIdentifierOrFromAnEmptyHandIsUnchanged() throws Exception {
    start(folder.getRoot(), new ItemStack(Material.STICK));
    Player sam = server.join("Sam", new ItemStack(Material.AIR));
    server.chat(alex, "hello there");
    server.chat(sam, "look at my [item]");
    for (Player player : server.getOnlinePlayers()) {
      assertEquals(Arrays.asList("<Alex> hello there", "<Sam> look at my [item]"),
          player.getReceived().stream().map(line -> line.toPlainText()).collect(Collectors.toList()));
      // Index 1 is Sam's line; an empty hand leaves it with no hover at all.
      assertEquals(Collections.emptyList(), Server.hoverTexts(player.getReceived().get(1)));
    }
  }
}
