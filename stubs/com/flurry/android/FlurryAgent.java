package com.flurry.android;

import android.content.Context;
import android.view.ViewGroup;

import java.util.Map;

/**
 * Stand-in for the Flurry analytics and ads SDK, which no registry serves: records nothing, and
 * has no ad to show, so isAdAvailable and getAd answer false.
 */
public final class FlurryAgent {

	private FlurryAgent() {
	}

	public static void onStartSession(Context context, String apiKey) {
	}

	public static void onEndSession(Context context) {
	}

	public static void initializeAds(Context context) {
	}

	public static void setUserId(String userId) {
	}

	public static void setUserCookies(Map<String, String> cookies) {
	}

	public static void logEvent(String eventId) {
	}

	public static boolean isAdAvailable(Context context, String adSpace, FlurryAdSize size, long timeoutMs) {
		return false;
	}

	public static boolean getAd(Context context, String adSpace, ViewGroup container, FlurryAdSize size,
			long timeoutMs) {
		return false;
	}
}
