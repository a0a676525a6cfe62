package com.tornedor.dollars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * The HUD's menu button leaves the game for the main menu, the city running behind it;
 * Play there goes back to the same city, where placing the headquarters starts over from the
 * advisor's intro.
 */
@RunWith(OwnSandboxRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PauseJobTest
{
	/** The HUD's menu button, until the main menu stands still. */
	private static void pause(GameHost host)
	{
		MenuSteps.tap(host, MenuSteps.HUD_MENU);
		assertTrue("no main menu", host.waitUntil(() -> ApplicationStates.mCurrentState == 31
				&& IPhoneMainMenus.mCurrentState == 0, 5000));
		host.waitStill(500, 5000);
	}

	@Test
	public void menuButtonShowsTheMainMenuAndPlayGoesBack()
	{
		GameHost host = GameHost.start();
		try
		{
			MenuSteps.toMainMenu(host);
			MenuSteps.playToTheCity(host);
			IRpgEngine city = PlayedCity.engine();

			pause(host);
			host.shot("jobs/5-main-menu.png");

			MenuSteps.play(host);
			assertEquals(22, ApplicationStates.mCurrentState);
			assertSame(city, PlayedCity.engine());
			assertEquals(TutorialFlow.STATE_INTRO, TutorialFlow.smState);
			host.shot("jobs/5-back-in-the-city.png");
		}
		finally
		{
			host.stop();
		}
	}

	/**
	 * A pause while the headquarters is being placed: back in the city, the advisor's intro and
	 * its HQ text are confirmed again, and the headquarters is still there to place.
	 */
	@Test
	public void headquartersIsPlacedAfterAPauseDuringItsPlacement()
	{
		GameHost host = GameHost.start();
		try
		{
			MenuSteps.toMainMenu(host);
			MenuSteps.playToTheCity(host);
			pause(host);
			MenuSteps.playToTheCity(host);

			assertNotNull(TutorialFlow.getHQBuilding());
			// The HQ ghost onto its marked plots, then its confirm button
			host.drag(248, 147, 248, 83);
			MenuSteps.tap(host, new int[] { 270, 130 });
			assertTrue("the HQ is not placed", host.waitUntil(() -> TutorialFlow.smState == TutorialFlow.STATE_WELL_DONE, 3000));
		}
		finally
		{
			host.stop();
		}
	}
}
