package com.garsafen.mobile.android.ui;

import display.DisplayInfo;

/**
 * Layout profile of the device, chosen from the shorter side of its screen in density-independent
 * pixels. Its name selects the panel's web content.
 */
public enum DeviceScreenProfile {
	SMALL(0, 12, 6),
	MEDIUM(320, 14, 8),
	LARGE(480, 18, 12),
	XLARGE(720, 22, 16);

	private final int minShortSideDp;
	private final int textSize;
	private final int padding;

	private DeviceScreenProfile(int minShortSideDp, int textSize, int padding) {
		this.minShortSideDp = minShortSideDp;
		this.textSize = textSize;
		this.padding = padding;
	}

	public static DeviceScreenProfile forDisplay(DisplayInfo displayInfo, int shortSide) {
		int shortSideDp = Math.round(shortSide / displayInfo.getDensity());
		DeviceScreenProfile profile = SMALL;
		for (DeviceScreenProfile candidate : values()) {
			if (shortSideDp >= candidate.minShortSideDp) {
				profile = candidate;
			}
		}
		return profile;
	}

	public final int getTextSize() {
		return this.textSize;
	}

	public final int getPadding() {
		return this.padding;
	}
}
