package com.admarvel.android.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the AdMarvel ads SDK, which no registry serves: the banner view. It has no ad to show.
 */
public class AdMarvelView extends View {

	public AdMarvelView(Context context) {
		super(context);
	}

	public boolean isDisableAnimation() {
		return true;
	}

	public interface AdMarvelViewListener {
		void onRequestAd(AdMarvelView adMarvelView);

		void onReceiveAd(AdMarvelView adMarvelView);

		void onFailedToReceiveAd(AdMarvelView adMarvelView, int errorCode, Utils.ErrorReason errorReason);

		void onClickAd(AdMarvelView adMarvelView, String clickTarget);

		void onExpand();

		void onClose();
	}
}
