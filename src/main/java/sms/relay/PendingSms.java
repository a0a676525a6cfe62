/*
 * Holds one outgoing SMS (destination, origin and text) plus a retry count that starts at zero and
 * rises by one with each incrementRetries call.
 */
package sms.relay;

final class PendingSms {
	
	public PendingSms(String destination, String origin, String text) {
		this.destination = destination;
		this.origin = origin;
		this.text = text;
		this.retries = 0;
	}
	
	private String destination;
	private String origin;
	private String text;
	/**
	 * Boxed Integer, so incrementRetries unboxes, adds one and boxes again.
	 */
	private Integer retries;
	
	public final String getDestination() {
		return this.destination;
	}
	
	public final String getOrigin() {
		return origin;
	}
	
	public final String getText() {
		return text;
	}
	
	public final Integer getRetries() {
		return retries;
	}
	
	public final void incrementRetries() {
		retries++;
	}
}
