package com.fortumo.android;

import android.app.Activity;

/**
 * Stand-in for the Fortumo SMS payment SDK, which no registry serves. No SMS can be billed here,
 * so every payment is answered at once as cancelled by the user, with no message sent.
 */
public abstract class PaymentActivity extends Activity {

	protected void makePayment(PaymentRequest request) {
		onPaymentCanceled(Fortumo.record(0, request.mDisplayString));
	}

	protected abstract void onPaymentSuccess(PaymentResponse response);

	protected abstract void onPaymentPending(PaymentResponse response);

	protected abstract void onPaymentCanceled(PaymentResponse response);

	protected abstract void onPaymentFailed(PaymentResponse response);
}
