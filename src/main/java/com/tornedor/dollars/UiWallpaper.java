package com.tornedor.dollars;

public class UiWallpaper extends UiBackground
{
	// tileset offset
	private int mTileOffsetX, mTileOffsetY;
	
	public UiWallpaper( SpriteObject TileSet )
	{
		super( TileSet );
	}

	@Override
	protected void draw( IRenderingPlatform iRender )
	{
		if( getAnimation() != null )
		{
			UiClip.save( iRender );
			UiClip.intersect( iRender, getX(), getY(), getWidth(), getHeight() );

			int animationWidth	= getAnimation().getWidth();
			int animationHeight	= getAnimation().getHeight();
			int pivotX			= getAnimation().getPivotX();
			int pivotY			= getAnimation().getPivotY();
			// Scale is fixed point with 1024 = 1.0. Example: a 64 px tile at 1536 becomes 96 px.
			int scaledWidth		= ( animationWidth * iRender.getScaleWidth() ) >> 10;
			int scaledHeight	= ( animationHeight * iRender.getScaleHeight() ) >> 10;
			int scaledPivotX	= ( pivotX * iRender.getScaleWidth() ) >> 10;
			int scaledPivotY	= ( pivotY * iRender.getScaleHeight() ) >> 10;
			
			// Auxiliary. In order to draw just outside the clipping area if needed, so we do not
			// have to compute wich columns or rows are visible
			int leftStart = getX() - ( getX() % scaledWidth );
			
			// offsets
			int dx = mTileOffsetX % scaledWidth;
			// Moves the offset into (-scaledWidth, 0] so the first column starts at or before
			// leftStart. Example: offset 10 with width 64 gives -54.
			dx = dx > 0 ? dx - scaledWidth : dx;
			
			int dy = mTileOffsetY % scaledHeight;
			dy = dy > 0 ? dy - scaledHeight : dy;
			
			int topStart = getY() - ( getY() % scaledHeight ) + dy;
			
			for( int y = topStart; y < getY() + getHeight(); y += scaledHeight )
			{
				for( int x = leftStart + dx; x < getX() + getWidth(); x += scaledWidth )
				{
					// Sprites draw relative to their pivot, so adding the scaled pivot puts the
					// tile's top-left corner at x, y.
					getAnimation().draw( x + scaledPivotX, y + scaledPivotY );
				}
			}
			UiClip.restore( iRender );
		}
	}

	@Override
	public int getMaxHeight()
	{
		return Toolkit.getScreenHeight() << 1;
	}

	@Override
	public int getMaxWidth()
	{
		return Toolkit.getScreenWidth() << 1;
	}

	@Override
	public int getMinHeight()
	{
		return 1;
	}

	@Override
	public int getMinWidth()
	{
		return 1;
	}

	/**
	 * Sets the background tile offset. A background tile offset shifts the
	 * pattern tile horizontally and vertically, and in pixels.
	 * 
	 * @param x
	 *            shift in the x axis
	 * @param y
	 *            shift in the y axis
	 */
	public void setTileOffset( int x, int y )
	{
		mTileOffsetX = x;
		mTileOffsetY = y;
	}
}
