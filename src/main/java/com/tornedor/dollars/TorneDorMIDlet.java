package com.tornedor.dollars;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;

import javax.microedition.lcdui.DCView;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.IDCView;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * The game's MIDlet. It shows the game view and runs the game loop on one game thread: each frame
 * delivers the queued input and application events, calls logicUpdate with the time since the
 * previous frame, and draws the frame with doDraw and doPostDraw into the view. Input from the view
 * (UI thread) is queued and handed on on the game thread. The loop ends when m_exitApplication is
 * set; the Activity then finishes.
 */
public abstract class TorneDorMIDlet extends MIDlet implements IDCView.InputListener, Runnable
{
	// Queued event kinds
	private static final int					EVENT_APP = 0;
	private static final int					EVENT_KEY = 1;
	private static final int					EVENT_POINTER = 2;
	private static final int					EVENT_TOUCH = 3;

	/** Set by the game to quit. */
	public volatile boolean						m_exitApplication;

	/** False until the first startApp has run. */
	protected boolean								m_appStarted;

	/** The frame does not count for the licence timer. */
	private static boolean						smTimerSkipped;

	private final Object							mLock = new Object();
	private final ArrayList<Object[]>		mEvents = new ArrayList<Object[]>();
	private DCView									mView;
	private Thread									mGameThread;
	private boolean								mRunning;
	private boolean								mPaused;
	private boolean								mPauseRequested;
	private boolean								mTimerReset;
	private int										mPrimaryPointerId = -1;
	private boolean								mSoftKeyTouched;

	public static TorneDorMIDlet getInstance()
	{
		return (TorneDorMIDlet) MIDlet.getMIDletInstance();
	}

