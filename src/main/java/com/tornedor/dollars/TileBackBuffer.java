/*
 * Renders layered tile maps, with each subclass supplying drawTile for one tile of one layer.
 * drawRegion walks the grid of tiles covering a screen rectangle, with a two-tile margin on each
 * side, clipping each cell and calling drawTileCake to draw every layer of that cell. doDraw
 * redraws the whole screen directly on each call. drawToBuffer keeps two image buffers: it
 * composes one fully, then on camera moves larger than a tile copies the shifted content into the
 * other buffer and redraws only the uncovered strips. drawToScreen blits the current buffer
 * through an offset region, and redrawBuffer forces a full recompose.
 */
package com.tornedor.dollars;

public abstract class TileBackBuffer {
	// debugging
    private static final boolean ENABLE_TILE_BACK_BUFFER = false;
    private static final boolean DEBUG_FULL_REDRAW_DONE = false;
	private boolean mBufferIsComposed;
	/**
	 * Refers to whichever of mFirstBuffer or mSecondBuffer holds the current content.
	 */
	private TorneDorImage mBufferPointer;
	private int mBufferMarginX;
	private int mBufferMarginY;
	/**
	 * These hold the camera movement since the last scroll; moves within one tile are left here,
	 * so drawToScreen shifts its region by them instead of redrawing.
	 */
	private int mCameraDeltaX;
	private int mCameraDeltaY;

	private TorneDorImage mFirstBuffer;
	private int mLastCameraX;
	private int mLastCameraY;

	private TorneDorImage mSecondBuffer;
	/**
	 * in pixels
	 */
	private int mTileWidth;
	/**
	 * in pixels
	 */
	private int mTileHeight;
	
	public TileBackBuffer(final int pMapWidth, final int pMapHeight){
		// The two constructor arguments are stored as the tile width and height in pixels. The
		// screen size is captured once here for drawToScreen.
		mTileWidth = pMapWidth;
		mTileHeight = pMapHeight;
		mTargetScreenWidth = Toolkit.getScreenWidth();
		mTargetScreenHeight = Toolkit.getScreenHeight();
	}
	
	private void drawRegion(final IRenderingPlatform pRenderingPlatform, final Camera2D pSourceCamera,
			final int pInnerCameraRelativeX, final int pInnerCameraRelativeY,
			final int pScreenWidth, final int pScreenHeight, 
			final LayerTiles[] pLayerTiles) 
	{
		float tileWidth = mTileWidth;
		float tileHeight = mTileHeight;
		// these are in game pixels
		float innerCameraGX = pSourceCamera.convertToGameX( pInnerCameraRelativeX );
		float innerCameraGY = pSourceCamera.convertToGameY( pInnerCameraRelativeY );
		float screenGameWidth = pSourceCamera.convertMeasurmentToGameX( pScreenWidth );
		float screenGameHeight = pSourceCamera.convertMeasurmentToGameY( pScreenHeight );
		// start and end here are in tile numbers, to get the absolute position, multiply with tile dimensions.
		int innerCameraStartTileX = (int) (innerCameraGX/tileWidth) - 2; // margin to avoid missed edge
		int innerCameraStartTileY = (int) (innerCameraGY/tileHeight) - 2; // margin to avoid missed edge
		// +4 since start is 2 units less and end is 2 units more.
		int innerCameraTilesX = (int) (screenGameWidth/tileWidth) + 4;
		int innerCameraTilesY = (int) (screenGameHeight/tileHeight) + 4;

		// stamp clip and scale so temporarily drawing anything to graphics doesn't mess them up.
		int stampedClipX = pRenderingPlatform.getClipX();
		int stampedClipY = pRenderingPlatform.getClipY();
		int stampedClipWidth = pRenderingPlatform.getClipWidth();
		int stampedClipHeight = pRenderingPlatform.getClipHeight();
		int scaleWidth = pRenderingPlatform.getScaleWidth();
		int scaleHeight = pRenderingPlatform.getScaleHeight();
		// Scales below 1024 are raised by 15 while tiles are drawn; the saved values are restored
		// at the end.
		if( scaleWidth < 1024 ) {
			pRenderingPlatform.setScale(scaleWidth + 15, pRenderingPlatform.getScaleHeight());
		}
		if( scaleHeight < 1024 ) {
			pRenderingPlatform.setScale(pRenderingPlatform.getScaleWidth(), scaleHeight + 15);
		}
		// Each cell's left or top edge is the previous cell's right or bottom edge, seeded from
		// the screen position of game point (0, 0). Only the x edge is reset per column, by moving
		// it to the right edge of the previous column.
		int comparativeScreenX1 = pSourceCamera.convertToScreenX( 0.0F );
		int comparativeScreenY1 = pSourceCamera.convertToScreenY( 0.0F );
		
		float comparativeScreenGX2 = innerCameraStartTileX * tileWidth;
		for(int tx = 0; tx<innerCameraTilesX; ++tx) {
			int tileX = innerCameraStartTileX + tx;
			comparativeScreenGX2 = comparativeScreenGX2 + tileWidth;
			int comparativeScreenX2 = pSourceCamera.convertToScreenX( comparativeScreenGX2 );

			float comparativeScreenGY2;
			comparativeScreenGY2 = innerCameraStartTileY * tileHeight;
			for(int ty = 0; ty<innerCameraTilesY; ++ty) {
				// channel viewport
				comparativeScreenGY2 = comparativeScreenGY2 + tileHeight;
				int comparativeScreenY2 = pSourceCamera.convertToScreenY( comparativeScreenGY2 );

				// The clip bounds each cell, so whatever drawTile paints outside it is cut off.
				pRenderingPlatform.setClip(comparativeScreenX1, comparativeScreenY1, 
						comparativeScreenX2 - comparativeScreenX1, 
						comparativeScreenY2 - comparativeScreenY1);

				drawTileCake(pRenderingPlatform,
						 comparativeScreenX1, comparativeScreenY1, 
							tileX, innerCameraStartTileY + ty, mTileWidth, mTileHeight, pLayerTiles);
				
				comparativeScreenY1 = comparativeScreenY2;
			}
			comparativeScreenX1 = comparativeScreenX2;
		}
		
		pRenderingPlatform.setClip(stampedClipX, stampedClipY, 
				stampedClipWidth, 
				stampedClipHeight);

		pRenderingPlatform.setScale(scaleWidth, scaleHeight);
	}
	
