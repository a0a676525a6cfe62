package com.tornedor.dollars;

/** 
 * A response from a call to getFriends
 * The response code indicates if the call was succesful
 */ 
public class FacebookFriendResponse extends FacebookResponse
{
	private UserProfile[] friends;
	
	public FacebookFriendResponse(FacebookGraphAPIRequest request, int responseCode, UserProfile[] friends)
	{
		super(request, responseCode);
		this.friends = friends;
	}
	
	/**
	 * 
	 * @return The users's friends
	 */
	public UserProfile[] getFriends()
	{
		return friends;
	}
}
