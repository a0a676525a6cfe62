/*
 * Draws a rectangle of any size from one sprite by tiling pieces of it. setAnimation reads the
 * slicing, margin and area collision boxes from frame 0 of the sprite, fills in defaults for any
 * that are missing, and derives four border thicknesses. doDraw treats the given width and height
 * as the inner region. It tiles the center across that region and draws edges and corners outside
 * it, clipping to each piece and drawing the whole sprite shifted so the wanted part lands there.
 */
package com.tornedor.dollars;

import javax.microedition.lcdui.Graphics;

public class NineSliceBox {

	// Animation
	private SpriteObject		mAnimation;

	// Internal variables
	private int							mBoxAreaX;
	private int							mBoxAreaY;
	private int							mBoxAreaWidth;
	private int							mBoxAreaHeight;
	/**
	 * Margin box: the sprite region placed at the top-left of each center tile; its distance to
	 * the area box gives the borders.
	 */
	private int							mMarginBoxX;
	private int							mMarginBoxY;
	private int							mMarginBoxWidth;
	private int							mMarginBoxHeight;
	/**
	 * The slice box's width and height are the tile step in doDraw, so they set how many tiles
	 * fill the requested size.
	 */
	private int							mSliceBoxX;
	private int							mSliceBoxY;
	private int							mSliceBoxWidth;
	private int							mSliceBoxHeight;
	/**
	 * Border thicknesses in pixels, drawn outside the requested rectangle; a side with a value of
	 * zero or less is skipped, together with its corners.
	 */
	private int							mBorderLeft;
	private int							mBorderRight;
	private int							mBorderTop;
	private int							mBorderBottom;

	private static final boolean		DEBUG_DRAW_BOXES	= false;


	public NineSliceBox(SpriteObject theAnimation) {
		setAnimation(theAnimation);
	}


	private final void drawDebugRect(Graphics g, int color, int x, int y, int width, int height) {
	}


