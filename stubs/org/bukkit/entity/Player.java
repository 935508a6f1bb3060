// Stand-in for the Minecraft server's API (Bukkit/Spigot 1.15), written for this plug-in's tests and start; not the real server.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Server;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player {
  private final Server server;
  private final String name;
  private final PlayerInventory inventory;
  private final Spigot spigot = new Spigot();
  private final List<BaseComponent> received = new ArrayList<>();

  public Player(Server server, String name, ItemStack itemInMainHand) {
    this.server = server;
    this.name = name;
    this.inventory = new PlayerInventory(itemInMainHand);
  }

  public PlayerInventory getInventory() {
    return inventory;
  }

  public String getDisplayName() {
    // Always the join name here, while Bukkit lets plugins change it.
    return name;
  }

  public Server getServer() {
    return server;
  }

  public Spigot spigot() {
    return spigot;
  }

  /** The chat lines this player was sent, in order. */
  public List<BaseComponent> getReceived() {
    return received;
  }

  public class Spigot {
    public void sendMessage(BaseComponent component) {
      received.add(component);
    }
  }
}
