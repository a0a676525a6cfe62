package com.tornedor.dollars;

/**
 * A product an IPaymentManager offers.
 */
public class Product {
}
