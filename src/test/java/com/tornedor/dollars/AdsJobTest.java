package com.tornedor.dollars;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.lcdui.Display;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job: the game asks for its banners (menu banner, loading banner) and its interstitial (after
 * the city has loaded); the ad services stand in and have none, so no ad shows.
 */
@RunWith(OwnSandboxRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdsJobTest
{
	/** The ads the game asks for, noted before its own ad handlers act on them. */
	static final List<String>	smAsked = new CopyOnWriteArrayList<String>();

	private static void noteAskedAds()
	{
		DCvDollars.adMarvelActivity = new DCvDollars.AMillAdMarvelActivity()
		{
			@Override
			public void enableAdMarvelAd()
			{
				smAsked.add("menu banner");
				super.enableAdMarvelAd();
			}

			@Override
			public void enableInterstitalAd(String siteId)
			{
				smAsked.add("interstitial " + siteId);
				super.enableInterstitalAd(siteId);
			}
		};
		DCvDollars.adInterface = new DCvDollars.AdInterface()
		{
			@Override
			public void enableInerActiveAd()
			{
				smAsked.add("loading banner");
				super.enableInerActiveAd();
			}
		};
	}

	@Test
	public void adsAreAskedForAndNoneShows()
	{
		noteAskedAds();
		GameHost host = GameHost.start();
		try
		{
			PaymentSteps.toMainMenu(host);
			assertTrue(smAsked.contains("menu banner"));
			MenuSteps.tap(host, MenuSteps.PLAY);
			assertTrue("no interstitial asked for",
					host.waitUntil(() -> smAsked.contains("interstitial YOUR_INTERSTITIAL_ZONE_ID"), 30000));
			host.waitMs(3000);
			assertTrue(smAsked.contains("loading banner"));

			ViewGroup layout = (ViewGroup) Display.mainLayout;
			for (int i = 0; i < layout.getChildCount(); i++)
			{
				String shown = layout.getChildAt(i).getClass().getName();
				assertTrue(shown, !shown.startsWith("com.admarvel") && !shown.startsWith("com.innerActive"));
			}
			assertNull(GameHost.topDialog());
			assertNull(shadowOf(host.game()).getNextStartedActivity());
		}
		finally
		{
			host.stop();
		}
	}
}
