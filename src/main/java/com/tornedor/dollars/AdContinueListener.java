/*
 * Handles a dialog button press: it calls enableSydalixAd on the AdInterface given at
 * construction, then cancels and dismisses the dialog.
 */
package com.tornedor.dollars;

import android.content.DialogInterface;

class AdContinueListener implements DialogInterface.OnClickListener
{

    final DCvDollars.AdInterface adInterface;

    AdContinueListener(final DCvDollars.AdInterface a)
    {
        adInterface = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        adInterface.enableSydalixAd();

        dialog.cancel();
        dialog.dismiss();

    }

}
