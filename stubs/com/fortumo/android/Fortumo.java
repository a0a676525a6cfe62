package com.fortumo.android;

import android.content.Context;

import java.util.HashMap;

/**
 * Stand-in for the Fortumo SMS payment SDK, which no registry serves: looks up the outcome of a
 * payment this process made by its message id.
 */
public final class Fortumo {

	private static final HashMap<Long, PaymentResponse> smResponses = new HashMap<Long, PaymentResponse>();

	private static long smLastMessageId;

	private Fortumo() {
	}

	/**
	 * @throws IllegalArgumentException for a message id this process never made
	 */
	public static synchronized PaymentResponse getPaymentResponse(Context context, long messageId) {
		PaymentResponse response = smResponses.get(messageId);
		if (response == null) {
			throw new IllegalArgumentException("unknown message id " + messageId);
		}
		return response;
	}

	static synchronized PaymentResponse record(int billingStatus, String creditName) {
		PaymentResponse response = new PaymentResponse(++smLastMessageId, billingStatus, creditName);
		smResponses.put(response.getMessageId(), response);
		return response;
	}
}
