/*
 * Chooses the receiver for incoming SMS by API level: level 4 and up gets SmsReceiver, falling
 * back to GsmSmsReceiver if building it throws VerifyError, and lower levels get GsmSmsReceiver.
 * It also loads a Provider by class name through reflection.
 */
package sms.relay;

import android.content.BroadcastReceiver;
import android.os.Handler;

import java.util.Set;

import com.garsafen.mobile.android.Provider;

import log.Logger;

public final class SmsReceiverFactory {
	
	public SmsReceiverFactory(int maxApiLevel, Handler h, Set<String> as)
	{
		apiLevel = maxApiLevel;
		handler = h;
		allowedSenders = as;
	}
	private int apiLevel;
	private Handler handler;
	private Set<String> allowedSenders;
	public BroadcastReceiver createReceiver() {
		BroadcastReceiver r = null;
		if (apiLevel >= 4) {
			try {
				r = new SmsReceiver(handler, allowedSenders);
			} catch (VerifyError e) {
				Logger.logDebug("Sms Receiver", e.toString());
				r = new GsmSmsReceiver(handler, allowedSenders);
			}
		} else {
			r = new GsmSmsReceiver(handler, allowedSenders);
		}
		return r;
	}
	
	/**
	 * Leaves apiLevel at 0 and handler and senders null, so createReceiver then yields a
	 * GsmSmsReceiver with null fields.
	 */
	public SmsReceiverFactory() {}
	
    public static Provider newInstanceByName(String providerClassName)
    {
    	try {
			return (Provider) Class.forName(providerClassName).newInstance();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}
    	// Reached when the class is missing, inaccessible or not instantiable; the stack trace is
    	// printed first.
    	return null;
    
    }

}
