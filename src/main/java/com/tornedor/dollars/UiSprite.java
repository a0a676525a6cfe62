/*
 * Draws a SpriteObject at the component position, shifted by the sprite pivot and by the alignment
 * flags. While the component is visible and animation is enabled, each logic update advances the
 * sprite and requests a redraw.
 */
package com.tornedor.dollars;

/**
 * Component for sprites.
 */
public class UiSprite extends UiComponent {
	
	private SpriteObject mAnimation;
	private int mAlignment;
	private boolean mIsAnimated;

	public UiSprite(SpriteObject animation) {
		
		mAnimation = animation;
		
		// The size comes from the first animation; setAnimation does not change it.
		setSize( mAnimation.getWidth(),
				mAnimation.getHeight() );
		
		// The value 20 sets none of the bits 1, 8, 2 or 0x20, so the sprite is shifted only by its
		// pivot.
		mAlignment = 20;
		
		mIsAnimated = true;
	}
	
	@Override
	protected void draw(
			IRenderingPlatform renderer ) {
		
		int drawX = getX();
		int drawY = getY();
		// Unless flag 0x80 is set, position horizontally by pivot and alignment
		if( (mAlignment & 0x80 ) == 0 ){
			
			// For example, x 50, pivot 4, width 30 and flag 1 give 50 + 4 - 15 = 39.
			drawX += mAnimation.getPivotX();
			// Horizontal centre (1) or right (8)
			if ((mAlignment & 1) != 0) {
				drawX -= mAnimation.getWidth() >> 1;
			} else if ((mAlignment & 8) != 0) {
				drawX -= mAnimation.getWidth();
			}
		}
		
		// Unless flag 0x100 is set, position vertically by pivot and alignment
		if( (mAlignment & 0x100 ) == 0 ){
			
			drawY += mAnimation.getPivotY();
			// Vertical centre (2) or bottom (0x20)
			if ((mAlignment & 2) != 0) {
				drawY -= mAnimation.getHeight() >> 1;
			} else if ((mAlignment & 0x20) != 0) {
				drawY -= mAnimation.getHeight();
			}
		}
		
		mAnimation.draw(
				drawX,
				drawY );
	}
	
	public void enableAnimation(
			boolean isAnimated ) {
		
		mIsAnimated = isAnimated;
	}
	
	@Override
	public void gestureOccurred(
			GestureEvent gestureEvent ) {
		// Do nothing
	}
	
	public int getAlignment() {
		return mAlignment;
	}
	
	public SpriteObject getAnimation() {
		return mAnimation;
	}
	
	public boolean isAnimated() {
		
		return mIsAnimated;
	}
	
	@Override
	public UiEvent logicUpdate(
			int deltaTime ) {
		
		if( isVisible() ){
			if( mIsAnimated ){
				mAnimation.logicUpdate( deltaTime );
				// A redraw is requested on every update while animating, even if the frame is
				// unchanged.
				redraw();
			}
		}
		
		return super.logicUpdate(
				deltaTime );
	}

	public void setAlignment(
			int alignment ) {
		// Stored without a redraw, so the change takes effect on the next draw.
		mAlignment = alignment;
	}
	
	public void setAnimation( SpriteObject animation ) {
		mAnimation = animation;
	}
}
