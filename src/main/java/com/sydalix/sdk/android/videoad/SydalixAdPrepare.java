/*
 * Fetches an ad description from the server on a background thread, parses it as XML or JSON
 * according to the URL's mode query parameter, sorts its tracking events by order and saves the ad
 * video into app-private storage. The parsed Request and the saved file path live in static
 * fields, so getRequest and getFilePath expose the most recent result to other classes after the
 * task ends. doInBackground records a return code (1, 204 or 500), and onPostExecute later hands
 * it to the listener on the UI thread.
 */
package com.sydalix.sdk.android.videoad;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.Comparator;

/**
 * This class downloads and caches the video ad for use in the Playvideo
 * activity.
 * 
 */
public class SydalixAdPrepare extends AsyncTask<String, Void, Void> {

	/**
	 * Stays 0 until one of the doInBackground paths sets it to 1, 204 or 500; onPostExecute
	 * reports whatever value it holds.
	 */
	int _ReturnCode = 0;
	/**
	 * Static, so the latest download or loadFromDevice call replaces the request for every reader
	 * of getRequest.
	 */
	static Request _Request;
	static String _FilePath;
	SydalixAd.Listener _OnDownloadComplete = null;
	/**
	 * One fixed name, so each successful download overwrites the previous ad video, and clearCache
	 * removes that same file.
	 */
	private static final String AD_FILE_NAME = "adVideo.mp4";
	boolean _IsLocalAd = false;
	Context _Context;

	private String getDeviceId() {
		TelephonyManager telephonyManager = ((TelephonyManager) _Context
				.getSystemService(Context.TELEPHONY_SERVICE));
		return telephonyManager.getDeviceId();
	}

	/**
	 * Maps the active network's type name to a header value: "WIFI" gives "wifi", "MOBILE" gives
	 * "cellular", and anything else, or no active network, gives an empty string.
	 */
	private String getConnectionType() {
		ConnectivityManager cm = (ConnectivityManager) _Context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni != null) {
			String name = ni.getTypeName();

			if (name.equals("WIFI")) {
				return "wifi";
			} else if (name.equals("MOBILE")) {
				return "cellular";
			}
		}

