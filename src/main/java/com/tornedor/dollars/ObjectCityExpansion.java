package com.tornedor.dollars;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Level record of a city expansion: the locked area the player can buy, its id, the event sent
 * when it is bought and its idle animation.
 */
public class ObjectCityExpansion
{
    /** Tile column, tile row, width and height in tiles */
    private int[] mLocation;
    private int mObjectId;
    private int mBuyEventId;
    private int mAnimationIdleRid;

    /**
     * Reads seven big-endian ints (28 bytes): x, y, width, height, object id, buy event id and
     * idle animation rid.
     */
    public ObjectCityExpansion(DataInputStream dis) throws IOException
    {
        mLocation = new int[] {
                dis.readInt(), dis.readInt(), dis.readInt(), dis.readInt()
        };
        mObjectId = dis.readInt();
        mBuyEventId = dis.readInt();
        mAnimationIdleRid = dis.readInt();
    }

    public int getAnimationIdleRid()
    {
        return mAnimationIdleRid;
    }

    public int getBuyEventId()
    {
        return mBuyEventId;
    }

    /**
     * Returns the stored array itself, so writes through it change this location.
     */
    public int[] getLocation()
    {
        return mLocation;
    }

    public int getObjectId()
    {
        return mObjectId;
    }
}
