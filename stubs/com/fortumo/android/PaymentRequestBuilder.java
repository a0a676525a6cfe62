package com.fortumo.android;

/**
 * Stand-in for the Fortumo SMS payment SDK, which no registry serves: builds a PaymentRequest.
 */
public class PaymentRequestBuilder {

	private boolean mConsumable;

	private String mDisplayString;

	public PaymentRequestBuilder setConsumable(boolean consumable) {
		mConsumable = consumable;
		return this;
	}

	public PaymentRequestBuilder setDisplayString(String displayString) {
		mDisplayString = displayString;
		return this;
	}

	public PaymentRequest build() {
		return new PaymentRequest(mConsumable, mDisplayString);
	}
}
