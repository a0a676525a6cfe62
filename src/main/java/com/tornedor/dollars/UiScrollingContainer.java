package com.tornedor.dollars;

/**
 * A scrollable container. Contents can be dragged using drag gesture.
 */
public class UiScrollingContainer extends UiContainer {
	
	// Current x and y
	private float mPosX;
	/**
	 * Floats keep sub-pixel movement from the damping and bounce-back.
	 */
	private float mPosY;
	
	// Previous x and y
	private int mPreviousX;
	private int mPreviousY;
	
	// Last movement delta
	private int mDX;
	private int mDY;
	
	private float mMovX;
	private float mMovY;
	
	private int mLastContentX;
	private int mLastContentY;
	
	
	private boolean mIsHorizontalMovementLocked = false;
	private boolean mIsVerticalMovementLocked = false;
	
	
    public UiScrollingContainer() {
        super();
    }
    
    
    /**
     * This sets velocity, not position. A locked axis keeps its previous velocity.
     */
    private void move(
			int dx,
			int dy ) {
    	
    	if( !mIsHorizontalMovementLocked ){
    		mMovX = dx;
    	}
    	if( !mIsVerticalMovementLocked ){
    		mMovY = dy;
    	}
    }
    
    
	@Override
	public void gestureOccurred(
			GestureEvent gestureEvent ) {
		
		UiComponent containedComponent = null;
		
		if( isVisible() ){
			
			if( isFocused() ){
				
				// While focused, events of type 1300 are also passed on to the content.
				if( gestureEvent.getType() == 1300 ){
					containedComponent = getContent();
					if( containedComponent != null ){
						containedComponent.gestureOccurred( gestureEvent );
					}
				}
				if( gestureEvent.getType() == 1202
					|| gestureEvent.getType() == 1302 ){
					
					// Loose focus
					setFocused( false );
					
					// Determine velocity at the moment of dragging
					move(
						mDX,
						mDY );
				}
				else if( gestureEvent.getType() == 1203 ){
					
					setFocused( false );
					// The swipe is scaled down by 8 to get the starting velocity.
					move(
						gestureEvent.getSwipeX() >> 3,
						gestureEvent.getSwipeY() >> 3 );
				}
				else if( gestureEvent.getType() == 1200
						|| gestureEvent.getType() == 1201 ){
					
					// Follow the pointer
					int x = gestureEvent.getX();
					int y = gestureEvent.getY();
					
					if( !mIsHorizontalMovementLocked ){
						// The delta is kept so a later release can turn the last step into
						// velocity.
						mDX = x - mPreviousX;
						mPosX += (float)mDX;
					}
					if( !mIsVerticalMovementLocked ){
						mDY = y - mPreviousY;
						mPosY += (float)mDY;
					}
					
					mPreviousX = x;
					mPreviousY = y;
				}
				else if( gestureEvent.getType() == 1300 
					|| gestureEvent.getType() == 1301 ){
					
					// Keep focus
				}
				else {
					setFocused( false );
				}
				
				// Consume the event to indicate that we processed it.
				gestureEvent.consume();
			}
			else {
				
				if( isInside( gestureEvent ) ){
					
					// Pass the event to content component
					containedComponent = getContent();
					if( containedComponent != null ){
						containedComponent.gestureOccurred( gestureEvent );
					}
					
					if( gestureEvent.getType() == 1000 ){
						
						// Grab focus
						setFocused( true );
						
						// The drag baseline is reset and any fling in progress stops.
						mPreviousX = gestureEvent.getX();
						mPreviousY = gestureEvent.getY();
						
						mDX = 0;
						mDY = 0;
						
						mMovX = 0;
						mMovY = 0;
						
						// Consume the event to indicate that we processed it.
						gestureEvent.consume();
					}
				}
			}
		}
	}
	
	
	@Override
	public UiEvent logicUpdate(
			int deltaTime ) {
		
		if( isVisible() && getContent() != null ){
			
			// Check if layout has come and somehow changed scroll value
			int contentX = getContent().getX();
			int contentY = getContent().getY();
			
			// If something else moved the content since the last update, scrolling continues from
			// the new position.
			if( contentX != mLastContentX ){
				
				mPosX = (float)contentX;
			}
			if( contentY != mLastContentY ){
				
				mPosY = (float)contentY;
			}
			
			
			mPosX += mMovX;
			mPosY += mMovY;
			
			// Velocity decays by 5% per update, not per unit of time. After 14 updates about half
			// remains.
			mMovX *= 0.95f;
			mMovY *= 0.95f;
			
			
			// Check horizontal x bounds
				
			int leftArea = ((getContent().getX() - getX()) - getPaddingLeft());
			int rightArea = (((getX() + getWidth()) - getPaddingRight()) - getContent().getX()) - getContent().getWidth();
			
			if( leftArea > 0 && rightArea < 0 ){
				
				// Left hand side area visible, move back
				
				// Restrict value
				float restrictedArea = Math.max(0.5f, 0.15f * (float)leftArea);
				restrictedArea = Math.min(restrictedArea, (float)-rightArea);
						
				mPosX -= restrictedArea;
				mMovX = 0;
			}
			else if( rightArea > 0 && leftArea < 0 ){
				
				// Right hand side area visible, move back
				
				// Restrict value
				float restrictedArea = Math.max(0.5f, 0.15f * (float)rightArea);
				restrictedArea = Math.min(restrictedArea, (float)-leftArea);
						
				mPosX += restrictedArea;
				mMovX = 0;
			}
			
			
			// Check vertical y bounds
				
			int topArea = ((getContent().getY() - getY()) - getPaddingTop());
			int bottomArea = (((getY() + getHeight()) - getPaddingBottom()) - getContent().getY()) - getContent().getHeight();
			
			
			if( topArea > 0 && bottomArea < 0 ){
				
				// Upper area visible, move back
				
				// Restrict value
				float restrictedArea = Math.max(1.0f, 0.15f * (float)topArea);
				restrictedArea = Math.min(restrictedArea, (float)-bottomArea);
						
				mPosY -= restrictedArea;
				mMovY = 0;
			}
			else if( bottomArea > 0 && topArea < 0 ){
				
				// Bottom area visible, move back
				
				// Restrict value
				float restrictedArea = Math.max(1.0f, 0.15f * (float)bottomArea);
				restrictedArea = Math.min(restrictedArea, (float)-topArea);
						
				mPosY += restrictedArea;
				mMovY = 0;
			}
			
			
			// The truncated values are stored so the next update can tell its own moves from
			// outside changes.
			mLastContentX = (int)mPosX;
			mLastContentY = (int)mPosY;
			
			getContent().setPos(
				mLastContentX,
				mLastContentY );
			
			return super.logicUpdate(
				deltaTime );
		}
		
		return UiEvent.NO_EVENT;
	}
	
	
	public void setScrollingLocks(
			boolean movementLockedX,
			boolean movementLockedY ) {
		
		mIsHorizontalMovementLocked = movementLockedX;
		mIsVerticalMovementLocked = movementLockedY;
	}
}
