package com.fortumo.android;

/**
 * Stand-in for the Fortumo SMS payment SDK, which no registry serves: what is to be bought.
 */
public class PaymentRequest {

	final boolean mConsumable;

	final String mDisplayString;

	PaymentRequest(boolean consumable, String displayString) {
		mConsumable = consumable;
		mDisplayString = displayString;
	}
}
