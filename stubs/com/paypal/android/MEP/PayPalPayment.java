package com.paypal.android.MEP;

import java.math.BigDecimal;

/**
 * Stand-in for the PayPal Mobile Express Checkout library, which no registry serves: the payment
 * asked for. Nothing is paid here, so it keeps nothing.
 */
public class PayPalPayment {

	public void setSubtotal(BigDecimal subtotal) {
	}

	public void setCurrencyType(String currency) {
	}

	public void setRecipient(String recipient) {
	}

	public void setMerchantName(String merchantName) {
	}

	public void setDescription(String description) {
	}

	public void setPaymentType(int paymentType) {
	}
}
