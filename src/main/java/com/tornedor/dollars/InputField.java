package com.tornedor.dollars;

import javax.microedition.lcdui.Graphics;

/**
 * A multi-line text input field.
 */
public class InputField
{
	/** Latency between each consecutive character change. */
	private static final int KEY_REPEAT_WRITE_LATENCY = 50; // 50 ms
	/** Time needed to hold down a number key to begin character repeating. */
	private static final int START_KEY_REPEAT_DURATION = 800; // 800 ms
	/**
	 * How long (ms) a released multi-character key stays open: pressing the same key again within
	 * this time cycles the last written character instead of writing a new one.
	 */
	private static final int MOBILE_KEY_APPEAR_DURATION = 1000;

	/** Writer character that points to where the next character will be written. */
	private static final char WRITER_CHARACTER = '|';

	/** The input field appearance. */
	private ImageFont font;

	/** The type of the input field. */
	private int inputType;

	/** The game action linked to the key press. */
	private int gameAction;

	/** The timer for the input field's writer blinking rate. */
	private int writerBlinkTimer;

	/** The input field's text contents. */
	private StringBuffer textBuffer = new StringBuffer();

	/** The current offset of the text writer pointer. */
	private int writerOffset;

	/** The coordinates of the text writer pointer. */
	private int writerX;
	private int writerY;

	/** The X location of the input field. */
	private int x;

	/** The Y location of the input field. */
	private int y;

	/** The input field width (in pixels). */
	private int width;

	/** The input field height (in pixels). */
	private int height;

	/** Whether the input field will be editable. */
	private boolean hasFocus;

	/** Whether multi-line input is allowed. */
	private boolean isMultiline;

	/** -1 for no limit. */
	private int maxCharacterCount = -1;

	/** The list of characters that can be inputed by the key pressed on the app. */
	private char[] keyCharacter;

	/** The key code that last pressed. */
	private int keyCode;

	/** Flag that denotes whether the current line ends at the beginning of a long word. */
	private boolean lineEndsToLongWord;

	/** Amount of scrolling along X and Y axis in pixels. */
	private int scrollX;
	private int scrollY;

	/**
	 * The time (in ms) a number key has been held for purposes of figuring out if a character should be changed to another
	 * one or appended.
	 */
	private int keyTimer;

	/** Timer used for changing between keys a single key. */
	private int keyIndexTimer;

	/** Index of the included key character. */
	private int keyIndex;

	public InputField(int inputType_, ImageFont aFont)
	{
		inputType = inputType_;
		setFont(aFont);
	}

	/**
	 * Calculate the amount of scrolling for writer visibility inside the input field.
	 */
	private void calculateScrollPos()
	{
		// 	Calculate the writer coordinates based on the position
		calculateWriterCoordinate();

		// Scroll is recomputed from zero on every call, so it depends only on the writer position,
		// not on earlier scrolling.
		scrollX = 0;
		scrollY = 0;

		if( isSingleLineField() )
		{
			// A single-line field scrolls left just enough to keep the writer fully visible at the
			// right edge. For width 100, writerX 95 and an 8-pixel writer, space is -3 and scrollX
			// becomes 3. Positive space means no scrolling.
			int writerWidth = font.charWidth( WRITER_CHARACTER );
			int space = width - writerX - writerWidth;
			if( space > 0 )
			{
				space = 0;
			}
			scrollX = -space;
		}
		else
		{
			// A multi-line field scrolls so the writer's line is the last whole line that fits.
			// For line height 10, height 35 and writerY 50, scrollY is 50 - (30 - 10) = 30, which
			// shows the writer's line at 20, the third row.
			int lineHeight = getLineHeight();
			// Apply some floor operation.
			scrollY = (writerY / lineHeight) * lineHeight - (((height / lineHeight) * lineHeight) - lineHeight);
			// A negative result means the writer is already within the first page.
			if( scrollY < 0 )
			{
				scrollY = 0;
			}
		}
	}

