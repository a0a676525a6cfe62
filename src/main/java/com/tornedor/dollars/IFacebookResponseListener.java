package com.tornedor.dollars;

/**
 * This interface is implemented by classes that listen to response events 
 * fired by facebook.
 */
public interface IFacebookResponseListener {
	
	/**
	* Called when a response to a previous request arrives
	* 
	* @param response The response to the request sent
	*/
	public void responseReceived(FacebookResponse response);
}
