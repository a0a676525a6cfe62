package com.garsafen.mobile.api;

/**
 * Results of SDK calls, with the text logged for each.
 */
public enum Result {
	InvalidResponseSignature("Response signature is invalid");

	private final String message;

	private Result(String message) {
		this.message = message;
	}

	public final String getMessage() {
		return this.message;
	}
}
