package com.tornedor.dollars;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Client of the store's in-app billing service. It binds to the service of the store app
 * (MARKET_BILLING_SERVICE_ACTION), sends it request Bundles, and takes the store's answers from
 * the broadcasts it sends back. Purchases count only after Security.verifyPurchase accepts their
 * signed data; they are then recorded in DCvDollars.purchaseInfo and handed to ResponseHandler.
 * Where no store app offers the service, nothing is bound and billing is not supported.
 */
public class BillingService implements ServiceConnection {

	private static final String TAG = "BillingService";

	/**
	 * Requests sent, by the id the store gave them, until the store's response code arrives.
	 */
	private static final HashMap<Long, BillingRequest> smSentRequests = new HashMap<Long, BillingRequest>();

	/**
	 * Requests waiting for the store's service to be bound.
	 */
	private final LinkedList<BillingRequest> mPendingRequests = new LinkedList<BillingRequest>();

	private Context mContext;

	private IBinder mService;

	private boolean mBound;

	private BroadcastReceiver mReceiver;

	public void setContext(Context context) {
		mContext = context;
	}

	/**
	 * @return false when the store's service cannot be reached; otherwise the answer comes later
	 *         through PurchaseObserver.onBillingSupported
	 */
	public boolean checkBillingSupported() {
		return new CheckBillingSupported().runRequest();
	}

	/**
	 * @return false when the store's service cannot be reached; otherwise the buy page opens
	 */
	public boolean requestPurchase(String productId, String developerPayload) {
		return new RequestPurchase(productId, developerPayload).runRequest();
	}

	public synchronized void unbind() {
		if (mBound) {
			try {
				mContext.unbindService(this);
			} catch (IllegalArgumentException e) {
				Log.w(TAG, "service was not bound");
			}
			mBound = false;
		}
		mService = null;
		if (mReceiver != null) {
			mContext.unregisterReceiver(mReceiver);
			mReceiver = null;
		}
	}

	@Override
	public synchronized void onServiceConnected(ComponentName name, IBinder service) {
		mService = service;
		while (!mPendingRequests.isEmpty()) {
			if (!mPendingRequests.peek().runIfConnected()) {
				// The service failed; bind again and keep the rest for then.
				bindToMarketBillingService();
				return;
			}
			mPendingRequests.remove();
		}
	}

	@Override
	public synchronized void onServiceDisconnected(ComponentName name) {
		mService = null;
	}

	private boolean bindToMarketBillingService() {
		Intent intent = new Intent(Consts.MARKET_BILLING_SERVICE_ACTION).setPackage(Consts.MARKET_PACKAGE);
		if (mContext.getPackageManager().resolveService(intent, 0) == null) {
			Log.i(TAG, "no store billing service on this device");
			return false;
		}
		try {
			if (!mContext.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
				Log.e(TAG, "could not bind to the store billing service");
				return false;
			}
		} catch (SecurityException e) {
			Log.e(TAG, "not allowed to bind to the store billing service", e);
			return false;
		}
		mBound = true;
		if (mReceiver == null) {
			mReceiver = new StoreReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction(Consts.ACTION_RESPONSE_CODE);
			filter.addAction(Consts.ACTION_NOTIFY);
			filter.addAction(Consts.ACTION_PURCHASE_STATE_CHANGED);
			mContext.registerReceiver(mReceiver, filter, Context.RECEIVER_EXPORTED);
		}
		return true;
	}

	/**
	 * The store's one call, Bundle sendBillingRequest(Bundle), over its binder.
	 */
	private Bundle sendBillingRequest(Bundle request) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(Consts.MARKET_BILLING_SERVICE_DESCRIPTOR);
			data.writeInt(1);
			request.writeToParcel(data, 0);
			mService.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
			reply.readException();
			return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : new Bundle();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	private static Consts.ResponseCode responseCode(Bundle response) {
		return Consts.ResponseCode.valueOf(response.getInt(Consts.BILLING_RESPONSE_RESPONSE_CODE,
				Consts.ResponseCode.RESULT_ERROR.ordinal()));
	}

