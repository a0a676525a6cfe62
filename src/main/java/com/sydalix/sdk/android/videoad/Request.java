package com.sydalix.sdk.android.videoad;

import java.util.List;

/**
 * The common view of a parsed ad response, built from either XML or JSON.
 */
public interface Request {
	
	public static final String COMPATIBILITY_PAUSE_BUG = "pause-bug";
	public static final String COMPATIBILITY_NO_ALPHA_BLEND = "alpha-disable-blending";
	public static final String COMPATIBILITY_MANUAL_MEASURE = "manual-measure";
	public static final String COMPATIBILITY_FIXED_ORIENTATION = "lock-orientation";
	public static final String COMPATIBILITY_ORIENTATION = "orientation";
	
	/**
	 * Returns the remote video URL.
	 * 
	 * @return the video URL
	 */
	String getVideoURL();
	
	/**
	 * Returns all ad event tracking information
	 * @return the event list
	 */
	List<Event> getEvents();
	
	/**
	 * Returns the ad's session id 
	 * @return The session id
	 */
	int getSessionID();
	
	/**
	 * Returns true if the request has enabled the skip button
	 * @return The enabled skip button flag
	 */
	boolean getSkipButton();
	
	/**
	 * Returns the format of the video file as a string.
	 * @return The file format of the video in string form.
	 */
	String getFormat();
	
	/**
	 * Returns true only if the response marked the named flag true. The COMPATIBILITY_ constants
	 * are the names expected here.
	 */
	boolean testCompatibility(String field);
	
}
