package com.tornedor.dollars;

/**
 * User interface widget corresponding to a toggle icon button.
 *
 */
public class UiToggleIcon extends UiSprite
{
	/**
	 * Event triggered when the button is turned on.
	 */
	private int				mEventToggleOn	= -1;

	/**
	 * Event triggered when the button is turned off.
	 */
	private int				mEventToggleOff	= -1;

	/**
	 * Current state of the toggle button.
	 */
	private boolean			mToggleState;

	/**
	 * Triggers when toggle button is engaged.
	 */
	private boolean			mTriggered;

	/**
	 * Behaviour acoustic resource identifier.
	 */
	private int				mSoundEffectRid;

	/**
	 * Creates a widget of toggle button type for visual display of a sign or symbol.
	 *
	 * @param spAnimation animation object for the visual appearance
	 */
	public UiToggleIcon( SpriteObject spAnimation )
	{
		super( spAnimation );
		setSoundEffectRid( UiDefaults.getButtonSoundEffectRid() );
	}

	@Override
	protected void draw( IRenderingPlatform iRender )
	{
		// --< setting of the animation state >--
		int frameCount = getAnimation().getFrameCount();
		int index;
		// With 2 frames or fewer there is no disabled frame, so the normal frames are used. A
		// one-frame sprite always shows frame 0.
		if( isEnabled() || frameCount <= 2 ) // 0: OFF, 1: ON, 2: OFF DISABLED 
		{
			index = mToggleState && frameCount > 1 ? 1 : 0;
		}
		else
		{
			index = 2;
		}
		getAnimation().setAnimationFrame( index );
		super.draw( iRender );
	}

	@Override
	public void gestureOccurred( GestureEvent gestureEvent )
	{
		if( !isVisible() || !isEnabled() )
		{
			return;
		}

		if( isFocused() )
		{
			// --< release gestures >--
			if( gestureEvent.getType() == 1202 || gestureEvent.getType() == 1302 || gestureEvent.getType() == 1101 )
			{
				setFocused( false );
				if( isInside( gestureEvent.getX(), gestureEvent.getY() ) )
				{
					Toolkit.playSoundEffect( mSoundEffectRid, 1 );
					mTriggered = true;
				}
			}
			// --< gestures that drop the focus >--
			else if( gestureEvent.getType() == 1203 || gestureEvent.getType() == 2200 )
			{
				setFocused( false );
			}
			// While focused, every gesture is consumed, even ones that change nothing.
			gestureEvent.consume();
		}
		else
		{
			// press inside the icon
			if( isInside( gestureEvent.getX(), gestureEvent.getY() ) && gestureEvent.getType() == 1000 )
			{
				setFocused( true );
				gestureEvent.consume();
			}
		}

	}

	/**
	 * Returns the button's OFF (toggle off) event.
	 *
	 * @return -1 if no event linked
	 */
	public int getEventToggleOff()
	{
		return mEventToggleOff;
	}

	/**
	 * Returns the button's ON (toggle on) event.
	 *
	 * @return -1 if no event linked
	 */
	public int getEventToggleOn()
	{
		return mEventToggleOn;
	}

	public boolean getState()
	{
		return mToggleState;
	}

	@Override
	public UiEvent logicUpdate( int deltaTime )
	{
		// The flip is deferred to here, so getState still reports the old state until the next
		// update. toggleOn and toggleOff also fire events here, but without the sound.
		if( mTriggered )
		{
			mTriggered = false;
			setFocused( false );
			redraw();
			// Send event
			mToggleState = !mToggleState;

			// If ON the widget return the corresponding event, also if OFF.
			if( mToggleState )
			{
				// Returning an event skips super.logicUpdate for this frame.
				if( mEventToggleOn != -1 )
				{
					return UiEvent.NEW( mEventToggleOn, 0 );
				}
			}
			else if( mEventToggleOff != -1 )
			{
				return UiEvent.NEW( mEventToggleOff, 0 );
			}
		}
		// Check if the toggle icon is still visible, otherwise loose the range of control
		else if( !isVisible() )
			setFocused( false );

		return super.logicUpdate( deltaTime );
	}

	/**
	 * Sets the GEM event when the toggle button is turned off.
	 *
	 * @param event The event.
	 */
	public void setEventToggleOff( int event )
	{
		mEventToggleOff = event;
	}

	/**
	 * Sets the GEM event when the toggle button is turned on.
	 *
	 * @param event The event.
	 */
	public void setEventToggleOn( int event )
	{
		mEventToggleOn = event;
	}

	public void setSoundEffectRid( int rid )
	{
		mSoundEffectRid = rid;
	}

	/**
	 * Turns OFF the toggle button.
	 */
	public void toggleOff()
	{
		if( mToggleState )
		{
			mTriggered = true;
		}
	}

	/**
	 * Turns ON the toggle button.
	 */
	public void toggleOn()
	{
		if( !mToggleState )
		{
			mTriggered = true;
		}
	}

}
