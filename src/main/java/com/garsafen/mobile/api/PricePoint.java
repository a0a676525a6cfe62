package com.garsafen.mobile.api;

/**
 * One price of a service as returned by the pricing call.
 */
public interface PricePoint {

	String getDisplayablePriceIncSalesTax();

	String getPriceIncSalesTax();
}
