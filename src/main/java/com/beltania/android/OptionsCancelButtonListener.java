/*
 * Click listener of the options dialog's cancel button: it ends the transaction as cancelled, with
 * Activity.RESULT_CANCELED and an empty intent, so none of the price options is returned.
 */
package com.beltania.android;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * CANCEL in the price options dialog cancels the transaction.
 */
public final class OptionsCancelButtonListener implements DialogInterface.OnClickListener
{
    private BackendBillingActivity activity;

    public OptionsCancelButtonListener(BackendBillingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.prepareReturnResult(Activity.RESULT_CANCELED, new Intent());
    }
}
