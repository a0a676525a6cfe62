package com.tornedor.dollars;

/** 
 * A respose from a call to getAppFriends
 * The Response code indicates if the call was succesful
 */ 
public class FacebookAppFriendResponse extends FacebookResponse
{
	private UserProfile[] appFriends;
	
	/**
	 * The friends array is kept as given and may be null; getFriends returns that same array.
	 */
	public FacebookAppFriendResponse(FacebookGraphAPIRequest request, int responseCode, UserProfile[] friends)
	{
		super(request, responseCode);
		this.appFriends = friends;
	}
	
	/**
	 * 
	 * @return The user's app friends
	 */
	public UserProfile[] getFriends()
	{
		return appFriends;
	}
}
