/*
 * Robolectric test of the billing activity, run against a local HTTP server that is started before
 * each test and stopped after it, with managed dialogs run through ManagedDialogsShadow. The test
 * launches the activity twice, as the game would. The first launch asks for price options;
 * choosing one finishes the activity with a status and the price. The second launch passes that
 * price back, shows the pay dialog, checks the payment status and ends with a not-paid result. The
 * helpers click a dialog's positive button and look for a showing dialog by its button label.
 */
package com.beltania.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.BillingAdServer;
import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ManagedDialogsShadow.class)
public class BackendBillingActivityTest {

	/**
	 * Every extra key, both on the launch intents and on the result intents, is this prefix
	 * followed by a name.
	 */
	private static final String PARAMS = "com.beltania.android.params.";

	private BillingAdServer server;

	@Before
	public void setUp() throws Exception {
		// A fresh server for each test, so getRequests only holds the requests made by that test.
		server = StandIn.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void priceOptionsThenPayEndNotPaid() throws Exception {
		// As the game asks for the price options.
		Intent options = new Intent(RuntimeEnvironment.getApplication(), BackendBillingActivity.class);
		options.putExtra(PARAMS + "Get_Price_Options", "GET");
		options.putExtra(PARAMS + "Display_Options", true);
		options.putExtra(PARAMS + "Product_Id", "1977325");
		options.putExtra(PARAMS + "Payment_Type", 0);
		BackendBillingActivity activity = Robolectric.buildActivity(BackendBillingActivity.class, options).setup().get();

		// The options arrive asynchronously, so this polls for up to 10000 ms until the latest
		// dialog contains the radio group with view id 4.
		StandIn.await("price options", 10000, () -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(4) != null);
		RadioGroup group = (RadioGroup) ShadowDialog.getLatestDialog().findViewById(4);
		assertEquals(2, group.getChildCount());
		assertEquals("500 Gold \u00a33.99", ((TextView) group.getChildAt(1)).getText().toString());
		group.check(42);
		clickPositive(ShadowDialog.getLatestDialog());

		// Choosing an option finishes the first launch at once, with STATUS 4 and the chosen price
		// in the result.
		assertTrue(activity.isFinishing());
		Intent chosen = shadowOf(activity).getResultIntent();
		assertEquals(4, chosen.getIntExtra(PARAMS + "STATUS", 0));
		// The price read back here is passed unchanged as Price_Point in the second launch, which
		// ties the two launches together.
		double price = chosen.getDoubleExtra(PARAMS + "Selected_Price", 0);
		assertEquals(3.99, price, 0.001);

		// As the game relaunches it with the chosen price: details, PAY NOW, then the wait.
		Intent pay = new Intent(RuntimeEnvironment.getApplication(), BackendBillingActivity.class);
		pay.putExtra(PARAMS + "Product_Id", "1977325");
		pay.putExtra(PARAMS + "Price_Point", price);
		pay.putExtra(PARAMS + "Payment_Type", 0);
		activity = Robolectric.buildActivity(BackendBillingActivity.class, pay).setup().get();

		StandIn.await("pay dialog", 10000, () -> isShowing("PAY NOW"));
		Dialog payDialog = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) payDialog.findViewById(2)).getText().toString().contains("500 Millionaire Gold. Cost \u00a33.99"));
		clickPositive(payDialog);

		// After PAY NOW the activity asks the server for the payment status, and a dialog whose
		// button reads BACK reports the outcome; the request check confirms that at least one
		// status request was made.
		StandIn.await("not paid", 10000, () -> isShowing("BACK"));
		assertEquals("Your payment was not received.",
				((TextView) ShadowDialog.getLatestDialog().findViewById(3)).getText().toString());
		assertTrue(server.getRequests().stream().anyMatch(r -> r.startsWith("/android?action=status")));
		clickPositive(ShadowDialog.getLatestDialog());

		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		// The result code is RESULT_OK even though the payment failed: the not-paid outcome
		// travels as STATUS 3.
		assertEquals(3, shadowOf(activity).getResultIntent().getIntExtra(PARAMS + "STATUS", 0));
	}

	private static void clickPositive(Dialog dialog) {
		((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work the click posted, such as finishing or showing the
		// next dialog, before the next check.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * True only for a showing AlertDialog whose positive button exists and carries exactly this
	 * label; the null check covers a dialog whose buttons are not built yet.
	 */
	private static boolean isShowing(String positiveButton) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog instanceof AlertDialog && dialog.isShowing()
				&& ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE) != null
				&& positiveButton.equals(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
	}
}
