/*
 * Login result that adds no state to FacebookResponse; the two strings name the success and
 * failure outcomes.
 */
package com.tornedor.dollars;

/** 
 * A respose from a login request
 */ 
public class FacebookLoginResponse extends FacebookResponse
{
	public static String LOGIN_SUCESS = "login_success";
	public static String LOGIN_FAILURE = "login_failure";
	
	public FacebookLoginResponse(FacebookGraphAPIRequest request, int responseCode)
	{
		super(request, responseCode);
	}
}
