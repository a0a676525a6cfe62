package http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import app.clientstate.ClientStateParser;
import app.pricing.PricingParser;
import app.product.ProductParser;
import base.XmlHandler;
import log.Logger;
import request.RequestSigner;
import response.HttpResponse;

/**
 * HTTP client for the SDK's calls. Replies are parsed into the result type of the call (Product for
 * prepare, Service for service-prices, ClientStateResult for progress checks) and their signature is
 * checked: the server signs a reply with the X-Signature header, the MD5 hex of the body followed by
 * the API key. Every method returns null when the server cannot be reached.
 */
public final class HttpClient {

	private static final String TAG = "Http Client";

	private static final int CONNECT_TIMEOUT = 10000;

	private static final int READ_TIMEOUT = 20000;

	private String apiKey;

	public HttpClient() {
		this(null);
	}

	public HttpClient(String apiKey) {
		this.apiKey = apiKey;
	}

	/**
	 * GET the URL; the reply is parsed according to the call's action parameter.
	 */
	public final HttpResponse get(String url) {
		XmlHandler parser = null;
		if (url.contains("action=service-prices")) {
			parser = new PricingParser();
		} else if (url.contains("action=prepare")) {
			parser = new ProductParser();
		}
		return call("GET", url, parser);
	}

	/**
	 * POST the query of a signed URL as a form to the URL's path.
	 */
	public final HttpResponse post(String signedUrl) {
		return call("POST", signedUrl, new ResultParser());
	}

	/**
	 * GET a progress URL; the reply is a ClientStateResult.
	 */
	public final HttpResponse getResponse(String url) {
		return call("GET", url, new ClientStateParser());
	}

	/**
	 * Splits a query string into its decoded parameters, in their order. The map may be changed.
	 */
	public final Map<String, String> parseQuery(String query) {
		Map<String, String> parameters = new LinkedHashMap<String, String>();
		if (query == null) {
			return parameters;
		}
		for (String pair : query.split("&")) {
			if (pair.length() == 0) {
				continue;
			}
			int split = pair.indexOf('=');
			String name = split < 0 ? pair : pair.substring(0, split);
			String value = split < 0 ? "" : pair.substring(split + 1);
			parameters.put(decode(name), decode(value));
		}
		return parameters;
	}

	private static String decode(String text) {
		try {
			return URLDecoder.decode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return text;
		}
	}

	private HttpResponse call(String method, String url, XmlHandler parser) {
		HttpURLConnection connection = null;
		try {
			String target = url;
			byte[] form = null;
			if (method.equals("POST")) {
				int split = url.indexOf('?');
				if (split >= 0) {
					target = url.substring(0, split);
					form = url.substring(split + 1).getBytes("UTF-8");
				}
			}

			connection = (HttpURLConnection) new URL(target).openConnection();
			connection.setConnectTimeout(CONNECT_TIMEOUT);
			connection.setReadTimeout(READ_TIMEOUT);
			connection.setRequestMethod(method);
			if (form != null) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				try {
					out.write(form);
				} finally {
					out.close();
				}
			}

			int httpStatus = connection.getResponseCode();
			InputStream in = httpStatus >= 400 ? connection.getErrorStream() : connection.getInputStream();
			String body = in == null ? "" : read(in);
			Logger.logDebug(TAG, method + " " + target + " -> " + httpStatus);

			HttpResponse response;
			if (httpStatus != HttpURLConnection.HTTP_OK) {
				response = new HttpResponse();
				response.setStatusCode(httpStatus);
				response.setErrorMessage(connection.getResponseMessage());
			} else if (parser != null || body.trim().startsWith("<")) {
				response = parse(parser != null ? parser : new ResultParser(), body);
			} else {
				response = new HttpResponse();
			}
			response.setSignatureValid(isSignatureValid(body, connection.getHeaderField("X-Signature")));
			return response;
		} catch (IOException e) {
			Logger.logError(TAG, "Network error: " + e);
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private static HttpResponse parse(XmlHandler parser, String body) {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.newSAXParser().parse(new InputSource(new StringReader(body)), parser);
			return parser.getResponse();
		} catch (SAXException e) {
			return invalid("Invalid response: " + e.getMessage());
		} catch (RuntimeException e) {
			// The parsers throw on values they cannot read (a seq or client-state of another form).
			return invalid("Invalid response: " + e);
		} catch (Exception e) {
			return invalid("Parser error: " + e);
		}
	}

	private static HttpResponse invalid(String message) {
		Logger.logError(TAG, message);
		HttpResponse response = new HttpResponse();
		response.setStatusCode(-1);
		response.setErrorMessage(message);
		return response;
	}

	private boolean isSignatureValid(String body, String signature) {
		if (this.apiKey == null || signature == null) {
			return false;
		}
		try {
			return signature.equalsIgnoreCase(RequestSigner.md5Hex((body + this.apiKey).getBytes("UTF-8")));
		} catch (UnsupportedEncodingException e) {
			return false;
		}
	}

	/**
	 * Reads the stream to its end as UTF-8 text and closes it.
	 */
	public static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		while ((count = in.read(buffer)) > 0) {
			out.write(buffer, 0, count);
		}
		in.close();
		return out.toString("UTF-8");
	}

	/**
	 * Reads the result-code and result-msg of a reply that carries nothing else.
	 */
	private static final class ResultParser extends XmlHandler {

		private base.HttpResponse result;

		@Override
		public base.HttpResponse getResponse() {
			return this.result;
		}

		@Override
		public void startDocument() throws SAXException {
			super.startDocument();
			this.result = new base.HttpResponse();
		}

		@Override
		public void endDocument() throws SAXException {
			super.endDocument();
			this.result.setResultCode(this.resultCode);
		}

		@Override
		public void characters(char[] ch, int start, int length) throws SAXException {
			super.characters(ch, start, length);
			if ("result-msg".equals(this.elementStack.peek())) {
				String previous = this.result.getResultMessage();
				this.result.setResultMessage((previous == null ? "" : previous) + new String(ch, start, length));
			}
		}
	}
}
