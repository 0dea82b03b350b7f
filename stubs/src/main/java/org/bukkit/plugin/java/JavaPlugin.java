/*
 * Stand-in for the Bukkit API's JavaPlugin: its data folder is plugins/<name>/ and its own files are
 * read beside the plugin.yml it was loaded from.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

	private PluginDescriptionFile description;
	private URL pluginYml;
	private FileConfiguration config;
	private boolean enabled;

	public static JavaPlugin load(URL pluginYml) throws Exception {
		PluginDescriptionFile description;
		try (InputStream in = pluginYml.openStream()) {
			description = new PluginDescriptionFile(in);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getConstructor().newInstance();
		plugin.description = description;
		plugin.pluginYml = pluginYml;
		return plugin;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	/**
	 * Here the words include the command name first; Bukkit passes it separately, along with the
	 * sender and command.
	 */
	public boolean onCommand(String[] args) {
		return false;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Logger getLogger() {
		return Logger.getLogger(description.getName());
	}

	public File getDataFolder() {
		return new File("plugins", description.getName());
	}

	public void saveDefaultConfig() {
		File file = new File(getDataFolder(), "config.yml");
		if (file.exists()) return;
		try (InputStream in = new URL(pluginYml, "config.yml").openStream()) {
			getDataFolder().mkdirs();
			Files.copy(in, file.toPath());
		} catch (Exception e) {
			getLogger().log(Level.SEVERE, "Could not save config.yml", e);
		}
	}

	public FileConfiguration getConfig() {
		// Unlike Bukkit, keys missing from the file don't fall back to the config.yml packed with
		// the plug-in.
		if (config == null) config = new FileConfiguration(new File(getDataFolder(), "config.yml"));
		return config;
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		if (this.enabled == enabled) return;
		this.enabled = enabled;
		try {
			if (enabled) onEnable();
			else onDisable();
		} catch (RuntimeException e) {
			this.enabled = false;
			getLogger().log(Level.SEVERE, "Error occurred while " + (enabled ? "enabling " : "disabling ") + description.getName(), e);
		}
	}
}
