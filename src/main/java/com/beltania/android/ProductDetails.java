/*
 * Wraps a Bundle of string values, keyed by the constants below, that BillingUtils fills from one
 * server answer line together with the product id and signature. The getters read the strings,
 * with defaults where a number is needed. An answer that failed has no quantity or price, so these
 * read as "0" and 0.
 */
package com.beltania.android;

import android.os.Bundle;

import java.math.BigDecimal;

/**
 * One price option or the billing details of a product, as the billing server gave them. An
 * answer that failed carries only an error message.
 */
public final class ProductDetails
{
    static final String QUANTITY = "Quantity";
    static final String DESCRIPTION = "Description";
    static final String PRICE = "Price";
    static final String CURRENCY_CODE = "Currency_Code";
    static final String ERROR_MESSAGE = "Error_Message";
    static final String PRODUCT_ID = "Product_Id";
    static final String SIGNATURE = "Signature";

    private Bundle details;

    public ProductDetails(Bundle details)
    {
        // A null bundle becomes an empty one, so every getter still works and returns its default
        // or null.
        this.details = details != null ? details : new Bundle();
    }

    public String getQuantity()
    {
        return details.getString(QUANTITY, "0");
    }

    public String getDescription()
    {
        return details.getString(DESCRIPTION, "");
    }

    public BigDecimal getPrice()
    {
        // The price text is parsed exactly, so "0.99" stays 0.99 with no binary rounding; a
        // non-numeric price throws NumberFormatException.
        return new BigDecimal(details.getString(PRICE, "0"));
    }

    public String getCurrencyCode()
    {
        return details.getString(CURRENCY_CODE);
    }

    public String getErrorMessage()
    {
        return details.getString(ERROR_MESSAGE);
    }

    public void setErrorMessage(String errorMessage)
    {
        // Writes into the same bundle; PaymentReceiver uses this to give the shown details the
        // reason the payment failed.
        details.putString(ERROR_MESSAGE, errorMessage);
    }

    public String getProductId()
    {
        return details.getString(PRODUCT_ID);
    }

    public String getSignature()
    {
        return details.getString(SIGNATURE);
    }
}
