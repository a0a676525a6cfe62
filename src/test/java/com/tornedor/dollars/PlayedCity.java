package com.tornedor.dollars;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Test helper: plays the game from its start as a player does, on the host's screen (frame
 * pixels): past the trial's start screen, Play in the main menu, then the tutorial to its end.
 * Places on the map are those of the shipped FARM level, where the tutorial's camera shows tile
 * (43, 28) at screen (184, 50), 32 pixels a tile.
 * <p>
 * Its static side reads the game's running objects to wait for each step; an instance (from
 * {@link #start()}) plays the city waiting only on what shows on the screen: it finds the city's
 * tiles the way the player sees them (the game camera) and places shop buildings by dragging
 * their ghost and pressing its check button.
 */
final class PlayedCity
{
	/** The tutorial's info panel OK button. */
	static final int	INFO_OK_X = 240;
	static final int	INFO_OK_Y = 287;
	/** The tutorial's bungalow at tiles (48, 32)-(49, 33). */
	static final int	HOUSE_X = 376;
	static final int	HOUSE_Y = 210;
	/** The HQ at tiles (43, 28)-(46, 29). */
	static final int	HQ_X = 248;
	static final int	HQ_Y = 82;
	/** HUD buttons. */
	static final int	HUD_SHOP_X = 20;
	static final int	HUD_SHOP_Y = 18;
	static final int	HUD_X = 20, HUD_LAND_Y = 75, HUD_ROAD_Y = 147, HUD_DEMOLISH_Y = 211;
	/** The Buy button of the shop's first card, and the shop's tabs on the left. */
	static final int	SHOP_BUY_X = 255;
	static final int	SHOP_BUY_Y = 260;
	static final int	SHOP_TAB_X = 75;
	static final int[]	SHOP_TAB_Y = { 97, 147, 197, 247 };

	final GameHost		mHost;
	/** The game the last start began. */
	private static GameHost	smRunning;

	private PlayedCity(GameHost host)
	{
		mHost = host;
	}

	/**
	 * Starts the game and goes past the trial's start screen (its OK soft key) and the main
	 * menu's Play, until the city shows the tutorial's first step.
	 */
	static GameHost startAndPlay()
	{
		GameHost host = enterCity();
		until(host, () -> flowState(host) == 22 && gameState(host) == GameStates.STATE_GAME, 30000, "the city");
		return host;
	}

	/**
	 * Plays every step of the tutorial, closing the mission popups that come up on the way,
	 * until the tutorial is done.
	 */
	static void playTutorial(GameHost host)
	{
		tapUntil(host, INFO_OK_X, INFO_OK_Y, TutorialFlow.STATE_HQ_INFO);
		tapUntil(host, INFO_OK_X, INFO_OK_Y, TutorialFlow.STATE_HQ_PLACE);
		// The HQ ghost onto its marked plots, then its confirm button
		host.drag(248, 147, 248, 83);
		tapUntil(host, 270, 130, TutorialFlow.STATE_WELL_DONE);
		waitFor(host, TutorialFlow.STATE_PLOTS_INFO);
		tapUntil(host, INFO_OK_X, INFO_OK_Y, TutorialFlow.STATE_PLOTS_CLICK_HUD);
		tapUntil(host, 30, 74, TutorialFlow.STATE_PLOTS_PLACE);
		hold(host, 360, 194);
		hold(host, 360, 226);
		waitFor(host, TutorialFlow.STATE_BUY_HOUSE_INFO);
		tapUntil(host, INFO_OK_X, INFO_OK_Y, TutorialFlow.STATE_BUY_HOUSE_CLICK_HUD);
		tapUntil(host, HUD_SHOP_X, HUD_SHOP_Y, TutorialFlow.STATE_BUY_HOUSE_CLICK_SCREEN);
		tapUntil(host, SHOP_BUY_X, SHOP_BUY_Y, TutorialFlow.STATE_BUY_HOUSE_PLACE);
		host.drag(248, 147, 370, 205);
		tapUntil(host, 410, 258, TutorialFlow.STATE_WELL_DONE);
		waitFor(host, TutorialFlow.STATE_BUILD_ROAD_INFO);
		closeMissionPopup(host);
		tapUntil(host, INFO_OK_X, INFO_OK_Y, TutorialFlow.STATE_BUILD_ROAD_CLICK_HUD);
		tapUntil(host, 20, 146, TutorialFlow.STATE_BUILD_ROAD_PLACE);
		hold(host, 328, 258);
		hold(host, 360, 258);
		waitFor(host, TutorialFlow.STATE_INSTANT_BUILD_INFO);
		tapUntil(host, INFO_OK_X, INFO_OK_Y, TutorialFlow.STATE_INSTANT_BUILD_CLICK_MAP);
		tapUntil(host, HOUSE_X, HOUSE_Y, TutorialFlow.STATE_INSTANT_BUILD_CLICK_BOX);
		tapUntil(host, 420, 302, TutorialFlow.STATE_WELL_DONE);
		waitFor(host, TutorialFlow.STATE_SIGN_CONTRACT_INFO);
		tapUntil(host, INFO_OK_X, INFO_OK_Y, TutorialFlow.STATE_SIGN_CONTRACT_CLICK_MAP);
		host.tap(HOUSE_X, HOUSE_Y);
		until(host, () -> ToolBox.getSelectedTool() == ToolBox.TOOL_SELECT_CONTRACT, 2000, "the contract screen");
		tapUntil(host, 126, 264, TutorialFlow.STATE_WELL_DONE);
		waitFor(host, TutorialFlow.STATE_BUY_DECO_INFO);
		closeMissionPopup(host);
		tapUntil(host, INFO_OK_X, INFO_OK_Y, TutorialFlow.STATE_BUY_DECO_CLICK_HUD);
		tapUntil(host, HUD_SHOP_X, HUD_SHOP_Y, TutorialFlow.STATE_BUY_DECO_CLICK_SCREEN_BUTTON);
		tapUntil(host, SHOP_TAB_X, SHOP_TAB_Y[2], TutorialFlow.STATE_BUY_DECO_CLICK_BUY);
		tapUntil(host, SHOP_BUY_X, SHOP_BUY_Y, TutorialFlow.STATE_BUY_DECO_PLACE);
		host.drag(264, 131, 328, 226);
		tapUntil(host, 363, 258, TutorialFlow.STATE_WELL_DONE);
		waitFor(host, TutorialFlow.STATE_COLLECT_RENT_INFO);
		closeMissionPopup(host);
		tapUntil(host, INFO_OK_X, INFO_OK_Y, TutorialFlow.STATE_COLLECT_RENT_CLICK_MAP);
		tapUntil(host, HOUSE_X, HOUSE_Y, TutorialFlow.STATE_WELL_DONE);
		waitFor(host, TutorialFlow.STATE_OUTRO_INFO);
		closeMissionPopup(host);
		tapUntil(host, INFO_OK_X, INFO_OK_Y, TutorialFlow.STATE_DONE);
	}

	/**
	 * Picks the day's gift in the daily gift popup and collects it.
	 */
	static void collectDailyGift(GameHost host)
	{
		until(host, GameStates::isDailyShowing, 5000, "the daily gift");
		host.waitMs(200);
		host.tap(60, 162);
		host.waitMs(1300);
		for (int i = 0; i < 10 && GameStates.isDailyShowing(); i++)
		{
			host.tap(270, 262);
			host.waitMs(100);
		}
	}

	/** Closes the discount offer that comes up once after the tutorial. */
	static void closeDiscountOffer(GameHost host)
	{
		until(host, GameStates::isDiscountExpansionShowing, 5000, "the discount offer");
		tapButton(host, GameStates.mDiscountExpansionPricePopup, UiScript.EVENT_CLOSE);
		until(host, () -> !GameStates.isDiscountExpansionShowing(), 3000, "the discount offer to close");
	}

	/** Closes the mission-accomplished popup with its close button if one shows. */
	static void closeMissionPopup(GameHost host)
	{
		if (host.waitUntil(() -> missionPopup(host) != null, 1000))
		{
			host.tap(82, 70);
			until(host, () -> missionPopup(host) == null, 3000, "the mission popup to close");
		}
	}

	/** The mission-accomplished popup while it shows, else null. */
	static Popup missionPopup(GameHost host)
	{
		Popup popup = (Popup) field(gameStates(host), "mMissionAccomplishedPopup");
		return popup != null && popup.isVisible() ? popup : null;
	}

	/** A finger held on the map until the game takes it as a hold, then lifted. */
	static void hold(GameHost host, int x, int y)
	{
		host.hold(x, y, 700);
	}

	/** Taps the centre of the visible button that reports the event inside a shown component. */
	static void tapButton(GameHost host, UiComponent component, int event)
	{
		UiButton button = findButton(component, event);
		assertTrue("no button for event " + event, button != null);
		host.tap(button.getX() + (button.getWidth() >> 1), button.getY() + (button.getHeight() >> 1));
	}

	static UiButton findButton(UiComponent component, int event)
	{
		if (component == null || !component.isVisible())
		{
			return null;
		}
		if (component instanceof UiButton)
		{
			return ((UiButton) component).getEvent() == event ? (UiButton) component : null;
		}
		if (component instanceof UiTabCollection)
		{
			for (String parts : new String[] { "mTabButtons", "mTabContents" })
			{
				for (Object part : (Object[]) field(component, parts))
				{
					UiButton found = findButton((UiComponent) part, event);
					if (found != null)
					{
						return found;
					}
				}
			}
		}
		if (component instanceof UiContainer && ((UiContainer) component).getContent() != null)
		{
			return findButton(((UiContainer) component).getContent(), event);
		}
		if (component instanceof UiCollection)
		{
			UiCollection collection = (UiCollection) component;
			for (int i = 0; i < collection.getComponentCount(); i++)
			{
				UiButton found = findButton(collection.getComponentAt(i), event);
				if (found != null)
				{
					return found;
				}
			}
		}
		return null;
	}

	/** Taps until the tutorial reaches the step (a tap may come before the game takes taps). */
	private static void tapUntil(GameHost host, int x, int y, int tutorialState)
	{
		for (int i = 0; i < 5 && TutorialFlow.getState() != tutorialState; i++)
		{
			host.tap(x, y);
			host.waitUntil(() -> TutorialFlow.getState() == tutorialState, 300);
		}
		assertTrue("tutorial step " + tutorialState + " not reached, at " + TutorialFlow.getState(),
				TutorialFlow.getState() == tutorialState);
	}

	private static void waitFor(GameHost host, int tutorialState)
	{
		until(host, () -> TutorialFlow.getState() == tutorialState, 3000, "tutorial step " + tutorialState);
	}

	static void until(GameHost host, BooleanSupplier condition, int timeoutMs, String what)
	{
		assertTrue("waited in vain for " + what, host.waitUntil(condition, timeoutMs));
	}

	// === What the game shows, read from its running objects ===

	/** The flow state DCvDollars runs (19 trial start, 20 trial end, 31 main menu, 22 game). */
	static int flowState(GameHost host)
	{
		Object flow = field(host.game(), "mCurrentFlowProcessor");
		return flow == null || (Integer) field(flow, "mLoadingState") != -1 ? -1 : (Integer) field(flow, "mState");
	}

	static GameStates gameStates(GameHost host)
	{
		Object flow = field(host.game(), "mCurrentFlowProcessor");
		return flow == null ? null : (GameStates) field(field(flow, "mHandler"), "mGameStates");
	}

	/** The state GameStates runs (GameStates.STATE_*), -1 before it exists. */
	static int gameState(GameHost host)
	{
		GameStates game = gameStates(host);
		return game == null ? -1 : (Integer) field(game, "mState");
	}

	static Object field(Object object, String name)
	{
		return field(object.getClass(), object, name);
	}

	static Object staticField(Class<?> type, String name)
	{
		return field(type, null, name);
	}

	private static Object field(Class<?> start, Object object, String name)
	{
		for (Class<?> type = start; type != null; type = type.getSuperclass())
		{
			try
			{
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(object);
			}
			catch (NoSuchFieldException e)
			{
				// look in the superclass
			}
			catch (IllegalAccessException e)
			{
				throw new IllegalStateException(e);
			}
		}
		throw new IllegalArgumentException(name);
	}

	// === Playing the city by what shows on the screen ===

	/**
	 * Starts the game, goes on from the trial's start screen (left soft key) and plays from the
	 * main menu, then waits until the city shows.
	 */
	static PlayedCity start()
	{
		PlayedCity player = new PlayedCity(enterCity());
		player.mHost.waitMs(2500);
		return player;
	}

	/** Starts the game and taps on (again while the screen has not taken it) until the city's state. */
	private static GameHost enterCity()
	{
		GameHost host = GameHost.start();
		smRunning = host;
		assertTrue("no trial start screen", host.waitUntil(() -> ApplicationStates.mCurrentState == 19, 20000));
		// The trial's start screen: its left soft key goes on
		for (int i = 0; i < 10 && ApplicationStates.mCurrentState == 19; i++)
		{
			host.waitMs(500);
			host.tap(20, 310);
			host.waitUntil(() -> ApplicationStates.mCurrentState == 31, 1500);
		}
		assertTrue("no main menu", ApplicationStates.mCurrentState == 31);
		// The main menu's Play, once its buttons have come in
		for (int i = 0; i < 10 && ApplicationStates.mCurrentState == 31; i++)
		{
			host.waitMs(1000);
			MenuSteps.tap(host, MenuSteps.PLAY);
			host.waitUntil(() -> ApplicationStates.mCurrentState == 22, 1500);
		}
		assertTrue("the game does not start", ApplicationStates.mCurrentState == 22);
		return host;
	}

	/** Ends the game the last start began (a class's tests playing on one game end it at last). */
	static void stopRunning()
	{
		if (smRunning != null)
		{
			smRunning.stop();
		}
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
		tap(INFO_OK_X, INFO_OK_Y);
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
		tap(HUD_SHOP_X, HUD_SHOP_Y);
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
