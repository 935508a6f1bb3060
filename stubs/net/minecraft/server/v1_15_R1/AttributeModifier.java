// Stand-in for the Minecraft server's API (Bukkit/Spigot 1.15), written for this plug-in's tests and start; not the real server.
package net.minecraft.server.v1_15_R1;

public class AttributeModifier {
  private final double amount;

  public AttributeModifier(double amount) {
    this.amount = amount;
  }

  public double getAmount() {
    return amount;
  }
}
