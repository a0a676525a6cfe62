package com.admarvel.android.ads;

/**
 * Stand-in for the AdMarvel ads SDK, which no registry serves: the network an ad came from. No ad
 * is ever received here, so none is made.
 */
public final class SDKAdNetwork {

	private SDKAdNetwork() {
	}
}
