package com.tornedor.dollars;

public class AnimationFastHashTable {

    private SpriteObject[][] mObjects;

    private int[][] mKeys;

    private final static int RND_COEFF = -1644122275;

    private final static boolean DEBUG_REFERENCE_COUNT = false;

    private final static boolean DEBUG_ANIMATION_AMOUNT = false;

    private final static boolean DEBUG_RELEASE = false;

    private int mSize;

    /**
     * Our reference count holder keeps track of how many times a certain SpriteObject is referenced without being released. 
     */
    private int[][] mReferenceCount;

    public AnimationFastHashTable(int size) {
        this.mKeys = new int[size][];
        this.mObjects = new SpriteObject[size][];
        this.mReferenceCount = new int[size][];

        mSize = size;
    }

    /**
     * Maps any int key to a bucket in [0, size). The unsigned shift leaves a non-negative value
     * below 65536, so the modulo never yields a negative index. A size of 0 would make the modulo
     * throw.
     */
    private int getHashConversion(int index) {
        // Scrambles the key with repeated multiply-add steps before taking the bucket
        int h = (((RND_COEFF + index) * RND_COEFF + RND_COEFF) * RND_COEFF + RND_COEFF + index) * RND_COEFF
                + RND_COEFF;
        return ((((h ^ (h >> 10)) * RND_COEFF + RND_COEFF) >>> 16)) % mKeys.length;
    }

    /**
     * The three per-bucket arrays are parallel: position i in mKeys, mObjects and mReferenceCount
     * always describes the same entry. A new key grows the bucket by exactly one slot, and its
     * reference count starts at 0.
     */
    private void insertNewKeyAndValue(int hash, int key, SpriteObject object) {
        // If our keys are not initialized in this position, lets do it
        if (mKeys[hash] == null) {
            mKeys[hash] = new int[1];
            mKeys[hash][0] = key;
            mObjects[hash] = new SpriteObject[1];
            mObjects[hash][0] = object;
            
            mReferenceCount[hash] = new int[1];
            mReferenceCount[hash][0] = 0;
        } else {
            // Okay, now seek if the value is not used yet. Hash conversion may
            // lead to same hashvalue
            boolean finded = false;

            // Distinct keys can land in the same bucket, so the key itself must be compared before
            // appending.
            for (int i = 0; i < mKeys[hash].length; i++) {
                if (mKeys[hash][i] == key) {
                    mObjects[hash][i] = object;
                    finded = true;
                    break;
                }
            }

            // resize table only if we have not find the key
            if (!finded) {
                int keyCount = mKeys[hash].length;
                int valueCount = mObjects[hash].length;
                int referenceCount = mReferenceCount[hash].length;
                
                int[] newKeyCollection = new int[keyCount + 1];
                SpriteObject[] newValueCollection = new SpriteObject[valueCount + 1];
                int[] newReferenceCount = new int[referenceCount + 1];
                
                for (int i = 0; i < mKeys[hash].length; i++) {
                    newKeyCollection[i] = mKeys[hash][i];
                    newValueCollection[i] = mObjects[hash][i];
                    newReferenceCount[i] = mReferenceCount[hash][i];
                }
                newKeyCollection[newKeyCollection.length - 1] = key;
                newValueCollection[newValueCollection.length - 1] = object;
                newReferenceCount[newValueCollection.length - 1] = 0;
                mKeys[hash] = newKeyCollection;
                mObjects[hash] = newValueCollection;
                mReferenceCount[hash] = newReferenceCount;
            }
        }
    }

