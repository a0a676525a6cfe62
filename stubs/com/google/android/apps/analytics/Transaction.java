package com.google.android.apps.analytics;

/**
 * Stand-in for the Google Analytics for Android (v1) SDK, which no registry serves: an e-commerce
 * transaction. The tracker records nothing, so it keeps nothing.
 */
public class Transaction {

	private Transaction() {
	}

	public static class Builder {

		public Builder(String orderId, double totalCost) {
		}

		public Builder setStoreName(String storeName) {
			return this;
		}

		public Builder setTotalTax(double totalTax) {
			return this;
		}

		public Builder setShippingCost(double shippingCost) {
			return this;
		}

		public Transaction build() {
			return new Transaction();
		}
	}
}
