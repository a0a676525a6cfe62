package com.tornedor.dollars;

/**
 * Draws the sprite as a nine-slice box: the four corners keep their size, and the edges and centre
 * repeat the slice box region of the sprite to fill any width and height.
 */
public class UiNineSlice extends UiBackground {
	
	private final static boolean DEBUG_DRAW_BOXES = false;
	
	// Border values
	private int mBorderLeft;
	private int mBorderRight;
	private int mBorderTop;
	private int mBorderBottom;
	
	private int mBoxAreaX;
	private int mBoxAreaY;
	private int mBoxAreaWidth;
	private int mBoxAreaHeight;
	
	private int mSliceBoxX;
	private int mSliceBoxY;
	private int mSliceBoxWidth;
	private int mSliceBoxHeight;
	
	private int mPieceLeft;
	private int mPieceRight;
	private int mPieceTop;
	private int mPieceBottom;
	
	private int mAlignment;
	

	/**
	 * The layout is computed before the alignment is read, from frame 0 of the given sprite.
	 */
	public UiNineSlice(SpriteObject backgroundImage) {
		super(backgroundImage);	
		
		calculateLayout();
		
		mAlignment = UiDefaults.getTextAlignment();
	}

	/**
	 * Calculates the layout
	 */
	private void calculateLayout() {
		
		// The animation must be on frame 0
		SpriteObject animation = getAnimation();
		// Collision boxes are read from the current frame, so frame 0 is set first.
		animation.setAnimationFrame( 0 );
		
		// The slicing collision box is always collision box number 0
		// and the optional layout box is collision box number 1
		CollisionBox sliceBox = animation.getCollisionBox( 0 );
		CollisionBox layoutBox = animation.getCollisionBox( 1 );
		
		// Initialize layout box
		if( layoutBox == null ){
			// Without a layout box the whole sprite bounds count as the layout area and nothing
			// lies outside it.
			mBoxAreaX = -animation.getPivotX();
			mBoxAreaY = -animation.getPivotY();
			mBoxAreaWidth = animation.getWidth();
			mBoxAreaHeight = animation.getHeight();
			
			mBorderLeft = 0;
			mBorderRight = 0;
			mBorderTop = 0;
			mBorderBottom = 0;
		} else {
			mBoxAreaX = layoutBox.getX();
			mBoxAreaY = layoutBox.getY();
			mBoxAreaWidth = layoutBox.getWidth();
			mBoxAreaHeight = layoutBox.getHeight();
			
			// Borders are the parts of the sprite outside the layout box. For example, pivot x 10
			// and box x -6 give a left border of 4.
			mBorderLeft = animation.getPivotX() + mBoxAreaX;
			mBorderTop = animation.getPivotY() + mBoxAreaY;
			mBorderRight = animation.getWidth() - mBorderLeft - mBoxAreaWidth;
			mBorderBottom = animation.getHeight() - mBorderTop - mBoxAreaHeight;
		}
		// Initialize slicing box
		if( sliceBox != null ){
			mSliceBoxX = sliceBox.getX();
			mSliceBoxY = sliceBox.getY();
			mSliceBoxWidth = sliceBox.getWidth();
			mSliceBoxHeight = sliceBox.getHeight();
		} else {
			
			// No slicing box found so create one using the layout
			// box. The slicing box is cut out of the center of
			// the layout area. Note: only use this for debugging.
			System.err.println("[WARNING] NineSliceBox() No slicing collision box found in animation.");
			
			// The fallback slice box is the middle third, and the remainder goes to it. For
			// example, an area width of 20 gives w 6 and a slice width of 6 + 2 = 8.
			int w = (mBoxAreaWidth / 3);
			int h = (mBoxAreaHeight / 3);
			
			mSliceBoxX = (mBoxAreaX + w);
			mSliceBoxY = (mBoxAreaY + h);
			mSliceBoxWidth = w + (mBoxAreaWidth % 3);
			mSliceBoxHeight = h + (mBoxAreaHeight % 3);
		}
		
		// We need to keep track of the pieces on each edge
		mPieceLeft   = mSliceBoxX - mBoxAreaX;
		mPieceRight  = (mBoxAreaX + mBoxAreaWidth) - (mSliceBoxX + mSliceBoxWidth);
		mPieceTop    = mSliceBoxY - mBoxAreaY;
		mPieceBottom = (mBoxAreaY + mBoxAreaHeight) - (mSliceBoxY + mSliceBoxHeight);
	}

	/**
	 * Debug drawing hook for a rect; draws nothing.
	 * @param renderer
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @param color
	 */
	private final void drawDebugRect(IRenderingPlatform renderer, int x, int y, int width, int height, int color) {
	}
	
