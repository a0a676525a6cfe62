/*
 * Maps between game coordinates and screen pixels for a camera that follows either a tracked
 * GameObject or a fixed game position. Each logicUpdate builds a destination from the target mode
 * and movement mode, moves the camera onto it, copies the pending zoom, clamps to the world limits
 * and then derives the screen-space centre mScreenX/mScreenY, adding a random shake offset while a
 * shake is active. All the convert methods read that centre together with the viewport midpoint,
 * so their results change only after setViewport and the next logicUpdate or jumpToTarget.
 * clipToViewport and restoreClip share one saved clip rectangle, so they must be called in pairs.
 */
package com.tornedor.dollars;

import android.util.Log;

import javax.microedition.lcdui.Graphics;

public class Camera2D
{
	public static final int	MOVE_MODE_LOOING_ANGLE	= 0;
	public static final int	MOVE_MODE_MOVEMENT_VECTOR	= 1;
	public static final int	MOVE_MODE_CENTERED_AND_SMOOTH	= 2;
	public static final int	TARGET_MODE_GAMEOBJECT_PIVOT	= 0;
	public static final int	TARGET_MODE_GAMEOBJECT_CENTER	= 1;
	public static final int	TARGET_MODE_ANIMATION_CENTER	= 2;

	public static final int	TARGET_MODE_GAME_POSITION	= 3;
	public static final float	ZOOM_DEFAULT	= 1.0f;
	private static final int	DURATION_CONTROLLED_BY_USER	= 2000;

	public static boolean	smUseRotation	= false;

	// The camera viewport in screen coordinates
	private int	mViewportX;
	private int	mViewportY;
	private int	mViewportWidth;
	private int	mViewportHeight;
	private int	mViewportMidX;
	private int	mViewportMidY;
	private int	mViewportRight;
	private int	mViewportBottom;

	// Saved clip rectangle, restored by restoreClip
	private int	mClipSavedX;
	private int	mClipSavedY;
	private int	mClipSavedWidth;
	private int	mClipSavedHeight;

	// Current and destination position in game coordinates
	private float	mDestX;
	private float	mDestY;

	private float	mGamePosX;
	private float	mGamePosY;
	private int		mScreenX;
	private int		mScreenY;

	// Accumulated update time
	private int	mElapsedTime;

	// Angle and its cosine and sine values
	private int	mAngle;

	private int	mAngleCos;
	private int	mAngleSin;
	private boolean				mGraphicsZoomActive;

	private GameObject	mObjectToTrack;

	// Saves the target value if just following an X,Y position
	private int	mTargetPositionX;
	private int	mTargetPositionY;

	// Zoom level
	private float	mBaseZoom	= ZOOM_DEFAULT;
	private float	mDestZoom	= mBaseZoom;

	// World area the camera position is clamped to
	private float	mWorldLimitLeft		= -0x7fFFffFF;
	/**
	 * Stored as floats, these defaults of about plus or minus 2.1e9 leave the camera effectively
	 * unclamped until setWorldLimits is called.
	 */
	private float	mWorldLimitRight	= 0x7fFFffFF;
	private float	mWorldLimitTop		= -0x7fFFffFF;
	private float	mWorldLimitBottom	= 0x7fFFffFF;

	// Look ahead values for the centered and smooth movement mode
	private int	mLookAheadX;
	private int	mLookAheadY;

	// Modes
	private int	mTargetMode		= TARGET_MODE_GAMEOBJECT_PIVOT;
	private int	mMovementMode	= MOVE_MODE_MOVEMENT_VECTOR;
	private int	mShakeDuration;

	// Zoom applied over the entire view
	public float	mZoomX	= ZOOM_DEFAULT;
	/**
	 * updateZoom writes the same value to both axes, copied from mDestZoom on every logicUpdate.
	 */
	public float	mZoomY	= ZOOM_DEFAULT;

	public Camera2D()
	{
	}

	public int applyZoomX( int value )
	{
		return ( int )( value * mZoomX );
	}

	public int applyZoomY( int value )
	{
		return ( int )( value * mZoomY );
	}

	public void activateShake( int duration )
	{
		mShakeDuration = duration;
	}

	public int convertMeasurmentToScreenX( float gameX )
	{
		return ( int )( gameX * mZoomX );
	}

