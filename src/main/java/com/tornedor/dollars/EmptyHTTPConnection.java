/*
 * Discards every request and never calls the listener; the factory returns null.
 */
package com.tornedor.dollars;

public class EmptyHTTPConnection implements IHTTPConnection
{
	
	public static IHTTPConnection getHTTPConnection()
	{
		return null;
	}
	
	public void sendRequest(final HTTPRequest httpRequest) 
	{
	}

	public void setResponseListener(final IHTTPResponseListener httpResponseListener) 
	{
	}

}
