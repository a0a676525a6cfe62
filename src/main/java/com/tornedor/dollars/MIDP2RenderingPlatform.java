package com.tornedor.dollars;

import javax.microedition.lcdui.Graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * IRenderingPlatform drawing on the bound lcdui Graphics (the frame, or an off-screen
 * TorneDorImage), through the Android canvas behind it. The clip and the colour are those of the
 * bound Graphics, so text drawn on getGraphicsContext() follows them. Scale and rotation apply
 * around the pivot; sprites set the pivot to their draw point.
 */
public class MIDP2RenderingPlatform implements IRenderingPlatform
{
	/**
	 * Drawing parameters that pushParameters and popParameters save and restore. The target and
	 * the clip are not part of it.
	 */
	static class State
	{
		public int	pivotX				= 0;
		public int	pivotY				= 0;
		public int	scaleX				= 1024;
		public int	scaleY				= 1024;
		public int	rotation			= 0;
		public int	color				= 0xFF000000;
		public int	transparentColorKey	= 0;
		public int	colorModification	= 0xFF808080;
		public int	renderMode			= 0;
		public int	filterMode			= 0;
		public int	blurWidth			= 0;
		public int	blurHeight			= 0;

		public void copy(State state)
		{
			this.pivotX = state.pivotX;
			this.pivotY = state.pivotY;
			this.scaleX = state.scaleX;
			this.scaleY = state.scaleY;
			this.rotation = state.rotation;
			this.color = state.color;
			this.transparentColorKey = state.transparentColorKey;
			this.colorModification = state.colorModification;
			this.renderMode = state.renderMode;
			this.filterMode = state.filterMode;
			this.blurWidth = state.blurWidth;
			this.blurHeight = state.blurHeight;
		}
	}

	private static final int					STACK_SIZE				= 32;
	private static final int					NEUTRAL_MODIFICATION	= 0xFF808080;

	private static MIDP2RenderingPlatform		smRenderingPlatform		= null;

	/**
	 * The shared instance.
	 */
	public static IRenderingPlatform getRenderingPlatform()
	{
		if (smRenderingPlatform == null)
		{
			smRenderingPlatform = new MIDP2RenderingPlatform();
		}
		return smRenderingPlatform;
	}

	private final State[]						mStack					= new State[STACK_SIZE];
	private int									mStackIndex				= 0;
	private State								mState;

	// the frame's Graphics, and the one drawn on now
	private Graphics							mDefaultContext;
	private Graphics							mContext;
	private int									mFrame					= 0;

	// clip while no Graphics is bound
	private int									mClipX, mClipY, mClipWidth, mClipHeight;

	private final Paint							mPaint					= new Paint();
	private final Paint							mImagePaint				= new Paint();
	private final Paint							mClearPaint				= new Paint();
	private final Rect							mSource					= new Rect();
	private final RectF							mDestination			= new RectF();
	private final Path							mPath					= new Path();
	// filter of the last colour modification used, rebuilt when it changes
	private int									mFilterModification		= NEUTRAL_MODIFICATION;
	private ColorMatrixColorFilter				mFilter					= null;

	public MIDP2RenderingPlatform()
	{
		for (int i = 0; i < STACK_SIZE; i++)
		{
			mStack[i] = new State();
		}
		mState = mStack[0];
		mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
	}

	/**
	 * The canvas to draw on with the current scale and rotation applied around the pivot, saved so
	 * that the caller restores it; null when nothing is bound.
	 */
	private Canvas beginTransformedDraw()
	{
		if (mContext == null)
		{
			return null;
		}
		Canvas canvas = mContext.getCanvas();
		canvas.save();
		State s = mState;
		if (s.scaleX != 1024 || s.scaleY != 1024 || s.rotation != 0)
		{
			canvas.translate(s.pivotX, s.pivotY);
			if (s.rotation != 0)
			{
				canvas.rotate(s.rotation);
			}
			canvas.scale(s.scaleX / 1024f, s.scaleY / 1024f);
			canvas.translate(-s.pivotX, -s.pivotY);
		}
		return canvas;
	}

