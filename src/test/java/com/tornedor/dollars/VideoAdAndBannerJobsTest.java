package com.tornedor.dollars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * Jobs, once the tutorial is over: the HUD's FREE button asks for a video ad, and the ad service
 * (a stand-in) has none; the house-ad banner comes up two minutes into the city and is closed.
 * One run: the game keeps its city in statics and the trial's time runs on.
 */
@RunWith(OwnSandboxRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoAdAndBannerJobsTest
{
	@Test
	public void noVideoAdIsAvailableAndTheHouseAdBannerOpensAndCloses()
	{
		GameHost host = PlayedCity.startAndPlay();
		try
		{
			PlayedCity.playTutorial(host);
			PlayedCity.collectDailyGift(host);
			PlayedCity.closeDiscountOffer(host);
			PlayedCity.closeMissionPopup(host);
			int cash = UiScript.getUser().getCash();

			// The FREE button, tapped on its word: no video ad to show
			UiTextField free = (UiTextField) PlayedCity.staticField(UiScript.class, "mFreeText");
			host.tap(free.getX(), free.getY() + (free.getFont().getHeight() >> 1));
			PlayedCity.until(host, () -> GameHost.topDialog() != null, 3000, "the game's answer");
			AlertDialog answer = (AlertDialog) GameHost.topDialog();
			assertEquals("No ads available at the moment.\nPlease try again later.\n",
					((TextView) answer.findViewById(android.R.id.message)).getText().toString());
			answer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			host.waitMs(200);
			assertNull(GameHost.topDialog());
			assertEquals(cash, UiScript.getUser().getCash());

			// The player leaves the game in the background for two minutes and comes back: the
			// banner shows; its Close button closes it
			host.pause();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
			host.resume();
			PlayedCity.until(host, () -> GameHost.topDialog() != null, 3000, "the banner");
			Dialog banner = GameHost.topDialog();
			assertTrue(banner.findViewById(R.id.accept) != null);
			banner.findViewById(R.id.close).performClick();
			host.waitMs(200);
			assertNull(GameHost.topDialog());
		}
		finally
		{
			host.stop();
		}
	}
}
