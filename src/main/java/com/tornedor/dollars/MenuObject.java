/*
 * Keeps menu entries in a Vector in display order, matched by id when set, while mSelected and the
 * two value accessors work by index. Key and pointer events change the selection or a value and
 * leave at most one pending result, which logicUpdate hands out once and clears; logicUpdate's
 * elapsed time also drives blinking. doDraw paints the title, then clips to the area below it and
 * paints every item at the same height, shifted up by mScroll. setBounds and setSelectedItem keep
 * the selected item scrolled into view. Fonts fall back to the static defaults, so one of the two
 * font setters must run before measuring or drawing.
 */
package com.tornedor.dollars;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The flow's old-style menu, drawn on a Graphics: a title bar, a list of items (plain, switch,
 * slider or input) and soft keys. Items are chosen by a tap (press and release on the same item)
 * or by fire; switch and slider values change with left and right. logicUpdate reports the choice
 * once as {item id, -1}, and a soft key as {selected item id, soft key code}. Styles 4 and 5 show
 * one text wrapped into a box.
 */
public class MenuObject implements IMenu
{
	/**
	 * Item types, kept in Item.mType; they choose how drawItem, changeValue and choose treat an
	 * entry.
	 */
	private static final int		ITEM_PLAIN		= 0;
	private static final int		ITEM_SWITCH		= 1;
	private static final int		ITEM_SLIDER		= 2;
	private static final int		ITEM_INPUT		= 3;

	/** Space around the items and between them. */
	private static final int		MARGIN			= 6;

	/** Bar behind the selected item when it has no background sprite. */
	private static final int		SELECTED_BAR_COLOR	= 0x204080;

	/** Game actions (Toolkit.getToolkitGameAction). */
	private static final int		ACTION_UP		= 9;
	private static final int		ACTION_LEFT		= 11;
	private static final int		ACTION_FIRE		= 12;
	private static final int		ACTION_RIGHT	= 13;
	private static final int		ACTION_DOWN		= 15;

	/** Key modifier of a soft key press. */
	private static final int		MODIFIER_SOFTKEY	= 3;

	/**
	 * Used whenever this menu's own font of the same kind is null.
	 */
	private static ImageFont		smDefaultTitleFont;
	private static ImageFont		smDefaultItemFont;
	private static ImageFont		smDefaultSelectedFont;

	/**
	 * Drawn at both sides of the selected item when it is a switch or a slider.
	 */
	private static SpriteObject		smArrowLeft;
	private static SpriteObject		smArrowRight;

	/** One menu entry. */
	private static class Item
	{
		/**
		 * mId is what results report and what putItem and findItem match on. mValue is a switch's
		 * option index or a slider's position from 0 to mMax. mMax is also an input item's length
		 * limit. mBlink holds alternating shown and hidden durations, in the units of
		 * logicUpdate's elapsed.
		 */
		int				mId;
		int				mType;
		int				mAlign;
		String			mText;
		Image[]			mIcons;
		SpriteObject	mBackground;
		SpriteObject	mBackground1;
		int				mBg;
		int				mValue;
		int				mMax;
		String[]		mInfoText;
		Image[]			mIcons1;
		int[]			mBlink;
		ImageFont		mFont;
	}

	private Vector					mItems			= new Vector();

	/**
	 * Index into mItems, not an item id.
	 */
	private int						mSelected;

	/** Item index under the pointer since the last press, or -1. */
	private int						mPressed		= -1;

	private String					mTitle;
	private Image					mTitleImage;
	private SpriteObject			mTitleSprite;
	private int						mTitleAlign;

	/**
	 * Parallel arrays: entry i of each describes the same soft key.
	 */
	private int[]					mSoftkeyCodes	= new int[0];
	private int[]					mSoftkeyPositions = new int[0];

	/**
	 * Styles 4 and 5 turn the menu into a text box showing item 0's text.
	 */
	private int						mStyle;

	/**
	 * Added to mX and mY when drawing and hit testing.
	 */
	private int						mScreenX;
	private int						mScreenY;
	private int						mScreenAlign;

	private int						mX;
	private int						mY;
	private int						mWidth;
	private int						mHeight;

	/** First pixel row of the items shown, when they do not all fit. */
	private int						mScroll;

	private ImageFont				mTitleFont;
	private ImageFont				mItemFont;
	private ImageFont				mSelectedFont;

