package com.facebook.android;

/**
 * Stand-in for the Facebook Android SDK, which no registry serves: the error a sign-in or a
 * request reports.
 */
public class FacebookError extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public FacebookError(String message) {
		super(message);
	}
}
