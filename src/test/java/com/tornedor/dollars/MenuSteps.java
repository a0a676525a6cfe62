package com.tornedor.dollars;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

/**
 * Test helper: where the player taps on the start, trial and menu screens (frame pixels, as the
 * screens lay them out), and the steps from the start to the main menu and into the city.
 */
final class MenuSteps
{
	/** The OK soft key, bottom left (the free trial's screen). */
	static final int[]	SOFT_KEY_OK = { 10, 310 };
	/** Main menu items. */
	static final int[]	PLAY = { 266, 91 };
	static final int[]	SETTINGS = { 266, 175 };
	static final int[]	INSTRUCTIONS = { 266, 217 };
	static final int[]	ABOUT = { 266, 259 };
	/** The menus' back button, bottom right, beside the check-in button laid over it. */
	static final int[]	BACK = { 522, 295 };
	/** The close button of the instructions and about pages, top left. */
	static final int[]	CLOSE = { 27, 20 };
	/** The music switch on the settings page. */
	static final int[]	MUSIC = { 266, 86 };
	/** OK on the advisor's popups, and the HUD's menu button (bottom right) in the city. */
	static final int[]	ADVISOR_OK = { 240, 287 };
	static final int[]	HUD_MENU = { 520, 312 };

	private MenuSteps()
	{
	}

	static void tap(GameHost host, int[] at)
	{
		host.tap(at[0], at[1]);
	}

	/** From the start: the free trial's screen, its OK, then the main menu once it has come in. */
	static void toMainMenu(GameHost host)
	{
		assertTrue("no trial screen", host.waitUntil(() -> Toolkit.getSoftKeyAt(SOFT_KEY_OK[0], SOFT_KEY_OK[1]) != -1, 20000));
		host.waitStill(500, 10000);
		tap(host, SOFT_KEY_OK);
		// The city and the menus load, then the main menu comes in: its Play button is drawn.
		assertTrue("no main menu", host.waitUntil(() -> IPhoneMainMenus.mCurrentState == 0
				&& host.pixel(215, PLAY[1] - 10) != host.pixel(100, 40), 30000));
		host.waitStill(500, 5000);
	}

	/** Taps a menu item and waits until its screen has come in. */
	static void open(GameHost host, int[] item, int state)
	{
		tap(host, item);
		assertTrue("screen " + state + " not shown", host.waitUntil(() -> IPhoneMainMenus.mCurrentState == state, 5000));
		host.waitStill(500, 5000);
	}

	/** From the main menu: Play, then the city with the advisor's first popup. */
	static void play(GameHost host)
	{
		Bitmap menu = host.screen();
		tap(host, PLAY);
		assertTrue("the city did not come in", host.waitUntil(() -> !host.screen().sameAs(menu), 5000));
		// The city's entry animation
		host.waitMs(1500);
	}

	/** From the main menu past the advisor's first two popups, to the city's view. */
	static void playToTheCity(GameHost host)
	{
		play(host);
		tap(host, ADVISOR_OK);
		assertTrue(host.waitUntil(() -> TutorialFlow.smState == TutorialFlow.STATE_HQ_INFO, 3000));
		tap(host, ADVISOR_OK);
		assertTrue(host.waitUntil(() -> TutorialFlow.smState == TutorialFlow.STATE_HQ_PLACE, 3000));
		host.waitMs(500);
	}

	/** The city's camera. */
	static Camera2D camera()
	{
		return UiScript.getUser().getPlayer().getEngine().getCamera();
	}
}
