package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * STAND-IN: a plain local HTTP server on 127.0.0.1 in place of the billing and video-ad services the
 * app's vendored payment code calls (they are out of reach). It answers those requests in the form
 * their parsers read, from a data file given by whoever runs it (see src/test/resources/standin/),
 * and never reports a payment as paid:
 * <ul>
 * <li>/billing/request: pricing (action=service-prices) and prepare (action=prepare) as XML, signed
 * with the X-Signature header (MD5 of body + api key); a request with a wrong sig gets result-code 1;</li>
 * <li>/billing/progress: the client state of a transaction, walking through progress.states (SUCCESS is
 * never answered: it is taken as FAILED); other /billing/ calls (opt-in steps) answer result-code 0;</li>
 * <li>/mo/test: development MO messages, recorded;</li>
 * <li>/webcontent/: the payment panel's page (basic auth as in webcontent.user / webcontent.password);</li>
 * <li>/android: the backend billing calls (options, details, pay, status: always NOTPAID);</li>
 * <li>/ad: a video ad (mode 7 JSON); /media/ad: the placeholder media file; /track/, /landing: recorded.</li>
 * <li>/account/, /payment/: the game's session and purchase tracking posts (JSON), recorded;</li>
 * <li>/dollar/: the game server's video-ad reward requests, answered with no reward (result 0).</li>
 * </ul>
 * Run: java standin.BillingAdServer DATA_FILE [PORT] (port 18765 by default, as the app's settings say).
 */
public final class BillingAdServer {

	private final Properties data;
	private final File dataDir;
	private final int port;
	private HttpServer server;
	private final Map<String, Integer> progressPolls = new HashMap<String, Integer>();
	private final List<String> requests = new ArrayList<String>();
	private int transactions;
	private int ads;

	public BillingAdServer(File dataFile, int port) throws IOException {
		this.data = new Properties();
		InputStream in = new FileInputStream(dataFile);
		try {
			this.data.load(in);
		} finally {
			in.close();
		}
		this.dataDir = dataFile.getAbsoluteFile().getParentFile();
		this.port = port;
	}

	public static void main(String[] args) throws IOException {
		if (args.length < 1) {
			System.err.println("usage: java standin.BillingAdServer DATA_FILE [PORT]");
			System.exit(2);
		}
		BillingAdServer server = new BillingAdServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 18765);
		server.start();
		System.out.println("Billing/ad stand-in listening on " + server.base());
	}

	public void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	/**
	 * Path and query of every request answered so far, in order.
	 */
	public synchronized List<String> getRequests() {
		return new ArrayList<String>(requests);
	}

	private String base() {
		return "http://127.0.0.1:" + port;
	}

	private String get(String key, String fallback) {
		return data.getProperty(key, fallback).replace("${base}", base());
	}

	/** Values of key.1, key.2, ... in order. */
	private List<String> list(String key) {
		List<String> values = new ArrayList<String>();
		for (int i = 1; data.containsKey(key + "." + i); i++) {
			values.add(get(key + "." + i, ""));
		}
		return values;
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			String query = exchange.getRequestURI().getRawQuery();
			ByteArrayOutputStream form = new ByteArrayOutputStream();
			exchange.getRequestBody().transferTo(form);
			Map<String, String> params = parse(query);
			params.putAll(parse(form.toString("UTF-8")));
			synchronized (this) {
				requests.add(path + (query == null ? "" : "?" + query) + (form.size() > 0 ? " [" + form + "]" : ""));
			}

			if (path.equals("/billing/request")) {
				if (!signed(params)) {
					xml(exchange, "<error-response><result-code>1</result-code><result-msg>Invalid signature</result-msg></error-response>");
				} else if ("service-prices".equals(params.get("action"))) {
					xml(exchange, pricing());
				} else if ("prepare".equals(params.get("action"))) {
					xml(exchange, prepare());
				} else {
					xml(exchange, "<error-response><result-code>2</result-code><result-msg>Unknown action</result-msg></error-response>");
				}
			} else if (path.equals("/billing/progress")) {
				xml(exchange, progress(params.get("trx-id")));
			} else if (path.startsWith("/billing/")) {
				xml(exchange, "<response><result-code>0</result-code><result-msg>OK</result-msg></response>");
			} else if (path.equals("/mo/test")) {
				text(exchange, 200, "OK");
			} else if (path.startsWith("/webcontent/")) {
				String expected = "Basic " + Base64.getEncoder().encodeToString(
						(get("webcontent.user", "") + ":" + get("webcontent.password", "")).getBytes(StandardCharsets.UTF_8));
				if (expected.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
					send(exchange, 200, "text/html", get("webcontent.page", "<html><body></body></html>").getBytes(StandardCharsets.UTF_8));
				} else {
					text(exchange, 401, "Unauthorized");
				}
			} else if (path.equals("/android")) {
				text(exchange, 200, billing(params));
			} else if (path.equals("/ad")) {
				send(exchange, 200, "application/json", ad().getBytes(StandardCharsets.UTF_8));
			} else if (path.equals("/media/ad")) {
				send(exchange, 200, "video/mp4", Files.readAllBytes(new File(dataDir, get("ad.media", "")).toPath()));
			} else if (path.startsWith("/track/") || path.equals("/landing")) {
				text(exchange, 200, "");
			} else if (path.startsWith("/account/") || path.startsWith("/payment/")) {
				send(exchange, 200, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith("/dollar/")) {
				send(exchange, 200, "application/json", "{\"result\":\"0\"}".getBytes(StandardCharsets.UTF_8));
			} else {
				text(exchange, 404, "Not found");
			}
		} catch (RuntimeException e) {
			text(exchange, 500, e.toString());
		}
	}

	/** The request's sig as RequestSigner makes it: MD5 of the sorted non-empty name+value pairs and the api key. */
	private boolean signed(Map<String, String> params) {
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
			if (!entry.getKey().equals("sig") && entry.getValue().trim().length() > 0) {
				text.append(entry.getKey()).append(entry.getValue());
			}
		}
		return md5(text.append(get("api.key", "")).toString()).equals(params.get("sig"));
	}

	private String pricing() {
		StringBuilder xml = new StringBuilder("<service-prices-response><result-code>0</result-code><result-msg>OK</result-msg>");
		xml.append("<service id=\"").append(esc(get("service.id", ""))).append("\" name=\"").append(esc(get("service.name", "")))
				.append("\" reference-currency=\"").append(esc(get("service.reference-currency", ""))).append("\">");
		for (String pricing : list("pricing")) {
			xml.append("<pricing");
			for (String attribute : pricing.split(";")) {
				String[] pair = attribute.split("=", 2);
				xml.append(' ').append(pair[0].trim()).append("=\"").append(esc(pair.length > 1 ? pair[1] : "")).append('"');
			}
			xml.append("/>");
		}
		return xml.append("</service></service-prices-response>").toString();
	}

	private String prepare() {
		String trxId;
		synchronized (this) {
			trxId = "TRX" + (++transactions);
		}
		StringBuilder xml = new StringBuilder("<prepare-response><result-code>0</result-code><result-msg>OK</result-msg>");
		xml.append("<trx-id>").append(trxId).append("</trx-id>");
		xml.append("<price currency=\"").append(esc(get("prepare.currency", ""))).append("\" symbol=\"")
				.append(esc(get("prepare.symbol", ""))).append("\">").append(esc(get("prepare.price", ""))).append("</price>");
		xml.append("<verify-info time-between-retry=\"").append(esc(get("prepare.verify-time-between-retry", "1")))
				.append("\" error-count=\"").append(esc(get("prepare.verify-error-count", "3"))).append("\"/>");
		xml.append("<api-url type=\"progress\">").append(esc(base() + "/billing/progress")).append("</api-url>");
		int seq = 0;
		for (String action : list("prepare.action")) {
			String[] fields = action.replace("${trx-id}", trxId).split("\\|", -1);
			xml.append("<client-action seq=\"").append(++seq).append("\" type=\"").append(esc(fields[0]))
					.append("\" target=\"").append(esc(fields.length > 1 ? fields[1] : "")).append("\" content=\"")
					.append(esc(fields.length > 2 ? fields[2] : "")).append("\"/>");
		}
		return xml.append("</prepare-response>").toString();
	}

	private synchronized String progress(String trxId) {
		String[] states = get("progress.states", "FAILED").split(",");
		int poll = progressPolls.containsKey(trxId) ? progressPolls.get(trxId) : 0;
		progressPolls.put(trxId, poll + 1);
		String state = states[Math.min(poll, states.length - 1)].trim();
		if (state.equals("SUCCESS")) {
			state = "FAILED";
		}
		return "<progress-response><result-code>0</result-code><client-state>" + esc(state) + "</client-state><poll-interval>"
				+ esc(get("progress.poll-interval", "1000")) + "</poll-interval></progress-response>";
	}

	/** Backend billing answers: option lines quantity|description|price|currency, "TID id", and NOTPAID. */
	private String billing(Map<String, String> params) {
		String action = params.get("action");
		List<String> options = list("billing.option");
		if ("options".equals(action)) {
			return String.join("\n", options);
		} else if ("details".equals(action)) {
			for (String option : options) {
				String[] fields = option.split("\\|");
				if (fields.length == 4 && new java.math.BigDecimal(fields[2]).compareTo(new java.math.BigDecimal(params.get("price"))) == 0) {
					return option;
				}
			}
			return "ERROR|No product at this price";
		} else if ("pay".equals(action)) {
			synchronized (this) {
				return "TID B" + (++transactions);
			}
		} else if ("status".equals(action)) {
			return "NOTPAID";
		}
		return "ERROR|Unknown action";
	}

	private String ad() {
		StringBuilder events = new StringBuilder();
		for (String event : list("ad.event")) {
			String[] fields = event.split("\\|", -1);
			if (events.length() > 0) {
				events.append(',');
			}
			events.append("{\"type\":").append(quote(fields[0])).append(",\"order\":").append(fields[1]).append(",\"text\":")
					.append(quote(fields[2])).append(",\"click-url\":").append(quote(fields[3])).append(",\"event-url\":")
					.append(quote(base() + "/track/" + fields[0])).append('}');
		}
		// Each ad request a session of its own: ad.session, then counting up
		int session;
		synchronized (this) {
			session = Integer.parseInt(get("ad.session", "1")) + ads++;
		}
		return "{\"sessionId\":" + session + ",\"ad\":{\"links\":{\"skip\":" + get("ad.skip", "true")
				+ ",\"url\":" + quote(base() + "/media/ad") + ",\"format\":\"mp4\"},\"events\":{\"event\":[" + events + "]}}}";
	}

	private static Map<String, String> parse(String query) {
		Map<String, String> params = new HashMap<String, String>();
		if (query != null && query.length() > 0) {
			for (String pair : query.split("&")) {
				String[] nameValue = pair.split("=", 2);
				params.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
						nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
			}
		}
		return params;
	}

	private void xml(HttpExchange exchange, String body) throws IOException {
		exchange.getResponseHeaders().set("X-Signature", md5(body + get("api.key", "")));
		send(exchange, 200, "text/xml", body.getBytes(StandardCharsets.UTF_8));
	}

	private static void text(HttpExchange exchange, int status, String body) throws IOException {
		send(exchange, status, "text/plain", body.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b & 0xFF));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String esc(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
