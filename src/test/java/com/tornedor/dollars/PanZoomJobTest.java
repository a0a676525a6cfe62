package com.tornedor.dollars;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * A finger moves the view over the city, two fingers zoom it out and back in.
 */
@RunWith(OwnSandboxRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PanZoomJobTest
{
	@Test
	public void dragMovesAndPinchZoomsTheView()
	{
		GameHost host = GameHost.start();
		try
		{
			MenuSteps.toMainMenu(host);
			MenuSteps.playToTheCity(host);
			Camera2D camera = MenuSteps.camera();
			float x = camera.getX();
			float y = camera.getY();
			// The view follows the finger: the camera goes the other way.
			host.drag(450, 250, 300, 200);
			host.waitMs(300);
			assertEquals(x + 150, camera.getX(), 1);
			assertEquals(y + 50, camera.getY(), 1);

			// Fingers closing zoom out, spreading zoom back in (at most to 100 %).
			host.pinch(400, 240, 200, 60);
			host.waitMs(300);
			assertEquals((1024 - 140) / 1024f, camera.getZoomX(), 0.01f);
			host.shot("jobs/12-zoomed-out.png");
			host.pinch(400, 240, 40, 250);
			host.waitMs(300);
			assertEquals(1f, camera.getZoomX(), 0.001f);
		}
		finally
		{
			host.stop();
		}
	}
}
