/*
 * Declares cheat constants, a six-press corner sequence and a table of symbols, but every method
 * returns a fixed result. enable and doDraw do nothing, pointerToToolkitNumberConversion returns
 * 0, and isEnabled and processCheatcodeActivation return false, so nothing in this class can turn
 * cheats on.
 */
package com.tornedor.dollars;

import javax.microedition.lcdui.Graphics;

public class Cheat
{
	private static final int CORNER_NONE			= 0;
	private static final int CORNER_LEFT			= 1;
	private static final int CORNER_RIGHT			= 2;
	private static final int DRAW_AREA				= 1;
	private static final int TOP					= 0;
	private static final int BOTTOM				= 1;

	private static final int[] CORNER_PRESS_SEQUENCE = { CORNER_RIGHT, CORNER_RIGHT, CORNER_RIGHT, CORNER_RIGHT, CORNER_RIGHT, CORNER_RIGHT };

	private static int smCornerPressSequenceIndex;

	private static String[] smCheatSymbols = { "0", "1", "3", "7", "9", "*", "#" };

	private static boolean smCheatsEnabled = false;

	public static void enable()
	{
	}
	public static int pointerToToolkitNumberConversion( int x, int y, int area )
	{
		return 0;
	}

	public static void doDraw( Graphics g, ImageFont font )
	{
	}

	public static boolean isEnabled()
	{
		return false;
	}

	/**
	 * Returns false whatever arrays it is given, so no key input is ever reported as a cheat
	 * activation.
	 */
	public static boolean processCheatcodeActivation( int cheatPointerY[][], int[] keys )
	{
		return false;
	}
}
