package com.facebook.android;

import android.os.Bundle;

/**
 * Stand-in for the Facebook Android SDK, which no registry serves: runs each REST request on its
 * own thread and answers it from the local user file (see Facebook).
 */
public class AsyncFacebookRunner {

	public interface RequestListener {
		void onComplete(String response, Object state);

		void onFacebookError(FacebookError e, Object state);
	}

	private final Facebook mFacebook;

	public AsyncFacebookRunner(Facebook facebook) {
		mFacebook = facebook;
	}

	public void request(final Bundle parameters, final RequestListener listener) {
		new Thread("AsyncFacebookRunner") {
			@Override
			public void run() {
				String response;
				try {
					response = mFacebook.answer(parameters);
				} catch (FacebookError e) {
					listener.onFacebookError(e, null);
					return;
				}
				listener.onComplete(response, null);
			}
		}.start();
	}
}
