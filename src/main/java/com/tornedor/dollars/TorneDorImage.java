package com.tornedor.dollars;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An image the rendering platform draws: a PNG resource, a wrapped lcdui Image, or a mutable
 * off-screen image to draw into. A resource image may be decoded later (DavinciUtilities.loadNext);
 * until then isLoadingCompleted is false, and the first use decodes it.
 */
public class TorneDorImage
{
	private Image		mImage;
	// resource still to decode, -1 when there is none
	private int			mPendingRid		= -1;
	private Graphics	mGraphics;
	private int			mRegionX;
	private int			mRegionY;
	private int			mRegionWidth;
	private int			mRegionHeight;
	// frame number of the last frame drawn into this image, see MIDP2RenderingPlatform
	int					mRenderedFrame	= -1;

	/**
	 * The PNG resource rid, decoded now. A resource that does not ship leaves the image empty
	 * (size 0).
	 */
	public TorneDorImage(int imageRid)
	{
		this(imageRid, false);
	}

	/**
	 * With deferred set, the resource is only decoded by decode() or the first use.
	 */
	TorneDorImage(int imageRid, boolean deferred)
	{
		mPendingRid = imageRid;
		if (!deferred)
		{
			decode();
		}
	}

	public TorneDorImage(Image image)
	{
		mImage = image;
	}

	/**
	 * A transparent mutable image of the given size.
	 */
	public TorneDorImage(int width, int height)
	{
		mImage = Image.createImage(width, height);
		mImage.getBitmap().eraseColor(0);
	}

	/**
	 * Decodes a deferred resource image; does nothing once decoded.
	 */
	void decode()
	{
		if (mPendingRid != -1)
		{
			int rid = mPendingRid;
			mPendingRid = -1;
			byte[] data = Toolkit.getResourceBytes(rid);
			if (data != null)
			{
				mImage = Image.createImage(data, 0, data.length);
			}
		}
	}

	/**
	 * The Graphics that draws into this image. It is kept, so the colour and clip set on it stay
	 * for the next call.
	 */
	public Graphics getGraphics()
	{
		if (mGraphics == null)
		{
			mGraphics = getImage().getGraphics();
		}
		return mGraphics;
	}

	/**
	 * The lcdui image, or null for a resource that does not ship.
	 */
	public Image getImage()
	{
		decode();
		return mImage;
	}

	public int getWidth()
	{
		Image image = getImage();
		return image == null ? 0 : image.getWidth();
	}

	public int getHeight()
	{
		Image image = getImage();
		return image == null ? 0 : image.getHeight();
	}

	public boolean isLoadingCompleted()
	{
		return mPendingRid == -1;
	}

	/**
	 * The part of the image that drawImage draws; a width or height of 0 means the whole image.
	 */
	public void setRegion(int x, int y, int width, int height)
	{
		mRegionX = x;
		mRegionY = y;
		mRegionWidth = width;
		mRegionHeight = height;
	}

	int getRegionX()
	{
		return hasRegion() ? mRegionX : 0;
	}

	int getRegionY()
	{
		return hasRegion() ? mRegionY : 0;
	}

	int getRegionWidth()
	{
		return hasRegion() ? mRegionWidth : getWidth();
	}

	int getRegionHeight()
	{
		return hasRegion() ? mRegionHeight : getHeight();
	}

	private boolean hasRegion()
	{
		return mRegionWidth > 0 && mRegionHeight > 0;
	}
}
