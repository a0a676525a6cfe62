package com.tornedor.dollars;

import javax.microedition.lcdui.Graphics;

public class MenusScrollingTextbox extends MenusTextbox
{
	/** Current scrolling speed */
	private int			mCursorSpeed;
	
	/** How long scrolling area is */
	protected int			mScrollingAreaHeight;
	
	/** How textbox is positioned inside scrolling area */
	protected int			mYOffset;
	
	/** Icon showing where we are with scrolling */
	private SpriteObject	mScrollingIcon;
	
	private SpriteObject	mScrollingBar;
	
	/** Where we started last drag operation with pointer */
	private int			mPointerOldY;
	
	/** Where we started last drag operation with scroll drag */
	private int			mScrollOldY;
	
	/** If moving scrolling icon, stores where you clicked on icon itself */
	private int			mScrollYOffset;
		
	/** Margin between textbox and scrolling bar */	
	private int			mMargin;
	
	public MenusScrollingTextbox()
	{
	}
	
	/**
	 * Clamps the scroll offset to the range 0 to (area height - box height). Max runs first, so
	 * the upper bound wins when the area is shorter than the box.
	 */
	private void clipYOffset()
	{
		mYOffset = Math.max( 0, mYOffset );
		mYOffset = Math.min( mScrollingAreaHeight - getHeight(), mYOffset );
	}	
	
	public void draw( Graphics g, boolean has_focus )
	{		
		if (mState != STATE_INACTIVE)
		{
			g.setClip(getX(), getY(), getWidth(), getHeight());
			// Shifts mY for the draw so children, which read their position through the parent
			// chain, appear scrolled. The clip hides overflow, and mY is restored right after.
			int old_y = mY;
			setY( mY - mYOffset );
			
			super.draw( g, has_focus );
			setY( old_y );
			
			// Reset clip
			g.setClip( 0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight() );

			// Render scrolling elements if needed
			if( mScrollingAreaHeight > getHeight() )
			{
				if ( mScrollingBar != null )
				{
					// Draw scrollbar
					int upper_cap_height = mScrollingBar.getCollisionBox( 0 ).getHeight();
					int middle_cap_index = 1;
					// Collision boxes 0 and 1 give the piece sizes. Each part of the bar is drawn
					// through its own clip: top cap, repeated middle, bottom cap.
					int lower_cap_height = mScrollingBar.getCollisionBox( middle_cap_index ).getY() - upper_cap_height;
					int bottom_cap_height = mScrollingBar.getCollisionBox( middle_cap_index ).getHeight();
				
					g.setClip( 0, 0, Toolkit.getScreenWidth(), getY() - 1 + upper_cap_height );
					mScrollingBar.draw( g, getX() + getWidth() + mMargin - 1, getY() - 1 );
					
					// Draw middle part of scrollbar
					int i= getY() - 1 + upper_cap_height;
					while ( i < getY() + getHeight() + 1 - lower_cap_height - bottom_cap_height )
					{
						g.setClip( 0, i, Toolkit.getScreenWidth(), lower_cap_height );
						mScrollingBar.draw( g, getX() + getWidth() + mMargin - 1, i - upper_cap_height );
						i = i + Math.max( 1, lower_cap_height );
					}
					
					g.setClip( 0, i, Toolkit.getScreenWidth(), getY() + getHeight() + 1 - bottom_cap_height - i );
					mScrollingBar.draw( g, getX() + getWidth() + mMargin - 1, i - upper_cap_height );
					g.setClip( 0, getY() + getHeight() + 1 - bottom_cap_height, Toolkit.getScreenWidth(), Toolkit.getScreenHeight() );
					mScrollingBar.draw( g, getX() + getWidth() + mMargin - 1, getY() + getHeight() + 1 - upper_cap_height - lower_cap_height - bottom_cap_height );
				}
				
				g.setClip( 0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight() );
				// Scrolling icon's current height
				CollisionBox icon_size = mScrollingIcon.getCollisionBox( 0 );
				// The icon moves in proportion to the offset. E.g. box 100, icon 20, area 300,
				// offset 50 gives 80*50/200 = 20 px.
				int current_scroll_height = ( ( getHeight() - icon_size.getHeight() ) * mYOffset  ) / ( mScrollingAreaHeight - getHeight() );
				mScrollingIcon.draw( g, getX() + getWidth() + mMargin, getY() + current_scroll_height );
			}
		}
	}
	
