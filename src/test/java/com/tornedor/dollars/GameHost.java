package com.tornedor.dollars;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.VideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import com.android.vending.billing.MarketBillingService;

/**
 * The host's part of running the game under Robolectric, as a device runs it: it starts the
 * Activity DCvDollars (READ_PHONE_STATE granted, a 533x320 landscape screen so that one screen
 * pixel is one frame pixel), keeps the device clock running in step with real time while the
 * game thread plays, hands input to the game view as the device does (touches as MotionEvents,
 * keys as KeyEvents through the Activity), runs the main looper (Handlers, dialogs), plays the
 * other screens' videos and saves the screen as PNG. It holds no game logic. Use it from a test
 * class run with {@code @RunWith(OwnSandboxRunner.class)} and
 * {@code @GraphicsMode(GraphicsMode.Mode.NATIVE)}.
 */
public final class GameHost
{
	/** The screen: landscape, as large as the game's frame, one pixel per dp. */
	public static final String	SCREEN = "w533dp-h320dp-land-mdpi";

	/**
	 * The length the media player gives each of the game's sounds: long, so that the looped music
	 * does not come round in a run (at each turn Robolectric's player schedules its next events
	 * twice, so their number doubles).
	 */
	private static final int		SOUND_MS = 600000;

	/** Steps in which the clock advances while waiting. */
	private static final int		STEP = 10;

	private final ActivityController<? extends Activity>	mController;

	private GameHost(ActivityController<? extends Activity> controller)
	{
		mController = controller;
	}

	/**
	 * Starts the game (create, start, resume, visible; its game thread then runs) and runs the
	 * main looper once.
	 */
	public static GameHost start()
	{
		return start(DCvDollars.class);
	}

	/**
	 * Starts the game as a subclass of DCvDollars (e.g. one that records what it is handed).
	 */
	public static GameHost start(Class<? extends DCvDollars> gameClass)
	{
		RuntimeEnvironment.setQualifiers(SCREEN);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		registerSounds();
		GameHost host = new GameHost(Robolectric.buildActivity(gameClass).setup());
		host.idle();
		return host;
	}

	/**
	 * Installs the store's billing service on the device: the stand-in MarketBillingService
	 * (billing supported, every purchase cancelled by the buyer). Call before start.
	 */
	public static void installStore()
	{
		ComponentName store = new ComponentName(Consts.MARKET_PACKAGE, "com.android.vending.billing.MarketBillingService");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addServiceIfNotPresent(store);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForService(store,
				new IntentFilter(Consts.MARKET_BILLING_SERVICE_ACTION));
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(store,
				new MarketBillingService());
	}

	/**
	 * Makes the game's sound assets (r/N.mp3) known to the media player, as the video ad's file is.
	 * The game hands it each as a new file descriptor into the app's package at the asset's offset,
	 * so a data source is named by that offset.
	 */
	private static void registerSounds()
	{
		DataSource.setFileDescriptorTransform((fd, offset) -> "asset at " + offset);
		AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
		try
		{
			for (String name : assets.list("r"))
			{
				if (name.endsWith(".mp3"))
				{
					try (AssetFileDescriptor sound = assets.openFd("r/" + name))
					{
						ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sound.getFileDescriptor(),
								sound.getStartOffset(), sound.getLength()), new ShadowMediaPlayer.MediaInfo(SOUND_MS, 0));
					}
				}
			}
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Starts one of the app's other screens with the given intent (its class and extras), as its
	 * callers do; returns its controller (the Activity is created, started, resumed and visible).
	 * Its videos play while it is up (playVideos).
	 */
	public static <T extends Activity> ActivityController<T> startScreen(Class<T> screenClass, Intent intent)
	{
		RuntimeEnvironment.setQualifiers(SCREEN);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		ActivityController<T> controller = Robolectric.buildActivity(screenClass,
				intent.setClass(RuntimeEnvironment.getApplication(), screenClass)).setup();
		playVideos(controller.get());
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	/**
	 * Plays the screen's video views until it closes, as the device's media player does, with the
	 * main looper's clock: a view given a video the media player knows (registered with
	 * ShadowMediaPlayer.addMediaInfo) is prepared with that media's length and reports it; while it
	 * plays, its position runs on, and at the media's end it reports completion.
	 */
	private static void playVideos(final Activity screen)
	{
		final Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable()
		{
			private long	mLast	= SystemClock.uptimeMillis();

			@Override
			public void run()
			{
				if (!screen.isFinishing())
				{
					long now = SystemClock.uptimeMillis();
					play(screen.getWindow().getDecorView(), (int) (now - mLast));
					mLast = now;
					handler.postDelayed(this, STEP);
				}
			}
		});
	}

