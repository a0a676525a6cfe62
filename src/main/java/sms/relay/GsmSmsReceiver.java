package sms.relay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.gsm.SmsMessage;

import java.util.Set;

import log.Logger;
import app.product.MoMessage;

public final class GsmSmsReceiver extends BroadcastReceiver {

	private Handler handler;
	private Set<String> allowedSenders;
    
    GsmSmsReceiver(Handler handler, Set<String> allowedSenders){
    	this.handler = handler;
    	this.allowedSenders = allowedSenders;
    }
    
    @Override
    public final void onReceive( Context context, Intent intent ) {
		
    	// Grab some data from the incoming message.
		Bundle bundle;
		SmsMessage[] msgs;
		
		// Check for a null intent
		if (intent == null)
			return;
		
		// Check for an empty bundle
		bundle = intent.getExtras();
		if (bundle == null)
			return;
		
		// If we get here everything is good, get data from the bundle!
		Object[] pdus = (Object[]) bundle.get("pdus");
		msgs = new SmsMessage[pdus.length];
		
		/*
		 * Parse each PDU; only messages from allowed senders are passed
		 * on to the handler.
		 */
		
		for (int i=0; i < msgs.length; i++) {
			msgs[i] = SmsMessage.createFromPdu((byte[])pdus[i]);			
			
			/* Skip PDUs that could not be parsed.
			 */
			if (msgs[i] != null) {
				
				String originatingAddress = msgs[i].getOriginatingAddress();
				String origin = "SMS from " + originatingAddress;
				origin += " :";
				origin += msgs[i].getMessageBody().toString();
				origin += "\n";	
				
				if (allowedSenders.contains(originatingAddress)) {
					Logger.logDebug("SMS Receiver", origin);
					Message msg = Message.obtain(handler, 107, 
							                     new MoMessage(originatingAddress, msgs[i].getMessageBody().toString()));
					handler.dispatchMessage(msg);
				}
            }
		}
		
    }
}
