/*
 * Static frame-rate counter that works only while Cheat.isEnabled() is true. logicUpdate counts
 * frames and elapsed milliseconds, and once a second has built up it rebuilds smText with two
 * decimals. doDraw prints that text near the top-left corner as a black shadow under white text.
 */
package com.tornedor.dollars;

public class FPS 
{
	private static String smText = "0.0";
	private static int[] smTemplate;
	private static boolean smLoadingFinished = false;
	private static final int SECOND = 1000;
	private static final boolean ENABLED = false;
	private static NumberFont smNumbers;
	
	private static int smFractions = 0;
	private static int smAccumulatedTime = 0;
	private static int smSeconds = 0;
	private static int smFramesElapsed;
	
	public static void logicUpdate(int delta)
	{
		if (!Cheat.isEnabled())
			return;
		smAccumulatedTime += delta;
		smFramesElapsed++;
		if (smAccumulatedTime >= SECOND)
		{
			// frames per second multiplied by 100
			int temp = 100000*smFramesElapsed / smAccumulatedTime;
			smAccumulatedTime = 0;
			smFramesElapsed = 0;
			int a = temp / 100;
			int b = temp - a*100;
			String fractions = "";
			// Pads a one-digit fraction, so b = 5 prints as .05 and not .5.
			if (b < 10)
				fractions += "0";
			smText = "fps: " + a + "." + fractions;
			smText += b;
		}
	}

	public static void doDraw(IRenderingPlatform renderer)
	{
		if (!Cheat.isEnabled())
			return;
		renderer.setColor(0x00000000);
		renderer.getGraphicsContext().drawString(smText, 5, 5, 0);
		renderer.setColor(0x00FFFFFF);
		renderer.getGraphicsContext().drawString(smText, 4, 4, 0);
	}


	public static void loadStep()
	{
		smLoadingFinished = true;
	}

	public static NumberFont getNumberFont()
	{
		return smNumbers;
	}
	
	public static boolean isLoadingComplete()
	{
		return smLoadingFinished;
	}

}
