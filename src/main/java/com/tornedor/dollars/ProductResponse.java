package com.tornedor.dollars;

/**
 * The products an IPaymentManager offers, as handed to IPaymentListener.availableProductsReceived.
 */
public class ProductResponse {
}