	public void freeResources()
	{
		if ( mScrollingIcon != null )
		{
			mScrollingIcon.freeResources();
		}
		// Both sprites are dropped; draw, pointerEvent and update use the icon without a null
		// check, so it must be set again first.
		mScrollingIcon = null;
		
		if( mScrollingBar != null )
		{
			mScrollingBar.freeResources();
		}
		mScrollingBar = null;
	}

	public int getScrollingAreaHeight()
	{
		return mScrollingAreaHeight;
	}
	
	public boolean isScrollBarUsed()
	{
		return mScrollingAreaHeight >= mHeight;
	}
	
	public void pointerEvent( int x, int y, int event )
	{
		// If we have longer menu, then only allow interaction.
		if( mScrollingAreaHeight > mHeight )
		{
			// Pointer pressed
			if( event == 0 )
			{
				// Where icon is at current scrolling position
				int scroll_icon_start = getY() + ((getHeight() - mScrollingIcon.getHeight()) * mYOffset ) / (mScrollingAreaHeight - getHeight());
				int scroll_icon_end = scroll_icon_start + mScrollingIcon.getHeight();
				
				if (y >= scroll_icon_start && y <= scroll_icon_end
					&& x >= getX() + getWidth() && x <= getX() + getWidth() + mScrollingIcon.getWidth())
				{
					// Stores where on the icon it was grabbed, so the icon does not jump to the
					// pointer.
					mScrollYOffset = y - scroll_icon_start;
					mScrollOldY = y;
				}
				else if (x >= getX() && (x <= getX() + getWidth()) && y >= 0 && y <= Toolkit.getScreenHeight())
				{
					mPointerOldY = y;
				}
			}
			// Pointer dragged
			else if( event == 2 )
			{
				if( y >= 0 )
				{
					if( mPointerOldY >= 0 )
					{
						// Dragging down lowers the offset by the same distance; the last nonzero
						// step is kept for fling in update.
						int speed = y - mPointerOldY;
						if( speed != 0 )
						{
							mCursorSpeed = speed;
							mYOffset -= speed;
							clipYOffset();
						}

						mPointerOldY = y;
					}
					else if( mScrollOldY >= 0 )
					{
						// Only the pointer y is stored here; update turns it into an offset.
						mScrollOldY = y;
					}
				}
			}
			// Pointer released
			else if( event == 1 )
			{
				// -999 marks that no drag is active.
				mPointerOldY = -999;
				mScrollOldY = -999;
				mScrollYOffset = -999;
			}
		}
	}
	
	public void reset()
	{
		// The margin is cleared too, so setMargin must be called after reset. open() then restarts
		// the opening animation.
		mMargin = 0;
		mYOffset = 0;
		mPointerOldY = -999;
		mScrollOldY = -999;
		mScrollYOffset = -999;
		open();
	}
	
	public void setMargin( int margin )
	{
		mMargin = margin;
	}
	
	public void setScrollingAreaHeight( int scroll_area_height )
	{
		mScrollingAreaHeight = scroll_area_height;
	}
	
	public void setScrollingBar( SpriteObject scrolling_bar )
	{
		mScrollingBar = scrolling_bar;
	}
	
	public void setScrollingIcon( SpriteObject scrolling_icon )
	{
		mScrollingIcon = scrolling_icon;
	}
	
	public int update( int time_passed )
	{
		// Update scrolling
		if( mCursorSpeed != 0 )
		{
			// Don't move if pointer is still on menu
			if( mPointerOldY == -999 )
			{
				mYOffset -= mCursorSpeed;
			}
			clipYOffset();
			
			// Speed decays by 5 per update whatever time_passed is, e.g. 12, 7, 2, 0.
			int speed_change = 5;
			if( mCursorSpeed > 0 )
			{
				mCursorSpeed = Math.max( 0, mCursorSpeed - speed_change );
			}
			else
			{
				mCursorSpeed = Math.min( 0, mCursorSpeed + speed_change );
			}
		}
		// Let scroll icon move too, but only in very limited way
		else
		{
			// The > 0 test skips the -999 value.
			if( mScrollOldY > 0 )
			{
				// Inverse of the icon formula. E.g. icon top at getY()+20, box 100, icon 20, area
				// 300 gives 20*200/80 = 50.
				mYOffset =  ( ( mScrollOldY - mScrollYOffset - getY() ) * (mScrollingAreaHeight - getHeight() ) ) / ( getHeight() - mScrollingIcon.getHeight() );
				clipYOffset();
			}
		}
		
		return super.update( time_passed );
	}
}
