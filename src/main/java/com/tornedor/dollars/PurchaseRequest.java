package com.tornedor.dollars;

/**
 * What IPaymentManager.purchaseProduct is asked to buy.
 */
public class PurchaseRequest {
}
