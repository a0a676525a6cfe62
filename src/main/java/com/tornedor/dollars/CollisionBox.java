package com.tornedor.dollars;

/**
 * A rectangle of an animation frame, relative to the sprite's pivot (its draw point). Layouts
 * read positions and sizes from these boxes.
 */
public class CollisionBox
{
	private final int	mX;
	private final int	mY;
	private final int	mWidth;
	private final int	mHeight;

	CollisionBox(int x, int y, int width, int height)
	{
		mX = x;
		mY = y;
		mWidth = width;
		mHeight = height;
	}

	public int getX()
	{
		return mX;
	}

	public int getY()
	{
		return mY;
	}

	public int getWidth()
	{
		return mWidth;
	}

	public int getHeight()
	{
		return mHeight;
	}
}
