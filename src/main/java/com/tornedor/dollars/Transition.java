package com.tornedor.dollars;

/**
 * Objects of this class represent fade transitions.
 */

public class Transition
{
	public static final int TYPE_SILHOUETTE_FADE_IN	= 0;
	
	public static final int TYPE_SILHOUETTE_FADE_OUT = 1;
	
	public static final int TYPE_SCREEN_FADE_OUT = 2;
	
	public static final int TYPE_SCREEN_FADE_IN	= 3;
	
	public static final int TYPE_WALLPAPER_FADE_IN	= 4;
	
	public static final int TYPE_WALLPAPER_FADE_OUT	= 5;
	
	// Enums for status
	
	public static final int STATUS_DISABLED	= 0;
	
	public static final int STATUS_INITIALIZED = 1;
	
	public static final int STATUS_PLAYING	= 2;
	
	public static final int STATUS_FINISHED	= 3;
	
	// Flags for state
	
	private static final int STATE_NORMAL = 0;
	
	private static final int STATE_FULL_SCREEN_COLOR = 1;
	
	// Transition graphics (silhouette, fade)
	
	private static SpriteObject smTransitionImage;
	
	private static TorneDorImage smFadeImageFullScreen;
	
	private static UiWallpaper smWallPaper;
	
	// Internal flags, status and execution timers
	
	private static int smState;
	
	private static int smDuration;
	
	private static int smTimeElapsed;
	
	/**
	 * All transition state is static, so only one transition exists at a time, and play replaces
	 * whatever is running.
	 */
	private static int smStatus					= STATUS_DISABLED;
	
	private static int smType;
	
	private static int smColor;
	
	private static boolean smFadeEnabled		= true;
	
	/**
	 * -1 marks "no fade set yet". drawFade draws only while alpha is above 0.
	 */
	private static int smLastFadeAlpha			= -1;

	private static int smLastFadeColor			= -1;
	
	/**
	 * Fixed-point shift: 1 << 10 = 1024 stands for 1.0 in the scale maths of drawOcularFade.
	 */
	private static final int PRECISION = 10;
	
	/**
	 * Draw transition effect. Should be called each frame, even when there's no transition... it will exit immediately if so.
	 * @param	platform Rendering platform used to draw the transition
	 */
	public static final void doDraw( IRenderingPlatform platform )
	{
		// An initialized transition draws nothing until play sets it to PLAYING.
		if( smStatus == STATUS_DISABLED || smStatus == STATUS_INITIALIZED )
		{
			return;
		}
		
		// In and out variants share a drawing routine. Direction comes from smType inside
		// drawOcularFade, or from the alpha that logicUpdate sets.
		switch( smType )
		{		
			case TYPE_SILHOUETTE_FADE_IN:
				drawOcularFade( platform, true );
				break;
				
			case TYPE_SILHOUETTE_FADE_OUT:
				drawOcularFade( platform, true );
				break;

			case TYPE_SCREEN_FADE_OUT:
				drawFade( platform );
				break;

			case TYPE_SCREEN_FADE_IN:
				drawFade( platform );
				break;

			case TYPE_WALLPAPER_FADE_IN:
				drawOcularFade( platform, false );
				break;

			case TYPE_WALLPAPER_FADE_OUT:
				drawOcularFade( platform, false );
				break;
		}
	}
	
	private static void drawFade( IRenderingPlatform platform )
	{
		if( smFadeEnabled )
		{
			if( smLastFadeAlpha > 0 )
			{
				// setFade is public and does not clamp, so alpha is capped at 255 here before
				// drawing.
				smLastFadeAlpha = Math.min( 255, smLastFadeAlpha );
				FadeScreen.drawFullScreen( smLastFadeColor, smLastFadeAlpha );
			}
		}
	}
	
	private static void drawFillOccular( IRenderingPlatform platform, int x, int y, int width, int height )
	{
		// Silhouette types fill with the colour set in drawOcularFade. Wallpaper types stretch the
		// wallpaper into the rectangle instead.
		switch( smType )
		{
			case TYPE_SILHOUETTE_FADE_IN:
			case TYPE_SILHOUETTE_FADE_OUT:
	
				platform.fillRect( x, y, width, height );
				
				break;
	
			case TYPE_WALLPAPER_FADE_IN:
			case TYPE_WALLPAPER_FADE_OUT:

				if( smWallPaper != null )
				{
					// This width and height can be bigger or smaller than the real dimensions of the image
					// and the wallpaper will be distorted if the relation between the entered width and height doesn't
					// match the relation of the original wallpaper width and height.
					smWallPaper.setDimensions( x, y, width, height );
					smWallPaper.doDraw( platform );
				}
				
				break;
		}
	}

