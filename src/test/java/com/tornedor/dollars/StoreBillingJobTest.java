package com.tornedor.dollars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job: buy a fortune pack with the store's in-app billing. No store is on the test device, so the
 * test puts one there: it supports billing and its buyer cancels every purchase.
 */
@RunWith(OwnSandboxRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreBillingJobTest
{
	/** The store's billing service: one call, a request Bundle in, a response Bundle out. */
	static final class CancellingStore extends Binder
	{
		@Override
		protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
		{
			data.enforceInterface(Consts.MARKET_BILLING_SERVICE_DESCRIPTOR);
			Bundle request = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : new Bundle();
			Bundle response = new Bundle();
			Consts.ResponseCode answer = "REQUEST_PURCHASE".equals(request.getString(Consts.BILLING_REQUEST_METHOD))
					? Consts.ResponseCode.RESULT_USER_CANCELED : Consts.ResponseCode.RESULT_OK;
			response.putInt(Consts.BILLING_RESPONSE_RESPONSE_CODE, answer.ordinal());
			reply.writeNoException();
			reply.writeInt(1);
			response.writeToParcel(reply, 0);
			return true;
		}
	}

	@Test
	public void purchaseCancelledInTheStoreGivesNoPoints()
	{
		Application app = RuntimeEnvironment.getApplication();
		ComponentName store = new ComponentName(Consts.MARKET_PACKAGE, "com.android.vending.billing.MarketBillingService");
		shadowOf(app.getPackageManager()).addServiceIfNotPresent(store);
		shadowOf(app.getPackageManager()).addIntentFilterForService(store,
				new IntentFilter(Consts.MARKET_BILLING_SERVICE_ACTION));
		shadowOf(app).setComponentNameAndServiceForBindService(store, new CancellingStore());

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
