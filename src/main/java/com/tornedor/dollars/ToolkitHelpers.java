package com.tornedor.dollars;

import java.io.EOFException;
import java.lang.reflect.Array;
import java.util.Random;
import java.util.Vector;

/**
 * Class for misc helpers for toolkits.
 */
public class ToolkitHelpers
{
	/**
	 * One generator, seeded from the clock when the class loads, so random sequences differ
	 * between runs.
	 */
	private static Random smRandom;
	
	/**
	 * Reused by formatTime so no parameter array is allocated per call. Because the array is
	 * shared, formatTime must not run on two threads at once.
	 */
	private static String smParam[];
	
	/**
	 * Two-slot counterpart of smParam for the "HH:MM" case. It has the same sharing rule.
	 */
	private static String smParams[];
	
	public static final int MIN_RESOURCE_ID	= 32;
	
	static
	{
		smRandom = new Random( System.currentTimeMillis() );
		smParam = new String[1];
		smParams = new String[2];
	}
	
	/**
	 * Remove an object from vector. Faster than conventional method.
	 * 
	 * @param	at Position to remove vector from
	 * @param	vector Vector to remove object from
	 */
	public static void fastRemove( int at, Vector vector )
	{
		// Moves the last element into the hole instead of shifting the tail, so removal is
		// constant time but element order is not kept. On an empty vector lastIndex is -1, and
		// removeElementAt throws.
		int lastIndex = vector.size() - 1;
		if( at != lastIndex )
		{
			vector.setElementAt( vector.elementAt( lastIndex ), at );
		}
		
		vector.removeElementAt( lastIndex );
	}

	/**
	 * Remove an object from vector. Faster than conventional method.
	 * @param object Object to remove
	 * @param vector Vector to remove object from
	 */
	public static void fastRemove( Object object, Vector vector )
	{
		// Only the first matching element is removed. Duplicates stay, and a missing object is
		// ignored.
		int index = vector.indexOf( object );
		if( index != -1 )
		{
			fastRemove( index, vector );
		}
	}
	
	/**
	 * Formats time into H:MM.
	 * 
	 * @param	time Time value to format
	 * @param	single_units True if units (hours & minutes) should be sent as separate strings
	 * @return	String with formatted time
	 */
	public static String formatTime( int time, boolean single_units )
	{
		// Convert time to hours and minutes
		int hours = time / 60;
		// Integer division truncates toward zero: 135 gives 2 and 15, and -75 gives -1 and -15.
		int minutes = time - hours * 60;
	
		String time_text = "";
		if( single_units )
		{
			// Separate elements
			smParam[0] = Integer.toString( hours );
			time_text += Toolkit.replaceParameters( "HH", smParam );
	
			time_text += " ";
			
			smParam[0] = Integer.toString( minutes );
			time_text += Toolkit.replaceParameters( "MM", smParam );
		}
		else
		{
			// Same format
			smParams[0] = Integer.toString( hours );
			smParams[1] = Integer.toString( minutes );
			time_text += Toolkit.replaceParameters( "HH:MM", smParams );
		}
		
		return time_text;
	}
	
	public static float getRandomFloat()
	{
		return smRandom.nextFloat();
	}
	
	/**
	 * nextFloat is in [0, 1), so the result runs from minValue toward maxValue. For example, min
	 * 2, max 4 and t 0.25 give 2.5.
	 */
	public static float getRandomFloat( float minValue, float maxValue )
	{
		float t = smRandom.nextFloat();
		return minValue + t * ( maxValue - minValue );
	}
	
	public static int getRandomInt()
	{
		return smRandom.nextInt();
	}

	public static int getRandomInt( int minValue, int maxValue )
	{
		if ( minValue < maxValue )
		{
			// Both ends are inclusive: (3, 5) draws nextInt(3), giving 0..2, then shifts to 3..5.
			// If the span overflows int, nextInt rejects the bound with IllegalArgumentException.
			return smRandom.nextInt( maxValue - minValue + 1 ) + minValue;
		}
		return minValue;
	}
	
	/**
	 * Returns an int from the specific string or defaultValue if the string is null or could not be parsed correctly.
	 * @param	value The string to be parsed to an int.
	 * @param	defaultValue Default value to be return if value could not be parsed
	 * @return	The int parsed from the string, defaultValue if string is null or could not be parsed.
	 */
	public static int parseInt( String value, int defaultValue )
	{
		// A null or malformed string makes parseInt throw. The broad catch turns any failure into
		// defaultValue.
		try
		{
			defaultValue = Integer.parseInt( value );
		}
		catch( Exception ex )
		{
			// If value was invalid, just return defaultValue.
		}
		
		return defaultValue;
	}
	
