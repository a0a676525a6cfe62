package com.tornedor.dollars;

public class UIInputField extends UiComponent
{
	/**
	 * Each instance owns its own field, created by its constructor.
	 */
	private InputField mInputField;
	
	private int mAlignment;

	/**
	 * Constructor
	 * 
	 * @param	rid		Resource id of input field's background
	 * @param	maxCount	Maximum number of character allowed to be entered
	 */
	public UIInputField( int rid, int maxCount )
	{
		init( rid, null, maxCount );
	}

	/**
	 * Constructor
	 * 
	 * @param	rid		Resource id of input field's background
	 * @param	defaultText	Text default to be shown as the contents of the field initially
	 * @param	maxCount	Maximum number of character allowed to be entered
	 */
	public UIInputField( int rid, String defaultText, int maxCount )
	{
		init( rid, defaultText, maxCount );
	}
	
	private void calculatePosWithAlignement( )
	{
		// Calculates the real x and y of the rectangle to be drawn depending on 
		// the alignment and the size/pos of the graphic
		int x = getX();
		// Bit 1 shifts left by half the width and bit 8 by the full width. Bit 1 wins if both are
		// set.
		if( ( mAlignment & 1 ) != 0 )
		{
			x -= getWidth() >> 1;
		}
		else if( ( mAlignment & 8 ) != 0 )
		{
			x -= getWidth();                    
		} 
		
		// y starts half a height above getY. For example, with height 40 and y 100, the default
		// gives 80, 0x10 gives 100 and 0x20 gives 60.
		int y = getY() - ( getHeight() >> 1 );
		if( ( mAlignment & 0x10 ) != 0 )
		{
			y += getHeight() >> 1;
		}
		else if( ( mAlignment & 0x20 ) != 0 )
		{
			y -= getHeight() >> 1;
		}
		// Text is centred in the rectangle: height 40 with a 16-pixel font gives an offset of 12.
		mInputField.setX( x );
		
		// align text to the center of rectangle
		
		mInputField.setY( y + (( getHeight() - mInputField.getFont().getHeight() )>>1));
	}
	
	/**
	 * The field must exist before setText, which dereferences it.
	 */
	private void init( int rid, String defaultText, int maxCount )
	{
		// Prepare background
		setBackground( new UiThreeSlice( loadAnimation( rid ) ) );

		// Prepare input field
		mInputField = new InputField( 1, UiDefaults.getFont() );
		// A null defaultText is ignored by setText, so the field keeps its initial text.
		setText( defaultText );
		mInputField.setFocus( false );
		mInputField.setMaxCharacterCount( maxCount );
	}
	
	@Override
	protected void draw( IRenderingPlatform platform )
	{
		// Draw input field
		if( mInputField != null )
		{
			mInputField.doDraw();
		}
	}

	/**
	 * Handle pointer event
	 * 
	 * @param	gestureEvent gesture event
	 */
	@Override
	public void gestureOccurred( GestureEvent gestureEvent )
	{
		int x = gestureEvent.getX();
		int y = gestureEvent.getY();
		int EventType = gestureEvent.getType();

		int inputFieldX = mInputField.getX();
		int inputFieldWidth = mInputField.getWidth();
		int inputFieldY = mInputField.getY();
		int inputFieldHeight = mInputField.getHeight();
		
		// Determine if the potential consumer is actually the user touching 
		// an active area from the field itself 
		boolean widthInBounds = ( x >= inputFieldX && x <= inputFieldX + inputFieldWidth );
		boolean heightInBounds = ( y >= inputFieldY && y <= inputFieldY + inputFieldHeight );
		// Edges count as inside.
		if( widthInBounds && heightInBounds )
		{
			// focus the field and forward the pointer event to it
			mInputField.setFocus( true );
			mInputField.pointerEventOccurred( x, y,EventType );
		}
		else if( y < ( Toolkit.getScreenWidth() / 2 ) )
		{
			// Outside touches drop focus and hide the keypad only when y is below half the screen
			// width. Other outside touches leave focus as it is.
			mInputField.setFocus( false );
			Toolkit.getUsedVirtualKeypad().setVisible( false );
		}
	}

