/*
 * Pairs a cursor image with hot spot offsets that mark the pointer's pixel within it; the
 * constructor sets all three values once and the getters only read them.
 */
package com.tornedor.dollars;

public class MouseCursor {

	// Components
	private TorneDorImage	cursorImage;
	private int					hotSpotX;
	private int					hotSpotY;

	public MouseCursor(TorneDorImage theImage, int theHotSpotX, int theHotSpotY) {
		cursorImage = theImage;
		hotSpotX = theHotSpotX;
		hotSpotY = theHotSpotY;
	}

	public int getHotSpotX() {
		return hotSpotX;
	}

	public int getHotSpotY() {
		return hotSpotY;
	}

	public TorneDorImage getImage() {
		return cursorImage;
	}

}
