package com.tornedor.dollars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import javax.microedition.J2meTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(J2meTestRunner.class)
public class FreeTrialTest
{
	private static final int	SOFTKEY_CONTINUE = 1;
	private static final int	SOFTKEY_MODIFIER = 3;

	/** What the game's first start-up step sets up for the trial: record stores and fonts. */
	@Before
	public void startApplication()
	{
		Robolectric.buildActivity(DCvDollars.class).create();
		DCvDollars.mAndroidDatabaseAdapter = new AndroidDatabaseAdapter(RuntimeEnvironment.getApplication()).open();
		Fonts.init();
	}

	/** A new launch: writing is on again until the trial's state 2 turns it off. */
	private static FreeTrial launch()
	{
		Toolkit.enableWritingToRecordStore(true);
		FreeTrial trial = new FreeTrial();
		assertTrue(trial.setState(2));
		return trial;
	}

	/** Whether the shown trial screen lets the player go on into the game. */
	private static boolean continues(FreeTrial trial)
	{
		trial.logicUpdate(0);
		trial.keyEventOccurred(SOFTKEY_CONTINUE, SOFTKEY_MODIFIER);
		return trial.logicUpdate(0) == 4;
	}

	/** Every launch is counted; the launch past the shipped limit of 5 no longer goes on. */
	@Test
	public void launchesAreCountedAndTheDemoEndsPastTheLimit()
	{
		for (int launch = 1; launch <= Statics.DEMO_PLAY_COUNT_LIMIT; launch++)
		{
			FreeTrial trial = launch();
			assertEquals(launch, Toolkit.readRecord("pc")[0]);
			assertEquals(4, trial.getLicenseMode());
			assertTrue(continues(trial));
		}
		FreeTrial last = launch();
		assertEquals(Statics.DEMO_PLAY_COUNT_LIMIT + 1, Toolkit.readRecord("pc")[0]);
		assertEquals(false, continues(last));
	}

	/** The demo time ends the demo on the first update past the limit of 60 s. */
	@Test
	public void demoEndsPastItsTimeLimit()
	{
		FreeTrial trial = launch();
		assertTrue(continues(trial));

		trial.updateTimer(Statics.DEMO_TIME_LIMIT * 1000);
		assertTrue(continues(trial));
		trial.updateTimer(1);
		assertEquals(false, continues(trial));
	}
}
