package com.tornedor.dollars;

/**
 * This interface is implemented by classes all classes that implement a 
 * facebook connection service.
 */
public interface IFacebookConnection {
	
	/**
	 * Gets info about the current user of our application.
	 * The info must contain the public details.
	 */
	public UserProfile getCurrentUser();
	
	/**
	 * Gets the profiles of the users that are friends of the currently
	 * logged user
	 */
	public void getFriends();
	
	/**
	 * Gets the profiles of the users that are friends of the currently
	 * logged user that are using our application.
	 */
	public void getAppFriends();
	
	/**
	 * Makes the same request the facebook would do when a user does facebook.Connect().
	 * If it has never been logged in we end up in the login page. If we are already 
	 * logged in we will skip the login page and will enter directly in the application.
	 */
	public void login();
	
	/**
	 * Post a message in the current user's profile feed.
	 * The message will appear in the wall of a user
	 * 
	 * @param post An object with all the information to be posted in user's wall
	 */
	public void postToFeed(FacebookPost post);
	
	/**
	 * Checks if the current user is still logged in and we can continue using
	 * facebook functionalities.
	 * 
	 * @return 	"true" in case user is logged on, "false" otherwise
	 */
	public boolean isAlreadyLoggedIn();
	
	/**
	 * Sets the listener that it will be used to notify the calling class when a response
	 * to a request arrives.
	 * 
	 * @param responseListener The class implementing IFacebookResponseListener and listening for responses
	 */
	public void setFacebookResponseListener(IFacebookResponseListener responseListener);
}
