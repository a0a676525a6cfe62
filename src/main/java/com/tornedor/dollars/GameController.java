package com.tornedor.dollars;

/**
 *	An interface to take the control from multiple sources.
 *	It accepts inputs and perform the actions within. 
 *
 */
public class GameController 
{
	private static SpriteObject mouseIcon 			= null;
	public static int mouseX							;
	public static int mouseY							;
	private static UiSprite 		smMousePointer					= null;

	
	
	public static int keyPressState = -1;
	public static int delayKeyMovements = 0;
	public static boolean worldMove = false;
	
	/**
	 *	Knows whether the Control of the model is disable or not.
	 *	it flags as true or false to enable and disable the Control.
	 *	By default value is true.
	 */
	public static boolean enableControl= true;
	
	
	
	public static void draw( IRenderingPlatform renderer)
	{
		if( mouseIcon == null )
		{
			init();
		}
	}
	
	
	/**
	 *	Sets the flag to avail the control.
	 */
	public static void enableControl( )
	{
		enableControl = true;
	}
	
	/**
	 *	Returns the mouse x-position.
	 */
	public static int getMouseX( )
	{
		return mouseX;
	}
	
	/**
	 *	Returns the mouse y-position.
	 */
	public static int getMouseY( )
	{
		return mouseY;
	}
	
	/**
	 *	Sets the flag to disable the control.
	 */
	public static void disableControl( )
	{
		enableControl = false;
	}
	
	

	
	/**
	 *	Initialize the mouse pointer data.
	 *
	 */
	public static void init( )
	{
		// The pointer starts centred horizontally, 16 pixels above the vertical centre. On 240x320
		// that is (120, 144).
		mouseIcon = AnimationStore.getInstance().loadAnimation(65977,true);
		mouseX = Toolkit.getScreenWidth() /2;
		mouseY = Toolkit.getScreenHeight() /2 -16;
	}
	
	public  void updateXY(int x ,int y)
	{
		mouseX =x;
		mouseY =y;
	}
	/**
	 *	Accepts the input from keys and take the action based on events.
	 */
	public static void keyEventOccurred(int type, int eventType, int code)
	{
		// Event type 0 starts a direction. It resets the delay and moves once at once. Any other
		// type stops movement.
		if( eventType == 0 )
		{
			if ( code == 11 )
			{
				keyPressState = 11; //Left
				delayKeyMovements = 0;
			}
			else if( code == 13 )
			{
				keyPressState = 13; // Right
				delayKeyMovements = 0;
			}
			else if( code == 9)
			{
				keyPressState = 9; // Up Key
				delayKeyMovements = 0;
			}
			else if( code == 15 )
			{
				keyPressState = 15; // Down Key
				delayKeyMovements = 0;
			}
			
			updateKeyEvent();
		}
		else
		{
			keyPressState = -1; // No Key is Pressed
			delayKeyMovements = 0;
		}
	}
	
	
	public static void updateKeyEvent()
	{
		// The pointer moves only when the delay counter is 0. A held key then waits six calls,
		// moving every seventh.
		if ( delayKeyMovements == 0 )
		{
			switch( keyPressState )
			{
			case 9:// Up Key
	
				// Steps are 32 pixels. Near an edge, worldMove is set instead of moving the
				// pointer.
				if ((mouseY - 32) > 0)
					mouseY -=32;
				else
				{
					worldMove = true;
					delayKeyMovements = 0;
				}
				break;
				
			case 11: // Left Key
				if ((mouseX - 32) > 0)
					mouseX -=32;
				else
				{
					worldMove = true;
					delayKeyMovements = 0;
				}
				break;
				
			case 13: // Right Key
				// The pointer keeps one step of margin. With width 240 it moves right only while
				// mouseX is below 176.
				if ((mouseX + 32) < (Toolkit.getScreenWidth() - 32))
					mouseX += 32;
				else
				{	
					worldMove = true;
					delayKeyMovements = 0;
				}
				break;
				
			case 15: // Down Key
				if ((mouseY + 32) < (Toolkit.getScreenHeight() - 32))
					mouseY += 32;
				else
				{
					worldMove = true;
					delayKeyMovements = 0;
				}
				break;
			}
			
			if( !worldMove )
			{
				delayKeyMovements++;
			}
		}
		else
		{
			// While worldMove is set the counter never advances, so every call re-runs the
			// direction switch.
			if( !worldMove )
			{
				delayKeyMovements++;
			}
			
			if( delayKeyMovements > 6 )
			{
				delayKeyMovements = 0;
			}
		}
		
	}
	
}
