package com.tornedor.dollars;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Level record of a house. Laid out like the deco record, with the instant build factor, the
 * contract group and the sale price in place of the income and influence fields.
 */
public class ObjectHouse
{
    private int mDavinciAnimationRid;
    /** Tile x, tile y */
    private int[] mDavinciAnimationLocation;
    private int mObjectId;
    private int mBuildingNameRid;
    private int mDescriptionTextRid;
    /** Level needed to unlock the house in the shop */
    private int mLevel;
    private int mExp;
    private int mBaseRowTiles;
    private int mBaseColTiles;
    private int mConstructionCoins;
    private int mConstructionFortune;
    /** Seconds */
    private int mConstructionTime;
    /** Percentage applied to the instant build price */
    private int mInstantBuildFactor;
    /** Group that sets the cost of the contracts */
    private int mContractGroup;
    /** Price when the house is on sale, -1 when it is owned */
    private int mIsForSale;
    private int[] mBuffsAndEvents;
    private int mSoundDestroyedRid;
    private int mAnimationIdleRid;
    private int mAnimationDestroyedRid;
    private int mAnimationDamagedRid;
    private int mAnimationConstructionRid;
    /** -1 means the shop shows the idle animation */
    private int mAnimationShopRid;

    /**
     * Reads one house record. The read order is the record layout: 16 ints, a signed count byte,
     * that many ints, then 6 ints, so n entries take 89 + 4n bytes.
     */
    public ObjectHouse(DataInputStream dis) throws IOException
    {
        this.mDavinciAnimationRid = dis.readInt();
        this.mDavinciAnimationLocation = new int[] {dis.readInt(), dis.readInt()}; //x , y
        this.mObjectId = dis.readInt();
        this.mBuildingNameRid = dis.readInt();
        this.mDescriptionTextRid = dis.readInt();
        this.mLevel = dis.readInt();
        this.mExp = dis.readInt();
        this.mBaseRowTiles = dis.readInt();
        this.mBaseColTiles = dis.readInt();
        this.mConstructionCoins = dis.readInt();
        this.mConstructionFortune = dis.readInt();
        this.mConstructionTime = dis.readInt();
        this.mInstantBuildFactor = dis.readInt();
        this.mContractGroup = dis.readInt();
        this.mIsForSale = dis.readInt();
        this.mBuffsAndEvents = new int[dis.readByte()];
        for (int i = 0; i < this.mBuffsAndEvents.length; ++i)
        {
            this.mBuffsAndEvents[i] = dis.readInt();
        }
        this.mSoundDestroyedRid = dis.readInt();
        this.mAnimationIdleRid = dis.readInt();
        this.mAnimationDestroyedRid = dis.readInt();
        this.mAnimationDamagedRid = dis.readInt();
        this.mAnimationConstructionRid = dis.readInt();
        this.mAnimationShopRid = dis.readInt();
    }

    public int getAnimationConstructionRid()
    {
        return this.mAnimationConstructionRid;
    }

    public int getAnimationDamagedRid()
    {
        return this.mAnimationDamagedRid;
    }

    public int getAnimationDestroyedRid()
    {
        return this.mAnimationDestroyedRid;
    }

    public int getAnimationIdleRid()
    {
        return this.mAnimationIdleRid;
    }

    public int getAnimationShopRid()
    {
        return this.mAnimationShopRid;
    }

    public int getBaseColTiles()
    {
        return this.mBaseColTiles;
    }

    public int getBaseRowTiles()
    {
        return this.mBaseRowTiles;
    }

    public int[] getBuffsAndEvents()
    {
        return this.mBuffsAndEvents;
    }

    public int getBuildingNameRid()
    {
        return this.mBuildingNameRid;
    }

    public int getConstructionCoins()
    {
        return this.mConstructionCoins;
    }

    public int getConstructionFortune()
    {
        return this.mConstructionFortune;
    }

    public int getConstructionTime()
    {
        return this.mConstructionTime;
    }

    public int getContractGroup()
    {
        return this.mContractGroup;
    }

    public int[] getDavinciAnimationLocation()
    {
        return this.mDavinciAnimationLocation;
    }

    public int getDescriptionTextRid()
    {
        return this.mDescriptionTextRid;
    }

    public int getExp()
    {
        return this.mExp;
    }

    public int getInstantBuildFactor()
    {
        return this.mInstantBuildFactor;
    }

    public int getIsForSale()
    {
        return this.mIsForSale;
    }

    public int getLevel()
    {
        return this.mLevel;
    }

    public int getObjectId()
    {
        return this.mObjectId;
    }

    public int getSoundDestroyedRid()
    {
        return this.mSoundDestroyedRid;
    }
}
