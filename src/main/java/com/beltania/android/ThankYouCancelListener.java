package com.beltania.android;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Leaving the thank-you dialog returns the transaction as paid (status 2), as CONTINUE does.
 */
public final class ThankYouCancelListener implements DialogInterface.OnCancelListener
{
    private BackendBillingActivity activity;

    public ThankYouCancelListener(BackendBillingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        activity.prepareReturnResult(2, new Intent());
    }
}