	/** Plays the video views in view for ms milliseconds. */
	private static void play(View view, int ms)
	{
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				play(((ViewGroup) view).getChildAt(i), ms);
			}
			return;
		}
		if (!(view instanceof VideoView))
		{
			return;
		}
		VideoView video = (VideoView) view;
		ShadowVideoView player = shadowOf(video);
		int position = video.getCurrentPosition();
		if (video.getDuration() == 0)
		{
			ShadowMediaPlayer.MediaInfo media = player.getVideoPath() == null ? null
					: ShadowMediaPlayer.getMediaInfo(DataSource.toDataSource(player.getVideoPath()));
			if (media != null)
			{
				player.setDuration(media.duration);
				if (player.getOnPreparedListener() != null)
				{
					player.getOnPreparedListener().onPrepared(null);
				}
			}
		}
		else if (video.isPlaying() && position < video.getDuration())
		{
			video.seekTo(Math.min(position + ms, video.getDuration()));
			if (video.getCurrentPosition() == video.getDuration() && player.getOnCompletionListener() != null)
			{
				player.getOnCompletionListener().onCompletion(null);
			}
		}
	}

	public DCvDollars game()
	{
		return (DCvDollars) mController.get();
	}

	public ActivityController<? extends Activity> controller()
	{
		return mController;
	}

	/** The game view (the DCView the MIDlet shows). */
	public View view()
	{
		return (View) Toolkit.getView();
	}

	// === TIME ===

	/**
	 * Lets the game run for ms milliseconds of real time; the device clock goes on with it and the
	 * main looper runs what comes due (Handlers, dialogs, UI-thread runnables).
	 */
	public void waitMs(int ms)
	{
		long end = System.currentTimeMillis() + ms;
		long last = System.currentTimeMillis();
		while (true)
		{
			long now = System.currentTimeMillis();
			if (now > last)
			{
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
				last = now;
			}
			else
			{
				shadowOf(Looper.getMainLooper()).idle();
			}
			if (now >= end)
			{
				return;
			}
			sleep(Math.min(STEP, end - now));
		}
	}

	/**
	 * Lets the game run until the condition holds, at most timeoutMs; returns whether it holds.
	 */
	public boolean waitUntil(BooleanSupplier condition, int timeoutMs)
	{
		long end = System.currentTimeMillis() + timeoutMs;
		while (!condition.getAsBoolean())
		{
			if (System.currentTimeMillis() >= end)
			{
				return false;
			}
			waitMs(STEP);
		}
		return true;
	}

	/**
	 * Lets the game run until the screen stays the same for stillMs (e.g. a screen has come in and
	 * its transition is over), at most timeoutMs; returns whether it did.
	 */
	public boolean waitStill(int stillMs, int timeoutMs)
	{
		long end = System.currentTimeMillis() + timeoutMs;
		Bitmap last = screen();
		long since = System.currentTimeMillis();
		while (System.currentTimeMillis() < end)
		{
			waitMs(50);
			Bitmap now = screen();
			if (!now.sameAs(last))
			{
				last = now;
				since = System.currentTimeMillis();
			}
			else if (System.currentTimeMillis() - since >= stillMs)
			{
				return true;
			}
		}
		return false;
	}

	/** Runs what is due on the main looper now. */
	public void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	// === INPUT (frame pixels: 0..532 x 0..319) ===

	/** A finger press and release at x, y, with a short pause between them. */
	public void tap(int x, int y)
	{
		hold(x, y, 60);
	}

	/** A finger pressed at x, y, kept down for ms milliseconds while the game runs, then lifted. */
	public void hold(int x, int y, int ms)
	{
		long down = SystemClock.uptimeMillis();
		touch(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, viewX(x), viewY(y), 0));
		waitMs(ms);
		touch(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, viewX(x), viewY(y), 0));
		waitMs(60);
	}

	/** A finger put down at x1, y1, moved in steps to x2, y2 and lifted. */
	public void drag(int x1, int y1, int x2, int y2)
	{
		long down = SystemClock.uptimeMillis();
		touch(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, viewX(x1), viewY(y1), 0));
		waitMs(40);
		int steps = 10;
		for (int i = 1; i <= steps; i++)
		{
			float x = x1 + (x2 - x1) * i / (float) steps;
			float y = y1 + (y2 - y1) * i / (float) steps;
			touch(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, viewX(x), viewY(y), 0));
			waitMs(30);
		}
		touch(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, viewX(x2), viewY(y2), 0));
		waitMs(60);
	}

	/**
	 * Two fingers around the centre cx, cy, on a horizontal line, moved from distance d1 apart to
	 * distance d2 apart and lifted (d2 > d1 spreads them: zoom in).
	 */
	public void pinch(int cx, int cy, int d1, int d2)
	{
		long down = SystemClock.uptimeMillis();
		touch(twoFingers(down, MotionEvent.ACTION_DOWN, 1, cx, cy, d1));
		touch(twoFingers(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, cx, cy, d1));
		waitMs(40);
		int steps = 10;
		for (int i = 1; i <= steps; i++)
		{
			touch(twoFingers(down, MotionEvent.ACTION_MOVE, 2, cx, cy, d1 + (d2 - d1) * i / steps));
			waitMs(30);
		}
		touch(twoFingers(down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, cx, cy, d2));
		touch(twoFingers(down, MotionEvent.ACTION_UP, 1, cx, cy, d2));
		waitMs(60);
	}

	private MotionEvent twoFingers(long down, int action, int count, int cx, int cy, int distance)
	{
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++)
		{
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = viewX(cx + (i == 0 ? -distance : distance) / 2f);
			coords[i].y = viewY(cy);
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, count, properties, coords, 0, 0, 1, 1, 0, 0,
				0, 0);
	}

	/**
	 * Hands a touch (screen pixels) to the window in front, as the device does: a shown dialog, else
	 * the game's window (the game view and what lies over it).
	 */
	public void touch(MotionEvent event)
	{
		touchWindow(mController.get(), event);
	}

	/**
	 * Hands a touch (screen pixels) to the shown dialog on top, else to the Activity's window, each
	 * centred on the screen.
	 */
	public static void touchWindow(Activity activity, MotionEvent event)
	{
		Dialog dialog = topDialog();
		View decor = (dialog != null ? dialog.getWindow() : activity.getWindow()).getDecorView();
		DisplayMetrics screen = activity.getResources().getDisplayMetrics();
		event.offsetLocation(-(screen.widthPixels - decor.getWidth()) / 2f, -(screen.heightPixels - decor.getHeight()) / 2f);
		if (dialog != null)
		{
			dialog.dispatchTouchEvent(event);
		}
		else
		{
			activity.dispatchTouchEvent(event);
		}
		event.recycle();
	}

	/**
	 * Presses and releases a key (an android.view.KeyEvent code) through the Activity's window, as
	 * the device does.
	 */
	public void key(int keyCode)
	{
		keyDown(keyCode);
		waitMs(60);
		keyUp(keyCode);
		waitMs(60);
	}

	public void keyDown(int keyCode)
	{
		mController.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	public void keyUp(int keyCode)
	{
		mController.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	/**
	 * The key named as in KeyEvent without "KEYCODE_" (e.g. "DPAD_LEFT", "MENU", "5"), or a number.
	 */
	public static int keyCode(String name)
	{
		if (name.matches("-?\\d\\d+"))
		{
			return Integer.parseInt(name);
		}
		int code = KeyEvent.keyCodeFromString("KEYCODE_" + name.toUpperCase());
		if (code == KeyEvent.KEYCODE_UNKNOWN)
		{
			throw new IllegalArgumentException("no key " + name);
		}
		return code;
	}

	/** The device's back key (to the shown dialog if there is one, else to the game). */
	public void back()
	{
		Dialog dialog = topDialog();
		if (dialog != null)
		{
			dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			waitMs(60);
			return;
		}
		key(KeyEvent.KEYCODE_BACK);
	}

	// === LIFE CYCLE ===

	/** The device sends the app to the background (onPause, onStop). */
	public void pause()
	{
		mController.pause().stop();
		idle();
	}

	/** The app comes back (onRestart, onStart, onResume). */
	public void resume()
	{
		mController.restart().resume();
		idle();
	}

	/** True once the Activity is finishing (the game quit). */
	public boolean isFinishing()
	{
		return mController.get().isFinishing();
	}

	/**
	 * Ends the game as the system ends the Activity (pause, stop, destroy), waiting for its game
	 * thread to stop.
	 */
	public void stop()
	{
		Activity activity = mController.get();
		if (!activity.isDestroyed())
		{
			if (game().m_appStarted && !activity.isFinishing())
			{
				try
				{
					mController.pause();
				}
				catch (RuntimeException e)
				{
					e.printStackTrace();
				}
			}
			game().m_exitApplication = true;
			waitMs(100);
			try
			{
				mController.stop().destroy();
			}
			catch (RuntimeException e)
			{
				e.printStackTrace();
			}
		}
		for (Thread thread : Thread.getAllStackTraces().keySet())
		{
			if (thread.getName().equals("game"))
			{
				try
				{
					thread.join(5000);
				}
				catch (InterruptedException e)
				{
					Thread.currentThread().interrupt();
				}
			}
		}
	}

	// === SCREEN ===

	/** The shown dialog on top, or null. */
	public static Dialog topDialog()
	{
		Dialog top = null;
		for (Dialog dialog : ShadowDialog.getShownDialogs())
		{
			if (dialog.isShowing())
			{
				top = dialog;
			}
		}
		return top;
	}

	/**
	 * What the screen shows: the game Activity's window (the game view's last frame, and views laid
	 * over it), with every shown dialog drawn on top, centred.
	 */
	public Bitmap screen()
	{
		return screenOf(mController.get());
	}

	/**
	 * What the whole screen shows while the Activities are in front, the last on top: their windows,
	 * each centred (a floating one, such as a dialog-themed screen, over a dimmed background), with
	 * every shown dialog drawn on top, centred over a dimmed background.
	 */
	public static Bitmap screenOf(Activity... activities)
	{
		shadowOf(Looper.getMainLooper()).idle();
		DisplayMetrics screen = activities[0].getResources().getDisplayMetrics();
		int width = screen.widthPixels;
		int height = screen.heightPixels;
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		for (Activity activity : activities)
		{
			if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0)
			{
				canvas.drawARGB(0x99, 0, 0, 0);
			}
			View content = activity.getWindow().getDecorView();
			canvas.save();
			canvas.translate((width - content.getWidth()) / 2f, (height - content.getHeight()) / 2f);
			drawFrame(content, canvas);
			canvas.restore();
		}
		for (Dialog dialog : ShadowDialog.getShownDialogs())
		{
			Window window = dialog.getWindow();
			if (!dialog.isShowing() || window == null)
			{
				continue;
			}
			View decor = window.getDecorView();
			if (decor.getWidth() == 0 || decor.getHeight() == 0)
			{
				decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
						View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
				decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
			}
			// Dim behind the dialog, as the window manager does
			canvas.drawARGB(0x99, 0, 0, 0);
			canvas.save();
			canvas.translate((width - decor.getWidth()) / 2f, (height - decor.getHeight()) / 2f);
			drawFrame(decor, canvas);
			canvas.restore();
		}
		return bitmap;
	}

	/**
	 * Draws a window's views as the device draws a frame: at the clock's time (which Robolectric,
	 * drawing no frames, leaves at 0), so their animations run.
	 */
	private static void drawFrame(View window, Canvas canvas)
	{
		Object attachInfo = ReflectionHelpers.getField(window, "mAttachInfo");
		if (attachInfo != null)
		{
			ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
		}
		window.draw(canvas);
	}

	/** Saves the screen as PNG under target/ (name relative to it); returns the file. */
	public File shot(String name)
	{
		return save(screen(), name);
	}

	/** Saves a bitmap as PNG under target/. */
	public static File save(Bitmap bitmap, String name)
	{
		File file = new File("target", name);
		file.getAbsoluteFile().getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		catch (IOException e)
		{
			throw new IllegalStateException("can not write " + file, e);
		}
		return file;
	}

	/** The colour of the screen pixel at x, y (ARGB). */
	public int pixel(int x, int y)
	{
		return screen().getPixel(x, y);
	}

	// === HELPERS ===

	private float viewX(float x)
	{
		return x * view().getWidth() / (float) Toolkit.getScreenWidth();
	}

	private float viewY(float y)
	{
		return y * view().getHeight() / (float) Toolkit.getScreenHeight();
	}

	private static void sleep(long ms)
	{
		try
		{
			Thread.sleep(Math.max(1, ms));
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}
}