	private void drawToBuffer(final IRenderingPlatform pRenderingPlatform, final Camera2D pSourceCamera
			, final LayerTiles[] pLayers) {

		int screenGX = pSourceCamera.convertToScreenX(0.0F);
		int screenGY = pSourceCamera.convertToScreenY(0.0F);

		// negative because we track the screen and it has opposite direction scrolling
		int currentCameraGX = -screenGX;
		int currentCameraGY = -screenGY;
		
		// Nothing is drawn when the camera has not moved since the last recorded position.
		if( mLastCameraX != currentCameraGX || mLastCameraY != currentCameraGY ) {
			if( mBufferIsComposed ) {
				// direction of the camera motion since the last composed buffer
				mCameraDeltaX = mLastCameraX - currentCameraGX;
				mCameraDeltaY = mLastCameraY - currentCameraGY;
				
				// scroll the buffer only when the camera moved more than one tile
				if( Math.abs(mCameraDeltaX) > mTileWidth || Math.abs(mCameraDeltaY) > mTileHeight) {
					mLastCameraX = currentCameraGX;
					mLastCameraY = currentCameraGY;	
					
					// copy the shifted content to the other buffer and swap
					if( mFirstBuffer == mBufferPointer ) {
						// The old buffer is drawn at the delta offset into the other buffer, which
						// then becomes current. Anchor 20 is Graphics.TOP | Graphics.LEFT.
						mSecondBuffer.getGraphics().drawImage(mFirstBuffer.getImage(), mCameraDeltaX, mCameraDeltaY, 20);
						mBufferPointer = mSecondBuffer;
					} else {
						mFirstBuffer.getGraphics().drawImage(mSecondBuffer.getImage(), mCameraDeltaX, mCameraDeltaY, 20);
						mBufferPointer = mFirstBuffer;
					}
					// Later drawRegion calls draw into the buffer that just became current.
					pRenderingPlatform.setGraphicsContext(mBufferPointer);
					int bufferWidth = mBufferPointer.getWidth();
					int bufferHeight = mBufferPointer.getHeight();
					// redraw the areas uncovered by the shift
					if( mCameraDeltaX < 0) {
						// A negative x delta uncovers a right-hand strip; for example, with width
						// 240 and delta -20, x runs from 220 to 240. The y strip that follows
						// stops short of that column, so the corner is drawn only once.
						drawRegion(pRenderingPlatform, pSourceCamera, bufferWidth + mCameraDeltaX, 0
								, -mCameraDeltaX, bufferHeight, pLayers);

						if( mCameraDeltaY < 0) {
							drawRegion(pRenderingPlatform, pSourceCamera, 0, bufferHeight + mCameraDeltaY
									, bufferWidth + mCameraDeltaX, -mCameraDeltaY, pLayers);
						} else if( mCameraDeltaY > 0) {
							drawRegion(pRenderingPlatform, pSourceCamera, 0, 0
									, bufferWidth + mCameraDeltaX, mCameraDeltaY, pLayers);
						}
					} else if( mCameraDeltaX > 0 ) {
						// A positive x delta uncovers a left-hand strip, and the y strip then
						// starts at x = delta so it skips that strip.
						drawRegion(pRenderingPlatform, pSourceCamera, 0, 0,
								mCameraDeltaX, bufferHeight,	pLayers);

						if( mCameraDeltaY < 0) {
							drawRegion(pRenderingPlatform, pSourceCamera, mCameraDeltaX, bufferHeight + mCameraDeltaY
									, bufferWidth - mCameraDeltaX, -mCameraDeltaY, pLayers);
						} else if( mCameraDeltaY > 0) {
							drawRegion(pRenderingPlatform, pSourceCamera, mCameraDeltaX,  0   
									, bufferWidth - mCameraDeltaX,  mCameraDeltaY, pLayers);
						}
					} else {
						// no x displacement on screen
						if( mCameraDeltaY < 0) {
							drawRegion(pRenderingPlatform, pSourceCamera, 0, bufferHeight + mCameraDeltaY
									, bufferWidth , -mCameraDeltaY, pLayers);
						} else if( mCameraDeltaY > 0) {
							drawRegion(pRenderingPlatform, pSourceCamera, 0, 0
									, bufferWidth , mCameraDeltaY, pLayers);
						}
					}
					// The deltas are cleared only after a scroll; drawToScreen reads them as the
					// sub-tile offset.
					mCameraDeltaX = 0;
					mCameraDeltaY = 0;
				}
			} else {
				// On the first composition the position is recorded and the whole buffer is drawn.
				mLastCameraX = currentCameraGX;
				mLastCameraY = currentCameraGY;
				mCameraDeltaX = 0;
				mCameraDeltaY = 0;
				drawRegion(pRenderingPlatform, pSourceCamera, 0, 0, 
						mBufferPointer.getWidth(),
						mBufferPointer.getHeight(), pLayers);
				
				mBufferIsComposed = true;
			}
		}
	}
	