	/**
	 * The paint for images: the colour modification adds (c - 0x80) * 2 to each colour channel,
	 * clamped, and its alpha scales the opacity (0xFF counts as full).
	 */
	private Paint imagePaint()
	{
		int modification = mState.colorModification;
		if (modification == NEUTRAL_MODIFICATION)
		{
			mImagePaint.setColorFilter(null);
		}
		else
		{
			if (mFilter == null || modification != mFilterModification)
			{
				int alpha = (modification >>> 24) & 0xFF;
				float alphaScale = (alpha == 255) ? 1f : alpha / 256f;
				float red = (((modification >> 16) & 0xFF) - 128) * 2;
				float green = (((modification >> 8) & 0xFF) - 128) * 2;
				float blue = ((modification & 0xFF) - 128) * 2;
				ColorMatrix matrix = new ColorMatrix(new float[] {
						1, 0, 0, 0, red,
						0, 1, 0, 0, green,
						0, 0, 1, 0, blue,
						0, 0, 0, alphaScale, 0 });
				mFilter = new ColorMatrixColorFilter(matrix);
				mFilterModification = modification;
			}
			mImagePaint.setColorFilter(mFilter);
		}
		mImagePaint.setFilterBitmap(mState.scaleX != 1024 || mState.scaleY != 1024);
		return mImagePaint;
	}

	private Paint colorPaint(Paint.Style style)
	{
		mPaint.setColor(mState.color);
		mPaint.setStyle(style);
		return mPaint;
	}

	public void beginRenderingFrame(final Graphics g)
	{
		mFrame++;
		mDefaultContext = g;
		mStackIndex = 0;
		mState = mStack[0];
		bind(g, null);
		setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
	}

	/**
	 * Binds a target. Its colour stays as it is until the platform colour is set.
	 */
	private void bind(Graphics g, TorneDorImage image)
	{
		mContext = g;
		if (image != null)
		{
			image.mRenderedFrame = mFrame;
		}
	}

	public void clipRect(int clipX, int clipY, int clipWidth, int clipHeight)
	{
		if (mContext != null)
		{
			mContext.clipRect(clipX, clipY, clipWidth, clipHeight);
			return;
		}
		int left = Math.max(clipX, mClipX);
		int top = Math.max(clipY, mClipY);
		int right = Math.min(clipX + clipWidth, mClipX + mClipWidth);
		int bottom = Math.min(clipY + clipHeight, mClipY + mClipHeight);
		if (right <= left || bottom <= top)
		{
			setClip(mClipX, mClipY, 0, 0);
		}
		else
		{
			setClip(left, top, right - left, bottom - top);
		}
	}

	/**
	 * Draws on the frame's Graphics again after drawing elsewhere.
	 */
	public void continueRenderingFrame()
	{
		resetToDefaultContext();
	}

	public void disableAllEffects()
	{
		mState.scaleX = 1024;
		mState.scaleY = 1024;
		mState.colorModification = NEUTRAL_MODIFICATION;
		mState.rotation = 0;
		mState.blurWidth = 0;
		mState.blurHeight = 0;
		setRenderMode(0);
		setFilters(0);
	}

	/**
	 * The fourth argument is unused (callers pass 0); the fifth is the Graphics anchor.
	 */
	public void drawImage(TorneDorImage image, int x, int y, int width, int height)
	{
		int anchor = height;
		if (image == null || image.getImage() == null)
		{
			return;
		}
		int w = image.getRegionWidth();
		int h = image.getRegionHeight();
		if ((anchor & Graphics.HCENTER) != 0)
		{
			x -= w >> 1;
		}
		else if ((anchor & Graphics.RIGHT) != 0)
		{
			x -= w;
		}
		if ((anchor & Graphics.VCENTER) != 0)
		{
			y -= h >> 1;
		}
		else if ((anchor & Graphics.BOTTOM) != 0)
		{
			y -= h;
		}
		Canvas canvas = beginTransformedDraw();
		if (canvas == null)
		{
			return;
		}
		int sx = image.getRegionX();
		int sy = image.getRegionY();
		mSource.set(sx, sy, sx + w, sy + h);
		mDestination.set(x, y, x + w, y + h);
		canvas.drawBitmap(image.getImage().getBitmap(), mSource, mDestination, imagePaint());
		canvas.restore();
	}

	public void drawLine(int x1, int y1, int x2, int y2)
	{
		Canvas canvas = beginTransformedDraw();
		if (canvas != null)
		{
			canvas.drawLine(x1, y1, x2, y2, colorPaint(Paint.Style.STROKE));
			canvas.restore();
		}
	}

