package com.tornedor.dollars;

/**
 * This class offers base functionalities for building any ProgressBar UIComponent in which appears/s a
 * NumberField displaying the elapsed and/or remaining time.
 */
public class UiTimeProgressBar extends UiComponent
{
	/**
	 * Used to show all the elapsed or remaining time information
	 */
	private UiNumberField	mNumberField;

	/**
	 * Used to create different time formatters to show the template into the NumberField
	 */
	private int[]			mTimeTemplate;

	/**
	 * Stores the time in which the template has been updated, to avoid doing it every frame
	 */
	private int				mLastTime;

	private UiSlideBar		mProgressBar;

	private boolean			mDone				= false;

	private boolean			mNumberEnabled;

	/**
	 * Constructor
	 */
	public UiTimeProgressBar( int startTime, int endTime, UiBackground back, UiBackground fill )
	{
		mProgressBar = new UiSlideBar( back, fill );

		// Times are in milliseconds and the template uses whole seconds. Example: 90500 ms gives
		// 90 s, shown as 1 minute and 30 seconds.
		int lastTime = endTime - startTime;

		initTimeTemplate( lastTime / 1000 );

		// Creates the NumberField with the initial value needed for the correct constructor, 
		// to avoid problems in the positioning of the NumberField
		mNumberField = new UiNumberField( mTimeTemplate );

		mProgressBar.setRedrawListener( this );
		mNumberField.setRedrawListener( this );
		// The bar counts up from startTime to endTime, and the remaining time is max minus value.
		mProgressBar.setValue( startTime );
		mProgressBar.setMaxValue( endTime );
		// centered both horizontally and vertically
		mNumberField.setAlignment( 3 );

		mNumberEnabled = true;

	}

	/**
	 * --< UTILITIES >--
	 */

	/**
	 * This method is responsible for constructing the template.
	 */
	private void constructTemplate( int firstTimeLongVal, int secondTimeLongVal, int firstTimeLongSymb, int secondTimeLongSymb )
	{
		// Layout: first value, separator code, symbol, optional S, then either the closing code,
		// or a separator, second value, separator, symbol, optional S and the closing code. The
		// longest case fills all 10 entries.
		mTimeTemplate[0] = firstTimeLongVal;
		mTimeTemplate[1] = 268435457;
		mTimeTemplate[2] = firstTimeLongSymb;
		int currentIndex = 3;

		//Only add S it is needed
		if( firstTimeLongVal > 1 )
		{
			mTimeTemplate[3] = NumberFont.SYMBOL_S;
			currentIndex++;
		}

		//Without a second value the template ends right here
		if( secondTimeLongVal == -1 )
		{
			// A second value of -1 means one unit only. A second value of 0 is still shown, as in
			// 2 hours 0 minutes.
			mTimeTemplate[currentIndex] = 268435456;
		}
		else
		{
			mTimeTemplate[currentIndex] = 268435457;
			currentIndex++;
			mTimeTemplate[currentIndex] = secondTimeLongVal;
			currentIndex++;
			mTimeTemplate[currentIndex] = 268435457;
			currentIndex++;
			mTimeTemplate[currentIndex] = secondTimeLongSymb;
			currentIndex++;

			if( secondTimeLongVal > 1 )
			{
				mTimeTemplate[currentIndex] = NumberFont.SYMBOL_S;
				currentIndex++;
			}

			mTimeTemplate[currentIndex] = 268435456;
		}
	}

	private void updateLayout()
	{
		// The number is centred on half the width and half the bar height, matching alignment 3.
		mNumberField.setPos( getX() + ( getWidth() >> 1 ), getY() + ( mProgressBar.getHeight() >> 1 ) );
	}

	public boolean done()
	{
		return mDone;
	}

	@Override
	protected void draw( IRenderingPlatform iRender )
	{
		mProgressBar.doDraw( iRender );
		if( mNumberEnabled && mNumberField != null )
		{
			mNumberField.doDraw( iRender );
		}
	}

	public void enableNumber( boolean enable )
	{
		if( mNumberEnabled != enable )
		{
			mNumberEnabled = enable;
			redraw();
		}

	}

	@Override
	public void gestureOccurred( GestureEvent evt )
	{

	}

	/**
	 * Creates the timer formatter.
	 * @param time lasted in seconds
	 */
	protected void initTimeTemplate( int time )
	{
		//Pointer to the NumberField template
		if( mTimeTemplate == null )
		{
			// 10 is exactly the longest template constructTemplate can write.
			mTimeTemplate = new int[10];
		}

		// logicUpdate compares this value so the template is rebuilt only when the whole-second
		// value changes.
		mLastTime = time;

		// Only the two largest nonzero units are shown. Example: 93784 s is 1 day, 2 h, 3 min, 4
		// s, shown as days and hours.
		int seconds = time % 60;
		int minutes = time / 60;

		int hours = minutes / 60;
		minutes = minutes % 60;

		int days = hours / 24;
		hours = hours % 24;

		if( days > 0 )
		{
			constructTemplate( days, hours, NumberFont.SYMBOL_DAY, NumberFont.SYMBOL_HOUR );
		}
		else if( hours > 0 )
		{
			constructTemplate( hours, minutes, NumberFont.SYMBOL_HOUR, NumberFont.SYMBOL_MIN );
		}
		else if( minutes > 0 )
		{
			constructTemplate( minutes, seconds, NumberFont.SYMBOL_MIN, NumberFont.SYMBOL_SEC );
		}
		else
		{
			// Exactly, seconds here is the total seconds of time
			constructTemplate( seconds, -1, NumberFont.SYMBOL_SEC, -1 );
		}
	}

	@Override
	public UiEvent logicUpdate( int delta )
	{
		int current = mProgressBar.getValue();
		int max = mProgressBar.getMaxValue();

		if( current < max )
		{
			current += delta;
			// A step reaching or past max is clamped and marks the bar done.
			if( current >= max )
			{
				mDone = true;
				current = max;
			}

			mProgressBar.setValue( current );
			// This is the remaining time, not the elapsed time. Integer division truncates, so
			// 1999 ms shows as 1 s.
			int elapsedTime = max - current;
			// In seconds;
			elapsedTime /= 1000;
			if( mLastTime != elapsedTime )
			{
				initTimeTemplate( elapsedTime );
				mNumberField.setTemplate( mTimeTemplate );
			}
		}
		return super.logicUpdate( delta );
	}

	@Override
	public void setHeight( int h )
	{
		super.setHeight( h );
		mProgressBar.setHeight( h );
		updateLayout();
	}

	@Override
	public void setWidth( int w )
	{
		super.setWidth( w );
		mProgressBar.setWidth( w );
		updateLayout();
	}

	@Override
	public void setX( int x )
	{
		super.setX( x );
		mProgressBar.setX( x );
		mProgressBar.setFillX( x + 1 );
		updateLayout();
	}

	@Override
	public void setY( int y )
	{
		super.setY( y );
		mProgressBar.setY( y );
		mProgressBar.setFillY( y + 3 );
		updateLayout();
	}
}