	/**
	 * Shows a web page in the browser.
	 */
	public static void openBrowser(final String url)
	{
		final TorneDorMIDlet midlet = getInstance();
		midlet.runOnUiThread(new Runnable()
		{
			public void run()
			{
				midlet.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
		});
	}

	/**
	 * This frame's time does not count for the licence (demo) timer.
	 */
	public static void skipTimer()
	{
		smTimerSkipped = true;
	}

	/**
	 * The next frame's time is 0, so time spent loading is not applied as one large step.
	 */
	public void resetTimer()
	{
		mTimerReset = true;
	}

	public IMenu getNewMenuObject()
	{
		return new MenuObject();
	}

	// === LIFE CYCLE ===

	/**
	 * The first start shows the game view and starts the game thread; a later one resumes it with
	 * application event 1.
	 */
	@Override
	protected void startApp() throws MIDletStateChangeException
	{
		if (!m_appStarted)
		{
			mView = new DCView(this, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
			mView.setInputListener(this);
			Toolkit.smView = mView;
			Display.getDisplay(this).setCurrent(new Displayable(mView));

			mRunning = true;
			mGameThread = new Thread(this, "game");
			mGameThread.start();
			m_appStarted = true;
		}
		else
		{
			synchronized (mLock)
			{
				if (mPaused || mPauseRequested)
				{
					mPaused = false;
					mPauseRequested = false;
					mEvents.add(new Object[] { EVENT_APP, 1 });
					mLock.notifyAll();
				}
			}
		}
	}

	/**
	 * Hands application event 0 to the game, which saves, and waits (at most a second) until the
	 * game thread has done so and stopped.
	 */
	@Override
	protected void pauseApp()
	{
		synchronized (mLock)
		{
			if (!mRunning || mPaused)
			{
				return;
			}
			mEvents.add(new Object[] { EVENT_APP, 0 });
			mPauseRequested = true;
			mLock.notifyAll();
			long end = SystemClock.uptimeMillis() + 1000;
			while (mPauseRequested && mRunning && Thread.currentThread() != mGameThread)
			{
				long wait = end - SystemClock.uptimeMillis();
				if (wait <= 0)
				{
					break;
				}
				try
				{
					mLock.wait(wait);
				}
				catch (InterruptedException e)
				{
					break;
				}
			}
		}
	}

	/**
	 * Ends the game loop, writes what waits for the record stores, frees the sounds and finishes the
	 * Activity.
	 */
	@Override
	protected void destroyApp(boolean unconditional) throws MIDletStateChangeException
	{
		synchronized (mLock)
		{
			mRunning = false;
			mLock.notifyAll();
		}
		if (DCvDollars.mAndroidDatabaseAdapter != null)
		{
			Toolkit.forceSave();
		}
		Toolkit.releaseAllSounds();
		if (!isFinishing())
		{
			runOnUiThread(new Runnable()
			{
				public void run()
				{
					finish();
				}
			});
		}
	}

	// === GAME LOOP ===

	public void run()
	{
		long last = SystemClock.uptimeMillis();
		while (true)
		{
			synchronized (mLock)
			{
				while (mRunning && mPaused)
				{
					try
					{
						mLock.wait();
					}
					catch (InterruptedException e)
					{
						return;
					}
				}
				if (!mRunning)
				{
					return;
				}
			}

			try
			{
				if (deliverEvents())
				{
					pause();
					// Time spent paused is not game time: the first frame after resume gets 0.
					mTimerReset = true;
					continue;
				}

				long now = SystemClock.uptimeMillis();
				int time = mTimerReset ? 0 : (int) (now - last);
				mTimerReset = false;
				last = now;

				smTimerSkipped = false;
				logicUpdate(time);
				if (!smTimerSkipped && Toolkit.smLicenseManager != null)
				{
					Toolkit.smLicenseManager.updateTimer(time);
				}

				drawFrame();
			}
			catch (RuntimeException e)
			{
				// One failed frame does not end the game
				e.printStackTrace();
			}

			if (m_exitApplication)
			{
				exitApplication();
				return;
			}
		}
	}

	private void drawFrame()
	{
		Graphics graphics = mView.getFrameGraphics();
		IRenderingPlatform renderingPlatform = Toolkit.getRenderingPlatform();
		renderingPlatform.beginRenderingFrame(graphics);
		doDraw(graphics);
		doPostDraw(graphics);
		Toolkit.drawSoftKeys(graphics);
		renderingPlatform.endRenderingFrame();
		mView.flushFrame();
	}

	/**
	 * After the pause event was delivered: writes the record stores, frees the sounds and stops the
	 * loop until the next startApp.
	 */
	private void pause()
	{
		if (DCvDollars.mAndroidDatabaseAdapter != null)
		{
			Toolkit.forceSave();
		}
		if (Statics.RELEASE_ALL_SOUNDS_ON_SUSPEND)
		{
			Toolkit.releaseAllSounds();
		}
		synchronized (mLock)
		{
			if (mPauseRequested)
			{
				mPauseRequested = false;
				mPaused = true;
			}
			mLock.notifyAll();
		}
	}

	/**
	 * The game asked to quit: it saves (application event 3) and the Activity finishes, which
	 * destroys the MIDlet.
	 */
	private void exitApplication()
	{
		synchronized (mLock)
		{
			mRunning = false;
		}
		try
		{
			appEventOccurred(3);
		}
		catch (RuntimeException e)
		{
			e.printStackTrace();
		}
		runOnUiThread(new Runnable()
		{
			public void run()
			{
				finish();
			}
		});
	}

	/**
	 * Hands the queued events to the game; true if the loop is to pause after them.
	 */
	private boolean deliverEvents()
	{
		Object[][] events;
		boolean pause;
		synchronized (mLock)
		{
			events = mEvents.toArray(new Object[mEvents.size()][]);
			mEvents.clear();
			pause = mPauseRequested;
		}
		for (int i = 0; i < events.length; i++)
		{
			Object[] event = events[i];
			try
			{
				switch ((Integer) event[0])
				{
					case EVENT_APP:
						appEventOccurred((Integer) event[1]);
						break;
					case EVENT_KEY:
						keyEventOccurred((Integer) event[1], (Integer) event[2], (Integer) event[3], (char[]) event[4]);
						break;
					case EVENT_POINTER:
						pointerEvent((Integer) event[1], (Integer) event[2], (Integer) event[3]);
						break;
					case EVENT_TOUCH:
						touchEventOccurred((int[][]) event[1], (int[]) event[2]);
						break;
				}
			}
			catch (RuntimeException e)
			{
				// A failed event does not drop the events after it, nor a pause
				e.printStackTrace();
			}
		}
		return pause;
	}

	/**
	 * A press on a soft key's label is that soft key's event (key event type 3); the rest of that
	 * touch is not passed on. Other pointer events go to the game.
	 */
	private void pointerEvent(int x, int y, int type)
	{
		if (type == 0)
		{
			int softKey = Toolkit.getSoftKeyAt(x, y);
			mSoftKeyTouched = softKey != -1;
			if (mSoftKeyTouched)
			{
				keyEventOccurred(softKey, 3, 0, null);
				return;
			}
		}
		if (mSoftKeyTouched)
		{
			mSoftKeyTouched = type != 1;
			return;
		}
		pointerEventOccurred(x, y, type);
	}

	private void queue(Object[] event)
	{
		synchronized (mLock)
		{
			mEvents.add(event);
		}
	}

	/**
	 * Queues a key event (type 0 pressed, 1 released) for the game thread.
	 */
	void queueKeyEvent(int keyCode, int eventType, char[] characters)
	{
		queue(new Object[] { EVENT_KEY, keyCode, eventType, Toolkit.getToolkitGameAction(keyCode), characters });
	}

	// === INPUT FROM THE VIEW (UI thread) ===

	/**
	 * The primary pointer goes to pointerEventOccurred (0 pressed, 1 released, 2 dragged); all
	 * pointers go to touchEventOccurred as rows {x, y, type}, with the types also as the second
	 * array.
	 */
	public void touchEvent(MotionEvent event)
	{
		int action = event.getActionMasked();
		int actionIndex = event.getActionIndex();
		int count = event.getPointerCount();
		int[][] touches = new int[count][3];
		int[] types = new int[count];
		for (int i = 0; i < count; i++)
		{
			int type = 2;
			if (i == actionIndex)
			{
				if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN)
				{
					type = 0;
				}
				else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP
						|| action == MotionEvent.ACTION_CANCEL)
				{
					type = 1;
				}
			}
			touches[i][0] = (int) event.getX(i);
			touches[i][1] = (int) event.getY(i);
			touches[i][2] = type;
			types[i] = type;

			int id = event.getPointerId(i);
			if (action == MotionEvent.ACTION_DOWN)
			{
				mPrimaryPointerId = id;
			}
			if (id == mPrimaryPointerId && (i == actionIndex || action == MotionEvent.ACTION_MOVE))
			{
				queue(new Object[] { EVENT_POINTER, touches[i][0], touches[i][1], type });
				if (type == 1)
				{
					mPrimaryPointerId = -1;
				}
			}
		}
		queue(new Object[] { EVENT_TOUCH, touches, types });
		event.recycle();
	}