	/**
	 * Sum of every elapsed passed to logicUpdate; blinkVisible takes it modulo the blink cycle.
	 */
	private int						mTime;

	private boolean					mVisible;

	/** The pending result of logicUpdate, or null. */
	private int[]					mResult;

	public MenuObject()
	{
	}

	// ///////////////////////////////////////////////////////////////
	// Statics
	// ///////////////////////////////////////////////////////////////

	public static void setDefaultImageFonts(ImageFont titleFont, ImageFont itemFont, ImageFont selectedFont)
	{
		smDefaultTitleFont = titleFont;
		smDefaultItemFont = itemFont;
		smDefaultSelectedFont = selectedFont;
	}

	public static void setScrollArrowsDvc(SpriteObject arrowLeft, SpriteObject arrowRight)
	{
		smArrowLeft = arrowLeft;
		smArrowRight = arrowRight;
	}

	/**
	 * Splits a text into lines that fit the width. Lines break at the two characters backslash
	 * and n, else at the last space that fits (dropping it), else after the last '.' or '/',
	 * else before the character that overflows.
	 */
	public static String[] splitString(String text, ImageFont font, int width)
	{
		Vector lines = new Vector();
		// The font's empty-string width is kept free on each line.
		int maxWidth = width - font.getEmptyStringWidth();
		int length = text.length();
		int start = 0;
		// An empty text still gives one empty line, so callers always get at least one.
		if (length == 0)
		{
			lines.addElement(text);
		}
		while (start < length)
		{
			// Looks for the two characters backslash and n, not a newline character.
			int end = text.indexOf("\\n", start);
			if (end == -1)
			{
				end = length;
			}
			int lineWidth = 0;
			int split = -1;
			int pos = start;
			while (pos < end)
			{
				char ch = text.charAt(pos);
				// The pos > start test keeps at least one character on each line, so a character
				// wider than the line cannot stall the loop.
				if (lineWidth + font.charWidth(ch) > maxWidth && pos > start)
				{
					if (ch == ' ')
					{
						// An overflowing space becomes the break itself; split - 1 below then
						// drops it.
						split = pos + 1;
					}
					break;
				}
				lineWidth += font.charWidth(ch);
				pos++;
				if (ch == ' ')
				{
					split = pos;
				}
			}
			if (pos == end)
			{
				lines.addElement(text.substring(start, pos));
				// Skips the two-character marker; at the end of the text start goes past length
				// and the loop stops, so a trailing marker adds no empty line.
				start = end + 2;
			}
			else if (split != -1)
			{
				// With 6-pixel characters and 30 pixels free, "ab cdef" overflows at 'e', the last
				// space set split to 3, and this yields "ab" and then "cdef".
				lines.addElement(text.substring(start, split - 1));
				start = split;
			}
			else
			{
				// With no space to break at, the cut falls just after the last '.' or '/' past the
				// line's first character, else before the overflowing character.
				int cut = pos;
				for (int i = pos - 1; i > start; i--)
				{
					char c = text.charAt(i);
					if (c == '.' || c == '/')
					{
						cut = i + 1;
						break;
					}
				}
				lines.addElement(text.substring(start, cut));
				start = cut;
			}
		}
		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}

	// ///////////////////////////////////////////////////////////////
	// Items
	// ///////////////////////////////////////////////////////////////

	public int getItemIntValue(int index)
	{
		// Takes a list index, unlike setItemBlink and setMenuItemFont, which take an item id.
		return item(index).mValue;
	}

	public void setInputItem(int inputId, int inputLimit, String defaultInput, String validInput, Image[] icons, int inputType, int inputTypeDefault)
	{
		Item item = putItem(inputId, ITEM_INPUT, Graphics.LEFT, defaultInput);
		item.mIcons = icons;
		item.mMax = inputLimit;
	}

	public void setInputItemDvc(int inputId, int inputLimit, String defaultInput, String validInput, SpriteObject background, int inputType, int inputTypeDefault)
	{
		Item item = putItem(inputId, ITEM_INPUT, Graphics.LEFT, defaultInput);
		item.mBackground = background;
		item.mMax = inputLimit;
	}

	public void setItem(int itemId, int align, String text, Image[] icons, int bg)
	{
		Item item = putItem(itemId, ITEM_PLAIN, align, text);
		item.mIcons = icons;
		item.mBg = bg;
	}

