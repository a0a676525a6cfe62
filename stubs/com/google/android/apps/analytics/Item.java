package com.google.android.apps.analytics;

/**
 * Stand-in for the Google Analytics for Android (v1) SDK, which no registry serves: an item of an
 * e-commerce transaction. The tracker records nothing, so it keeps nothing.
 */
public class Item {

	private Item() {
	}

	public static class Builder {

		public Builder(String orderId, String itemId, double itemPrice, long quantity) {
		}

		public Builder setItemName(String itemName) {
			return this;
		}

		public Builder setItemCategory(String itemCategory) {
			return this;
		}

		public Item build() {
			return new Item();
		}
	}
}
