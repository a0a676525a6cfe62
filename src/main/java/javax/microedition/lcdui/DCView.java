/*
 * Shows game frames drawn at a fixed size stretched over any view size, and hands its touches and
 * keys to an input listener. The game thread draws into mFrame through getFrameGraphics;
 * flushFrame then copies it, under a lock on mShownFrame, into mShownFrame and asks for a redraw.
 * onDraw, on the UI thread, draws mShownFrame under the same lock, so it never shows a frame that
 * is half copied. Touches are scaled into frame coordinates first; keys go to the listener first
 * and to the normal handling only if it declines them.
 */
package javax.microedition.lcdui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

/**
 * The game's view. Frames are drawn into an off-screen image of a fixed size and copied to a
 * second image on {@link #flushFrame()}; the view shows that one stretched over its whole area.
 * The view is focusable, also in touch mode, so that it gets the keys and the soft keyboard.
 */
public class DCView extends View implements IDCView
{
    private final Image mFrame;
    private final Graphics mFrameGraphics;
    private final Image mShownFrame;
    private final Canvas mShownCanvas;
    private final Paint mCopyPaint = new Paint();
    /**
     * Filtering smooths the frame when it is stretched to a view size that differs from the frame
     * size.
     */
    private final Paint mShowPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect mViewRect = new Rect();
    private InputListener mInputListener;

    public DCView(Context context, int frameWidth, int frameHeight)
    {
        super(context);
        mFrame = Image.createImage(frameWidth, frameHeight);
        mFrameGraphics = mFrame.getGraphics();
        mShownFrame = Image.createImage(frameWidth, frameHeight);
        mShownCanvas = new Canvas(mShownFrame.getBitmap());
        // SRC replaces the shown pixels, alpha included, instead of blending the new frame over
        // the old one, so transparent areas do not keep the previous frame.
        mCopyPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public Graphics getFrameGraphics()
    {
        // Resets the clip each frame so a clip left by the previous frame's drawing does not cut
        // off the next one.
        mFrameGraphics.setClip(0, 0, mFrame.getWidth(), mFrame.getHeight());
        return mFrameGraphics;
    }

    public void flushFrame()
    {
        synchronized (mShownFrame)
        {
            mShownCanvas.drawBitmap(mFrame.getBitmap(), 0, 0, mCopyPaint);
        }
        // postInvalidate, unlike invalidate, may be called from the game thread.
        postInvalidate();
    }

    public int getFrameWidth()
    {
        return mFrame.getWidth();
    }

    public int getFrameHeight()
    {
        return mFrame.getHeight();
    }

    public void setInputListener(InputListener listener)
    {
        mInputListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        mViewRect.set(0, 0, getWidth(), getHeight());
        synchronized (mShownFrame)
        {
            canvas.drawBitmap(mShownFrame.getBitmap(), null, mViewRect, mShowPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Before layout the size is 0, which would make the scale below divide by zero.
        if (mInputListener == null || getWidth() == 0 || getHeight() == 0)
            return false;

        // The listener gets its own copy, so the system's event is left untransformed.
        MotionEvent frameEvent = MotionEvent.obtain(event);
        Matrix toFrame = new Matrix();
        // For a 240x320 frame in a 480x640 view the scale is 0.5 both ways, so a touch at (400,
        // 600) reaches the listener as (200, 300).
        toFrame.setScale(mFrame.getWidth() / (float) getWidth(), mFrame.getHeight() / (float) getHeight());
        frameEvent.transform(toFrame);
        mInputListener.touchEvent(frameEvent);
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        if (mInputListener != null && mInputListener.keyEvent(event))
            return true;

        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onCheckIsTextEditor()
    {
        // Reporting a text editor lets the soft keyboard be shown for this view.
        return true;
    }

    /**
     * The soft keyboard talks to the view through plain key events.
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs)
    {
        // TYPE_NULL makes the keyboard send key events, which reach dispatchKeyEvent like hardware
        // keys.
        outAttrs.inputType = InputType.TYPE_NULL;
        return new BaseInputConnection(this, false);
    }
}
