/*
 * Sends a verification request to a fixed endpoint and keeps the reply body as a string.
 * verifyCode builds a query URI from its five arguments and passes an HttpRequest to execute.
 * processResponse reads the body into a buffer sized from the content length, maps each byte to
 * one char and stores the result through setContent; onFailure does nothing.
 */
package com.beltania.android;

import java.io.IOException;
import java.net.URI;

public class VerifyCodeTask extends HttpTask
{
	public VerifyCodeTask(BackendBillingActivity callingActivity)
	{
		super(callingActivity);
	}
	
    private String signature;
    
    @Override
    protected void onFailure(HttpResponse response)
    {
    }

    @Override
    protected final void processResponse(HttpResponse response)
    {
        try
        {
	    	byte[] buffer = new byte[(int) response.getContentLength()];
        	// read the content
        	response.getInputStream().read(buffer);

            // each byte becomes one character
        	char[] charArray = new char[buffer.length];
        	for (int i = 0; i < buffer.length; i++) 
        	{
        	    charArray[i] = (char) buffer[i];
        	}    	
        	
        	response.setContent(String.valueOf(charArray));
        	response.getInputStream().close();    	
        }
        catch (IOException e)
        {
        	e.printStackTrace();
        }
    }

    public final void verifyCode(String pid, String msisdn, String keyword, String trcode, String signature)
    {
    	String url = "%s&pid=%s&sig=%s&msisdn=%s&keyword=%s&trcode=%s";
    	this.signature = signature;
    	// Values are inserted in order pid, signature, msisdn, keyword, trcode with no URL
    	// encoding; URI.create throws IllegalArgumentException if any value contains a character
    	// that is illegal in a URI, such as a space.
    	URI uri = URI.create(String.format(url, "http://203.0.113.10:8040/android/secu?action=verifyco", pid, signature, msisdn, keyword, trcode));
		
		execute(new HttpRequest(uri, 1, 10000, 5000));
    }
}
