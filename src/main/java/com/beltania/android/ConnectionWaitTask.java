/*
 * Holds the parameters of a billing request and, off the UI thread, waits for a data connection
 * before a subclass goes on with it. request() only stores the parameters, so it must be called
 * before execute(minutes). doInBackground checks the active network once a second, minutes × 60
 * times, and onPostExecute calls onConnected or onNoConnection on the UI thread.
 */
package com.beltania.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

/**
 * Waits, off the UI thread, up to the given number of minutes for a data connection, checking every
 * second, then goes on with the request it holds.
 */
abstract class ConnectionWaitTask extends AsyncTask<Long, Void, Boolean>
{
    protected BackendBillingActivity activity;
    String productId;
    String price;
    String signature;
    int screenWidth;
    int screenHeight;

    ConnectionWaitTask(BackendBillingActivity activity)
    {
        this.activity = activity;
    }

    public void request(String productId, String price, String signature, int screenWidth, int screenHeight)
    {
        this.productId = productId;
        this.price = price;
        this.signature = signature;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    abstract void onConnected();

    abstract void onNoConnection();

    @Override
    protected Boolean doInBackground(Long... minutes)
    {
        // With 2 minutes this makes 120 checks, one second apart; with 0 minutes there is no check
        // and the result is no connection.
        long checks = minutes[0] * 60;
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (long i = 0; i < checks; i++)
        {
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null && ni.isConnected())
            {
                return Boolean.TRUE;
            }
            try
            {
                Thread.sleep(1000);
            }
            catch (InterruptedException e)
            {
                // An interrupted wait ends early and counts as no connection.
                break;
            }
        }
        return Boolean.FALSE;
    }

    @Override
    protected void onPostExecute(Boolean connected)
    {
        if (connected.booleanValue())
        {
            onConnected();
        }
        else
        {
            onNoConnection();
        }
    }
}
