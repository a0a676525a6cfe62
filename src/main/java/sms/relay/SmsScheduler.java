/*
 * Queues outgoing SMS on a Looper-backed handler and resends failures after a delay, up to the
 * policy's count. enqueue posts what 0, which becomes what 3, which calls the sender; a sender
 * posts what 1 back on failure, which either schedules another what 3 after the policy delay or
 * posts what 2. What 2 and unknown codes send 301 to the payment handler, and any exception sends
 * 307. The context is held weakly, so once it is collected, every message is dropped.
 */
package sms.relay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;

public final class SmsScheduler {

	/* ************************************************************************
	 * ************************************************************************
	 * ************************************************************************
	 * ************************************************************************
	 *                       Inner Class RetryHandler
	 * ************************************************************************
	 * ************************************************************************
	 * ************************************************************************
	 * ************************************************************************
	 */
	private final class RetryHandler extends Handler {
		
		private SmsScheduler scheduler;
		
		public RetryHandler(Looper looper) {
			super(looper);
			scheduler = SmsScheduler.this;
		}
		
		@Override
		public final void handleMessage(Message message) {
			
			try {
				// Checked first on every message, so nothing is sent once the context has been
				// collected.
				Context ctx = scheduler.contextRef.get();
				if (ctx == null) {
					Log.d("SMS Scheduler", "Messaging Context does not exist, this means we are probably done with the activity.");
					return;
				}
				PendingSms pendingSms = (PendingSms) message.obj;
				switch(message.what) {
					case 0: // first attempt
						Log.d("SMS Scheduler", "Sending Initial Message");
						obtainMessage(3, pendingSms).sendToTarget();
						break;
					case 1: // a send failed; retry while the policy allows
						Log.d("SMS Scheduler", "Attempting Retry Message [" + pendingSms.getRetries() + "]");
						// With the default count of 3, failures at retries 0, 1 and 2 each
						// schedule another send, giving four attempts; the fourth failure sees 3
						// >= 3 and gives up.
						if (pendingSms.getRetries() >= scheduler.policy.getRetryCount()) {
							// This message has no obj, so pendingSms is null in the default
							// branch, which does not use it.
							obtainMessage(2).sendToTarget();
						} else {
							pendingSms.incrementRetries();
							// The delay is in milliseconds, 3000 by default.
							sendMessageDelayed(obtainMessage(3, pendingSms),
									scheduler.policy.getRetryDelay());
						}
						break;
					case 3: // send now
						// Senders that report failure post what 1 with this same PendingSms back
						// to this handler.
						scheduler.sender.send(ctx, pendingSms);
						break;
					default: // e.g. 2: retries used up
			            Log.d("SMS Scheduler", "Error Sending SMS Message");
			            scheduler.paymentHandler.obtainMessage(301).sendToTarget();
			            break;
				}
			} catch (Exception e) {
				Log.e("SMS Scheduler","Uncaught Exception",e);
				if (scheduler.paymentHandler != null) {
					scheduler.paymentHandler.obtainMessage(307).sendToTarget();
				}
			}
		}
	};
	
	/* *************************************************************************
	 * *************************************************************************
	 * *************************************************************************
	 * *************************************************************************
	 *               Constructor
	 * *************************************************************************
	 * *************************************************************************
	 * *************************************************************************
	 * *************************************************************************
	 */
	public SmsScheduler(Context context, Looper looper, RetryPolicy policy, SmsSenderFactory smsHandlerProvider, Handler paymentPanelHandler) {
		// The retry handler has to exist before createSender, because senders keep it to report
		// failed sends.
		handler = new RetryHandler(looper);
		sender = smsHandlerProvider.createSender(handler);
		contextRef = new WeakReference<Context>(context);
		this.policy = policy;
		paymentHandler = paymentPanelHandler;
	}
	
	/*
	 **************** FIELDS *****************
	 */
	private RetryHandler handler;
	private SmsSender sender;
	private WeakReference<Context> contextRef;
	private RetryPolicy policy;
	private Handler paymentHandler;
	
	/*
	 **************** METHODS ****************
	 */
	/**
	 * This public method will queue up a SmsMessage and let the handler pick it up
	 * to send out the sms.  Will also respect the retry policy if it applies.
	 * 
	 * @param sender - The address the SMS is sent to
	 * @param destination - Stored as the originating address of this SMS
	 * @param message - The actual SMS
	 */
	public final void enqueue(String sender, String destination, String message) {
		// The first argument becomes the destination and the second the origin.
		PendingSms pm = new PendingSms(sender, destination, message);
		// Posts what 0, so the first send runs on the looper's thread, not the caller's.
		handler.obtainMessage(0, pm).sendToTarget();
	}
	
	
}
