package com.tornedor.dollars;

import javax.microedition.lcdui.Graphics;

/**
 * A framed box that animates open and closed. Its children are drawn only while it is not
 * inactive.
 */
public class MenusTextbox extends MenusGroup 
{	
	/** How long opening and closing of box takes */
	protected int 			mAnimationTime;
	
	/** Current state of text box */
	protected int			mState;
	
    protected int			mEventAfterClose;	
	
	/** Timer tracking popup/popdown time */
	protected int			mTimer;
	
	/** Textbox's background sprite */
	protected SpriteObject	mSprite;
	
	/** Color of textbox */
	protected int			mColor;
	
	/** Step used when drawing the left and right edges */
	private int			mVerticalStep;
	
	/** Step used when drawing the top and bottom edges */
	private int			mHorizontalStep;
	
	protected static final int STATE_OPENING		= 0;
	protected static final int STATE_OPENED	= 1;
	protected static final int STATE_CLOSING	= 2;
	protected static final int STATE_INACTIVE	= 3;
	
	public MenusTextbox()
	{
		// Default animation length of 200 time units; -1 means no event is waiting for close.
		mAnimationTime = 200;
		mEventAfterClose = -1;
	}
	
	/**
	 * Sets textbox closing. In addition triggers event when closing is ready.
	 */ 
	public void close( int event_after_close )
	{
		// Closing counts the timer down from the full animation time to 0.
		mTimer = mAnimationTime;
		mState = STATE_CLOSING;
		mEventAfterClose = event_after_close;
	}
	
	public void draw( Graphics g, boolean has_focus )
	{
		if( mState != STATE_INACTIVE )
		{
			int x = getX();
			int y = getY();
			int width = getWidth();
			int height = getHeight();
			
			if (mSprite != null)
			{
				// Draw upper line
				g.setClip( x, 0, width, Toolkit.getScreenHeight() );
				{
					int i = x;
					// Edge pieces are tiled with the steps taken in setSprite, and the clip cuts
					// off whatever runs past the box width.
					while( i <= x + width )
					{
						// Frames form a 3x3 frame: 0 1 2 on top, 3 and 5 at the sides, 6 7 8 at
						// the bottom; frame 4 is never drawn.
						mSprite.setAnimationFrame( 1 );
						mSprite.draw( g, i, y );
						
						// Draw bottom line
						mSprite.setAnimationFrame( 7 );
						mSprite.draw( g, i, y + height );
						
						i+= mHorizontalStep;
					}
				}
				
				// Draw left line
				g.setClip( 0, y, Toolkit.getScreenWidth(), height );
				{
					int i = y;
					while( i <= y + height )
					{
						mSprite.setAnimationFrame( 3 );
						mSprite.draw( g, x, i );
						
						// Right line
						mSprite.setAnimationFrame( 5 );
						mSprite.draw( g, x + width, i );
						
						i+= mVerticalStep;
					}
				}
				
				// Reset clip
				g.setClip( 0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight() );
				
				// Upper left corner
				mSprite.setAnimationFrame( 0 );
				mSprite.draw( g, x, y );
				
				// Upper right corner
				mSprite.setAnimationFrame( 2 );
				mSprite.draw( g, x + width, y );
				
				// Bottom left corner
				mSprite.setAnimationFrame( 6 );
				mSprite.draw( g, x, y + height );
				
				// Bottom right corner
				mSprite.setAnimationFrame( 8 );
				mSprite.draw( g, x + width, y + height );
			}
			super.draw( g, has_focus );
		}
	}
	
	/**
	 * Returns the color on textbox.
	 */
	public int getColor()
	{
		return mColor;
	}
	
	/**
	 * Gives the sprite of textbox.
	 */
	public SpriteObject getSprite()
	{
		return mSprite;
	}
	
	/**
	 * Starts opening the textbox.
	 */
	public void open()
	{
		mTimer = 0;
		mState = STATE_OPENING;
	}
	
	public void pointerEvent( int x, int y, int event )
	{
		// Pointer input reaches children only once the box is fully open.
		if( mState == STATE_OPENED )
		{
			super.pointerEvent( x, y, event );
		}
	}
	
	public void reset()
	{
		mTimer = 0;
		mState = STATE_INACTIVE;
		// Marks the box inactive; MenusScrollingTextbox calls open() after this to show it again.
		super.reset();
	}
	
	/**
	 * Sets the color to textbox.
	 */
	public void setColor( int color )
	{
		mColor = color;
	}
	
	/** 
	 * Sets background sprite of text box. The new frame setting does resizing of the box
	 * possible in shapes that don't make aspect ratio break. 
	 */
	public void setSprite( SpriteObject sprite )
	{
		mSprite = sprite;
		// Horizontal (top & bottom) movement step
		mSprite.setAnimationFrame( 1 );
		// Steps come from frames 1 and 3. A step of 0 would keep the draw loops from ever ending.
		mHorizontalStep = mSprite.getCollisionBox( 0 ).getWidth();
		
		// Vertical (left & right) movement step
		mSprite.setAnimationFrame( 3 );
		mVerticalStep = mSprite.getCollisionBox( 0 ).getHeight();
	}
	
	/**
	 * Updates current state of textbox. If current state
	 * is STATE_INACTIVE then nothing is updated.
	 */
	public int update( int time_passed )
	{
		int ret = -1;
		
		switch( mState )
		{
			// Textbox is showing opening animation
			case STATE_OPENING:
			{
				// Clamped so the timer lands exactly on mAnimationTime, e.g. 150 plus 100 gives
				// 200.
				mTimer = Math.min( mTimer + time_passed, mAnimationTime );
				if( mTimer == mAnimationTime )
				{
					mState = STATE_OPENED;
				}
			}
			break;
			
			// Closing is initialized and relationship is searched
			case STATE_CLOSING:
			{
				mTimer = Math.max( mTimer - time_passed, 0 );
				if( mTimer == 0 )
				{
					mState = STATE_INACTIVE;
					// The close event is returned once and then cleared. On that frame the
					// children are not updated.
					ret = mEventAfterClose;
					mEventAfterClose = -1;
					return ret;
				}
			}
			break;
				
			case STATE_INACTIVE:
			{
				// Children are not updated while the box is inactive.
				return -1;
			}
		}

		return super.update( time_passed );
	}

}
