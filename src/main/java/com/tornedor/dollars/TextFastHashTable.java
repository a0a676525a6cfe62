package com.tornedor.dollars;

/**
 * A two-level table. A fixed array of buckets holds, per bucket, three parallel arrays of keys,
 * values and releasable flags. The three arrays at one bucket index are either all null or all the
 * same length.
 */
public class TextFastHashTable 
{
	
	/**
	 * Used both as multiplier and offset. int overflow wraps silently, and the mixing depends on
	 * that wrap.
	 */
	private static final int RND_COEFF = -1644122275;
	private int mSize;
	/** Store only strings here. In case of something other, make a move to Objects and Object[][]. */
	private Object[][] mObjects;
	private int[][] mKeys;
	private boolean[][] mReleasable;
	/** Constructor with default first level size.
	 * 
	 * @param pSize, request for first level hashed size. Tip: Do not exceed 65536, the hash
	 * value is only 16 bits wide.*/
	public TextFastHashTable(final int pSize)
	{
		mKeys = new int[pSize][];
		mObjects = new Object[pSize][];
		mReleasable = new boolean[pSize][];
		mSize = pSize;
	}
	
	/** Calculates the first level hash index for a key.
	 * @param k
	 * @return
	 */
	private int getHashConversion(final int k) 
	{
		// Basic hash
		int result = (k + RND_COEFF) * RND_COEFF + RND_COEFF;
		result = result * RND_COEFF + RND_COEFF + k;
		result = result * RND_COEFF + RND_COEFF;
		// Fold the result a bit.
		result = result ^ (result >> 10);
		result = result * RND_COEFF + RND_COEFF;
		// Fold result by 16 bits
		result = result >>> 16;
		// After the unsigned shift the value is 0..65535 and never negative, so the remainder is a
		// valid index. Buckets past index 65535 can never be hit.
		return (result % mKeys.length);
	}
	
	/** Puts the object to the given first level slot. If the key already exists there,
	  * its value and releasable flag are replaced, otherwise the slot arrays are grown by one.
	  */
	private void insertNewKeyAndValue(final int pHashKey, final int pKey, final Object pObject, final boolean pReleasable)
	{
        boolean is_same = false;
        if( mKeys[pHashKey]==null) //no initialization yet
        {
        	mKeys[pHashKey] = new int[1];
        	mKeys[pHashKey][0] = pKey;
        	mObjects[pHashKey] = new Object[1];
        	mObjects[pHashKey][0] = pObject;
        	mReleasable[pHashKey] = new boolean[1];
        	mReleasable[pHashKey][0] = pReleasable;
        }
        else //already filled
        {
        	// In case the key already exists, replace its item.
         	for ( int i = 0; i < mKeys[pHashKey].length; i++) 
         	{
                 if ( mKeys[pHashKey][i] == pKey) 
                 {
                         mObjects[pHashKey][i] = pObject;
                         mReleasable[pHashKey][i] = pReleasable;
                     	is_same = true;
                     	break;
                 }
         	}
        	if(!is_same)
        	{
        		// Each new key in a bucket copies the whole bucket into arrays one element longer.
        		// A bucket of n keys costs n copies per insert.
        		int[] tempKeys = new int[mKeys[pHashKey].length + 1];
        		Object[] tempObjs = new Object[mObjects[pHashKey].length + 1];
        		boolean[] tempRel = new boolean[mReleasable[pHashKey].length + 1];
        		/* iterate the old data to one element larger buffer */
        		for ( int i = 0; i < mKeys[pHashKey].length; i++) 
        		{
        			tempKeys[i] = mKeys[pHashKey][i];
        			tempObjs[i] = mObjects[pHashKey][i];
        			tempRel[i] = mReleasable[pHashKey][i];
        		}
        		/* Add new element to end of the list. */
        		tempKeys[tempKeys.length - 1] = pKey;
        		tempObjs[tempObjs.length - 1] = pObject;
        		tempRel[tempObjs.length - 1] = pReleasable;
        		/* make the buffers point the new references, 
        		 * old buffers lose value from heap and will be removed by garbage collector. */
        		mKeys[pHashKey] = tempKeys;
        		mObjects[pHashKey] = tempObjs;
        		mReleasable[pHashKey] = tempRel;
        	}
        }
	}
	
