package com.tornedor.dollars;

import javax.microedition.midlet.MIDlet;

import org.robolectric.Robolectric;

/**
 * A bare MIDlet for tests: Toolkit reads the shipped resources through the running MIDlet. It
 * replaces the MIDlet instance, so the tests using it run in a sandbox of their own.
 */
public class AssetHost extends MIDlet
{
    static void start()
    {
        Robolectric.buildActivity(AssetHost.class).get();
    }

    @Override
    protected void startApp()
    {
    }

    @Override
    protected void pauseApp()
    {
    }

    @Override
    protected void destroyApp(boolean unconditional)
    {
    }
}