	/**
	 * Calculate the pixel coordinates of the writer inside the text, without scrolling.
	 */
	private void calculateWriterCoordinate()
	{
		// Single-line text never wraps, so the writer's x is the width of the text before it.
		if( isSingleLineField() )
		{
			writerX = getLinePixelWidth( 0, writerOffset );
			writerY = 0;
		}
		else
		{
			writerX = 0;
			writerY = 0;

			int lineHeight = getLineHeight();
			int writerWidth = font.charWidth( WRITER_CHARACTER );
			int lineEnd;
			final int textLength = textBuffer.length();
			// Walks the wrapped lines one by one. getLineLength also sets lineEndsToLongWord,
			// which the end-of-line check below reads for the current line.
			for( int offset = 0; offset < textLength; offset = lineEnd )
			{
				lineEnd = getLineLength( offset ) + offset;

				// 	See if the writer is within the line
				if( writerOffset <= lineEnd )
				{
					writerX = 0;
					// Sums every character but the line's last one. The last is handled apart
					// because a newline takes no width.
					for( int e = lineEnd - 1; offset < e; offset++ )
					{
						if( writerOffset == offset )
						{
							return;
						}
						else
						{
							char c = getCharAt(offset);
							writerX += font.charWidth( c );
						}
					}

					char c = getCharAt(offset);
					if( writerOffset == offset )
					{
						return;
					}
					else
					{
						boolean atLineEnd = c == '\n';
						// Remember that when a line ends to a long word, the letters that are above the space are
						// counted as having the line length, but does not have any actual space in terms of width for
						// adding the writer character.
						if( !atLineEnd )
						{
							writerX += font.charWidth( c );
						}

						lineEnd = offset + 1;

						// A writer just after the last character of a wrapped line stays on that
						// line if it fits. When the line was cut before a long word, it goes to
						// the start of the next line instead.
						if( !atLineEnd && lineEnd == writerOffset && writerX + writerWidth < width )
						{
							if( lineEndsToLongWord )
							{
								writerX = 0;
								writerY += lineHeight;
							}
							return;
						}
					}
				}

				// There is no line step after the final line, so writerY stays on the last line
				// that holds text.
				if( lineEnd != textLength )
				{
					writerY += lineHeight;
				}
			}

			// If is at end of text pointing at the newline character.
			if( textLength > 0 && writerOffset == textLength )
			{
				// A trailing newline puts the writer at the start of an empty line below it.
				if( getCharAt( textLength - 1 ) == '\n' )
				{
					writerY += lineHeight;
					writerX = 0;
				}
			}
		}
	}

	/**
	 * Change the character at the current offset. This is used for controls with a single key mapped to multiple
	 * characters like telephones.
	 */
	private void changeWriterCharacter()
	{
		if( keyCharacter != null )
		{
			keyIndex++;
			char c = keyCharacter[keyIndex % keyCharacter.length];
			// Replaces the character just before the writer, normally the one written by the
			// previous press of the same key. writerOffset must be above zero here.
			textBuffer.setCharAt( writerOffset - 1, c );
			writerBlinkTimer = 0;
		}
	}

	/**
	 * Erase the character pointed at before the current location.
	 */
	private void eraseCharacter()
	{
		// At offset zero nothing is erased.
		if( writerOffset > 0 )
		{
			writerOffset--;
			textBuffer.deleteCharAt( writerOffset );
			writerBlinkTimer = 0;
		}
	}

	/**
	 * Get a masked character at the given offset. If the input field type is a password type, returns a '*' character,
	 * except for the character still being chosen right before the writer.
	 * 
	 * @param offset the text offset.
	 * @return the character to show at the offset.
	 */
	private char getCharAt(int offset)
	{
		// Input type 5 masks the text.
		if( inputType == 5 && (offset != writerOffset-1 || keyIndexTimer <= 0) )
		{
			// The character just before the writer stays readable while keyIndexTimer is positive,
			// so a multi-tap choice can be seen before it is masked.
			return '*';
		}
		else
		{
			return textBuffer.charAt( offset );
		}
	}