	public void setItemBlink(int itemId, int[] time)
	{
		// An unknown id is ignored.
		Item item = findItem(itemId);
		if (item != null)
		{
			item.mBlink = time;
		}
	}

	public void setItemDvc(int itemId, int align, String text, SpriteObject background, int bg)
	{
		Item item = putItem(itemId, ITEM_PLAIN, align, text);
		item.mBackground = background;
		item.mBg = bg;
	}

	public void setItemIntValue(int index, int value)
	{
		item(index).mValue = value;
	}

	public void setMenuItemFont(int itemId, ImageFont font)
	{
		Item item = findItem(itemId);
		if (item != null)
		{
			item.mFont = font;
		}
	}

	public void setSelectedItem(int index)
	{
		// An index out of range leaves the selection and scroll unchanged.
		if (index >= 0 && index < mItems.size())
		{
			mSelected = index;
			scrollToSelected();
		}
	}

	public void setSliderItem(int itemId, String text, Image[] icons, int itemSize, int bgSize, int align)
	{
		Item item = putItem(itemId, ITEM_SLIDER, align, text);
		item.mIcons = icons;
		item.mMax = itemSize;
		item.mBg = bgSize;
	}

	public void setSliderItemDvc(int itemId, String text, SpriteObject background, int itemSize, int bgSize, int align)
	{
		Item item = putItem(itemId, ITEM_SLIDER, align, text);
		item.mBackground = background;
		item.mMax = itemSize;
		item.mBg = bgSize;
	}

	public void setSwitchItem(int itemId, String text, Image[] icons0, String[] infoText, Image[] icons1, int state)
	{
		// Switches are always centred, whatever the menu's default alignment.
		Item item = putItem(itemId, ITEM_SWITCH, Graphics.HCENTER, text);
		item.mIcons = icons0;
		item.mIcons1 = icons1;
		item.mInfoText = infoText;
		item.mValue = state;
	}

	public void setSwitchItemDvc(int itemId, String text, SpriteObject background0, String[] infoText, SpriteObject background1, int state)
	{
		Item item = putItem(itemId, ITEM_SWITCH, Graphics.HCENTER, text);
		item.mBackground = background0;
		item.mBackground1 = background1;
		item.mInfoText = infoText;
		item.mValue = state;
	}

	// ///////////////////////////////////////////////////////////////
	// Menu
	// ///////////////////////////////////////////////////////////////

	public int getPreferredHeight(int width, int maxHeight)
	{
		// Adds a bottom MARGIN to the content, whose items each take their height plus MARGIN.
		// With three 20-pixel items and no title this gives 3 * 26 + 6 = 84.
		return Math.min(maxHeight, titleHeight() + contentHeight(width) + MARGIN);
	}

	public int getPreferredWidth(int maxWidth)
	{
		// Only the item font is measured, and icons add no width.
		int width = 0;
		ImageFont font = itemFont();
		for (int i = 0; i < mItems.size(); i++)
		{
			width = Math.max(width, font.stringWidth(item(i).mText));
		}
		if (mTitle != null)
		{
			width = Math.max(width, titleFont().stringWidth(mTitle));
		}
		return Math.min(maxWidth, width + (MARGIN << 1));
	}

	public int getStyle()
	{
		return mStyle;
	}

	public void setBounds(int x, int y, int width, int height)
	{
		mX = x;
		mY = y;
		mWidth = width;
		mHeight = height;
		scrollToSelected();
	}

	public void setImageFonts(ImageFont titleFont, ImageFont itemFont, ImageFont selectedFont)
	{
		mTitleFont = titleFont;
		mItemFont = itemFont;
		mSelectedFont = selectedFont;
	}

	/**
	 * Offset of the menu's content inside its bounds, and the default alignment of its items
	 * (0 centres them).
	 */
	public void setScreen(int x, int y, int alignment)
	{
		mScreenX = x;
		mScreenY = y;
		mScreenAlign = alignment;
	}

	public void setSize(int width, int height)
	{
		// Keeps the position and goes through setBounds, so the scroll is corrected too.
		setBounds(mX, mY, width, height);
	}

