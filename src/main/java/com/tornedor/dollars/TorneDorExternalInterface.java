/*
 * Stub external interface: always reports available, and every call returns null.
 */
package com.tornedor.dollars;

public class TorneDorExternalInterface
{
	public static boolean isAvailable()
	{
		return true;
	}
	
	public static Object call(String functionName, Object[] args)
	{
		return null;
	}
}
