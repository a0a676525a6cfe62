/*
 * Checks that a touch on the game view reaches DCvDollars.pointerEventOccurred as a press and a
 * release. The events must be scaled from view pixels to the game's screen size and delivered on
 * the thread named "game". The test subclass records each call's thread name and arguments in a
 * queue before passing it on, and the test waits on that queue. Afterwards it sets the exit flag
 * and joins the game thread so it does not outlive the test.
 */
package com.tornedor.dollars;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import javax.microedition.J2meTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(J2meTestRunner.class)
public class TorneDorMIDletTest
{
	/** The game, noting where each pointer event arrives before it handles it. */
	public static class PointerRecordingGame extends DCvDollars
	{
		/**
		 * Bounded at 100 entries; BlockingQueue.add throws IllegalStateException instead of
		 * waiting if the queue is full.
		 */
		final BlockingQueue<Object[]>	mPointerEvents = new ArrayBlockingQueue<Object[]>(100);

		@Override
		public void pointerEventOccurred(int positionX, int positionY, int eventType)
		{
			// The thread name is read here because it shows the thread the game calls this on.
			mPointerEvents.add(new Object[] { Thread.currentThread().getName(), new int[] { positionX, positionY, eventType } });
			super.pointerEventOccurred(positionX, positionY, eventType);
		}
	}

	/** A tap on the game view reaches the game as a press and a release, in frame pixels, on the game thread. */
	@Test
	public void queuedTapIsDeliveredOnTheGameThread() throws InterruptedException
	{
		// The permission is granted before setup, so the activity starts with it.
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		PointerRecordingGame game = Robolectric.buildActivity(PointerRecordingGame.class).setup().get();
		try
		{
			View view = (View) Toolkit.getView();
			assertTrue(view.getWidth() > 0);
			long now = SystemClock.uptimeMillis();
			view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 50, 0));
			view.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, 100, 50, 0));

			// View pixels are scaled to game pixels in float and truncated: with a 960-wide view
			// and a 480-wide screen, x 100 becomes 50.
			int x = (int) (100f * Toolkit.getScreenWidth() / view.getWidth());
			int y = (int) (50f * Toolkit.getScreenHeight() / view.getHeight());
			// Each poll waits up to 10 seconds, because delivery happens on the game thread and
			// not on the dispatching one.
			Object[] press = game.mPointerEvents.poll(10, TimeUnit.SECONDS);
			Object[] release = game.mPointerEvents.poll(10, TimeUnit.SECONDS);
			assertEquals("game", press[0]);
			// Event type 0 is the press and 1 the release, in dispatch order.
			assertArrayEquals(new int[] { x, y, 0 }, (int[]) press[1]);
			assertEquals("game", release[0]);
			assertArrayEquals(new int[] { x, y, 1 }, (int[]) release[1]);
		}
		finally
		{
			// Setting the exit flag before joining gives the game thread its signal to stop; each
			// join waits at most 10 seconds.
			game.m_exitApplication = true;
			for (Thread thread : Thread.getAllStackTraces().keySet())
			{
				if (thread.getName().equals("game"))
				{
					thread.join(10000);
				}
			}
		}
	}
}
