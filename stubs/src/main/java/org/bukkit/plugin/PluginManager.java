// Stand-in of the Bukkit server API, written for this plugin; not the real server.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private final List<Listener> listeners = new ArrayList<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    /**
     * Delivers the event to every registered @EventHandler method whose parameter takes it.
     */
    public void callEvent(Object event) {
        for(Listener listener : listeners)
            for(Method method : listener.getClass().getMethods())
                if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch(ReflectiveOperationException e) {
                        throw new RuntimeException(e);
                    }
                }
    }
}
