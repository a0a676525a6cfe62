package com.tornedor.dollars;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.FacebookError;

/**
 * Subclasses supply onComplete; errors are only printed, and nothing is passed on.
 */
public abstract class BaseRequestListener implements AsyncFacebookRunner.RequestListener {

	@Override
	public void onFacebookError(FacebookError e, Object state) {
		e.printStackTrace();
	}
}
