/*
 * Checks in the running game that the direction keys scroll the city camera: two left presses move
 * it 64 left and one down press moves it 32 down, within a pixel.
 */
package com.tornedor.dollars;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * The directional keys move the view over the city, a tile a press.
 */
@RunWith(OwnSandboxRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeypadJobTest
{
	@Test
	public void directionKeysMoveTheView()
	{
		GameHost host = GameHost.start();
		try
		{
			MenuSteps.toMainMenu(host);
			MenuSteps.playToTheCity(host);
			Camera2D camera = MenuSteps.camera();
			float x = camera.getX();
			float y = camera.getY();
			host.key(KeyEvent.KEYCODE_DPAD_LEFT);
			host.key(KeyEvent.KEYCODE_DPAD_LEFT);
			host.key(KeyEvent.KEYCODE_DPAD_DOWN);
			// Lets the camera finish moving before it is read.
			host.waitMs(300);
			assertEquals(x - 64, camera.getX(), 1);
			assertEquals(y + 32, camera.getY(), 1);
		}
		finally
		{
			host.stop();
		}
	}
}
