/* Stand-in for the Bukkit API's FileConfiguration: the top-level keys of a YAML file. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private Map<String, Object> values = Map.of();

	public FileConfiguration(File file) {
		if (!file.exists()) return;
		try (Reader reader = Files.newBufferedReader(file.toPath())) {
			Map<String, Object> loaded = new Yaml().load(reader);
			if (loaded != null) values = loaded;
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read " + file, e);
		}
	}

	public String getString(String path) {
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}

	public long getLong(String path) {
		return values.get(path) instanceof Number number ? number.longValue() : 0;
	}

	@SuppressWarnings("unchecked")
	public List<String> getStringList(String path) {
		// Bukkit converts number and boolean items to strings; here items are returned as loaded.
		return (List<String>) values.getOrDefault(path, List.of());
	}
}
