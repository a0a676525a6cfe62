package com.tornedor.dollars;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(OwnSandboxRunner.class)
public class MissionScreenTest
{
	/** Signing a first contract completes mission 5; its reward is claimed on the screen, once. */
	@Test
	public void missionCompletedByItsActionAndRewardClaimedOnce()
	{
		TestCity.startHost();
		GameStates game = TestCity.start();
		User user = game.getUser();
		GameObject house = TestCity.buildAndFinish(game, 0, 32);
		assertFalse(MissionScreen.isCollected("5"));

		TestCity.signContract(game, house, 1);

		MissionObject mission = MissionScreen.getMissionAccomplishedObject();
		for (int i = 0; i < 50 && !mission.getSku().equals("5"); i++)
		{
			MissionScreen.setMissionPopUpVisited(mission.getSku());
			mission = MissionScreen.getMissionAccomplishedObject();
		}
		assertEquals("5", mission.getSku());
		MissionScreen screen = UiScript.createMissionsScreen();
		screen.updateMissionCards();
		int index = MissionScreen.getIndexbySku("5");
		int paid = user.getCash() + mission.getReward();
		UiButton claim = UiTestGame.findButton(screen, UiScript.EVENT_MISSION_REWARD, index);
		scrollIntoView(screen, claim);
		UiTestGame.tap(screen, claim);
		screen.logicUpdate(20);

		assertTrue(MissionScreen.isCollected("5"));
		assertEquals(paid, user.getCash());
		assertNull(UiTestGame.findButton(screen, UiScript.EVENT_MISSION_REWARD, index));
		screen.logicUpdate(20);
		assertEquals(paid, user.getCash());
	}

	/** A finger put down on a claim button, dragged off it and lifted outside claims nothing. */
	@Test
	public void claimPressDraggedOffAndReleasedOutsideClaimsNothing()
	{
		UiTestGame.startUi();
		while (MissionScreen.improve(30))
		{
		}
		MissionScreen screen = UiScript.createMissionsScreen();
		screen.updateMissionCards();
		UiButton claim = UiTestGame.findButton(screen, UiScript.EVENT_MISSION_REWARD, MissionScreen.getIndexbySku("30"));
		scrollIntoView(screen, claim);
		int y = claim.getY() + (claim.getHeight() >> 1);
		// A slow drag: the game ends it as 1202, not as a swipe.
		screen.gestureOccurred(UiTestGame.gesture(GestureEvent.INITIAL_PRESS, claim.getX() + (claim.getWidth() >> 1), y));
		screen.gestureOccurred(UiTestGame.gesture(GestureEvent.DRAG_PRE, 40, y));
		screen.gestureOccurred(UiTestGame.gesture(GestureEvent.DRAGGING, 40, y));
		screen.gestureOccurred(UiTestGame.gesture(GestureEvent.DRAG_ENDED, 40, y));

		assertEquals(-1, screen.logicUpdate(20).getId());
		assertFalse(MissionScreen.isCollected("30"));
	}

	/** A done mission refuses more progress, so the next tier takes it. */
	@Test
	public void completedMissionPassesProgressToTheNextTier()
	{
		UiTestGame.startUi();
		while (MissionScreen.improve(30))
		{
		}
		assertFalse(MissionScreen.improve(30));
		assertTrue(MissionScreen.improve(31));
	}

	/** Progress saved with the game comes back when the game is loaded. */
	@Test
	public void progressSurvivesSaveAndLoad() throws Exception
	{
		UiTestGame.startUi();
		MissionScreen.improve(31);
		TorneDorByteArray out = TorneDorByteArray.createByteArrayForWriting();
		MissionScreen.saveRecordStore(out);
		byte[] saved = out.getBytes();
		MissionScreen.setAmountAchieved(31, 0);
		TorneDorByteArray reset = TorneDorByteArray.createByteArrayForWriting();
		MissionScreen.saveRecordStore(reset);
		assertFalse(java.util.Arrays.equals(saved, reset.getBytes()));

		MissionScreen.loadRecordStore(TorneDorByteArray.createByteArrayForReading(saved, 0, saved.length));

		TorneDorByteArray again = TorneDorByteArray.createByteArrayForWriting();
		MissionScreen.saveRecordStore(again);
		assertArrayEquals(saved, again.getBytes());
	}

	/**
	 * Drags the mission list up until the button is on the screen, with the finger beside the
	 * cards' buttons.
	 */
	private static void scrollIntoView(MissionScreen screen, UiButton button)
	{
		int x = 40;
		int y = Toolkit.getScreenHeight() >> 1;
		int dy = Math.max(0, button.getY() + button.getHeight() + 20 - Toolkit.getScreenHeight());
		screen.logicUpdate(20);
		screen.gestureOccurred(UiTestGame.gesture(GestureEvent.INITIAL_PRESS, x, y));
		screen.gestureOccurred(UiTestGame.gesture(GestureEvent.DRAGGING, x, y - dy));
		screen.gestureOccurred(UiTestGame.gesture(GestureEvent.DRAGGING, x, y - dy));
		screen.gestureOccurred(UiTestGame.gesture(GestureEvent.DRAG_ENDED, x, y - dy));
		screen.logicUpdate(20);
	}
}
