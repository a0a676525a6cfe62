package com.tornedor.dollars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * Play on the main menu enters the city; a new city begins with the advisor's welcome.
 */
@RunWith(OwnSandboxRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayJobTest
{
	@Test
	public void playEntersTheCity()
	{
		GameHost host = GameHost.start();
		try
		{
			MenuSteps.toMainMenu(host);
			MenuSteps.play(host);
			host.shot("jobs/4-city.png");
			assertEquals(1, TutorialFlow.smState);
			MenuSteps.tap(host, MenuSteps.ADVISOR_OK);
			assertTrue("the advisor's next step did not come", host.waitUntil(() -> TutorialFlow.smState > 1, 3000));
		}
		finally
		{
			host.stop();
		}
	}
}
