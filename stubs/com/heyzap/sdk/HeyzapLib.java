package com.heyzap.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Heyzap social check-in SDK, which no registry serves. There is no Heyzap
 * service here: loading does nothing and a check-in is only written to the log.
 */
public final class HeyzapLib {

	private HeyzapLib() {
	}

	public static void load(Context context, boolean showNotification) {
	}

	public static void checkin(Context context, String message) {
		Log.i("HeyzapLib", "check-in not sent, no Heyzap service: " + message);
	}
}
