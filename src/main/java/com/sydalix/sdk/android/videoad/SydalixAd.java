package com.sydalix.sdk.android.videoad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * This class controls the playing of video ads. Call {@link #Initialize} with
 * an application {@link Context} and the server URL. An activity
 * should then call {@link #DownloadAd} followed by {@link #ShowAd} to download
 * and display an ad. A {@link SydalixAd.Listener} is used to inform the
 * activity that the ad is available and ready to run.
 * 
 */
public class SydalixAd {
	/**
	 * Static state shared by all callers, so only one ad is tracked at a time. Initialize must run
	 * before DownloadAd.
	 */
	static private boolean _Initialized = false;
	static private boolean _HasAd = false;
	static private Context _Context = null;
	private static String _URL = "";

	/**
	 * Download an ad from the server and cache the downloaded material onto the
	 * phone. When the process is complete the onAdDownloaded method of the
	 * Listener instance will be called with the return code of the operation.
	 * 
	 * @param listener
	 *            A custom listener that implements the onAdDownloaded method of the
	 *            interface.
	 * @throws IllegalArgumentException Thrown if the listener is Null.
	 * @throws Exception Thrown if the SDK has not been initialized before calling DownloadAd.
	 */
	static public void DownloadAd(Listener listener) throws IllegalArgumentException, Exception {
		if (_Initialized == false){
			throw new Exception("You must call initialize before attempting to download an ad.");
		}
		else if(listener == null)
		{
			throw new IllegalArgumentException("You must provide a valid listener.");
		}
		else {
		// Cleared before the new download starts, so ShowAd refuses the previous ad while this one
		// is loading.
		_HasAd = false;

		// Wraps the caller's listener so _HasAd is set before the code is forwarded. Only a code
		// of 1 counts as success; 204 and 500 leave it false.
		class OnAdDownloaded implements SydalixAd.Listener {
			SydalixAd.Listener _Parent;

			public OnAdDownloaded(SydalixAd.Listener parent) {
				_Parent = parent;
			}

			@Override
			public void onAdDownloaded(int returncode) {
				if(returncode == 1)
					_HasAd = true;
				else
					_HasAd = false;
				
				_Parent.onAdDownloaded(returncode);
			}
		}

		OnAdDownloaded adDownloadListener = new OnAdDownloaded(listener);
		// The fetch runs in an AsyncTask. _URL becomes params[0] and must carry a numeric "mode"
		// query parameter. The listener is called from onPostExecute.
		new SydalixAdPrepare(_Context, adDownloadListener).execute(_URL);
		}
	}
	/**
	 * Return the current version of the SDK to the caller.
	 * @return Version of the SDK.
	 */
	static public String getSDKVersion(){
		return SydalixAdPrepare.getSDKVersion();
	}

	/**
	 * Called by the application at startup. This method initializes the
	 * interface.
	 * 
	 * @param context
	 *            An application context that allows the SDK to access the
	 *            application's document store.
	 * @param url
	 *            A URL pointing to the server.
	 */
	static public void Initialize(Context context, String url) {
		// Calling again replaces the context and URL and forgets any downloaded ad.
		_Initialized = true;
		_Context = context;
		_URL = url;
		_HasAd = false;
	}

	/**
	 * Display an ad in the app after a successful call to DownloadAd.  After a user view's an ad, DownloadAd must be called again before showing another ad.
	 * @param activity A valid android application Activity reference.
	 * @param resultCode The request code passed to startActivityForResult for the ad activity.
	 * @throws InvalidAdException Thrown if no ad is cached to be displayed.
	 * @throws Exception Thrown if the ad activity cannot be created.
	 */
	static public void ShowAd(Activity activity, int resultCode) throws InvalidAdException, Exception {
		if(_HasAd){
			Intent intent = new Intent(_Context, Playvideo.class);
			try {
				// resultCode is used as the request code. Any failure is rethrown as a plain
				// Exception with its own message.
				activity.startActivityForResult(intent, resultCode);
			} 
			catch(Exception e) { 
				throw new Exception("Unable to create the ad intent. Make sure you add the 'com.sydalix.sdk.android.videoad.Playvideo' activity to your AndroiManifest.xml.");
			}
		}
		else{
			throw new InvalidAdException("No ad has been downloaded yet. Make sure a valid return code was returned to the call to onAdDownloaded on your SydalixAd.Listener.");
		}
	}
	/**
	 * Defines the interface to receive the return code from an ad download. Users implement this interface and pass it into DownloadAd.  See SydalixAdPrepare for return values.
	 */
	public interface Listener {
		void onAdDownloaded(int returncode);
	}
}