	/**
	 * Draw image with specified behaviour. For silhouette transitions should be applied as color mask.
	 * @param	platform Rendering platform used to draw the image
	 * @param	xS Start x position
	 * @param	yS Start y position
	 * @param	xE End x position
	 * @param	yE End y position
	 * @param	time Time, in ms, during transition
	 * @param	duration Total time, in ms, transition should take
	 * @param	image Image to draw
	 */
	private static void drawImageEnter( IRenderingPlatform platform, int xS, int yS, int xE, int yE, int time, int duration, SpriteObject image )
	{
		if ( time > duration )
		{
			time = duration;
		}
		
		DavinciUtilities.interpolateValue( xS, xE, time, duration );
		DavinciUtilities.interpolateValue( yS, yE, time, duration );
		
		// TODO: Interpolate it to img.
	}
	
	/**
	 * Draws the occular fade effect. It starts as full screen of smColor and grows as smTransitionImage
	 * scales and alpha increases. When smState is STATE_FULL_SCREEN_COLOR only the full screen color is drawn.
	 * @param platform Rendering platform used for drawing
	 * @param drawImage Whether the transition image should be drawn
	 */
	private static void drawOcularFade( IRenderingPlatform platform, boolean drawImage )
	{
		int sw = Toolkit.getScreenWidth();
		int sh = Toolkit.getScreenHeight();
		
		platform.setColor( smColor );
		
		// Just paint the full screen
		
		if( smState == STATE_FULL_SCREEN_COLOR )
		{
			drawFillOccular( platform, 0, 0, sw, sh );
		}
		else
		{
			// Progress in 1/1024 units: 250 ms of 1000 gives 256. smDuration must be positive or
			// this divides by zero.
			int inc = ( smTimeElapsed << PRECISION ) / smDuration;
			
			// This delta is used for entering
			
			int dlt = 1 * 0x400;

			// In this case, we actually work with the entering delta
			
			if( smType == TYPE_SILHOUETTE_FADE_OUT || smType == TYPE_WALLPAPER_FADE_OUT )
			{
				// Fade-out runs the scale backwards: elapsed 256 gives 1024 - 256 = 768.
				dlt -= inc;
				inc = dlt;
			}
			
			if( drawImage && smTransitionImage != null )
			{
				// With a silhouette image the scale is tripled, so at full progress the image
				// covers three times its own size.
				inc *= 3;
			}
			
			// Calculate center of the screen
			
			int cx = sw >> 1;
			int cy = sh >> 1;
	
			// Calculate image scale
			
			int width;
			int height;
			if( drawImage && smTransitionImage != null )
			{
				width = smTransitionImage.getWidth();
				height = smTransitionImage.getHeight();
			}
			else
			{
				width = sw;
				height = sh;
			}
	
			// Scaled size of the clear area: inc 512 on width 240 gives 120. It is centred on the
			// screen below.
			int scw = inc * width >> PRECISION;
			int sch = inc * height >> PRECISION;
			
			// Calculate image placement
			
			int ix = cx - ( scw >> 1 );
			int iy = cy - ( sch >> 1 );
			
			// Draws the fade, depending on current inc (delta)
			
			if( drawImage && smTransitionImage != null )
			{
				smTransitionImage.draw( platform.getGraphicsContext(), ix, iy, -8355712, 0, inc << PRECISION >> PRECISION );
			}
	
			// Remove first rect zone
			
			if( iy > 0 )
			{
				// Four bands around the scaled area are painted over. They overlap in the corners,
				// and each is drawn only when it has positive extent.
				drawFillOccular( platform, 0, 0, sw, iy );
			}
	
			// Remove second rect zone
			
			if ( iy + sch < sh )
			{
				drawFillOccular( platform, 0, iy + sch, sw, sh - iy - sch );
			}
	
			// Remove third rect zone
			
			if( ix > 0 )
			{
				drawFillOccular( platform, 0, 0, ix, sh );
			}
	
			// Remove fourth rect zone
			
			if ( ix + scw < sw )
			{
				drawFillOccular( platform, ix + scw, 0, sw - ix - scw, sh );
			}

			if( smType == TYPE_WALLPAPER_FADE_OUT )
			{
				// We should multiply this by the real image width / height, but for now we leave it like this.
				drawImageEnter( platform, -cx, -cy, cx, cy, smTimeElapsed, smDuration, null );
			}
			else if( smType == TYPE_WALLPAPER_FADE_IN )
			{
				// We should multiply this by the real image width / height, but for now we leave it like this.
				drawImageEnter( platform, cx, cy, cx * 3, cy * 3, smTimeElapsed, smDuration, null );
			}
		}
	}
	
