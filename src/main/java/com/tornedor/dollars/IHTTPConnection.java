package com.tornedor.dollars;

/**
 * Connection that sends HTTP requests and reports their responses to a listener.
 */
public interface IHTTPConnection {

    public void sendRequest(HTTPRequest request);
    
    public void setResponseListener(IHTTPResponseListener listener);
}
