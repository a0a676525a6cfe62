package com.tornedor.dollars;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Test helper for the payment jobs: the player's steps from the start to the fortune shop, a tap
 * on an Android button of the native payment screen, and the device's part of another app's
 * screen started for a result (start it, hand its result back to the game).
 */
final class PaymentSteps
{
	/** Price buttons of the fortune shop (frame pixels): the 35 and 90 point packs. */
	static final int[]	PACK_35 = { 296, 150 };
	static final int[]	PACK_90 = { 449, 150 };

	private PaymentSteps()
	{
	}

	/** From the start: past the trial's start screen (its OK soft key) to the main menu. */
	static void toMainMenu(GameHost host)
	{
		PlayedCity.until(host, () -> PlayedCity.flowState(host) == 19, 20000, "the trial's start screen");
		host.waitMs(300);
		host.tap(3, 315);
		PlayedCity.until(host, () -> PlayedCity.flowState(host) == 31, 10000, "the main menu");
		host.waitMs(1500);
	}

	/** Main menu "Get fortune", then the fortune menu's button at y (its in-app button). */
	static void toFortuneShop(GameHost host, int y)
	{
		host.tap(266, 133);
		assertTrue("no fortune menu", host.waitUntil(() -> IPhoneMainMenus.mCurrentState == 4, 5000));
		host.waitMs(1500);
		host.tap(266, y);
		assertTrue("no fortune shop", host.waitUntil(() -> IPhoneMainMenus.mCurrentState == 22, 5000));
		host.waitMs(1500);
	}

	/** The shown Android button with that text in the Activity's window, or null. */
	static Button button(Activity activity, String text)
	{
		return find(activity.getWindow().getDecorView(), text);
	}

	private static Button find(View view, String text)
	{
		if (view instanceof Button && view.isShown() && text.contentEquals(((Button) view).getText()))
		{
			return (Button) view;
		}
		if (view instanceof ViewGroup)
		{
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
			{
				Button found = find(group.getChildAt(i), text);
				if (found != null)
				{
					return found;
				}
			}
		}
		return null;
	}

	/** Taps the button with that text on the game's native screen. */
	static void click(GameHost host, String text)
	{
		assertTrue("no button " + text, host.waitUntil(() -> button(host.game(), text) != null, 5000));
		button(host.game(), text).performClick();
		host.waitMs(300);
	}

	/**
	 * The device's part of a screen the game started for a result: starts the screen it asked
	 * for, lets it run until it finishes and hands its result back to the game. Returns the result
	 * code.
	 */
	static int runStartedScreen(GameHost host, Class<? extends Activity> screen)
	{
		ShadowActivity game = shadowOf(host.game());
		ShadowActivity.IntentForResult started = game.getNextStartedActivityForResult();
		assertTrue("the game started no screen", started != null);
		assertTrue("started " + started.intent, started.intent.getComponent().getClassName().equals(screen.getName()));
		ActivityController<? extends Activity> controller = GameHost.startScreen(screen, new Intent(started.intent));
		ShadowActivity shown = shadowOf(controller.get());
		assertTrue(screen.getSimpleName() + " did not finish", controller.get().isFinishing());
		game.receiveResult(started.intent, shown.getResultCode(), shown.getResultIntent());
		host.waitMs(500);
		return shown.getResultCode();
	}
}
