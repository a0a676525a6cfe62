/*
 * Contract that SmsScheduler calls for each send attempt.
 */
package sms.relay;

import android.content.Context;

public interface SmsSender {
	public abstract void send(Context context, PendingSms message);
}
