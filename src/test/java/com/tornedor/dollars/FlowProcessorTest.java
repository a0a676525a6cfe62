package com.tornedor.dollars;

import static org.junit.Assert.assertEquals;

import android.Manifest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import javax.microedition.J2meTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(J2meTestRunner.class)
public class FlowProcessorTest
{
	private static void updateUntilState(DCvDollars game, int state)
	{
		for (int i = 0; i < 300 && ApplicationStates.mCurrentState != state; i++)
		{
			game.logicUpdate(30);
		}
		assertEquals(state, ApplicationStates.mCurrentState);
	}

	/**
	 * The shipped flow starts the trial at its start screen (state 19); when the demo time is over
	 * (licence event), ApplicationStates reports event 0 and the flow goes to the demo end screen (20).
	 */
	@Test
	public void licenceEventTakesTheFlowToTheDemoEndScreen()
	{
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// Created but not started: the test runs the game's updates itself
		DCvDollars game = Robolectric.buildActivity(DCvDollars.class).create().get();
		// No state yet, also when an earlier test's game left one in the static field
		ApplicationStates.mCurrentState = 0;

		updateUntilState(game, 19);
		game.appEventOccurred(5);
		updateUntilState(game, 20);
	}
}
