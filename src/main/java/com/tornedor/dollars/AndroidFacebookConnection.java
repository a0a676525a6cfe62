/*
 * Connects to Facebook through the SDK's Facebook and AsyncFacebookRunner classes and reports
 * results to one IFacebookResponseListener. The constructor starts a looper thread and spins until
 * that thread has published its handler; login and postToFeed post their work onto it. Login
 * restores a saved session and shows the authorize dialog if the session is not valid. It then
 * reads the user id from the access token and requests the user's details. Every REST request
 * shares one UserRequestListener, which uses currentRequest to tell what a response answers and
 * chains friend-id lists into detail requests.
 */
package com.tornedor.dollars;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.Util;

import java.io.IOException;

import javax.microedition.midlet.MIDlet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AndroidFacebookConnection implements IFacebookConnection {

	public final static String APP_ID = "YOUR_APP_ID";

	/**
	 * These codes are stored in currentRequest before each request so that
	 * UserRequestListener.onComplete can route the response.
	 */
	private static final int REQUEST_CURRENT_USER = 7;
	private static final int REQUEST_CURRENT_USER_DETAILS = 8;
	
	private static final int REQUEST_FRIENDS = 5;
	private static final int REQUEST_FRIENDS_DETAILS = 6;
	private static final int REQUEST_APP_FRIENDS = 2;
	private static final int REQUEST_APP_FRIENDS_DETAILS = 4;
	
	private static final int REQUEST_POST_TO_FEED = 3;

	public static IFacebookConnection getFacebookConnection(String apiKey, String apiSecret) {
		return new AndroidFacebookConnection("YOUR_FACEBOOK_APP_ID");
	}
	
	private AsyncFacebookRunner mAsyncRunner;
	private String appId;
	private Facebook facebook;
	/**
	 * Written by the looper thread and read by the constructor's wait loop; volatile makes the
	 * write visible so the loop can end.
	 */
	public volatile Handler handler;
	private String[] permissions;
	private SessionListener mSessionListener = new SessionListener();
	private UserRequestListener userRequestListener = new UserRequestListener();
	private LooperThread aLooperThread;
	private UserProfile currentUser;
	private IFacebookResponseListener listener;

	private FacebookGraphAPIRequest request;
	
	private String apiKey;
	private String uid;
	private FacebookPost facebookPost;
	
	
	/**
	 * Holds only the most recent code, so a response is routed by whatever request was issued
	 * last.
	 */
	private int currentRequest;
	
	public AndroidFacebookConnection(String appId) {		
		this.appId = appId;
		

		aLooperThread = new LooperThread();
		aLooperThread.start();
		
		// Wait until the looper thread has created its handler.
		boolean ready = false;
		while (!ready) {
			if (handler != null) {
				ready = true;
			}
		}
		
	}

	/**
	 * facebook stays null until this runs inside LoginThread, so login() must come before
	 * isAlreadyLoggedIn, getFriends or getAppFriends.
	 */
	private void init(){
		facebook = new Facebook(appId);
		mAsyncRunner = new AsyncFacebookRunner(facebook);
		this.permissions = new String[] {};
		SessionStore.restore(facebook, MIDlet.getMIDletInstance());
		SessionEvents.addAuthListener(mSessionListener);
		SessionEvents.addLogoutListener(mSessionListener);
	}
	
	private void openSession() {
		System.out.println("AndroidFacebookConnection$LoginDialogListener.onComplete");

		String access_token = facebook.getAccessToken();
		System.out.println("access_token = " + access_token);
		
		// The uid is the text between the first '-' and the next '|': a token "abc-12345|xyz"
		// yields "12345". With no '-', the uid starts at index 0. With no '|', substring throws
		// StringIndexOutOfBoundsException.
		int beginIndex = access_token.indexOf("-") + 1;
		int endIndex = access_token.indexOf("|", beginIndex);
		
		uid = access_token.substring(beginIndex, endIndex);

		Bundle params = new Bundle();
		params.putString("method", "users.getInfo");
		params.putString("uids", uid);
		params.putString("fields", "pic_square,first_name");
		// The reply reaches the REQUEST_CURRENT_USER_DETAILS branch of UserRequestListener.
		currentRequest = REQUEST_CURRENT_USER_DETAILS;
		mAsyncRunner.request(params, userRequestListener);
	}


	private void showLogin(){
		facebook.authorize(MIDlet.getMIDletInstance(), permissions, new LoginDialogListener());
	}

	private void validateSession(){
		if(!isAlreadyLoggedIn())
			showLogin();
		else
			openSession();

	}
	
	@Override
	public void getAppFriends() { 
		// Does nothing until openSession has set uid and the session is valid; the listener then
		// hears nothing.
		if (uid != null && facebook.isSessionValid()) {
			Bundle params = new Bundle();
			params.putString("method", "friends.getAppUsers");
			currentRequest = REQUEST_APP_FRIENDS;
			mAsyncRunner.request(params, userRequestListener);
		}
	}

	@Override
	public UserProfile getCurrentUser() {
		return currentUser;
	}

	@Override
	public void getFriends() {
		if (uid != null && facebook.isSessionValid()) {
			Bundle params = new Bundle();
			params.putString("method", "friends.get");
			params.putString("uid", uid);
			currentRequest = REQUEST_FRIENDS;
			mAsyncRunner.request(params, userRequestListener);
		}
	}
	

	@Override
	public boolean isAlreadyLoggedIn() { 
		return facebook.isSessionValid();
	}

	@Override
	public void login() {
	    // LoginThread and DialogThread are used only as Runnables: handler.post runs their run()
	    // on the looper thread, and start() is never called.
	    handler.post(new LoginThread());
	}

	 class LoginThread extends Thread {

			@Override
			public void run() {		
				init();
				request = new FacebookGraphAPIRequest(null, null);
				validateSession();	
			}
		}
	 
	 class DialogThread extends Thread {

			@Override
			public void run() {	    
			    System.out.println("AndroidFacebookConnection$DialogThread.run");

			    Bundle parameters = new Bundle();
			    // attachment describes one image item linked to the post's link URL; action_links
			    // holds one link to the same URL.
			    String attachment = "{\"name\":\""+facebookPost.getTitle()+"\",\"href\":\""+facebookPost.getLinkUrl()+"\",\"caption\":\""+facebookPost.getCaption()+"\",\"media\":[{\"type\":\"image\",\"src\":\""+facebookPost.getImageSrcUrl()+"\",\"href\":\""+facebookPost.getLinkUrl()+"\"}]}";
			    String actionLinks = "[{\"text\":\""+facebookPost.getActionLinkText()+"\",\"href\":\""+facebookPost.getLinkUrl()+"\"}]";

			    parameters.putString("attachment", attachment);
			    parameters.putString("action_links", actionLinks);
			    // target_id is left out when the post has no target user.
			    if (facebookPost.getTargetUserId() != null) {
			    	parameters.putString("target_id", facebookPost.getTargetUserId());
			    }
				currentRequest = REQUEST_POST_TO_FEED;
			    facebook.dialog(MIDlet.getMIDletInstance(), "stream.publish", parameters, new DialogListener());
				
			}
		}
	 
	 class LooperThread extends Thread {
			
			@Override
			public void run() {
				System.out.println("AndroidFacebookConnection$LooperThread.run");
				// prepare must come before new Handler() so that the handler binds to this
				// thread's looper. If loop throws, it is restarted once; a second exception is not
				// caught and ends the thread.
				Looper.prepare();
				handler  = new Handler(); 
				try{
					Looper.loop();
				}
				catch (Exception e) {
					e.printStackTrace();
					Looper.loop();
				}

			}
		}
	 
	
	@Override
	public void postToFeed(FacebookPost express) {
	    System.out.println("AndroidFacebookConnection.postToFeed");
		// Stored for DialogThread to read later on the looper thread; a second call before that
		// runs replaces it.
		this.facebookPost = express;
		handler.post(new DialogThread());
	}

	public String sendFacebookRequest(FacebookGraphAPIRequest request) {
		return null;
	}

	/**
	 * Saves the session on successful auth and clears it when logout finishes; auth failure and
	 * the start of logout do nothing.
	 */
	private class SessionListener implements SessionEvents.AuthListener, SessionEvents.LogoutListener {

		@Override
		public void onAuthFail(String error) {
		}

		@Override
		public void onAuthSucceed() {
			System.out.println("AndroidFacebookConnection$SessionListener.onAuthSucceed");
			SessionStore.save(facebook, MIDlet.getMIDletInstance());
		}

		@Override
		public void onLogoutBegin() {

		}

		@Override
		public void onLogoutFinish() {
			System.out.println("AndroidFacebookConnection$SessionListener.onLogoutFinish");
			SessionStore.clear(MIDlet.getMIDletInstance());
		}
	}
	 
	public class UserRequestListener extends BaseRequestListener {
		
		@Override
		public void onComplete(final String response, final Object state) {
			UserProfile[] userProfiles;
			
			System.out.println("response = " + response);
			
			// A response containing error fields causes a logout and a fresh login. Parsing below
			// still runs; a non-array response throws JSONException, which is only printed.
			if (response.contains("error_code") || response.contains("error_msg")) {
				 try {
					facebook.logout(MIDlet.getMIDletInstance());
					login();
				} catch (IOException e) {
					e.printStackTrace();  
				}
			}
			
			try {
				JSONArray jsonArray = new JSONArray(response);

				if (currentRequest == REQUEST_CURRENT_USER_DETAILS) {
	
				    // Only the first array element is used. optLong gives 0 for a missing uid, so
				    // the uid becomes "0".
				    JSONObject jsonObject = Util.parseJson(jsonArray.get(0).toString());
				    String uid = jsonObject.optLong("uid") + "";
				    String name = jsonObject.getString("first_name");
					String pic = jsonObject.getString("pic_square");

				    System.out.println("uid = " + uid);
				    System.out.println("name = " + name);
				    System.out.println("pic = " + pic);
				    
				    currentUser = new UserProfile(uid, name, pic);
				    
					// Code 0 reports a successful login; the login dialog's failure paths use -1.
					FacebookLoginResponse loginResponse = new FacebookLoginResponse(new FacebookGraphAPIRequest("me", "login"), 0);
					listener.responseReceived(loginResponse);
				}
			
				else if (currentRequest == REQUEST_FRIENDS) {
					String jsonString = jsonArray.toString();
					// Turns the id array into a comma-separated list by trimming the brackets:
					// [111,222] becomes "111,222". An empty array yields "", so no detail request
					// is made and the listener is not notified.
					int beginIndex = jsonString.indexOf("[") + 1;
					int endIndex = jsonString.indexOf("]");
					
					String friendsList = jsonString.substring(beginIndex, endIndex);
					
					if (!friendsList.equals("")) {
						Bundle params = new Bundle();
						params.putString("method", "users.getInfo");
						params.putString("uids", friendsList);
						params.putString("fields", "pic_square,first_name");
						currentRequest = REQUEST_FRIENDS_DETAILS;
						mAsyncRunner.request(params, userRequestListener);
					}					
				}
			
				else if (currentRequest == REQUEST_FRIENDS_DETAILS || currentRequest == REQUEST_APP_FRIENDS_DETAILS) {
					// Builds one profile per element, then tags the response "friends" or
					// "appFriends" according to which detail request was pending.
					userProfiles = new UserProfile[jsonArray.length()];
					
					for (int i = 0; i < jsonArray.length(); i++) {
					
					    JSONObject jsonObject = Util.parseJson(jsonArray.get(i).toString());
					    String uid = jsonObject.optLong("uid") + "";
					    String name = jsonObject.getString("first_name");
						String pic = jsonObject.getString("pic_square");
	
					    System.out.println("uid = " + uid);
					    System.out.println("name = " + name);
					    System.out.println("pic = " + pic);
					    System.out.println("");
					    userProfiles[i] = new UserProfile(uid, name, pic);
					}
					
					FacebookFriendResponse friendResponse;
					if (currentRequest == REQUEST_FRIENDS_DETAILS) {
						friendResponse = new FacebookFriendResponse(new FacebookGraphAPIRequest("me", "friends"), 0, userProfiles);
					}
					else {
						friendResponse = new FacebookFriendResponse(new FacebookGraphAPIRequest("me", "appFriends"), 0, userProfiles);						
					}
					listener.responseReceived(friendResponse);
				}
				
				else if (currentRequest == REQUEST_APP_FRIENDS){
					String jsonString = jsonArray.toString();
					int beginIndex = jsonString.indexOf("[") + 1;
					int endIndex = jsonString.indexOf("]");
					
					String friendsList = jsonString.substring(beginIndex, endIndex);
					
					if (!friendsList.equals("")) {
						Bundle params = new Bundle();
						params.putString("method", "users.getInfo");
						params.putString("uids", friendsList);
						params.putString("fields", "pic_square,first_name");
						currentRequest = REQUEST_APP_FRIENDS_DETAILS;
						mAsyncRunner.request(params, userRequestListener);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (FacebookError e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void setFacebookResponseListener(IFacebookResponseListener listener) {
		this.listener = listener;
	}
	 
	 
	 /**
	  * Cancel and both error callbacks report login code -1 and raise a login error. onComplete
	  * raises login success, which makes SessionListener save the session, then calls openSession.
	  */
	 private final class LoginDialogListener implements Facebook.DialogListener {
			@Override
			public void onCancel() {
				System.out.println("AndroidFacebookConnection$LoginDialogListener.onCancel");

				FacebookLoginResponse loginResponse = new FacebookLoginResponse(new FacebookGraphAPIRequest("me", "login"), -1);
				listener.responseReceived(loginResponse);
				
				SessionEvents.onLoginError("Action Canceled");
			}
			
			@Override
			public void onComplete(Bundle values) {
				SessionEvents.onLoginSuccess();
			    
			    openSession();
			}

			@Override
			public void onError(DialogError e) {
				System.out.println("AndroidFacebookConnection$LoginDialogListener.onError");

				FacebookLoginResponse loginResponse = new FacebookLoginResponse(new FacebookGraphAPIRequest("me", "login"), -1);
				listener.responseReceived(loginResponse);

				SessionEvents.onLoginError(e.getMessage());
			}
			
			@Override
			public void onFacebookError(FacebookError e) {
				System.out.println("AndroidFacebookConnection$LoginDialogListener.onFacebookError");
				
				FacebookLoginResponse loginResponse = new FacebookLoginResponse(new FacebookGraphAPIRequest("me", "login"), -1);
				listener.responseReceived(loginResponse);

				SessionEvents.onLoginError(e.getMessage());
			}
	    }

	 
	 /**
	  * A completed feed dialog is reported to the listener with code 0.
	  */
	 public class DialogListener extends BaseDialogListener {

			@Override
			public void onComplete(Bundle values) {
			    System.out.println("AndroidFacebookConnection$PostDialogListener.onComplete");

			    FacebookPostToFeedResponse postToFeedResponse = new FacebookPostToFeedResponse(new FacebookGraphAPIRequest("me", "stream.publish"), 0);
			    listener.responseReceived(postToFeedResponse);

			}
	 }
	
}