	/**
	 * Returns an long from the specific string or defaultValue 
	 * @param	value The string to be parsed to an long.
	 * @param	defaultValue default value to return if value was invalid
	 * @return	The long parsed from the string, defaultValue if value was invalid
	 */
	public static long parseLong( String value, long defaultValue )
	{
		try
		{
			defaultValue = Long.parseLong( value );
		}
		catch( Exception e )
		{
			// If value was invalid, just return defaultValue
		}
		
		return defaultValue;
	}

	/**
	 * Reads an integer array from the given byte array.
	 * Note: You need to check if the returned array is null
	 * @param	array TorneDor byte array that is currently read from.
	 * @return	Integer array.
	 * @throws EOFException
	 */
	public static int[] readIntArray( TorneDorByteArray array ) throws EOFException
	{
		// A count of zero or less yields null rather than an empty array and consumes only the
		// count int.
		int[] values = null;
		int size = array.readInt();
		if( size > 0 )
		{
			values = new int[size];
			for( int i = 0; i < size; i++ )
			{
				values[i] = array.readInt();
			}
		}
		
		return values;
	}
	
	/**
	 * Reads a long value stored as two integers, high part first.
	 * @param	array TorneDor byte array that is currently read from.
	 * @return	The long value read.
	 * @throws EOFException
	 */
	public static long readLong( TorneDorByteArray array ) throws EOFException
	{
		int high = array.readInt();
		int low = array.readInt();
		// The mask on low stops its sign from filling the high word. For example, high 1 and low
		// -1 give 0x1FFFFFFFF, which is 8589934591.
		long value = ( ( ( long ) ( ( long ) high & 0x00000000FFFFFFFFL ) << 32 ) | low & 0x00000000FFFFFFFFL );
		
		return value;
	}

	/**
	 * Reads the resource ID array. This array becomes null if either no IDs are read
	 * or only one ID is expected and that ID is -1.
	 * @param	array TornedorByteArray that is currently read from.
	 * @param	isArray Whether we expect an array or a single resource ID.
	 * @return	Integer array of resource IDs read from the byte array.
	 * @throws EOFException
	 */
	public static int[] readResourceIDs( TorneDorByteArray array, boolean isArray ) throws EOFException
	{
		// Array mode reads a count followed by that many ints. Single mode reads exactly one int,
		// where -1 means "none" and yields null.
		int[] ids = null;
		if ( isArray )
		{
			int idCount = array.readInt();
			if( idCount > 0 )
			{
				ids = new int[idCount];
				for( int j = 0; j < idCount; j++ )
				{
					ids[j] = array.readInt();
				}
			}
		}
		else
		{
			int id = array.readInt();
			if( id != -1 )
			{
				ids = new int[] { id };
			}
		}
		
		return ids;
	}
	
	public static int[][] readValueList( TorneDorByteArray array ) throws EOFException
	{
		int[][] values = null;
		// Each entry is a pair of ints read in order. A count of zero or less yields null.
		int entriesInTime = array.readInt();
		if( entriesInTime > 0 )
		{
			values = new int[entriesInTime][2];
			for( int i = 0; i < entriesInTime; i++ )
			{
				values[i][0] = array.readInt();
				values[i][1] = array.readInt();
			}
		}
		
		return values;
	}

	/**
	 * Replaces the %U substring in the text
	 * @param	text Text containing %U to be replaced
	 * @param	parameter Parameter to replace the %U with
	 * @return	String with %U value replaced
	 */
	public static String replaceParameter( String text, String parameter )
	{
		// Only the first %U is replaced. If text is null the exception is swallowed and null is
		// returned.
		try // to set the string, if it fails, leave it as is
		{
			text = ToolkitHelpers.replaceSubstring( text, "%U", parameter );
		} 
		catch( Exception e )
		{
			
		}
		
		return text;
	}
	
	/**
	 * Returns a new string where the first occurrence of value was replaced by replacement
	 * @param	fullText Text to replace value on
	 * @param	value Value to be replaced. If not found fullText will be returned
	 * @param	replacement String to replace value on fullText
	 * @return	FullText with replacement replacing the first value occurrence
	 */
	private static String replaceSubstring( String fullText, String value, String replacement )
	{
		int index = fullText.indexOf( value );
		if( index >= 0 )
		{
			return fullText.substring( 0, index ) + replacement + fullText.substring( index + value.length() );
		}
		else
		{
			return fullText;
		}
	}
	
	/**
	 * Writes a long value into the given byte array.
	 * @param	n Long value to convert to byte
	 * @param	array Array that to which the long value should be written to.
	 */
	public static void writeLong( long n, TorneDorByteArray array )
	{
		// The casts keep each 32-bit half. Writing high then low matches what readLong expects.
		int h = ( int ) ( ( n >> 32 ) & 0xFFFFFFFF );
		int l = ( int ) ( n & 0xFFFFFFFF );
		
		array.writeInt( h );
		array.writeInt( l );
	}
}