	public int convertMeasurmentToScreenY( float gameY )
	{
		return ( int )( gameY * mZoomY );
	}

	public float convertMeasurmentToGameX( int screenX )
	{
		return screenX / mZoomX;
	}

	public float convertMeasurmentToGameY( int screenY )
	{
		return screenY / mZoomY;
	}

	public int convertToScreenX( float gameX )
	{
		// Places the camera centre at the viewport midpoint: with zoom 2, mScreenX 200 and mid
		// 160, gameX 100 gives 200 + 160 - 200 = 160.
		return ( int )( gameX * mZoomX ) + mViewportMidX - mScreenX;
	}

	public int convertToScreenY( float gameY )
	{
		return ( int )( gameY * mZoomY ) + mViewportMidY - mScreenY;
	}

	public float convertToGameX( int screenX )
	{
		// Inverse of convertToScreenX; because mScreenX includes any shake offset, the result
		// moves with the shake.
		return ( mScreenX + screenX - mViewportMidX ) / mZoomX ;
	}

	public float convertToGameY( int screenY )
	{
		return ( mScreenY + screenY - mViewportMidY ) / mZoomY;
	}

	public int convertToTileIndexX( int screenX, int tileSize )
	{
		// The int cast truncates toward zero, so a game x of -0.5 tiles maps to index 0, the same
		// as +0.5.
		return ( int )( ( mScreenX + screenX - mViewportMidX ) / mZoomX / tileSize );
	}

	public int convertToTileIndexY( int screenY, int tileSize )
	{
		return ( int )( ( mScreenY + screenY - mViewportMidY ) / mZoomY / tileSize );
	}

	public int getAngle()
	{
		return mAngle;
	}

	public int getAngleCos()
	{
		return mAngleCos;
	}

	public int getAngleSin()
	{
		return mAngleSin;
	}

	public GameObject getObjectToTrack()
	{
		return mObjectToTrack;
	}

	public int getViewportBottom()
	{
		return Toolkit.getScreenHeight();
	}

	public int getViewportHeight()
	{
		return Toolkit.getScreenHeight();
	}

	public int getViewportLeft()
	{
		checkForErrors();
		return mViewportX;
	}

	public int getViewportRight()
	{
		return Toolkit.getScreenWidth();
	}

	public int getViewportTop()
	{
		return mViewportY;
	}

	public int getViewportWidth()
	{
		return Toolkit.getScreenWidth();
	}

	public float getWorldLimitBottom()
	{
		return mWorldLimitBottom;
	}

	public float getWorldLimitLeft()
	{
		return mWorldLimitLeft;
	}

	public float getWorldLimitRight()
	{
		return mWorldLimitRight;
	}

	public float getWorldLimitTop()
	{
		return mWorldLimitTop;
	}

	public float getX()
	{
		return mGamePosX;
	}

	public float getY()
	{
		return mGamePosY;
	}

	public float getZoom()
	{
		return mBaseZoom;
	}

	public float getZoomX()
	{
		return mZoomX;
	}

	public float getZoomY()
	{
		return mZoomY;
	}

	public boolean hasReachedDestination()
	{
		boolean reached = true;
		if ( mObjectToTrack != null )
		{
			switch ( mTargetMode )
			{
				case TARGET_MODE_GAMEOBJECT_CENTER:
				case TARGET_MODE_ANIMATION_CENTER:
					// The camera can be held on a world edge while the destination lies beyond it,
					// so reaching an edge counts as arrival for these two modes; pivot mode does
					// not get this exemption.
					if ( mGamePosX == mWorldLimitLeft || mGamePosX == mWorldLimitRight || mGamePosY == mWorldLimitTop || mGamePosY == mWorldLimitBottom )
					{
						return reached;
					}
				break;
			}

			// Any approximate distance of 1 or less counts as reached; with no tracked object the
			// result is always true.
			reached = Utils.distanceApprox( ( int )mGamePosX, ( int )mGamePosY, ( int )mDestX, ( int )mDestY ) > 1 ? false : true;
		}

		return reached;
	}

	public void jumpToTarget()
	{
		// Force the move without time
		calculateCameraDestination();
		mGamePosX = mDestX;
		mGamePosY = mDestY;
		// A frameDt of 0 leaves mElapsedTime unchanged and skips the shake, so this only
		// recomputes zoom, clamping and mScreenX/mScreenY.
		logicUpdate( 0 );
	}

