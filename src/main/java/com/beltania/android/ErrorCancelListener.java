/*
 * Cancel listener of the error dialog: cancelling it ends the transaction as failed, with status 3
 * and an empty result intent.
 */
package com.beltania.android;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Leaving the error dialog returns the transaction as failed (status 3).
 */
public final class ErrorCancelListener implements DialogInterface.OnCancelListener
{
    private BackendBillingActivity activity;

    public ErrorCancelListener(BackendBillingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        // The intent carries no extras, so the status alone tells the failure.
        activity.prepareReturnResult(3, new Intent());
    }
}
