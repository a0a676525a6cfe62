package com.beltania.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the outcome of a payment and ends the wait: the thank-you dialog when paid (status 2),
 * else the error dialog with the reason.
 */
public final class PaymentReceiver extends BroadcastReceiver
{
    static final String ACTION = "com.beltania.android.PAYMENT_RESULT";
    static final String STATUS = "com.beltania.android.params.STATUS";
    static final String MESSAGE = "com.beltania.android.params.Message";

    private BackendBillingActivity activity;

    public PaymentReceiver(BackendBillingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (activity.isFinishing())
        {
            return;
        }
        activity.removeDialog(3);
        if (intent.getIntExtra(STATUS, 3) == 2)
        {
            activity.showDialog(4);
        }
        else
        {
            activity.productDetails.setErrorMessage(intent.getStringExtra(MESSAGE));
            activity.showDialog(5);
        }
    }
}
