package com.tornedor.dollars;

/** 
 * A Graph API request
 */
public class FacebookGraphAPIRequest 
{
	private String requestId;
	private String requestConnection;
	
	/**
	 * Both values are fixed at construction and can only be read.
	 */
	public FacebookGraphAPIRequest(String requestId, String requestConnection)
	{
		this.requestId = requestId;
		this.requestConnection = requestConnection;
	}
	
	/*
	 * The type of connection requested
	 */
	public String getRequestConnection()
	{
		return requestConnection;
	}
	
	/*
	 * Identifies a specific request
	 */
	public String getRequestId()
	{
		return requestId;
	}
}