	/**
	 * Get the number of lines the current text takes.
	 * 
	 * @return the line count.
	 */
	private int getCurrentLineCount()
	{
		// Empty text has zero lines, not one.
		int lineCount = 0;
		int textLength = textBuffer.length();
		int lineLength;

		for( int offset = 0; offset < textLength; offset += lineLength )
		{
			lineLength = getLineLength( offset );
			lineCount++;
		}

		// If is at end of text pointing at the newline character.
		if( textLength > 0 && getCharAt( textLength - 1 ) == '\n' )
		{
			// A trailing newline adds an empty last line, matching where calculateWriterCoordinate
			// puts the writer.
			lineCount++;
		}

		return lineCount;
	}

	/**
	 * Get the line's text beginning at the given text offset. The text will be word-wrapped if it exceeds the line width of
	 * the font.
	 * 
	 * @param offset the offset to compute the line's contents to.
	 * @return the word-wrapped line contents.
	 */
	private String getLine( int offset )
	{
		int lineLength = getLineLength( offset );
		String str = textBuffer.toString();
		return str.substring( offset, offset + lineLength );
	}

	/**
	 * Get the text offset of the character at the given x coordinate inside the line.
	 * 
	 * @param offset the offset of the line's beginning.
	 * @param x the x coordinate inside the line (in pixels).
	 * @return the text offset of the character at that location.
	 */
	private int getLineCharacterOffset(int offset, int x)
	{
		int charOffset = offset;
		int lineLength = getLineLength( offset );
		int e = offset + lineLength;
		int width = 0;
		char c = 0;

		// Returns the offset of the first character whose right edge lies beyond x, so the writer
		// lands before the touched character.
		for( int i = offset; i < e; i++, charOffset++ )
		{
			c = getCharAt( i );
			if( c != '\n' )
			{
				int charWidth = font.charWidth( c );
				width += charWidth;
				// Find the character that is near the given location.
				if( width > x )
				{
					return charOffset;
				}
			}
		}

		// Past the end of the line, the writer goes after the last character. If the line ends in
		// a newline or is cut before a long word, it stays before the last character so that it
		// remains on this line. This reads the flag set by the getLineLength call above.
		charOffset = c != '\n' && !lineEndsToLongWord ? charOffset : charOffset - 1;
		return charOffset;
	}

	/**
	 * @return the height of a text line (in pixels).
	 */
	private int getLineHeight()
	{
		return font.getHeight();
	}

	/**
	 * Get the length of the line at the given offset.
	 * 
	 * @param offset the offset of the line's beginning.
	 * @return the length, exclusive.
	 */
	private int getLineLength( int offset )
	{
		int lineLength = 0;
		int textLength = textBuffer.length();
		char c;

		// This flag is a side effect and always describes the most recent call, so callers must
		// read it before measuring another line.
		lineEndsToLongWord = false;

		if( isSingleLineField() )
		{
			// A single-line field is one line regardless of offset.
			lineLength = textBuffer.length();
		}
		else
		{
			int width = 0;
			boolean inWord = false;
			for( int i = offset; i < textLength; i++, lineLength++ )
			{
				c = getCharAt( i );
				// Line feed means that the line has ended here.
				if( c == '\n' )
				{
					// The newline counts in the line's length, so the next line starts after it.
					return lineLength + 1;
				}

				int charWidth = font.charWidth( c );
				// If the line's width goes over the specified bounds, then stop going there by.
				if( width + charWidth > this.width )
				{
					// A character that would cross the field's right edge starts the next line.
					return lineLength;
				}

				if( c != ' ' && c != '\t' && c != '\n' )
				{
					// At the first character of a word, check that the whole word fits in the line.
					if( !inWord )
					{
						int flags2 = getWordPixelWidth( i );
						// If the word's width is longer than the rest of the line, then wrap the line before it.
						if( (flags2 & 0xFFFF) + width > this.width )
						{
							// A word that is not first on the line moves whole to the next line. A
							// first word wider than the field is cut after the characters that
							// fit.
							lineEndsToLongWord = true;
							// If this is the first word of this line, and it's too long for the line itself, then the
							// line is wrapped in the middle of the word.
							return width != 0 ? lineLength : flags2 >>> 16;
						}

						inWord = true;
					}
				}
				else
				{
					inWord = false;
				}

				width += charWidth;
			}
		}

		return lineLength;
	}