	public void logicUpdate( int frameDt )
	{
		mElapsedTime += frameDt;

		calculateCameraDestination();

		// The position snaps to the destination on every update, so there is no easing between
		// frames.
		mGamePosX = mDestX;
		mGamePosY = mDestY;

		updateZoom( frameDt );

		// Clamping runs before the screen position is derived, so mScreenX/mScreenY always reflect
		// the clamped position.
		limitPositionToWorldLimits();

		int offsetX = 0;
		int offsetY = 0;
		final int SHAKE_AMPLITUDE_FRACTION = 5;

		if ( mShakeDuration > 0 && frameDt > 0 )
		{
			mShakeDuration -= frameDt;
			// The amplitude is 1/32 of the shorter screen side: for 320x480 it is 320 >> 5 = 10,
			// and each offset is 10 minus nextInt(21).
			int shakeAmplitude = Math.min( Toolkit.getScreenWidth(), Toolkit.getScreenHeight() ) >> SHAKE_AMPLITUDE_FRACTION;
			offsetX = shakeAmplitude - Utils.nextInt( ( shakeAmplitude << 1 ) + 1 );
			offsetY = shakeAmplitude - Utils.nextInt( ( shakeAmplitude << 1 ) + 1 );
		}

		mScreenX = offsetX + ( int )( mGamePosX * mZoomX );
		mScreenY = offsetY + ( int )( mGamePosY * mZoomY );
	}

	public void restoreClip( Graphics g )
	{
		// Restores whatever the last clipToViewport saved, so calling clipToViewport twice first
		// loses the earlier clip.
		g.setClip( mClipSavedX, mClipSavedY, mClipSavedWidth, mClipSavedHeight );
	}

	public void setAngle( int angle )
	{
		mAngle = angle;
	}

	public void setDestinationGamePosition( int gameX, int gameY )
	{
		mObjectToTrack = null;
		mTargetPositionX = gameX;
		mTargetPositionY = gameY;
		// With no tracked object, calculateCameraDestination adds no movement-mode offset, and
		// limitPositionToWorldLimits does not clamp this mode.
		setTargetMode( TARGET_MODE_GAME_POSITION );
	}

	public void setGraphicsProfileZoom( boolean zoomActive )
	{
		mGraphicsZoomActive = zoomActive;
	}

	public void setMovementMode( int mode )
	{
		switch ( mode )
		{
			case MOVE_MODE_CENTERED_AND_SMOOTH:
				mLookAheadX = 0;
				mLookAheadY = 0;
			break;
		}

		mMovementMode = mode;
	}

	public void setObjectToTrack( GameObject object, int targetMode )
	{
		mObjectToTrack = object;
		if ( targetMode == TARGET_MODE_GAME_POSITION )
		{
			// A fixed-position target has no coordinates from an object, so that mode falls back
			// to the object's pivot here.
			targetMode = TARGET_MODE_GAMEOBJECT_PIVOT;
		}
		setTargetMode( targetMode );
	}

	public void setPos( int gameX, int gameY )
	{
		// Instantly move the camera to the given world coordinates
		mGamePosX = gameX;
		mGamePosY = gameY;
	}

	public void setViewport( int viewportX, int viewportY, int viewportWidth, int viewportHeight )
	{
		mViewportX = viewportX;
		mViewportY = viewportY;
		mViewportWidth = viewportWidth;
		mViewportHeight = viewportHeight;
		mViewportRight = viewportX + viewportWidth;
		mViewportBottom = viewportY + viewportHeight;
		// An odd width rounds the midpoint down: x 0 with width 481 gives 240.
		mViewportMidX = ( mViewportWidth >> 1 ) + mViewportX;
		mViewportMidY = ( mViewportHeight >> 1 ) + mViewportY;
	}

	public void setWorldLimits( float left, float top, float width, float height )
	{
		mWorldLimitLeft = left;
		// These limits bound the camera centre rather than the visible edges, so the view can
		// still show space beyond them.
		mWorldLimitRight = left + width;
		mWorldLimitTop = top;
		mWorldLimitBottom = top + height;
	}

	public void setZoom( float zoom )
	{
		// Applied only at the next logicUpdate, when updateZoom copies it without interpolation.
		mDestZoom = zoom;
	}

