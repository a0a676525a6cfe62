package com.sydalix.sdk.android.videoad;

/**
 * Represents an event tracking URL report
 * 
 */
public class Event {
	/**
	 * The type of event
	 */
	public String type;

	/**
	 * The order this event will be fired. Lower numbers will be fired first.
	 */
	public int order;

	/**
	 * Text associated with the event
	 */
	public String text;

	/**
	 * Tracking URL associated with a customer click event
	 */
	public String clickURL;

	/**
	 * Tracking URL associated with the event
	 */
	public String eventURL;
}