	/**
	 * Get the pixel width needed to draw the specified number of characters from a given offset.
	 * 
	 * @param offset the offset to begin computing the string segment.
	 * @param length the length of the string segment to compute the width for.
	 * @return the pixel width of the segment.
	 */
	private int getLinePixelWidth( int offset, int length )
	{
		int width = 0;

		// Zero length gives zero width. Otherwise the last character is left out when it is a
		// newline.
		if( length != 0 )
		{
			for( int i = offset, e = offset + length - 1; i < e; i++ )
			{
				char c = getCharAt( i );
				width += font.charWidth( c );
			}

			offset += length - 1;

			char c = getCharAt( offset );
			if( c != '\n' )
			{
				width += font.charWidth( c );
			}
		}

		return width;
	}

	/**
	 * Get the first character of the line at the given number.
	 * 
	 * @param lineNumber the number of the line to get the offset of.
	 * @return the offset of the line with that number.
	 */
	private int getLineStartOffset( int lineNumber )
	{
		int offset = 0;
		// A zero or negative line number gives offset 0.
		while( --lineNumber >= 0 )
		{
			int lineLength = getLineLength( offset );
			offset += lineLength;
		}

		return offset;
	}

	/**
	 * Get the length of the word at the given offset.
	 * 
	 * @param offset the text offset to begin counting the word's length.
	 * @return the word length, exclusive.
	 */
	private int getWordLength( int offset )
	{
		int n = 0;
		for( int i = offset, e = textBuffer.length(); i < e; i++, n++ )
		{
			char c = getCharAt( i );
			if( c == ' ' || c == '\n' || c == '\t' )
			{
				break;
			}
		}

		return n;
	}

	/**
	 * Get the pixel width of the word at the given offset.
	 * 
	 * @param offset the text offset to begin counting the word's length.
	 * @return the number of characters fitting in the field's width in the upper 16 bits, and the pixel width of the
	 *         word's characters in the lower 16 bits.
	 */
	private int getWordPixelWidth(int offset)
	{
		int characterCount = 0;
		int wordLength = offset + getWordLength(offset);
		int width = 0;

		for( int i = offset; i < wordLength; i++ )
		{
			char c = getCharAt(i);
			width += font.charWidth(c);

			// Count only the characters that fit inside the field's width.
			if( width <= this.width )
			{
				characterCount++;
			}
		}

		// For example, 3 fitting characters and width 42 give (3 << 16) | 42 = 196650. The lower
		// half holds the width only while it is below 65536.
		int retVal = characterCount<<16 | width;
		return retVal;
	}

	/**
	 * Whether the field is single or multiline.
	 * 
	 * @return true for a single line field.
	 */
	private boolean isSingleLineField()
	{
		return !isMultiline;
	}

	/**
	 * Move the writer pointer to the next character.
	 */
	private void moveToNextOffset()
	{
		if( writerOffset < textBuffer.length() )
		{
			writerOffset++;
			writerBlinkTimer = 0;
		}
	}

	/**
	 * Key has been pressed on the device without a menu binding to it. It may be a numeric key or the delete key that can
	 * be used for editting the text directly.
	 */
	private void processKeyPress()
	{
		// Key code 67 erases.
		if( keyCode == 67 )
		{
			eraseCharacter();
		}
		else
		{
			if( keyCharacter != null )
			{
				// If keying with mapped character(s).
				int lengthBefore = textBuffer.length();
				writeCharacter();
				// writeCharacter leaves the writer before the inserted character, and this step
				// moves it past when a character was inserted.
				if( textBuffer.length() > lengthBefore )
				{
					moveToNextOffset();
				}
			}
			else if( gameAction == 11 )
			{
				// Move left.
				if( writerOffset > 0 )
				{
					writerOffset--;
					writerBlinkTimer = 0;
				}
			}
			else if( gameAction == 13 )
			{
				// Move right.
				moveToNextOffset();
			}
			else if( gameAction == 9 || gameAction == 15 )
			{
				// Move up or down a line.
				int lineHeight = getLineHeight();
				calculateWriterCoordinate();
				int currentLine = (writerY & 0xFFFF) / lineHeight;
				if( gameAction == 9 )
				{
					if( currentLine > 0 )
					{
						--currentLine;
					}
				}
				else if( currentLine < getCurrentLineCount() - 1 )
				{
					++currentLine;
				}

				// On the first or last line there is nothing to move to.
				if( currentLine == (writerY & 0xFFFF) / lineHeight )
				{
					return;
				}

				int lineStartOffset = getLineStartOffset( currentLine );
				// The writer keeps its x on the new line and lands at the character under it.
				writerOffset = getLineCharacterOffset( lineStartOffset, writerX );
				writerBlinkTimer = 0;
			}
		}
	}

