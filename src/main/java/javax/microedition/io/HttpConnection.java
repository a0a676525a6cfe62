package javax.microedition.io;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * An HTTP request and its response, opened by {@link Connector#open(String)}.
 */
public interface HttpConnection
{
    public static final String GET = "GET";
    public static final String POST = "POST";
    public static final int HTTP_OK = 200;

    void setRequestMethod(String method) throws IOException;

    void setRequestProperty(String key, String value) throws IOException;

    /**
     * Sends the request if that was not done yet and returns the response status.
     */
    int getResponseCode() throws IOException;

    /**
     * The response's content length, or -1 if it is not known.
     */
    long getLength();

    InputStream openInputStream() throws IOException;

    OutputStream openOutputStream() throws IOException;

    DataOutputStream openDataOutputStream() throws IOException;

    void close() throws IOException;
}
