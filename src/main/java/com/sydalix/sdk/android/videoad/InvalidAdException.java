package com.sydalix.sdk.android.videoad;

/**
 * Thrown when an ad is to be shown but none has been downloaded.
 */
public class InvalidAdException extends Exception {

	public InvalidAdException(String message) {
		super(message);
	}
}
