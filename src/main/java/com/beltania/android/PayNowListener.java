package com.beltania.android;

import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Build;

/**
 * PAY NOW: listens for the payment outcome and shows the wait dialog, whose poll thread sends the payment request.
 */
public final class PayNowListener implements DialogInterface.OnClickListener
{
    private BackendBillingActivity activity;

    public PayNowListener(BackendBillingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        IntentFilter filter = new IntentFilter(PaymentReceiver.ACTION);
        if (Build.VERSION.SDK_INT >= 33)
        {
            activity.registerReceiver(activity.returnReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
        else
        {
            activity.registerReceiver(activity.returnReceiver, filter);
        }
        activity.showDialog(3);
    }
}
