/*
 * Result of a FacebookGraphAPIRequest that pairs the request with an int state and an optional
 * response body. The request and state are fixed at construction, while the body starts null and
 * is filled later through setResponseString.
 */
package com.tornedor.dollars;

public class FacebookResponse {

    public static final int RESPONSE_ERROR = -1;
    public static final int RESPONSE_OK = 0;
    
    private FacebookGraphAPIRequest request;
    /**
     * Nothing checks this against RESPONSE_ERROR or RESPONSE_OK, so any int passed in is kept as
     * is.
     */
    private int responseState;
    
    private String responseDataString;
    
    public FacebookResponse( FacebookGraphAPIRequest request, int responseState ) {
        this.request = request;
        this.responseState = responseState;
    }
    
    public FacebookGraphAPIRequest getRequest() {
        return request;
    }
    
    public int getResponseState(){
        return responseState;
    }
    
    public String getResponseString() {
        return responseDataString;
    }
    
    public void setResponseString( String responseDataString ) {
        this.responseDataString = responseDataString;
    }
    
}
