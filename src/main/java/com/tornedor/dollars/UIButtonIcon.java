/*
 * A button that draws an icon sprite centred on itself, over the label drawn by UiButton, and
 * keeps the icon's position in step through the label-position hooks.
 */
package com.tornedor.dollars;

public class UIButtonIcon extends UiButton
{
	
	private static final int SPACE_AROUND_ICON = 6;

	UiSprite mIcon;

	UIButtonIcon( SpriteObject buttonBackground, SpriteObject icon )
	{
		if( buttonBackground != null )
		{
			setBackground( new UiThreeSlice( buttonBackground ) );
		}
		mIcon = new UiSprite( icon );
		mIcon.setAlignment( 3 );
		
		// The width leaves 6 pixels beyond the icon, e.g. a 30-pixel icon gives a 36-pixel button.
		setWidth( mIcon.getWidth() + SPACE_AROUND_ICON );
	}


	@Override
	protected void calculateLabelX()
	{
		super.calculateLabelX();
		if( mIcon != null )
		{
			mIcon.setX( getX() + ( getWidth() >> 1 ) );
		}
	}


	@Override
	protected void calculateLabelY()
	{
		super.calculateLabelY();
		if( mIcon != null )
		{
			mIcon.setY( getY() + ( getHeight() >> 1 ) );
		}
	}
	
	@Override
	protected void draw( IRenderingPlatform platform )
	{
		super.draw( platform );
		calculateLabelX();
		mIcon.doDraw( platform );
	}
}
