/*
 * Drives a purchase from a single activity. onCreate reads the SIM's network and builds the layout
 * around the web-based panel view. It then starts a pricing call that mPricingCheck polls on the
 * main handler, and showPricing picks the price and enables PAY. pay and onPrepared run the
 * prepare request, register the SMS receiver and start the SMS scheduler thread and the opt-in
 * thread. These report back as handler messages, which onPanelMessage turns into view changes, a
 * verification thread or an ending. The endings the code chooses go through showError or
 * finishWith, and stopTasks and onDestroy stop the threads, the pending poll and the receiver.
 */
package com.garsafen.mobile.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsafen.mobile.android.ui.ErrorDialogText;
import com.garsafen.mobile.android.ui.PaymentPanelView;
import com.garsafen.mobile.android.ui.TerminationReason;
import com.garsafen.mobile.api.PricePoint;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Semaphore;

import app.config.EnvConfig;
import app.config.LocalizedStrings;
import app.config.PurchaseParams;
import app.optin.OptInTask;
import app.product.ClientAction;
import app.product.MoMessage;
import app.product.Product;
import handset.HandsetData;
import http.HttpClient;
import log.LogSink;
import log.Logger;
import pricing.PricingClient;
import request.RequestSigner;
import response.HttpResponse;
import sms.relay.RetryPolicy;
import sms.relay.SmsReceiverFactory;
import sms.relay.SmsScheduler;
import sms.relay.SmsSenderFactory;
import verify.VerificationTask;

/**
 * Host of the payment panel. It shows the service's prices, and on PAY prepares the transaction,
 * runs its opt-in steps (SMS out, SMS in, HTTP calls) and checks its progress until the transaction
 * ends. The tasks report through this activity's handler:
 * 100 prepare answered, 107 SMS received, 109 progress check starts, 110 in progress, 111 paid,
 * 301 network error, 306 transaction or general error, 307 SMS error, 33/50 back key from the view.
 * The result is RESULT_OK with the trx-id only when the transaction succeeded.
 */
public final class PaymentPanelActivity extends Activity {

	private static final String TAG = "Payment Panel";

	public static final String EXTRA_TRX_ID = "com.garsafen.mobile.android.trx-id";

	/**
	 * The message the prepare thread posts with its HttpResponse; onPanelMessage routes it to
	 * onPrepared.
	 */
	private static final int PREPARED = 100;

	private static final int PRICING_POLL_MS = 250;

	/**
	 * Number of checks; with PRICING_POLL_MS that is 80 × 250 ms = 20 s before the pricing call is
	 * given up.
	 */
	private static final int PRICING_POLLS = 80;

	private PurchaseParams mParams;
	private LocalizedStrings mStrings;
	private PaymentPanelView mView;
	private Handler mHandler;
	private PricingClient mPricing;
	/**
	 * Counts pricing checks that found no answer; only mPricingCheck changes it.
	 */
	private int mPricingPolls;
	private TextView mPriceText;
	private TextView mStatusText;
	private Button mPayButton;
	/**
	 * Set by showPricing; it stays null until a price point matches, which keeps PAY disabled.
	 */
	private String mPrice;
	private Product mProduct;
	/**
	 * Starts with no permits, so an acquire on it blocks until case 107 releases one for each
	 * received SMS.
	 */
	private Semaphore mOptInSemaphore = new Semaphore(0);
	private HandlerThread mSmsThread;
	private BroadcastReceiver mSmsReceiver;
	private Thread mOptInThread;
	/**
	 * Interrupted by stopTasks; onPanelMessage also uses it to tell whether verification has
	 * already started.
	 */
	private Thread mVerifyThread;
	/**
	 * The latest dialog shown, so that showError can dismiss it before showing its own.
	 */
	private AlertDialog mDialog;

	/**
	 * Runs on the main looper so reports from background threads reach the views on the UI thread;
	 * the weak reference lets a finished activity be collected while messages are still queued.
	 */
	private static final class PanelHandler extends Handler {

		private WeakReference<PaymentPanelActivity> mActivityRef;

