package com.tornedor.dollars;

import javax.microedition.lcdui.Graphics;

/**
 * This interface is implemented by classes that implement payment service.
 */
public interface IPaymentManager {
	
	public static final int STATE_NOT_FINISHED = 0;
	public static final int STATE_DONE = 1;
	
    /**
     * Sets the listener that it will be used to notify the calling class when
     * a payment is processed
     * 
     * @param paymentListener
     *                  The class implementing IPaymentListener and listening to payment
     *                  events
     */
    public void setPaymentListener(IPaymentListener paymentListener);
    
    
    public int logicUpdate(int timeElapsedSinceLastCall);
	public void doDraw(Graphics graphics);
	public void pointerEventOccurred(int type, int x, int y);
	public void keyEventOccurred(int keyCode, int keyType);

    /**
    * Triggers the event availableProductsReceived() so the list of available products can be retrieved at some point.
    */
	public void requestAvailableProducts();
    
    /**
    * Allows to purchase a product described by the request.
    * The calling class will be notified of when the purchase will be made.
    *  
    * @param request the purchase request
    */
    public void purchaseProduct(PurchaseRequest request);
    
	public void restoreCompletedTransactions();
    
    public boolean isInAppPaymentSupported();
}
