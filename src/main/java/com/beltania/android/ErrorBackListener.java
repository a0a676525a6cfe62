package com.beltania.android;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * BACK in the error dialog returns the transaction as failed (status 3).
 */
public final class ErrorBackListener implements DialogInterface.OnClickListener
{
    private BackendBillingActivity activity;

    public ErrorBackListener(BackendBillingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.prepareReturnResult(3, new Intent());
    }
}
