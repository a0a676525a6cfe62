/*
 * Runs a timed upsell prompt as a state machine. Each logicUpdate call adds to the session time
 * and moves the state from NONE through RESET to WAITING. In WAITING, checkStatus decides when the
 * first or second prompt is shown. In DISPLAY, updates, drawing and gestures go to the prompt that
 * UiScript creates, and its events move the state to OPEN_FORTUNE_SHOP or back to WAITING. The
 * timers are static, while the flags and state belong to the instance. Callers pass in the game
 * and pause states and act on the returned transition id.
 */
package com.tornedor.dollars;

public class UpsellPrompt
{
	private static final int SESSION_TIME_TRIGGER_1 = 45000;
	private static final int SESSION_TIME_TRIGGER_2 = 120000;
	private static final int GAME_TIME_TRIGGER = 3* 1000;

	private static final int PROMPT_NONE = 0;
	private static final int PROMPT_2_MINUTES = 1;
	private static final int PROMPT_7_MINUTES = 2;
	
	private static final int MINIMUM_TIME_BETWEEN_PROMPTS = 90 * 1000;
	
	public static final int STATE_NONE = -1;
	public static final int STATE_RESET = 0;
	public static final int STATE_WAITING = 1;
	public static final int STATE_DISPLAY = 2;
	public static final int STATE_OPEN_FORTUNE_SHOP = 3;
	public static final int STATE_IDLE = 4;
	

	private static UpsellPrompt smInstance = null;
	
	private static int mSessionTimer = 0;
	private static int mGameTimer = 0;
	
	/**
	 * A value of -1 means the gap after the first prompt is not being counted. It becomes 0 only
	 * when the first prompt is closed, and logicUpdate grows it from then on.
	 */
	private static int mTimeAfterPrompt1 = -1;	

	private boolean mDisplayedPrompt1;
	private boolean mDisplayedPrompt2;
	
	private int mUpsaleState = STATE_NONE;
	private int mUpsalePreviousState = STATE_NONE;
	
	private int mCurrentPrompt = PROMPT_NONE;
	
	public UpsellPrompt()
	{
		UiScript.createUpsellPrompt();		
	}

	public static UpsellPrompt getInstance()
	{
		if( smInstance == null )
		{
			smInstance = new UpsellPrompt();
		}
		
		return smInstance;
	}
	
	public void changeState( int state )
	{		
		mUpsalePreviousState = mUpsaleState;
		mUpsaleState = state;
	}
	
	public void checkStatus( int deltaTime, int currentState, int pauseState )
	{
		// Once both prompts have been shown the state becomes IDLE. logicUpdate has no case for
		// IDLE, so it just returns -1 from then on.
		if ( mDisplayedPrompt1 && mDisplayedPrompt2 )
		{
			changeState( STATE_IDLE );
		}
		// only while playing (state 2) and not paused (pause state 0)
		else if( currentState == 2 && pauseState == 0 )
		{
			// The second prompt is checked first. It needs more than 120000 ms of session time and
			// more than 90000 ms since the first prompt closed. Because the gap counter starts at
			// -1, it cannot fire before the first prompt has been dismissed.
			if( !mDisplayedPrompt2 && mSessionTimer > SESSION_TIME_TRIGGER_2 && mTimeAfterPrompt1 > MINIMUM_TIME_BETWEEN_PROMPTS )
			{

				// The game timer only grows while a prompt's conditions hold. For example, 60 ms
				// frames need 51 frames (3060 ms) to pass the 3000 ms trigger.
				mGameTimer += deltaTime;

				if ( mGameTimer > GAME_TIME_TRIGGER && TutorialFlow.isTutorialOver()  && !GameStates.isDailyShowing() && !GameStates.isDiscountExpansionShowing() )
				{
					mDisplayedPrompt2 = true;
					mCurrentPrompt = PROMPT_7_MINUTES ;
					mGameTimer = 0;
					changeState( STATE_DISPLAY );
				}	

			} 
			else if( !mDisplayedPrompt1 && mSessionTimer > SESSION_TIME_TRIGGER_1 )
			{
				mGameTimer += deltaTime;

				if ( mGameTimer > GAME_TIME_TRIGGER && TutorialFlow.isTutorialOver() && !GameStates.isDailyShowing() && !GameStates.isDiscountExpansionShowing() )
				{
					mDisplayedPrompt1 = true;
					mCurrentPrompt = PROMPT_2_MINUTES;
					mGameTimer = 0;
					changeState( STATE_DISPLAY );
				}
				
			}
			else
			{
				// Any frame that meets neither prompt's conditions restarts the 3-second count.
				mGameTimer = 0;
				mCurrentPrompt = PROMPT_NONE;
			}
		}
		else
		{
			mGameTimer = 0;
			mCurrentPrompt = PROMPT_NONE;
		}
	}
	
	public void doDraw( IRenderingPlatform iRender )
	{
		if ( mUpsaleState == STATE_DISPLAY )
		{
			UiScript.createUpsellPrompt().doDraw( iRender );
		}
	}
	
	public void gestureOccurred( GestureEvent gEvent )
	{
		if ( mUpsaleState == STATE_DISPLAY )
		{
			UiScript.createUpsellPrompt().gestureOccurred( gEvent );
			gEvent.consume();

		}
	}
	
	public int getPreviousState()
	{
		return  mUpsalePreviousState;
	}
	
	public int getState()
	{
		return mUpsaleState;
	}
	
	public boolean isVisible()
	{
		if ( mUpsaleState == STATE_DISPLAY )
		{
			return true;
		}
		return false;
	}

	public int logicUpdate( int delta, int currentState, int pauseState )
	{
		mSessionTimer += delta;
		
		if( mTimeAfterPrompt1 >= 0 )
		{
			mTimeAfterPrompt1 += delta;
		}

		switch( mUpsaleState )
		{
		case STATE_NONE:
			changeState( STATE_RESET );
			break;
		case STATE_RESET:
			resetUpsellPrompt();
			changeState( STATE_WAITING );
			break;
		case STATE_WAITING:
			checkStatus( delta, currentState, pauseState );
			break;
		case STATE_DISPLAY:
			UiEvent event = UiScript.createUpsellPrompt().logicUpdate( delta );
			
			// event 4: open the fortune shop
			if ( event.getId() == 4 )
			{
				changeState( UpsellPrompt.STATE_OPEN_FORTUNE_SHOP );
				
				if ( mCurrentPrompt == PROMPT_2_MINUTES )
				{
					// Only closing the first prompt starts the gap timer that the second prompt
					// waits on.
					mTimeAfterPrompt1 = 0;
				}
				
				mCurrentPrompt = PROMPT_NONE;
			}
			// event 6: prompt cancelled
			else if ( event.getId() == 6 )
			{
				changeState( UpsellPrompt.STATE_WAITING );				
				
				if ( mCurrentPrompt == PROMPT_2_MINUTES )
				{
					mTimeAfterPrompt1 = 0;
				}
				
				mCurrentPrompt = PROMPT_NONE;
			}
			break;
		case STATE_OPEN_FORTUNE_SHOP:
			changeState( UpsellPrompt.STATE_WAITING );
			// transition to the fortune shop
			return 19;
		}
		
		// -1 means no screen transition is requested. 19 is returned only on the frame after the
		// shop was chosen.
		return -1;
	}
	
	public void resetUpsellPrompt()
	{
		mSessionTimer = 0;
		mGameTimer = 0;
		mTimeAfterPrompt1 = -1;
		mDisplayedPrompt1 = false;
		mDisplayedPrompt2 = false;
	}
}
