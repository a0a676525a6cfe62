package com.tornedor.dollars;

import java.util.Vector;

/**
 * One animation: a sequence of timed frames, each drawn from regions of images and carrying
 * collision boxes, all relative to the pivot (the draw point). Read from the plain text format of
 * an animation resource (statements image, loop, bounds, frame, blit, box; one per line, '#'
 * starts a comment).
 */
public class Animation
{
	// number of ints per blit: image, source x, y, width, height, destination x, y
	static final int			BLIT_SIZE	= 7;

	private TorneDorImage[]		mImages;
	private int					mLoopCount;
	private int[]				mFrameTimes;
	private int[][]				mBlits;
	private CollisionBox[][]	mBoxes;
	// per frame x, y, width, height of the union of its blits
	private int[][]				mFrameBounds;
	// x, y, width, height given by a bounds statement or setWidth/setHeight, or null
	private int[]				mBounds;
	private int					mLength;

	/**
	 * Reads an animation resource. With softLoad its images are decoded by
	 * DavinciUtilities.loadNext or at first use.
	 * 
	 * @throws IllegalArgumentException
	 *             on a statement that does not fit the format.
	 */
	Animation(String text, boolean softLoad)
	{
		Vector images = new Vector();
		Vector times = new Vector();
		Vector blits = new Vector();
		Vector boxes = new Vector();
		Vector frameBlits = null;
		Vector frameBoxes = null;

		String[][] statements = Toolkit.statements(text);
		for (int l = 0; l < statements.length; l++)
		{
			String[] t = statements[l];
			if (t == null)
			{
				continue;
			}
			String statement = t[0];
			if (statement.equals("image") && t.length == 2)
			{
				images.addElement(DavinciUtilities.getTorneDorImage(number(t[1], l), softLoad));
			}
			else if (statement.equals("loop") && t.length == 2)
			{
				mLoopCount = number(t[1], l);
			}
			else if (statement.equals("bounds") && t.length == 5)
			{
				mBounds = new int[] { number(t[1], l), number(t[2], l), number(t[3], l), number(t[4], l) };
			}
			else if (statement.equals("frame") && t.length == 2)
			{
				times.addElement(Integer.valueOf(number(t[1], l)));
				frameBlits = new Vector();
				frameBoxes = new Vector();
				blits.addElement(frameBlits);
				boxes.addElement(frameBoxes);
			}
			else if (statement.equals("blit") && (t.length == 4 || t.length == 8) && frameBlits != null)
			{
				int image = number(t[1], l);
				if (image < 0 || image >= images.size())
				{
					throw new IllegalArgumentException("line " + (l + 1) + ": no image " + image);
				}
				int[] blit;
				if (t.length == 4)
				{
					TorneDorImage whole = (TorneDorImage) images.elementAt(image);
					whole.decode();
					blit = new int[] { image, 0, 0, whole.getWidth(), whole.getHeight(), number(t[2], l), number(t[3], l) };
				}
				else
				{
					blit = new int[BLIT_SIZE];
					blit[0] = image;
					for (int i = 1; i < BLIT_SIZE; i++)
					{
						blit[i] = number(t[i + 1], l);
					}
				}
				frameBlits.addElement(blit);
			}
			else if (statement.equals("box") && t.length == 5 && frameBoxes != null)
			{
				frameBoxes.addElement(new CollisionBox(number(t[1], l), number(t[2], l), number(t[3], l), number(t[4], l)));
			}
			else
			{
				throw new IllegalArgumentException("line " + (l + 1) + ": not an animation statement: " + String.join(" ", t));
			}
		}

		mImages = new TorneDorImage[images.size()];
		images.copyInto(mImages);
		int frames = times.size();
		mFrameTimes = new int[frames];
		mBlits = new int[frames][];
		mBoxes = new CollisionBox[frames][];
		mFrameBounds = new int[frames][];
		for (int f = 0; f < frames; f++)
		{
			mFrameTimes[f] = ((Integer) times.elementAt(f)).intValue();
			mLength += mFrameTimes[f];
			Vector fb = (Vector) blits.elementAt(f);
			mBlits[f] = new int[fb.size() * BLIT_SIZE];
			int left = 0, top = 0, right = 0, bottom = 0;
			for (int b = 0; b < fb.size(); b++)
			{
				int[] blit = (int[]) fb.elementAt(b);
				System.arraycopy(blit, 0, mBlits[f], b * BLIT_SIZE, BLIT_SIZE);
				int x = blit[5], y = blit[6];
				if (b == 0)
				{
					left = x;
					top = y;
					right = x + blit[3];
					bottom = y + blit[4];
				}
				else
				{
					left = Math.min(left, x);
					top = Math.min(top, y);
					right = Math.max(right, x + blit[3]);
					bottom = Math.max(bottom, y + blit[4]);
				}
			}
			mFrameBounds[f] = new int[] { left, top, right - left, bottom - top };
			Vector fx = (Vector) boxes.elementAt(f);
			mBoxes[f] = new CollisionBox[fx.size()];
			fx.copyInto(mBoxes[f]);
		}
		if (mBounds == null && frames > 1)
		{
			// without a bounds statement the size box is the union of all frames
			int[] union = null;
			for (int f = 0; f < frames; f++)
			{
				int[] b = mFrameBounds[f];
				if (b[2] == 0 && b[3] == 0)
				{
					continue;
				}
				if (union == null)
				{
					union = new int[] { b[0], b[1], b[0] + b[2], b[1] + b[3] };
				}
				else
				{
					union[0] = Math.min(union[0], b[0]);
					union[1] = Math.min(union[1], b[1]);
					union[2] = Math.max(union[2], b[0] + b[2]);
					union[3] = Math.max(union[3], b[1] + b[3]);
				}
			}
			if (union != null)
			{
				mBounds = new int[] { union[0], union[1], union[2] - union[0], union[3] - union[1] };
			}
		}
	}

