package com.tornedor.dollars;

/**
 * Draws the sprite stretched horizontally: the left and right pieces are drawn once and the slice
 * column is repeated between them. Height stays at the content box height.
 */
public class UiThreeSlice extends UiBackground
{
	private static final boolean	DEBUG_DRAW_BOXES	= false;

	private int						mBoxAreaX;

	private int						mBoxAreaY;

	private int						mBoxAreaWidth;

	private int						mBoxAreaHeight;

	private int						mPieceLeft;

	private int						mPieceRight;

	private int						mSliceBoxX;

	private int						mSliceBoxWidth;

	private int						mBorderLeft;

	private int						mBorderRight;

	private int						mBorderTop;

	private int						mBorderBottom;

	public UiThreeSlice( SpriteObject spAnimation )
	{
		super( spAnimation );
		calculateLayout();
	}

	private void calculateLayout()
	{
		// add border to calculation
		SpriteObject sp = getAnimation();
		sp.setAnimationFrame( 0 );
		// Box 0 marks the repeated slice column and box 1 the content area. Both are read from
		// frame 0 only.
		CollisionBox box2 = sp.getCollisionBox( 0 );
		CollisionBox box = sp.getCollisionBox( 1 );

		// verify main collision box
		if( box == null )
		{
			// no shaping box defined
			mBoxAreaX = -sp.getPivotX();
			mBoxAreaY = -sp.getPivotY();
			mBoxAreaWidth = sp.getWidth();
			mBoxAreaHeight = sp.getHeight();
			// Without a content box the whole sprite is the content, so there is no border outside
			// it.
			mBorderLeft = 0;
			mBorderRight = 0;
			mBorderTop = 0;
			mBorderBottom = 0;
		}
		else
		{
			// main negociation coordinates
			mBoxAreaX = box.getX();
			mBoxAreaY = box.getY();
			mBoxAreaWidth = box.getWidth();
			mBoxAreaHeight = box.getHeight();

			// calculate borders
			mBorderLeft = sp.getPivotX() + mBoxAreaX;
			mBorderTop = sp.getPivotY() + mBoxAreaY;
			// Borders are the sprite parts outside the content box. Example: sprite width 40,
			// pivot 20, box x -15, width 30 gives left 5 and right 40 - 5 - 30 = 5.
			mBorderRight = sp.getWidth() - mBorderLeft - mBoxAreaWidth;
			mBorderBottom = sp.getHeight() - mBorderTop - mBoxAreaHeight;
		}

		// check slice definition boxes
		if( box2 != null )
		{
			// main collision box is defined and so is the slicing box
			mSliceBoxX = box2.getX();
			mSliceBoxWidth = box2.getWidth();
		}
		else
		{
			// this might be a problem
			System.err.println( "[WARNING] NineSliceBox() " + "No slicing collision box found in animation." );
			// Fallback: the middle third is the slice and it takes the remainder. Example: width
			// 50 gives thirds of 16 and a slice width of 16 + 2 = 18.
			int quadWidth = mBoxAreaWidth / 3;
			mSliceBoxX = mBoxAreaX + quadWidth;
			mSliceBoxWidth = quadWidth + mBoxAreaWidth % 3;
		}

		// piece sizes
		mPieceLeft = mSliceBoxX - mBoxAreaX;
		mPieceRight = mBoxAreaX + mBoxAreaWidth - ( mSliceBoxX + mSliceBoxWidth );
	}

	private final void drawDebugRect( IRenderingPlatform iRender, int x, int y, int width, int height, int argbColor )
	{
	}

	@Override
	protected void draw( IRenderingPlatform iRender )
	{
		// --< check for drawing
		UiClip.save( iRender );
		int x = getX(), y = getY(), width = getWidth(), height = getHeight();
		boolean drawTex = UiClip.intersect( iRender, x, y, width, height );
		UiClip.restore( iRender );

		// -< draw texture only if it lies inside the clip
		if( drawTex )
		{
			// compute positions based on unfragmented area
			int textWidth = width - mPieceLeft - mPieceRight;
			// If the component is narrower than both end pieces, it is widened so they never
			// overlap and the middle gets zero width.
			if( textWidth < 0 )
			{
				width -= textWidth; // grow to minimum
				textWidth = 0;
			}

			SpriteObject an = getAnimation();

			// get bound for the alignment (1: horizontal center, 8: right, 2: vertical center, 0x20: bottom)
			if( ( getAlignment() & 1 ) != 0 )
				x -= width >> 1;
			else if( ( getAlignment() & 8 ) != 0 )
				x -= width;

			if( ( getAlignment() & 2 ) != 0 )
				y -= height >> 1;
			else if( ( getAlignment() & 0x20 ) != 0 )
				y -= height;

			// this is the middle piece, the central
			// piece could be tiled multiple times in the space
			int drawX = x + mPieceLeft, drawWidth;
			int perDraw;
			// The tile count is rounded up. Example: middle 50 with slice 18 gives 2 full tiles
			// plus a remainder of 14, so 3 tiles, and the last one is clipped.
			if( textWidth > mSliceBoxWidth )
			{
				perDraw = mSliceBoxWidth;
				int bufs = textWidth / mSliceBoxWidth;
				int reszW = textWidth % mSliceBoxWidth;
				bufs += reszW > 0 ? 1 : 0;
				drawWidth = bufs;
			}
			else
			{
				perDraw = textWidth;
				drawWidth = 1;
			}

			// draw pieces
			for( int i = 0; i < drawWidth; i++, drawX += perDraw )
			{
				// check for border in middle piece
				if( i == drawWidth - 1 ) // last piece
					UiClip.intersectHorizontal( iRender, x + mPieceLeft, textWidth );

				UiClip.intersectHorizontal( iRender, drawX, perDraw );
				int cx = drawX - mSliceBoxX;
				int cy = y - mBoxAreaY;
				// Shifts the sprite so that its slice column lands at drawX.
				an.draw( cx, cy );
				UiClip.restore( iRender );
			}
			UiClip.restore( iRender );

			// draw left piece
			if( UiClip.intersectHorizontal( iRender, x - mBorderLeft, mPieceLeft + mBorderLeft ) )
				an.draw( x - mBoxAreaX, y - mBoxAreaY );
			UiClip.restore( iRender );

			// draw right piece
			if( UiClip.intersectHorizontal( iRender, x + width - mPieceRight, mPieceRight + mBorderRight ) )
				an.draw( x - mBoxAreaX - mBoxAreaWidth + mPieceRight + width - mPieceRight, y - mBoxAreaY );
			UiClip.restore( iRender );
		}
	}

	@Override
	public int getMaxHeight()
	{
		return mBoxAreaHeight;
	}

	@Override
	public int getMaxWidth()
	{
		return Toolkit.getScreenWidth() << 1;
	}

	@Override
	public int getMinHeight()
	{
		return mBoxAreaHeight;
	}

	@Override
	public int getMinWidth()
	{
		// The narrowest layout is both end pieces with no middle.
		return mPieceLeft + mPieceRight;
	}

	@Override
	public void setAnimation( SpriteObject spAnimation )
	{
		super.setAnimation( spAnimation );
		// All layout values come from the sprite, so they must be recomputed whenever it changes.
		calculateLayout();
	}

	public int getBorderLeft()
	{
		// Returns the left piece width, not mBorderLeft.
		return mPieceLeft;
	}

	public int getBorderRight()
	{
		return mPieceRight;
	}

}
