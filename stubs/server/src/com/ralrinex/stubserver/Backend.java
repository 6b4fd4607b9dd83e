/*
 * Stand-in for the workshop app's backend (the .ashx handlers under /interfaceflie/ and the pages
 * and images under /system/). A small HTTP server on 127.0.0.1 that answers from an in-memory
 * store seeded from stubs/server/seed.json; each handler file is one class in this package.
 */
package com.ralrinex.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Backend {

	/** A handler file (X.ashx): answers one form POST with a JSON element or plain text. */
	public interface Handler {
		String name();

		Object handle(Backend b, Map<String, String> form) throws Exception;
	}

	static final Handler[] HANDLERS = {
		new FactoryUserRegisterHandler(),
		new VerificationCodeHandler(),
		new IntegralHandler(),
		new BusinessHandler(),
		new CarUserHandler(),
		new DiscountFactoryHandler(),
		new WxShopCategoryHandler(),
		new OrdernumHandler(),
		new OrderHandleHandler(),
		new FactoryJurisdictionmethodHandler(),
		new AppSoftwareupgradeHandler(),
		new LoginThirdpartyHandler(),
		new FactoryApplicantinfoInterfaceHandler(),
		new ProblemAnswerInterfaceHandler(),
		new HandlerHandler(),
		new DiscountUserHandler(),
		new RepairinformationInterfaceHandler(),
		new FactoryAppointmentHandler(),
	};

	public static final File HOME = new File(System.getProperty("stubserver.home", "stubs/server"));

	private final HttpServer server;
	private final Map<String, Handler> handlers = new HashMap<String, Handler>();
	public final JsonObject db;
	/** What the server did, one line each (SMS codes it would have sent are here too). */
	public final List<String> log = new ArrayList<String>();

	private Backend(int port) throws IOException {
		db = JsonParser.parseString(new String(Files.readAllBytes(new File(HOME, "seed.json").toPath()),
				StandardCharsets.UTF_8)).getAsJsonObject();
		for (Handler h : HANDLERS)
			handlers.put(h.name().toLowerCase(), h);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::serve);
		server.start();
	}

	/** Starts a server with a fresh store; port 0 takes a free one. */
	public static Backend start(int port) throws IOException {
		return new Backend(port);
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	/** Takes a handler down (tests of a server that does not answer): its requests get 404. */
	public void drop(String handler) {
		handlers.remove(handler.toLowerCase());
	}

	public synchronized void log(String line) {
		log.add(line);
		System.out.println("[server] " + line);
	}

	private void serve(HttpExchange ex) throws IOException {
		try {
			// "//system/x" reaches the server as a URI whose authority is "system": take the raw text
			String path = ex.getRequestURI().toString().replaceFirst("[?#].*", "").replaceAll("/+", "/");
			Map<String, String> form = parseForm(ex.getRequestURI().getRawQuery());
			form.putAll(parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
			String name = path.substring(path.lastIndexOf('/') + 1);
			if (path.startsWith("/system/fileimage/")) {
				File f = new File(new File(HOME, "files"), name);
				if (f.isFile())
					send(ex, 200, contentType(name), Files.readAllBytes(f.toPath()));
				else
					send(ex, 404, "text/plain", new byte[0]);
				return;
			}
			if (path.startsWith("/system/")) {
				String html = page(name, form);
				send(ex, html == null ? 404 : 200, "text/html; charset=utf-8",
						(html == null ? "" : html).getBytes(StandardCharsets.UTF_8));
				return;
			}
			Handler h = handlers.get(name.toLowerCase());
			if (h == null) {
				log("no handler " + path);
				send(ex, 404, "text/plain", new byte[0]);
				return;
			}
			Object reply;
			synchronized (this) {
				reply = h.handle(this, form);
			}
			String text = reply instanceof JsonElement ? new Gson().toJson((JsonElement) reply) : String.valueOf(reply);
			log(name + " " + form + " -> " + text);
			send(ex, 200, "text/html; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			log("error " + e);
			send(ex, 500, "text/plain", new byte[0]);
		}
	}

	/** A page under /system/: the row of table "pages" with that name (and id, when given). */
	private String page(String name, Map<String, String> form) {
		for (JsonObject p : table("pages"))
			if (p.get("name").getAsString().equals(name)
					&& (!form.containsKey("id") || form.get("id").equals(str(p, "id"))))
				return "<html><head><meta charset=\"utf-8\"><title>" + str(p, "title") + "</title></head><body>"
						+ str(p, "body") + "</body></html>";
		return null;
	}

	private static String contentType(String name) {
		if (name.endsWith(".png"))
			return "image/png";
		if (name.endsWith(".jpg"))
			return "image/jpeg";
		if (name.endsWith(".apk"))
			return "application/vnd.android.package-archive";
		return "application/octet-stream";
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;)
			bo.write(buf, 0, n);
		return bo.toByteArray();
	}

	private static Map<String, String> parseForm(String s) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		if (s == null || s.isEmpty())
			return m;
		for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			String k = i < 0 ? kv : kv.substring(0, i);
			m.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
					i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
		}
		return m;
	}

	// ---- the store ----

	/** The rows of a table of the store (created empty when the seed has none). */
	public List<JsonObject> table(String name) {
		if (!db.has(name))
			db.add(name, new JsonArray());
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonElement e : db.getAsJsonArray(name))
			rows.add(e.getAsJsonObject());
		return rows;
	}

	/** The first row of the table whose field equals the value, or null. */
	public JsonObject find(String table, String field, String value) {
		for (JsonObject r : table(table))
			if (value != null && value.equals(str(r, field)))
				return r;
		return null;
	}

	/** Adds a row with the next numeric "id" of its table and returns it. */
	public JsonObject insert(String table, JsonObject row) {
		int max = 0;
		for (JsonObject r : table(table))
			if (r.has("id"))
				max = Math.max(max, r.get("id").getAsInt());
		row.addProperty("id", String.valueOf(max + 1));
		db.getAsJsonArray(table).add(row);
		return row;
	}

	public void remove(String table, JsonObject row) {
		db.getAsJsonArray(table).remove(row);
	}

	public static String str(JsonObject o, String field) {
		return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
	}

	/** A JSON object of key, value pairs. */
	public static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) {
			Object v = kv[i + 1];
			if (v instanceof JsonElement)
				o.add((String) kv[i], (JsonElement) v);
			else
				o.addProperty((String) kv[i], v == null ? "" : String.valueOf(v));
		}
		return o;
	}

	public static String md5(String s) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
			sb.append(String.format("%02x", b));
		return sb.toString();
	}
}
