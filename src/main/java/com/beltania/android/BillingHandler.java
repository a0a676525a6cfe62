package com.beltania.android;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Shows the payment wait's progress (seconds waited, in arg1) on the UI thread.
 */
public final class BillingHandler extends Handler
{
    static final int PROGRESS = 1;

    private BackendBillingActivity activity;

    public BillingHandler(BackendBillingActivity activity)
    {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        if (msg.what == PROGRESS && activity.progressDialog != null)
        {
            activity.progressDialog.setProgress(msg.arg1);
        }
    }
}
