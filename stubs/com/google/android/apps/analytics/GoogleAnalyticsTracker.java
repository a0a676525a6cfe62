package com.google.android.apps.analytics;

import android.content.Context;

/**
 * Stand-in for the Google Analytics for Android (v1) SDK, which no registry serves: records
 * nothing and sends nothing.
 */
public class GoogleAnalyticsTracker {

	private static final GoogleAnalyticsTracker INSTANCE = new GoogleAnalyticsTracker();

	private GoogleAnalyticsTracker() {
	}

	public static GoogleAnalyticsTracker getInstance() {
		return INSTANCE;
	}

	public void start(String accountId, int dispatchPeriod, Context context) {
	}

	public void addTransaction(Transaction transaction) {
	}

	public void addItem(Item item) {
	}

	public void trackTransactions() {
	}
}
