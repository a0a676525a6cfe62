package com.tornedor.dollars;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 5: the HUD's menu button pauses the game with the pause popup over it; back on the popup
 * continues the game.
 */
@RunWith(OwnSandboxRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PauseJobTest
{
	@Test
	public void menuButtonPausesAndBackContinues()
	{
		GameHost host = GameHost.start();
		try
		{
			MenuSteps.toMainMenu(host);
			MenuSteps.playToTheCity(host);
			Bitmap city = host.screen();
			MenuSteps.open(host, MenuSteps.HUD_MENU, 7);
			host.shot("jobs/5-pause.png");
			assertFalse(host.screen().sameAs(city));

			MenuSteps.tap(host, MenuSteps.BACK);
			assertTrue("the game did not continue", host.waitUntil(() -> IPhoneMainMenus.mCurrentState == -1, 3000));
			host.waitMs(1000);
			host.shot("jobs/5-continued.png");
			// The game takes the fingers again: the advisor's step starts over and its OK is taken.
			int step = TutorialFlow.smState;
			MenuSteps.tap(host, MenuSteps.ADVISOR_OK);
			assertTrue(host.waitUntil(() -> TutorialFlow.smState != step, 3000));
		}
		finally
		{
			host.stop();
		}
	}
}