	/**
	 * Keys go to the game as pressed (0) and released (1); the volume keys stay with the system.
	 */
	public boolean keyEvent(KeyEvent event)
	{
		int keyCode = event.getKeyCode();
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
				|| keyCode == KeyEvent.KEYCODE_VOLUME_MUTE)
		{
			return false;
		}
		int character = event.getUnicodeChar();
		char[] characters = character > 0 ? new char[] { (char) character } : null;
		if (event.getAction() == KeyEvent.ACTION_DOWN)
		{
			queueKeyEvent(keyCode, 0, characters);
		}
		else if (event.getAction() == KeyEvent.ACTION_UP)
		{
			queueKeyEvent(keyCode, 1, characters);
		}
		return true;
	}

	// === GAME HOOKS ===

	public abstract void appEventOccurred(int appEvent);

	public abstract void controllerEventOccurred(int controllerID, int eventID, int genericKeyID, int keyCode,
			int mapping);

	public abstract void doDraw(Graphics graphics);

	public abstract void doPostDraw(Graphics graphics);

	public abstract void drawLetterBox(Graphics graphics, int opacity, int color, int textID);

	public abstract String getFormattedScore(int score, int seed, int index);

	public abstract String[][] getHighscoreTables();

	public abstract void keyEventOccurred(int keyCode, int eventType);

	public abstract void keyEventOccurred(int keyCode, int eventID, int mapping, char[] buffer);

	public abstract void logicUpdate(int time);

	public abstract void pointerEventOccurred(int positionX, int positionY, int eventType);

	public abstract void touchEventOccurred(int[][] touchData, int[] eventTypes);
}