	private static int number(String token, int line)
	{
		try
		{
			return Integer.parseInt(token);
		}
		catch (NumberFormatException e)
		{
			throw new IllegalArgumentException("line " + (line + 1) + ": not a number: " + token);
		}
	}

	/**
	 * The size box (x, y, width, height relative to the pivot) of frame f.
	 */
	int[] getBounds(int frame)
	{
		if (mBounds != null)
		{
			return mBounds;
		}
		if (frame >= 0 && frame < mFrameBounds.length)
		{
			return mFrameBounds[frame];
		}
		return new int[4];
	}

	public void setWidth(int width)
	{
		explicitBounds()[2] = width;
	}

	public void setHeight(int height)
	{
		explicitBounds()[3] = height;
	}

	private int[] explicitBounds()
	{
		if (mBounds == null)
		{
			mBounds = getBounds(0).clone();
		}
		return mBounds;
	}

	int getFrameCount()
	{
		return mFrameTimes.length;
	}

	int getFrameTime(int frame)
	{
		return mFrameTimes[frame];
	}

	/**
	 * Sum of all frame times, in milliseconds.
	 */
	int getLength()
	{
		return mLength;
	}

	/**
	 * The loop count the animation asks for: 0 is forever.
	 */
	int getLoopCount()
	{
		return mLoopCount;
	}

	/**
	 * The frame shown at time t within one pass (0 <= t < getLength()).
	 */
	int getFrameAt(int t)
	{
		int f = 0;
		while (f < mFrameTimes.length - 1 && t >= mFrameTimes[f])
		{
			t -= mFrameTimes[f];
			f++;
		}
		return f;
	}

	/**
	 * Start time of frame f within one pass.
	 */
	int getFrameStart(int frame)
	{
		int t = 0;
		for (int f = 0; f < frame && f < mFrameTimes.length; f++)
		{
			t += mFrameTimes[f];
		}
		return t;
	}

	/**
	 * Blits of frame f, BLIT_SIZE ints each.
	 */
	int[] getBlits(int frame)
	{
		return mBlits[frame];
	}

	TorneDorImage getImage(int index)
	{
		return mImages[index];
	}

	CollisionBox[] getCollisionBoxes(int frame)
	{
		return mBoxes[frame];
	}

	/**
	 * Drops the references to the images.
	 */
	void freeResources()
	{
		mImages = new TorneDorImage[0];
		mBlits = new int[mFrameTimes.length][0];
	}
}
