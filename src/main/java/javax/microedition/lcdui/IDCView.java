package javax.microedition.lcdui;

import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * The view that shows the game's frames (an Android view, {@link DCView}) and passes the input it
 * gets to the game.
 * <p>
 * Frames: the game thread draws a frame into {@link #getFrameGraphics()} and then calls
 * {@link #flushFrame()}, which shows it. Input: touches and keys reach the
 * {@link InputListener} on the UI thread.
 */
public interface IDCView
{
    /**
     * Receives the view's input on the UI thread.
     */
    public interface InputListener
    {
        /**
         * A touch, with every pointer's position in frame pixels. The event is a copy that the
         * listener may keep.
         */
        void touchEvent(MotionEvent event);

        /**
         * A key event (also those from the soft keyboard). Returns true if it was used; an unused
         * event goes on to the Activity.
         */
        boolean keyEvent(KeyEvent event);
    }

    /**
     * The Graphics of the frame being drawn, its clip reset to the whole frame. It keeps what was
     * drawn into it before.
     */
    Graphics getFrameGraphics();

    /**
     * Shows the frame drawn so far. Can be called from any thread.
     */
    void flushFrame();

    int getFrameWidth();

    int getFrameHeight();

    void setInputListener(InputListener listener);
}
