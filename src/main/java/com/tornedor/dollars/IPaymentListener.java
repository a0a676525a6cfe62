package com.tornedor.dollars;

/**
 * This interface is implemented by classes that listen to payment service events 
 * fired by payment services.
 */
public interface IPaymentListener {
	
    /**
    * Called once the payment has being processed
    * 
    * @param paymentTransaction
    *                  Object with the requested payment information
    */
    public void productPurchased(PaymentTransaction paymentTransaction);

    /**
    * Called once the available products have been received
    * 
    * @param response
    *                  Object with the available products
    */
    public void availableProductsReceived(ProductResponse response);
}
