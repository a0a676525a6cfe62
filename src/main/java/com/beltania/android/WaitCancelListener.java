package com.beltania.android;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Cancelling the wait for the payment confirmation stops the polling and cancels the transaction.
 */
public final class WaitCancelListener implements DialogInterface.OnCancelListener
{
    private BackendBillingActivity activity;

    public WaitCancelListener(BackendBillingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        if (activity.pollThread != null)
        {
            activity.pollThread.interrupt();
        }
        activity.prepareReturnResult(Activity.RESULT_CANCELED, new Intent());
    }
}
