/*
 * A background that draws one sprite animation at a fixed size, taken from the collision box of
 * frame 0 when there is one and from the sprite otherwise, and places it by alignment bits.
 */
package com.tornedor.dollars;

public class UiBackgroundSprite extends UiBackground
{
	private int mExactWidth;

	private int mExactHeight;

	private int mAlignment;

	public UiBackgroundSprite( SpriteObject animation )
	{
		super( animation );
		getAnimation().setAnimationFrame( 0 );
		CollisionBox box = getAnimation().getCollisionBox( 0 );
		if( box == null )
		{
			mExactWidth = getAnimation().getWidth();
			mExactHeight = getAnimation().getHeight();
		}
		else
		{
			mExactWidth = box.getWidth();
			mExactHeight = box.getHeight();
		}

		// 20 sets only the bits 4 and 16, so draw applies just the pivot offsets, with no centring
		// or right or bottom shift.
		mAlignment = 20;
	}

	@Override
	protected void draw( IRenderingPlatform graphics )
	{
		int xx = getX();
		int yy = getY();
		// Bit 0x80 skips all horizontal adjustment; otherwise the pivot is added and bit 1 centres
		// or bit 8 right-aligns, e.g. x 100, pivot 0, width 40 with bit 1 draws at 80.
		if( ( mAlignment & 0x80 ) == 0 )
		{
			xx += getAnimation().getPivotX();
			if( ( mAlignment & 1 ) != 0 )
			{
				xx -= getAnimation().getWidth() >> 1;
			}
			else if( ( mAlignment & 8 ) != 0 )
			{
				xx -= getAnimation().getWidth();
			}
		}
		if( ( mAlignment & 0x100 ) == 0 )
		{
			yy += getAnimation().getPivotY();
			if( ( mAlignment & 2 ) != 0 )
			{
				yy -= getAnimation().getHeight() >> 1;
			}
			else if( ( mAlignment & 0x20 ) != 0 )
			{
				yy -= getAnimation().getHeight();
			}
		}

		getAnimation().draw( xx, yy );
	}

	@Override
	public int getMaxHeight()
	{
		// Minimum and maximum sizes are the same exact value, so this background reports one fixed
		// size.
		return mExactHeight;
	}

	@Override
	public int getMaxWidth()
	{
		return mExactWidth;
	}

	@Override
	public int getMinHeight()
	{
		return mExactHeight;
	}

	@Override
	public int getMinWidth()
	{
		return mExactWidth;
	}
}