    /**
     * Returns the key's position inside its bucket, or -1 when the bucket was never created or
     * lacks the key.
     */
    private int seekSecondDimension( final int pHashKey, 
    								 final int pKey ) 
    {
    	int indexFromHash = -1;

    	if ( mKeys[pHashKey] != null )
        {
            for ( int i = 0; i < mKeys[pHashKey].length; i++ )
            {
                if ( mKeys[pHashKey][i] == pKey )
                {
                	indexFromHash = i;
                	return indexFromHash;
                }
            }
        }
        
        return indexFromHash;
    }
    
    public Object get(final int pKey)    
    {
        // Rebuilds an empty structure if it was dropped, so a lookup after a full reset returns
        // null instead of failing.
        if( mKeys == null
        	|| mObjects == null ||
        	mReleasable == null ) 
        { //null after resetStringStore(true) is called
           mKeys = new int[mSize][];
           mObjects = new Object[mSize][];
           mReleasable = new boolean[mSize][];
        }
        Object returnObj;
        int hashKey = getHashConversion(pKey);
		int index = seekSecondDimension(hashKey,pKey);
		if(index<0)
		{
			returnObj = null;
		}
		else
		{
			returnObj = mObjects[hashKey][index];
		}
		return returnObj;
    }
    
    public void put(final int pKey, final Object pObj)    
    {
        if( mKeys == null 
        	|| mObjects == null || 
        	mReleasable == null ) 
        { //null after resetStringStore(true) is called
           mKeys = new int[mSize][];
           mObjects = new Object[mSize][];
           mReleasable = new boolean[mSize][];
        }
        final int hashKey = getHashConversion( pKey );
        int index = seekSecondDimension( hashKey, pKey );
        if ( index != -1 )
        {
            // An existing key keeps its releasable flag. Only keys inserted for the first time
            // start as releasable.
            mObjects[hashKey][index] = pObj;
        }
        else
        {
            insertNewKeyAndValue( hashKey, pKey, pObj, true );
        }
    }
    
    /** Given pKey value references and releases data
     * @param pKey
     * @param inStruct
     */
    public void releaseString(final int pKey, final boolean inStruct)
    {
    	int i;
        int hashKey;

        // Does nothing after the structure was dropped. No rebuild happens here, unlike get and
        // put.
        if(mObjects!=null){
            hashKey = getHashConversion(pKey);
            i = seekSecondDimension(hashKey,pKey);
            // Only the value is cleared. The key stays, so a later get returns null and a later
            // put reuses the slot. inStruct clears even entries marked not releasable.
            if (i>= 0 && (inStruct || mReleasable[hashKey][i]) )
                mObjects[hashKey][i]= null;
        }
    }
    
    /** Nullifies all keys and its objects in array structure.*/
    public void resetStringStore(final boolean pInnerStructure) 
    {
        if(mObjects!=null)
        {
        	for(int i=0;i<mKeys.length;i++)
        	{
        		if(mObjects[i]!=null)
        		{
        			for(int k=0;k<mObjects[i].length;k++)
        			{
            			// With pInnerStructure false, only releasable entries are cleared. Cleared
            			// entries get key 0 and become releasable again. Bucket arrays keep their
            			// length.
            			if(pInnerStructure || mReleasable[i][k])
            			{
            				mObjects[i][k] = null;		//release values
            				mKeys[i][k] = 0;	//release keys
            				mReleasable[i][k] = true;
            			}
        			}
        		}
        	}
        	
            // Drops all three arrays. The next get or put rebuilds them empty at mSize buckets.
            if(pInnerStructure)
            {
            	mObjects = null;	//KILL STRUCT
            	mKeys = null;		//KILL STRUCT
            	mReleasable = null;//KILL STRUCT
            }
        }
    }
    
    public void setReleasable(final int pTextID, final boolean pReleasable) 
    {
    	int i;
        int hashKey;

        if(mKeys==null)
            return;
        hashKey = getHashConversion(pTextID);
        i = seekSecondDimension(hashKey,pTextID);
        // A key that isn't stored is ignored.
        if (i>= 0)
            mReleasable[hashKey][i]= pReleasable;
    }

}
