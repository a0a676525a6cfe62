package sms.relay;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.telephony.SmsManager;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Send SMS's using the android.telephony.SmsManager class
 */
public final class SmsManagerSender implements SmsSender {

	private static final AtomicInteger sendCounter = new AtomicInteger();

	private Handler handler;
	
	public SmsManagerSender(Handler h) {
		handler = h;
	}
	
	@Override
	public final void send(Context context, PendingSms sms) {
		
		// "SMS_SENT" is the action to send this intent to the
		// localized broadcast receiver "sentReceiver"; its "id" names this message
		final int id = sendCounter.incrementAndGet();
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
		            case SmsManager.RESULT_ERROR_NO_SERVICE:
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
