package sms.relay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsMessage;

import java.util.Set;

import log.Logger;
import app.product.MoMessage;

/**
 * This class listens for incoming SMS messages and ensures they 
 * are from a whitelisted source.  Once this happens, a message is 
 * passed back to the handler. 
 * 
 * Primary function: Act as the reciever class to get sms messages 
 * for any API, this class invokes the SmsMessage class for API >=4.
 */
public final class SmsReceiver extends BroadcastReceiver {
	
	private Handler handler;
	private Set<String> allowedSenders;
    
    SmsReceiver(Handler handler, Set<String> allowedSenders) {
    	this.handler = handler;
    	this.allowedSenders = allowedSenders;
    }
    
    /** 
     * Called automatically by the system when a MT has been recieved.
     * Acts as a wrapper to the SmsMessage Class for android API >= 4.
     * 
     * Note: PDU - Protocol Data Unit
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
		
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
					Logger.logDebug("SMS Receiver", "Recieved SMS from " + originatingAddress);
					Message msg = Message.obtain(handler, 107, 
							                     new MoMessage(originatingAddress, msgs[i].getMessageBody().toString()));
					handler.dispatchMessage(msg);
				}
            }
		}
		
    }

}
