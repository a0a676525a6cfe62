/*
 * Maps the dialog's CONTINUE click to the billing activity's prepareReturnResult, whichever button
 * index arrives in which.
 */
package com.beltania.android;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * CONTINUE after the thank-you returns the transaction as paid (status 2).
 */
public final class ThankYouContinueListener implements DialogInterface.OnClickListener
{
    private BackendBillingActivity activity;

    public ThankYouContinueListener(BackendBillingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // 2 lies above Activity.RESULT_FIRST_USER (1), so it is an app-defined code rather than
        // RESULT_OK.
        activity.prepareReturnResult(2, new Intent());
    }
}