	/**
	 * Loads needed graphics. Should be done with current background to avoid weird transitions.
	 * TODO: Allow setting images.
	 */
	public static final void initialize( int rid )
	{
		// Load image (for entering)
		if( smTransitionImage == null )
		{
			// Loaded only once. Later calls with another rid keep the first sprite and wallpaper.
			smTransitionImage = new SpriteObject( DavinciUtilities.loadAnimation( rid ) );
		}

		if( smWallPaper == null )
		{
			smWallPaper = new UiWallpaper( new SpriteObject( DavinciUtilities.loadAnimation( rid ) ) );
		}
		
		// Load image (for full screen color)
		if( smFadeImageFullScreen == null )
		{
			// Built once at the screen size current at first initialize.
			smFadeImageFullScreen = new TorneDorImage( Toolkit.getScreenWidth(), Toolkit.getScreenHeight() );
			smFadeImageFullScreen.getGraphics().setColor( 0 );
			smFadeImageFullScreen.getGraphics().fillRect( 0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight() );
		}
		
		// Calling this during playback stops drawing and updates until play runs again.
		smStatus = STATUS_INITIALIZED;
	}
	
	/**
	 * Advances the transition.
	 * 
	 * @param delta Elapsed time
	 * @return Current transition status
	 */
	public static final int logicUpdate( int delta )
	{
		if( smStatus == STATUS_PLAYING )
		{
			// Only a playing transition advances. FINISHED stays until the next play.
			smTimeElapsed += delta;
			
			// Switch on transition type to perform transition steep
			if( smType == TYPE_SCREEN_FADE_OUT )
			{
				// Alpha ramps from 0 to 255: 500 ms of 1000 gives 127.
				setFade( Math.min( ( smTimeElapsed * 0xFF ) / smDuration, 0xFF ), smColor );
			}
			else if( smType == TYPE_SCREEN_FADE_IN )
			{
				setFade( Math.max( 0xFF - ( smTimeElapsed * 0xFF ) / smDuration, 0 ), smColor );
			}
			
			// This is when we finish leaving and are displaying only the full screen color
			if( smState == STATE_FULL_SCREEN_COLOR )
			{
				// A silhouette fade-out reports FINISHED one update after reaching its duration,
				// having spent that update at full-screen colour.
				smStatus = STATUS_FINISHED;
			}
			else
			{
				// Check if we should mark PLAYING transition as FINISHED
				if( smTimeElapsed >= smDuration )
				{
					// Clamped so the draw-side progress never exceeds 1024.
					smTimeElapsed = smDuration;
					
					if( smType == TYPE_SILHOUETTE_FADE_OUT )
					{
						smState = STATE_FULL_SCREEN_COLOR;
					}
					else
					{
						smStatus = STATUS_FINISHED;
					}
				}
			}
		}
		
		return smStatus;
	}
	
	public static final void play( int type, int duration, int color )
	{
		smType = type;
		smDuration = duration;
		smColor = color;
		smStatus = STATUS_PLAYING;
		smTimeElapsed = 0;
		smState = STATE_NORMAL;

		// The starting alpha is set now so a frame drawn before the first logicUpdate already
		// shows the initial opacity.
		if( smType == TYPE_SCREEN_FADE_OUT )
		{
			setFade( 0, color );
		}
		else if( smType == TYPE_SCREEN_FADE_IN )
		{
			setFade( 0xFF, color );
		}
	}
	
	public static final void setFade( int fade, int color )
	{
		// Only records the values. Drawing happens in doDraw.
		if( smLastFadeAlpha != fade || smLastFadeColor != color )
		{
			smLastFadeAlpha = fade;
			smLastFadeColor = color;
		}
	}
}
