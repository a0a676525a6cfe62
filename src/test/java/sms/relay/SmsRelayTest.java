package sms.relay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.SmsManager;

import com.garsafen.mobile.android.Pdu;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;

import app.product.MoMessage;

@RunWith(RobolectricTestRunner.class)
public class SmsRelayTest {

	private final List<Message> received = new ArrayList<Message>();

	private final Handler panel = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			received.add(Message.obtain(msg));
		}
	};

	/** A scheduler of the SmsManager sender that sends a failed message once more, 100 ms later. */
	private SmsScheduler scheduler() {
		RetryPolicy policy = new RetryPolicy();
		policy.setRetryCount(1);
		policy.setRetryDelay(100L);
		return new SmsScheduler(RuntimeEnvironment.getApplication(), Looper.getMainLooper(), policy, new SmsSenderFactory(35, false), panel);
	}

	/** The radio's send report with the given result, then the retry delay passes. */
	private static void report(Intent sent, int result) {
		RuntimeEnvironment.getApplication().sendOrderedBroadcast(sent, null, null, null, result, null, null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
	}

	@Test
	public void smsIsSentRetriedAndAnswered() {
		Application app = RuntimeEnvironment.getApplication();
		SmsScheduler scheduler = scheduler();
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());

		scheduler.enqueue("12345", "15550001", "GOLD TRX1");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("12345", sms.getLastSentTextMessageParams().getDestinationAddress());
		assertEquals("GOLD TRX1", sms.getLastSentTextMessageParams().getText());

		// The radio reports the send failed: the relay sends again after the retry delay.
		sms.clearLastSentTextMessageParams();
		report(new Intent("SMS_SENT"), SmsManager.RESULT_ERROR_GENERIC_FAILURE);
		assertEquals("GOLD TRX1", sms.getLastSentTextMessageParams().getText());
		assertEquals(0, received.size());

		// The retry fails too: with the retries used up the panel is told of the error.
		report(new Intent("SMS_SENT"), SmsManager.RESULT_ERROR_NO_SERVICE);
		assertEquals(1, received.size());
		assertEquals(301, received.get(0).what);

		// The answer: only the short code's message is handed on.
		BroadcastReceiver receiver = new SmsReceiverFactory(35, panel, Collections.singleton("12345")).createReceiver();
		Intent answer = new Intent("android.provider.Telephony.SMS_RECEIVED");
		Bundle extras = new Bundle();
		extras.putSerializable("pdus", new Object[] { Pdu.deliver("5550999", "SPAM"), Pdu.deliver("12345", "PIN 4711") });
		answer.putExtras(extras);
		receiver.onReceive(app, answer);
		assertEquals(2, received.size());
		assertEquals(107, received.get(1).what);
		assertEquals("12345", ((MoMessage) received.get(1).obj).getShortCode());
		assertEquals("PIN 4711", ((MoMessage) received.get(1).obj).getMessage());
	}

	@Test
	public void eachSendReportReachesItsOwnMessage() {
		// Two messages are out before any report: a failure report retries only the message it is about.
		SmsScheduler scheduler = scheduler();
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());

		scheduler.enqueue("12345", "15550001", "GOLD TRX1");
		shadowOf(Looper.getMainLooper()).idle();
		PendingIntent first = sms.getLastSentTextMessageParams().getSentIntent();
		scheduler.enqueue("12345", "15550001", "GOLD TRX2");
		shadowOf(Looper.getMainLooper()).idle();
		PendingIntent second = sms.getLastSentTextMessageParams().getSentIntent();

		// The second message's send failed: that one is sent again.
		sms.clearLastSentTextMessageParams();
		report(shadowOf(second).getSavedIntent(), SmsManager.RESULT_ERROR_GENERIC_FAILURE);
		assertEquals("GOLD TRX2", sms.getLastSentTextMessageParams().getText());

		// Then the first message's send fails: now the first one is sent again, and the panel hears no error.
		sms.clearLastSentTextMessageParams();
		report(shadowOf(first).getSavedIntent(), SmsManager.RESULT_ERROR_GENERIC_FAILURE);
		assertEquals(0, received.size());
		assertEquals("GOLD TRX1", sms.getLastSentTextMessageParams().getText());
	}
}
