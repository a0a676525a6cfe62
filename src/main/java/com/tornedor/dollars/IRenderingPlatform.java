package com.tornedor.dollars;

import javax.microedition.lcdui.Graphics;

/**
 * 2D drawing used by the whole game: a current target (an lcdui Graphics or an off-screen
 * TorneDorImage), a clip, a colour, and drawing parameters (scale in 1/1024 units, colour
 * modification, rotation, pivot, blur) that pushParameters and popParameters save and restore.
 * Toolkit.getRenderingPlatform() hands out the implementation named by
 * Statics.USED_RENDERING_PLATFORM.
 */
public interface IRenderingPlatform
{
	/**
	 * Starts a frame on g: g becomes the default target, the clip covers the whole screen and the
	 * parameter stack is back at its base.
	 */
	public void beginRenderingFrame(Graphics g);

	/**
	 * Intersects the clip with the rectangle. With no overlap the clip becomes 0x0.
	 */
	public void clipRect(int clipX, int clipY, int clipWidth, int clipHeight);

	public void continueRenderingFrame();

	/**
	 * Back to scale 1024, neutral colour modification 0xFF808080, no rotation, blur, render mode
	 * or filters.
	 */
	public void disableAllEffects();

	/**
	 * Draws the image, or its region (TorneDorImage.setRegion), at x, y placed by the anchor. The
	 * callers pass 0 as the fourth argument and a Graphics anchor as the last one. The current
	 * scale applies around the pivot to the position and the size; the colour modification tints
	 * the pixels.
	 */
	public void drawImage(TorneDorImage image, int x, int y, int width, int height);

	public void drawLine(int x1, int y1, int x2, int y2);

	public void drawRect(int x, int y, int width, int height);

	public void endRenderingFrame();

	public void fillBezier(int[] points, int offset, int count);

	public void fillEllipse(int x, int y, int width, int height);

	public void fillPolygon(int[] points, int offset, int count);

	/**
	 * Fills the rectangle in the current ARGB colour, blended by its alpha.
	 */
	public void fillRect(int x, int y, int width, int height);

	public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3);

	public int getBlurHeight();

	public int getBlurWidth();

	public int getClipHeight();

	public int getClipWidth();

	public int getClipX();

	public int getClipY();

	public int getColor();

	public int getColorModification();

	public int getFilters();

	/**
	 * The Graphics drawn on now; the platform's colour and clip are set on it, so text drawn on it
	 * follows them.
	 */
	public Graphics getGraphicsContext();

	public int getPivotX();

	public int getPivotY();

	public int getRenderMode();

	public int getRotation();

	public int getScaleHeight();

	public int getScaleWidth();

	public boolean isFilterEnabled(int filter);

	public boolean isFrameUpToDate(TorneDorImage image);

	/**
	 * Clears the image to transparent; callers pass its width and height.
	 */
	public void makeImageTransparent(TorneDorImage image, int color, int alpha);

	public void platformBeginFrame(final Graphics g);

	public void platformEndFrame();

	public void popParameters();

	public void pushParameters();

	public void resetToDefaultContext();

	public void setBlur(int blurWidth, int blurHeight);

	/**
	 * Replaces the clip. A width or height of 0 hides everything.
	 */
	public void setClip(int x, int y, int width, int height);

	/**
	 * Sets the colour as 0xRRGGBB, fully opaque.
	 */
	public void setColor(int color);

	public void setColor(int alpha, int red, int green, int blue);

	public void setColorARGB(int color);

	public void setColorKey(int colorKey);

	/**
	 * 0xFF808080 is neutral. Each colour channel adds (c - 0x80) * 2 to the pixels and the alpha
	 * scales their opacity.
	 */
	public void setColorModification(int colorModification);

	public void setColorModification(int alpha, int red, int green, int blue);

	public void setFiltering(int filter, boolean enabled);

	public void setFilters(int filters);

	/**
	 * Draws into the off-screen image from now on.
	 */
	public void setGraphicsContext(TorneDorImage image);

	public void setGraphicsContext(Graphics g);

	public void setPivot(int x, int y);

	public void setRenderMode(int renderMode);

	public void setRotation(int rotation);

	/**
	 * Scale in 1/1024 units: 1024 is 100%.
	 */
	public void setScale(int scaleX, int scaleY);
}
