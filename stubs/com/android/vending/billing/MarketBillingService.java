package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

/**
 * STAND-IN for the store's in-app billing service (com.android.vending, billing API version 1),
 * which no device under Robolectric has: the binder a host hands to bindService for it. Billing is
 * supported, and the buyer cancels every purchase, so nothing is ever paid.
 */
public final class MarketBillingService extends Binder
{
	@Override
	protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
	{
		data.enforceInterface("com.android.vending.billing.IMarketBillingService");
		Bundle request = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : new Bundle();
		Bundle response = new Bundle();
		// RESULT_USER_CANCELED (1) for a purchase, RESULT_OK (0) for the rest
		response.putInt("RESPONSE_CODE", "REQUEST_PURCHASE".equals(request.getString("BILLING_REQUEST")) ? 1 : 0);
		reply.writeNoException();
		reply.writeInt(1);
		response.writeToParcel(reply, 0);
		return true;
	}
}
