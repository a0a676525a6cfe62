/*
 * Fetches one HTML page off the main thread and routes the outcome back on it. doInBackground
 * builds the URL from the screen profile and the session key, and returns the body, or null on any
 * failure. onPostExecute sends a page to the view's handler as CONTENT_LOADED and a failure to the
 * host's messenger.
 */
package com.garsafen.mobile.android.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Base64;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import app.config.EnvConfig;
import http.HttpClient;
import log.Logger;

/**
 * Loads the payment panel's web content for the device's screen profile from the web content host
 * of env.properties (with its user name and password), then hands the page to the view's handler.
 * When the content cannot be loaded the host is told of a network error (message 301).
 */
public final class LoadViewTask extends AsyncTask<String, String, String> {

	private static final String TAG = "Load View";

	private WeakReference<Context> contextRef;
	private Handler handler;
	private DeviceScreenProfile screenProfile;
	private String sessionKey;
	private Handler messenger;

	public LoadViewTask(WeakReference<Context> contextRef, Handler handler, DeviceScreenProfile screenProfile, String sessionKey,
			Handler messenger) {
		this.contextRef = contextRef;
		this.handler = handler;
		this.screenProfile = screenProfile;
		this.sessionKey = sessionKey;
		this.messenger = messenger;
	}

	@Override
	protected final String doInBackground(String... params) {
		EnvConfig config = EnvConfig.getInstance();
		// For example, profile LARGE gives the host followed by /large.html; Locale.US keeps the
		// lower-casing independent of the device locale.
		String url = config.getWebcontentHost() + "/" + this.screenProfile.name().toLowerCase(Locale.US) + ".html";
		if (this.sessionKey != null) {
			url += "?session=" + this.sessionKey;
		}
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			// 10 s to connect and 20 s to read; a timeout is an IOException, so it yields null.
			connection.setReadTimeout(20000);
			if (config.getWebcontentUsername() != null) {
				String credentials = config.getWebcontentUsername() + ":" + config.getWebcontentPassword();
				connection.setRequestProperty("Authorization",
						"Basic " + Base64.encodeToString(credentials.getBytes("UTF-8"), Base64.NO_WRAP));
			}
			// Any status other than 200 counts as a failure.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Logger.logError(TAG, "Web content " + url + " answered " + connection.getResponseCode());
				return null;
			}
			return HttpClient.read(connection.getInputStream());
		} catch (IOException e) {
			Logger.logError(TAG, "Could not load web content: " + e);
			return null;
		} finally {
			// Runs after the body is read, and on the early returns as well.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	@Override
	protected final void onPostExecute(String page) {
		// A collected context means the view is gone, so the result is dropped.
		if (this.contextRef.get() == null) {
			return;
		}
		if (page != null) {
			this.handler.obtainMessage(ViewHandler.CONTENT_LOADED, page).sendToTarget();
		} else if (this.messenger != null) {
			this.messenger.obtainMessage(301).sendToTarget();
		}
	}
}
