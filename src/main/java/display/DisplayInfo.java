package display;

import android.util.DisplayMetrics;

/**
 * Screen details of the device: its Android level and, once forMetrics was called, its density.
 */
public final class DisplayInfo {

	private int sdkLevel;
	private float density = 1f;

	DisplayInfo(int sdkLevel) {
		this.sdkLevel = sdkLevel;
	}

	public final DisplayInfo forMetrics(DisplayMetrics metrics) {
		if (metrics.density > 0) {
			this.density = metrics.density;
		}
		return this;
	}

	public final float getDensity() {
		return this.density;
	}

	@Override
	public final String toString() {
		return "density " + this.density + " (sdk " + this.sdkLevel + ")";
	}
}