		PanelHandler(PaymentPanelActivity activity) {
			super(activity.getMainLooper());
			mActivityRef = new WeakReference<PaymentPanelActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			PaymentPanelActivity activity = mActivityRef.get();
			// Reports that arrive once finishing has begun, such as a late thread result after
			// finishWith, are dropped.
			if (activity != null && !activity.isFinishing()) {
				activity.onPanelMessage(msg);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// mParams must exist before readNetwork and the pricing setup below, which write and read
		// it.
		mParams = new PurchaseParams(getIntent());
		if (mParams.isDebugLogs()) {
			Logger.setLogger(new LogSink() {
				@Override
				public void logInfo(String tag, String message) {
					Log.i(tag, message);
				}

				@Override
				public void logDebug(String tag, String message) {
					Log.d(tag, message);
				}

				@Override
				public void logError(String tag, String message) {
					Log.e(tag, message);
				}
			});
		}
		mParams.setHandsetData(new HandsetData());
		// Runs before the pricing call so the country it is given is the SIM's.
		readNetwork();

		mStrings = new LocalizedStrings(Locale.getDefault());
		// Created before the view, which gets it as the messenger for its own reports.
		mHandler = new PanelHandler(this);

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		mPriceText = new TextView(this);
		mPriceText.setText(mStrings.getLoad());
		layout.addView(mPriceText);
		mView = new PaymentPanelView(new WeakReference<Context>(this), getResources().getDisplayMetrics(), mStrings,
				UUID.randomUUID().toString(), mHandler);
		layout.addView(mView.getView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
		mStatusText = new TextView(this);
		layout.addView(mStatusText);
		mPayButton = new Button(this);
		// Stays disabled until showPricing finds a price to pay.
		mPayButton.setEnabled(false);
		mPayButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pay();
			}
		});
		layout.addView(mPayButton);
		setContentView(layout);
		mView.show();

		mPricing = new PricingClient();
		mPricing.setApiKey(mParams.getApiKey());
		mPricing.setMerchantId(mParams.getMerchantId());
		mPricing.setServiceId(mParams.getServiceId());
		mPricing.setCountry(mParams.getCountry());
		// doPricingCall returns before the answer exists, so the first check is scheduled one
		// interval later and mPricingCheck keeps polling.
		mPricing.doPricingCall();
		mHandler.postDelayed(mPricingCheck, PRICING_POLL_MS);
	}

	/**
	 * Country and network codes of the SIM, the country falling back to the locale's.
	 */
	private void readNetwork() {
		TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String country = telephony != null ? telephony.getSimCountryIso() : null;
		if (country == null || country.length() == 0) {
			country = Locale.getDefault().getCountry();
		}
		// Upper-cased with Locale.US so the device locale cannot change the mapping; for example,
		// gb becomes GB.
		mParams.setCountry(country.toUpperCase(Locale.US));
		String operator = telephony != null ? telephony.getSimOperator() : null;
		// For example, operator 310260 gives MCC 310 and MNC 260; an operator of three digits or
		// fewer leaves both unset.
		if (operator != null && operator.length() > 3) {
			mParams.setMcc(operator.substring(0, 3));
			mParams.setMnc(operator.substring(3));
		}
	}

	/**
	 * PricingClient answers on its own thread; its result is looked for until it arrives.
	 */
	private final Runnable mPricingCheck = new Runnable() {
		@Override
		public void run() {
			List<PricePoint> pricePoints = mPricing.getPricePointList();
			if (pricePoints != null) {
				showPricing(pricePoints);
			} else if (++mPricingPolls < PRICING_POLLS) {
				mHandler.postDelayed(this, PRICING_POLL_MS);
			} else {
				showError(mStrings.getNetworkDialogs());
			}
		}
	};

	/**
	 * Lists every price point in the price text and picks the first that matches. With a merchant
	 * price of 100 and points 50 and 100, both display texts are listed and the 100 point's text
	 * goes on PAY; with no merchant price, the 50 point is picked.
	 */
	private void showPricing(List<PricePoint> pricePoints) {
		StringBuilder text = new StringBuilder();
		if (mPricing.getServiceName() != null) {
			text.append(mPricing.getServiceName()).append(": ");
		}
		String separator = "";
		for (PricePoint pricePoint : pricePoints) {
			String display = pricePoint.getDisplayablePriceIncSalesTax();
			// The price to pay is the merchant's, or else the service's first.
			if (mPrice == null && (mParams.getPriceIncSalesTax() == null
					|| mParams.getPriceIncSalesTax().equals(pricePoint.getPriceIncSalesTax()))) {
				mPrice = pricePoint.getPriceIncSalesTax();
				mPayButton.setText(display);
			}
			text.append(separator).append(display);
			separator = ", ";
		}
		mPriceText.setText(text);
		// No match, which includes an empty list, ends in the general error instead of enabling
		// PAY.
		if (mPrice != null) {
			mPayButton.setEnabled(true);
		} else {
			showError(mStrings.getGeneralDialogs());
		}
	}

