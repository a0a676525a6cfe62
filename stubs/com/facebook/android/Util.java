package com.facebook.android;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Facebook Android SDK, which no registry serves: its JSON helper.
 */
public final class Util {

	private Util() {
	}

	/**
	 * Parses one JSON object of a reply. A reply that carries an error (an "error" object or the
	 * REST fields error_code/error_msg) throws FacebookError with its message.
	 */
	public static JSONObject parseJson(String response) throws JSONException, FacebookError {
		if (response.equals("false")) {
			throw new FacebookError("request failed");
		}
		JSONObject json = new JSONObject(response);
		if (json.has("error")) {
			JSONObject error = json.getJSONObject("error");
			throw new FacebookError(error.optString("message", error.toString()));
		}
		if (json.has("error_code") || json.has("error_msg")) {
			throw new FacebookError(json.optString("error_msg", "error " + json.optString("error_code")));
		}
		return json;
	}
}
