package com.tornedor.dollars;

/**
 * Normal ids count up from Integer.MIN_VALUE + 2, because the increment comes before use.
 * Integer.MIN_VALUE is reserved for the player and 0 is never issued.
 */
public class UniqueSignature
{
	/**
	 * output debugging information
	 */
	private static final boolean	DEBUG_INFORMATION		= false;

	/**
	 * minimum id for normal objects
	 */
	private static final int		MINIMUM_UNIQUE_ID		= Integer.MIN_VALUE + 1;

	/**
	 * reserved id for single user control instances
	 */
	private static final int		PLAYER_ID				= Integer.MIN_VALUE;

	/**
	 * current signature id
	 */
	private static int				mUniqueSignatureCounter	= MINIMUM_UNIQUE_ID;

	public static int getPlayerID()
	{
		return PLAYER_ID;
	}

	/**
	 * creates a new id
	 * @param type 1 requests the reserved player id
	 * @return int
	 */
	public static int New( final int type )
	{
		int id;
		if( type == 1 )
		{
			id = PLAYER_ID;
		}
		else
		{
			mUniqueSignatureCounter++;

			// --< avoid 0 id >---
			if( mUniqueSignatureCounter == 0 )
				mUniqueSignatureCounter++;

			id = mUniqueSignatureCounter;
		}
		return id;
	}
	

	public static void reset()
	{
		mUniqueSignatureCounter = MINIMUM_UNIQUE_ID;
	}
	
	/**
	 * Set the highest id
	 * @param id
	 */
	public static void setHighest( final int id )
	{
		// Only raises the counter, so the next New returns id + 1 and restored ids are not
		// reissued.
		if( id > mUniqueSignatureCounter )
			mUniqueSignatureCounter = id;
	}
	
	private UniqueSignature()
	{
	
	}
}
