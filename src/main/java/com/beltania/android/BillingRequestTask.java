package com.beltania.android;

/**
 * Billing details request made while there is no data connection: waits for one (for the given
 * number of minutes), then fetches the details as BillingDetailsRequest does.
 */
public final class BillingRequestTask extends ConnectionWaitTask
{
    public BillingRequestTask(BackendBillingActivity activity)
    {
        super(activity);
    }

    @Override
    void onConnected()
    {
        new BillingDetailsRequest(activity).request(productId, price, signature, screenWidth, screenHeight);
    }

    @Override
    void onNoConnection()
    {
        activity.removeDialog(1);
        activity.setProductDetails(BillingUtils.error("No data connection. Please try again later."));
        activity.showDialog(5);
    }
}
