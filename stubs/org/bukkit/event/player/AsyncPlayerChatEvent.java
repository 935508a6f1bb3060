// Stand-in for the Minecraft server's API (Bukkit/Spigot 1.15), written for this plug-in's tests and start; not the real server.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent {
  private final Player player;
  /**
   * Final with no setMessage, unlike Bukkit.
   */
  private final String message;
  private boolean cancelled;

  public AsyncPlayerChatEvent(Player player, String message) {
    this.player = player;
    this.message = message;
  }

  public String getMessage() {
    return message;
  }

  public Player getPlayer() {
    return player;
  }

  public boolean isCancelled() {
    return cancelled;
  }

  public void setCancelled(boolean cancelled) {
    this.cancelled = cancelled;
  }
}
