/*
 * Carries an outgoing HTTP request: a fixed URL, a table of header fields and a body that stays
 * null until setData is called.
 */
package com.tornedor.dollars;

import java.util.Hashtable;

public class HTTPRequest {

    private String url;
    private Hashtable headers;
    private TorneDorByteArray data;

    public HTTPRequest(String url) {
        this.url = url;
        headers = new Hashtable();
    }
    
    public TorneDorByteArray getData() {
        return data;
    }
    
    public Hashtable getHeaders() {
        return headers;
    }
    
    public String getURL() {
        return url;
    }
    
    public void setData(TorneDorByteArray data) {
        this.data = data;
    }
    
    /**
     * Setting the same name twice keeps only the later value, and Hashtable rejects a null name or
     * value.
     */
    public void setHeaderField(String name, String value) {
        headers.put(name, value);
    }
}