	/**
	 * Checks the signed purchase data and hands each verified purchase on; the store's
	 * notifications are confirmed only for purchases an observer took.
	 */
	private void purchaseStateChanged(String signedData, String signature) {
		ArrayList<Security.VerifiedPurchase> purchases;
		try {
			purchases = Security.verifyPurchase(signedData, signature);
		} catch (IllegalArgumentException e) {
			Log.e(TAG, "purchase not verified: no usable public key", e);
			return;
		}
		if (purchases == null) {
			return;
		}
		ArrayList<String> notifyIds = new ArrayList<String>();
		for (Security.VerifiedPurchase purchase : purchases) {
			// Each order the store reports is for one item.
			if (DCvDollars.purchaseInfo == null) {
				DCvDollars.purchaseInfo = new PurchaseObject();
			}
			DCvDollars.purchaseInfo.collectPurchaseInfo(purchase.orderId, purchase.productId, 1);
			if (ResponseHandler.purchaseResponse(purchase.purchaseState, purchase.productId, 1,
					purchase.purchaseTime, purchase.developerPayload) && purchase.notificationId != null) {
				notifyIds.add(purchase.notificationId);
			}
		}
		if (!notifyIds.isEmpty()) {
			new ConfirmNotifications(notifyIds.toArray(new String[notifyIds.size()])).runRequest();
		}
	}

	private void checkResponseCode(long requestId, Consts.ResponseCode responseCode) {
		BillingRequest request;
		synchronized (smSentRequests) {
			request = smSentRequests.remove(requestId);
		}
		if (request != null) {
			request.responseCodeReceived(responseCode);
		}
	}

