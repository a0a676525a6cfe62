package com.flurry.android;

/**
 * Stand-in for the Flurry analytics and ads SDK, which no registry serves: the ad sizes asked for.
 */
public enum FlurryAdSize {
	FULLSCREEN
}
