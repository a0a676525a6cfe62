/*
 * Runs a Fortumo SMS payment as an Android activity and reports the outcome to whoever started it.
 * onCreate builds one consumable request and passes it to makePayment. The library then calls back
 * one of the four onPayment methods. Each callback sets a result code from the constants below and
 * finishes the activity. Success and pending also return the Fortumo message id in the result
 * Intent. Any exception during setup is logged and swallowed.
 */
package com.tornedor.dollars;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.fortumo.android.PaymentActivity;
import com.fortumo.android.PaymentRequest;
import com.fortumo.android.PaymentRequestBuilder;
import com.fortumo.android.PaymentResponse;

public class FortumoPaymentManager extends PaymentActivity {
	public static final int PAYMENT_SUCCESS = 44;
	public static final int PAYMENT_PENDING = 33;
	public static final int PAYMENT_FAILED = 22;
	public static final int PAYMENT_CANCELLED = 11;	
	public static final String TAG = "FortumoPaymentManager";
	
	private PaymentRequestBuilder builder;
	private PaymentRequest request;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			builder = new PaymentRequestBuilder();

			// Marking the request consumable lets the same item be bought repeatedly, and the
			// result of build() is null-checked before makePayment starts the flow.
			request = builder.setConsumable(true).setDisplayString("Mill City").build();

			if (request != null) {
				makePayment(request);
			} else {
				Log.e(TAG, "request is null");
			}
		} catch (Exception e) {
			Log.e(TAG, "makePayment Exception");
		}
	}

	@Override
	protected void onPaymentSuccess(PaymentResponse response) {
		Intent i = new Intent();
		// The message id goes back under this key; cancel and failure return an empty Intent, so
		// the caller must not expect it there.
		i.putExtra("com.tornedor.dollars.FortumoPaymentManager.messageId", response.getMessageId());
		setResult(PAYMENT_SUCCESS, i);

		finish();
	}

	@Override
	protected void onPaymentPending(PaymentResponse response) {
		Intent i = new Intent();
		i.putExtra("com.tornedor.dollars.FortumoPaymentManager.messageId", response.getMessageId());
		setResult(PAYMENT_PENDING, i);

		finish();
	}

	@Override
	protected void onPaymentCanceled(PaymentResponse paymentResponse) {
		setResult(PAYMENT_CANCELLED, new Intent());
		finish();
	}

	@Override
	protected void onPaymentFailed(PaymentResponse response) {
		setResult(PAYMENT_FAILED, new Intent());
		finish();
	}

}