	private class StoreReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (Consts.ACTION_PURCHASE_STATE_CHANGED.equals(action)) {
				purchaseStateChanged(intent.getStringExtra(Consts.INAPP_SIGNED_DATA),
						intent.getStringExtra(Consts.INAPP_SIGNATURE));
			} else if (Consts.ACTION_NOTIFY.equals(action)) {
				new GetPurchaseInformation(new String[] { intent.getStringExtra(Consts.NOTIFICATION_ID) })
						.runRequest();
			} else if (Consts.ACTION_RESPONSE_CODE.equals(action)) {
				checkResponseCode(intent.getLongExtra(Consts.INAPP_REQUEST_ID, -1),
						Consts.ResponseCode.valueOf(intent.getIntExtra(Consts.INAPP_RESPONSE_CODE,
								Consts.ResponseCode.RESULT_ERROR.ordinal())));
			}
		}
	}

	/**
	 * One request to the store. It runs at once when the service is bound, and otherwise waits
	 * for the binding.
	 */
	abstract class BillingRequest {

		boolean runRequest() {
			synchronized (BillingService.this) {
				if (runIfConnected()) {
					return true;
				}
				if (bindToMarketBillingService()) {
					mPendingRequests.add(this);
					return true;
				}
				return false;
			}
		}

		boolean runIfConnected() {
			if (mService == null) {
				return false;
			}
			try {
				long requestId = run();
				if (requestId != Consts.BILLING_RESPONSE_INVALID_REQUEST_ID) {
					synchronized (smSentRequests) {
						smSentRequests.put(requestId, this);
					}
				}
				return true;
			} catch (RemoteException e) {
				Log.w(TAG, "store billing service failed", e);
				mService = null;
				return false;
			}
		}

		Bundle makeRequestBundle(String method) {
			Bundle request = new Bundle();
			request.putString(Consts.BILLING_REQUEST_METHOD, method);
			request.putInt(Consts.BILLING_REQUEST_API_VERSION, 1);
			request.putString(Consts.BILLING_REQUEST_PACKAGE_NAME, mContext.getPackageName());
			return request;
		}

		/**
		 * @return the store's id for the request, or BILLING_RESPONSE_INVALID_REQUEST_ID when no
		 *         response code will follow
		 */
		abstract long run() throws RemoteException;

		void responseCodeReceived(Consts.ResponseCode responseCode) {
		}
	}

	class CheckBillingSupported extends BillingRequest {
		@Override
		long run() throws RemoteException {
			Bundle response = sendBillingRequest(makeRequestBundle("CHECK_BILLING_SUPPORTED"));
			ResponseHandler.checkBillingSupportedResponse(responseCode(response) == Consts.ResponseCode.RESULT_OK);
			return Consts.BILLING_RESPONSE_INVALID_REQUEST_ID;
		}
	}

	public class RequestPurchase extends BillingRequest {

		final String mProductId;

		final String mDeveloperPayload;

		RequestPurchase(String productId, String developerPayload) {
			mProductId = productId;
			mDeveloperPayload = developerPayload;
		}

		@Override
		long run() throws RemoteException {
			Bundle request = makeRequestBundle("REQUEST_PURCHASE");
			request.putString(Consts.BILLING_REQUEST_ITEM_ID, mProductId);
			if (mDeveloperPayload != null) {
				request.putString(Consts.BILLING_REQUEST_DEVELOPER_PAYLOAD, mDeveloperPayload);
			}
			Bundle response = sendBillingRequest(request);
			PendingIntent pendingIntent = response.getParcelable(Consts.BILLING_RESPONSE_PURCHASE_INTENT);
			if (pendingIntent == null) {
				Log.e(TAG, "no buy page for " + mProductId + ": " + responseCode(response));
				ResponseHandler.responseCodeReceived(this, responseCode(response));
				return Consts.BILLING_RESPONSE_INVALID_REQUEST_ID;
			}
			ResponseHandler.buyPageIntentResponse(pendingIntent, new Intent());
			return response.getLong(Consts.BILLING_RESPONSE_REQUEST_ID, Consts.BILLING_RESPONSE_INVALID_REQUEST_ID);
		}

		@Override
		void responseCodeReceived(Consts.ResponseCode responseCode) {
			ResponseHandler.responseCodeReceived(this, responseCode);
		}
	}

	/**
	 * Asks the store to send every purchase made so far again, as PURCHASE_STATE_CHANGED.
	 */
	public class RestoreTransactions extends BillingRequest {

		private long mNonce;

		@Override
		long run() throws RemoteException {
			mNonce = Security.generateNonce();
			Bundle request = makeRequestBundle("RESTORE_TRANSACTIONS");
			request.putLong(Consts.BILLING_REQUEST_NONCE, mNonce);
			return sendBillingRequest(request).getLong(Consts.BILLING_RESPONSE_REQUEST_ID,
					Consts.BILLING_RESPONSE_INVALID_REQUEST_ID);
		}

		@Override
		void responseCodeReceived(Consts.ResponseCode responseCode) {
			if (responseCode != Consts.ResponseCode.RESULT_OK) {
				Security.removeNonce(mNonce);
			}
			ResponseHandler.responseCodeReceived(this, responseCode);
		}
	}

	/**
	 * Asks for the signed purchase data behind the store's notifications.
	 */
	class GetPurchaseInformation extends BillingRequest {

		private final String[] mNotifyIds;

		private long mNonce;

		GetPurchaseInformation(String[] notifyIds) {
			mNotifyIds = notifyIds;
		}

		@Override
		long run() throws RemoteException {
			mNonce = Security.generateNonce();
			Bundle request = makeRequestBundle("GET_PURCHASE_INFORMATION");
			request.putLong(Consts.BILLING_REQUEST_NONCE, mNonce);
			request.putStringArray(Consts.BILLING_REQUEST_NOTIFY_IDS, mNotifyIds);
			return sendBillingRequest(request).getLong(Consts.BILLING_RESPONSE_REQUEST_ID,
					Consts.BILLING_RESPONSE_INVALID_REQUEST_ID);
		}

		@Override
		void responseCodeReceived(Consts.ResponseCode responseCode) {
			if (responseCode != Consts.ResponseCode.RESULT_OK) {
				Security.removeNonce(mNonce);
			}
		}
	}

	/**
	 * Tells the store that the purchases behind these notifications were handed on.
	 */
	class ConfirmNotifications extends BillingRequest {

		private final String[] mNotifyIds;

		ConfirmNotifications(String[] notifyIds) {
			mNotifyIds = notifyIds;
		}

		@Override
		long run() throws RemoteException {
			Bundle request = makeRequestBundle("CONFIRM_NOTIFICATIONS");
			request.putStringArray(Consts.BILLING_REQUEST_NOTIFY_IDS, mNotifyIds);
			return sendBillingRequest(request).getLong(Consts.BILLING_RESPONSE_REQUEST_ID,
					Consts.BILLING_RESPONSE_INVALID_REQUEST_ID);
		}
	}
}
