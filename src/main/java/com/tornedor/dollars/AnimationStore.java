package com.tornedor.dollars;

/**
 * Singleton class used to manage animation and object resources
 */
public class AnimationStore
{
    private static final boolean DEBUG_ANIMATION_STORE = false;
    private static final boolean DEBUG_STACK_TRACE = false;
    
    private static final int HASHTABLE_SIZE = 3673;
    
    private int mLoadingIndex = 0;
    private int[] mCurrentResourcesIDs;
    private static AnimationStore smSingleton = null;
    
    private AnimationFastHashTable mHashTableForSprites;

    /**
     * Private constructor for Singleton.
     */
    private AnimationStore()
    {
        mHashTableForSprites = new AnimationFastHashTable(HASHTABLE_SIZE);
    }

    /**
     * Created on the first call and reused afterwards, so every caller shares one sprite table.
     */
    public static AnimationStore getInstance()
    {
        if (smSingleton == null)
        {
            smSingleton = new AnimationStore();
        }        
        return smSingleton;
    }
    
    /**
     * Load new object to hash table map
     * @param resID
     * @param softLoad
     */
    private void loadSpriteObject(int resID, boolean softLoad)
    {
        SpriteObject a = new SpriteObject( DavinciUtilities.loadAnimation(resID, softLoad) );
        
        mHashTableForSprites.put(resID, a);
    }

    public void flushGraphics()
    {
        mHashTableForSprites.flushGraphics();
    }
    
    public SpriteObject get(int resID)
    {
        SpriteObject a = null;
        
        // A resource ID of -1 means no animation, so null is returned and nothing is loaded.
        if ( resID == -1 )
        {
            a = null;
        }
        else
        {
            // Unlike loadAnimation, a lookup here never raises the reference count, even when it
            // loads the sprite.
            a = mHashTableForSprites.get(resID);
            
            if (a == null)
            {
                loadSpriteObject(resID, true);

                a = mHashTableForSprites.get(resID);
            }
        }

        return a;
    }
    
    /**
     * Only checks the table; it never loads anything or changes reference counts.
     */
    public boolean isAnimationLoaded( int resID )
    {
        boolean loaded = ( ( mHashTableForSprites != null ) && ( mHashTableForSprites.get(resID) != null ) );
        return loaded;
    }
    public SpriteObject loadAnimation(int resID, boolean softLoad)
    {
        SpriteObject a = null;
        if ( resID == -1 )
        {
            a = null;
        }
        else
        {
            
            // If it fails... it means there has not been an opportunity to load it... load now !!!!
             a = mHashTableForSprites.get(resID);

            if (a == null)
            {
                loadSpriteObject(resID, softLoad);
                a = mHashTableForSprites.get(resID);
            }

            // Every call adds one reference, even on a cache hit, so each call needs a matching
            // releaseAnimation.
            mHashTableForSprites.increaseReferenceCount(resID);
            
        }
        return a;
    }
    
    /**
     * Flush every AnimationGeneral from memory
     *
     */
    public void releaseAllAnimations()
    {
        mHashTableForSprites.forceReset();
    }
    
    /**
     * Releases one reference to the given animation.
     * @param resID
     */    
    public void releaseAnimation(int resID)
    {
        // -1 is ignored, matching loadAnimation, which counts no reference for it.
        if ( resID == -1 )
        {
            
        }
        else
        {
            mHashTableForSprites.releaseSpriteObject(resID);
        }
        
    }
    
    /**
     * Releases animations that are no longer referenced.
     */
    public void releaseNotReferencedAnimations()
    {
        mHashTableForSprites.reset();
    }
    
    public void debugReferenceCounts()
    {
        mHashTableForSprites.debugReferenceCount();
    }
}
