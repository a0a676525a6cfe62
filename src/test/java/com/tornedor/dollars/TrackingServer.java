package com.tornedor.dollars;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: a local HTTP server on the address the application descriptor names for a server
 * (property 13: tracking, 14: game server). It answers every request with 200 and an empty JSON
 * object, and keeps each request as "METHOD path?query" and its body.
 */
final class TrackingServer
{
	final BlockingQueue<String[]>	mRequests = new LinkedBlockingQueue<String[]>();

	private final HttpServer		mServer;

	TrackingServer(int descriptorProperty) throws IOException
	{
		Properties descriptor = new Properties();
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("descriptor.properties"))
		{
			descriptor.load(in);
		}
		URL url = new URL(descriptor.getProperty(Integer.toString(descriptorProperty)));
		mServer = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
		mServer.createContext("/", exchange -> {
			byte[] body = exchange.getRequestBody().readAllBytes();
			mRequests.add(new String[] { exchange.getRequestMethod() + " " + exchange.getRequestURI(),
					new String(body, StandardCharsets.UTF_8) });
			byte[] answer = "{}".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		mServer.start();
	}

	void stop()
	{
		mServer.stop(0);
	}
}
