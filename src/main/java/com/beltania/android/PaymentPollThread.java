package com.beltania.android;

import android.content.Intent;
import android.os.Handler;

/**
 * Sends the payment request for the product details on show, then asks the billing server every
 * second, up to the activity's maxWaitSeconds, whether the payment arrived. Each second is reported
 * to the handler (the progress bar); the outcome is broadcast to the activity's PaymentReceiver:
 * status 2 when paid, 3 when not paid, refused or not confirmed in time.
 */
public final class PaymentPollThread extends Thread
{
    private BackendBillingActivity activity;
    private Handler handler;

    public PaymentPollThread(BackendBillingActivity activity, Handler handler)
    {
        super("PaymentPoll");
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run()
    {
        ProductDetails details = activity.productDetails;
        String price = details.getPrice().toPlainString();
        HttpResponse payment = HttpTask.fetch(BillingUtils.request("pay", "pid", details.getProductId(), "price", price,
                "sig", details.getSignature()));
        String answer = payment.getContent().trim();
        if (payment.getStatusCode() != 200 || !answer.startsWith("TID "))
        {
            report(3, answer.startsWith("ERROR|") ? answer.substring(6) : "The payment request failed.");
            return;
        }
        String transactionId = answer.substring(4).trim();

        for (int second = 1; second <= activity.maxWaitSeconds; second++)
        {
            if (isInterrupted())
            {
                return;
            }
            handler.obtainMessage(BillingHandler.PROGRESS, second, 0).sendToTarget();
            HttpResponse status = HttpTask.fetch(BillingUtils.request("status", "tid", transactionId));
            String state = status.getContent().trim();
            if (state.equals("PAID"))
            {
                report(2, null);
                return;
            }
            if (state.equals("NOTPAID"))
            {
                report(3, "Your payment was not received.");
                return;
            }
            try
            {
                Thread.sleep(1000);
            }
            catch (InterruptedException e)
            {
                return;
            }
        }
        report(3, "No payment confirmation was received in time.");
    }

    private void report(int status, String message)
    {
        Intent result = new Intent(PaymentReceiver.ACTION);
        result.setPackage(activity.getPackageName());
        result.putExtra(PaymentReceiver.STATUS, status);
        result.putExtra(PaymentReceiver.MESSAGE, message);
        activity.sendBroadcast(result);
    }
}
