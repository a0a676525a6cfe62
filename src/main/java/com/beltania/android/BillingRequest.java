/*
 * Asks the billing server for a product's price options, one per answer line, and stores them on
 * the activity as an option list, prices, unit counts and a currency. Each non-blank line is
 * parsed with the product id and signature. The first error line, an empty answer or a failed
 * request closes the wait dialog (6) and shows the error dialog (5). With options in hand, the
 * activity either shows the options dialog (0) or sends them back silently.
 */
package com.beltania.android;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the price options of a product. They go to the activity, which then shows them (dialog
 * 0) or, when it is not to show them, returns them at once.
 */
public final class BillingRequest
{
    private BackendBillingActivity activity;

    public BillingRequest(BackendBillingActivity activity)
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
                activity.removeDialog(6);
                activity.setProductDetails(BillingUtils.error("Price options are not available. Please try again later."));
                activity.showDialog(5);
            }

            @Override
            protected void processResponse(HttpResponse response)
            {
                List<ProductDetails> options = new ArrayList<ProductDetails>();
                // Blank lines, such as the one after a trailing newline, are skipped rather than
                // read as malformed answers.
                for (String line : response.getContent().split("\n"))
                {
                    if (line.trim().length() > 0)
                    {
                        ProductDetails option = BillingUtils.parseDetails(line, productId, signature);
                        // One bad line ends the whole request: its error message is shown and no
                        // option is stored on the activity.
                        if (option.getErrorMessage() != null)
                        {
                            activity.removeDialog(6);
                            activity.setProductDetails(option);
                            activity.showDialog(5);
                            return;
                        }
                        options.add(option);
                    }
                }
                // An answer with no non-blank line is handled as a failed request, which shows the
                // "not available" message.
                if (options.isEmpty())
                {
                    onFailure(response);
                    return;
                }

                // Index i of both arrays belongs to option i, the order OptionsContinueListener
                // relies on when it picks prices[index].
                double[] prices = new double[options.size()];
                int[] units = new int[options.size()];
                for (int i = 0; i < options.size(); i++)
                {
                    prices[i] = options.get(i).getPrice().doubleValue();
                    // A line such as 5|Coins|0.99|EUR gives the price 0.99 and the whole number 5
                    // from its quantity text.
                    units[i] = Integer.valueOf(options.get(i).getQuantity());
                }
                activity.setProductDetailsList(options);
                // The first option's currency is used for the whole list.
                activity.setCurrencyCode(options.get(0).getCurrencyCode());
                activity.setPricesprices(prices);
                activity.setUnits(units);

                if (activity.isShowPrices())
                {
                    activity.removeDialog(6);
                    activity.showDialog(0);
                }
                else
                {
                    activity.sendSilentPriceOptions();
                }
            }
        }.execute(BillingUtils.request("options", "pid", productId, "price", price, "sig", signature,
                "w", String.valueOf(screenWidth), "h", String.valueOf(screenHeight)));
    }
}
