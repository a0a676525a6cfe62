/*
 * Caches texts by integer id in a single shared instance built on a TextFastHashTable with 673
 * first-level slots. get returns a cached string or fetches it through Toolkit.getText and stores
 * it. addDescriptors queues ids that loadNextDescriptor then loads in cumulative percentage steps,
 * so loading can be spread over several calls. Ids -1 and -2 are rejected by get, freeString and
 * setReleasable, and are skipped during queued loading.
 */
package com.tornedor.dollars;

public class TextStore 
{
    private static final int HASHTABLE_SIZE = 673;
	private int mLoadingIndex = 0;
	private int[] mCurrentTextIDs;
	private static TextStore smSingleton = null;
	private TextFastHashTable mHashTableForTexts;

    // singleton class, hide constructor
    private TextStore(){
        if(mHashTableForTexts==null)
        	mHashTableForTexts = new TextFastHashTable(HASHTABLE_SIZE);
    }
    
    public static TextStore getInstance(){
        if (smSingleton == null){
            smSingleton = new TextStore();
        }
        return smSingleton;
    }
   
	private void loadString(final int pTid) 
	{
		// Fetches only when nothing is cached; a null returned by Toolkit.getText is stored as
		// null, so it is fetched again on the next request.
		Object obj = mHashTableForTexts.get(pTid);
		if(obj==null)
		{
			final String value = Toolkit.getText(pTid);
			mHashTableForTexts.put(pTid, value);
		}
	}
    
    public void addDescriptors(final int[] pTextIDs)
	{
    	// New ids are appended after the pending ones and the index restarts at 0, so earlier ids
    	// are walked again, and loadString skips those already cached. When nothing is pending,
    	// the caller's array is kept by reference.
    	if(mCurrentTextIDs!=null && mCurrentTextIDs.length != 0) {
    		int[] mergedTextIDs = new int[mCurrentTextIDs.length + pTextIDs.length];
    		for(int i = 0; i < mCurrentTextIDs.length; ++i) {
    			mergedTextIDs[i] = mCurrentTextIDs[i];
    		}
    		for(int i = 0; i < pTextIDs.length; ++i) {
    			mergedTextIDs[mCurrentTextIDs.length + i] = pTextIDs[i];
    		}
    		mCurrentTextIDs = mergedTextIDs; 
    	} else {
    		mCurrentTextIDs = pTextIDs;
    	}
    	mLoadingIndex = 0;
	}
    
	public void freeAllStrings(final boolean pInnerStructure) 
	{
		// Passing true drops the table's arrays, which its get and put rebuild on their next use;
		// pending ids are discarded either way.
		mHashTableForTexts.resetStringStore(pInnerStructure);
		mCurrentTextIDs = null;
	}
	
    public void freeString(final int pTextID, final boolean pInnerStructure) 
    {
    	if(pTextID!=-1 && pTextID!=-2)
			mHashTableForTexts.releaseString(pTextID, pInnerStructure);
    }
    
    public String get(final int pTextID)
    {
    	String s;
    	if (pTextID != -1 && pTextID != -2)
        {
    		s = (String)mHashTableForTexts.get(pTextID);
			if(s == null)
			{
				loadString(pTextID);
				// This can still be null if Toolkit.getText returned null.
				s = (String)mHashTableForTexts.get(pTextID);
			}
        }
        else
        {
        	s = null;
        	System.err.println("Warning: TID invalid or not included : "
        			+ pTextID
        			+ " (TextStore.get(int textID))" );
        }
        return s;
    }
    
    public boolean isStringLoaded( final int pTextID )
    {
        return mHashTableForTexts != null ? ( mHashTableForTexts.get( pTextID ) != null ) : false;
    }

    public void loadNextDescriptor( final int pMaxLoadingPercentage )
	{
    	// If some descriptors are missing then get them in parts, to be more responsive in view.
		if( mCurrentTextIDs != null )
		{
			// Calculate percentile amount to load
			int max = Math.min(100, pMaxLoadingPercentage) * mCurrentTextIDs.length/100;
			// The limit is cumulative: with 10 ids, a call with 35 gives max = 35*10/100 = 3 and
			// loads indices 0 to 2, and a later call with 100 finishes the list. A call with a
			// lower percentage than before loads nothing, and values above 100 are clamped to 100.
			for(; mLoadingIndex < max; ++mLoadingIndex)
			{
				// if invalid, skip.
				if(mCurrentTextIDs[mLoadingIndex]!=-1 && mCurrentTextIDs[mLoadingIndex]!=-2)
				    loadString(mCurrentTextIDs[mLoadingIndex]);
			}
			// Ended loading
			if(mLoadingIndex >= mCurrentTextIDs.length)
			{
				// After this, calls do nothing until addDescriptors queues more ids.
				mCurrentTextIDs = null;
			}
		}
	}
    
    public void setReleasable(final int pTextID, final boolean pReleasable) 
    {
		if(pTextID != -1 && pTextID != -2) {
            // The string is loaded first because the table's setReleasable only flags keys that
            // already exist.
            if ( !isStringLoaded( pTextID ) )
            {
                get( pTextID );
            }
			mHashTableForTexts.setReleasable(pTextID, pReleasable);
		}
    }
}
