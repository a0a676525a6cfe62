package com.tornedor.dollars;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;

/**
 * A bitmap font: glyph regions of a font image, whose alpha is painted in the font's colour,
 * described by the font data (statements height and glyph, one per line, '#' starts a comment).
 * Without an image or data it draws with a system font in its colour instead.
 */
public class ImageFont
{
	private final int			mColor;
	private final int			mSpacing;
	private Font				mSystemFont;
	private int					mHeight;
	// code point -> x, y, width, height, advance
	private final Hashtable		mGlyphs		= new Hashtable();
	private Bitmap				mGlyphImage;
	private final Rect			mSource		= new Rect();
	private final Rect			mDestination	= new Rect();

	/**
	 * @param image
	 *            the font image, or null
	 * @param fontData
	 *            the font data, or null
	 * @param systemFont
	 *            the system font used without image or data; null takes the bold medium system
	 *            font
	 * @param color
	 *            0xRRGGBB colour of the text
	 * @param spacing
	 *            pixels added after every character
	 * @throws IOException
	 *             when the font data does not follow the format
	 */
	public ImageFont(TorneDorImage image, TorneDorByteArray fontData, Font systemFont, int color, int spacing) throws IOException
	{
		mColor = color & 0x00FFFFFF;
		mSpacing = spacing;
		if (image == null || fontData == null || image.getImage() == null)
		{
			mSystemFont = (systemFont != null) ? systemFont : Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
			mHeight = mSystemFont.getHeight();
			return;
		}
		readFontData(new String(fontData.getBytes(), StandardCharsets.UTF_8));

		// the glyphs in the font colour, with the alpha of the font image
		Bitmap mask = image.getImage().getBitmap();
		mGlyphImage = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setColorFilter(new PorterDuffColorFilter(0xFF000000 | mColor, PorterDuff.Mode.SRC_IN));
		new Canvas(mGlyphImage).drawBitmap(mask, 0, 0, paint);
	}

	private void readFontData(String text) throws IOException
	{
		boolean hasHeight = false;
		String[][] statements = Toolkit.statements(text);
		for (int l = 0; l < statements.length; l++)
		{
			String[] t = statements[l];
			if (t == null)
			{
				continue;
			}
			try
			{
				if (t[0].equals("height") && t.length == 2)
				{
					mHeight = Integer.parseInt(t[1]);
					hasHeight = true;
				}
				else if (t[0].equals("glyph") && (t.length == 6 || t.length == 7))
				{
					int[] glyph = new int[5];
					for (int i = 0; i < 4; i++)
					{
						glyph[i] = Integer.parseInt(t[i + 2]);
					}
					glyph[4] = (t.length == 7) ? Integer.parseInt(t[6]) : glyph[2];
					mGlyphs.put(Integer.valueOf(Integer.parseInt(t[1])), glyph);
				}
				else
				{
					throw new IOException("font data line " + (l + 1) + ": not a font statement: " + String.join(" ", t));
				}
			}
			catch (NumberFormatException e)
			{
				throw new IOException("font data line " + (l + 1) + ": not a number: " + String.join(" ", t));
			}
		}
		if (!hasHeight)
		{
			throw new IOException("font data without height");
		}
	}

	private int[] glyph(char c)
	{
		return (int[]) mGlyphs.get(Integer.valueOf(c));
	}

	public int getHeight()
	{
		return mHeight;
	}

	public int charWidth(char c)
	{
		if (mSystemFont != null)
		{
			return mSystemFont.charWidth(c);
		}
		int[] glyph = glyph(c);
		return glyph == null ? 0 : glyph[4] + mSpacing;
	}

	public int stringWidth(String text)
	{
		if (mSystemFont != null)
		{
			return mSystemFont.stringWidth(text);
		}
		int width = 0;
		for (int i = 0; i < text.length(); i++)
		{
			width += charWidth(text.charAt(i));
		}
		return width;
	}

	/**
	 * Width of the empty string, which every measured line carries in addition to its characters.
	 */
	public int getEmptyStringWidth()
	{
		return stringWidth("");
	}

	public boolean isCharacterSupported(char c)
	{
		return mSystemFont != null || glyph(c) != null;
	}

	public void drawChar(Graphics g, char c, int x, int y, int anchor)
	{
		drawString(g, String.valueOf(c), x, y, anchor);
	}

	/**
	 * Draws the text at x, y placed by the anchor (HCENTER or RIGHT, VCENTER or BOTTOM; BASELINE
	 * counts as BOTTOM), within g's clip.
	 */
	public void drawString(Graphics g, String text, int x, int y, int anchor)
	{
		if (mSystemFont != null)
		{
			g.setFont(mSystemFont);
			g.setColor(mColor);
			g.drawString(text, x, y, anchor);
			return;
		}
		if ((anchor & Graphics.HCENTER) != 0)
		{
			x -= stringWidth(text) >> 1;
		}
		else if ((anchor & Graphics.RIGHT) != 0)
		{
			x -= stringWidth(text);
		}
		if ((anchor & Graphics.VCENTER) != 0)
		{
			y -= mHeight >> 1;
		}
		else if ((anchor & (Graphics.BOTTOM | Graphics.BASELINE)) != 0)
		{
			y -= mHeight;
		}
		Canvas canvas = g.getCanvas();
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			int[] glyph = glyph(c);
			if (glyph == null)
			{
				continue;
			}
			if (glyph[2] > 0 && glyph[3] > 0)
			{
				mSource.set(glyph[0], glyph[1], glyph[0] + glyph[2], glyph[1] + glyph[3]);
				mDestination.set(x, y, x + glyph[2], y + glyph[3]);
				canvas.drawBitmap(mGlyphImage, mSource, mDestination, null);
			}
			x += glyph[4] + mSpacing;
		}
	}
}