	private void calculateCameraDestination()
	{
		GameObject object = null;

		// Gets the base information to track (just x,y)
		switch ( mTargetMode )
		{
			case TARGET_MODE_GAMEOBJECT_PIVOT:
				// Gets position from object info
				object = mObjectToTrack;
				// With no object, mDestX/mDestY keep their previous values, so the camera stays
				// where it was.
				if ( object != null )
				{
					mDestX = object.getX();
					mDestY = object.getY();
				}
			break;

			case TARGET_MODE_GAMEOBJECT_CENTER:
				// Gets position from object info, shifted up by a quarter of
				// its height
				object = mObjectToTrack;
				if ( object != null )
				{
					mDestX = object.getX();
					// Height 40 shifts the target up by 40 >> 2 = 10 units.
					mDestY = object.getY() - ( object.getHeight() >> 2 );
				}
			break;

			case TARGET_MODE_ANIMATION_CENTER:
				// Gets position from animation center point
				object = mObjectToTrack;
				if ( object != null )
				{
					mDestX = object.getX();
					mDestY = object.getY();

					if ( object.getCurrentAnimation() != null )
					{
						SpriteObject sprite = object.getCurrentAnimation().getCurrentSpriteObject();
						if ( sprite != null )
						{
							// Shifts the target from the pivot to the sprite's centre,
							// dividing the screen-size offset by the zoom.
							mDestX += convertMeasurmentToGameX( ( sprite.getWidth() >> 1 ) - sprite.getPivotX() );
							mDestY += convertMeasurmentToGameY( ( sprite.getHeight() >> 1 ) - sprite.getPivotY() );
						}
					}
				}
			break;

			// object stays null here, so the movement-mode offsets below are skipped for a fixed
			// position.
			case TARGET_MODE_GAME_POSITION:

				mDestX = mTargetPositionX;
				mDestY = mTargetPositionY;
			break;
		}

		if ( object != null )
		{
			switch ( mMovementMode )
			{
				// Camera points based on position and angle
				case MOVE_MODE_LOOING_ANGLE:
					int angle = object.getInfluenceValue();
					// Scales a 16-bit value to degrees: 16384 gives (360 * 16384) >> 16 = 90.
					angle = ( ( 360 ) * angle ) >> 16;

					mDestX += Utils.getCos( angle ) * 27;
					mDestY += Utils.getSin( angle ) * 27;
					mDestX += object.getTileX() >> 2;
					mDestY += object.getTileY() >> 2;
				break;

				// Camera swings behind the movement vector smoothly
				case MOVE_MODE_MOVEMENT_VECTOR:
					// Integer math truncates toward zero: tileX 10 adds 20 / 5 = 4, and tileX -3
					// adds -6 / 5 = -1.
					mDestX += ( object.getTileX() << 1 ) / 5;
					mDestY += ( object.getTileY() << 1 ) / 5;
				break;
			}
		}
	}

	private float getDestinationZoom( GameObject object )
	{
		// The object argument is ignored and the pending zoom is returned.
		return mDestZoom;
	}

	// Checks for movement clamping so the camera is not viewing outside the
	// active world area
	private void limitPositionToWorldLimits()
	{
		// A TARGET_MODE_GAME_POSITION target is never clamped, so setDestinationGamePosition can
		// move the camera outside the world limits.
		if ( mTargetMode == TARGET_MODE_GAMEOBJECT_PIVOT || mTargetMode == TARGET_MODE_GAMEOBJECT_CENTER || mTargetMode == TARGET_MODE_ANIMATION_CENTER )
		{
			if ( mGamePosX < mWorldLimitLeft )
			{
				mGamePosX = mWorldLimitLeft;
			}
			else if ( mGamePosX > mWorldLimitRight )
			{
				mGamePosX = mWorldLimitRight;
			}
			if ( mGamePosY < mWorldLimitTop )
			{
				mGamePosY = mWorldLimitTop;
			}
			else if ( mGamePosY > mWorldLimitBottom )
			{
				mGamePosY = mWorldLimitBottom;
			}
		}
	}

	private void setTargetMode( int targetMode )
	{
		mTargetMode = targetMode;
	}