	public void drawRect(int x, int y, int width, int height)
	{
		Canvas canvas = beginTransformedDraw();
		if (canvas != null)
		{
			// like MIDP, the outline covers width + 1 by height + 1 pixels
			canvas.drawRect(x + 0.5f, y + 0.5f, x + width + 0.5f, y + height + 0.5f, colorPaint(Paint.Style.STROKE));
			canvas.restore();
		}
	}

	/**
	 * Puts the frame's parameter stack back at its base; an unbalanced push is reported.
	 */
	public void endRenderingFrame()
	{
		if (mStackIndex != 0)
		{
			System.err.println("MIDP2RenderingPlatform: " + mStackIndex + " pushParameters without popParameters in this frame");
			mStackIndex = 0;
			mState = mStack[0];
		}
	}

	/**
	 * Fills the shape of cubic Bezier segments: the points (x, y pairs from offset, count points)
	 * are a start point followed by three points per segment.
	 */
	public void fillBezier(int[] points, int offset, int count)
	{
		if (count < 1)
		{
			return;
		}
		mPath.reset();
		mPath.moveTo(points[offset], points[offset + 1]);
		int i = 1;
		for (; i + 2 < count; i += 3)
		{
			int p = offset + (i << 1);
			mPath.cubicTo(points[p], points[p + 1], points[p + 2], points[p + 3], points[p + 4], points[p + 5]);
		}
		for (; i < count; i++)
		{
			int p = offset + (i << 1);
			mPath.lineTo(points[p], points[p + 1]);
		}
		fillPath();
	}

	public void fillEllipse(int x, int y, int width, int height)
	{
		Canvas canvas = beginTransformedDraw();
		if (canvas != null)
		{
			canvas.drawOval(x, y, x + width, y + height, colorPaint(Paint.Style.FILL));
			canvas.restore();
		}
	}

	/**
	 * The points are count x, y pairs from offset.
	 */
	public void fillPolygon(int[] points, int offset, int count)
	{
		if (count < 1)
		{
			return;
		}
		mPath.reset();
		mPath.moveTo(points[offset], points[offset + 1]);
		for (int i = 1; i < count; i++)
		{
			int p = offset + (i << 1);
			mPath.lineTo(points[p], points[p + 1]);
		}
		fillPath();
	}

	private void fillPath()
	{
		mPath.close();
		Canvas canvas = beginTransformedDraw();
		if (canvas != null)
		{
			canvas.drawPath(mPath, colorPaint(Paint.Style.FILL));
			canvas.restore();
		}
	}

	public void fillRect(int x, int y, int width, int height)
	{
		Canvas canvas = beginTransformedDraw();
		if (canvas != null)
		{
			canvas.drawRect(x, y, x + width, y + height, colorPaint(Paint.Style.FILL));
			canvas.restore();
		}
	}