	public static void preloadAnimatedTile( final int pAnimatedTileRid ) {
	}
	
	protected abstract void drawTile(final IRenderingPlatform pRenderingPlatform, 
							final int pScreenX, final int pScreenY,  
							// tileX and tileY in camera coordinate space.
							final int pTileX, final int pTileY
							, final int pLayerIndex, final int pTileWidth, final int pTileHeight, 
							final LayerTiles[] pLayerTiles);
	
	protected void drawTileCake(final IRenderingPlatform pRenderingPlatform, 
			final int pScreenX, final int pScreenY,  
			// tileX and tileY in camera coordinate space.
			final int pTileX, final int pTileY, final int pTileWidth, final int pTileHeight
			, final LayerTiles[] pLayerTiles) {
		// draw the layers from the last one to the first one
		for(int i = (pLayerTiles.length - 1); i >= 0; --i ) {
			drawTile(pRenderingPlatform, pScreenX, pScreenY, pTileX, pTileY, i, pTileWidth, pTileHeight, pLayerTiles);
		}
	}

	private int mTargetScreenWidth;
	private int mTargetScreenHeight;
	
	public void doDraw(final IRenderingPlatform pRenderingPlatform, final Camera2D pSourceCamera,
			final LayerTiles[] pLayerTiles) {
		// The buffers are not used here; the whole screen is drawn through drawRegion on every
		// call.
		drawRegion(pRenderingPlatform, pSourceCamera, 0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight(), pLayerTiles);
	}
	public void drawToScreen(final IRenderingPlatform pRenderingPlatform, final int pGraphicsClipColor) {
		pRenderingPlatform.setColorModification(pGraphicsClipColor);
		// The region origin is the margin minus the pending delta; for example, with margin 0 and
		// delta -5, the region starts at x 5.
		mBufferPointer.setRegion(mBufferMarginX - mCameraDeltaX, mBufferMarginY - mCameraDeltaY,
			mTargetScreenWidth,  mTargetScreenHeight);
		pRenderingPlatform.drawImage(mBufferPointer, 0, 0, 0, 20);
		// Reset the image region when done.
		mBufferPointer.setRegion(0,0, 0, 0);
		// This sets a fixed value rather than the one in effect before the call.
		pRenderingPlatform.setColorModification(0xff808080);
	}
	
	public void redrawBuffer() {
		// The next drawToBuffer call recomposes the whole buffer, unless the camera sits exactly
		// at (-1, -1), in which case it matches these values and nothing is drawn.
		mBufferIsComposed = false;
		mLastCameraX = -1;
		mLastCameraY = -1;		
	}

	public static void updateAnimatedTiles(final int pDeltaTime) {
	}
}