	// Updates camera movement according to the given movement mode
	private void updatePosition( int frameDt )
	{
		float dx;
		float dy;
		float mx;
		float my;

		switch ( mMovementMode )
		{
			// Camera points based on position and angle
			// Camera swings behind the movement vector smoothly
			case MOVE_MODE_LOOING_ANGLE:
			case MOVE_MODE_MOVEMENT_VECTOR:
				// Each axis moves by frameDt times the remaining distance toward the destination.
				dx = mDestX - mGamePosX;
				dy = mDestY - mGamePosY;
				mx = frameDt * dx;
				my = frameDt * dy;

				// When the step is within one unit, the axis moves exactly one unit toward the
				// destination instead, so small gaps still close; equal values leave it unchanged.
				if ( mx > 1 || mx < -1 )
				{
					mGamePosX += mx;
				}
				else if ( dx > 0 )
				{
					++mGamePosX;
				}
				else if ( dx < 0 )
				{
					--mGamePosX;
				}

				if ( my > 1 || my < -1 )
				{
					mGamePosY += my;
				}
				else if ( dy > 0 )
				{
					++mGamePosY;
				}
				else if ( dy < 0 )
				{
					--mGamePosY;
				}
			break;

			// Camera looks directly at the object position smoothly
			case MOVE_MODE_CENTERED_AND_SMOOTH:
				final int SMOOTH_MOVEMENT_DIVISOR = 5;
				// With nothing tracked there is no look-ahead source, so the camera sits on the
				// destination.
				if ( mObjectToTrack == null )
				{
					mGamePosX = mDestX;
					mGamePosY = mDestY;
					return;
				}

				// The look-ahead only changes while getIncomeValue is at least 50; below that it
				// is held and still applied below.
				if ( mObjectToTrack.getIncomeValue() >= 50 )
				{
					dx = ( mObjectToTrack.getTileX() << 2 ) - mLookAheadX;
					dy = ( mObjectToTrack.getTileY() << 2 ) - mLookAheadY;
					// The step is scaled by getIncomeValue / 32768 and moves the look-ahead toward
					// four times the tile values.
					mx = frameDt * dx * mObjectToTrack.getIncomeValue() / 32768.0f;
					my = mObjectToTrack.getIncomeValue() * ( frameDt * dy ) / 32768.0f;
					if ( mx > 1 || mx < -1 )
					{
						// The compound assignment truncates the float step into the int field: a
						// step of 2.7 adds 2.
						mLookAheadX += mx;
					}
					else if ( dx > 0 )
					{
						++mLookAheadX;
					}
					else if ( dx < 0 )
					{
						--mLookAheadX;
					}

					if ( my > 1 || my < -1 )
					{
						mLookAheadY += my;
					}
					else if ( dy > 0 )
					{
						++mLookAheadY;
					}
					else if ( dy < 0 )
					{
						--mLookAheadY;
					}
				}
				// X uses a fifth of the look-ahead and Y a quarter: a look-ahead of 20 shifts x by
				// 4 and y by 5.
				mGamePosX = mDestX + ( mLookAheadX / SMOOTH_MOVEMENT_DIVISOR );
				mGamePosY = mDestY + ( mLookAheadY / 4 );
			break;
		}
	}

	// Sets the current camera zoom level to the destination zoom
	private void updateZoom( int frameDt )
	{
		// frameDt is unused, so the zoom changes in one step.
		mBaseZoom = mDestZoom;
		mZoomX = mBaseZoom;
		mZoomY = mBaseZoom;
	}

	public void checkForErrors()
	{
		// Logs under the tag "JR" whenever the viewport is not the full screen at the origin;
		// getViewportLeft runs this on every call.
		if ( mViewportX != 0 || mViewportY != 0 || mViewportWidth != Toolkit.getScreenWidth() || mViewportHeight != Toolkit.getScreenHeight() )
		{
			Log.v( "JR", "viewport error " + mViewportX + "," + mViewportY + " " + mViewportWidth + "," + mViewportHeight );
		}
	}
	public void clipToViewport(Graphics g)
	{
		// Saves the current clip before it is replaced, so restoreClip can undo it later.
		mClipSavedX = g.getClipX();
		mClipSavedY = g.getClipY();
		mClipSavedWidth = g.getClipWidth();
		mClipSavedHeight = g.getClipHeight();

		g.setClip( mViewportX, mViewportY, mViewportWidth, mViewportHeight );
	}
}
