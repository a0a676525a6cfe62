/*
 * Ends the billing activity's transaction as cancelled when the dialog it is set on is cancelled,
 * by passing RESULT_CANCELED to prepareReturnResult.
 */
package com.beltania.android;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Cancelling the wait for the price options cancels the transaction.
 */
public final class ProgressCancelListener implements DialogInterface.OnCancelListener
{
    /**
     * The activity whose result this listener sets; it is fixed at construction.
     */
    private BackendBillingActivity activity;

    public ProgressCancelListener(BackendBillingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        // The Intent is passed empty, so the result code alone carries the outcome.
        activity.prepareReturnResult(Activity.RESULT_CANCELED, new Intent());
    }
}
