/*
 * Draws one line of text at the component's x and y with the chosen alignment. Its width is not
 * stored but measured from the current text on every getWidth call, so it follows setText and
 * setFont.
 */
package com.tornedor.dollars;

public class UiTextField extends UiComponent
{
	
	private int mAlignment;
	
	private ImageFont mFont;
	
	private String mText;
	
	public UiTextField()
	{
		mAlignment = 17;
		mFont = UiDefaults.getFont();
	}
	
	public UiTextField(String text)
	{
		this();
		setText(text);
	}

	protected void draw(IRenderingPlatform platform)
	{
		if ((mFont != null) && (mText != null))
		{
			mFont.drawString(
					platform.getGraphicsContext(), mText, getX(), getY(), mAlignment
			);
		}
	}

	public void gestureOccurred(GestureEvent event)
	{
	}

	public int getAlignment()
	{
		return mAlignment;
	}

	public ImageFont getFont()
	{
		return mFont;
	}
	
	public String getText()
	{
		return mText;
	}
	
	public int getWidth()
	{
		// The width comes from the font's measurement of the current text, not from any setWidth
		// call.
		return mFont.stringWidth(mText);
	}
	
	public void setAlignment(int alignment)
	{
		if (mAlignment != alignment)
		{
			mAlignment = alignment;
			redraw();
		}
	}
	
	public void setFont(ImageFont font)
	{
		if (mFont != font)
		{
			mFont = font;
			redraw();
		}
	}
	
	public void setText(String text)
	{
		// Strings are compared by reference, so an equal but distinct String still triggers a
		// redraw.
		if (mText != text)
		{
			mText = text;
			redraw();
		}
	}
}