	/**
	 * Write the given character at the current writer offset. Move the offset to the right after writing the character.
	 */
	private void writeCharacter()
	{
		// 	If the max character count has been reached, then stop writing.
		if( textBuffer.length() == maxCharacterCount )
		{
			// At the limit, the key repeat and the multi-tap window are cancelled. With the
			// default of -1 the length never matches, so there is no limit.
			keyTimer = 0;
			keyIndexTimer = 0;
			return;
		}

		if( keyCharacter != null )
		{
			char mappedCharacter = keyCharacter[keyIndex % keyCharacter.length];
			if( mappedCharacter == '\n' )
			{
				if( isSingleLineField() )
				{
					// Enter on a single-line field ends editing instead of inserting a newline.
					setFocus( false );
					return;
				}
			}
			else if( !font.isCharacterSupported( mappedCharacter ) )
			{
				// Characters the font cannot draw are dropped.
				return;
			}

			textBuffer.insert( writerOffset, mappedCharacter );
			writerBlinkTimer = 0;

			// When enter is the last character, move the offset to the next pos.
			// This is so that the writer appears in the bottom left
			if( mappedCharacter == '\n' && writerOffset == textBuffer.length() - 1 )
			{
				moveToNextOffset();
			}
		}
	}

	/**
	 * Draw the text and the writer inside the field's bounds.
	 */
	public void doDraw()
	{
		IRenderingPlatform rendering = Toolkit.getRenderingPlatform();
		Graphics g = rendering.getGraphicsContext();

		// The caller's clip is saved so it can be restored at the end. The field's bounds are
		// intersected with it.
		int oldClipX = rendering.getClipX();
		int oldClipY = rendering.getClipY();
		int oldClipWidth = rendering.getClipWidth();
		int oldClipHeight = rendering.getClipHeight();
		rendering.clipRect( this.x, this.y, this.width, this.height );

		int clipTop = rendering.getClipY();
		int clipBottom = clipTop + rendering.getClipHeight();

		calculateScrollPos();

		int lineHeight = getLineHeight();
		int adjustedY = this.y - scrollY;
		int adjustedX = this.x - scrollX;
		for( int textOffset = 0, textLength = textBuffer.length(), lineEnd; textOffset < textLength && adjustedY < clipBottom; textOffset = lineEnd )
		{
			lineEnd = getLineLength( textOffset ) + textOffset;

			// Lines above the clip are not drawn, but they still advance textOffset through
			// lineEnd.
			if( adjustedY + lineHeight > clipTop )
			{
				int currentX = adjustedX;
				// The last character of each line is drawn apart, so a line-ending newline is
				// never drawn.
				for( int e = lineEnd - 1; textOffset < e; textOffset++ )
				{
					char currentChar = getCharAt( textOffset );
					font.drawChar( g, currentChar, currentX, adjustedY, Graphics.LEFT|Graphics.TOP );
					currentX += font.charWidth( currentChar );
				}

				char currentChar = getCharAt( textOffset );
				if( currentChar != '\n' )
				{
					font.drawChar( g, currentChar, currentX, adjustedY, Graphics.LEFT|Graphics.TOP );
					currentX += font.charWidth( currentChar );
				}

				lineEnd = textOffset + 1;
			}

			if( lineEnd != textLength )
			{
				adjustedY += lineHeight;
			}
		}

		// 	If this is the selected input field, then draw the writer character.

		boolean showWriter = (writerBlinkTimer >> 10 & 1) == 0;

		// The writer shows while bit 10 of writerBlinkTimer is clear: 1024 ms on, then 1024 ms
		// off. Edits reset the timer to 0 so the writer appears at once; a value of 1500 has bit
		// 10 set and hides it.
		if( hasFocus() && showWriter )
		{
			// The writer's blinking effect.

			calculateWriterCoordinate();
			adjustedX = this.x + writerX - scrollX;
			adjustedY = this.y + writerY - scrollY;
			font.drawChar( g, WRITER_CHARACTER, adjustedX, adjustedY, Graphics.LEFT|Graphics.TOP );
		}

		rendering.setClip( oldClipX, oldClipY, oldClipWidth, oldClipHeight );
	}

