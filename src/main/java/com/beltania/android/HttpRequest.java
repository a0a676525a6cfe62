package com.beltania.android;

import java.net.URI;

/**
 * A request to the billing server: its address, its method (GET or POST) and its read and connect
 * timeouts in milliseconds.
 */
public final class HttpRequest
{
    public static final int GET = 1;
    public static final int POST = 2;

    private URI uri;
    private int method;
    private int readTimeout;
    private int connectTimeout;

    public HttpRequest(URI uri, int method, int readTimeout, int connectTimeout)
    {
        this.uri = uri;
        this.method = method;
        this.readTimeout = readTimeout;
        this.connectTimeout = connectTimeout;
    }

    public URI getUri()
    {
        return uri;
    }

    public String getMethod()
    {
        return method == POST ? "POST" : "GET";
    }

    public int getReadTimeout()
    {
        return readTimeout;
    }

    public int getConnectTimeout()
    {
        return connectTimeout;
    }
}