	public final void doDraw(Graphics g, int x, int y, int width, int height, int anchor) {
		int clipx = g.getClipX();
		int clipy = g.getClipY();
		int clipwidth = g.getClipWidth();
		int clipheight = g.getClipHeight();

		// Moves x and y to the inner region's top-left corner; for example, HCENTER with width 30
		// shifts x left by 15.
		if ((anchor & Graphics.HCENTER) != 0) {
			x -= width >> 1;
		} else if ((anchor & Graphics.RIGHT) != 0) {
			x -= width;
		}
		if ((anchor & Graphics.VCENTER) != 0) {
			y -= height >> 1;
		} else if ((anchor & Graphics.BOTTOM) != 0) {
			y -= height;
		}


		int drawboxwidth = width;
		int drawboxheight = height;
		int cols = 1;
		int rows = 1;

		// The tile count is width divided by slice width, rounded up: width 50 with slice width 16
		// gives 3 full tiles plus 1, so cols is 4. A width that fits in one slice gives one tile
		// of exactly that width.
		if (width > mSliceBoxWidth) {
			drawboxwidth = mSliceBoxWidth;
			cols = width / mSliceBoxWidth + (width % mSliceBoxWidth > 0 ? 1 : 0);
		}
		if (height > mSliceBoxHeight) {
			drawboxheight = mSliceBoxHeight;
			rows = height / mSliceBoxHeight + (height % mSliceBoxHeight > 0 ? 1 : 0);
		}

		// Draw center
		int yOffset = 0;
		int rx;
		int ry;
		int rw;
		int rh;
		for (int r = 0; r < rows; r++) {
			int xOffset = 0;
			for (int c = 0; c < cols; c++) {
				// The last column gets only what is left, 50 - 48 = 2 in the example above, so
				// tiles never pass the requested width; rows work the same way.
				rw = (c == cols - 1 ? width - xOffset : drawboxwidth);
				rh = (r == rows - 1 ? height - yOffset : drawboxheight);

				// Clipping to the tile and drawing the sprite offset by the margin box origin puts
				// the margin box's top-left at the tile's top-left, so only that slice shows.
				g.setClip(x + xOffset, y + yOffset, rw, rh);
				mAnimation.draw(g, x + xOffset - mMarginBoxX, y + yOffset - mMarginBoxY);
				drawDebugRect(g, 0xFF, x + xOffset, y + yOffset, rw, rh);

				xOffset += mSliceBoxWidth;
			}
			yOffset += mSliceBoxHeight;
		}

		// Draw corners and edges
		if (mBorderTop > 0 && mBorderLeft > 0) {
			// Left and top pieces reuse the center tiles' sprite position, but the clip lies left
			// of or above the region, exposing the sprite outside the margin box.
			g.setClip(x - mBorderLeft, y - mBorderTop, mBorderLeft, mBorderTop);
			mAnimation.draw(g, x - mMarginBoxX, y - mMarginBoxY);
			drawDebugRect(g, 0xFF0000, x - mBorderLeft, y - mBorderTop, mBorderLeft, mBorderTop);
		}
		if (mBorderTop > 0) {
			int xOffset = 0;
			rh = mBorderTop;
			for (int c = 0; c < cols; c++) {
				rw = (c == cols - 1 ? width - xOffset : drawboxwidth);

				g.setClip(x + xOffset, y - mBorderTop, rw, rh);
				mAnimation.draw(g, x + xOffset - mMarginBoxX, y - mMarginBoxY);
				drawDebugRect(g, 0xFF00, x + xOffset, y - mBorderTop, rw, rh);

				xOffset += mSliceBoxWidth;
			}
		}
		if (mBorderTop > 0 && mBorderRight > 0) {
			g.setClip(x + width, y - mBorderTop, mBorderRight, mBorderTop);
			// Right-hand pieces also shift the sprite left by the margin width, so the part right
			// of the margin box starts at x + width.
			mAnimation.draw(g, x + width - mMarginBoxX - mMarginBoxWidth, y - mMarginBoxY);
			drawDebugRect(g, 0xFF0000, x + width, y - mBorderTop, mBorderRight, mBorderTop);
		}
		if (mBorderLeft > 0) {
			yOffset = 0;
			rw = mBorderLeft;
			for (int r = 0; r < rows; r++) {
				rh = (r == rows - 1 ? height - yOffset : drawboxheight);

				g.setClip(x - mBorderLeft, y + yOffset, rw, rh);
				mAnimation.draw(g, x - mMarginBoxX, y + yOffset - mMarginBoxY);
				drawDebugRect(g, 0xFF00, x - mBorderLeft, y + yOffset, rw, rh);

				yOffset += mSliceBoxHeight;
			}
		}
		if (mBorderRight > 0) {
			yOffset = 0;
			rw = mBorderRight;
			rx = x + width;
			for (int r = 0; r < rows; r++) {
				rh = (r == rows - 1 ? height - yOffset : drawboxheight);

				g.setClip(rx, y + yOffset, rw, rh);
				mAnimation.draw(g, rx - mMarginBoxX - mMarginBoxWidth, y + yOffset - mMarginBoxY);
				drawDebugRect(g, 0xFF00, rx, y + yOffset, rw, rh);

				yOffset += mSliceBoxHeight;
			}
		}
		if (mBorderBottom > 0 && mBorderLeft > 0) {
			g.setClip(x - mBorderLeft, y + height, mBorderLeft, mBorderBottom);
			mAnimation.draw(g, x - mMarginBoxX, y + height - mMarginBoxY - mMarginBoxHeight);
			drawDebugRect(g, 0xFF0000, x - mBorderLeft, y + height, mBorderLeft, mBorderBottom);
		}
		if (mBorderBottom > 0) {
			int xOffset = 0;
			ry = y + height;
			rh = mBorderBottom;
			for (int c = 0; c < cols; c++) {
				rw = (c == cols - 1 ? width - xOffset : drawboxwidth);

				g.setClip(x + xOffset, ry, rw, rh);
				mAnimation.draw(g, x + xOffset - mMarginBoxX, y + height - mMarginBoxY
						- mMarginBoxHeight);
				drawDebugRect(g, 0xFF00, x + xOffset, ry, rw, rh);

				xOffset += mSliceBoxWidth;
			}
		}
		if (mBorderBottom > 0 && mBorderRight > 0) {
			g.setClip(x + width, y + height, mBorderRight, mBorderBottom);
			mAnimation
					.draw(g, x + width - mMarginBoxX - mMarginBoxWidth, y + height - mMarginBoxY
							- mMarginBoxHeight);
			drawDebugRect(g, 0xFF0000, x + width, y + height, mBorderRight, mBorderBottom);
		}

		// Each piece replaced the clip, so the caller's clip saved on entry is put back here.
		g.setClip(clipx, clipy, clipwidth, clipheight);
	}

