package com.beltania.android;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Properties;

/**
 * Helpers of the billing screens: request signatures, screen size, drawables, and the billing
 * server's requests and answers. The server's address is the "billing.url" setting of
 * billing.properties.
 */
public final class BillingUtils
{
    private static String billingUrl;

    private BillingUtils()
    {
    }

    /**
     * MD5 hex (32 characters) of the product id, the price and the seed.
     */
    public static String createSignature(String productId, double price, String seed)
    {
        try
        {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest((productId + ":" + price + ":" + seed).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest)
            {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new IllegalStateException(e);
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Width and height of the screen in pixels.
     */
    public static int[] getScreenSize(Activity activity)
    {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new int[] { metrics.widthPixels, metrics.heightPixels };
    }

    /**
     * The app's drawable of that name, or null when the app has none.
     */
    public static Drawable getDrawable(Context context, String name)
    {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? null : context.getResources().getDrawable(id);
    }

    /**
     * The billing server request of the given action and parameters (name, value, name, value, ...).
     */
    static HttpRequest request(String action, String... parameters)
    {
        StringBuilder url = new StringBuilder(getBillingUrl()).append("?action=").append(action);
        try
        {
            for (int i = 0; i + 1 < parameters.length; i += 2)
            {
                url.append('&').append(parameters[i]).append('=')
                   .append(URLEncoder.encode(parameters[i + 1] == null ? "" : parameters[i + 1], "UTF-8"));
            }
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalStateException(e);
        }
        return new HttpRequest(URI.create(url.toString()), HttpRequest.GET, 10000, 5000);
    }

    /**
     * Reads one answer line of the form quantity|description|price|currency, or ERROR|message.
     */
    static ProductDetails parseDetails(String line, String productId, String signature)
    {
        Bundle bundle = new Bundle();
        bundle.putString(ProductDetails.PRODUCT_ID, productId);
        bundle.putString(ProductDetails.SIGNATURE, signature);
        String[] fields = line.trim().split("\\|");
        if (fields.length == 4 && !fields[0].equals("ERROR"))
        {
            bundle.putString(ProductDetails.QUANTITY, fields[0]);
            bundle.putString(ProductDetails.DESCRIPTION, fields[1]);
            bundle.putString(ProductDetails.PRICE, fields[2]);
            bundle.putString(ProductDetails.CURRENCY_CODE, fields[3]);
        }
        else
        {
            bundle.putString(ProductDetails.ERROR_MESSAGE, fields.length > 1 ? fields[1] : "Invalid billing answer");
        }
        return new ProductDetails(bundle);
    }

    static ProductDetails error(String message)
    {
        Bundle bundle = new Bundle();
        bundle.putString(ProductDetails.ERROR_MESSAGE, message);
        return new ProductDetails(bundle);
    }

    private static synchronized String getBillingUrl()
    {
        if (billingUrl == null)
        {
            Properties properties = new Properties();
            try
            {
                InputStream in = BillingUtils.class.getResourceAsStream("/billing.properties");
                if (in != null)
                {
                    properties.load(in);
                    in.close();
                }
            }
            catch (IOException e)
            {
                // No settings: no server to call.
            }
            billingUrl = properties.getProperty("billing.url", "");
        }
        return billingUrl;
    }
}
