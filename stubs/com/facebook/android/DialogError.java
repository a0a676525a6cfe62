package com.facebook.android;

/**
 * Stand-in for the Facebook Android SDK, which no registry serves: the error a sign-in or feed
 * dialog reports when it cannot be shown.
 */
public class DialogError extends Exception {

	private static final long serialVersionUID = 1L;

	public DialogError(String message) {
		super(message);
	}
}