	/**
	 * Afterwards the box has no sprite; setAnimation must be called again before doDraw or
	 * logicUpdate.
	 */
	public void freeResources() {
		mAnimation.freeResources();
		mAnimation = null;
	}

	public SpriteObject getAnimation() {
		return mAnimation;
	}

	public int getBorderBottom() {
		return mBorderBottom;
	}

	public int getBorderLeft() {
		return mBorderLeft;
	}

	public int getBorderRight() {
		return mBorderRight;
	}

	public int getBorderTop() {
		return mBorderTop;
	}

	/**
	 * Only advances the sprite; the geometry was read once in setAnimation from frame 0 and is not
	 * reread when frames change.
	 */
	public void logicUpdate(int elapsedTime) {
		mAnimation.logicUpdate(elapsedTime);
	}

	public void setAnimation(SpriteObject theAnimation) {
		mAnimation = theAnimation;
		mAnimation.setAnimationFrame(0);

		// Check slicing and area collision boxes
		CollisionBox slicingBox = mAnimation.getCollisionBox(0);
		CollisionBox marginBox = mAnimation.getCollisionBox(1);
		CollisionBox areaBox = mAnimation.getCollisionBox(2);

		// Check area box
		if (areaBox == null) {
			// Without an area box, the whole frame is the area, with its corner at minus the pivot
			// so it is relative to the pivot.
			mBoxAreaX = -mAnimation.getPivotX();
			mBoxAreaY = -mAnimation.getPivotY();
			mBoxAreaWidth = mAnimation.getWidth();
			mBoxAreaHeight = mAnimation.getHeight();
		} else {
			mBoxAreaX = areaBox.getX();
			mBoxAreaY = areaBox.getY();
			mBoxAreaWidth = areaBox.getWidth();
			mBoxAreaHeight = areaBox.getHeight();
		}

		// Check slicing box
		if (slicingBox != null) {
			mSliceBoxX = slicingBox.getX();
			mSliceBoxY = slicingBox.getY();
			mSliceBoxWidth = slicingBox.getWidth();
			mSliceBoxHeight = slicingBox.getHeight();
		} else {
			// Without a slicing box, the middle third of the area is used, with the remainder
			// added to it: area width 31 gives thirds of 10, slice x at area x + 10, and slice
			// width 11.
			System.err.println("[WARNING] NineSliceBox() No slicing collision box found in animation.");

			// Default values
			int areaWidthDiv3 = mBoxAreaWidth / 3;
			int areaHeightDiv3 = mBoxAreaHeight / 3;
			mSliceBoxX = mBoxAreaX + areaWidthDiv3;
			mSliceBoxY = mBoxAreaY + areaHeightDiv3;
			// Width and height of the slice box in the center have the remainder of the area
			// division by 3
			mSliceBoxWidth = areaWidthDiv3 + mBoxAreaWidth % 3;
			mSliceBoxHeight = areaHeightDiv3 + mBoxAreaHeight % 3;
		}

		// Check margin box
		if (marginBox == null) {
			// Without a margin box, the slice box serves as the margin, so the borders cover
			// everything around the slice.
			mMarginBoxX = mSliceBoxX;
			mMarginBoxY = mSliceBoxY;
			mMarginBoxWidth = mSliceBoxWidth;
			mMarginBoxHeight = mSliceBoxHeight;
		} else {
			mMarginBoxX = marginBox.getX();
			mMarginBoxY = marginBox.getY();
			mMarginBoxWidth = marginBox.getWidth();
			mMarginBoxHeight = marginBox.getHeight();

		}

		// Calculate borders
		// Areabox --> Marginbox --> Slicebox
		// + -------------- +
		// | +-------------+ |
		// | | *********** | |
		// | +-------------+ |
		// + --------------. +
		mBorderLeft = mMarginBoxX - mBoxAreaX;
		// Each border is the gap between an area edge and the matching margin edge: area x -20
		// with width 40 and margin x -8 with width 16 give left 12 and right 20 - 8 = 12.
		mBorderRight = (mBoxAreaX + mBoxAreaWidth) - (mMarginBoxX + mMarginBoxWidth);
		mBorderTop = mMarginBoxY - mBoxAreaY;
		mBorderBottom = (mBoxAreaY + mBoxAreaHeight) - (mMarginBoxY + mMarginBoxHeight);
	}

}
