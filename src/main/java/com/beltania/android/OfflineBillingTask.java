package com.beltania.android;

/**
 * Price options request made while there is no data connection: waits for one (for the given
 * number of minutes), then fetches the options as BillingRequest does.
 */
public final class OfflineBillingTask extends ConnectionWaitTask
{
    public OfflineBillingTask(BackendBillingActivity activity)
    {
        super(activity);
    }

    @Override
    void onConnected()
    {
        new BillingRequest(activity).request(productId, price, signature, screenWidth, screenHeight);
    }

    @Override
    void onNoConnection()
    {
        activity.removeDialog(6);
        activity.setProductDetails(BillingUtils.error("No data connection. Please try again later."));
        activity.showDialog(5);
    }
}
