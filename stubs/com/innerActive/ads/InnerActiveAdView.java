package com.innerActive.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the InnerActive ads SDK, which no registry serves: the banner view. It has no ad to
 * show, so it stays empty and hidden.
 */
public class InnerActiveAdView extends View {

	public InnerActiveAdView(Context context) {
		super(context);
		setVisibility(GONE);
	}
}
