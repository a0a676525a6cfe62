package com.tornedor.dollars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * Without a store on the device in-app billing is not supported: the payment screen offers no
 * store button, only Back, which returns to the game with no points.
 */
@RunWith(OwnSandboxRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NoStoreBillingTest
{
	@Test
	public void withoutAStoreThePaymentScreenOffersOnlyBack()
	{
		GameHost host = GameHost.start();
		try
		{
			PaymentSteps.toMainMenu(host);
			PaymentSteps.toFortuneShop(host, 160);
			int points = UiScript.getUser().getFortunePoints();
			host.tap(PaymentSteps.PACK_35[0], PaymentSteps.PACK_35[1]);
			assertTrue("no payment screen", host.waitUntil(() -> PaymentSteps.button(host.game(), "Back") != null, 5000));
			assertNull(PaymentSteps.button(host.game(), "Pay with Google In-Application Payment"));

			PaymentSteps.click(host, "Back");
			assertNull(PaymentSteps.button(host.game(), "Back"));
			assertEquals(points, UiScript.getUser().getFortunePoints());
		}
		finally
		{
			host.stop();
		}
	}
}
