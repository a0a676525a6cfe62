package com.fortumo.android;

/**
 * Stand-in for the Fortumo SMS payment SDK, which no registry serves: the outcome of one payment,
 * kept under its message id. Billing status 2 is billed and 3 failed; the stand-in only ever
 * answers 0, no message sent.
 */
public class PaymentResponse {

	private final long mMessageId;

	private final int mBillingStatus;

	private final String mCreditName;

	PaymentResponse(long messageId, int billingStatus, String creditName) {
		mMessageId = messageId;
		mBillingStatus = billingStatus;
		mCreditName = creditName;
	}

	public long getMessageId() {
		return mMessageId;
	}

	public int getBillingStatus() {
		return mBillingStatus;
	}

	public String getPriceAmount() {
		return "0";
	}

	public String getPriceCurrency() {
		return "";
	}

	public String getCreditAmount() {
		return "0";
	}

	public String getCreditName() {
		return mCreditName;
	}

	public String getPaymentCode() {
		return "";
	}
}
