// Stand-in for the Minecraft server's API (Bukkit/Spigot 1.15), written for this plug-in's tests and start; not the real server.
package org.bukkit;

public enum ChatColor {
  /**
   * Only six of Bukkit's colours.
   */
  GOLD('6'), GRAY('7'), AQUA('b'), GREEN('a'), BLUE('9'), RESET('r');

  private final char code;

  ChatColor(char code) {
    this.code = code;
  }

  @Override
  public String toString() {
    return "\u00a7" + code;
  }
}
