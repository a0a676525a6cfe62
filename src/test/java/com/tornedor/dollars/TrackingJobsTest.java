package com.tornedor.dollars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import standin.BillingAdServer;
import standin.StandIn;

/**
 * Jobs: the game reports each session start, and each purchase, to the tracking server (here the
 * stand-in server, at the address the application descriptor names). The purchase is a PayPal one in
 * the build that offers PayPal; PayPal's stand-in never pays, so the test's own call answers as
 * the PayPal service that took the payment.
 */
@RunWith(OwnSandboxRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrackingJobsTest
{
	@Test
	public void sessionAndPurchaseArePostedAsJson() throws Exception
	{
		Statics.USE_ONLY_GOOGLE_IN_APP_PAYMENT = false;
		BillingAdServer server = StandIn.start();
		GameHost host = GameHost.start();
		try
		{
			assertTrue("no session tracked", host.waitUntil(() -> !server.getRequests().isEmpty(), 30000));
			String request = server.getRequests().get(0);
			assertTrue(request, request.startsWith("/account/track_start_mobile_session ["));
			JSONObject session = new JSONObject(body(request));
			assertEquals("YOUR_GAME_ID", session.getString("game_id"));
			assertTrue(Math.abs(session.getLong("start_at") - System.currentTimeMillis() / 1000) < 120);
			assertTrue(session.getString("hash").matches("[0-9a-f]{32}"));

			PaymentSteps.toMainMenu(host);
			PaymentSteps.toFortuneShop(host, 87);
			int points = UiScript.getUser().getFortunePoints();
			host.tap(PaymentSteps.PACK_90[0], PaymentSteps.PACK_90[1]);
			PaymentSteps.click(host, "Check out with PayPal");
			ShadowActivity.IntentForResult checkout = shadowOf(host.game()).getNextStartedActivityForResult();
			shadowOf(host.game()).receiveResult(checkout.intent, Activity.RESULT_OK,
					new Intent().putExtra("com.paypal.android.PAY_KEY", "AP-0001"));
			host.waitMs(500);
			assertEquals(points + 90, UiScript.getUser().getFortunePoints());

			// Coming back to the game is a new session, tracked as well: skip those.
			assertTrue("no purchase tracked", host.waitUntil(
					() -> server.getRequests().stream().anyMatch(r -> r.startsWith("/payment/track_mobile_purchase [")), 10000));
			request = server.getRequests().stream().filter(r -> r.startsWith("/payment/")).findFirst().get();
			JSONObject purchase = new JSONObject(body(request));
			assertEquals(90, purchase.getInt("amount"));
			assertEquals("11.99", purchase.getString("price"));
			assertEquals("USD", purchase.getString("price_currency"));
			assertEquals(4, purchase.getInt("payment_type"));
			assertEquals("AP-0001", purchase.getString("transaction_id"));
		}
		finally
		{
			host.stop();
			server.stop();
		}
	}

	/** The posted body of a request the stand-in server recorded ("path [body]"). */
	private static String body(String request)
	{
		return request.substring(request.indexOf(" [") + 2, request.length() - 1);
	}
}
