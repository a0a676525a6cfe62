package com.beltania.android;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * CONTINUE in the price options dialog returns the chosen price with the options (status 4).
 */
public final class OptionsContinueListener implements DialogInterface.OnClickListener
{
    private BackendBillingActivity activity;

    public OptionsContinueListener(BackendBillingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The radio buttons have the ids 41, 42, ... in the order of the options.
        int index = activity.selectedPrice - 41;
        Intent data = new Intent();
        data.putExtra("com.beltania.android.params.Selected_Price", activity.prices[index]);
        data.putExtra("com.beltania.android.params.Price_Options", activity.prices);
        data.putExtra("com.beltania.android.params.Price_Units", activity.units);
        data.putExtra("com.beltania.android.params.Currency_Code", activity.currencyCode);
        data.putExtra("com.beltania.android.params.Payment_Type", activity.getPaymentType());
        activity.removeDialog(0);
        activity.prepareReturnResult(4, data);
    }
}
