/*
 * Stand-in for Discord and for the plug-in update site: one HTTPS server on 127.0.0.1:443, where
 * stubs/hosts maps their names, answers Discord's REST API and gateway and the update site's files
 * list (read from stubs/files.json). It keeps one guild, its channels and the messages posted, and
 * takes a moment to create a channel.
 */
package stubs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import net.dv8tion.jda.api.utils.data.DataArray;
import net.dv8tion.jda.api.utils.data.DataObject;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public class Discord extends Dispatcher {

	/** The only bot token that logs in. */
	public static final String TOKEN = "stand-in-bot-token.0123456789.abcdefghijklmnopqrstuvwxyz.ABCDEF";
	public static Path files = Path.of("stubs/files.json");
	public static final List<Map.Entry<DataObject, String>> messages = new CopyOnWriteArrayList<>();
	private static final Map<String, DataObject> channels = new LinkedHashMap<>();
	private static final List<WebSocket> gateways = new CopyOnWriteArrayList<>();
	private static final String bot = "{\"id\":\"2\",\"username\":\"BravoTia\",\"discriminator\":\"0001\",\"bot\":true}";
	private static int ids = 10, sequence;
	private static MockWebServer server;

	public static synchronized void start() throws Exception {
		if (server != null) return;
		HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName("discord.com")
				.addSubjectAlternativeName("gateway.discord.gg").addSubjectAlternativeName("servermods.forgesvc.net").build();
		KeyStore trust = KeyStore.getInstance("PKCS12");
		trust.load(null, null);
		trust.setCertificateEntry("discord", certificate.certificate());
		File trustFile = File.createTempFile("discord", ".p12");
		try (FileOutputStream out = new FileOutputStream(trustFile)) {
			trust.store(out, "discord".toCharArray());
		}
		System.setProperty("javax.net.ssl.trustStore", trustFile.getPath());
		System.setProperty("javax.net.ssl.trustStorePassword", "discord");
		channel(0, "general", null);
		server = new MockWebServer();
		server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false);
		server.setDispatcher(new Discord());
		server.start(InetAddress.getByName("127.0.0.1"), 443);
	}

	@Override
	public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
		if (request.getPath().endsWith("/channels")) Thread.sleep(200);
		return answer(request);
	}

	private static synchronized MockResponse answer(RecordedRequest request) {
		String path = request.getPath();
		try {
			if (path.startsWith("/servermods/files")) return new MockResponse().setBody(Files.readString(files));
		} catch (IOException e) {
			return new MockResponse().setResponseCode(500);
		}
		if (path.startsWith("/?")) return new MockResponse().withWebSocketUpgrade(new Gateway());
		if (!("Bot " + TOKEN).equals(request.getHeader("Authorization"))) return json(401, "{}");
		String[] route = path.split("/");
		DataObject body = request.getBodySize() > 0 ? DataObject.fromJson(request.getBody().readUtf8()) : null;
		if (route[3].equals("users")) return json(200, bot);
		boolean created = route[3].equals("guilds"), renamed = request.getMethod().equals("PATCH");
		DataObject channel = created ? channel(body.getInt("type"), body.getString("name"), body.getString("parent_id", null)) : channels.get(route[4]);
		if (renamed) channel.put("name", body.getString("name").toLowerCase());
		if (created || renamed) {
			gateways.forEach(gateway -> send(gateway, created ? "CHANNEL_CREATE" : "CHANNEL_UPDATE", channel.toString()));
			return json(created ? 201 : 200, channel.toString());
		}
		// Every other request, whatever its method, is stored as a posted message; Discord answers
		// each route on its own.
		String content = body.getString("content");
		messages.add(Map.entry(channel, content));
		System.out.println("[Discord #" + channel.getString("name") + "] " + content);
		return json(200, DataObject.empty().put("id", String.valueOf(ids++)).put("type", 0).put("channel_id", route[4]).put("content", content)
				.put("author", DataObject.fromJson(bot)).put("mentions", DataArray.empty()).put("mention_roles", DataArray.empty()).toString());
	}

	private static DataObject channel(int type, String name, String parent) {
		// Names are only lowercased here; Discord also turns spaces in text channel names into
		// dashes.
		DataObject channel = DataObject.empty().put("id", String.valueOf(ids++)).put("guild_id", "1").put("type", type)
				.put("name", type == 0 ? name.toLowerCase() : name).put("parent_id", parent)
				.put("position", channels.size()).put("permission_overwrites", DataArray.empty());
		channels.put(channel.getString("id"), channel);
		return channel;
	}

	private static MockResponse json(int code, String body) {
		return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body);
	}

	private static synchronized void send(WebSocket gateway, String type, String data) {
		// One counter numbers the events of every gateway connection here; Discord numbers each
		// session on its own.
		gateway.send("{\"op\":0,\"t\":\"" + type + "\",\"s\":" + ++sequence + ",\"d\":" + data + "}");
	}

	private static class Gateway extends WebSocketListener {

		@Override
		public void onOpen(WebSocket gateway, Response response) {
			gateway.send("{\"op\":10,\"d\":{\"heartbeat_interval\":41250}}");
		}

		@Override
		public void onMessage(WebSocket gateway, String text) {
			int op = DataObject.fromJson(text).getInt("op");
			if (op == 1) gateway.send("{\"op\":11}");
			// READY follows any identify, whatever token it carries; Discord closes the gateway on
			// an invalid token.
			if (op != 2) return;
			synchronized (Discord.class) {
				send(gateway, "READY", """
						{"v":9,"user":%s,"session_id":"session","guilds":[{"id":"1","unavailable":true}],"private_channels":[]}""".formatted(bot));
				send(gateway, "GUILD_CREATE", """
						{"id":"1","name":"Stand-in guild","owner_id":"2","afk_timeout":300,"member_count":1,"members":[{"user":%s,"roles":[]}],
						"roles":[{"id":"1","name":"@everyone","position":0,"color":0,"permissions":"1024"}],"channels":%s,
						"threads":[],"emojis":[],"stickers":[],"voice_states":[]}""".formatted(bot, DataArray.fromCollection(channels.values())));
				gateways.add(gateway);
			}
		}
	}
}
