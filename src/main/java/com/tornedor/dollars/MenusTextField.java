package com.tornedor.dollars;

import javax.microedition.lcdui.Graphics;

public class MenusTextField extends MenusComponent
{
	/** Text to show in a box */
	protected String		mText;
	
	/** Text splitted into lines */
	private String[]		mLines;
	
	/** Font used to draw text */
	protected ImageFont	mFont;
	
	/** How much lines should be left unindented */
	protected int			mIndentLines;
	
	/** How many pixels text is indented */
	protected int			mIndentation;
	
	/** Vertical space between lines */
	protected int			mLineSpacing;
	
	/** Text alignment */
	protected int			mAlignment;
	
	/** The height element can be after modification */
	private int			mCalculatedHeight;
	
	/**
	 * Layout and drawing share one pass, so the text height is known only after running it.
	 */
	public void draw( Graphics g, boolean has_focus )
	{
		draw( g, has_focus, true );
	}
	
	/** @param draw_text if false, text is not drawn, but dimensions are calculated */
	public void draw( Graphics g, boolean has_focus, boolean draw_text )
	{		
		// Get point where to show textbox
		int x = getX();
		int y = getY();
		int width = getWidth();
		
		// Reset calculated height, it's calculated during drawing
		mCalculatedHeight = 0;
		
		// Set width
		int modified_width = width - mFont.getEmptyStringWidth();
		
		// Show text if set
		if( mText.length() != 0 )
		{
			for( int i = 0; i < mLines.length; ++i )
			{
				if( draw_text )
				{
					int line_x = x;
					// Horizontal center anchor
					if( (mAlignment & 1) != 0 )
					{
						line_x += ( getWidth() >> 1 );
					}
					// Right anchor
					else if( ( mAlignment & 8 ) != 0 )
					{
						line_x += getWidth();
					}
					mFont.drawString( g, mLines[i], line_x, y, mAlignment );
				}

				// Each line moves down by the font height plus the line spacing.
				y += mFont.getHeight() + mLineSpacing;
			}
			
			// Drops the spacing after the last line. Empty text leaves the height at 0.
			mCalculatedHeight = y - mLineSpacing;
		}
	}
	
	/**
	 * Returns the aligment currently used.
	 */
	public int getAlignment()
	{
		return mAlignment;
	}
	
	/** 
	 * Returns the font used to draw text. 
	 */
	public ImageFont getFont()
	{
		return mFont;
	}
	
	/* Gets the height component needs after modification */
	public int getHeight()
	{
		// A measuring pass: with draw_text false the Graphics is never touched, so null is passed.
		// mText must already be set.
		draw( null, true, false );
		return mCalculatedHeight;
	}
	
	/**
	 * Returns how much distance there is between lines.
	 */
	public int getLineSpacing()
	{
		return mLineSpacing;
	}
	
	/**
	 * Returns the text set.
	 */
	public String getText()
	{
		return mText;
	}
	
	/**
	 * Sets the alignment for text.
	 */
	public void setAlignment( int alignment )
	{
		mAlignment = alignment;
	}
	
	/**
	 * Sets the font used to draw the text.
	 */
	public void setFont( ImageFont font )
	{
		mFont = font;
	}
	
	/**
	 * Sets the line line spacing which is used between lines.
	 */
	public void setLineSpacing( int spacing )
	{
		mLineSpacing = spacing;
	}
	
	/** 
	 * Sets the text to textbox.
	 */
	public void setText( String text )
	{
		mText = text;
		// Lines are split only here, using the current font and mWidth. Set both before the text;
		// changing them later does not re-split.
		mLines = MenuObject.splitString( mText, mFont, mWidth );
	}
}
