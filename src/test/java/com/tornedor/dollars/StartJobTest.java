package com.tornedor.dollars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (loading, the logo and the intro, each skipped by a tap, the free
 * trial's start screen the shipped descriptor puts in front, loading the city behind the menus)
 * up to the main menu and its items.
 */
@RunWith(OwnSandboxRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartJobTest
{
	@Test
	public void startLoadsThroughTheTrialScreenToTheMainMenu()
	{
		GameHost host = GameHost.start();
		try
		{
			// The logo on white, then the intro over the whole screen; a tap skips each at once.
			assertTrue("no logo", host.waitUntil(() -> ApplicationStates.mCurrentState == 15, 20000));
			host.waitMs(100);
			host.shot("jobs/1-logo.png");
			assertEquals(0xFFFFFFFF, host.pixel(10, 10));
			int logo = host.pixel(266, 160);
			assertNotEquals(0xFFFFFFFF, logo);
			host.tap(266, 160);
			assertTrue("the tap does not skip the logo", host.waitUntil(() -> ApplicationStates.mCurrentState == 33, 500));
			host.waitMs(100);
			host.shot("jobs/1-intro.png");
			assertNotEquals(logo, host.pixel(266, 160));
			assertNotEquals(0xFFFFFFFF, host.pixel(10, 10));
			host.tap(266, 160);
			assertTrue("the tap does not skip the intro", host.waitUntil(() -> ApplicationStates.mCurrentState == 19, 500));

			// The trial's start screen waits for its OK soft key; the game is a demo.
			assertTrue("no trial screen", host.waitUntil(() -> Toolkit.getSoftKeyAt(10, 310) != -1, 20000));
			assertEquals(4, Toolkit.smLicenseManager.getLicenseMode());
			host.shot("jobs/1-trial.png");

			MenuSteps.toMainMenu(host);
			host.shot("jobs/1-main-menu.png");
			// The city loaded behind the menus, and the menu's items are drawn over its background.
			assertTrue(UiScript.getUser().getPlayer() != null);
			int background = host.pixel(100, 40);
			for (int[] item : new int[][] { MenuSteps.PLAY, MenuSteps.SETTINGS, MenuSteps.INSTRUCTIONS, MenuSteps.ABOUT })
			{
				assertNotEquals("no menu item at y " + item[1], background, host.pixel(215, item[1] - 10));
			}
			assertFalse(host.isFinishing());
		}
		finally
		{
			host.stop();
		}
	}
}
