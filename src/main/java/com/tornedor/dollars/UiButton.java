/*
 * A labelled button that turns a pointer gesture into a one-shot UiEvent. gestureOccurred tracks
 * focus and whether the pointer is over the button, and on release sets a triggered flag; the next
 * logicUpdate clears that flag and returns an event built from the event and parameter set on the
 * button. The background frame shows the disabled, pressed or normal state, and the position and
 * size setters recentre the label.
 */
package com.tornedor.dollars;

/**
 * An button that can be triggered by keyboard or pointers, and has a label.
 */
public class UiButton extends UiComponent
{
	private UiTextField mText;

	private boolean mOver;

	private boolean mTriggered;

	private int mEvent;

	private int mParameter;

	private int mSoundEffectRid;

	public UiButton()
	{
		init();
	}

	public UiButton( SpriteObject background )
	{
		setBackground( new UiBackgroundSprite( background ) );
		init();
	}

	protected void calculateLabelX()
	{
		// init runs here when needed, so the label exists even if a setter is reached before the
		// constructor's own init call.
		if( mText == null )
		{
			init();
		}

		mText.setX( getX() + ( getWidth() >> 1 ) );
	}

	protected void calculateLabelY()
	{
		if( mText == null )
		{
			init();
		}

		// Centres the font height inside the button, e.g. y 100, height 40 and font height 16 give
		// a label y of 112.
		int y = getY() + ( ( getHeight() - mText.getFont().getHeight() ) >> 1 );
		mText.setY( y );
	}

	@Override
	protected void draw( IRenderingPlatform platform )
	{
		mText.doDraw( platform );
	}

	@Override
	protected void drawBackground( IRenderingPlatform graphics )
	{
		// Frame 2 is kept only for a disabled button with more than two frames; focused with the
		// pointer over uses frame 1 if present, and everything else uses frame 0.
		int frame = 2;
		if( getBackground() != null )
		{
			int frameCount = getBackground().getAnimation().getFrameCount();
			if( !isEnabled() )
			{
				// Disabled buttons use the third frame when there is one
				if( frameCount <= 2 )
				{
					frame = 0;
				}
			}
			else if( isFocused() && mOver && frameCount > 1 )
			{
				frame = 1;
			}
			else
			{
				frame = 0;
			}

			getBackground().getAnimation().setAnimationFrame( frame );
			super.drawBackground( graphics );
		}
	}

	@Override
	public void gestureOccurred( GestureEvent gestureEvent )
	{
		if( isVisible() && isEnabled() )
		{
			if( isFocused() )
			{
				boolean over = isInside( gestureEvent.getX(), gestureEvent.getY() );
				if( mOver != over )
				{
					mOver = over;
					redraw();
				}
				// Types 1202, 1302 and 1101 trigger the button when they end over it. Types 1203 and
				// 2200 only release focus.
				if( gestureEvent.getType() != 1202 && gestureEvent.getType() != 1302 && gestureEvent.getType() != 1101 )
				{
					if( gestureEvent.getType() == 1203 || gestureEvent.getType() == 2200 )
					{
						setFocused( false );
					}
				}
				else
				{
					// Release drops focus whether or not the pointer is over the button; only a
					// release over it plays the sound and sets mTriggered, and the event itself
					// comes from logicUpdate.
					setFocused( false );
					if( mOver )
					{
						Toolkit.playSoundEffect( mSoundEffectRid, 1 );
						mTriggered = true;
						mOver = false;
					}
				}
				
				// A focused button consumes every gesture type, including ones it ignores.
				gestureEvent.consume();
			}
			else if( isInside( gestureEvent.getX(), gestureEvent.getY() ) )
			{
				// Only type 1000 over an unfocused button takes focus and consumes the gesture;
				// other types just mark the pointer as over.
				if( gestureEvent.getType() == 1000 )
				{
					setFocused( true );
					gestureEvent.consume();
				}
				mOver = true;
			}
		}
	}

	public int getEvent()
	{
		return mEvent;
	}

	public int getParameter()
	{
		return mParameter;
	}

	protected void init()
	{
		if( mText == null )
		{
			mText = new UiTextField();
			mText.setAlignment( 17 );
			mText.setRedrawListener( this );
			// -1 means no event, so a trigger then yields NO_EVENT.
			mEvent = -1;
			mTriggered = false;

			setSoundEffectRid( UiDefaults.getButtonSoundEffectRid() );
		}
	}

	@Override
	public UiEvent logicUpdate( int dt )
	{
		if( mTriggered )
		{
			mTriggered = false;
			setFocused( false );
			if( mEvent != -1 )
			{
				return UiEvent.NEW( mEvent, mParameter );
			}
		}
		else if( !isVisible() )
		{
			// The button loses focus once it is invisible.
			setFocused( false );
		}
		return UiEvent.NO_EVENT;
	}

	public void setEvent( int event )
	{
		mEvent = event;
	}

	public void setFont( ImageFont font )
	{
		mText.setFont( font );
	}

	@Override
	public void setHeight( int height )
	{
		super.setHeight( height );
		calculateLabelY();
	}

	public void setParameter( int parameter )
	{
		mParameter = parameter;
	}

	public void setSoundEffectRid( int rid )
	{
		mSoundEffectRid = rid;
	}

	public void setText( String text )
	{
		mText.setText( text );
	}

	@Override
	public void setWidth( int width )
	{
		super.setWidth( width );
		calculateLabelX();
	}

	public void setWidthToFitText()
	{
		// 20 pixels of padding are added to the measured label width.
		int fontSpace = 20;
		setWidth( mText.getWidth() + fontSpace );
	}

	@Override
	public void setX( int x )
	{
		super.setX( x );
		calculateLabelX();
	}

	@Override
	public void setY( int y )
	{
		super.setY( y );
		calculateLabelY();
	}
}