	public ImageFont getFont()
	{
		return font;
	}

	public int getHeight()
	{
		return height;
	}

	/**
	 * @param visibleLines the number of lines to show.
	 * @return the height needed for the given number of lines.
	 */
	public int getPreferredHeight(int visibleLines)
	{
		return getLineHeight() * visibleLines;
	}

	public String getText()
	{
		return textBuffer.toString();
	}

	/**
	 * Get the component's width (in pixels).
	 * 
	 * @return the width.
	 */
	public int getWidth()
	{
		return width;
	}

	/**
	 * Get the x coordinate of the component (in pixels).
	 * 
	 * @return the x coordinate.
	 */
	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public boolean hasFocus()
	{
		return hasFocus;
	}

	/**
	 * 
	 * @param key the key code.
	 * @param gameAction the game action of the key.
	 * @param type the type of the keyboard event.
	 * @param keyChar the characters mapped to the key.
	 */
	public void keyEventOccurred( int key, int gameAction, int type, char[] keyChar )
	{
		// Type 1: key released.
		if( type == 1 )
		{
			// On release, a multi-character key opens the multi-tap window. Any other key clears
			// keyCharacter so nothing more is written for it.
			if( (keyTimer > 0 || keyIndexTimer > 0) && keyCharacter != null && keyCharacter.length > 1 )
			{
				keyIndexTimer = MOBILE_KEY_APPEAR_DURATION; // For latent-appearance key.
			}
			else
			{
				keyCharacter = null;
			}
			// Release always stops the hold-to-repeat timer.
			keyTimer = 0;
		}
		else if( hasFocus() )
		{
			// Type 3: key typed.
			if( type == 3 )
			{
				// Attempt to erase the character at the writer offline if it's the current menu's "back" functionality.

				int softKeyIndex = Toolkit.getSoftKeyType( key );
				// Soft key type 4 erases the character before the writer.
				if( softKeyIndex == 4 )
				{
					eraseCharacter();
				}
			}
			// Type 0: key pressed.
			else if( type == 0 )
			{
				boolean firstPress = true;
				if( keyTimer == 0 && keyIndexTimer <= 0 )
				{
					firstPress = true;
				}
				else if( keyChar == null || keyChar.length == 1 )
				{
					// If the key to be pressed is previously not a character key, or if the key is a character key but
					// is not a multi-mapped one, then treat the key as a completely different one from the previous key
					// press.
					firstPress = true;
				}
				else
				{
					// A different key starts a new character, even inside the multi-tap window.
					if( this.keyCode != key )
					{
						firstPress = true;
					}
					else
					{
						// The same multi-mapped key again cycles the character being chosen.
						if( keyIndexTimer > 0 )
						{
							// The same multi-character key inside the window cycles the last
							// written character without writing a new one.
							changeWriterCharacter();
							return;
						}
						// The same key while keyTimer still runs only updates the key fields and
						// writes nothing.
						firstPress = false;
					}
				}
				this.keyCode = key;
				this.gameAction = gameAction;

				// If the key is a character mapping to a number, then try to check if it is valid button.
				this.keyCharacter = keyChar;
				if( firstPress )
				{
					// A keyTimer above zero marks the key as held and starts the repeat countdown
					// in logicUpdate.
					keyTimer = 1;
					keyIndex = 0;
					processKeyPress();
				}
			}
		}
	}

