package com.tornedor.dollars;

import android.os.SystemClock;

import java.time.Duration;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Base of the job test classes whose tests, in name order, go on playing the one game that the
 * first of them starts (PlayedCity); the game ends after the last.
 */
abstract class OneRunningGame
{
	/** The device clock when the last test ended. */
	private static long	smClock;

	/**
	 * Robolectric sets the device clock back at the start of each test: this puts it forward again
	 * to where the last test left it, so the game's time goes on as on a device.
	 */
	@Before
	public void continueClock()
	{
		long back = smClock - SystemClock.uptimeMillis();
		if (back > 0)
		{
			ShadowSystemClock.advanceBy(Duration.ofMillis(back));
		}
	}

	@After
	public void keepClock()
	{
		smClock = SystemClock.uptimeMillis();
	}

	@AfterClass
	public static void stop()
	{
		PlayedCity.stopRunning();
	}
}