		return "";
	}

	/**
	 * The URL must carry a numeric mode parameter, for example "...?mode=7" yields 7; if it is
	 * missing or not a number, Integer.parseInt throws.
	 */
	private int getMode(String urlString) {
		Uri uri = Uri.parse(urlString);
		String mode = uri.getQueryParameter("mode");
		return Integer.parseInt(mode);
	}

	/**
	 * Returns null for any mode other than 6 or 7, which doInBackground turns into return code
	 * 500.
	 */
	private Request createRequest(int mode, String rawData) {
		Request req = null;
		// if mode == 6 create an XMLRequest
		if (mode == 6) {
			req = new XMLRequest(rawData);
		}
		// if mode == 7 create a new JSONRequest
		else if (mode == 7) {
			req = new JSONRequest(rawData);
		} else {
			Log.v("Sydalix", "createRequest - Unknown request type: " + mode);
		}

		return req;
	}

	private void downloadVideo(String videoURL) {
		InputStream inputStream = null;
		OutputStream outputStream = null;
		Log.v("sydalix", "Downloading Video: "
				+ SydalixAdPrepare._Request.getVideoURL());

		File file = new File(_Context.getCacheDir(), AD_FILE_NAME);

		// getFileStreamPath names the file in the app's files directory, the same place
		// openFileOutput writes to below, so the stored path points at the downloaded video.
		_FilePath = _Context.getFileStreamPath(AD_FILE_NAME).getAbsolutePath();

		try {

			long startMS = getTimeMS();
			outputStream = _Context.openFileOutput(AD_FILE_NAME,
					Context.MODE_PRIVATE);

			URL url = new URL(_Request.getVideoURL());
			URLConnection conn = url.openConnection();
			// The 18 second read timeout applies to each blocking read, not to the whole download.
			conn.setReadTimeout(18000);
			conn.setConnectTimeout(5000);

			inputStream = conn.getInputStream();

			int bytesRead = 0;
			byte[] buffer = new byte[1024];
			// Copies the body in 1 KB chunks until read returns -1 at end of stream.
			while ((bytesRead = inputStream.read(buffer)) > 0) {
				outputStream.write(buffer, 0, bytesRead);
			}

			Log.v("sydalix", "Video Download Duration MS: "
					+ (getTimeMS() - startMS));
			// Set only after the whole body is written; any exception skips this and records 500
			// instead.
			setReturnCode(1);

		} catch (IOException e) {
			Log.v("sydalix", "IOException in downloadVideo", e);
			setReturnCode(500);
		} catch (Exception e) {
			Log.v("sydalix", "Exception in downloadVideo", e);
			setReturnCode(500);
		} finally {
			try {
				if (inputStream != null)
					inputStream.close();
			} catch (Exception e) {
				Log.v("sydalix",
						"downloadVideo - Error closing input stream", e);
			}
			try {
				if (outputStream != null) {
					outputStream.flush();
					outputStream.close();
				}
			} catch (Exception e) {
				Log.v("sydalix",
						"downloadVideo - Error closing output stream", e);
			}
		}
	}

	public static String getFilePath() {
		return _FilePath;
	}

	public static Request getRequest() {
		return _Request;
	}

	/**
	 * nanoTime is monotonic, so these values are only useful as differences for the logged
	 * durations.
	 */
	private long getTimeMS() {
		return System.nanoTime() / 1000000;
	}

	public SydalixAdPrepare(Context context, SydalixAd.Listener listener) {
		_Context = context;
		_OnDownloadComplete = listener;
	}

	public static String getUserAgent() {
		String manufacturer = android.os.Build.BRAND;
		String model = android.os.Build.MODEL;
		String ua = "SydalixSDK v" + getSDKVersion() + " : " + manufacturer + " : " + model + " : Android OS : "+ android.os.Build.VERSION.RELEASE;
		return ua;
	}
	
	public static String getSDKVersion(){
		return "2.1.0.7-34";
	}
	
	/**
	 * Each call overwrites the previous code, so the last step to run decides what the listener
	 * receives.
	 */
	private void setReturnCode(int returnCode) {
		Log.v("sydalix", "Video Download Result: " + returnCode);
		_ReturnCode = returnCode;
	}

	// Sort the list of events before they are stored for later use.
	private void sortEvents() {
		// Collections.sort is stable, so events with equal order keep their parsed order; orders
		// 3, 99, 1 become 1, 3, 99.
		Collections.sort(_Request.getEvents(), new Comparator() {
			@Override
			public int compare(Object obj1, Object obj2) {
				Event o1 = (Event) obj1;
				Event o2 = (Event) obj2;
				if (o1.order < o2.order)
					return -1;
				else if (o1.order > o2.order)
					return 1;
				else
					return 0;
			}
		});
	}

	/**
	 * Deletes the video written by downloadVideo; the static request and path still refer to it
	 * afterwards.
	 */
	public static void clearCache(Context context) {
		context.deleteFile(AD_FILE_NAME);
	}

	// Fetches the ad request and downloads its video on a background thread.
	@Override
	public Void doInBackground(String... params) {
		try {
			// Only the first parameter is used, as both the request URL and the source of the
			// mode.
			String target = params[0];
			String rawResponse = loadDataFromURL(new URL(target));

			// Empty is tested before null; "".equals(null) is false, so a null response from a
			// failed load reaches the 500 branch.
			if ("".equals(rawResponse)) {
				setReturnCode(204);
			} else if (rawResponse == null) {
				setReturnCode(500);
			} else {

				// Detect the mode
				int mode = getMode(target);

				// Parse the response according to the mode.
				_Request = createRequest(mode, rawResponse);

				// Process request
				if (_Request == null) {
					// createRequest gave no parser for this mode.
					setReturnCode(500);
				} else if ("".equals(_Request.getVideoURL())) {
					// The response parsed but named no video, which is reported the same as an
					// empty response.
					setReturnCode(204);
				} else {
					// Success
					sortEvents();
					
					// Sorting happens first so the stored request already has its events in firing
					// order.
					downloadVideo(_Request.getVideoURL());
				}
			}

		} catch (MalformedURLException e) {
			Log.v("sydalix", "Error Parsing Request URL: ", e);
			setReturnCode(500);
		}

		return null;
	}

	/**
	 * Returns the body with line breaks removed, because readLine strips them; returns an empty
	 * string for an empty body and null after any exception.
	 */
	public String loadDataFromURL(URL url) {
		try {
			long startMS = getTimeMS();

			String userAgent = getUserAgent();
			String deviceId = getDeviceId();
			String connectionType = getConnectionType();

			Log.v("sydalix", "User Agent: " + userAgent);
			Log.v("sydalix", "Connection Type: " + connectionType);
			Log.v("sydalix", "UDID: " + deviceId);

			final URLConnection connection = url.openConnection();
			// Both connect and read time out after 8 seconds, and a timeout lands in the
			// IOException branch, returning null.
			connection.setConnectTimeout(8000);
			connection.setReadTimeout(8000);
			connection.setDoOutput(true);
			connection.addRequestProperty("User-Agent", userAgent);
			connection.addRequestProperty("Connection-Type", connectionType);
			connection.addRequestProperty("Sydalix-UDID", deviceId);

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					connection.getInputStream()));
			StringBuilder sb = new StringBuilder();
			String line = null;

			try {
				while ((line = reader.readLine()) != null) {
					sb.append(line);
				}
			} finally {
				reader.close();
			}

			Log.v("sydalix", "Request Download Duration MS: "
					+ (getTimeMS() - startMS));
			return sb.toString();
		} catch (MalformedURLException e) {
			Log.v("sydalix",
					"Error Downloading Request, malformed URL: "
							+ url.toString(), e);
			return null;
		} catch (IOException e) {
			Throwable cause = e.getCause();

			if (cause != null)
				Log.v("sydalix",
						"Error Downloading Request IO Exception: "
								+ cause.toString(), e);
			else
				Log.v("sydalix", "Error Downloading Request IO Exception: ",
						e);

			return null;
		} catch (Exception e) {
			Throwable cause = e.getCause();

			if (cause != null)
				Log.v("sydalix",
						"Error Downloading Request: " + cause.toString(), e);
			else
				Log.v("sydalix", "Error Downloading Request: ", e);

			return null;
		}
	}

	/**
	 * Builds the request from XML held on the device and points its video URL at a local file,
	 * without any network access, then records success.
	 */
	public void loadFromDevice(String requestXML, String filePath) {
		XMLRequest req = new XMLRequest(requestXML);
		req.setVideoURL(filePath);

		_FilePath = filePath;
		_Request = req;
		setReturnCode(1);
	}

	@Override
	protected void onPostExecute(Void param) {
		// Runs on the UI thread after doInBackground, so the listener sees the return code only
		// once all downloading has finished.
		super.onPostExecute(param);

		// Notify the parent via a call back that the SDK is completed. Return
		// code will be 1 on success, 204 if no ad was returned, or 500 on
		// failure.
		if (_OnDownloadComplete != null)
			_OnDownloadComplete.onAdDownloaded(_ReturnCode);
	}
}
