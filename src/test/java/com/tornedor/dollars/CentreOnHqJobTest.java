package com.tornedor.dollars;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * Once the tutorial is over, the HUD's experience-bar button brings the view back to the
 * HQ after the player has moved it away.
 */
@RunWith(OwnSandboxRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CentreOnHqJobTest
{
	@Test
	public void experienceBarButtonCentresTheViewOnTheHq()
	{
		GameHost host = PlayedCity.startAndPlay();
		try
		{
			PlayedCity.playTutorial(host);
			PlayedCity.collectDailyGift(host);
			PlayedCity.closeDiscountOffer(host);
			PlayedCity.closeMissionPopup(host);

			GameObject hq = PlayedCity.gameStates(host).getUser().getPlayer().getEngine().getObjectController().find(38);
			Camera2D camera = MenuSteps.camera();
			host.drag(450, 250, 100, 100);
			host.drag(450, 250, 100, 100);
			host.waitMs(500);
			assertTrue("the HQ is still in view", distanceFromCentre(camera, hq) > 200);

			PlayedCity.tapButton(host, (UiComponent) PlayedCity.field(PlayedCity.gameStates(host), "mUiHud"), -1010);
			host.waitMs(1000);
			host.shot("jobs/14-centred-on-hq.png");
			assertTrue("the HQ is not in the middle of the view", distanceFromCentre(camera, hq) < 64);
		}
		finally
		{
			host.stop();
		}
	}

	/** How far the HQ's middle is drawn from the middle of the screen, in pixels. */
	private static int distanceFromCentre(Camera2D camera, GameObject hq)
	{
		int x = camera.convertToScreenX(hq.getX() + hq.getWidth() * 16) - (Toolkit.getScreenWidth() >> 1);
		int y = camera.convertToScreenY(hq.getY() + hq.getHeight() * 16) - (Toolkit.getScreenHeight() >> 1);
		return (int) Math.sqrt(x * x + y * y);
	}
}
