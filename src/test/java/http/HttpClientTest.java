/*
 * Starts a local billing server before each test and stops it after, then fetches a service-prices
 * request signed with one API key and checks whether the client accepts the reply's signature.
 */
package http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.pricing.Service;
import java.util.Map;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import request.RequestSigner;
import response.HttpResponse;
import standin.BillingAdServer;
import standin.StandIn;

public class HttpClientTest {

	private BillingAdServer server;

	@Before
	public void setUp() throws Exception {
		server = StandIn.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void replySignatureIsCheckedWithTheApiKey() {
		Map<String, String> parameters = new TreeMap<String, String>();
		parameters.put("action", "service-prices");
		parameters.put("service-id", "svc-gold");
		String url = RequestSigner.signUrl("http://127.0.0.1:" + StandIn.PORT + "/billing/request", parameters, "test-api-key");

		HttpResponse signed = new HttpClient("test-api-key").get(url);
		// A client holding the key the URL was signed with gets status 0 and a valid signature,
		// and the reply reads as a Service carrying the service's name.
		assertEquals(0, signed.getStatusCode());
		assertTrue(signed.isSignatureValid());
		assertEquals("Gold Pack", ((Service) signed).getServiceName());

		// The same signed URL fetched by a client with a different key fails the signature check.
		assertFalse(new HttpClient("another-key").get(url).isSignatureValid());
	}
}