	/**
	 * PAY: prepares the transaction on a background thread; the answer comes back as PREPARED.
	 */
	private void pay() {
		// Disabled first so that a second tap cannot send another prepare.
		mPayButton.setEnabled(false);
		final Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("action", "prepare");
		parameters.put("merchant-id", mParams.getMerchantId());
		parameters.put("service-id", mParams.getServiceId());
		parameters.put("price-inc-salestax", mPrice);
		parameters.put("currency", mParams.getCurrency());
		parameters.put("country", mParams.getCountry());
		parameters.put("product-description", mParams.getProductDescription());
		parameters.put("msisdn", mParams.getEffectiveMsisdn());
		parameters.put("test-network", mParams.getTestNetwork());
		parameters.put("mcc", mParams.getMcc());
		parameters.put("mnc", mParams.getMnc());
		parameters.put("handset-make", mParams.getHandsetData().getMake());
		parameters.put("handset-model", mParams.getHandsetData().getModel());
		parameters.put("dynamic-price-mode", mParams.getDynamicPriceMode());
		parameters.put("dynamic-deviation", mParams.getDynamicDeviation());
		parameters.put("dynamic-deviation-policy", mParams.getDynamicDeviationPolicy());
		parameters.put("dynamic-match", mParams.getDynamicMatch());
		parameters.put("target", mParams.getTarget());
		parameters.put("param", mParams.getParam());
		parameters.put("sub-merchant-name", mParams.getSubMerchantName());
		// All the parameters and the API key go to RequestSigner, which builds the URL that is
		// requested.
		final String url = RequestSigner.signUrl(EnvConfig.getInstance().getPrepareUrl() + "/billing/request", parameters,
				mParams.getApiKey());
		// The request runs off the main thread, where Android forbids network calls, and its
		// result comes back through mHandler so onPrepared runs on the UI thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpResponse response = new HttpClient(mParams.getApiKey()).get(url);
				// A null response is posted as well; onPrepared treats it as a network error.
				mHandler.obtainMessage(PREPARED, response).sendToTarget();
			}
		}, "Prepare").start();
	}

	private void onPrepared(HttpResponse response) {
		if (response == null) {
			showError(mStrings.getNetworkDialogs());
			return;
		}
		// Only a status code of 0 with a valid signature and a response that parsed as a Product
		// goes on; anything else is a general error.
		if (response.getStatusCode() != 0 || !response.isSignatureValid() || !(response instanceof Product)) {
			Logger.logError(TAG, "Prepare failed: " + response);
			showError(mStrings.getGeneralDialogs());
			return;
		}
		mProduct = (Product) response;
		// Stored now so that finishWith reports this trx-id for every later ending.
		mParams.setTrxId(mProduct.getTrxId());
		mParams.setProgressHostname(mProduct.getApiUrl("progress"));

		// Replies are accepted from the short codes the transaction sends to.
		Set<String> allowedSenders = new HashSet<String>();
		for (MoMessage moMessage : mProduct.moMessages) {
			allowedSenders.add(moMessage.getShortCode());
		}
		for (ClientAction action : mProduct.getClientActions()) {
			if ("SEND_MO".equalsIgnoreCase(action.getType())) {
				allowedSenders.add(action.getTarget());
			}
		}
		mSmsReceiver = new SmsReceiverFactory(Build.VERSION.SDK_INT, mHandler, allowedSenders).createReceiver();
		// Registered before the opt-in thread starts, so a reply that arrives during the first
		// steps is not missed.
		registerReceiver(mSmsReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));

		mSmsThread = new HandlerThread("SMS Scheduler");
		// Started before getLooper, which returns null for a thread that has not started.
		mSmsThread.start();
		SmsScheduler smsScheduler = new SmsScheduler(this, mSmsThread.getLooper(), new RetryPolicy(),
				new SmsSenderFactory(Build.VERSION.SDK_INT, EnvConfig.getInstance().isDevelopment()), mHandler);

		// The task shares mHandler, the scheduler and mOptInSemaphore with this activity; it
		// reports by message, and case 107 releases the semaphore it is given.
		mOptInThread = new Thread(new OptInTask(this, mProduct, mHandler, smsScheduler, mProduct.getVerifyTimeBetweenRetry(),
				mOptInSemaphore, new HttpClient(mParams.getApiKey()), mParams), "Opt In");
		mOptInThread.start();
	}

	/**
	 * Runs on the main thread through PanelHandler, only while the activity is not finishing; each
	 * case updates the panel, starts a task, or ends through showError or finishWith.
	 */
	final void onPanelMessage(Message msg) {
		switch (msg.what) {
		case PREPARED:
			onPrepared((HttpResponse) msg.obj);
			break;
		case 107:
			// An SMS from the transaction's short code: kept for PIN steps, and a waiting step goes on.
			mParams.getStringList().add(((MoMessage) msg.obj).getMessage());
			mOptInSemaphore.release();
			break;
		case 109:
			mView.showProgress();
			mView.applyMessaging(mStrings.getProgressMessages());
			mStatusText.setText(mStrings.getProgress());
			// Keeps a repeated 109 from starting a second verification thread.
			if (mVerifyThread == null) {
				mVerifyThread = new Thread(new VerificationTask(this, mHandler, new HttpClient(mParams.getApiKey()), mParams,
						mProduct), "Verification");
				mVerifyThread.start();
			}
			break;
		case 110:
			mStatusText.setText(mStrings.getProgressMessages().get("INPROGRESS").getApiKey());
			break;
		case 111:
			// This is the only path to RESULT_OK.
			mView.showFinal();
			finishWith(Activity.RESULT_OK);
			break;
		case 301:
			showError(mStrings.getNetworkDialogs());
			break;
		case 307:
			showError(mStrings.getSimDialogs());
			break;
		case 306:
			showError(mStrings.getGeneralDialogs());
			break;
		case 33:
			// Only informs the user; the OK button has no listener, so the panel stays open.
			mDialog = new AlertDialog.Builder(this).setMessage(mStrings.getProgress())
					.setPositiveButton(android.R.string.ok, null).show();
			break;
		case 50:
			// Comes from the view after its termination; the result is a cancel carrying whatever
			// trx-id is known.
			finishWith(Activity.RESULT_CANCELED);
			break;
		default:
			Logger.logDebug(TAG, "Unhandled message " + msg.what);
			break;
		}
	}

	/**
	 * Ends the transaction's tasks and shows the error dialog of the given texts; its button
	 * closes the panel.
	 */
	private void showError(Map<String, RequestSigner> messaging) {
		// Stops the poll and the threads first, so no later report replaces this dialog.
		stopTasks();
		mView.showFinal();
		mView.applyMessaging(messaging);
		ErrorDialogText text = new ErrorDialogText(messaging);
		mStatusText.setText(text.getBody());
		// An earlier dialog, such as the back-key notice, is dismissed so that dialogs do not
		// stack.
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
		// The dialog is not cancelable, so its button is the only way out, and that button always
		// closes with RESULT_CANCELED.
		mDialog = new AlertDialog.Builder(this).setTitle(text.getHeader()).setMessage(text.getBody())
				.setCancelable(false).setPositiveButton(text.getButtonLabel(), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finishWith(Activity.RESULT_CANCELED);
					}
				}).show();
	}

	private void finishWith(int resultCode) {
		Intent data = new Intent();
		// Attached for both outcomes; until onPrepared accepts a Product, no trx-id has been set
		// from one.
		data.putExtra(EXTRA_TRX_ID, mParams.getTrxId());
		setResult(resultCode, data);
		finish();
	}

	private void stopTasks() {
		// Removes a pending pricing check so it cannot post an error after shutdown has begun.
		mHandler.removeCallbacks(mPricingCheck);
		if (mOptInThread != null) {
			// Interrupting only asks the task to stop. Calling stopTasks again, as onDestroy does
			// after showError, just interrupts again.
			mOptInThread.interrupt();
		}
		if (mVerifyThread != null) {
			mVerifyThread.interrupt();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The view posts the matching message (33 or 50) for its state.
			mView.handleBackKey(keyCode);
			// Returning true consumes the key, so the default back handling never finishes the
			// activity on its own.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Forwarded so the view resumes and pauses its web view along with the activity.
		mView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mView.onPause();
	}

	@Override
	protected void onDestroy() {
		// Runs before the view is terminated and before the receiver and the SMS looper are
		// released.
		stopTasks();
		mView.terminate(TerminationReason.TRANSACTION_TERMINATION);
		if (mSmsReceiver != null) {
			// The receiver is registered only once onPrepared has run, so the null check skips
			// this otherwise; clearing the field prevents a second unregister.
			unregisterReceiver(mSmsReceiver);
			mSmsReceiver = null;
		}
		if (mSmsThread != null) {
			// quit ends the scheduler's looper, and any messages still queued there are dropped.
			mSmsThread.quit();
		}
		super.onDestroy();
	}
}
