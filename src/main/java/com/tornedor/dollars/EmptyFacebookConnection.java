/*
 * Ignores every IFacebookConnection request, login and listener registration, so its listener is
 * never called. getCurrentUser returns null, isAlreadyLoggedIn returns false, and the static
 * factory returns null instead of a connection.
 */
package com.tornedor.dollars;

public class EmptyFacebookConnection implements IFacebookConnection 
{
	
	public static IFacebookConnection getFacebookConnection(String appId, String clientSecret)
	{
		return null;
	}
	
	@Override
	public UserProfile getCurrentUser() 
	{
		return null;
	}

	@Override
	public void getFriends() 
	{

	}

	@Override
	public void getAppFriends() 
	{

	}

	@Override
	public void postToFeed(FacebookPost post) 
	{

	}

	@Override
	public void login() 
	{

	}

	@Override
	public boolean isAlreadyLoggedIn() 
	{
		return false;
	}

	@Override
	public void setFacebookResponseListener(IFacebookResponseListener listener) 
	{

	}
}
