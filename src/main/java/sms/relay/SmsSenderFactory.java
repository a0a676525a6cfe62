package sms.relay;

import android.os.Handler;

public final class SmsSenderFactory {
	
	private int apiLevel;
	private boolean devMode;
	
	public SmsSenderFactory(int apiLevel, boolean devMode) {
		this.apiLevel = apiLevel;
		this.devMode = devMode;
	}
	
	public final SmsSender createSender(Handler h) {
		SmsSender sender = null;
		if (devMode == true) {
			sender = new DummySmsSender();
		} else if (apiLevel >= 4) {
			
			//Try to grab the instance of the SmsManager
			try {
				sender = new SmsManagerSender(h);
			} catch (Throwable t) {
				sender = new LegacySmsSender(h);
			}
		} else {
			
			/* If the Build.VERSION.SDK_INT is any of the old ones, use this
			 * api to handle sending out the SMS
			 */
			sender = new LegacySmsSender(h);
		}
		return sender;
	}
}
