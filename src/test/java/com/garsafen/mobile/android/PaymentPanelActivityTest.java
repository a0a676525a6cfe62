/*
 * Robolectric test of the payment panel activity against a local HTTP server that is started
 * before each test. setUp builds the launch intent with merchant, key, service and test-number
 * extras and creates the activity through a controller. The first test waits for the pricing text
 * and the panel's web content. The second test clicks pay, waits for the MO request, delivers an
 * SMS broadcast built by Pdu, and expects an opt-in request, exactly two progress requests, an
 * error dialog and a cancelled result. The helpers find the pay button and the web view inside the
 * content view.
 */
package com.garsafen.mobile.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.garsafen.mobile.api.IntentProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.BillingAdServer;
import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class PaymentPanelActivityTest {

	private BillingAdServer server;
	/**
	 * Kept so that each test and helper reaches the same activity after setup.
	 */
	private ActivityController<PaymentPanelActivity> controller;

	@Before
	public void setUp() throws Exception {
		server = StandIn.start();
		// The base intent comes from IntentProvider; each extra key is the package name followed
		// by a setting name.
		Intent intent = IntentProvider.newIntent(RuntimeEnvironment.getApplication());
		intent.putExtra("com.garsafen.mobile.android.merchant-id", "merchant-1");
		intent.putExtra("com.garsafen.mobile.android.api-key", "test-api-key");
		intent.putExtra("com.garsafen.mobile.android.service-id", "svc-gold");
		intent.putExtra("com.garsafen.mobile.android.test-msisdn", "15550001");
		controller = Robolectric.buildActivity(PaymentPanelActivity.class, intent).setup();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void pricingIsFetchedAndShown() throws Exception {
		// The first child of the content root is the panel layout, and its first child is the
		// pricing TextView.
		final ViewGroup content = (ViewGroup) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
		// Pricing arrives asynchronously, so this polls for up to 10000 ms until the price text
		// shows up.
		StandIn.await("prices", 10000, () -> ((TextView) content.getChildAt(0)).getText().toString().contains("$1.99"));

		assertEquals("Gold Pack: $1.99", ((TextView) content.getChildAt(0)).getText().toString());
		assertTrue(payButton().isEnabled());
		// The panel's web content, loaded from the web content host.
		StandIn.await("panel page", 10000, () -> findWebView(content) != null);
		// The web view is found by a search rather than a fixed index; the shadow records the data
		// last passed to loadDataWithBaseURL, and that data is checked here.
		assertTrue(shadowOf(findWebView(content)).getLastLoadDataWithBaseURL().data.contains("Payment panel"));
	}

	@Test
	public void optInAndVerificationEndUnpaid() throws Exception {
		// Waits until pricing has enabled the pay button before clicking it.
		StandIn.await("prices", 10000, () -> payButton().isEnabled());
		payButton().performClick();

		// The opt-in sends its MO (development mode: to the stand-in), then waits for the MT.
		StandIn.await("MO", 10000, () -> server.getRequests().stream().anyMatch(r -> r.startsWith("/mo/test")));
		Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
		Bundle extras = new Bundle();
		// The "pdus" extra holds an array of raw PDUs, as an SMS_RECEIVED broadcast carries them:
		// here a single message from sender 12345 with the text GOLD OK.
		extras.putSerializable("pdus", new Object[] { Pdu.deliver("12345", "GOLD OK") });
		sms.putExtras(extras);
		RuntimeEnvironment.getApplication().sendBroadcast(sms);

		// HTTP step, then the progress check: INPROGRESS, then FAILED ends it unpaid.
		StandIn.await("error dialog", 20000, () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertTrue(server.getRequests().stream().anyMatch(r -> r.startsWith("/billing/optin")));
		// Exactly two progress requests, so polling stops at the reply that ends the payment
		// instead of going on.
		assertEquals(2, server.getRequests().stream().filter(r -> r.startsWith("/billing/progress")).count());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Payment Not Completed", shadowOf(dialog).getTitle().toString());

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Finishing follows the click, so this polls briefly, for up to 1000 ms.
		StandIn.await("finish", 1000, () -> controller.get().isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(controller.get()).getResultCode());
	}

	/**
	 * Depth-first search in child order: returns the first WebView found, or null if the tree has
	 * none.
	 */
	private static WebView findWebView(View view) {
		if (view instanceof WebView) {
			return (WebView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				WebView found = findWebView(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private Button payButton() {
		ViewGroup content = (ViewGroup) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
		// Relies on the pay button being the last child of the panel layout; any other view there
		// makes the cast throw ClassCastException.
		View last = content.getChildAt(content.getChildCount() - 1);
		return (Button) last;
	}
}
