package app.optin;

import android.os.Handler;

import com.garsafen.mobile.android.PaymentPanelActivity;
import com.garsafen.mobile.android.UncaughtExceptionReporter;

import app.config.TransactionParams;
import app.product.ClientAction;
import app.product.Product;
import http.HttpClient;
import log.Logger;
import request.RequestSigner;
import response.HttpResponse;
import sms.relay.SmsScheduler;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Task for opting subscribers into purchases. Takes instructions from the prepare response and executes them
 * in order, throwing messages back to the UI thread to control what is presented to the user
 * 
 */
public final class OptInTask implements Runnable {

	/**
	 * Default number of milliseconds to wait between verify attempts
	 */
	private int defaultRetryDelay = 1000;

	/**
	 * Activity the opt in runs for
	 */
	private WeakReference<PaymentPanelActivity> activityRef;

	/**
	 * List of actions to follow to enroll subscriber in later purchases
	 */
	private Product prepareResponse;

	/**
	 * Handler to relay progress messages back to display the UI thread
	 */
	private Handler progressHandler;

	/**
	 * Scheduler for sending SMS messages
	 */
	private SmsScheduler smsScheduler;

	/**
	 * Number of milliseconds to wait between verification retries
	 */
	private int verifyRetryDelay;

	/**
	 * Semaphore to wait on for received MT messages
	 */
	private Semaphore optInSemaphore;
	
	/**
	 * HTTP Client
	 */
	private HttpClient httpClient;
	
	/**
	 * Transaction parameters
	 */
	private TransactionParams transaction;

	/**
	 * Constructor
	 * 
	 * @param activity
	 *            Activity to use for UI messages
	 * @param prepareResponse
	 *            Prepare response detailing the steps to follow to opt subscribers into future purchases
	 * @param progressHandler
	 *            Handler to notify of Opt In progress
	 * @param smsScheduler
	 *            Scheduler to use for sending SMS Messages
	 * @param verifyRetryDelay
	 *            Number of milliseconds to wait between verification retries
	 * @param optInSemaphore
	 *            Semaphore to monitor for SMS confirmations
	 */
	public OptInTask(PaymentPanelActivity activity, Product prepareResponse, Handler progressHandler, SmsScheduler smsScheduler,
			String verifyRetryDelay, Semaphore optInSemaphore, HttpClient httpClient, TransactionParams transaction) {
		super();
		// This sets the default handler for every thread in the process, not only the thread that
		// runs this task, and replaces any handler set before.
		Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionReporter(progressHandler));
		// Held weakly so the task does not keep the activity alive; run() stops once it has been
		// collected.
		this.activityRef = new WeakReference<PaymentPanelActivity>(activity);
		this.prepareResponse = prepareResponse;
		this.progressHandler = progressHandler;
		this.smsScheduler = smsScheduler;
		// If the transaction response did not contain a verify time between retry,
		// then use the default instead
		this.verifyRetryDelay = verifyRetryDelay != null ? Integer.parseInt(verifyRetryDelay) : defaultRetryDelay;
		this.optInSemaphore = optInSemaphore;
		this.httpClient = httpClient;
		this.transaction = transaction;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void run() {
		// Steps that don't assign success leave its last value, so START_PROGRESS_CHECK and SEND_MO
		// never end the walk. Types not listed below are skipped.
		boolean success = true;

		// Walk through the client actions in the prepare response sequentially,
		// executing each until the success value is false, or until the activity
		// or progress handler is gone
		for (ClientAction clientAction : this.prepareResponse.getClientActions()) {

			// Checked before each action, so a step already running is not cut short.
			if (activityRef.get() == null || progressHandler == null) {
				break;
			}

			String type = clientAction.getType();

			if (type.equalsIgnoreCase("START_PROGRESS_CHECK")) {
				this.progressHandler.obtainMessage(109).sendToTarget();
			} else if (type.equalsIgnoreCase("WAIT_FOR_MT")) {
				success = waitForMt();
			} else if (type.equalsIgnoreCase("WAIT_FOR_MT_PIN")) {
				success = waitForMtPin(clientAction);
			} else if (type.equalsIgnoreCase("HTTP")) {
				success = httpStep(clientAction);
			} else if (type.equalsIgnoreCase("SEND_MO")) {
				sendMo(clientAction);
			} else if (type.equalsIgnoreCase("SEND_PIN")) {
				success = sendPin(clientAction);
			}

			// If the opt in process should not continue, break out of the loop
			if (!success) {
				Logger.logDebug("Zentra Opt In", "Interrupted waiting for Opt In");
				break;
			}
		}
	}

	private boolean waitForMt() {
		Logger.logDebug("Zentra Opt In", "Waiting for MT Step");
		boolean success = true;

		try {
			// Blocks until a permit is released, and each wait step consumes one. An interruption
			// returns false and ends the walk.
			this.optInSemaphore.acquire();
		} catch (InterruptedException e) {
			Logger.logDebug("Zentra Opt In", "Interrupted waiting for MT");
			success = false;
		}

		return success;
	}

