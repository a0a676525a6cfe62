package display;

/**
 * Starts the DisplayInfo of a device of the given Android level.
 */
public final class DisplayInfoBuilder {

	private Integer sdkLevel;

	public DisplayInfoBuilder(Integer sdkLevel) {
		this.sdkLevel = sdkLevel;
	}

	public final DisplayInfo build() {
		return new DisplayInfo(this.sdkLevel == null ? 0 : this.sdkLevel.intValue());
	}
}