	public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3)
	{
		fillPolygon(new int[] { x1, y1, x2, y2, x3, y3 }, 0, 3);
	}

	public int getBlurHeight()
	{
		return mState.blurHeight;
	}

	public int getBlurWidth()
	{
		return mState.blurWidth;
	}

	public int getClipHeight()
	{
		return mContext != null ? mContext.getClipHeight() : mClipHeight;
	}

	public int getClipWidth()
	{
		return mContext != null ? mContext.getClipWidth() : mClipWidth;
	}

	public int getClipX()
	{
		return mContext != null ? mContext.getClipX() : mClipX;
	}

	public int getClipY()
	{
		return mContext != null ? mContext.getClipY() : mClipY;
	}

	public int getColor()
	{
		return mState.color;
	}

	public int getColorModification()
	{
		return mState.colorModification;
	}

	public int getFilters()
	{
		return mState.filterMode;
	}

	public Graphics getGraphicsContext()
	{
		return mContext;
	}

	public int getPivotX()
	{
		return mState.pivotX;
	}

	public int getPivotY()
	{
		return mState.pivotY;
	}

	public int getRenderMode()
	{
		return mState.renderMode;
	}

	public int getRotation()
	{
		return mState.rotation;
	}

	public int getScaleHeight()
	{
		return mState.scaleY;
	}

	public int getScaleWidth()
	{
		return mState.scaleX;
	}

	public boolean isFilterEnabled(int filter)
	{
		return (mState.filterMode & filter) != 0;
	}

	/**
	 * True when the image has been drawn into during this frame.
	 */
	public boolean isFrameUpToDate(TorneDorImage image)
	{
		return image.mRenderedFrame == mFrame;
	}

	/**
	 * Clears width x height pixels from the image's top-left corner to transparent.
	 */
	public void makeImageTransparent(TorneDorImage image, int color, int alpha)
	{
		if (image.getImage() != null)
		{
			Bitmap bitmap = image.getImage().getBitmap();
			new Canvas(bitmap).drawRect(0, 0, color, alpha, mClearPaint);
		}
	}

	public void platformBeginFrame(final Graphics g)
	{
		beginRenderingFrame(g);
	}

	public void platformEndFrame()
	{
		endRenderingFrame();
	}

	public void popParameters()
	{
		if (mStackIndex - 1 < 0)
		{
			System.err.println("MIDP2RenderingPlatform ParameterStack out of bounds warning!");
		}
		else
		{
			int color = mState.color;
			mStackIndex--;
			mState = mStack[mStackIndex];
			if (mContext != null && mState.color != color)
			{
				mContext.setColor(mState.color & 0x00FFFFFF);
			}
		}
	}

	public void pushParameters()
	{
		if (mStackIndex + 1 >= STACK_SIZE)
		{
			System.err.println("MIDP2RenderingPlatform ParameterStack out of bounds warning!");
		}
		else
		{
			mStackIndex++;
			mStack[mStackIndex].copy(mState);
			mState = mStack[mStackIndex];
		}
	}

	public void resetToDefaultContext()
	{
		setGraphicsContext(mDefaultContext);
	}

	public void setBlur(int blurWidth, int blurHeight)
	{
		mState.blurWidth = blurWidth;
		mState.blurHeight = blurHeight;
	}

	public void setClip(int x, int y, int width, int height)
	{
		if (mContext != null)
		{
			mContext.setClip(x, y, width, height);
		}
		mClipX = x;
		mClipY = y;
		mClipWidth = width;
		mClipHeight = height;
	}

	public void setColor(int color)
	{
		setColorARGB(color | 0xFF000000);
	}

	public void setColor(int alpha, int red, int green, int blue)
	{
		setColorARGB(((alpha & 0xFF) << 24) | ((red & 0xFF) << 16) | ((green & 0xFF) << 8) | (blue & 0xFF));
	}

	public void setColorARGB(int color)
	{
		mState.color = color;
		if (mContext != null)
		{
			mContext.setColor(color & 0x00FFFFFF);
		}
	}

	public void setColorKey(int colorKey)
	{
		mState.transparentColorKey = colorKey;
	}

	public void setColorModification(int colorModification)
	{
		mState.colorModification = colorModification;
	}

	/**
	 * Takes a change of -255..255 per channel, stored centred on 0x80 (half the change).
	 */
	public void setColorModification(int alpha, int red, int green, int blue)
	{
		red = ((red >> 1) + 128) & 0xFF;
		green = ((green >> 1) + 128) & 0xFF;
		blue = ((blue >> 1) + 128) & 0xFF;
		setColorModification(((alpha & 0xFF) << 24) | (red << 16) | (green << 8) | blue);
	}

	public void setFiltering(int filter, boolean enabled)
	{
		if (enabled)
		{
			mState.filterMode |= filter;
		}
		else
		{
			mState.filterMode &= ~filter;
		}
	}

	public void setFilters(int filters)
	{
		mState.filterMode = filters;
	}

	public void setGraphicsContext(TorneDorImage image)
	{
		if (image == null || image.getImage() == null)
		{
			return;
		}
		bind(image.getGraphics(), image);
	}

	/**
	 * Binding the Graphics already bound does nothing. A null Graphics is ignored.
	 */
	public void setGraphicsContext(Graphics g)
	{
		if (g == null || g == mContext)
		{
			return;
		}
		bind(g, null);
	}

	public void setPivot(int x, int y)
	{
		mState.pivotX = x;
		mState.pivotY = y;
	}

	public void setRenderMode(int renderMode)
	{
		mState.renderMode = renderMode;
	}

	/**
	 * Rotation in degrees, clockwise, around the pivot.
	 */
	public void setRotation(int rotation)
	{
		mState.rotation = rotation;
	}

	public void setScale(int scaleX, int scaleY)
	{
		mState.scaleX = scaleX;
		mState.scaleY = scaleY;
	}
}
