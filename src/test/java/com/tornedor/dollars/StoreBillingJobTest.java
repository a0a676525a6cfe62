package com.tornedor.dollars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job: buy a fortune pack with the store's in-app billing. No store is on the test device, so the
 * test installs the store's stand-in (stubs/): it supports billing and its buyer cancels every purchase.
 */
@RunWith(OwnSandboxRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreBillingJobTest
{
	@Test
	public void purchaseCancelledInTheStoreGivesNoPoints()
	{
		GameHost.installStore();
		GameHost host = GameHost.start();
		try
		{
			PaymentSteps.toMainMenu(host);
			PaymentSteps.toFortuneShop(host, 160);
			int points = UiScript.getUser().getFortunePoints();
			host.tap(PaymentSteps.PACK_35[0], PaymentSteps.PACK_35[1]);
			PaymentSteps.click(host, "Pay with Google In-Application Payment");

			assertTrue("no answer from the game", host.waitUntil(() -> GameHost.topDialog() != null, 5000));
			Dialog dialog = GameHost.topDialog();
			TextView message = dialog.findViewById(android.R.id.message);
			assertEquals("Cancelled by user.\n", message.getText().toString());
			assertEquals(points, UiScript.getUser().getFortunePoints());
		}
		finally
		{
			host.stop();
		}
	}
}
