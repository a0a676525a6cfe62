/*
 * Reads the text for an error dialog's header, body and button label from a messaging map, using
 * each entry's getApiKey value. A missing key gets a fixed default, so no getter returns null.
 */
package com.garsafen.mobile.android.ui;

import java.util.Map;

import request.RequestSigner;

/**
 * Immutable container class for the String representing the text to populate an
 * error dialog.
 */
public final class ErrorDialogText {

	private String header;
	private String body;
	private String buttonLabel;

	/**
	 * messaging must not be null, since get is called on it directly.
	 */
	public ErrorDialogText(Map<String, RequestSigner> messaging) {

		RequestSigner headerText = messaging.get("DIALOG_HEADER");
		this.header = headerText != null ? headerText.getApiKey() :  "Error";

		RequestSigner bodyText = messaging.get("DIALOG_BODY");
		this.body = bodyText != null ? bodyText.getApiKey() : "An unknown error occurred. Try again later.";

		
		RequestSigner buttonText = messaging.get("DIALOG_BUTTON1");
		// With no button entry, the label is empty rather than a default word.
		this.buttonLabel = buttonText != null ? buttonText.getApiKey() :  "";
	}

	public final String getHeader() {
		return header;
	}

	public final String getBody() {
		return body;
	}

	public final String getButtonLabel() {
		return buttonLabel;
	}
}
