package com.tornedor.dollars;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

/**
 * Test helper: plays the city as a player does, through GameHost (taps, holds and drags on the
 * screen in frame pixels). It starts the game through the trial's start screen and the main menu,
 * finds the city's tiles on the screen the way the player sees them (the game camera) and places
 * shop buildings by dragging their ghost and pressing its check button. It waits on the game only
 * for what shows on the screen.
 */
final class CityPlayer
{
	/** Tutorial info panel OK button, and the same place on the mission-accomplished popup. */
	static final int		OK_X = 240, OK_Y = 287;
	/** HUD buttons on the left. */
	static final int		HUD_X = 20, HUD_SHOP_Y = 20, HUD_LAND_Y = 75, HUD_ROAD_Y = 147, HUD_DEMOLISH_Y = 211;
	/** Shop: the tabs on the left and the Buy button of the first item. */
	static final int		SHOP_TAB_X = 75, SHOP_BUY_X = 255, SHOP_BUY_Y = 260;
	static final int[]		SHOP_TAB_Y = { 97, 147, 197, 247 };

	final GameHost			mHost;
	/** The device clock when the last test of a class sharing this game ended. */
	private static long		smClock;

	private CityPlayer(GameHost host)
	{
		mHost = host;
	}

	/**
	 * Starts the game, goes on from the trial's start screen (left soft key) and plays from the
	 * main menu, then waits until the city shows.
	 */
	static CityPlayer start()
	{
		CityPlayer player = new CityPlayer(GameHost.start());
		assertTrue("no trial start screen", player.mHost.waitUntil(() -> ApplicationStates.mCurrentState == 19, 20000));
		// The trial's start screen: its left soft key goes on
		for (int i = 0; i < 10 && ApplicationStates.mCurrentState == 19; i++)
		{
			player.mHost.waitMs(500);
			player.mHost.tap(20, 310);
			player.mHost.waitUntil(() -> ApplicationStates.mCurrentState == 31, 1500);
		}
		assertTrue("no main menu", ApplicationStates.mCurrentState == 31);
		// The main menu's Play, once its buttons have come in
		for (int i = 0; i < 10 && ApplicationStates.mCurrentState == 31; i++)
		{
			player.mHost.waitMs(1000);
			player.mHost.tap(266, 91);
			player.mHost.waitUntil(() -> ApplicationStates.mCurrentState == 22, 1500);
		}
		assertTrue("the game does not start", ApplicationStates.mCurrentState == 22);
		player.mHost.waitMs(2500);
		return player;
	}

