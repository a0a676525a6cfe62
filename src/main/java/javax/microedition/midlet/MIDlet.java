package javax.microedition.midlet;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import javax.microedition.lcdui.Display;

/**
 * A MIDlet is the application's Activity. The Activity life cycle drives the MIDlet one:
 * onResume calls startApp (also on the first start, after onCreate), onPause calls pauseApp and
 * onDestroy calls destroyApp(true). The content of the Activity is {@link Display#mainLayout}.
 */
public abstract class MIDlet extends Activity
{
    private static MIDlet smInstance;

    public MIDlet()
    {
        super();
        // Set before any field of a subclass is initialised.
        smInstance = this;
    }

    /**
     * The running MIDlet, which is also the application's Context.
     */
    public static MIDlet getMIDletInstance()
    {
        return smInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        smInstance = this;
        super.onCreate(savedInstanceState);
        Display.mainLayout = new RelativeLayout(this);
        setContentView(Display.mainLayout);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        try
        {
            startApp();
        }
        catch (MIDletStateChangeException e)
        {
            // The MIDlet can not start now; it stays paused until the next resume.
        }
    }

    @Override
    protected void onPause()
    {
        pauseApp();
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        try
        {
            destroyApp(true);
        }
        catch (MIDletStateChangeException e)
        {
            // An unconditional destroy goes on regardless.
        }
        super.onDestroy();
    }

    protected abstract void startApp() throws MIDletStateChangeException;

    protected abstract void pauseApp();

    protected abstract void destroyApp(boolean unconditional) throws MIDletStateChangeException;
}
