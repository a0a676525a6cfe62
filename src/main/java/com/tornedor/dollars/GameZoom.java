/*
 * Zoom constants: an enable switch and the smallest zoom factor.
 */
package com.tornedor.dollars;

public class GameZoom {

	public static final boolean ZOOM_ENABLED = true;

    public static final float SMALLEST = 0.65f;

}
