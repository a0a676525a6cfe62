package com.garsafen.mobile.android.ui;

/**
 * Immutable data class used to store device screen dimension.
 */
public final class ScreenSize {
	/**
	 * These fields are set only by the constructor and have no setters.
	 */
	private int width;
	private int height;

	public ScreenSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public final int getWidth() {
		return width;
	}

	public final int getHeight() {
		return height;
	}

}
