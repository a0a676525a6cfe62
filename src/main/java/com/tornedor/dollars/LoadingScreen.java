/*
 * Draws the app's loading screen from static state shared by every method. load() creates the
 * sprites the first time any draw runs. activateLoading() sets how many steps the progress bar
 * expects, and each frame that doDraw actually paints counts one step. activateHint() picks the
 * next hint text for the two-argument doDraw to show, which only happens once a font has been set
 * with setFont().
 */
package com.tornedor.dollars;

public class LoadingScreen
{
	/**
	 * Lets the first doDraw start the frame timer from that call, so the first delay is measured
	 * from that call.
	 */
	private static boolean		mFirstTimeDraw			= true;
	private static SpriteObject	mLoadingScreen;
	/**
	 * Progress is elapsed * 100 / estimate; an estimate of zero or less hides the bar.
	 */
	private static int			smStepsEstimate;
	private static int			smStepsElapsed;
	private static long			mLastSystemTime;
	private static ImageFont	smFont;
	/**
	 * While this array is empty, activateHint returns without choosing a hint.
	 */
	private static int[]		smHintTexts				= new int[] {};
	private static int			smCurrentHintIndex;
	private static String[]		smCurrentHint;
	private static UiThreeSlice	smLoadingBar;
	private static SpriteObject	smLoadingBarAnimation;
	private static SpriteObject	mNewContentMessage;
	private static SpriteObject	mNewContentBG;
	private static String[]		mNewContentComingSoonText;

	public LoadingScreen()
	{
	}

	/**
	 * The first call shuffles the hints and starts at a random index; later calls take the next
	 * index, wrapping around (length 3, index 2 becomes 0). The chosen text is split into lines
	 * that fit the screen width.
	 */
	public static void activateHint()
	{
		if ((smHintTexts == null) || (smHintTexts.length == 0))
		{
			return;
		}
		if (smCurrentHint == null)
		{
			Utils.shuffle(smHintTexts);
			smCurrentHintIndex = Utils.nextInt(smHintTexts.length);
		}
		else
		{
			++smCurrentHintIndex;
			if (smCurrentHintIndex >= smHintTexts.length)
			{
				smCurrentHintIndex = 0;
			}
		}
		final int hint = smHintTexts[smCurrentHintIndex];
		smCurrentHint = MenuObject.splitString(TextStore.getInstance().get(hint), smFont, Toolkit.getScreenWidth());
	}

	public static void activateLoading(final int stepsEstimate)
	{
		smStepsEstimate = stepsEstimate;
		smStepsElapsed = 0;
	}

	public static void doDraw(final IRenderingPlatform renderingPlatform)
	{
		doDraw(renderingPlatform, false);
	}

	public static void doDraw(final IRenderingPlatform renderingPlatform, final boolean withHint)
	{
		load();
		final int screenWidth = Toolkit.getScreenWidth();
		final int screenHeight = Toolkit.getScreenHeight();
		final int screenWidth2 = screenWidth >> 1;
		if (mFirstTimeDraw)
		{
			mFirstTimeDraw = false;
			mLastSystemTime = System.currentTimeMillis();
		}
		// A zero or negative delay is treated as 100 ms. Frames closer than 34 ms apart are
		// skipped. Because the timestamp is only updated after a frame is painted, skipped calls
		// add up their time toward the next frame.
		int delay = (int) (System.currentTimeMillis() - mLastSystemTime);
		if (delay <= 0)
		{
			delay = 100;
		}
		if (delay > 33)
		{
			// Capping the delay at 100 ms means a long stall advances the animation by at most 100
			// ms.
			delay = Math.min(delay, 100);
			mLoadingScreen.logicUpdate(delay);
			renderingPlatform.setColor(16777215);
			renderingPlatform.fillRect(0, 0, screenWidth, screenHeight);
			int yOffset = 0;
			if (withHint && (smCurrentHint != null) && (smFont != null))
			{
				// Makes room for the hint by moving the sprite up a sixteenth of the screen
				// height; hint lines start three quarters of the way down, one font height apart.
				yOffset -= screenHeight >> 4;
				mLoadingScreen.draw(renderingPlatform.getGraphicsContext(), screenWidth2, (screenHeight >> 1) + yOffset);
				for (int i = 0; i < smCurrentHint.length; ++i)
				{
					smFont.drawString(renderingPlatform.getGraphicsContext(), smCurrentHint[i], screenWidth2, screenHeight - (screenHeight >> 2) + yOffset, 1 | 16);
					yOffset += smFont.getHeight();
				}
			}
			else if (ApplicationStates.smIsInitialLoading)
			{
				if (mNewContentMessage != null)
				{
					// Tiles the background from the top-left corner until it covers the whole
					// screen.
					for (int x = 0; x < Toolkit.getScreenWidth(); x += mNewContentBG.getWidth())
					{
						for (int y = 0; y < Toolkit.getScreenHeight(); y += mNewContentBG.getHeight())
						{
							mNewContentBG.draw(x, y);
						}
					}
					mNewContentMessage.draw(Toolkit.getScreenWidth() >> 1, Toolkit.getScreenHeight() >> 1);
					yOffset = 0;
					for (int i = 0; i < mNewContentComingSoonText.length; ++i)
					{
						Fonts.getLight().drawString(renderingPlatform.getGraphicsContext(), mNewContentComingSoonText[i], (Toolkit.getScreenWidth() >> 1) + mNewContentMessage.getCollisionBox(0).getX(), (Toolkit.getScreenHeight() >> 1) + mNewContentMessage.getCollisionBox(0).getY() + yOffset, 20);
						yOffset += Fonts.getLight().getHeight();
					}
				}
			}
			else
			{
				mLoadingScreen.draw(renderingPlatform.getGraphicsContext(), screenWidth2, screenHeight >> 1);
			}
			// Every branch that paints a frame also advances the step counter here.
			drawBar(renderingPlatform, true);
			mLastSystemTime = System.currentTimeMillis();
		}
	}

