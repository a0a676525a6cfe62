/*
 * Pairs a short code with the text of one mo-message element; the no-argument constructor leaves
 * both null.
 */
package app.product;

public final class MoMessage {

	private String shortCode;
	private String message;
	
	public MoMessage() {}

	public MoMessage(String shortCode,String message) {
		this.shortCode = shortCode;
		this.message = message;
	}
	
	public final String getShortCode() {
		return shortCode;
	}

	public final String getMessage(){
		return this.message;
	}
}
