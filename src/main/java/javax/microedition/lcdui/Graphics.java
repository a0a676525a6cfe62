package javax.microedition.lcdui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * MIDP drawing on an Android canvas. Positions are anchored by the MIDP anchor flags; an anchor
 * of 0 means TOP | LEFT. The clip follows MIDP: setClip replaces it, clipRect intersects it.
 */
public class Graphics
{
    public static final int HCENTER = 1;
    public static final int VCENTER = 2;
    public static final int LEFT = 4;
    public static final int RIGHT = 8;
    public static final int TOP = 16;
    public static final int BOTTOM = 32;
    public static final int BASELINE = 64;

    private final Canvas mCanvas;
    private final Paint mPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Save count of the canvas state without a clip of ours; setClip goes back to it.
    private final int mBaseSaveCount;
    private int mClipX;
    private int mClipY;
    private int mClipWidth;
    private int mClipHeight;
    private Font mFont;

    /**
     * A Graphics drawing on the canvas, with the clip set to the whole canvas, black colour and
     * the default font.
     */
    public Graphics(Canvas canvas)
    {
        mCanvas = canvas;
        mBaseSaveCount = canvas.save();
        mClipWidth = canvas.getWidth();
        mClipHeight = canvas.getHeight();
        setColor(Color.BLACK);
        setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
    }

    /**
     * The canvas this Graphics draws on, for drawing that MIDP has no call for.
     */
    public Canvas getCanvas()
    {
        return mCanvas;
    }

    /**
     * Sets the colour as 0xRRGGBB; the colour is always opaque.
     */
    public void setColor(int rgb)
    {
        mPaint.setColor(0xFF000000 | rgb);
        mTextPaint.setColor(0xFF000000 | rgb);
    }

    public void setFont(Font font)
    {
        mFont = font;
        font.applyTo(mTextPaint);
    }

    public void setClip(int x, int y, int width, int height)
    {
        mCanvas.restoreToCount(mBaseSaveCount);
        mCanvas.save();
        mCanvas.clipRect(x, y, x + width, y + height);
        mClipX = x;
        mClipY = y;
        mClipWidth = width;
        mClipHeight = height;
    }

    public void clipRect(int x, int y, int width, int height)
    {
        int left = Math.max(x, mClipX);
        int top = Math.max(y, mClipY);
        int right = Math.min(x + width, mClipX + mClipWidth);
        int bottom = Math.min(y + height, mClipY + mClipHeight);
        mCanvas.clipRect(x, y, x + width, y + height);
        mClipX = left;
        mClipY = top;
        mClipWidth = Math.max(0, right - left);
        mClipHeight = Math.max(0, bottom - top);
    }

    public int getClipX()
    {
        return mClipX;
    }

    public int getClipY()
    {
        return mClipY;
    }

    public int getClipWidth()
    {
        return mClipWidth;
    }

    public int getClipHeight()
    {
        return mClipHeight;
    }

    public void fillRect(int x, int y, int width, int height)
    {
        mCanvas.drawRect(x, y, x + width, y + height, mPaint);
    }

    public void drawString(String str, int x, int y, int anchor)
    {
        x = anchorX(x, mFont.stringWidth(str), anchor);
        int baseline;
        if ((anchor & BASELINE) != 0)
            baseline = y;
        else if ((anchor & BOTTOM) != 0)
            baseline = y - mFont.getHeight() + mFont.getBaselinePosition();
        else if ((anchor & VCENTER) != 0)
            baseline = y - mFont.getHeight() / 2 + mFont.getBaselinePosition();
        else
            baseline = y + mFont.getBaselinePosition();

        mCanvas.drawText(str, x, baseline, mTextPaint);
    }

    public void drawImage(Image img, int x, int y, int anchor)
    {
        int top = y;
        if ((anchor & BOTTOM) != 0)
            top = y - img.getHeight();
        else if ((anchor & VCENTER) != 0)
            top = y - img.getHeight() / 2;

        mCanvas.drawBitmap(img.getBitmap(), anchorX(x, img.getWidth(), anchor), top, null);
    }

    private static int anchorX(int x, int width, int anchor)
    {
        if ((anchor & HCENTER) != 0)
            return x - width / 2;
        if ((anchor & RIGHT) != 0)
            return x - width;
        return x;
    }
}
