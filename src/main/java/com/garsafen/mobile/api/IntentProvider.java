package com.garsafen.mobile.api;

import android.content.Context;
import android.content.Intent;

import com.garsafen.mobile.android.PaymentPanelActivity;

/**
 * Builds the Intent that opens the payment panel. The caller adds the
 * com.garsafen.mobile.android.* extras (merchant-id, api-key, service-id, price-inc-salestax, ...).
 */
public final class IntentProvider {

	private IntentProvider() {
	}

	public static Intent newIntent(Context context) {
		return new Intent(context, PaymentPanelActivity.class);
	}
}
