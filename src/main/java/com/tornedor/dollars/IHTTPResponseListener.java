package com.tornedor.dollars;

/**
 * Listener notified when an HTTP response arrives.
 */
public interface IHTTPResponseListener {

    public void responseReceived(HTTPResponse response);
}
