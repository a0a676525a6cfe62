package com.tornedor.dollars;

import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Loads animations and images from their resources. Images are shared by resource id. Images of
 * softly loaded animations are decoded later, one per loadNext call, so loading can be spread
 * over frames; one that is used before its turn is decoded at once.
 */
public class DavinciUtilities
{
	private static Hashtable	smImages	= new Hashtable();
	private static Vector		smPending	= new Vector();

	/**
	 * Starts with an empty image cache and no pending decoding.
	 */
	public static void initialize()
	{
		smImages = new Hashtable();
		smPending = new Vector();
	}

	/**
	 * Number of images still waiting to be decoded.
	 */
	public static int getAdditionalLoadingCount()
	{
		dropDecoded();
		return smPending.size();
	}

	/**
	 * Decodes the next waiting image.
	 */
	public static void loadNext()
	{
		dropDecoded();
		if (smPending.size() > 0)
		{
			TorneDorImage image = (TorneDorImage) smPending.elementAt(0);
			smPending.removeElementAt(0);
			image.decode();
		}
	}

	private static void dropDecoded()
	{
		for (int i = smPending.size() - 1; i >= 0; i--)
		{
			if (((TorneDorImage) smPending.elementAt(i)).isLoadingCompleted())
			{
				smPending.removeElementAt(i);
			}
		}
	}

	/**
	 * The shared image of the PNG resource imageRid, decoded now.
	 */
	public static TorneDorImage getTorneDorImage(int imageRid)
	{
		TorneDorImage image = getTorneDorImage(imageRid, false);
		image.decode();
		return image;
	}

	/**
	 * The shared image of imageRid; a new one waits for loadNext when deferred is set.
	 */
	static TorneDorImage getTorneDorImage(int imageRid, boolean deferred)
	{
		Integer key = Integer.valueOf(imageRid);
		TorneDorImage image = (TorneDorImage) smImages.get(key);
		if (image == null)
		{
			image = new TorneDorImage(imageRid, deferred);
			smImages.put(key, image);
			if (deferred)
			{
				smPending.addElement(image);
			}
		}
		return image;
	}

	/**
	 * The image of imageRid as an lcdui Image, or null when it does not ship. A PNG holds its own
	 * colours, so the second argument (0 from every caller) leaves them as they are; the scale is
	 * in 1/1024 units, 1024 giving the shared image itself.
	 */
	public static Image getImage(int imageRid, int palette, int scale)
	{
		Image image = getTorneDorImage(imageRid).getImage();
		if (image == null || scale == 1024)
		{
			return image;
		}
		int width = Math.max(1, (image.getWidth() * scale) >> 10);
		int height = Math.max(1, (image.getHeight() * scale) >> 10);
		Image scaled = Image.createImage(width, height);
		Bitmap bitmap = scaled.getBitmap();
		bitmap.eraseColor(0);
		Paint paint = new Paint();
		paint.setFilterBitmap(true);
		new Canvas(bitmap).drawBitmap(image.getBitmap(), null, new Rect(0, 0, width, height), paint);
		return scaled;
	}

	/**
	 * Linear value between start and end after elapsedTime of duration; end once the time is up.
	 */
	public static int interpolateValue(int start, int end, int elapsedTime, int duration)
	{
		if (duration <= 0 || elapsedTime >= duration)
		{
			return end;
		}
		if (elapsedTime <= 0)
		{
			return start;
		}
		return start + (int) (((long) (end - start) * elapsedTime) / duration);
	}

	public static Animation loadAnimation(int animationRid)
	{
		return loadAnimation(animationRid, false);
	}

	/**
	 * Reads the animation resource animationRid; null for -1 or a resource that does not ship.
	 * With softLoad its images wait for loadNext.
	 */
	public static Animation loadAnimation(int animationRid, boolean softLoad)
	{
		if (animationRid < 0)
		{
			return null;
		}
		byte[] data = Toolkit.getResourceBytes(animationRid);
		if (data == null)
		{
			return null;
		}
		try
		{
			return new Animation(new String(data, StandardCharsets.UTF_8), softLoad);
		}
		catch (IllegalArgumentException e)
		{
			throw new IllegalArgumentException("animation " + animationRid + ", " + e.getMessage(), e);
		}
	}

	public static Animation[] loadAnimations(int[] animationRids, boolean softLoad)
	{
		Animation[] animations = new Animation[animationRids.length];
		for (int i = 0; i < animationRids.length; i++)
		{
			animations[i] = loadAnimation(animationRids[i], softLoad);
		}
		return animations;
	}
}
