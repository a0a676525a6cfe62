package javax.microedition.lcdui;

import android.view.View;

/**
 * Something that can be shown on the {@link Display}: here, an Android view.
 */
public class Displayable
{
    private final View mView;

    public Displayable(View view)
    {
        mView = view;
    }

    /**
     * The view that {@link Display#setCurrent(Displayable)} puts into {@link Display#mainLayout}.
     */
    public View getView()
    {
        return mView;
    }
}
