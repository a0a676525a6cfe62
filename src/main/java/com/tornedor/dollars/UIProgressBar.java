package com.tornedor.dollars;

/**
 * Progress bar class
 * 
 */
public class UIProgressBar extends UiComponent
{
	private UiSlideBar mProgressBar;
	
	public UIProgressBar( int value, int maxValue, UiBackground slot1, UiBackground slot2 )
	{
		super();
		mProgressBar = new UiSlideBar( slot1, slot2 );
		// Changes in the slide bar trigger a redraw of this component.
		mProgressBar.setRedrawListener( this );
		mProgressBar.setValue( value );
		mProgressBar.setMaxValue( maxValue );        
	}
	
	@Override
	protected void draw( IRenderingPlatform platform )
	{
		mProgressBar.doDraw( platform );
	}

	/**
	 * Handle pointer event. The progress bar ignores gestures.
	 * 
	 * @param	gestureEvent gesture event
	 */
	@Override
	public void gestureOccurred( GestureEvent gestureEvent )
	{
		
	}	
	
	/**
	 * Sets current progress bar value
	 * 
	 * @param	n current value
	 */
	public void setCurrentValue( int n )
	{
		mProgressBar.setValue( n );
	}
	
	/**
	 * Sets current progress bar's height
	 */
	@Override
	public void setHeight( int n )
	{
		super.setHeight( n );
		mProgressBar.setHeight( n );
	}
	
	/**
	 * Sets current progress bar's width
	 */
	@Override
	public void setWidth( int n )
	{
		super.setWidth( n );
		mProgressBar.setWidth( n );
	}	
	
	/**
	 * Sets current progress bar's x
	 * @param	n	Progress bar's new x
	 */
	@Override
	public void setX( int n )
	{
		super.setX( n );
		mProgressBar.setX( n );
		// The fill is inset one pixel from the frame: x 50 gives fill x 51.
		mProgressBar.setFillX( n + 1 );
	}
	
	/**
	 * Sets current progress bar's y
	 * @param	n	Progress bar's new y
	 */
	@Override
	public void setY( int n )
	{
		super.setY( n );
		mProgressBar.setY( n );
		// The fill sits three pixels below the frame top.
		mProgressBar.setFillY( n + 3 );
	}
	
}
