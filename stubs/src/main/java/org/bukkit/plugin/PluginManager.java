/* Stand-in for the Bukkit API's PluginManager: plug-in loading, enabling and event delivery. */
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<Listener, Plugin> listeners = new ConcurrentHashMap<>();

	public void loadPlugins() throws Exception {
		for (URL url : Collections.list(PluginManager.class.getClassLoader().getResources("plugin.yml"))) {
			plugins.add(JavaPlugin.load(url));
		}
		// Bukkit orders plug-ins by the dependency graph; here they are ordered only by how many
		// depends they list.
		plugins.sort(Comparator.comparing(p -> p.getDescription().getDepend().size()));
	}

	public void enablePlugins() {
		plugins.forEach(this::enablePlugin);
	}

	public void enablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).setEnabled(true);
	}

	public void disablePlugins() {
		plugins.forEach(p -> p.setEnabled(false));
	}

	public Plugin getPlugin(String name) {
		return plugins.stream().filter(p -> p.getDescription().getName().equals(name)).findFirst().orElse(null);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.put(listener, plugin);
	}

	public void callEvent(Event event) {
		listeners.forEach((listener, plugin) -> {
			// Only public handlers are found here; Bukkit also finds non-public ones declared in
			// the listener.
			for (Method method : listener.getClass().getMethods()) {
				if (!plugin.isEnabled() || !method.isAnnotationPresent(EventHandler.class)
						|| !method.getParameterTypes()[0].isInstance(event)) continue;
				try {
					method.invoke(listener, event);
				} catch (ReflectiveOperationException e) {
					Bukkit.getLogger().log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName(), e.getCause());
				}
			}
		});
	}

	public boolean dispatchCommand(String[] args) {
		return plugins.stream().anyMatch(p -> p.isEnabled() && p.onCommand(args));
	}
}
