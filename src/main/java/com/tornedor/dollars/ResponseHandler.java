/*
 * Keeps a single static PurchaseObserver and forwards each billing result to it. Every method is
 * static synchronized on the class, so a call to register never overlaps a forward. Registering
 * replaces the previous observer, and registering null makes later results be dropped.
 */
package com.tornedor.dollars;

import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;

/**
 * Hands the billing results from BillingService to the one registered PurchaseObserver. Results
 * that arrive while none is registered are dropped.
 */
public class ResponseHandler {

	private static final String TAG = "ResponseHandler";

	/**
	 * Set only by register; read only under the class lock.
	 */
	private static PurchaseObserver smPurchaseObserver;

	public static synchronized void register(PurchaseObserver observer) {
		smPurchaseObserver = observer;
	}

	static synchronized void checkBillingSupportedResponse(boolean supported) {
		if (smPurchaseObserver != null) {
			smPurchaseObserver.postBillingSupported(supported);
		}
	}

	static synchronized void buyPageIntentResponse(PendingIntent pendingIntent, Intent intent) {
		if (smPurchaseObserver == null) {
			Log.w(TAG, "no observer to open the buy page");
			return;
		}
		smPurchaseObserver.startBuyPageActivity(pendingIntent, intent);
	}

	/**
	 * @return whether an observer took the result; only then may the store's notification be
	 *         confirmed
	 */
	static synchronized boolean purchaseResponse(Consts.PurchaseState purchaseState, String productId, int quantity,
			long purchaseTime, String developerPayload) {
		if (smPurchaseObserver == null) {
			Log.w(TAG, "no observer for the purchase of " + productId);
			// False tells the caller that nothing received this purchase.
			return false;
		}
		smPurchaseObserver.postPurchaseStateChange(purchaseState, productId, quantity, purchaseTime, developerPayload);
		// True means the result was posted to the observer's Handler, not that the callback has
		// already run.
		return true;
	}

	static synchronized void responseCodeReceived(BillingService.RequestPurchase request,
			Consts.ResponseCode responseCode) {
		if (smPurchaseObserver != null) {
			smPurchaseObserver.postRequestPurchaseResponse(request, responseCode);
		}
	}

	/**
	 * The overload is chosen by the request's type, not its value.
	 */
	static synchronized void responseCodeReceived(BillingService.RestoreTransactions request,
			Consts.ResponseCode responseCode) {
		if (smPurchaseObserver != null) {
			smPurchaseObserver.postRestoreTransactionsResponse(request, responseCode);
		}
	}
}