	/**
	 * gets the alignment of input field
	 * 
	 * @return int current input field's alignment
	 */
	public int getAlignment()
	{
		return mAlignment;
	}

	/**
	 * gets the font of input field
	 * 
	 * @return ImageFont current font
	 */
	public ImageFont getFont()
	{
		return mInputField.getFont();
	}

	/**
	 * gets the text of input field
	 * 
	 * @return String current input field's text
	 */
	public String getText()
	{
		return mInputField.getText();
	}

	/**
	 * gets the width of input field
	 * 
	 * @return int current input field's width
	 */
	@Override
	public int getWidth()
	{
		// Width is the component's width, not the measured text width.
		return super.getWidth();
	}

	/**
	 * Handle key event when the potential consumer is not actually the field itself. Simply ignore the key event
	 * 
	 * @param	type	key type
	 * @param	keyCode  key code
	 * @param	gameAction key game action
	 */
	@Override
	public void keyEventOccurred( int type, int keyCode, int gameAction )
	{
		super.keyEventOccurred( type, keyCode, gameAction );
		
		//if the field has focus then ignore the key press
		if( mInputField.hasFocus() )
		{
			return;
		}
	}

	/**
	 * Handle  key event
	 * 
	 * @param	source key event source
	 * @param	type key event type
	 * @param	keyCode key code
	 * @param	gameAction key game action
	 * @param	language key characters
	 */
	@Override
	public void keyEventOccurred( int source, int type, int keyCode, int gameAction, char[] language )
	{
		super.keyEventOccurred( source, type, keyCode, gameAction, language );

		//  if the field has focus then just forward the key event to it, ignore otherwise
		if( mInputField.hasFocus() )
		{
			// Keys reach the field only while it has focus.
			mInputField.keyEventOccurred( type, keyCode, gameAction, language );
		}
	}

	/**
	 * Update logic input field
	 * 
	 * @param	time elapsed time
	 */
	@Override
	public UiEvent logicUpdate( int time )
	{
		// The field is updated before the component's own update runs.
		mInputField.logicUpdate( time );
		return super.logicUpdate( time );
	}

	/**
	 * Sets the alignment of input field
	 * 
	 * @param	alignment input field's alignment
	 */
	public void setAlignment( int alignment )
	{
		// Repositions and redraws only on an actual change.
		if( mAlignment != alignment )
		{
			mAlignment = alignment;
			getBackground().setAlignment( alignment );
			calculatePosWithAlignement();
			redraw();
		}
	}

	/**
	 * Sets input field background's dimensions (x,y & width, height)
	 */
	@Override
	public void setDimensions( int x, int y, int width, int height )
	{
		super.setDimensions( x, y, width, height );
		if( mInputField != null )
		{
			mInputField.setBounds( x, y, width, height );
		}
	}

	/**
	 * sets the input field's font
	 * 
	 * @param	font input field's font
	 */
	public void setFont( ImageFont font )
	{
		if( mInputField.getFont() != font )
		{
			mInputField.setFont( font );
			redraw();
		}
	}

	/**
	 * sets the input field's (x, y)
	 * 
	 * @param	x input field's x
	 * @param	y input field's y
	 * @see UiComponent#setPos(int, int)
	 */
	@Override
	public void setPos( int x, int y )
	{
		super.setPos( x, y );
		calculatePosWithAlignement();
	}

	/**
	 * sets the input field's (width, height)
	 */
	@Override
	public void setSize( int width, int height )
	{
		super.setSize( width, height );
		if( mInputField != null )
		{
			mInputField.setWidth( width );
			mInputField.setHeight( height );
		}
	}

	/**
	 * sets the text of input field
	 * 
	 * @param	text	input field's text
	 */
	public void setText( String text )
	{
		// Compares references: the same String object is skipped, and an equal copy is set again.
		// null is ignored, so it cannot clear the text.
		if( ( text != null ) && ( mInputField.getText() != text ) )        
		{
			mInputField.setText( text );
			redraw();
		}
	}
	
}
