package com.beltania.android;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The billing server's answer: its HTTP status (0 when the server could not be reached) and its
 * body, read in full.
 */
public final class HttpResponse
{
    private int statusCode;
    private byte[] body;
    private InputStream inputStream;
    private String content;

    HttpResponse(int statusCode, byte[] body)
    {
        this.statusCode = statusCode;
        this.body = body;
        this.inputStream = new ByteArrayInputStream(body);
    }

    public int getStatusCode()
    {
        return statusCode;
    }

    public long getContentLength()
    {
        return body.length;
    }

    public InputStream getInputStream()
    {
        return inputStream;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    /**
     * The content set by the task that processed the answer, or else the body as text.
     */
    public String getContent()
    {
        return content != null ? content : new String(body, StandardCharsets.UTF_8);
    }
}
