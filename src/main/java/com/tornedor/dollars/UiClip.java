/*
 * Narrows a rendering platform's clip rectangle to its overlap with a given area, on both axes or
 * on just one, and returns whether any area is left. An empty result sets a zero-sized clip, so
 * later drawing is cut off. save copies the current clip into one static slot and restore
 * reapplies it, so a second save before restore overwrites the first.
 */
package com.tornedor.dollars;

public class UiClip {
	private static int mSavedHeight;
	private static int mSavedWidth;
	private static int mSavedX;
	private static int mSavedY;

	public static boolean intersect(IRenderingPlatform g, int x, int y, int width, int height) {
		boolean result = false;

		final int clipX = g.getClipX();
		final int clipMaxX = clipX + g.getClipWidth();
		final int offsetMaxX = x + width;

		// The right edge is cut first, then the left: a clip at x 10 with width 100 and an area at
		// x 0 with width 50 gives x 10 with width 40.
		if (offsetMaxX > clipMaxX) {
			width -= offsetMaxX - clipMaxX;
		}

		if (x < clipX) {
			width -= clipX - x;
			x = clipX;
		}

		final int clipY = g.getClipY();
		final int clipMaxY = clipY + g.getClipHeight();
		final int offsetMaxY = y + height;

		if (offsetMaxY > clipMaxY) {
			height -= offsetMaxY - clipMaxY;
		}

		if (y < clipY) {
			height -= clipY - y;
			y = clipY;
		}

		if (width > 0 && height > 0) {
			result = true;
			g.setClip(x, y, width, height);
		} else {
			// Zero width and height leave no drawable area, and y stays at the current clip's top.
			g.setClip(x, g.getClipY(), 0, 0);
		}

		return result;
	}

	public static boolean intersectHorizontal(IRenderingPlatform g, int x, int width) {
		boolean result = false;

		final int clipX = g.getClipX();
		final int clipMaxX = clipX + g.getClipWidth();
		final int offsetMaxX = x + width;

		if (offsetMaxX > clipMaxX) {
			width -= offsetMaxX - clipMaxX;
		}

		if (x < clipX) {
			width -= clipX - x;
			x = clipX;
		}

		if (width > 0) {
			result = true;
			g.setClip(x, g.getClipY(), width, g.getClipHeight());
		} else {
			g.setClip(x, g.getClipY(), 0, g.getClipHeight());
		}

		return result;
	}

	public static boolean intersectVertical(IRenderingPlatform g, int y, int height) {
		boolean result = false;

		final int clipY = g.getClipY();
		final int clipMaxY = g.getClipHeight() + clipY;
		final int offsetMaxY = y + height;

		if (offsetMaxY > clipMaxY) {
			height -= offsetMaxY - clipMaxY;
		}

		if (y < clipY) {
			height -= clipY - y;
			y = clipY;
		}

		if (height > 0) {
			result = true;
			g.setClip(g.getClipX(), y, g.getClipWidth(), height);
		} else {
			g.setClip(g.getClipX(), y, g.getClipWidth(), 0);
		}

		return result;
	}

	/**
	 * Reapplies whatever save last stored; before any save, all four fields are zero.
	 */
	public static void restore(IRenderingPlatform g) {
		g.setClip(mSavedX, mSavedY, mSavedWidth, mSavedHeight);
	}

	public static void save(IRenderingPlatform g) {
		mSavedX = g.getClipX();
		mSavedY = g.getClipY();
		mSavedWidth = g.getClipWidth();
		mSavedHeight = g.getClipHeight();
	}
}