	public void logicUpdate( int dt )
	{
		writerBlinkTimer += dt;

		if( keyTimer > 0 )
		{
			keyTimer += dt;
			// The first repeat fires once keyTimer reaches 850 (800 + 50). Resetting it to 800
			// then repeats every 50 ms.
			if( keyTimer - START_KEY_REPEAT_DURATION >= KEY_REPEAT_WRITE_LATENCY )
			{
				processKeyPress();
				keyTimer = START_KEY_REPEAT_DURATION;
			}
		}
		else if( keyIndexTimer > 0 )
		{
			// When the multi-tap window runs out, the character can no longer be cycled.
			keyIndexTimer -= dt;
			if( keyIndexTimer <= 0 )
			{
				keyIndexTimer = 0;
			}
		}
	}

	public void pointerEventOccurred( int pressX, int pressY, int pointerId )
	{
		// Pointer event 1 is ignored.
		if( pointerId == 1 )
		{
			return;
		}

		if( pressX >= x && pressY >= y && pressX < x + width && pressY < y + height )
		{
			// Touching the field gives it the focus and moves the writer to the touched location.
			if( !hasFocus() )
			{
				setFocus( true );
			}

			calculateScrollPos();

			int currentLine, lineStartOffset, touchedLine;
			currentLine = getCurrentLineCount();

			int lineHeight = getLineHeight();
			// The touched row is counted from the top of the field, plus the rows scrolled out of
			// view.
			int selectedLine = (pressY - y) / lineHeight;
			int currentLineStart = scrollY / lineHeight;

			touchedLine = selectedLine + currentLineStart;
			if( touchedLine >= currentLine )
			{
				// A touch below the text picks the last line. On empty text this gives -1, which
				// getLineStartOffset treats as 0.
				touchedLine = currentLine - 1;
			}

			lineStartOffset = getLineStartOffset( touchedLine );
			// The touch x is converted to the text's own coordinates, undoing the horizontal
			// scroll.
			writerOffset = getLineCharacterOffset( lineStartOffset, pressX + scrollX - x );
			writerBlinkTimer = 0;
		}
		else
		{
			setFocus( false );
		}
	}

	/**
	 * Specify the component's bounds.
	 * 
	 * @param x the component's x coordinate.
	 * @param y the component's y coordinate.
	 * @param width the component's width (pixels).
	 * @param height the component's height (pixels).
	 */
	public void setBounds( int x, int y, int width, int height )
	{
		setX( x );
		setY( y );
		setWidth( width );
		setHeight( height );
	}

	/**
	 * Set whether the input field will be editable.
	 * 
	 * @param b true to give the field the focus.
	 */
	public void setFocus( boolean b )
	{
		hasFocus = b;
		if( !b )
		{
			// Losing focus cancels both the key repeat and the multi-tap window.
			keyTimer = 0;
			keyIndexTimer = 0;
		}

		// The virtual keypad is shown or hidden along with the focus.
		Toolkit.getUsedVirtualKeypad().setVisible( b );
	}

	public void setFont( ImageFont font_ )
	{
		font = font_;
	}

	/**
	 * Set the component's height.
	 * 
	 * @param height_ the height (pixels).
	 */
	public void setHeight( int height_ )
	{
		height = height_;
	}

	public void setMaxCharacterCount( int maxCharacterCount_ )
	{
		maxCharacterCount = maxCharacterCount_;
	}

	public void setMultiline( boolean b )
	{
		isMultiline = b;
	}

	public void setText( String s )
	{
		textBuffer.delete( 0, textBuffer.length() );
		textBuffer.append( s );
		// The writer is placed after the new text.
		writerOffset = s.length();
	}

	/**
	 * Set the component's width.
	 * 
	 * @param width_ the width (pixels).
	 */
	public void setWidth( int width_ )
	{
		width = width_;
	}

	/**
	 * Set the component's x coordinate.
	 * 
	 * @param x_ the x coordinate.
	 */
	public void setX( int x_ )
	{
		x = x_;
	}

	public void setY( int y_ )
	{
		y = y_;
	}
}
