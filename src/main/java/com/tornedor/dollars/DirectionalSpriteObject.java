/*
 * Draws an object that has one animation per facing direction, loaded from AnimationStore, and
 * picks the animation from an angle on a 65536-unit circle. logicUpdate only adds up time. draw
 * either feeds that time to the current animation or, when the angle selects another direction,
 * jumps the new animation to the total time so that every direction stays in phase. freeResources
 * releases the animations and nulls the arrays; after that, draw and every accessor index a null
 * array.
 */
package com.tornedor.dollars;

public class DirectionalSpriteObject
{
    /**
     * One animation per direction slice, in the same order as the resource ids passed to the
     * constructor.
     */
    private SpriteObject[] mSprites;
    private int[] mRids;
    private int mSpriteIndex;
    /**
     * Half the width of one direction slice; draw adds it so that slice 0 is centred on angle 0.
     */
    private int mSliceArcSizeHalf;
    /**
     * All time ever passed to logicUpdate; a newly selected direction is set to this so its
     * animation continues from the same point.
     */
    private int mTotalElapsedTime;
    private int mDrawPreviousAngle;
    /**
     * Time passed to logicUpdate since the last draw that the current animation has not yet
     * received.
     */
    private int mDrawDeltaTime;
    private static final int FULL_CIRCLE = 65536;

    public DirectionalSpriteObject(final int[] iRids)
    {
        final AnimationStore animationStore = AnimationStore.getInstance();
        this.mSprites = new SpriteObject[iRids.length];
        for(int i = 0; i < iRids.length; ++i)
        {
            this.mSprites[i] = animationStore.loadAnimation(iRids[i], false);
        }
        this.mRids = iRids;
        this.mSpriteIndex = 0;
        // Division binds tighter than the shift, so 8 directions give (65536 / 8) >> 1 = 4096; an
        // empty id array throws on the division.
        this.mSliceArcSizeHalf = 65536 / iRids.length >> 1;
        this.mTotalElapsedTime = 0;
        this.mDrawPreviousAngle = 0;
        this.mDrawDeltaTime = 0;
    }

    public void draw(final int xx, final int yy, final int iAngle)
    {
        // Unchanged angle: the slice calculation is skipped and the current animation is advanced
        // by the pending time.
        if(this.mDrawPreviousAngle == iAngle)
        {
            if(this.mSpriteIndex >= this.mSprites.length)
            {
                System.out.println("mSpriteIndex = " + this.mSpriteIndex);
            }
            this.mSprites[this.mSpriteIndex].logicUpdate(this.mDrawDeltaTime);
            this.mDrawDeltaTime = 0;
        }
        else
        {
            // Adding half a slice centres each slice on its direction. With 8 directions, angle
            // 63000 gives (63000 + 4096) % 65536 = 1560, so index 1560 * 8 / 65536 = 0. Angle
            // -10000 gives -5904, which wraps to 59632 and gives index 7.
            int _index = (iAngle + this.mSliceArcSizeHalf) % 65536;
            if(_index < 0)
            {
                _index += 65536;
            }
            _index = _index * this.mSprites.length / 65536;
            if(_index != this.mSpriteIndex)
            {
                this.mSpriteIndex = _index;
                if(this.mSpriteIndex >= this.mSprites.length)
                {
                    System.out.println("mSpriteIndex = " + this.mSpriteIndex);
                }
                // The new direction's animation is set to the total time rather than advanced, so
                // the pending delta is dropped.
                this.mSprites[this.mSpriteIndex].setElapsedTime(this.mTotalElapsedTime);
                this.mDrawDeltaTime = 0;
            }
            else
            {
                if(this.mSpriteIndex >= this.mSprites.length)
                {
                    System.out.println("mSpriteIndex = " + this.mSpriteIndex);
                }
                this.mSprites[this.mSpriteIndex].logicUpdate(this.mDrawDeltaTime);
                this.mDrawDeltaTime = 0;
            }
        }
        if(this.mSpriteIndex >= this.mSprites.length)
        {
            System.out.println("mSpriteIndex = " + this.mSpriteIndex);
        }
        this.mSprites[this.mSpriteIndex].draw(xx, yy);
        // Kept so that the next draw at the same angle skips the recalculation; the initial 0 with
        // index 0 matches what the formula gives for angle 0.
        this.mDrawPreviousAngle = iAngle;
    }

    public void freeResources()
    {
        if(this.mRids != null)
        {
            final AnimationStore _as = AnimationStore.getInstance();
            for(int i = 0; i < this.mRids.length; ++i)
            {
                _as.releaseAnimation(this.mRids[i]);
            }
            this.mRids = null;
            this.mSprites = null;
        }
        this.mSpriteIndex = 0;
        this.mSliceArcSizeHalf = 0;
        this.mTotalElapsedTime = 0;
        this.mDrawPreviousAngle = 0;
        this.mDrawDeltaTime = 0;
    }

    public int getAnimationLength()
    {
        return ((this.mSprites[this.mSpriteIndex] == null) ? 0 : this.mSprites[this.mSpriteIndex].getAnimationLength());
    }

    public SpriteObject getCurrentSpriteObject()
    {
        return this.mSprites[this.mSpriteIndex];
    }

    public int getEdgeBottom()
    {
        return this.mSprites[this.mSpriteIndex].getHeight() - this.mSprites[this.mSpriteIndex].getPivotY();
    }

    public int getEdgeLeft()
    {
        // Edges are offsets from the pivot: width 32 with pivot x 16 gives left -16 and right 16.
        return -this.mSprites[this.mSpriteIndex].getPivotX();
    }

    public int getEdgeRight()
    {
        return this.mSprites[this.mSpriteIndex].getWidth() - this.mSprites[this.mSpriteIndex].getPivotX();
    }

    public int getEdgeTop()
    {
        return -this.mSprites[this.mSpriteIndex].getPivotY();
    }

    public int getHeight()
    {
        return this.mSprites[this.mSpriteIndex].getHeight();
    }

    public int getWidth()
    {
        return this.mSprites[this.mSpriteIndex].getWidth();
    }

    public boolean isLooping()
    {
        return ((this.mSprites[this.mSpriteIndex] == null) ? false : this.mSprites[this.mSpriteIndex].isLooping());
    }

    public void logicUpdate(final int iDelta)
    {
        // Nothing reaches the animation here; the accumulated time is applied on the next draw.
        this.mTotalElapsedTime += iDelta;
        this.mDrawDeltaTime += iDelta;
    }

    public void setAnimationFrame(final int iFrame)
    {
        if(this.mSprites[this.mSpriteIndex] != null)
        {
            this.mSprites[this.mSpriteIndex].setAnimationFrame(iFrame);
        }
    }

    public void setElapsedTime(final int iSetTime)
    {
        if(this.mSprites[this.mSpriteIndex] != null)
        {
            this.mSprites[this.mSpriteIndex].setElapsedTime(iSetTime);
        }
    }
}
