package com.admarvel.android.ads;

import android.app.Activity;

/**
 * Stand-in for the AdMarvel ads SDK, which no registry serves: interstitial ads. No ad is ever received
 * here, so there is none to display.
 */
public class AdMarvelInterstitialAds {

	public void displayInterstitial(Activity activity, SDKAdNetwork adNetwork, String siteId, AdMarvelAd ad) {
	}

	public interface AdMarvelInterstitialAdListener {
		void onRequestInterstitialAd();

		void onReceiveInterstitialAd(SDKAdNetwork adNetwork, String siteId, AdMarvelAd ad);

		void onFailedToReceiveInterstitialAd(SDKAdNetwork adNetwork, String siteId, int errorCode,
				Utils.ErrorReason errorReason);

		void onCloseInterstitialAd();

		void onAdmarvelActivityLaunched(AdMarvelActivity adMarvelActivity);

		void onAdMarvelVideoActivityLaunched(AdMarvelVideoActivity adMarvelVideoActivity);
	}
}
