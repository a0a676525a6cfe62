/*
 * Starts the game and brings it to the main menu before each test, and stops it after. The tests
 * drive the settings, instructions and about screens and the exit through taps on frame pixels.
 * The screens are told apart by their IPhoneMainMenus state numbers: 5 for settings, 8 for
 * instructions, 9 for about, and 0 for the main menu that CLOSE returns to.
 */
package com.tornedor.dollars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the main menu, the music switch in the settings, the instructions,
 * the about page and leaving the application with the back button.
 */
@RunWith(OwnSandboxRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainMenuJobsTest
{
	private GameHost	mHost;

	@Before
	public void startToMainMenu()
	{
		mHost = GameHost.start();
		MenuSteps.toMainMenu(mHost);
	}

	@After
	public void stop()
	{
		mHost.stop();
	}

	@Test
	public void musicSwitchTurnsTheMusicOffAndOn()
	{
		MenuSteps.open(mHost, MenuSteps.SETTINGS, 5);
		// Music starts at volume 3. The switch drops it to 0, and a second tap brings back 3.
		assertEquals(3, Toolkit.getMusicVolume());
		Bitmap on = mHost.screen();

		MenuSteps.tap(mHost, MenuSteps.MUSIC);
		assertTrue("music still on", mHost.waitUntil(() -> Toolkit.getMusicVolume() == 0, 2000));
		mHost.waitMs(300);
		mHost.shot("jobs/7-music-off.png");
		assertFalse("the switch does not show it", mHost.screen().sameAs(on));

		MenuSteps.tap(mHost, MenuSteps.MUSIC);
		assertTrue("music still off", mHost.waitUntil(() -> Toolkit.getMusicVolume() == 3, 2000));
	}

	@Test
	public void instructionsShowAndClose()
	{
		MenuSteps.open(mHost, MenuSteps.INSTRUCTIONS, 8);
		mHost.shot("jobs/9-instructions.png");
		Bitmap top = mHost.screen();
		// The help text scrolls.
		mHost.drag(250, 260, 250, 100);
		mHost.waitStill(300, 3000);
		assertFalse("the text did not scroll", mHost.screen().sameAs(top));

		MenuSteps.open(mHost, MenuSteps.CLOSE, 0);
	}

	@Test
	public void aboutShowsAndCloses()
	{
		MenuSteps.open(mHost, MenuSteps.ABOUT, 9);
		mHost.shot("jobs/10-about.png");
		MenuSteps.open(mHost, MenuSteps.CLOSE, 0);
	}

	@Test
	public void backOnTheMainMenuExits()
	{
		MenuSteps.tap(mHost, MenuSteps.BACK);
		// Back on the main menu finishes the activity and sets the game's exit flag.
		assertTrue("the application did not close", mHost.waitUntil(() -> mHost.isFinishing(), 5000));
		assertTrue(mHost.game().m_exitApplication);
	}
}
