package com.paypal.android.MEP;

import android.content.Context;
import android.widget.Button;

/**
 * Stand-in for the PayPal Mobile Express Checkout library, which no registry serves: the checkout
 * button, a plain labelled button.
 */
public class CheckoutButton extends Button {

	public CheckoutButton(Context context) {
		super(context);
		setText("Check out with PayPal");
	}
}
