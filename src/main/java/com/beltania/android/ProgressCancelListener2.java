/*
 * Acts as a dialog's cancel listener and hands RESULT_CANCELED, with an empty Intent, to the
 * billing activity's prepareReturnResult.
 */
package com.beltania.android;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Cancelling the wait for the billing details cancels the transaction.
 */
public final class ProgressCancelListener2 implements DialogInterface.OnCancelListener
{
    private BackendBillingActivity activity;

    public ProgressCancelListener2(BackendBillingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        activity.prepareReturnResult(Activity.RESULT_CANCELED, new Intent());
    }
}
