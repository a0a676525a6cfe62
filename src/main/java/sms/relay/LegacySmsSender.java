package sms.relay;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.telephony.gsm.SmsManager;

import java.util.concurrent.atomic.AtomicInteger;

/***
 * This class is the 'backwards compatible' SMS sending capability
 * 
 * Used in devices that have the Build.SDK_VERSION < 4 or Android 1.5
 */
public final class LegacySmsSender implements SmsSender {
	
	private Handler handler;
	
	private static final AtomicInteger sentCounter = new AtomicInteger();
	
	public LegacySmsSender(Handler h) {
		handler = h;
	}
	
	@Override
	public final void send(Context context, PendingSms sms) {
		
		// "SMS_SENT" is the action to send this intent to the
		// localized broadcast receiver "sentReceiver"; its "id" names this message
		final int id = sentCounter.incrementAndGet();
		PendingIntent intent = PendingIntent.getBroadcast(context, id,
	                                                      new Intent("SMS_SENT").putExtra("id", id), PendingIntent.FLAG_IMMUTABLE);
		
		// Create a receiver to listen to the SMS_SENT action and handle it in the onReceive()
		BroadcastReceiver sentReceiver = new BroadcastReceiver() {
			
			@Override
		    public final void onReceive(Context context, Intent intent) {
		            // A report on another message is left to that message's receiver.
		            if (intent.getIntExtra("id", id) != id) {
		                return;
		            }
		            // Clean up and unregister the receiver once the send result is in.
		            context.unregisterReceiver(this);
		            switch (getResultCode()) {
		            case Activity.RESULT_OK:
		                break;
		            case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
		            case SmsManager.RESULT_ERROR_RADIO_OFF:
		            case SmsManager.RESULT_ERROR_NULL_PDU:
		            default:
		                handler.obtainMessage(1, sms).sendToTarget();
		                break;
		            }
		        }
			};
			
			// Start running the sendMessage, registers the receiver here.
			context.registerReceiver(sentReceiver, new IntentFilter("SMS_SENT"));
		
			// Send the message right here
			SmsManager mngr = SmsManager.getDefault();
			mngr.sendTextMessage(sms.getDestination(), null, sms.getText(), intent, null);
	}
}
