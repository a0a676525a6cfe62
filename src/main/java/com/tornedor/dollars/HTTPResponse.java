/*
 * Read-only result of an HTTP exchange: a status code and the returned body bytes.
 */
package com.tornedor.dollars;

public class HTTPResponse {

    public static final int RESPONSE_CODE_ERROR = -1;
    /**
     * The reward request reads the body only when the code equals this value.
     */
    public static final int RESPONSE_CODE_OK = 200;

    private int responseCode;
    private TorneDorByteArray data;

    public HTTPResponse(int responseCode, TorneDorByteArray data) {
        this.responseCode = responseCode;
        this.data = data;
    }
    
    public TorneDorByteArray getData() {
        return data;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
