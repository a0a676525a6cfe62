package com.admarvel.android.ads;

/**
 * Stand-in for the AdMarvel ads SDK, which no registry serves: why no ad came.
 */
public final class Utils {

	private Utils() {
	}

	public enum ErrorReason {
		NO_AD_FOUND
	}
}
