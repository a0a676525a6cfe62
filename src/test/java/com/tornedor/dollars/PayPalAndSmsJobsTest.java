package com.tornedor.dollars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.paypal.android.MEP.PayPalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * Jobs: buy a fortune pack with PayPal, then by SMS, in the build that offers every payment
 * route (Statics.USE_ONLY_GOOGLE_IN_APP_PAYMENT off; the shipped build offers only the store).
 * Both payment services stand in here and end cancelled: no points.
 */
@RunWith(OwnSandboxRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayPalAndSmsJobsTest
{
	@Test
	public void payPalAndSmsPurchasesEndUnpaid()
	{
		Statics.USE_ONLY_GOOGLE_IN_APP_PAYMENT = false;
		GameHost host = GameHost.start();
		try
		{
			PaymentSteps.toMainMenu(host);
			PaymentSteps.toFortuneShop(host, 87);
			int points = UiScript.getUser().getFortunePoints();

			// PayPal: the checkout screen is cancelled, the game's screen comes back.
			host.tap(PaymentSteps.PACK_90[0], PaymentSteps.PACK_90[1]);
			PaymentSteps.click(host, "Check out with PayPal");
			assertEquals(Activity.RESULT_CANCELED, PaymentSteps.runStartedScreen(host, PayPalActivity.class));
			assertNull(GameHost.topDialog());
			assertNull(PaymentSteps.button(host.game(), "Check out with PayPal"));
			assertEquals(points, UiScript.getUser().getFortunePoints());

			// SMS: back to the fortune menu, "Pay by SMS"; the payment is cancelled.
			host.tap(27, 20);
			assertTrue("no main menu", host.waitUntil(() -> IPhoneMainMenus.mCurrentState == 0, 5000));
			host.waitMs(1500);
			host.tap(266, 133);
			assertTrue("no fortune menu", host.waitUntil(() -> IPhoneMainMenus.mCurrentState == 4, 5000));
			host.waitMs(1500);
			host.tap(266, 167);
			host.waitMs(500);
			assertEquals(FortumoPaymentManager.PAYMENT_CANCELLED,
					PaymentSteps.runStartedScreen(host, FortumoPaymentManager.class));
			TextView message = GameHost.topDialog().findViewById(android.R.id.message);
			assertEquals("Payment was cancelled by the user.", message.getText().toString());
			assertEquals(points, UiScript.getUser().getFortunePoints());
		}
		finally
		{
			host.stop();
		}
	}
}
