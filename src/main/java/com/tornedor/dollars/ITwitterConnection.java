/*
 * Declares Twitter login, logout and status-update calls; ITwitterListener models their results as
 * event and status codes.
 */
package com.tornedor.dollars;

public interface ITwitterConnection {

	public boolean isLoggedIn();
	
	public void login(String username, String password);
	
	public void logout();
	
	public void updateStatus(String status);

	public String getUsername();
	public String getPassword();

	public void setTwitterListener(ITwitterListener listener);
}
