/*
 * Click listener that only dismisses its dialog; unlike the cancel listeners, it leaves the
 * transaction running and returns no result.
 */
package com.beltania.android;

import android.content.DialogInterface;

/**
 * Closes the dialog it is clicked in.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener
{
    private BackendBillingActivity activity;

    public DialogClickListener(BackendBillingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
