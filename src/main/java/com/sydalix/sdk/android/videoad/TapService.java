package com.sydalix.sdk.android.videoad;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

/**
 * This class is used to process tracking tap events. It is created as the tap
 * event occurs and runs in the background to perform network related
 * communication. No call back to the Video Ad is made when the tracking call
 * has finished being sent to the server.
 * 
 */
public class TapService extends AsyncTask<String, Void, Void> {
	
	/**
	 * Fires the tracking URL in uri[0]. The response body is read only to complete the request and
	 * is echoed to standard output. IOExceptions are logged and nothing is reported back to the
	 * caller.
	 */
	@Override
	protected Void doInBackground(String... uri) {
		Log.v("sydalix", "Running tap event: " + uri[0]);
		BufferedReader in = null;
		try {
        URL url = new URL(uri[0]);
        URLConnection connection = url.openConnection();		
		in = new BufferedReader(new InputStreamReader(
		connection.getInputStream()));
		String inputLine;

		while ((inputLine = in.readLine()) != null)
		System.out.println(inputLine);		
		} catch (IOException e) {
			// Logs the wrapped cause as well when there is one.
			Throwable cause = e.getCause();
            if (cause != null)
            	Log.v("sydalix","Exception in TapService.java: " +  e.getMessage() + " " + cause.getMessage() ); 
            else
            	Log.v("sydalix","Exception in TapService.java: " +  e.getMessage() ); 
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						Log.v("sydalix","Exception in TapService.java: " +  e.getMessage() );
					}
				}
			}
		return null;
	}
}
