package com.admarvel.android.ads;

/**
 * Stand-in for the AdMarvel ads SDK, which no registry serves: a received interstitial ad. No ad is ever
 * received here, so none is made.
 */
public final class AdMarvelAd {

	private AdMarvelAd() {
	}
}
