package com.admarvel.android.ads;

import android.app.Activity;

/**
 * Stand-in for the AdMarvel ads SDK, which no registry serves: the screen a video ad opens. No ad is ever
 * received here, so it is never opened.
 */
public class AdMarvelVideoActivity extends Activity {
}