	/**
	 * Waits for an MT message and stores the last received message matching the action's expression as the PIN text
	 */
	private boolean waitForMtPin(ClientAction clientAction) {
		Logger.logDebug("Zentra Opt In", "Waiting for MT PIN Step");
		boolean success = false;

		try {
			// The message list is read only after a permit is taken.
			this.optInSemaphore.acquire();

			Pattern expression = Pattern.compile(clientAction.getContent());
			String pinText = null;
			CopyOnWriteArrayList<String> messages = this.transaction.getStringList();

			// The loop doesn't stop at a match, so the last matching message wins. matches() needs
			// the whole message to fit: "PIN \\d{4}" matches "PIN 1234" but not "Your PIN 1234".
			for (String message : messages) {
				Matcher matcher = expression.matcher(message);

				if (matcher.matches()) {
					pinText = message;
				}
			}

			if (pinText == null) {
				Logger.logDebug("Zentra Opt In", "Could not find PIN message, exiting");
			}

			// A null is stored when nothing matched and the step still succeeds; SEND_PIN then
			// makes no call.
			this.transaction.setPinText(pinText);

			success = true;
		} catch (InterruptedException e) {
			;
		}

		return success;
	}

	private boolean httpStep(ClientAction clientAction) {
		Logger.logDebug("Zentra Opt In", "Http Call Step");

		// Only the text after the "?" is parsed: "/p?a=1&b=2" gives url "/p" and parameters a=1
		// and b=2. With no "?", parameters stay null.
		String[] urlComponents = clientAction.getTarget().split("\\?");
		String url = urlComponents[0];
		Map<String, String> parameters = null;

		if (urlComponents.length > 1) {
			parameters = this.httpClient.parseQuery(urlComponents[1]);
		}

		return callWithRetry(this.httpClient, url, parameters);
	}

	private boolean sendMo(ClientAction clientAction) {
		Logger.logDebug("Zentra Opt In", "Send MO Step");

		this.smsScheduler.enqueue(clientAction.getTarget(), this.transaction.getEffectiveMsisdn(), clientAction.getContent());

		// Pause for the verify retry delay before moving on
		boolean success = false;

		try {
			// Pauses for the retry delay after queueing the SMS; an interruption returns false.
			Thread.sleep(verifyRetryDelay);
			success = true;
		} catch (InterruptedException e) {
			;
		}

		return success;
	}

	/**
	 * Substitutes the stored PIN text into the action's query parameters and calls the target URL
	 */
	private boolean sendPin(ClientAction clientAction) {
		Logger.logDebug("Zentra Opt In", "Send PIN Step");
		boolean success = false;

		String pinText = this.transaction.getPinText();

		if (pinText == null) {
			Logger.logDebug("Zentra Opt In", "No Pin Text Exists");
		} else {
			String[] urlComponents = clientAction.getTarget().split("\\?");
			String url = urlComponents[0];
			Map<String, String> parameters = Collections.emptyMap();

			if (urlComponents.length > 1) {
				parameters = this.httpClient.parseQuery(urlComponents[1]);
			}

			// setValue writes into the map from parseQuery. Every placeholder becomes the whole
			// stored message, not a part of it.
			for (Map.Entry<String, String> parameter : parameters.entrySet()) {
				if (parameter.getValue() != null && parameter.getValue().contains("${MT_PIN_TEXT}")) {
					parameter.setValue(parameter.getValue().replace("${MT_PIN_TEXT}", pinText));
				}
			}

			clientAction.setTarget(clientAction.getTarget());

			success = callWithRetry(this.httpClient, url, parameters);
		}

		return success;
	}

	/**
	 * Posts the signed URL, retrying up to three times while no response is received
	 */
	private boolean callWithRetry(HttpClient httpClient, String url, Map<String, String> parameters) {
		boolean success = false;

		// Signed once, so every retry posts the same URL.
		String signedUrl = RequestSigner.signUrl(url, parameters, this.transaction.getApiKey());

		HttpResponse httpResponse = null;

		int retry = 0;
		
		// At most four posts are made, 4000 ms apart, so there are up to 12 s of sleeping. Once
		// retry reaches 3, the call returns false with message 301 if the fourth post also gets
		// no response.
		while(httpResponse == null){
			httpResponse = httpClient.post(signedUrl);
				
			if(httpResponse == null && retry >= 3){
				this.progressHandler.obtainMessage(301).sendToTarget();
				return success;
			}

			if (httpResponse == null) {
				try {
					// Only wait if on retry step
					Thread.sleep(4000);
					retry ++;
				} catch (InterruptedException e) {
					return success;
				}
			}
		}

		// A response with a non-zero status is sent to the handler as message 306; only status 0
		// succeeds.
		if (httpResponse != null && httpResponse.getStatusCode() != 0) {
			this.progressHandler.obtainMessage(306, httpResponse).sendToTarget();
		} else {
			success = true;
		}

		return success;
	}
}
