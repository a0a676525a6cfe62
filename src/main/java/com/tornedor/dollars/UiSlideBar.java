/*
 * Shows mValue out of mMaxValue as a fill drawn over the background, clipped horizontally to that
 * fraction of the bar width. Position and size setters are forwarded to the fill so that it keeps
 * covering the bar.
 */
package com.tornedor.dollars;

public class UiSlideBar extends UiComponent {

	private UiBackground mFill;
	private int mMaxValue;
	private int mValue;
	
	public UiSlideBar(
			UiBackground background,
			UiBackground fill ) {
		
		mFill = fill;
		
		setBackground( background );
		
		// The bar starts full, at 100 of 100.
		mMaxValue = 100;
		mValue = 100;
		
		setWidth( 100 );
		setHeight( 20 );
	}

	
	@Override
	protected void draw(
			IRenderingPlatform renderer ) {

		if( mFill != null ){
			
			// Save clip
			int restoreX = renderer.getClipX();
			// These clip bounds are written back with setClip after the fill is drawn.
			int restoreY = renderer.getClipY();
			int restoreW = renderer.getClipWidth();
			int restoreH = renderer.getClipHeight();
			
			// Clip the coordinates manually
			UiClip.save( renderer );
			
			// Multiplies before dividing to keep precision, e.g. x 10, width 100, value 25, max
			// 100 gives 10 + 2500 / 100 = 35 as the clip bound. A max of 0 throws
			// ArithmeticException.
			UiClip.intersectHorizontal( renderer, 0, ((this.getX() + (this.getWidth() * mValue) / mMaxValue)) );
			
			mFill.doDraw( renderer );
			
			// Restore clip
			renderer.setClip(restoreX, restoreY, restoreW, restoreH);
		}
	}

	
	@Override
	public void gestureOccurred(
			GestureEvent gestureEvent ) {
		// Do nothing
	}
	
	
	public int getMaxValue() {
		return mMaxValue;
	}
	
	
	public int getValue() {
		return mValue;
	}
	
	
	/**
	 * A later setX call overwrites this offset, because setX moves the fill too.
	 */
	public void setFillX(
			int fillX ) {
		mFill.setX( fillX );
	}

	
	public void setFillY(
			int fillY ) {
		mFill.setY( fillY );
	}

	
	@Override
	public void setHeight(
			int height ) {
		super.setHeight( height );
		mFill.setHeight( height );
	}
	
	
	public void setMaxValue(
			int value ) {
		if( mMaxValue != value ){
			mMaxValue = value;
			redraw();
		}
	}
	
	
	public void setValue(
			int value ) {
		if( mValue != value ){
			mValue = value;
			redraw();
		}
	}

	
	@Override
	public void setWidth(
			int width ) {
		super.setWidth( width );
		mFill.setWidth( width );
	}
	
	
	@Override
	public void setX(
			int x ) {
		super.setX( x );
		mFill.setX( x );
	}
	
	
	@Override
	public void setY(
			int y ) {
		super.setY( y );
		mFill.setY( y );
	}
}