	/**
	 * Adds a soft key: its code is what logicUpdate reports, the position is where the toolkit
	 * shows it.
	 */
	public void setSoftkey(int key, int position)
	{
		// Appends without checking for duplicates, so a key added twice is shown twice.
		int n = mSoftkeyCodes.length;
		int[] codes = new int[n + 1];
		int[] positions = new int[n + 1];
		System.arraycopy(mSoftkeyCodes, 0, codes, 0, n);
		System.arraycopy(mSoftkeyPositions, 0, positions, 0, n);
		codes[n] = key;
		positions[n] = position;
		mSoftkeyCodes = codes;
		mSoftkeyPositions = positions;
	}

	public void setStyle(int style)
	{
		mStyle = style;
	}

	public void setTitleBar(String title, Image image, int alignment)
	{
		mTitle = title;
		mTitleImage = image;
		mTitleAlign = alignment;
	}

	public void setTitleBarDvc(String title, SpriteObject sprite, int alignment)
	{
		mTitle = title;
		mTitleSprite = sprite;
		mTitleAlign = alignment;
	}

	/**
	 * Shows the menu: a pending result is dropped and its soft keys are shown.
	 */
	public void setVisible()
	{
		mVisible = true;
		// A choice made while the menu was hidden is not reported afterwards.
		mResult = null;
		mPressed = -1;
		for (int i = 0; i < mSoftkeyCodes.length; i++)
		{
			Toolkit.setSoftKey(mSoftkeyCodes[i], mSoftkeyPositions[i]);
		}
	}

	// ///////////////////////////////////////////////////////////////
	// Input and update
	// ///////////////////////////////////////////////////////////////

	public void keyEventOccurred(int keyCode, int modifier)
	{
		if (modifier == MODIFIER_SOFTKEY)
		{
			for (int i = 0; i < mSoftkeyCodes.length; i++)
			{
				if (mSoftkeyCodes[i] == keyCode)
				{
					// Reports the selected item's id, or -1 when the menu has no items.
					mResult = new int[] { selectedId(), keyCode };
				}
			}
		}
		else if (modifier == 0 && mItems.size() > 0)
		{
			// Any modifier other than 0 or the soft key modifier is ignored.
			switch (Toolkit.getToolkitGameAction(keyCode))
			{
				case ACTION_UP:
					// Wraps around: with three items, up from item 0 selects item 2.
					setSelectedItem((mSelected + mItems.size() - 1) % mItems.size());
					break;
				case ACTION_DOWN:
					setSelectedItem((mSelected + 1) % mItems.size());
					break;
				case ACTION_LEFT:
					// Left and right only change switches and sliders; changeValue ignores other
					// types.
					changeValue(item(mSelected), -1);
					break;
				case ACTION_RIGHT:
					changeValue(item(mSelected), 1);
					break;
				case ACTION_FIRE:
					choose(mSelected);
					break;
			}
		}
	}

	/**
	 * A press selects the item under it; a release on the same item chooses it.
	 * @param type 0 press, 1 release, other values drag.
	 */
	public void pointerEventOccurred(int x, int y, int type)
	{
		int index = itemAt(x, y);
		if (type == 0)
		{
			// A press outside every item stores -1, so the following release chooses nothing. A
			// press selects without scrolling.
			mPressed = index;
			if (index != -1)
			{
				mSelected = index;
			}
		}
		else if (type == 1)
		{
			if (index != -1 && index == mPressed)
			{
				choose(index);
			}
			mPressed = -1;
		}
		else if (index != mPressed)
		{
			// Dragging off the pressed item cancels the tap.
			mPressed = -1;
		}
	}

	public int[] logicUpdate(int elapsed)
	{
		mTime += elapsed;
		// Hands out the pending result once; later calls return null until new input.
		int[] result = mResult;
		mResult = null;
		return result;
	}

	// ///////////////////////////////////////////////////////////////
	// Drawing
	// ///////////////////////////////////////////////////////////////

	public void doDraw(Graphics g)
	{
		doDraw(g, 0, 0);
	}