    /**
     * Returns the position of the key inside its bucket, or -1 when the bucket is empty or the key
     * is absent. Keys are never removed, so a freed entry is still found here with a null object.
     */
    private int seekSecondDimension(int hash, int key) {
        if(mKeys[hash] != null) {
            for (int i = 0; i < mKeys[hash].length; i++) {
                if (mKeys[hash][i] == key) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void debugReferenceCount() {
    }

    public void flushGraphics() {
        int width = Toolkit.getScreenWidth() << 1;
        int height = Toolkit.getScreenHeight() << 1;

        int animationsCount = 0;

        for (int i = 0; i < mKeys.length; i++) {
            if (mObjects[i] != null) {
                for (int j = 0; j < mObjects[i].length; j++) {
                    if (mObjects[i][j] != null) {
                        mObjects[i][j].draw(width, height);
                        animationsCount++;
                    }
                }
            }
        }
    }
    
    /**
     * Frees every object regardless of reference counts and replaces all arrays with empty tables
     * of the original size.
     */
    public void forceReset() {
        for(int i = 0; i < mKeys.length; i++) {
            if (mObjects[i] != null) {
                for (int j = 0; j < mObjects[i].length; j++) {
                    if (mObjects[i][j] != null) {
                        mObjects[i][j].freeResources();
                    }
                    mObjects[i][j] = null;
                }
            }
        }
        
        mKeys = new int[mSize][];
        mObjects = new SpriteObject[mSize][];
        mReferenceCount = new int[mSize][];
    }

    /**
     * Returns the SpriteObject with given key
     */
    public SpriteObject get(int index) {
        if (mKeys == null || mObjects == null || mReferenceCount == null) {
            this.mKeys = new int[mSize][];
            this.mObjects = new SpriteObject[mSize][];
            this.mReferenceCount = new int[mSize][];
        }
        
        SpriteObject so;

        int hash = getHashConversion(index);

        int finded = seekSecondDimension(hash, index);

        // Returns null both for unknown keys and for keys whose object has been released.
        if (finded < 0) {
            so = null;
        } else {
            so = mObjects[hash][finded];

        }

        return so;
    }

    public void increaseReferenceCount(int key) {
    	
    	int hashConversion = this.getHashConversion(key);
    	int secondDimensionIndex = this.seekSecondDimension(hashConversion, key);
    	
    	// Unknown keys are ignored, so a count can only be raised after put.
    	if(secondDimensionIndex >= 0) {
    		mReferenceCount[hashConversion][secondDimensionIndex] += 1;
    	}
    }
    
    
    /**
     * Puts the given spriteobject to our lookuptable
     * @param key
     * @param object
     */
    public void put(int key, SpriteObject object) {
        if (mKeys == null || mObjects == null || mReferenceCount == null) {
            this.mKeys = new int[mSize][];
            this.mObjects = new SpriteObject[mSize][];
            this.mReferenceCount = new int[mSize][];
        }
    	
    	// Get our "catalog" index
        int hashConversion = getHashConversion(key);
        
        // Now we have reached ourbucket (catalog). Lets see if we already have this object in this
        // bucket
        int finded = seekSecondDimension(hashConversion, key);

        // Replacing an existing object keeps its current reference count unchanged.
        if (finded != -1) {
            mObjects[hashConversion][finded] = object;

            // Note! We don't increase the reference count here at all.
        } else {
        	this.insertNewKeyAndValue(hashConversion, key, object);

        }
    }

    /*
     * This will remove one reference to specific animation and when reference count zero, the animation is freed
     */
    public void releaseSpriteObject(int index) {

        int h = getHashConversion(index);

        int finded = seekSecondDimension(h, index);

        if (finded >= 0) {
            // A count that was never increased drops to -1 here. The entry is still freed and its
            // count is clamped back to 0.
            mReferenceCount[h][finded]--;

            if (mReferenceCount[h][finded] <= 0) {
                // Lets release its resources immediately when nobody needs it
                // anymore
                if (mObjects[h][finded] != null) {
                    mObjects[h][finded].freeResources();

                }
                mObjects[h][finded] = null;
                mReferenceCount[h][finded] = 0;
            }
        }
    }

    /**
     * Frees only entries with no outstanding references. Their keys stay in place, so a later put
     * with the same key reuses the slot.
     */
    public void reset() {
        for (int i = 0; i < mKeys.length; i++) {
            if (mObjects[i] != null) {
                for (int j = 0; j < mObjects[i].length; j++) {
                    if (mReferenceCount[i][j] <= 0) {
                        if (mObjects[i][j] != null) {
                            mObjects[i][j].freeResources();
                        }
                        mObjects[i][j] = null;
                        mReferenceCount[i][j] = 0;
                    }
                }
            }
        }
    }
}
