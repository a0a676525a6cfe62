/*
 * Runs one billing server request in an AsyncTask and hands the answer to a subclass on the UI
 * thread. fetch does the blocking work: it opens the connection with the request's method and
 * timeouts and reads the whole body into memory, taking the error body for statuses of 400 and up.
 * It turns any I/O failure into a status-0 response with an empty body. onPostExecute then calls
 * processResponse only for HTTP 200 and onFailure for every other status, including 0.
 */
package com.beltania.android;

import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Runs a request to the billing server off the UI thread, then hands the answer to processResponse
 * (HTTP 200) or onFailure (any other status, or no connection) on the UI thread.
 */
public abstract class HttpTask extends AsyncTask<HttpRequest, Void, HttpResponse>
{
    protected BackendBillingActivity activity;

    public HttpTask(BackendBillingActivity activity)
    {
        this.activity = activity;
    }

    protected abstract void onFailure(HttpResponse response);

    protected abstract void processResponse(HttpResponse response);

    @Override
    protected HttpResponse doInBackground(HttpRequest... requests)
    {
        // Only the first request passed to execute is made.
        return fetch(requests[0]);
    }

    @Override
    protected void onPostExecute(HttpResponse response)
    {
        if (response.getStatusCode() == HttpURLConnection.HTTP_OK)
        {
            processResponse(response);
        }
        else
        {
            onFailure(response);
        }
    }

    /**
     * Makes the request on the calling thread.
     */
    static HttpResponse fetch(HttpRequest request)
    {
        HttpURLConnection connection = null;
        try
        {
            connection = (HttpURLConnection) request.getUri().toURL().openConnection();
            connection.setRequestMethod(request.getMethod());
            connection.setReadTimeout(request.getReadTimeout());
            connection.setConnectTimeout(request.getConnectTimeout());
            int status = connection.getResponseCode();
            // For statuses of 400 and up, getInputStream would throw, so the error stream is read
            // instead; it can be null, which leaves the body empty.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null)
            {
                byte[] buffer = new byte[4096];
                int count;
                while ((count = in.read(buffer)) > 0)
                {
                    body.write(buffer, 0, count);
                }
                in.close();
            }
            return new HttpResponse(status, body.toByteArray());
        }
        catch (IOException e)
        {
            Log.w("In-App-Billing", "Billing server not reached: " + e);
            // Status 0 is never HTTP 200, so an unreachable server reaches onFailure like any
            // error status.
            return new HttpResponse(0, new byte[0]);
        }
        finally
        {
            if (connection != null)
            {
                // The connection is released on success and on failure alike.
                connection.disconnect();
            }
        }
    }
}
