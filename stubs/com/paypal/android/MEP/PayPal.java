package com.paypal.android.MEP;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the PayPal Mobile Express Checkout library, which no registry serves. It
 * initialises offline; a checkout opens PayPalActivity, which answers at once that the user
 * cancelled, so nothing is ever paid.
 */
public class PayPal {

	private static PayPal smInstance;

	private PayPal() {
	}

	public static PayPal getInstance() {
		return smInstance;
	}

	public static PayPal initWithAppID(Context context, String appID, int server) {
		if (smInstance == null) {
			smInstance = new PayPal();
		}
		return smInstance;
	}

	public void setLanguage(String language) {
	}

	public void setShippingEnabled(boolean enabled) {
	}

	public CheckoutButton getCheckoutButton(Context context, int style, int textType) {
		return new CheckoutButton(context);
	}

	public Intent checkout(PayPalPayment payment, Context context) {
		return new Intent(context, PayPalActivity.class);
	}
}