	public void doDraw(Graphics g, int offsetX, int offsetY)
	{
		int x = mX + offsetX + mScreenX;
		int y = mY + offsetY + mScreenY;
		// The caller's clip is saved because the items replace it with the area below the title.
		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipW = g.getClipWidth();
		int clipH = g.getClipHeight();

		// Title
		int titleH = titleHeight();
		// The title is drawn before the clip is changed, so only the caller's clip limits it.
		if (mTitleSprite != null)
		{
			mTitleSprite.draw(g, x + (mWidth >> 1), y);
		}
		else if (mTitleImage != null)
		{
			g.drawImage(mTitleImage, x + (mWidth >> 1), y, Graphics.HCENTER | Graphics.TOP);
		}
		if (mTitle != null)
		{
			drawText(g, titleFont(), mTitle, x, y + MARGIN, mWidth, mTitleAlign);
		}

		// Items, clipped to the area below the title
		int top = y + titleH;
		g.setClip(x, top, mWidth, mHeight - titleH);
		if (isTextBox())
		{
			ImageFont font = itemFont();
			String[] lines = splitString(textBoxText(), font, mWidth - (MARGIN << 1));
			for (int i = 0; i < lines.length; i++)
			{
				// Text-box lines start at the top edge with no MARGIN above them, and all follow
				// item 0's alignment.
				drawText(g, font, lines[i], x + MARGIN, top + i * font.getHeight() - mScroll, mWidth - (MARGIN << 1), align(item(0)));
			}
		}
		else
		{
			for (int i = 0; i < mItems.size(); i++)
			{
				drawItem(g, i, x, top + itemTop(i) - mScroll);
			}
		}
		g.setClip(clipX, clipY, clipW, clipH);
	}

	private void drawItem(Graphics g, int index, int x, int y)
	{
		Item item = item(index);
		boolean selected = (index == mSelected);
		// A blinking item in its hidden phase skips everything, its background included.
		if (item.mBlink != null && !blinkVisible(item.mBlink))
		{
			return;
		}
		int h = itemHeight();
		// A switch that is on (value not 0) uses its second background and icons when they are
		// set.
		SpriteObject background = (item.mType == ITEM_SWITCH && item.mValue != 0 && item.mBackground1 != null) ? item.mBackground1 : item.mBackground;
		Image[] icons = (item.mType == ITEM_SWITCH && item.mValue != 0 && item.mIcons1 != null) ? item.mIcons1 : item.mIcons;
		if (background != null)
		{
			// Frame 1 marks the selected item; a one-frame sprite keeps frame 0.
			background.setAnimationFrame(selected ? Math.min(1, background.getFrameCount() - 1) : 0);
			background.draw(g, x + (mWidth >> 1), y + (h >> 1));
		}
		else if (selected)
		{
			// The selected font is meant to stand on a highlight, not on the menu's background
			g.setColor(SELECTED_BAR_COLOR);
			g.fillRect(x, y, mWidth, h);
		}
		if (icons != null && icons.length > 0)
		{
			// The second icon, when present, is the selected look.
			Image icon = icons[(selected && icons.length > 1) ? 1 : 0];
			if (icon != null)
			{
				g.drawImage(icon, x + MARGIN, y + (h >> 1), Graphics.LEFT | Graphics.VCENTER);
			}
		}

		ImageFont font = (item.mFont != null) ? item.mFont : (selected ? selectedFont() : itemFont());
		String text = item.mText;
		// Only the upper bound of mValue is checked before indexing the option texts.
		if (item.mType == ITEM_SWITCH && item.mInfoText != null && item.mValue < item.mInfoText.length)
		{
			text = (text == null) ? item.mInfoText[item.mValue] : text + " " + item.mInfoText[item.mValue];
		}
		if (text != null)
		{
			// An item's text breaks only at the two characters backslash and n
			String[] lines = text.split("\\\\n", -1);
			// Centres the block of lines in the item: with h 30 and two 10-pixel lines, the first
			// line starts 5 pixels down.
			int top = y + ((h - lines.length * font.getHeight()) >> 1);
			for (int i = 0; i < lines.length; i++)
			{
				drawText(g, font, lines[i], x + MARGIN, top + i * font.getHeight(), mWidth - (MARGIN << 1), align(item));
			}
		}

		if (item.mType == ITEM_SLIDER && item.mMax > 0)
		{
			// The bar takes a quarter of the width at the right edge, 4 pixels high. With width
			// 160 and value 3 of 10, it fills 40 * 3 / 10 = 12 pixels; multiplying first keeps the
			// integer division from losing the fraction.
			int barW = mWidth >> 2;
			int barX = x + mWidth - MARGIN - barW;
			g.setColor(0x808080);
			g.fillRect(barX, y + h - 6, barW, 4);
			g.setColor(0xFFFF00);
			g.fillRect(barX, y + h - 6, barW * item.mValue / item.mMax, 4);
		}

		if (selected && (item.mType == ITEM_SWITCH || item.mType == ITEM_SLIDER))
		{
			if (smArrowLeft != null)
			{
				smArrowLeft.draw(g, x + MARGIN, y + (h >> 1));
			}
			if (smArrowRight != null)
			{
				smArrowRight.draw(g, x + mWidth - MARGIN, y + (h >> 1));
			}
		}
	}

