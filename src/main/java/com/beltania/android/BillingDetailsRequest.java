/*
 * Asks the billing server for the details of one product at one price and turns the answer into
 * the activity's product details. The request runs off the UI thread in an HttpTask. On HTTP 200
 * the whole body is read as one answer line, and the progress dialog (1) gives way to the pay
 * dialog (2), or to the error dialog (5) when that line is an error.
 */
package com.beltania.android;

/**
 * Fetches the billing details of the chosen price, then offers to pay (dialog 2).
 */
public final class BillingDetailsRequest
{
    private BackendBillingActivity activity;

    public BillingDetailsRequest(BackendBillingActivity activity)
    {
        this.activity = activity;
    }

    public void request(final String productId, String price, final String signature, int screenWidth, int screenHeight)
    {
        new HttpTask(activity)
        {
            @Override
            protected void onFailure(HttpResponse response)
            {
                activity.removeDialog(1);
                activity.setProductDetails(BillingUtils.error("Billing details are not available. Please try again later."));
                activity.showDialog(5);
            }

            @Override
            protected void processResponse(HttpResponse response)
            {
                // The product id and signature are kept in the details because PaymentPollThread
                // later reads them back to send the payment request.
                ProductDetails details = BillingUtils.parseDetails(response.getContent(), productId, signature);
                activity.setProductDetails(details);
                activity.removeDialog(1);
                activity.showDialog(details.getErrorMessage() == null ? 2 : 5);
            }
        }.execute(BillingUtils.request("details", "pid", productId, "price", price, "sig", signature,
                "w", String.valueOf(screenWidth), "h", String.valueOf(screenHeight)));
    }
}
