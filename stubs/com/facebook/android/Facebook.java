package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Facebook Android SDK, which no registry serves. It signs in, answers the REST
 * requests (AsyncFacebookRunner) and the feed dialog from a local JSON file of a user and friends
 * given by whoever runs the app: the system property "facebook.user.file" holds its path. With no
 * file given, sign-in and the feed dialog answer as a user who cancelled. A file that cannot be
 * read or parsed is reported as a FacebookError. The file:
 *
 * <pre>
 * {"me": {"uid": 1001, "first_name": "Ann", "pic_square": "http://localhost/ann.png"},
 *  "friends": [{"uid": 1002, "first_name": "Bob", "pic_square": "...", "app_user": true}]}
 * </pre>
 *
 * "app_user" marks the friends who play the game. A session stays valid while the file names the
 * user it was opened for. Feed posts are only written to the log.
 */
public class Facebook {

	public static final String USER_FILE_PROPERTY = "facebook.user.file";

	private static final String TAG = "Facebook";

	private final String mAppId;

	private String mAccessToken;

	/** Expiry in ms since the epoch; 0 means never. */
	private long mAccessExpires;

	private int mPostCount;

	public Facebook(String appId) {
		mAppId = appId;
	}

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	/**
	 * Signs the given user in at once; no dialog is shown. The token reads "standin-UID|APPID".
	 */
	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		JSONObject me;
		try {
			me = readMe();
		} catch (FacebookError e) {
			listener.onFacebookError(e);
			return;
		}
		if (me == null) {
			listener.onCancel();
			return;
		}
		mAccessToken = "standin-" + me.optLong("uid") + "|" + mAppId;
		mAccessExpires = 0;
		Bundle values = new Bundle();
		values.putString("access_token", mAccessToken);
		values.putString("expires_in", "0");
		listener.onComplete(values);
	}

	/**
	 * Only "stream.publish" is offered: it posts when the session is valid and cancels otherwise.
	 */
	public void dialog(Context context, String action, Bundle parameters, DialogListener listener) {
		if (!"stream.publish".equals(action)) {
			listener.onError(new DialogError("no dialog " + action));
			return;
		}
		if (!isSessionValid()) {
			listener.onCancel();
			return;
		}
		String uid = tokenUid();
		Log.i(TAG, "post by " + uid + " to " + parameters.getString("target_id", uid) + ": "
				+ parameters.getString("attachment"));
		Bundle values = new Bundle();
		values.putString("post_id", uid + "_" + (++mPostCount));
		listener.onComplete(values);
	}

	public String logout(Context context) throws IOException {
		mAccessToken = null;
		mAccessExpires = 0;
		return "true";
	}

	public boolean isSessionValid() {
		if (mAccessToken == null || (mAccessExpires != 0 && System.currentTimeMillis() >= mAccessExpires)) {
			return false;
		}
		try {
			JSONObject me = readMe();
			return me != null && tokenUid().equals(String.valueOf(me.optLong("uid")));
		} catch (FacebookError e) {
			return false;
		}
	}

	public String getAccessToken() {
		return mAccessToken;
	}

	public void setAccessToken(String token) {
		mAccessToken = token;
	}

	public long getAccessExpires() {
		return mAccessExpires;
	}

	public void setAccessExpires(long time) {
		mAccessExpires = time;
	}

	/**
	 * Answers one REST request ("method": users.getInfo, friends.get, friends.getAppUsers) the way
	 * the service did: a JSON array, or an object with error_code and error_msg.
	 */
	String answer(Bundle params) throws FacebookError {
		JSONObject user = readUser();
		if (user == null || !isSessionValid()) {
			return error(102, "Session key invalid or no longer valid");
		}
		String method = params.getString("method");
		JSONArray friends = user.optJSONArray("friends");
		if (friends == null) {
			friends = new JSONArray();
		}
		JSONArray out = new JSONArray();
		try {
			if ("users.getInfo".equals(method)) {
				String[] fields = params.getString("fields", "first_name").split(",");
				for (String uid : params.getString("uids", "").split(",")) {
					JSONObject person = find(user, friends, uid.trim());
					if (person != null) {
						JSONObject info = new JSONObject();
						info.put("uid", person.optLong("uid"));
						for (String field : fields) {
							info.put(field.trim(), person.opt(field.trim()));
						}
						out.put(info);
					}
				}
			} else if ("friends.get".equals(method) || "friends.getAppUsers".equals(method)) {
				boolean appUsersOnly = method.equals("friends.getAppUsers");
				for (int i = 0; i < friends.length(); i++) {
					JSONObject friend = friends.optJSONObject(i);
					if (friend != null && (!appUsersOnly || friend.optBoolean("app_user"))) {
						out.put(friend.optLong("uid"));
					}
				}
			} else {
				return error(3, "Unknown method " + method);
			}
		} catch (JSONException e) {
			throw new FacebookError(e.getMessage());
		}
		return out.toString();
	}

	private static JSONObject find(JSONObject user, JSONArray friends, String uid) {
		JSONObject me = user.optJSONObject("me");
		if (me != null && String.valueOf(me.optLong("uid")).equals(uid)) {
			return me;
		}
		for (int i = 0; i < friends.length(); i++) {
			JSONObject friend = friends.optJSONObject(i);
			if (friend != null && String.valueOf(friend.optLong("uid")).equals(uid)) {
				return friend;
			}
		}
		return null;
	}

	private static String error(int code, String message) {
		return "{\"error_code\":" + code + ",\"error_msg\":" + JSONObject.quote(message) + "}";
	}

	private String tokenUid() {
		int begin = mAccessToken.indexOf('-') + 1;
		int end = mAccessToken.indexOf('|', begin);
		return end < 0 ? "" : mAccessToken.substring(begin, end);
	}

	private static JSONObject readMe() throws FacebookError {
		JSONObject user = readUser();
		return user == null ? null : user.optJSONObject("me");
	}

	/**
	 * The file named by the system property, or null when none is given.
	 */
	private static JSONObject readUser() throws FacebookError {
		String path = System.getProperty(USER_FILE_PROPERTY);
		if (path == null || path.length() == 0) {
			return null;
		}
		try {
			return new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
		} catch (IOException | JSONException e) {
			throw new FacebookError("cannot read user file " + path + ": " + e.getMessage());
		}
	}
}
