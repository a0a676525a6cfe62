/*
 * Cancel listener of the pay dialog: cancelling it instead of choosing to pay ends the transaction
 * with Activity.RESULT_CANCELED and an empty intent, the same result as the cancel button.
 */
package com.beltania.android;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Cancelling the pay dialog cancels the transaction.
 */
public final class PayDialogCancelListener implements DialogInterface.OnCancelListener
{
    private BackendBillingActivity activity;

    public PayDialogCancelListener(BackendBillingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        activity.prepareReturnResult(Activity.RESULT_CANCELED, new Intent());
    }
}
