package com.tornedor.dollars;

/**
 * The outcome of one purchase an IPaymentManager made; status 0 means completed.
 */
public class PaymentTransaction {

	private final int mStatus;

	public PaymentTransaction(int status) {
		mStatus = status;
	}

	public int getStatus() {
		return mStatus;
	}
}
