/*
 * Exercises the video-ad flow under Robolectric, from download to the player's result. showAd
 * grants the phone-state permission, sets a connected Wi-Fi network, downloads an ad from the
 * BillingAdServer that StandIn starts, and shows it from a host activity. It then returns the
 * intent that started the Playvideo activity. One test taps the player's buttons and checks the
 * web intent, the click tracking request and result code 101. The other advances the main looper
 * past the 30 s media length and checks result 100 and the midpoint and end tracking requests.
 */
package com.sydalix.sdk.android.videoad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.tornedor.dollars.GameHost;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import standin.BillingAdServer;
import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class SydalixAdTest {

	// One server for the class: each ad it serves is a session of its own, as the player needs
	private static BillingAdServer server;

	@BeforeClass
	public static void setUp() throws Exception {
		// Both tests share this server and its request log, so the checks look for a path with
		// contains rather than counting requests.
		server = StandIn.start();
	}

	@AfterClass
	public static void tearDown() {
		server.stop();
	}

	@Test
	public void adIsPreparedPlayedAndClosed() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		ShadowActivity.IntentForResult started = showAd(host);
		// 77 is the request code showAd passes to ShowAd, so this shows that the player is started
		// for a result under the caller's code.
		assertEquals(77, started.requestCode);

		Playvideo player = Robolectric.buildActivity(Playvideo.class, started.intent).setup().get();
		// The buttons slide in after 2.5 s.
		StandIn.await("buttons", 10000, () -> buttons(player.getWindow().getDecorView()).size() == 3);
		// The tree is walked again after the wait because buttons counts only buttons that are
		// shown at the moment of the walk.
		List<Button> buttons = buttons(player.getWindow().getDecorView());
		// The order comes from buttons' depth-first walk of the decor view, so these checks fix
		// the on-screen order as Web, Facebook, Skip.
		assertEquals("Web", buttons.get(0).getText().toString());
		assertEquals("Facebook", buttons.get(1).getText().toString());
		assertEquals("Skip", buttons.get(2).getText().toString());

		buttons.get(0).performClick();
		Intent web = shadowOf(player).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://127.0.0.1:" + StandIn.PORT + "/landing", web.getDataString());
		// The tracking request is not sent on the tap's own call path here, so the test polls the
		// server's request log for up to 5 s.
		StandIn.await("web tap", 5000, () -> server.getRequests().contains("/track/click-to-web"));

		buttons.get(2).performClick();
		assertTrue(player.isFinishing());
		// Skip ends the player with 101, which the second test tells apart from the 100 of an ad
		// watched to its end.
		assertEquals(101, shadowOf(player).getResultCode());
	}

	@Test
	public void adIsWatchedToItsEnd() throws Exception {
		Playvideo player = GameHost.startScreen(Playvideo.class,
				showAd(Robolectric.buildActivity(Activity.class).setup().get()).intent).get();
		// The 30000 ms length registered in showAd, less the 10 s idled, leaves 20 on the label
		// with view id 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals("Ads by Sydalix: 20", ((TextView) player.findViewById(1)).getText().toString());
		// A further 21 s takes the clock to 31 s, past the 30 s end, so the player has finished
		// with result 100.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
		assertEquals(100, shadowOf(player).getResultCode());
		StandIn.await("midpoint tap", 5000, () -> server.getRequests().contains("/track/video-midpoint"));
		StandIn.await("end tap", 5000, () -> server.getRequests().contains("/track/video-end"));
	}

	/** Downloads the ad from the stand-in on Wi-Fi and shows it from host; returns how the player is started. */
	private static ShadowActivity.IntentForResult showAd(Activity host) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Robolectric lets the device id be read once the permission is granted.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// A connected Wi-Fi network, named as a device names it.
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
				true, NetworkInfo.State.CONNECTED);
		// getTypeName reads this private field, so it is set directly for code that checks the
		// network by its type name.
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
		// A one-element array lets the lambda store the return code, since a captured local must
		// be effectively final; 0 means the callback has not run yet.
		final int[] code = new int[1];
		SydalixAd.Initialize(app, "http://127.0.0.1:" + StandIn.PORT + "/ad?mode=7");
		SydalixAd.DownloadAd(returncode -> code[0] = returncode);
		StandIn.await("ad download", 10000, () -> code[0] != 0);
		// 1 is the code this test requires from a finished download before the ad may be shown.
		assertEquals(1, code[0]);
		SydalixAd.ShowAd(host, 77);
		// The media info must be registered at the ad's file path before the caller builds the
		// player, or ShadowMediaPlayer would not know the file's 30000 ms length.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SydalixAdPrepare.getFilePath()),
				new ShadowMediaPlayer.MediaInfo(30000, 0));
		// This takes the intent that ShowAd started from host, request code included.
		return shadowOf(host).getNextStartedActivityForResult();
	}

	/**
	 * The walk is depth-first in child order. A shown Button is added without looking inside it,
	 * and buttons that are not shown are dropped.
	 */
	private static List<Button> buttons(View view) {
		List<Button> found = new ArrayList<Button>();
		if (view instanceof Button && view.isShown()) {
			found.add((Button) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				found.addAll(buttons(((ViewGroup) view).getChildAt(i)));
			}
		}
		return found;
	}
}