	@Override
	protected void draw( IRenderingPlatform renderer ) {
		
		IRenderingPlatform gc = renderer;
		
		// Save the original clipping area
		UiClip.save( gc );
		
		int topX = getX();
		int topY = getY();
		int w = getWidth();
		int h = getHeight();
		
		// The visibility test needs a temporary intersect, so the clip is restored right after it.
		boolean inside = UiClip.intersect(gc, topX, topY, w, h);
		
		// Restore clipping
		UiClip.restore(gc);
		
		// Draw only if our part is visible
		if( !inside ){
			return;
		}

		// The centre space left between the fixed pieces may be negative when the component is
		// smaller than getMinWidth or getMinHeight.
		int innerWidth = w - mPieceLeft - mPieceRight;
		int innerHeight = h - mPieceTop - mPieceBottom;
		
		// Inner size cannot be negative
		if( innerWidth < 0 ){
			// Since we have less space then the corner pieces we need
			// snap width aligned on the draw
			w = w - innerWidth;
			innerWidth = 0;
		}
		if( innerHeight < 0 ){
			// Since we have less space then the corner pieces we need
			// snap height aligned on the draw
			h = h - innerHeight;
			innerHeight = 0;
		}
		
		SpriteObject gfx = getAnimation();
		
		// Alignments: horizontal centre (1) or right (8)
		if( (mAlignment & 1) != 0 ){
			topX = topX - (w >> 1);
		}
		else if( (mAlignment & 8) != 0 ){
			topX = topX - w;
		}
		
		// Alignments: vertical centre (2) or bottom (0x20)
		if( (mAlignment & 2) != 0 ){
			topY = topY - (h >> 1);
		}
		else if( (mAlignment & 0x20) != 0 ){
			topY = topY - h;
		}
		
		// How many boxes are drawn on each axis
		int sliceBoxesX = 1;
		int sliceBoxesY = 1;
		
		// How large area each box draw will fill
		int sliceBoxWidth = innerWidth;
		int sliceBoxHeight = innerHeight;
		
		if( innerWidth > mSliceBoxWidth ){
			sliceBoxWidth = mSliceBoxWidth;
			sliceBoxesX = (innerWidth / mSliceBoxWidth);
			sliceBoxesX += (innerWidth % mSliceBoxWidth) > 0 ? 1 : 0;
		}
		if( innerHeight > mSliceBoxHeight ){
			sliceBoxHeight = mSliceBoxHeight;
			sliceBoxesY = (innerHeight / mSliceBoxHeight);
			sliceBoxesY += (innerHeight % mSliceBoxHeight) > 0 ? 1 : 0;
		}

		// Draw sliced boxes inside the four corners
		int currentX = topX + mPieceLeft;
		int currentY = topY + mPieceTop;

		// Draw sliced boxed inside four corners
		for(int y = 0; y < sliceBoxesY; y++){
			
			currentX = topX + mPieceLeft;
			
			for(int x = 0; x < sliceBoxesX; x++){
				
				// Clip last one on x
				if( x == sliceBoxesX - 1 ){
					UiClip.intersectHorizontal(gc, topX + mPieceLeft, innerWidth);
				}
				
				// Clip last one on y
				if( y == sliceBoxesY - 1 ){
					UiClip.intersectVertical(gc, topY + mPieceTop, innerHeight);
				}
				
				UiClip.intersect(gc, currentX, currentY, sliceBoxWidth, sliceBoxHeight);
				
				// Offsets the sprite so its slice box region lands at currentX, currentY.
				gfx.draw( currentX - mSliceBoxX,  currentY - mSliceBoxY );

				UiClip.restore( gc );
				
				currentX += sliceBoxWidth;
			}
			
			UiClip.restore( gc );
			
			currentY += sliceBoxHeight;
		}
		
		// Top left corner
		inside = UiClip.intersect( gc
								, topX - mBorderLeft
								, topY - mBorderTop
								, mPieceLeft + mBorderLeft
								, mPieceTop + mBorderTop);
		
		if( inside ){
			
			// Draw top left corner
			gfx.draw(topX - mBoxAreaX, topY - mBoxAreaY );
		}
		UiClip.restore( gc );
		
		// Top right corner
		inside = UiClip.intersect( gc
								, topX + mPieceLeft + innerWidth
								, topY - mBorderTop
								, mPieceRight + mBorderRight
								, mPieceTop + mBorderTop);
		
		
		
		if( inside ){
			
			// Shifts the sprite so the right edge of its layout box meets the right edge of the
			// drawn area.
			gfx.draw( topX - mBoxAreaX - mBoxAreaWidth + mPieceRight + mPieceLeft + innerWidth
					, topY - mBoxAreaY );
		}
		UiClip.restore( gc );
		
		// Bottom left corner
		inside = UiClip.intersect( gc
								, topX - mBorderLeft
								, topY + mPieceTop + innerHeight
								, mPieceLeft + mBorderLeft
								, mPieceBottom + mBorderBottom);
		
		if( inside ){
			
			gfx.draw( topX - mBoxAreaX
					, topY - mBoxAreaY - mBoxAreaHeight
									   + mPieceBottom + mPieceTop + innerHeight);
		}
		UiClip.restore( gc );
		
		// Bottom right corner
		inside = UiClip.intersect( gc
								, topX + mPieceLeft + innerWidth
								, topY + mPieceTop + innerHeight
								, mPieceRight + mBorderRight
								, mPieceBottom + mBorderBottom);
		
		if( inside ){
			
			gfx.draw( topX - mBoxAreaX - mBoxAreaWidth + mPieceRight + mPieceLeft + innerWidth ,
					topY - mBoxAreaY - mBoxAreaHeight
									   + mPieceBottom + mPieceTop + innerHeight);
		}
		UiClip.restore( gc );
		
		// Top edge
		currentX = topX + mPieceLeft;
		currentY = topY - mBorderTop;
		
		for(int x = 0; x < sliceBoxesX; x++){
		  
			if( x == sliceBoxesX - 1 ){
				UiClip.intersectHorizontal(gc, topX + mPieceLeft, innerWidth);
			}
		  
			UiClip.intersect( gc, currentX, currentY, sliceBoxWidth, (mPieceTop + mBorderTop) );
			
			gfx.draw( currentX - mSliceBoxX, topY - mBoxAreaY );
			
			UiClip.restore( gc );
			
			currentX += sliceBoxWidth;
		}
		UiClip.restore( gc );
		
		// Bottom
		currentX = topX + mPieceLeft;
		currentY = topY + mPieceTop + innerHeight;
		
		  
		for(int x = 0; x < sliceBoxesX; x++){
		  
			if( x == sliceBoxesX - 1 ){
				UiClip.intersectHorizontal(gc, topX + mPieceLeft, innerWidth);
			}
			
			UiClip.intersect( gc, currentX, currentY, sliceBoxWidth, (mPieceBottom + mBorderBottom) );
			
			gfx.draw( currentX - mSliceBoxX, (currentY - mBoxAreaY - mBoxAreaHeight + mPieceBottom) );

			UiClip.restore( gc );
			
			currentX += sliceBoxWidth;
		}
		UiClip.restore( gc );
		  
		// Left edge
		currentX = topX - mBorderLeft;
		currentY = topY + mPieceTop;
		
		for(int y = 0; y < sliceBoxesY; y++){
			
			if( y == sliceBoxesY - 1 ){
				UiClip.intersectVertical(gc, topY + mPieceTop, innerHeight);
			}
			
			UiClip.intersect( gc, currentX, currentY, (mPieceLeft + mBorderLeft), sliceBoxHeight);
				
			gfx.draw( topX - mBoxAreaX, currentY - mSliceBoxY );

			UiClip.restore( gc );
			
			currentY += sliceBoxHeight;
		}
		UiClip.restore( gc );
		
		// Right edge
		currentX = topX + mPieceLeft + innerWidth;
		currentY = topY + mPieceTop;
		
		for(int y = 0; y < sliceBoxesY; y++){
			
			if( y == sliceBoxesY - 1 ){
				UiClip.intersectVertical(gc, topY + mPieceTop, innerHeight);
			}
			
			UiClip.intersect( gc, currentX, currentY, (mPieceRight + mBorderRight), sliceBoxHeight);
				
			gfx.draw( currentX - mBoxAreaX - mBoxAreaWidth + mPieceRight, currentY - mSliceBoxY );

			UiClip.restore( gc );
			
			currentY += sliceBoxHeight;
		}
		UiClip.restore( gc );
	}
	
	/**
	 * The getBorder methods return the piece sizes, not the outer mBorder values.
	 */
	public int getBorderBottom() {
		return mPieceBottom;
	}
	
	public int getBorderLeft() {
		return mPieceLeft;
	}
	
	public int getBorderRight() {
		return mPieceRight;
	}
	
	public int getBorderTop() {
		return mPieceTop;
	}
	
	@Override
	public int getMaxHeight() {
		// The maximum size is twice the screen size on each axis.
		return (Toolkit.getScreenHeight() << 1);
	}
	
	@Override
	public int getMaxWidth() {
		return (Toolkit.getScreenWidth() << 1);
	}
	
	@Override
	public int getMinHeight() {
		// The minimum is the fixed pieces alone. Below it, draw widens the box instead of
		// shrinking it.
		return mPieceTop + mPieceBottom;
	}
	
	@Override
	public int getMinWidth() {
		return mPieceLeft + mPieceRight;
	}
	
	@Override
	public void setAnimation( SpriteObject backgroundImage ) {
		super.setAnimation( backgroundImage );
		// The slices depend on the sprite's collision boxes, so the layout must be rebuilt when
		// the sprite changes.
		calculateLayout();
	}

}
