/*
 * Opens HTTP connections by wrapping java.net.HttpURLConnection in the HttpConnection interface,
 * with each method handing on to the wrapped connection. A caller sets the method and headers, may
 * write a body through openOutputStream or openDataOutputStream, then reads getResponseCode and
 * openInputStream, and ends with close.
 */
package javax.microedition.io;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens connections. Only http and https URLs are supported.
 */
public class Connector
{
    public static HttpConnection open(String url) throws IOException
    {
        // A URL whose connection is not an HttpURLConnection fails at this cast with a
        // ClassCastException, not an IOException.
        return new URLHttpConnection((HttpURLConnection) new URL(url).openConnection());
    }

    /**
     * An HttpConnection over java.net.HttpURLConnection.
     */
    private static class URLHttpConnection implements HttpConnection
    {
        private final HttpURLConnection mConnection;

        URLHttpConnection(HttpURLConnection connection)
        {
            mConnection = connection;
        }

        public void setRequestMethod(String method) throws IOException
        {
            mConnection.setRequestMethod(method);
        }

        public void setRequestProperty(String key, String value)
        {
            mConnection.setRequestProperty(key, value);
        }

        public int getResponseCode() throws IOException
        {
            return mConnection.getResponseCode();
        }

        public long getLength()
        {
            return mConnection.getContentLengthLong();
        }

        public InputStream openInputStream() throws IOException
        {
            return mConnection.getInputStream();
        }

        public OutputStream openOutputStream() throws IOException
        {
            // This must come before the request is sent; once getResponseCode or openInputStream
            // has connected, setDoOutput throws IllegalStateException.
            mConnection.setDoOutput(true);
            return mConnection.getOutputStream();
        }

        public DataOutputStream openDataOutputStream() throws IOException
        {
            return new DataOutputStream(openOutputStream());
        }

        public void close()
        {
            mConnection.disconnect();
        }
    }
}
