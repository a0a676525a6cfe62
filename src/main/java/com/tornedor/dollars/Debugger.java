package com.tornedor.dollars;

/**
 * Debug helpers.
 */
public class Debugger
{
	/**
	 * Reports the message when the condition holds.
	 */
	public static void doAssert(boolean condition, String message)
	{
		if (condition)
		{
			System.err.println(message);
		}
	}
}
