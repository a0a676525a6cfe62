/*
 * Forwards billing results to a subclass: ResponseHandler calls the package-private post methods,
 * and each one wraps the matching abstract callback in a Runnable posted to the Handler, so the
 * callback runs later on that Handler's thread, after the post method has returned. The buy page
 * is the one exception: startBuyPageActivity launches it at once, on the caller's thread, through
 * the stored Activity.
 */
package com.tornedor.dollars;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Handler;
import android.util.Log;

/**
 * Receives the billing results that ResponseHandler hands on. Every callback runs on the Handler
 * given to the constructor.
 */
public abstract class PurchaseObserver {

	private static final String TAG = "PurchaseObserver";

	/**
	 * Used only to launch the store's buy page.
	 */
	private final Activity mActivity;

	private final Handler mHandler;

	public PurchaseObserver(Activity activity, Handler handler) {
		mActivity = activity;
		mHandler = handler;
	}

	public abstract void onBillingSupported(boolean supported);

	public abstract void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId, int quantity,
			long purchaseTime, String developerPayload);

	public abstract void onRequestPurchaseResponse(BillingService.RequestPurchase request,
			Consts.ResponseCode responseCode);

	public abstract void onRestoreTransactionsResponse(BillingService.RestoreTransactions request,
			Consts.ResponseCode responseCode);

	/**
	 * Opens the store's buy page for a purchase request.
	 */
	void startBuyPageActivity(PendingIntent pendingIntent, Intent intent) {
		try {
			// The intent is filled into the sender's intent; the flag mask, flag values and extra
			// flags are all 0, so no intent flags are changed.
			mActivity.startIntentSender(pendingIntent.getIntentSender(), intent, 0, 0, 0);
		} catch (IntentSender.SendIntentException e) {
			// The failure is only logged, so no callback tells the subclass that this buy page
			// never opened.
			Log.e(TAG, "cannot open the buy page", e);
		}
	}

	void postBillingSupported(final boolean supported) {
		// The parameter is final so the anonymous Runnable can capture it; the same holds for the
		// other post methods.
		mHandler.post(new Runnable() {
			public void run() {
				onBillingSupported(supported);
			}
		});
	}

	void postPurchaseStateChange(final Consts.PurchaseState purchaseState, final String itemId, final int quantity,
			final long purchaseTime, final String developerPayload) {
		mHandler.post(new Runnable() {
			public void run() {
				onPurchaseStateChange(purchaseState, itemId, quantity, purchaseTime, developerPayload);
			}
		});
	}

	void postRequestPurchaseResponse(final BillingService.RequestPurchase request,
			final Consts.ResponseCode responseCode) {
		mHandler.post(new Runnable() {
			public void run() {
				onRequestPurchaseResponse(request, responseCode);
			}
		});
	}

	void postRestoreTransactionsResponse(final BillingService.RestoreTransactions request,
			final Consts.ResponseCode responseCode) {
		mHandler.post(new Runnable() {
			public void run() {
				onRestoreTransactionsResponse(request, responseCode);
			}
		});
	}
}
