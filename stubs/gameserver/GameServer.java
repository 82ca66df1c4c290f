/*
 * Stand-in for the game's server (CD keys and online parameters), not the real one: a small HTTP
 * server on the JDK's HttpServer, answering from a properties data file (gameserver.properties).
 *   GET /cdkey?game=G&code=C&device=D  ->  {"code":0,"reward":R}, or {"code":N}: 1 no such code,
 *                                          2 used by this device, 3 none left
 *   GET /param?label=L&channel=C       ->  the kept reply, "[]" when none
 * Start: java stubs/gameserver/GameServer.java [port] [data file]
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class GameServer {
	public static final int PORT = 18306;
	public static final String DATA = "stubs/gameserver/gameserver.properties";

	private final Properties data = new Properties();
	private final Set<String> redeemed = new HashSet<String>();
	private final HttpServer server;

	public GameServer(int port, String dataFile) throws IOException {
		try (Reader in = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
			data.load(in);
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/cdkey", exchange -> answer(exchange, redeem(query(exchange))));
		server.createContext("/param", exchange -> {
			Map<String, String> q = query(exchange);
			answer(exchange, data.getProperty("param." + q.get("label") + "." + q.get("channel"), "[]"));
		});
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	/** A code is kept as "cdkey.CODE=USES_LEFT|REWARD_JSON"; a device redeems a code once. */
	synchronized String redeem(Map<String, String> q) {
		String key = "cdkey." + q.get("code");
		String entry = data.getProperty(key);
		if (entry == null) {
			return "{\"code\":1}";
		}
		if (redeemed.contains(q.get("code") + "|" + q.get("device"))) {
			return "{\"code\":2}";
		}
		int bar = entry.indexOf('|');
		int left = Integer.parseInt(entry.substring(0, bar));
		if (left <= 0) {
			return "{\"code\":3}";
		}
		data.setProperty(key, (left - 1) + entry.substring(bar));
		redeemed.add(q.get("code") + "|" + q.get("device"));
		return "{\"code\":0,\"reward\":" + entry.substring(bar + 1) + "}";
	}

	private static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> q = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return q;
	}

	private static void answer(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
		new GameServer(port, args.length > 1 ? args[1] : DATA);
		System.out.println("game server stand-in on http://127.0.0.1:" + port + "/");
	}
}
