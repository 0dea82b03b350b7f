/* Stand-in for the Bukkit API's PluginDescriptionFile: name, main, version and depend of a plugin.yml. */
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

	private final Map<String, Object> values;

	public PluginDescriptionFile(InputStream stream) {
		values = new Yaml().load(stream);
	}

	public String getName() {
		return (String) values.get("name");
	}

	public String getMain() {
		return (String) values.get("main");
	}

	public String getVersion() {
		return values.get("version").toString();
	}

	@SuppressWarnings("unchecked")
	public List<String> getDepend() {
		return (List<String>) values.getOrDefault("depend", List.of());
	}
}