	private void drawText(Graphics g, ImageFont font, String text, int x, int y, int width, int align)
	{
		int anchor = Graphics.TOP;
		// RIGHT wins when both bits are set. Neither bit (for example 0) centres the text within
		// width.
		if ((align & Graphics.RIGHT) != 0)
		{
			x += width;
			anchor |= Graphics.RIGHT;
		}
		else if ((align & Graphics.LEFT) != 0)
		{
			anchor |= Graphics.LEFT;
		}
		else
		{
			x += width >> 1;
			anchor |= Graphics.HCENTER;
		}
		font.drawString(g, text, x, y, anchor);
	}

	// ///////////////////////////////////////////////////////////////
	// Helpers
	// ///////////////////////////////////////////////////////////////

	private int align(Item item)
	{
		// An item alignment of 0 inherits the menu's default from setScreen.
		return (item != null && item.mAlign != 0) ? item.mAlign : mScreenAlign;
	}

	/**
	 * The blink times alternate shown and hidden, repeating.
	 */
	private boolean blinkVisible(int[] times)
	{
		int total = 0;
		for (int i = 0; i < times.length; i++)
		{
			total += times[i];
		}
		// A cycle with no positive total length shows the item all the time.
		if (total <= 0)
		{
			return true;
		}
		// With times {500, 250} and mTime 600, t is 600; it passes the first phase, leaving 100,
		// which falls in phase 1 (hidden). Odd phases are hidden.
		int t = mTime % total;
		for (int i = 0; i < times.length; i++)
		{
			if (t < times[i])
			{
				return (i & 1) == 0;
			}
			t -= times[i];
		}
		return true;
	}

	/**
	 * Steps a switch to its next or previous option, or a slider by one, wrapping a switch and
	 * clamping a slider.
	 */
	private void changeValue(Item item, int step)
	{
		if (item.mType == ITEM_SWITCH)
		{
			// A switch without option texts has two options. Going left from 0 with three options
			// gives (0 - 1 + 3) % 3 = 2.
			int options = (item.mInfoText != null && item.mInfoText.length > 0) ? item.mInfoText.length : 2;
			item.mValue = (item.mValue + step + options) % options;
		}
		else if (item.mType == ITEM_SLIDER)
		{
			// Sliders stop at 0 and mMax rather than wrapping.
			item.mValue = Math.max(0, Math.min(item.mMax, item.mValue + step));
		}
	}

	/**
	 * Chooses an item: a switch flips to its next option first.
	 */
	private void choose(int index)
	{
		mSelected = index;
		Item item = item(index);
		if (item.mType == ITEM_SWITCH)
		{
			// The result is set after the flip, so the caller reading the value sees the new
			// option.
			changeValue(item, 1);
		}
		// -1 in the second slot tells a chosen item apart from a soft key.
		mResult = new int[] { item.mId, -1 };
	}

	private int contentHeight(int width)
	{
		if (isTextBox())
		{
			ImageFont font = itemFont();
			return splitString(textBoxText(), font, width - (MARGIN << 1)).length * font.getHeight();
		}
		// Matches itemTop's spacing; the first item's top MARGIN is added by getPreferredHeight.
		return mItems.size() * (itemHeight() + MARGIN);
	}

	private Item findItem(int itemId)
	{
		for (int i = 0; i < mItems.size(); i++)
		{
			if (item(i).mId == itemId)
			{
				return item(i);
			}
		}
		return null;
	}

	private boolean isTextBox()
	{
		// Needs an item to exist, since the text comes from item 0.
		return (mStyle == 4 || mStyle == 5) && mItems.size() > 0;
	}

	private Item item(int index)
	{
		return (Item) mItems.elementAt(index);
	}

