package com.tornedor.dollars;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * A first launch of the trial played as a player does: the tutorial to its end, the daily gift,
 * a mission's reward, the trial's end, and what the trial keeps of it all. The trial counts the
 * device clock, which Robolectric sets back between two tests, so the jobs are played in one run.
 */
@RunWith(OwnSandboxRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TutorialJobsTest
{
	@Test
	public void firstLaunchPlaysTutorialGiftMissionAndEndsWithTheTrial()
	{
		GameHost host = PlayedCity.startAndPlay();
		try
		{
			User user = UiScript.getUser();

			// The tutorial from its first step to its end; the HQ stands on its plots
			PlayedCity.playTutorial(host);
			assertTrue(TutorialFlow.isTutorialOver());
			GameObject hq = PlayedCity.gameStates(host).getUser().getPlayer().getEngine().getObjectController().find(38);
			assertEquals(43, hq.getTileX());
			assertEquals(28, hq.getTileY());
			assertTrue(user.getExperience() > 0);

			// The daily gift shows once the tutorial is over; day 1's gift pays 8000
			int cash = user.getCash();
			PlayedCity.collectDailyGift(host);
			assertFalse(GameStates.isDailyShowing());
			assertEquals(cash + 8000, user.getCash());
			assertEquals(1, GameStates.mDailyRewardCount);

			// The gift completes mission 35 (cash 10000); its popup opens the missions
			// screen, where the reward of mission 5 (the tutorial's first contract) is claimed
			PlayedCity.closeDiscountOffer(host);
			PlayedCity.until(host, () -> PlayedCity.missionPopup(host) != null, 3000, "the mission popup");
			PlayedCity.tapButton(host, PlayedCity.missionPopup(host), UiScript.EVENT_OK);
			PlayedCity.until(host, () -> PlayedCity.gameState(host) == GameStates.STATE_MISSIONS_SCREEN, 3000, "the missions screen");
			assertFalse(MissionScreen.isCollected("5"));
			cash = user.getCash();
			MissionScreen screen = UiScript.createMissionsScreen();
			UiButton claim = UiTestGame.findButton(screen, UiScript.EVENT_MISSION_REWARD, MissionScreen.getIndexbySku("5"));
			for (int i = 0; i < 5 && claim.getY() + claim.getHeight() + 20 > Toolkit.getScreenHeight(); i++)
			{
				host.drag(40, 250, 40, 250 - Math.min(150, claim.getY() + claim.getHeight() + 20 - Toolkit.getScreenHeight()));
				host.waitMs(300);
			}
			host.tap(claim.getX() + (claim.getWidth() >> 1), claim.getY() + (claim.getHeight() >> 1));
			PlayedCity.until(host, () -> MissionScreen.isCollected("5"), 2000, "the reward");
			assertEquals(cash + 100, user.getCash());
			PlayedCity.tapButton(host, screen, UiScript.EVENT_CLOSE);
			PlayedCity.until(host, () -> PlayedCity.gameState(host) == GameStates.STATE_GAME, 2000, "the city");

			// The trial's play time runs out in the city and the demo-end screen shows;
			// its Exit soft key ends the game
			PlayedCity.until(host, () -> PlayedCity.flowState(host) == 20, 60000, "the end of the trial");
			assertEquals(1, PlayedCity.field(Toolkit.smLicenseManager, "m_currentScreen"));
			host.waitMs(300);
			host.tap(Toolkit.getScreenWidth() - 3, Toolkit.getScreenHeight() - 5);
			PlayedCity.until(host, host::isFinishing, 3000, "the game to end");

			// The game saved on the way (gift, tutorial, exit), but the trial wrote no
			// record store; only its launch count
			assertNull(Toolkit.readRecord("user_data"));
			assertNull(Toolkit.readRecord("user_daily"));
			assertNull(Toolkit.readRecord("RMS_GAME_COMMON"));
			assertArrayEquals(new byte[] { 1 }, Toolkit.readRecord("pc"));
		}
		finally
		{
			host.stop();
		}
	}
}
