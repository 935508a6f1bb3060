// Stand-in for the Minecraft server's API (Bukkit/Spigot 1.15), written for this plug-in's tests and start; not the real server.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PluginManager {
  private final List<Listener> listeners = new ArrayList<>();

  public void registerEvents(Listener listener, Plugin plugin) {
    // The plugin argument is ignored here, while Bukkit ties each listener to its plugin.
    listeners.add(listener);
  }

  /**
   * Hands the event to every registered @EventHandler method that takes it, in priority order,
   * skipping those that ignore cancelled events once it is cancelled.
   */
  public void callEvent(AsyncPlayerChatEvent event) throws ReflectiveOperationException {
    for (EventPriority priority : EventPriority.values()) {
      for (Listener listener : listeners) {
        for (Method method : listener.getClass().getMethods()) {
          EventHandler handler = method.getAnnotation(EventHandler.class);
          if (handler != null && handler.priority() == priority && method.getParameterCount() == 1
              && method.getParameterTypes()[0].isInstance(event)
              && !(handler.ignoreCancelled() && event.isCancelled())) {
            method.invoke(listener, event);
          }
        }
      }
    }
  }
}