	/**
	 * The item index at a screen point, or -1.
	 */
	private int itemAt(int px, int py)
	{
		int x = mX + mScreenX;
		int top = mY + mScreenY + titleHeight();
		// A text box never reports an item, so taps there do nothing. The draw offset passed to
		// doDraw is not applied here, so pointer coordinates must be in the frame of a menu drawn
		// at offset 0.
		if (isTextBox() || px < x || px >= x + mWidth || py < top || py >= mY + mScreenY + mHeight)
		{
			return -1;
		}
		for (int i = 0; i < mItems.size(); i++)
		{
			int y = top + itemTop(i) - mScroll;
			// Points in the MARGIN gaps between items hit nothing.
			if (py >= y && py < y + itemHeight())
			{
				return i;
			}
		}
		return -1;
	}

	private ImageFont itemFont()
	{
		return (mItemFont != null) ? mItemFont : smDefaultItemFont;
	}

	private int itemHeight()
	{
		// Every item gets the same height: the tallest line block, background or first icon among
		// all items. The split keeps trailing empty parts, so a text ending in the marker counts
		// one more line.
		int fontHeight = Math.max(itemFont().getHeight(), selectedFont().getHeight());
		int h = fontHeight;
		for (int i = 0; i < mItems.size(); i++)
		{
			Item item = item(i);
			if (item.mText != null)
			{
				h = Math.max(h, item.mText.split("\\\\n", -1).length * fontHeight);
			}
			if (item.mBackground != null)
			{
				h = Math.max(h, item.mBackground.getHeight());
			}
			if (item.mIcons != null && item.mIcons.length > 0 && item.mIcons[0] != null)
			{
				h = Math.max(h, item.mIcons[0].getHeight());
			}
		}
		return h;
	}

	private int itemTop(int index)
	{
		// Recomputes itemHeight over all items on each call.
		return MARGIN + index * (itemHeight() + MARGIN);
	}

	/**
	 * Adds an item, or replaces the item that has the same id.
	 */
	private Item putItem(int itemId, int type, int align, String text)
	{
		// putItem keeps ids unique, so findItem's first match is the only match.
		Item item = findItem(itemId);
		if (item == null)
		{
			// A new id is appended at the end of the list. An existing id keeps its place and its
			// other fields; only id, type, alignment and text are reset.
			item = new Item();
			mItems.addElement(item);
		}
		item.mId = itemId;
		item.mType = type;
		item.mAlign = align;
		item.mText = text;
		return item;
	}

	private void scrollToSelected()
	{
		if (mItems.size() == 0 || isTextBox())
		{
			return;
		}
		// Keeps a MARGIN visible above and below the selection. With 100 pixels visible, 20-pixel
		// items and item 4 selected, top is 110 and bottom is 136, so mScroll becomes 36 and the
		// item shows from 74 to 94.
		int visible = mHeight - titleHeight();
		int top = itemTop(mSelected);
		int bottom = top + itemHeight() + MARGIN;
		if (top - MARGIN < mScroll)
		{
			mScroll = Math.max(0, top - MARGIN);
		}
		else if (bottom > mScroll + visible)
		{
			mScroll = bottom - visible;
		}
	}

	private int selectedId()
	{
		return (mItems.size() > 0) ? item(mSelected).mId : -1;
	}

	private ImageFont selectedFont()
	{
		// Falls back to the menu's default selected font, then to the item font.
		return (mSelectedFont != null) ? mSelectedFont : ((smDefaultSelectedFont != null) ? smDefaultSelectedFont : itemFont());
	}

	private String textBoxText()
	{
		String text = item(0).mText;
		return (text == null) ? "" : text;
	}

	private ImageFont titleFont()
	{
		return (mTitleFont != null) ? mTitleFont : smDefaultTitleFont;
	}

	private int titleHeight()
	{
		int h = 0;
		if (mTitle != null)
		{
			// A text title is padded by MARGIN above and below; a taller sprite or image sets the
			// height instead, and no title gives 0.
			h = titleFont().getHeight() + (MARGIN << 1);
		}
		if (mTitleSprite != null)
		{
			h = Math.max(h, mTitleSprite.getHeight());
		}
		if (mTitleImage != null)
		{
			h = Math.max(h, mTitleImage.getHeight());
		}
		return h;
	}
}
