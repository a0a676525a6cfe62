/*
 * Callback that receives each result as an event id paired with a status code; both constant sets
 * start at 0.
 */
package com.tornedor.dollars;

public interface ITwitterListener {

	public static final int EVENT_LOGIN = 0;
	public static final int EVENT_LOGOUT = 1;
	public static final int EVENT_UPDATE_STATUS = 2;

	/**
	 * Only 0 means success.
	 */
	public static final int STATUS_OK = 0;
	public static final int STATUS_NETWORK_ERROR = 1;
	public static final int STATUS_NOT_LOGGED_IN = 2;
	public static final int STATUS_LOGIN_FAILED = 3;
	
	public void responseReceived(int eventID, int status);
}
