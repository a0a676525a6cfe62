package javax.microedition.lcdui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import javax.microedition.midlet.MIDlet;

/**
 * The screen of a MIDlet. The MIDlet's content view is {@link #mainLayout}; the current
 * displayable's view fills it, and other views (overlay buttons) may be added on top of it.
 */
public class Display
{
    /**
     * The root layout of the MIDlet's Activity, created in MIDlet.onCreate.
     */
    public static RelativeLayout mainLayout;

    private static Display smDisplay;

    private final MIDlet mMIDlet;
    private Displayable mCurrent;
    private View mShownView;

    private Display(MIDlet midlet)
    {
        mMIDlet = midlet;
    }

    public static Display getDisplay(MIDlet midlet)
    {
        if (smDisplay == null || smDisplay.mMIDlet != midlet)
            smDisplay = new Display(midlet);

        return smDisplay;
    }

    public Displayable getCurrent()
    {
        return mCurrent;
    }

    /**
     * Shows the displayable's view in {@link #mainLayout} and makes mainLayout the Activity's
     * content again, on the UI thread. This also restores the screen after another view was set
     * as content, when the displayable is already the current one.
     */
    public void setCurrent(final Displayable displayable)
    {
        mCurrent = displayable;
        mMIDlet.runOnUiThread(new Runnable()
        {
            public void run()
            {
                View view = displayable != null ? displayable.getView() : mShownView;
                if (view != null && view.getParent() != mainLayout)
                {
                    if (view.getParent() != null)
                        ((ViewGroup) view.getParent()).removeView(view);
                    if (mShownView != null)
                        mainLayout.removeView(mShownView);

                    // Index 0 keeps views added to mainLayout later on top of the displayable.
                    mainLayout.addView(view, 0, new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    mShownView = view;
                }

                mMIDlet.setContentView(mainLayout);
                if (view != null)
                    view.requestFocus();
            }
        });
    }
}