	public static void doDraw(final IRenderingPlatform renderingPlatform, final boolean drawLoadingScreen, final int percentage)
	{
		load();
		renderingPlatform.setColor(16777215);
		renderingPlatform.fillRect(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
		if (drawLoadingScreen)
		{
			mLoadingScreen.draw(renderingPlatform.getGraphicsContext(), Toolkit.getScreenWidth() >> 1, Toolkit.getScreenHeight() >> 1);
		}
		drawBar(renderingPlatform, percentage, drawLoadingScreen);
	}

	private static void drawBar(final IRenderingPlatform renderingPlatform, final int percentage, final boolean drawLoadingScreen)
	{
		load();
		// The full-width frame 0 is drawn first, then frame 1 over it, 2 px higher and scaled by
		// the percentage. Multiplying before dividing keeps integer precision (220 * 50 / 100 =
		// 110). The percentage is not clamped here.
		int width = 220;
		int x = (Toolkit.getScreenWidth() >> 1) - (width >> 1);
		int y = (Toolkit.getScreenHeight() >> 1) - 7;
		if (!drawLoadingScreen)
		{
			y = (Toolkit.getScreenHeight() - LoadingScreen.smLoadingBarAnimation.getHeight()) >> 1;
		}
		LoadingScreen.smLoadingBarAnimation.setAnimationFrame(0);
		LoadingScreen.smLoadingBar.setDimensions(x, y, width, 15);
		LoadingScreen.smLoadingBar.doDraw(renderingPlatform);
		y -= 2;
		width *= percentage;
		width /= 100;
		LoadingScreen.smLoadingBarAnimation.setAnimationFrame(1);
		LoadingScreen.smLoadingBar.setDimensions(x, y, width, 15);
		LoadingScreen.smLoadingBar.doDraw(renderingPlatform);
	}

	private static void drawBar(final IRenderingPlatform renderingPlatform, final boolean drawLoadingScreen)
	{
		// The percentage is taken before the increment, so the first frame shows 0. With an
		// estimate of 8 and 2 steps elapsed, the bar shows 25%. It stays at 100 once the estimate
		// is passed.
		if (smStepsEstimate > 0)
		{
			int percentage = smStepsElapsed * 100 / smStepsEstimate;
			percentage = Math.min(100, percentage);
			++smStepsElapsed;
			drawBar(renderingPlatform, percentage, drawLoadingScreen);
		}
	}

	/**
	 * Creates the sprites on the first call only, choosing a tablet or phone sprite. The
	 * new-content assets load only while the initial-loading flag is set, and only once.
	 */
	public static void load()
	{
		if (LoadingScreen.mLoadingScreen == null)
		{
			if (Utils.isTablet())
			{
				LoadingScreen.mLoadingScreen = new SpriteObject(DavinciUtilities.loadAnimation(65887, true));
			}
			else
			{
				LoadingScreen.mLoadingScreen = new SpriteObject(DavinciUtilities.loadAnimation(65985, true));
			}
			LoadingScreen.smLoadingBarAnimation = new SpriteObject(DavinciUtilities.loadAnimation(65750, true));
			LoadingScreen.smLoadingBar = new UiThreeSlice(LoadingScreen.smLoadingBarAnimation);
		}
		if (ApplicationStates.smIsInitialLoading)
		{
			if (mNewContentMessage == null)
			{
				mNewContentMessage = new SpriteObject(DavinciUtilities.loadAnimation(65990, true));
				mNewContentBG = new SpriteObject(DavinciUtilities.loadAnimation(65991, true));
				mNewContentComingSoonText = MenuObject.splitString(UiScript.loadText(385), Fonts.getLight(), 265);
			}
		}
	}

	public static void setFont(final ImageFont font)
	{
		smFont = font;
	}
}
