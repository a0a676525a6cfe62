/*
 * Records one in-app purchase. collectPurchaseInfo stores the order id, item id and quantity, then
 * looks up a fixed price and short name for the item id and derives the total cost.
 * clearPurchaseInfo resets every field to empty strings and zeros, so one instance can be reused
 * between purchases.
 */
package com.tornedor.dollars;

public class PurchaseObject {
	public String orderId;
	public String itemId;
	public double itemPrice;
	public long quantity;
	// itemPrice * quantity
	public double totalCost;
	public String itemName;

	/**
	 * Matches the full item id exactly and case-sensitively. An unknown id yields an empty name,
	 * and a null id throws NullPointerException from equals.
	 */
	private String getItemNameByItemId(final String pItemId) {
		String itemName = "";
		if (pItemId.equals("com.digitalchocolate.adollars.fortune35")) {
			itemName = "fortune35";
		} else if (pItemId.equals("com.digitalchocolate.adollars.fortune90")) {
			itemName = "fortune90";
		} else if (pItemId.equals("com.digitalchocolate.adollars.fortune255")) {
			itemName = "fortune255";
		} else if (pItemId.equals("com.digitalchocolate.adollars.fortune600")) {
			itemName = "fortune600";
		} else if (pItemId.equals("com.digitalchocolate.adollars.fortune1200")) {
			itemName = "fortune1200";
		}

		return itemName;
	}

	/**
	 * Uses the same five item ids as getItemNameByItemId, so adding an item means editing both
	 * methods; an unknown id gives a price of 0.0.
	 */
	private double getItemPriceByItemId(final String pItemId) {
		double price = 0.0;
		if (pItemId.equals("com.digitalchocolate.adollars.fortune35")) {
			price = 4.99;
		} else if (pItemId.equals("com.digitalchocolate.adollars.fortune90")) {
			price = 11.99;
		} else if (pItemId.equals("com.digitalchocolate.adollars.fortune255")) {
			price = 29.99;
		} else if (pItemId.equals("com.digitalchocolate.adollars.fortune600")) {
			price = 59.99;
		} else if (pItemId.equals("com.digitalchocolate.adollars.fortune1200")) {
			price = 99.99;
		}

		return price;
	}

	public void clearPurchaseInfo() {
		orderId = "";
		itemId = "";
		quantity = 0;
		itemPrice = 0.0;
		itemName = "";
		totalCost = 0.0;
	}

	public void collectPurchaseInfo(final String pOrderId, final String pItemId, final int pQuantity) {
		setOrderId(pOrderId);
		setItemId(pItemId);
		setQuantity(pQuantity);

		itemPrice = getItemPriceByItemId(pItemId);
		itemName = getItemNameByItemId(pItemId);
		// The total uses the looked-up price, so an unknown item gives 0.0 whatever the quantity.
		// For fortune90 with quantity 3, it is 11.99 * 3, about 35.97, subject to binary
		// floating-point rounding.
		totalCost = itemPrice * pQuantity;
	}

	public String getItemId() {
		return itemId;
	}

	public String getItemName() {
		return itemName;
	}

	public double getItemPrice() {
		return itemPrice;
	}

	public String getOrderId() {
		return orderId;
	}

	public long getQuantity() {
		return quantity;
	}

	public double getTotalCost() {
		return totalCost;
	}

	public void setItemId(final String value) {
		itemId = value;
	}

	public void setOrderId(final String value) {
		orderId = value;
	}

	/**
	 * The int is widened to the long field, so any int value is stored unchanged.
	 */
	public void setQuantity(final int value) {
		quantity = value;
	}
}
