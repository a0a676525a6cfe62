/*
 * Loads one background layer from a binary resource by reading its fields in a fixed order. The
 * fields are width, height, a four-int parallax work area, two gradient colours, a direction flag,
 * a lightning flag with two colours, and the tile width and height. Then come a short count and
 * that many background objects, each read by loadObject after a one-byte type tag. The values are
 * exposed through getters and setters, except that the tile size is final and has no setters.
 */
package com.tornedor.dollars;

import com.sumea.levelfactory.plugin.LevelDataProvider;

import java.io.DataInputStream;
import java.io.IOException;

public class LayerBackground
{
	private int mWidth;

	private int mHeight;

	/**
	 * Holds exactly four ints as read by the constructor; the getter returns this array itself, so
	 * changes made by callers affect the layer.
	 */
	private int[] mParallaxWorkArea;

	private int mGradientColor1;

	private int mGradientColor2;

	private boolean mGradientDirection;

	private boolean mUseLightningFlash;

	private int mLightningFlashColor1;

	private int mLightningFlashColor2;

	private final int mTilewidth;

	private final int mTileheight;

	private ObjectLinkBackground[] mObjects;

	public int getGradientColor1()
	{
		return mGradientColor1;
	}

	public int getGradientColor2()
	{
		return mGradientColor2;
	}

	public boolean getGradientDirection()
	{
		return mGradientDirection;
	}

	public int getHeight()
	{
		return mHeight;
	}

	public int getLightningFlashColor1()
	{
		return mLightningFlashColor1;
	}

	public int getLightningFlashColor2()
	{
		return mLightningFlashColor2;
	}

	public ObjectLinkBackground[] getObjects()
	{
		return mObjects;
	}

	public int[] getParallaxWorkArea()
	{
		return mParallaxWorkArea;
	}

	public int getTileheight()
	{
		return mTileheight;
	}

	public int getTilewidth()
	{
		return mTilewidth;
	}

	public boolean getUseLightningFlash()
	{
		return mUseLightningFlash;
	}

	public int getWidth()
	{
		return mWidth;
	}

	public LayerBackground( int XMLResourceId, LevelDataProvider provider ) throws IOException
	{
		// The reads below must follow the resource's byte layout exactly; any change to their
		// order shifts every later field.
		DataInputStream dis = provider.getResourceData( XMLResourceId );

		mWidth = dis.readInt();
		mHeight = dis.readInt();
		mParallaxWorkArea = new int[] { dis.readInt(), dis.readInt(), dis.readInt(), dis.readInt() };
		mGradientColor1 = dis.readInt();
		mGradientColor2 = dis.readInt();
		// Flags are stored as single bytes, and any nonzero value means true.
		mGradientDirection = dis.readByte() != 0;
		mUseLightningFlash = dis.readByte() != 0;
		mLightningFlashColor1 = dis.readInt();
		mLightningFlashColor2 = dis.readInt();
		mTilewidth = dis.readInt();
		mTileheight = dis.readInt();

		// The count is read as a signed short, so a stored value above 32767 comes out negative
		// and the array allocation throws.
		mObjects = new ObjectLinkBackground[dis.readShort()];

		for( int i = 0; i < mObjects.length; i++ )
		{
			// The type tag is read first because Java evaluates arguments left to right; the
			// object's own data follows it in the stream.
			mObjects[i] = loadObject( dis.readUnsignedByte(), dis );
		}
	}

	public void setGradientColor1( int gradientColor1 )
	{
		mGradientColor1 = gradientColor1;
	}

	public void setGradientColor2( int gradientColor2 )
	{
		mGradientColor2 = gradientColor2;
	}

	public void setGradientDirection( boolean gradientDirection )
	{
		mGradientDirection = gradientDirection;
	}

	public void setHeight( int height )
	{
		mHeight = height;
	}

	public void setLightningFlashColor1( int lightningFlashColor1 )
	{
		mLightningFlashColor1 = lightningFlashColor1;
	}

	public void setLightningFlashColor2( int lightningFlashColor2 )
	{
		mLightningFlashColor2 = lightningFlashColor2;
	}

	public void setParallaxWorkArea( int[] parallaxWorkArea )
	{
		mParallaxWorkArea = parallaxWorkArea;
	}

	public void setUseLightningFlash( boolean useLightningFlash )
	{
		mUseLightningFlash = useLightningFlash;
	}

	public void setWidth( int width )
	{
		mWidth = width;
	}

	/**
	 * Type 0 builds a parallax object and type 1 a lens flare, each reading its own data from the
	 * stream. Any other type returns null and reads nothing more.
	 */
	private static ObjectLinkBackground loadObject( int type, DataInputStream is ) throws IOException
	{
		ObjectLinkBackground objectLink = null;

		switch( type )
		{
		case 0:
			objectLink = new ObjectLinkBackground( new ObjectParallax( is ) );
			break;
		case 1:
			objectLink = new ObjectLinkBackground( new ObjectLensFlare( is ) );
			break;
		}

		return objectLink;
	}
}
