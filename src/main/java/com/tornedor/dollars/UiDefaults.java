package com.tornedor.dollars;

/**
 * Process-wide defaults. The fonts stay null and the sound id stays 0 until they are set.
 */
public class UiDefaults {
	private static int smButtonSoundEffectRid;

	/** Default font.*/
	private static ImageFont smFont;

	/** Default number font.*/
	private static NumberFont smNumberFont;

	/** Text alignment to be used by default for the most useful components (top | left). */
	private static int smTextAlignment = 20;

	public static int getButtonSoundEffectRid() {
		return smButtonSoundEffectRid;
	}

	/**
	 * Gets default font.
	 * @return Default font.
	 */
	public static ImageFont getFont() {
		return smFont;
	}

	/**
	 * Gets default number font.
	 * @return Default number font.
	 */
	public static NumberFont getNumberFont() {
		return smNumberFont;
	}

	/**
	 * Returns the alignment to use by default.
	 * @return The alignment to use by default.
	 */
	public static int getTextAlignment() {
		return smTextAlignment;
	}

	public static void setButtonSoundEffectRid(int buttonSoundEffectRid) {
		smButtonSoundEffectRid = buttonSoundEffectRid;
	}

	/**
	 * Sets the default font.
	 * @param font Default font.
	 */
	public static void setFont(ImageFont font) {
		smFont = font;
	}

	/**
	 * Sets the default number font.
	 * @param numberFont Default number font.
	 */
	public static void setNumberFont(NumberFont numberFont) {
		smNumberFont = numberFont;
	}

	/**
	 * Sets the alignment to use by default.
	 * @param alignment The alignment to use by default.
	 */
	public static void setTextAlignment(int alignment) {
		smTextAlignment = alignment;
	}
}
