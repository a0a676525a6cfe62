package com.tornedor.dollars;

import java.util.Vector;

public class ServletsManager
{
	//The initial capacities of the requests and respones vectors
	public static final int INITIAL_REQUESTS_CAPACITY 	= 16;
	public static final int INITIAL_RESPONSES_CAPACITY 	= 16;

	//Vectors for requests and responses
	private static Vector smRequests;
	private static Vector smResponses;

	/** 
	 * Adds a new ServletRequest to the queue
	 * @param request the ServletRequest to be run
	 */
	public static void addRequest(ServletRequest request)
	{
		if (request != null)
		{
			smRequests.addElement(request);			
		}
	}
	
	 /**
	  * Initializes the Servlets Manager
	  */
	 public static void init()
	 {
		smRequests 				= new Vector(INITIAL_REQUESTS_CAPACITY);
		smResponses 			= new Vector(INITIAL_RESPONSES_CAPACITY);		 
	 }

	 
	 /**
	  * Processes the oldest pending servlet request response, if any.
	  * @param elapsedTime the time spent from the previous update call
	  * @return always -1
	  */
	 public static int logicUpdate(int elapsedTime)
	 {
		int screenId = -1;
		
		if (!smResponses.isEmpty())
		{
			ServletRequest request = (ServletRequest)smResponses.firstElement();
			request.processResponse();
			smResponses.removeElement(request);
		}
		
		return screenId;
	 }
	 	
	/**
	 * To be called by a servlet request when its response has been received,
	 * before being processed by logicUpdate
	 * @param request the ServletRequest where the response was received
	 */
	public static void processRequest(ServletRequest request)
	{
		if (request !=  null)
		{
			smResponses.addElement(request);
		}
	}
	
	/**
	 * Removes a given servlet request
	 * @param request the request to be removed
	 */
	public static void removeRequest(ServletRequest request)
	{
		if(request != null)
		{
			smRequests.removeElement(request);
		}
	}
}
