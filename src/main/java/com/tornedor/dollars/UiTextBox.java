/*
 * Shows wrapped multi-line text. splitText breaks the text into lines that fit the width using the
 * current font, and sets the height to the line count times the font height. Setting the text,
 * font or width rewraps; setHeight is ignored, so height always follows the wrapped line count.
 * draw paints only the lines that fall inside the clip rectangle.
 */
package com.tornedor.dollars;

import java.util.Vector;

public class UiTextBox extends UiComponent {
	private int mAlignment;
	private ImageFont mFont;
	private String[] mSplitText;
	private String mText;

	public UiTextBox() {
		this.init();
	}

	public UiTextBox(String text) {
		this.init();
		this.setText(text);
	}

	private void init() {
		this.setWidth(100);
		this.mFont = UiDefaults.getFont();
		this.mAlignment = UiDefaults.getTextAlignment();
	}
		
	/**
	 * The two-character sequence backslash-n marks a hard break. Within a segment, a line breaks
	 * at the last space, which is dropped; failing that, after the last '.' or '/'; otherwise
	 * before the character that overflowed.
	 */
	private String[] splitString(String text, int width) {
		char[] separators = { '.', '/' };
		int lineWidth = 0;
		// The font's empty-string width is subtracted from the usable width.
		int maxWidth = width - this.mFont.getEmptyStringWidth();
		int start = 0;
		int end = 0;
		int length = text.length();
		Vector vec = new Vector();
		int elemcount = 0;
		// Empty text yields one empty line, since the loop below does not run.
		if (text.length() == 0) {
			vec.addElement(text);
		}

		while (end < length) {
			end = text.indexOf("\\n", start);
			if (end == -1) {
				end = length;
			}

			boolean p = false;

			while (!p) {
				lineWidth = 0;
				int splitPos = -1;

				int pos;
				// Stops one character past the point where width exceeds maxWidth. For example,
				// with maxWidth 30, chars of width 10 and "ab cd", it stops at pos 4 with splitPos
				// 3. The line is then "ab", and the next starts at "cd".
				for (pos = start; lineWidth <= maxWidth && pos < end;) {
					char ch = text.charAt(pos);
					lineWidth += this.mFont.charWidth(ch);
					++pos;
					if (ch == 32) {
						splitPos = pos;
					}
				}

				if (pos == end && lineWidth <= maxWidth) {
					p = true;
				} else if (splitPos != -1) {
					pos = splitPos - 1;
				} else {
					// No space found: break after a separator character if there is one
					--pos;
					boolean found = false;

					for (int tmp = pos; tmp > start && !found; --tmp) {
						char c = text.charAt(tmp);
						int i1 = separators.length;

						while (--i1 >= 0 && !found) {
							if (c == separators[i1]) {
								found = true;
								pos = tmp + 1;
							}
						}
					}

					// A glyph wider than the line still takes a line of its own.
					if (pos == start) {
						++pos;
					}
				}

				vec.addElement(text.substring(start, pos));
				++elemcount;
				// After a whole segment, skip the two marker characters; after a space break, skip
				// the space.
				if (p && pos < length) {
					pos += 2;
				} else if (splitPos != -1) {
					++pos;
				}

				start = pos;
			}
		}

		String[] result = new String[vec.size()];

		for (int i2 = 0; i2 < result.length; ++i2) {
			result[i2] = (String) vec.elementAt(i2);
		}

		return result;
	}

	private void splitText() {
		if (this.mText != null && this.mFont != null) {
			this.mSplitText = this.splitString(this.mText, this.getWidth());
			super.setHeight(this.mFont.getHeight() * this.mSplitText.length);
		}

	}

	protected void draw(IRenderingPlatform platform) {
		if (this.mFont != null && this.mSplitText != null) {
			int x = this.getX();
			int y = this.getY();
			// Bit 1 anchors x at the horizontal centre and bit 8 at the right edge; drawString
			// receives the same alignment.
			if ((this.mAlignment & 1) != 0) {
				x += this.getWidth() >> 1;
			} else if ((this.mAlignment & 8) != 0) {
				x += this.getWidth();
			}

			// Drawing starts at the first line that reaches the clip top and adds two lines of
			// margin. With font height 10, y 0 and a clip at y 25 of height 20, startRow is 2,
			// drawn at y 20, and endRow is min(6, line count).
			int cy = platform.getClipY() - y;
			int startRow;
			if (cy <= 0) {
				startRow = 0;
			} else {
				startRow = cy / this.mFont.getHeight();
				y += this.mFont.getHeight() * startRow;
			}

			for (int endRow = Math.min(startRow + 2 + platform.getClipHeight() / this.mFont.getHeight(), this.mSplitText.length); startRow < endRow; y += this.mFont.getHeight()) {
				this.mFont.drawString(platform.getGraphicsContext(), this.mSplitText[startRow], x, y, this.mAlignment);
				++startRow;
			}
		}

	}

	public void gestureOccurred(GestureEvent event) {
	}

	public ImageFont getFont() {
		return this.mFont;
	}

	public String getText() {
		return this.mText;
	}

	public void setAlignment(int alignment) {
		if (this.mAlignment != alignment) {
			this.mAlignment = alignment;
			this.redraw();
		}

	}

	public void setFont(ImageFont font) {
		if (this.mFont != font) {
			this.mFont = font;
			this.splitText();
			this.redraw();
		}

	}

	/**
	 * Intentionally empty: height is set only by splitText through super.setHeight.
	 */
	public void setHeight(int height) {
	}

	public void setText(String text) {
		// Strings are compared by reference, so equal text held in a different String object still
		// rewraps and redraws.
		if (this.mText != text) {
			this.mText = text;
			this.splitText();
			this.redraw();
		}

	}

	public void setWidth(int width) {
		if (width != this.getWidth()) {
			super.setWidth(width);
			this.splitText();
			this.redraw();
		}

	}
}