	/**
	 * Tests of one class go on playing the same running game, while Robolectric sets its device
	 * clock back at the start of each test: this puts it forward again to where the last test
	 * left it, so the game's time goes on as on a device.
	 */
	static void continueClock()
	{
		long back = smClock - SystemClock.uptimeMillis();
		if (back > 0)
		{
			org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(back));
		}
	}

	static void keepClock()
	{
		smClock = SystemClock.uptimeMillis();
	}

	static User user()
	{
		return UiScript.getUser();
	}

	static IRpgEngine engine()
	{
		return user().getPlayer().getEngine();
	}

	/** Screen x of the left edge of tile column x, as the camera shows it. */
	static int screenX(int x)
	{
		return engine().getCamera().convertToScreenX(x * engine().getTileWidth());
	}

	static int screenY(int y)
	{
		return engine().getCamera().convertToScreenY(y * engine().getTileHeight());
	}

	void tap(int x, int y)
	{
		mHost.tap(x, y);
		mHost.waitMs(150);
	}

	/** Taps the centre of a tile. */
	void tapTile(int x, int y)
	{
		tap(screenX(x) + 16, screenY(y) + 16);
	}

	/** Holds a finger on the centre of a tile until the game takes it as a hold, then lifts it. */
	void holdTile(int x, int y)
	{
		float sx = screenX(x) + 16;
		float sy = screenY(y) + 16;
		long down = SystemClock.uptimeMillis();
		mHost.touch(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, sx, sy, 0));
		mHost.waitMs(750);
		mHost.touch(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, sx, sy, 0));
		mHost.waitMs(100);
	}

	/** Closes the mission-accomplished popups that show (their close button, top left). */
	void closeMissionPopup()
	{
		for (int i = 0; i < 8; i++)
		{
			int pixel = mHost.pixel(70, 70);
			int red = (pixel >> 16) & 0xFF, green = (pixel >> 8) & 0xFF, blue = pixel & 0xFF;
			if (red < 150 || green > 100 || blue > 100)
			{
				return;
			}
			tap(70, 70);
			mHost.waitMs(100);
		}
	}

	/** Presses OK on the tutorial's info panel. */
	void ok()
	{
		closeMissionPopup();
		tap(OK_X, OK_Y);
	}

	/** Takes the daily gift that shows once the tutorial is over: the first day's OK, then Collect. */
	void collectDailyGift()
	{
		mHost.waitMs(300);
		tap(60, 162);
		mHost.waitMs(300);
		tap(270, 262);
		mHost.waitMs(300);
	}

	/**
	 * After the daily gift the game offers a discount on a city expansion (under any mission
	 * popup): its left button closes the offer, its right one opens the expansion.
	 */
	void answerExpansionOffer(boolean open)
	{
		tap(open ? 255 : 200, 258);
		mHost.waitMs(200);
	}

	/** Opens the shop from the HUD, picks a tab and presses Buy on its first item. */
	void buyFromShop(int tab)
	{
		tap(HUD_X, HUD_SHOP_Y);
		mHost.waitMs(200);
		tap(SHOP_TAB_X, SHOP_TAB_Y[tab]);
		tap(SHOP_BUY_X, SHOP_BUY_Y);
		mHost.waitMs(200);
	}

	/**
	 * Drags the ghost of a building w x h tiles big, just taken from the shop, onto tile x, y and
	 * presses its check button.
	 */
	void placeGhost(int w, int h, int x, int y)
	{
		// The ghost shows in the middle of the screen, its top on y 115.
		int fromX = 264 - 16 * w + 16;
		mHost.drag(fromX, 131, screenX(x) + 16 * w, screenY(y) + 16 * h);
		mHost.waitMs(100);
		tap(screenX(x) + 16 * w + 30, screenY(y + h) + 15);
	}

	/**
	 * Plays the tutorial through as TutorialCityJobsTest does step by step (headquarters, plots,
	 * house, roads, instant build, contract, tree, rent), then takes the daily gift and closes the
	 * expansion offer (or opens the expansion it offers) and the mission popups.
	 */
	void playTutorial(boolean openExpansionOffer)
	{
		ok();
		ok();
		placeGhost(4, 2, 43, 28);
		waitMs(1700);
		ok();
		tap(HUD_X, HUD_LAND_Y);
		holdTile(48, 32);
		holdTile(48, 33);
		waitMs(1700);
		ok();
		buyFromShop(0);
		placeGhost(2, 2, 48, 32);
		waitMs(1700);
		ok();
		tap(HUD_X, HUD_ROAD_Y);
		holdTile(47, 34);
		holdTile(48, 34);
		waitMs(1700);
		ok();
		tapTile(48, 32);
		tap(420, 302);
		waitMs(1700);
		ok();
		tapTile(48, 32);
		tapTile(48, 32);
		tap(126, 264);
		waitMs(1700);
		ok();
		buyFromShop(2);
		placeGhost(1, 1, 47, 33);
		waitMs(1700);
		ok();
		tapTile(48, 32);
		waitMs(1700);
		ok();
		assertTrue("the tutorial does not end", TutorialFlow.isTutorialOver());
		collectDailyGift();
		answerExpansionOffer(openExpansionOffer);
		closeMissionPopup();
	}

	void waitMs(int ms)
	{
		mHost.waitMs(ms);
	}
}
