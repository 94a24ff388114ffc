/*
 * Stand-in for the app's own server, the ".ashx" API behind Urls.SERVER, which can't be had.
 * A small working replacement on 127.0.0.1: it keeps its state in memory, seeded from stubs/data.json,
 * and answers each request from its parameters with the envelope the app reads:
 * HTTP 200, UTF-8 JSON {"Code": int, "Msg": string, "Response": ...}.
 * Paths and parameter names are matched without regard to case, as the original did.
 * Run: java -cp target/classes:<fastjson> server.EjjServer <port> [data file]
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class EjjServer {

	/** One endpoint: the request's parameters in, the envelope out (a JSONObject), or a page's HTML (a String), or null for none. */
	public interface Api {
		Object handle(Map<String, String> p);
	}

	public static final int EXPIRED = 999;

	private final Map<String, Api> apis = new TreeMap<String, Api>(String.CASE_INSENSITIVE_ORDER);
	private final String dataFile;
	private final HttpServer http;
	/** The whole state: the data file's top-level lists, changed by the requests. */
	public JSONObject db;
	/** The requests since the last reset, "METHOD /path?query": how the app sent them. */
	public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

	public EjjServer(int port, String dataFile) throws IOException {
		this.dataFile = dataFile;
		reset();
		Accounts.register(this);
		Coaches.register(this);
		Circle.register(this);
		Study.register(this);
		Booking.register(this);
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::serve);
		http.start();
	}

	public static void main(String[] args) throws IOException {
		EjjServer server = new EjjServer(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "stubs/data.json");
		System.out.println("EjjServer on " + server.url());
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
	}

	/** Puts the seeded state back. */
	public synchronized void reset() throws IOException {
		db = JSON.parseObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
		requests.clear();
	}

	public void stop() {
		http.stop(0);
	}

	void add(String name, Api api) {
		apis.put(name, api);
	}

	private void serve(HttpExchange ex) throws IOException {
		requests.add(ex.getRequestMethod() + " " + ex.getRequestURI());
		Map<String, String> p = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
		parse(ex.getRequestURI().getRawQuery(), p);
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
			parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
		}
		Api api = apis.get(ex.getRequestURI().getPath().substring(1));
		Object answer = null;
		if (api != null) {
			synchronized (this) {
				answer = api.handle(p);
			}
		}
		byte[] body;
		int status = 200;
		if (answer == null) {
			status = 404;
			body = "not found".getBytes(StandardCharsets.UTF_8);
		} else if (answer instanceof String) {
			body = ((String) answer).getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
		} else {
			body = JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		}
		ex.sendResponseHeaders(status, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	private static void parse(String query, Map<String, String> p) throws IOException {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			p.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	static JSONObject ok(String msg, Object response) {
		JSONObject answer = new JSONObject(true);
		answer.put("Code", 0);
		answer.put("Msg", msg);
		answer.put("Response", response);
		return answer;
	}

	/** A plain HTML page: a title and a line of text, or null (a 404) where there is no such row. */
	static String page(JSONObject row, String title, String text) {
		return row == null ? null : "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + row.getString(title)
				+ "</title></head><body><h3>" + row.getString(title) + "</h3><p>" + row.getString(text) + "</p></body></html>";
	}

	static JSONObject fail(int code, String msg) {
		JSONObject answer = new JSONObject(true);
		answer.put("Code", code);
		answer.put("Msg", msg);
		answer.put("Response", "");
		return answer;
	}

	JSONArray list(String name) {
		JSONArray list = db.getJSONArray(name);
		if (list == null) {
			list = new JSONArray();
			db.put(name, list);
		}
		return list;
	}

	/** The rows of a list whose field equals the value. */
	static List<JSONObject> rows(JSONArray list, String field, String value) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (Object row : list) {
			if (value != null && value.equals(((JSONObject) row).getString(field))) {
				found.add((JSONObject) row);
			}
		}
		return found;
	}

	List<JSONObject> rows(String list, String field, String value) {
		return rows(list(list), field, value);
	}

	/** The row of a list whose field equals the value, or null. */
	JSONObject find(String list, String field, String value) {
		List<JSONObject> found = rows(list, field, value);
		return found.isEmpty() ? null : found.get(0);
	}

	/** The user whose session the request carries (and whose UserID, where it is sent), or null when the session is unknown or ended. */
	JSONObject session(Map<String, String> p) {
		JSONObject user = find("users", "Session", p.get("Session"));
		return user != null && (!p.containsKey("UserID") || user.getString("UserID").equals(p.get("UserID"))) ? user : null;
	}

	/** Great-circle distance in kilometres. */
	static double km(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return 6371 * 2 * Math.asin(Math.sqrt(a));
	}

	/** The next free number for a list's id field. */
	String nextId(String list, String field) {
		int max = 0;
		for (Object row : list(list)) {
			max = Math.max(max, ((JSONObject) row).getIntValue(field));
		}
		return String.valueOf(max + 1);
	}
}
