/*
 * Shared set-up for the tests: it writes both plug-ins' config files, builds a fresh server that
 * becomes Bukkit's current one, and offers waits that poll what Discord received and which
 * channels exist. Its fields are static, so the captured log and Discord's message list grow
 * across every test in one JVM. Callers either pass a saved message count or search the whole log.
 */
package BravoTia;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.bukkit.Bukkit;
import org.bukkit.Server;

import stubs.Discord;

/** Loads both plug-ins into a new stand-in server as its main does, and reads what reached Discord and the log. */
class Host {

	private static final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private static final Handler handler = new StreamHandler(out, new SimpleFormatter());

	static {
		// Records from every logger that passes them on to its parents end up here through the
		// root logger.
		Logger.getLogger("").addHandler(handler);
	}

	static String log() {
		// StreamHandler buffers its output, so without the flush the newest records would be
		// missing from the text.
		handler.flush();
		return out.toString(StandardCharsets.UTF_8);
	}

	/** A null token starts from the shipped config.yml. */
	static Server load(String token, String factions) throws Exception {
		Discord.start();
		Path config = Path.of("plugins/BravoTia/config.yml");
		Files.createDirectories(Path.of("plugins/ZenaFactions"));
		// The names go inside a YAML flow list, so "Red, Blue" gives two factions and an empty
		// string gives none.
		Files.writeString(Path.of("plugins/ZenaFactions/config.yml"), "factions: [" + factions + "]");
		// Deleting first means a test without a token never sees the token an earlier test wrote.
		Files.deleteIfExists(config);
		if (token != null) {
			Files.createDirectories(config.getParent());
			Files.writeString(config, "Discord Token: " + token + "\nVersion check interval: 1");
		}
		// App.jda is static, so clearing it keeps an earlier server's value from being seen by
		// awaitChannel.
		App.jda = null;
		Server server = new Server();
		server.getPluginManager().loadPlugins();
		return server;
	}

	static Server start(String factions) throws Exception {
		Server server = load(Discord.TOKEN, factions);
		// Plug-ins are enabled in the order loadPlugins sorted them, fewest dependencies first.
		server.getPluginManager().enablePlugins();
		return server;
	}

	static App app() {
		return (App) Bukkit.getPluginManager().getPlugin("BravoTia");
	}

	static void until(BooleanSupplier done) throws InterruptedException {
		// Polls every 50 ms for up to 15 seconds and fails the test with "timed out" once the
		// deadline passes.
		long end = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean()) {
			assertTrue(System.currentTimeMillis() < end, "timed out");
			Thread.sleep(50);
		}
	}

	static void await(int from, String channel, String content) throws InterruptedException {
		// The channel name must match exactly, and the content must equal App.zenfacDSC followed
		// by content.
		until(() -> Discord.messages.stream().skip(from)
				.anyMatch(m -> m.getKey().getString("name").equals(channel) && m.getValue().equals(App.zenfacDSC + content)));
	}

	static void awaitChannel(String name) throws InterruptedException {
		// A missing ZenaFactions category makes get(0) throw inside the supplier, which fails the
		// test at once instead of waiting; a null App.jda does the same.
		until(() -> App.jda.getGuilds().get(0).getCategoriesByName("ZenaFactions", false).get(0)
				.getTextChannels().stream().anyMatch(c -> c.getName().equals(name)));
	}
}
