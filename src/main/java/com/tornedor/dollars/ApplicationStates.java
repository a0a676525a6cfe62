/*
 * Runs the application's state machine through the FlowHandler callbacks, where the flow engine
 * names states, state groups, events and branch conditions by integers. For each state this class
 * loads resources in numbered steps, draws, and routes update, key, pointer and touch input to the
 * game (GameStates), the main menus (IPhoneMainMenus) or the license manager. The constructor
 * creates and fully loads GameStates and starts a game before any callback runs. switchState
 * stores the new state in the static mCurrentState, which updateMusic reads to pick a track, while
 * mCurrentMusic remembers the playing track so repeat calls do not restart it. The music volume is
 * kept in the settings record store as a version header and one byte, written by saveSettings and
 * read back by loadSettings in the same order. Pausing is split in two: pauseGame only schedules
 * work, and the next logicUpdate or pointer event carries it out.
 */
package com.tornedor.dollars;

import java.io.EOFException;
import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ApplicationStates
   implements FlowHandler
{
	private static final boolean						SHOW_STARTUP_SPLASH_SEQUENCE = false;
	
	private final static int							EXIT_GAME_COLOR = 0x00000000;

	private static final String					RECORD_STORE_NAME_SETTINGS = "settings";

   private static final String					RECORD_STORE_NAME = "gamedata";
	
	private static final int						LOADING_SCREEN_BG_COLOR = 0x0000FF00;
	
	private static final int						TRANSITION_FADE_DURATION = 400;
	
	// Flags for miscellaneous settings
	private static final boolean					SAVING_SETTINGS_REQUIRED = true;
	
	/**
	 * No language selected yet
	 */
	private static final int						LANGUAGE_UNDEFINED = -1;
	
	/**
	 * Time to show text box for entering cheat codes
	 */
	private static final int						CHEAT_BOX_DURATION = 2000;// ms
	
	private static final int[]						CHEAT_CODE = {14, 15, 13, 10, 9, 9, 11, 10, 9, 15};
	
	/**
	 * Volume sliders for music and sound effects
	 */
	private static final boolean					USE_VOLUME_SLIDERS = false;
	
	// Game flow states 
	/**
	 * Used to learn whether pause event was called 
	 */
	public static boolean						mPauseState = true;

	/**
	 * Current state of application flow
	 */
	public static int								mCurrentState;
	
	/**
	 * Previous application flow state
	 */
	private static int							mPreviousState;
	
	/**
	 * Music currently active
	 */
	public static int								mCurrentMusic = -1;

	/**
	 * True while the first loading after start shows its new-content message
	 */
	public static boolean						smIsInitialLoading = false;

	// Saved game flags
	public static boolean						smIsGoldRewardClaimed;
	/**
	 * Set from saved game data elsewhere; this class only declares these flags.
	 */
	public static boolean						smIsGamePlayRestored;
	public static boolean						smAreExpansionsCorrected;
	/**
	 * Checked and cleared by logicUpdate when it handles a scheduled pause event, so each ad click
	 * triggers at most one reward request.
	 */
	public static boolean						flurryAdsClicked;

	/**
	 * Exit confirmation of the main menu, while one is open
	 */
	public static Popup							mUiExitPopup;

   /**
    * Used as an identifier that a GMG menu was opened
    */
   private static boolean						mGMGBrowserStarted;
	
	// UI for play modes and actual gameplay
	private GameStates							mGameStates;
	private IPhoneMainMenus						mIPhoneMenus;
	/**
	 * Becomes true after the first initIPhoneMainMenus call, so that later calls know there are
	 * earlier menus to free.
	 */
	private boolean								mIPhoneMenuOrPause;
	
	// States
	private boolean								mPauseEventScheduled;
	/**
	 * While false, logicUpdate calls TorneDorMIDlet.skipTimer on every update; switchState sets it
	 * true only on entering state 22 and false on states 0, 4 and 10.
	 */
	private boolean								mDemoTimerEnabled;
	/**
	 * Set by key or pointer input in the splash states and read in logicUpdate for states 15 and
	 * 33, which reset it so the next splash is not skipped as well.
	 */
	private boolean								mSkipSplash;
	private boolean								mGMGVisited;
	/**
	 * Set by pauseGame while the tutorial is running; pointerEventOccurred then updates the music
	 * on the next touch and clears the flag.
	 */
	private boolean								mUpdateMusicEventScheduled;
	private boolean								mGoToPremium;
	
	// Controller states
	private IController							mController;
	private boolean								mControllerAppStarted;
	private boolean								mControllerActivated;

	// High score
	private IHighScore							mHighScore;
	private boolean								mHighScoreManagerAppStarted;

	// Fonts
	private ImageFont								mSimpleFont;
	
	// Rendering boolean for menu elements
	private boolean								mMenuResourcesLoaded;	
	
	/**
	 * Blinking font for wheels
	 */
	private ImageFont								mMenuBlinkFont;

	// Logos and splashes
	private SpriteObject							mTorneDorLogo;
	private SpriteObject							mTitleSplash;
	private SpriteObject							mIntroAnimation;
	private SpriteObject							mIntroCanvas;
	private String[]								mTitleText;

	// HUD or game cheats
	private MenuObject							mCheatBox;
	/**
	 * The menu passed to the latest switchState; eventOccurred reads the sound switch value from
	 * it.
	 */
	private MenuObject							mCurrentMenu;
	private int										mCheatBoxTimer; //ms
	private int[]									mCheatCodeInputBuffer;
	private int										mCheatCodeInputBufferIndex;
	private boolean								mCheatsEnabled;
	
   private int mLogoCounter = 5000;

	/**
	 *  Language selection
	 */
	private int										mSelectedLanguage = LANGUAGE_UNDEFINED;	
	//Free trial mode
	private boolean								mFreeTrialMode = false;	
	
	/** Selected play mode */
	private int										mSelectedPlayItem = -1;	

	/**
	 * LicenseManager variables
	 */
	private boolean								mLicenseManagerAppStarted;
	/**
	 * Set by the licenseManagerActivated callback; the next logicUpdate clears it and returns 0
	 * instead of running that state's update.
	 */
	private boolean								mLicenseManagerActivated;
	private ILicenseManager						mLicenseManager;

	/**
	 * Skip sound check
	 */
	private boolean								mSkipSoundQuery;
	
	// Get More Games settings
	private boolean								mEnableTellAFriend;
	private boolean								mEnableChocolateClub;
	private boolean								mEnableGetMoreGames;
	
	
	private ApplicationControl				mApplicationControl;
	
   /**
    * Reusable one-point touch buffer that pointerEventOccurred fills with x, y and pressed before
    * passing it to GestureBlackBox.
    */
   int[][]				events = new int[1][3];		
  	int[]				gestures = new int[4];

   /**
    * Splits the step indices of loading group 5: indices below it advance game loading, the index
    * equal to it finishes game loading and builds the menus, and indices from it upward load the
    * menus at offset index minus this value.
    */
   private int GAMESTATES_LOADING_STEPS = 300;
  	
  	
	/**
	 * The order matters: the license manager is queried first, then menus and settings are
	 * prepared, and GameStates is created last and loaded to completion before playGame is called.
	 */
	public ApplicationStates(ApplicationControl applicationControl)
   {
   	mApplicationControl = applicationControl;

		mEnableTellAFriend = false;
		mEnableGetMoreGames = false;
		mEnableChocolateClub = false;
			
		mLicenseManager = Toolkit.getLicenseManager();
		// A license mode of 4 counts as free trial; logicUpdate updates this flag again from later
		// license results.
		mFreeTrialMode = (mLicenseManager.getLicenseMode() == 4);
		// The result of this call is kept as mLicenseManagerAppStarted, which branch condition 35
		// and loading group 3 read later.
		mLicenseManagerAppStarted = mLicenseManager.setState(2);
		
		mIPhoneMenus = new IPhoneMainMenus();
		ServletsManager.init();
		
		mCurrentMusic = -1;
		
		loadSettings();
		
		mGameStates = new GameStates(); 
		
		// Blocks until all GameStates loading steps have run, so the game is ready before the flow
		// engine asks for anything.
		while(!mGameStates.isLoadingComplete())
      {
      	mGameStates.loadNext();
      }
		mGameStates.playGame(ResourceIDs.FARM);
	}
	
	/**
	 * Drops all loaded strings and tells the UI scripts and the game about the change so they
	 * fetch text again.
	 */
	private void changeLanguage()
	{
		// Free all text
		TextStore.getInstance().freeAllStrings(true);
		UiScript.languageChanged();

		if (mGameStates != null)
      {
         mGameStates.languageChanged();
      }
		
		// With the flag cleared, getStateGroupLoadingCount asks for one group 0 step again and
		// group 5 asks for its full step count again.
		mMenuResourcesLoaded = false;
	}
	
	private void createCheatBox()
	{
	}
	
	/**
	 * The state is ignored; every caller gets the same full-screen white fill.
	 */
	private void drawMenuBackground(int state)
	{
		// Neutral background
		IRenderingPlatform rPlatform = Toolkit.getRenderingPlatform();
    	rPlatform.setColor(0x00ffffff);
		rPlatform.fillRect(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
	}
	
	private void drawTitleScreen(Graphics g)
	{
		IRenderingPlatform rPlatform = Toolkit.getRenderingPlatform();
		rPlatform.setColor(0x00FFFFFF);
		rPlatform.fillRect(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
		// The splash is drawn at the screen centre, halving width and height with a shift.
		mTitleSplash.draw(Toolkit.getScreenWidth() >> 1, Toolkit.getScreenHeight() >> 1);
	}
	
	/**
	 * Covers the screen with the color at an opacity that grows with transitionTime relative to
	 * totalTime, drawn as a grid of roughly quarter-screen tiles.
	 */
	private void fadeToColor(int color, int transitionTime, int totalTime, Graphics g)
	{
		int w = Toolkit.getScreenWidth();
		int h = Toolkit.getScreenHeight();
		
		// Fade to color
		IRenderingPlatform rPlatform = Toolkit.getRenderingPlatform();
		rPlatform.setClip(0, 0, w, h);
		
		// Alpha value
		int alpha = 255;
		// Opacity rises linearly: for example transitionTime 200 of totalTime 400 gives 255 * 200
		// / 400 = 127.
		alpha *= transitionTime;
		alpha /= totalTime;
		rPlatform.setColorARGB(alpha << 24 | (color & 0x00FFFFFF));
		
		// Draw transition quad
		int tempX = w >> 2;
		// The remainder is added so four tiles reach the screen edge; for example w = 330 gives
		// tempX 82, remainder 2, tempW 84, so tiles start at 0, 84, 168 and 252.
		int tempW = tempX + (w % tempX);
		
		int tempY = h >> 2;
		int tempH = tempY + (h % tempY);
		
		for(int y = 0; y < h; y += tempH)
		{
			for(int x = 0; x < w; x += tempW)
			{
				rPlatform.fillRect(x, y, tempW, tempH);
			}
		}
		
		// The platform color is set back to fully opaque so drawing after the fade is not left
		// translucent.
		rPlatform.setColorARGB(0xFF000000 | (color & 0x00FFFFFF));
	}
	
	private void freeCheatBox()
	{
	}
	
	/**
	 * Frees resources reserved for menu rendering
	 */
	private void freeMenuResources()
	{

		mMenuBlinkFont = null;

		// Clearing the flag makes groups 0 and 5 report loading steps again, so menu resources get
		// rebuilt before they are next needed.
		mMenuResourcesLoaded = false;	
	}

	/**
	 * Initializes common/shared iPhone main menu elements 
	 */
	private void initIPhoneMainMenus()
	{
		// Resources are freed only once mIPhoneMenuOrPause is true. It is set true just below,
		// so later calls free the previous menus before re-initialising.
		if(mIPhoneMenus != null && mIPhoneMenuOrPause)
		{			
			mIPhoneMenus.freeResources();
		}
		
		mIPhoneMenuOrPause = true;

		// Resource and text identifiers handed to initMainMenus as they stand.
		int[] menuItems = 
		{
		   65564,
		   65563
		};				

		int[] menuTitle = 
		{
		   65876,
		   65875
		};
		
		ImageFont[] menuFonts = 
		{
			Fonts.getHeavy1(),
			Fonts.getHeavy1(),
			Fonts.getHeavy1(),
			Fonts.getHeavy1(),
			Fonts.getHeavy1(),
			Fonts.getHeavy1()
		};
      
		ImageFont[] switchFonts =
		{
			Fonts.getLight(),
			Fonts.getHeavy1()
		};
		
		int[] nExtraItems =
		{
		    -2,
		    -2,
		    -2,
		    -2
		};
		
		String[] extraItems = 
		{
			 TextStore.getInstance().get(29),
			 TextStore.getInstance().get(-2),
			 TextStore.getInstance().get(-2),
			 TextStore.getInstance().get(-2)
		};

		// The tablet and phone layouts differ only in the first two resource identifiers.
		if (Utils.isTablet())
		{
		   mIPhoneMenus.initMainMenus(65955, 65955,
               -1, -1, 65556, 65552,
               65569, menuItems, menuTitle, 65602,
               switchFonts, menuFonts, nExtraItems, 65571, 65570);		
		}
		else
		{
		   mIPhoneMenus.initMainMenus(65560, 65560,
               -1, -1, 65556, 65552,
               65569, menuItems, menuTitle, 65602,
               switchFonts, menuFonts, nExtraItems, 65571, 65570);
		}
		
		// Item 2 gets the text of entry 29 from the text store.
		mIPhoneMenus.setMenuItem(2, 
				extraItems[0], 
				3, 
				1, 
				null, 
				-1,
				-1, 
				null,
				null);
		
		// Settings menu
		if(Toolkit.getMusicVolume() == 0)
		{
		}
		
		if(Toolkit.getSoundEffectVolume() == 0)
		{
		}
		
		int[] settingsItems = {16, 17};
		String[] switchTexts = {Toolkit.getText(35), Toolkit.getText(36)};
		String[] optionTexts = {Toolkit.getText(25), Toolkit.getText(40)};

		// Draw select sounds		
		mIPhoneMenus.setMenuItem(5, 28);		
		mIPhoneMenus.setSounds(0, 3);

	}
	
	private void initIPhonePauseMenus()
	{
	}
	
	/**
	 * Returns false only for the state and item pairs listed below; any other pair, including any
	 * state not listed, is visible.
	 */
	private boolean isMenuItemVisible(int state, int menuItem)
	{
		// Setup title text visibility
		switch(state)
		{
			case 0:
				if(menuItem == 8)
				{	
					return false;
				}
				else
				if(menuItem == 1)
				{
					return false;
				}
				else
				if(menuItem == 7)
				{
					return false;
				}
				else
				if(menuItem == 4)
				{
					return false;
				}
				else
				if(menuItem == 0)
				{
					// Item 0 of state 0 is shown only when the license manager has a label for it,
					// the same label processText returns for that state.
					return mLicenseManager.getLicenseManagerMenuItemLabel() != null;
				}
				else
				if(menuItem == 12)
				{
					return false;
				}
				else
				if(menuItem == 5)
				{
					return false;
				}
				else
				if(menuItem == 10)
				{
					return false;
				}
				break;
			
			case 4:
				if(menuItem == 0)
				{
					return true;
				}
				else
				if(menuItem == 1)
				{
					return false;
				}
				else
				if(menuItem == 2)
				{
					return false;
				}
				else
				if(menuItem == 4)
				{
					return false;
				}
				else
				if(menuItem == 3)
				{
					return false;
				}
				break;
				
			case 10:			
				if(menuItem == 1)
				{
					return true;
				}
				else
				if(menuItem == 2)
				{	
					return false;
				}
				else
				if(menuItem == 3)
				{
					return false;
				}
				else
				if(menuItem == 4)
				{
					return false;
				}
				break;
			
			default:
				break;
		}
		
		return true;
	}	
	
	/**
	 * Convenience method to test whether given menu can use text box rendering method
	 * 
	 * @param m
	 * @return
	 */
	private boolean isTextBox(MenuObject m)
	{
		// Styles 4 and 5 get a plain white background in drawMenu and a centred box in menuSetSize
		// instead of the full screen.
		return (m.getStyle() == 4 || m.getStyle() == 5);
	}
	
	private void loadIntroScreens()
	{
	}
	
	/**
	 * Load all image and sprite based assets used by menus
	 * 
	 * @param step
	 */
	private void loadMenuResources(int step)
	{
		// Runs only for step 0 and only while resources are not loaded, so repeated calls do
		// nothing until freeMenuResources clears the flag.
		if((step == 0) && !mMenuResourcesLoaded)
		{
			// Fonts and text
			mMenuBlinkFont = Fonts.getHeavy1();
			
			try
			{
				Font simpleFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
				mMenuBlinkFont = new ImageFont(null, null, simpleFont, 0xFF0000, 0);
			}
			catch(IOException e)
			{				
			}
			
	      // Set even when the font creation failed, so group 0 does not ask for the step again.
	      mMenuResourcesLoaded = true;
		}
	}

	// === PLAYER DATA STORING ===
	/**
	 * Load game settings
	 *
	 */
	private void loadSettings()
	{
		// The record layout is a version header followed by one unsigned byte of music volume,
		// matching what saveSettings writes.
		TorneDorByteArray data = Toolkit.readRecordByteArray(RECORD_STORE_NAME_SETTINGS);
		
		if(data != null)
		{
			// A record that ends early stops reading at that point and leaves the volume as it
			// was.
			try
			{
				// Version
				RMSVersion.loadRecordStore(data, ApplicationStates.RECORD_STORE_NAME_SETTINGS);				
				
				// Volume setting
				Toolkit.setMusicVolume(data.readUnsignedByte());				
			}
			catch(EOFException e)
			{				
			}
		}
		else
		{
			// Sounds ON by default
			setSoundsEnabled(true);
		}
	}
	
	private void loadTitleScreen()
	{
		mTitleSplash = new SpriteObject(65598);
		mTitleSplash.setLooping(1);
	}

	private void preloadSounds()
	{
		// Sound files
		Toolkit.preloadSound(0);
		Toolkit.preloadSound(3);
	}

	/**
	 * Clears the game's own records and writes null data to the game data store.
	 */
	private void resetGame()
	{
		mGameStates.clearRecordStore();
		Toolkit.writeRecordByteArray(RECORD_STORE_NAME, null, 1); 
	}
	
	/**
	 * Save game settings
	 *
	 */
	private void saveSettings()
	{
		// The write order must stay the same as the read order in loadSettings, or saved volumes
		// are read from the wrong bytes.
		TorneDorByteArray data = TorneDorByteArray.createByteArrayForWriting();
		
		// Store version
		RMSVersion.saveRecordstore(data, ApplicationStates.RECORD_STORE_NAME_SETTINGS);
		
		// Write music setting
		data.writeByte(Toolkit.getMusicVolume());		
		
		// Write data
		Toolkit.writeRecordByteArray(RECORD_STORE_NAME_SETTINGS, data, 1); 
	}
	
	
	/**
	 * Turns music on or off
	 *
	 */
	private void setSoundsEnabled(boolean enabled)
	{
		Toolkit.getMusicVolume();

		// On sets volume 3 and off sets 0; processMenu maps any nonzero volume back to switch
		// value 1.
		if(enabled)
		{
			Toolkit.setMusicVolume(3);
		}
		else
		{
			Toolkit.setMusicVolume(0);
		}
	}

	// === PUBLIC METHODS ===
	public static void updateMusic()
	{
		// Chooses a track for mCurrentState; states outside the list leave -1, which the fallback
		// below turns into track 0, so each call settles on track 0.
		System.out.println("updateMusic()");
		int nextMusic = -1;

		// Play music per game state
		switch (mCurrentState)
		{
			case 0:
			case 1:
			case 2:
			case 3:
			case 5:
			case 31:
			case 33:
			case 44:
			case 46:
				nextMusic = 0;
				break;
			case 22:
				if(TutorialFlow.isTutorialOver())
				{
				    nextMusic = -1;
				}
				else
				{
				    nextMusic = -1;
				}
				
				break;
			default:
				break;
		}

		// Fall back to menu music
		if (nextMusic == -1)
		{
		    nextMusic = 0;
		}
		

		// Allow music query
		boolean allowMusic = true;

		// Music is held back only when it is blocked and the tutorial is over.
		if(DCvDollars.isMusicBlocked() && TutorialFlow.isTutorialOver())
		{
			allowMusic = false;
		}
		
		if(nextMusic == -1)
		{
			Toolkit.stopMusic();
		}
		else
		{
			// The track is started only when it differs from the remembered one; callers that want
			// a restart first set mCurrentMusic to -1.
			if((nextMusic != mCurrentMusic) && allowMusic)
			{
				Toolkit.playMusic(nextMusic, -1);
			}
		}
		mCurrentMusic = nextMusic;	

		if(!allowMusic)
		{			
			// Leaving -1 when music was refused lets a later call start it, as logicUpdate does in
			// state 22 once the tutorial is over.
			mCurrentMusic = -1;
		}
	}
	
	@Override
	public void SaveGameOnHardExit()
	{
		// Skipped when the game has not been created yet.
		if (mGameStates != null)
      {
		   mGameStates.SaveGameOnHardExit();
      }
	}
	
	/**
	 *  Callback
	 */
	@Override
	public void controllerActivated()
	{
	}
	
	/**
	 *  Callback
	 */
	@Override
	public void controllerEventOccurred(int controllerId, int eventId, int numAxis, int numButtons, int data1, int data2)	
	{
		// Controller input is not handled separately; it is turned into key events and arrives
		// through keyEventOccurred.
		Toolkit.translateControllerEventToKeyEvent(numAxis, numButtons, data1, data2);		
	}
	
	/**
	 * Draws the given state, then draws the cheat overlay and the debug overlay on top whatever
	 * the state.
	 */
	@Override
	public void doDraw(int state, Graphics g)
	{
		IRenderingPlatform rPlatform = Toolkit.getRenderingPlatform();
		rPlatform.setGraphicsContext(g);
		
		switch(state)
		{
      	case 15:
      		rPlatform.setColor(0x00FFFFFF);
      		rPlatform.fillRect(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
      		mTorneDorLogo.draw(Toolkit.getScreenWidth() >> 1, Toolkit.getScreenHeight() >> 1);
				break;
      		
         case 16:
         case 17:
         case 18:
         case 23:
         case 26:
         case 27:
         case 28:
         case 29:
         case 30:
            rPlatform.setColor(0);
            rPlatform.fillRect(0,0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
          	break;

         case 19:
         case 20:
         case 21:
         case 24:
         case 25:
            drawMenuBackground(state);
         	mLicenseManager.doDraw(g);
         	break;
         
         case 22:
         	mGameStates.doDraw(rPlatform);
         	GestureBlackBox.getInstance().draw();
         	break;
		    
         // State 32 draws the game and then falls through to the state 31 drawing, which fills
         // white and draws the menus.
         case 32:
         	mGameStates.doDraw(rPlatform);
         case 31:
            g.setColor(0x00ffffff);
            g.fillRect(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
				mIPhoneMenus.doDraw(g);	
         	break;

         case 33:
         	// Nothing is drawn until group 4 loading has created the intro animation.
         	if(mIntroAnimation != null)
         		mIntroAnimation.draw(Toolkit.getScreenWidth() >> 1, Toolkit.getScreenHeight() >> 1);	         	
      		break;

         default:
         	break;
		}
		
		Cheat.doDraw(g, Fonts.getHeavy1());

		UiDebug.getInstance().doDraw(Toolkit.getRenderingPlatform());
	}
	   
	@Override
	public void drawLoadingScreen(Graphics g, int id)
	{
		IRenderingPlatform rPlatform = Toolkit.getRenderingPlatform();
		rPlatform.setGraphicsContext(g);
		LoadingScreen.doDraw(rPlatform, true, id);
	}
	
	@Override
	public void drawMenu(int state, Graphics g, MenuObject m)
	{
		// Text box menus get a white fill; other menus get the common menu background. The menu is
		// drawn on top in both cases.
		if(isTextBox(m))
		{
			IRenderingPlatform rPlatform = Toolkit.getRenderingPlatform();
	      rPlatform.setColor(0x00ffffff);
	      rPlatform.fillRect(0,0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
		}
		else
		{
			drawMenuBackground(state);
		}
		m.doDraw(g);
	}
	
   /**
    * Callback method if 'DrawLoadingScreenAfterTransition'-flow control attribute is used
    *  
    * @param flags
    * @param fromId
    * @param toId
    * @param transitionTime
    * @param g
    */
	@Override
	public void drawPostLoadingScreenTransition(int flags, int fromId, int toId, int transitionTime, Graphics g)
	{
		// Bit 0 of flags reverses the fade by passing the remaining time, so opacity falls as time
		// runs instead of rising.
		boolean reverse = (flags & 1) != 0;
		int transitionTimeMax = getLoadingScreenTransitionDuration(flags, fromId, toId);
		if(reverse)
		{
			fadeToColor(LOADING_SCREEN_BG_COLOR, transitionTimeMax - transitionTime, transitionTimeMax, g);
		}
		else
		{
         // A fade from no state (fromId -1) goes to white; otherwise it goes to the loading screen
         // color.
         if(fromId == -1)
         {
            fadeToColor(0xFFFFFF, transitionTime, transitionTimeMax, g);
         }
         else
         {
            fadeToColor(LOADING_SCREEN_BG_COLOR, transitionTime, transitionTimeMax, g);
         }
		}
	}
	
   /**
    * Callback method if 'DrawTransitionAfter'-flow control attribute is used
    *  
    * @param flags
    * @param fromId
    * @param toId
    * @param transitionTime
    * @param g
    * @param memu
    */
	@Override
	public void drawPostStateTransition(int flags, int fromId, int toId, int transitionTime, Graphics g, MenuObject memu)
	{
		boolean reverse = (flags & 1) != 0;
		// Bit 1 of flags marks a fade to or from a loading screen, which picks the loading colors
		// below.
		boolean loadingScreen = (flags & 2) != 0;
		
		// Transition time
		int transitionTimeMax = getStateTransitionDuration(flags, fromId, toId);
		
		// Select color
		int color = 0xFFFFFF;
		if(loadingScreen)
		{
         if(fromId == -1)
         {
            color = 0x00FFFFFF;
         }
         else
         {
            color = LOADING_SCREEN_BG_COLOR;
         }
		}		
		
		// Color overrides
		if(toId == 30)
		{
			color = 0;
		}
		
		// Fade to color
		if(reverse)
		{
			fadeToColor(color, transitionTimeMax - transitionTime, transitionTimeMax, g);
		}
		else
		{
			fadeToColor(color, transitionTime, transitionTimeMax, g);
		}
	}
	
	@Override
	public int getDavinciLoadingPercentage(int nlState)
	{
   	// The loading percentage is fixed at 75 for every state.
   	return 75;
	}
	
	@Override
	public boolean evaluateBranchCondition(int conditionId)
	{
		// Conditions not listed here, including 47, give false.
		boolean result = false;
		switch(conditionId)
		{
			case 35:
				// Licensemanager
				result = mLicenseManagerAppStarted;
				break;
			
			case 36:
				// Licensemanager
				result = true;
				break;
			
			case 38:
				// Conditions 38 and 39 return whether the license manager accepted the requested
				// state.
				result = mLicenseManager.setState(3);
				break;
			
			case 39:
				result = mLicenseManager.setState(5);
				break;	

			case 43:
			case 44:
			case 45:
				result = true;
				break;
            
         case 46:
				// Writes the settings record once when none exists, saving the default volume
				// loadSettings chose; the condition is true either way.
				if(Toolkit.readRecordByteArray(RECORD_STORE_NAME_SETTINGS) == null)
				{
					saveSettings();
				}
				result = true;
				break;

	      case 47:
         	if (false)
         	{
         		LoadingScreen.load();
         	}
      		break;
      		
      	case 48:
      		result = true;
      		break;

      	default:
      		break;
		}
		
		return result;		
	}
	
	@Override
	public void eventOccurred(int sourceState, int eventId)
	{
		// Handles menu events by id; ids not listed are ignored.
		switch (eventId)
		{
	      case 8:
            mGameStates.continueGame();
				break;

			case 9:
			case 13:
			{
				int musicItem;				
				// Event 13 reads switch index 0 and event 9 reads index 1, the same indices
				// processMenu fills for states 4 and 10.
				if(eventId == 13)
				{
					musicItem = 0;
				}
				else
				{
					musicItem = 1; 					
				}
				
				setSoundsEnabled(mCurrentMenu.getItemIntValue(musicItem)!= 0);
				Toolkit.playMusic(3, 1);
				// The new volume is written at once rather than waiting for the state change.
				saveSettings();
				break;
			}

			case 10:
			case 11:
			case 12:
			case 14:
			case 15:
			case 16:
			case 18:
				// Each of these events erases the saved game and then asks the menus to go to
				// state 5.
				resetGame();
            mIPhoneMenus.setNextState(5);
				break;

			case 17:
			case 20:
			case 22:
				setSoundsEnabled(true);
				break;

			case 21:
				setSoundsEnabled(false);
				break;

			default:
				break;
		}
	}
	
	@Override
	public int getLoadingScreenTransitionDuration(int flags, int fromId, int toId)
	{
		// No loading screen transition time is used; the draw callbacks receive this value as the
		// total fade time.
		return 0;
	}
	
	@Override
	public int getStateGroupLoadingCount(int groupId)
	{
		// Returns how many loadStateGroup steps the engine should run for a group; unknown groups
		// need none.
		int result = 0;
		switch(groupId)
		{
			// Common resources
			case 0:
				// One step while menu resources are missing, none once loaded.
				result = mMenuResourcesLoaded ? 0 : 1;
				break;
				
			case 2:
				result = 0;
				break;
				
			case 3:
				result = 3;
				break;
			
			// Always same amount of loading to simplify flow
			case 4:
				// Loading group 4 runs 20 steps, though only indices 0 to 8 do work in
				// loadStateGroup.
				result = 20;
				break;
			
			// Play menus
			case 5:
            // For example, with menus reporting 12 steps this gives 312, so loadStateGroup sees
            // indices 0 to 311, with 300 to 311 mapped to menu steps 0 to 11.
            result = mMenuResourcesLoaded ? 0 : mIPhoneMenus.getLoadingCount() + GAMESTATES_LOADING_STEPS;
            break;

			default:
				result = 0;
				break;
		}
		
		return result;
	}
	
	@Override
	public int getStateLoadingCount(int stateId)
	{
		switch(stateId)
		{
			case 16:
			case 17:
			case 18:	
			case 21:
			case 29:
				// These states ask the engine for 100 loading steps; other states need none.
				return 100;
		}
		return 0;
	}
	
	@Override
	public int getStateTransitionDuration(int flags, int fromId, int toId)
	{
	   return 0;
	}
	
	@Override
	public boolean isChildGroup(int groupA, int groupB)
	{
		// Group 1 counts as related to every group, in either argument position.
		return (groupB == 1 || groupA == 1);
	}
	
	@Override
	public boolean isMenuNeeded(int stateId)
	{
		switch(stateId)
		{
			case 9:
			case 10:
				// Only states 9 and 10 run without a menu.
				return false;
		}
		
		return true;
	}
	
	
	@Override
	public void keyEventOccurred(int stateId, int keyCode, int modifier)
	{
		int action = Toolkit.getToolkitGameAction(keyCode);
		
		// A key counts as confirm when it is game action 12 with no modifier, or a soft key of
		// type 0 with modifier 3.
		boolean ok = ((modifier == 0 && (action == 12)) || (modifier == 3 && Toolkit.getSoftKeyType(keyCode) == 0));
		
		switch(stateId)
		{
			case 7:
				// In states 7 and 15, key code 6 with modifier 3 sets the exit flag on the MIDlet.
				if(modifier == 3 && keyCode == 6)
				TorneDorMIDlet.getInstance().m_exitApplication = true;
				break;
				
			case 8:
			case 19:
			case 20:
			case 21:
			case 24:
			case 25:
				// License states hand raw key codes to the license manager.
				mLicenseManager.keyEventOccurred(keyCode, modifier);
				break;

         case 15:
				if(ok)
				{
					mSkipSplash = true;
				}
					
				if(modifier == 3 && keyCode == 6)
				TorneDorMIDlet.getInstance().m_exitApplication = true;

         	break;

         case 16:
         case 17:
         case 18:
         case 22:
         case 23:
         case 26:
         case 27:
         case 28:
         case 29:
         	// Game states pass the translated action along with the key so the game does not
         	// translate it again.
         	mGameStates.keyEventOccurred(keyCode, modifier, action);
				break;
				
			case 31:
         case 32:
				// States 31 and 32 send keys to the main menus.
				mIPhoneMenus.keyEventOccurred(keyCode, modifier, action);				   	
				break;
         
         case 33:
				if(ok)
				{
					mSkipSplash = true;
				}
      		break;

         default:
         	break;
		}				
	}
	
	@Override
	public void keyEventOccurred(int stateId, int key, int keyCode, int keyStateCode, char[] unicode)
	{
		// Character input reaches only the game, in state 22; it is dropped elsewhere.
		switch(stateId)
		{
			case 22:
				mGameStates.keyEventOccurred(stateId, key, keyCode, keyStateCode, unicode);
				break;
			default:
				break;
		}
	}
	
	@Override
	public void licenseManagerActivated()
	{
		mLicenseManagerActivated = true;
	}
	
	@Override
	public void loadState(int stateId, int phase)
	{
		switch(stateId)
		{
		// Licensemanager
		case 16:
		case 17:
		case 18:
		case 21:
			// For these license states, work is done only in phase 1: the license manager state is
			// set before its menus are built.
			if(phase == 1)
			{
				mLicenseManager.setState(4);				
				
				// Create menus
				mLicenseManager.initMenus();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Handles loading for individual groups
	 * 
	 * @param groupId
	 * @param index
	 */
	@Override
	public void loadStateGroup(int groupId, int index)
	{
		// Runs one loading step for a group, with index counting from 0 up to the count
		// getStateGroupLoadingCount gave.
		switch(groupId)
		{			
		case 0:
			loadMenuResources(index);
			break;
			
		case 2:
		{
			int loadingCount = mGameStates.getLoadingCount();
			// Steps past the game's own loading count do nothing.
			if(index < loadingCount)
			{
				mGameStates.load(index);
			}
			break;
		}
			
		case 3:
			// The license menus are built only when the license manager started successfully in
			// the constructor.
			if(index == 0 && mLicenseManagerAppStarted)
			{
				mLicenseManager.initMenus();
			}
			break;		
		
		case 4:
			
			// DC choc logo
			if(index == 0)
			{
				// Index 0 loads the splash logo, 1 the title, 2 the sounds and 3 the loading
				// screen; indices 4 to 8 each create the intro animation, and 9 to 19 do nothing.
				mTorneDorLogo = new SpriteObject(65548);
				mTorneDorLogo.setLooping(1);
			}
			// Title with logos
			else if (index == 1)
			{
				loadTitleScreen();
			}
			// Sound FX
			else if(index == 2)
			{
				preloadSounds();
			}
			
			else if (index == 3)
         {
			   LoadingScreen.load();
         }
			
			else if(index <= 8)
			{
				mIntroAnimation = new SpriteObject(65874);
				mIntroAnimation.setLooping(1);
			}
			break;
			
		// Play menus
		case 5:

			if(index < GAMESTATES_LOADING_STEPS)
			{
      	   // Each step below the split either advances game loading by one step or, once loading
      	   // is done, runs a 20 ms engine update while the engine is still loading.
      	   if(!mGameStates.isLoadingComplete())
            {
               mGameStates.loadNext();
            	if(mGameStates.isLoadingComplete())
            	{
            		
            	}
            }
      	   else
      	   {
            	if(mGameStates.isLoadingEngine())
            	{
      				mGameStates.logicUpdate(20);
            	}
      	   }
			}
			if(index == GAMESTATES_LOADING_STEPS)
			{
			    initIPhoneMainMenus();
	            // At the split index any loading the earlier steps left unfinished is run to the
	            // end, so the menus can be given the player.
	            while(!mGameStates.isLoadingComplete())
	            {
	               mGameStates.loadNext();
	            }
	            while(mGameStates.isLoadingEngine())
	            {
	            	mGameStates.logicUpdate(20);
	            }
	            // The HUD is turned off here because the menus are shown over the game;
	            // logicUpdate turns it back on when item 3 is chosen.
	            mGameStates.enableHud(false);
	            mIPhoneMenus.setPlayer(mGameStates.getUser().getPlayer());
			}
			
			if(index >= GAMESTATES_LOADING_STEPS)
         {
            // From the split index upward each step loads one menu resource, counting from 0.
            mIPhoneMenus.load(index - (GAMESTATES_LOADING_STEPS));
         }
			// Menu handling
			mMenuResourcesLoaded = true;
			break;

		default:
			break;
		}
	}
	
   @Override
   public int logicUpdate(int stateId, int deltaTime)
   {
   	// Skip timer
   	if(mDemoTimerEnabled == false)
   	{
   		// Outside gameplay the frame timer is skipped on every update.
   		TorneDorMIDlet.skipTimer();
   	}
   	
   	// Returns the flow engine's next request: 0 after license activation, a value from the state
   	// handlers, or -1 when a handler returns nothing.
   	int state;
   	
   	// License
   	if(mLicenseManagerActivated)
		{
			mLicenseManagerActivated = false;
			state = 0;
		}
   	else
   	{
   		// Handle pause state
   		if(mPauseEventScheduled)
   		{
   			// After a pause, the music is restarted, the pause flag is cleared and, in state 22, 7
   			// is returned at once, so the rest of this update is skipped.
   			mPauseEventScheduled = false;
   			// Back from a video ad: ask the server for its reward.
   			if(flurryAdsClicked)
   			{
   				flurryAdsClicked = false;
   				new GetFlurryRewards().execute();
   			}
   			
   			// Music and pause switch
   			updateMusic();
   			mPauseState = false;
   			
   			if(stateId == 22)
            {
               return 7;
            }
   		}
   		
	   	// React to logic state and request next state
	   	UiDebug.getInstance().logicUpdate(deltaTime);
	   	ServletsManager.logicUpdate(deltaTime);
         
	   	switch(stateId)
	   	{
	      case 15:
	      	// The splash ends when it is skipped or its animation finishes; clearing mSkipSplash
	      	// stops the skip from carrying into the next splash.
	      	if(!mSkipSplash && !mTorneDorLogo.isFinishedAnimation())
			{
				mTorneDorLogo.logicUpdate(deltaTime);
				break;
			}
			mSkipSplash = false;
			return -2;
	      		
		   case 19:
		   case 20:
		   case 21:
		   case 24:
		   case 25:
		   {
				int licenseMode = mLicenseManager.logicUpdate(deltaTime);
				if(licenseMode != 0)
				{
					mFreeTrialMode = (licenseMode == 4);
					// A nonzero license result ends the license screen with -3 from state 21 and
					// -2 from the others, after updating free trial mode.
					return stateId == 21 ? -3 : -2;
				}
	      	break;
		   }
	      	
	      case 22:
	      {
	      	GestureBlackBox.getInstance().logicUpdate(deltaTime);
		   	int stateGame = mGameStates.logicUpdate(deltaTime);
            
		   	// Music refused during the tutorial has left mCurrentMusic at -1; this retries it once
		   	// the tutorial is over.
		   	if(TutorialFlow.isTutorialOver() && mCurrentMusic == -1) {
		   		updateMusic();
		   	}
		   	mGameStates.saveUpdate(deltaTime);
		   	// Game result 1 becomes state request 7 and result 2 becomes -2; other results keep
		   	// the game running.
		   	if(stateGame == 1)
		   	{                                                            
		   		return 7;
		   	}
		   	if(stateGame == 2)
		   	{
		   		return -2;
		   	}
	      	break;
	      }

         case 31:
         case 32:
         {
        	 GestureBlackBox.getInstance().logicUpdate(deltaTime);
				int itemCode[] = mIPhoneMenus.logicUpdate(deltaTime);
				// A null result or item code 200 means no request; the game then keeps updating
				// behind the menus.
				if(itemCode != null && itemCode[0] != 200)
				{
					// Toggle music
					if(itemCode[0] == 105)
					{
						mCurrentMusic = -1; // Force play
						updateMusic();
						saveSettings();	
					}
					else
					if(itemCode[0] == 101 || itemCode[0] == 104)
					{
						// Items 101 and 104 only need the settings saved.
						saveSettings();
					}
					else
					if(itemCode[0] == 201)
					{
					}
					else
					if(itemCode[0] == 202)
					{
						mGameStates.savePoint(true);
					}
					else
					{
						// Item 3 resumes play: when not paused, tool selection and HUD toggles are
						// reset, or the tutorial is returned to the first state of its current
						// step range.
						if(itemCode[0] == 3)
						{
							if(!mPauseState)
							{
								ToolSelection.popUpIdentifier = -1;
								if(TutorialFlow.isTutorialOver())
								{
									ToolBox.smSelectedTool = 0;
									// The HUD toggles are closed only on screens at least 480
									// pixels wide.
									if(Toolkit.getScreenWidth() >= 480)
									{
										if(UiScript.getHudToggleStore().getState())
										{
											UiScript.getHudToggleStore().toggleOff();
										}
										if(UiScript.getHudToggleRoad().getState())
										{
											UiScript.getHudToggleRoad().toggleOff();
										}
										if(UiScript.getHudToggleLand().getState())
										{
											UiScript.getHudToggleLand().toggleOff();
										}
										if(UiScript.getHudToggleDemolish().getState())
										{
											UiScript.getHudToggleDemolish().toggleOff();
										}
									}
								}
								// Return tutorial to the start of its current step
								else if(TutorialFlow.smState >= 14 && TutorialFlow.smState <= 16)
								{
									TutorialFlow.smState = 14;
									TutorialFlow.changeState(14);
									ToolBox.changeTool(-1);
								}
								else if(TutorialFlow.smState >= 11 && TutorialFlow.smState <= 13)
								{
									TutorialFlow.changeState(11);
									ToolBox.changeTool(-1);
								}
								else if(TutorialFlow.smState >= 4 && TutorialFlow.smState <= 6)
								{
									TutorialFlow.changeState(4);
									ToolBox.changeTool(-1);
								}
								else if(TutorialFlow.smState >= 7 && TutorialFlow.smState <= 10)
								{
									TutorialFlow.changeState(7);
									ToolBox.changeTool(-1);
									UiScript.createShopScreen();
									UiScript.getShopScreen().setActiveTab(0);
									UiScript.getShopScreen().disableButtons();
									UiScript.getShopScreen().tutorialLockAllHouseItems();
									UiScript.getShopScreen().tutorialUnlockHouseItem(0);
								}
								else if(TutorialFlow.smState >= 20 && TutorialFlow.smState <= 24)
								{
									TutorialFlow.changeState(20);
									ToolBox.changeTool(-1);
								}
								else if(TutorialFlow.smState >= 17 && TutorialFlow.smState <= 19)
								{
									TutorialFlow.changeState(17);
									ToolBox.changeTool(-1);
								}
							}
							mGameStates.enableHud(true);
						}
						// Any item not handled above is returned to the flow engine as the next
						// state request.
						return itemCode[0];
					}
				}
				mGameStates.logicUpdate(deltaTime);
			break;
         }

	      case 33:
	      	if(!mSkipSplash && !mIntroAnimation.isFinishedAnimation())
			{
				mIntroAnimation.logicUpdate(deltaTime);
				break;
			}
			mSkipSplash = false;
			return -2;

	      default:
	      	break;
      	}

   		state = -1;
   	}
		
		return state;
  	  }
   
   @Override
   public void menuSetInputItem(int stateId, MenuObject m, int inputId, int inputLimit, String defaultInput, String validInput, SpriteObject background, Image[] icons, int inputType, int inputTypeDefault)
   {
		if(background != null)
		{
			// A background sprite selects the sprite variant of the input item; otherwise the icon
			// images are used.
			m.setInputItemDvc(inputId, inputLimit, defaultInput, validInput, background, inputType, inputTypeDefault);
		}
		else
		{
			m.setInputItem(inputId, inputLimit, defaultInput, validInput, icons, inputType, inputTypeDefault);
		}
   }
   
   @Override
   public void menuSetItem(int stateId, MenuObject m, int itemId, int align, String text, SpriteObject background, Image[] icons, int bg)
   {
   	// Items that isMenuItemVisible rejects are never added to the menu.
   	if(isMenuItemVisible(stateId, itemId))
		{
	   	if(background != null)
			{
	   		m.setItemDvc(itemId, align, text, background, bg);
			}
			else
			{
				m.setItem(itemId, align, text, icons, bg);
			}
			
			// Setup blinking
			final boolean UI_CALIBRATION_BLINK = false;
			// The blink setup is off, because the local flag is the constant false.
			if(stateId == 0 && UI_CALIBRATION_BLINK)
			{
		    int[] time = {300, 300, 300, 300, 1000, 300};
		    
		    m.setItemBlink(itemId, time);
		    m.setMenuItemFont(itemId, mMenuBlinkFont);
			}
		}
   }
   
   @Override
   public void menuSetScreen(int stateId, MenuObject m, int x, int y, int alignment)
   {
		m.setScreen(x, y, alignment);
   }
   
   
  @Override
  public void menuSetSize(int stateId, MenuObject m)
  {
	int sizeX = Toolkit.getScreenWidth();
	int sizeY = Toolkit.getScreenHeight();
	
	int x = 0;
	int y = 0;
	
	// Text box menus take their preferred size above the soft key area and are centred there; for
	// example screen 320x480, soft key area 40 and preferred size 200x100 give x = 60 and y = (440
	// - 100) / 2 = 170.
	if(isTextBox(m))
	{
		sizeX = Toolkit.getScreenWidth();
		sizeY = Toolkit.getScreenHeight() - Toolkit.getSoftKeyAreaHeight();
		sizeX = m.getPreferredWidth(sizeX);
		sizeY = m.getPreferredHeight(sizeX, sizeY);
		x = (Toolkit.getScreenWidth() - sizeX) >> 1;
		y = ((Toolkit.getScreenHeight() - Toolkit.getSoftKeyAreaHeight()) - sizeY) >> 1;
	}
	
	
	// Other menus cover the whole screen from the top-left corner.
	m.setBounds(x, y, sizeX, sizeY);
  }
   
   
   @Override
   public void menuSetSliderItem(int stateId, MenuObject m, int itemId, String text, SpriteObject background, Image[] icons, int itemSize, int bgSize, int align)
   {
   	if(isMenuItemVisible(stateId, itemId))
		{
   		
			// A background sprite selects the sprite variant of the slider; otherwise the icon
			// images are used.
			if(background != null)
			{
				m.setSliderItemDvc(itemId, text, background, itemSize, bgSize, align);
			}
			else
			{
				m.setSliderItem(itemId, text, icons, itemSize, bgSize, align);
			}
		}
   }
   
   @Override
   public void menuSetSoftkey(int stateId, MenuObject m, int key, int action)
   {
		m.setSoftkey(key, action);
   }
   
   @Override
   public void menuSetStyle(int stateId, MenuObject m, int style)
   {
		m.setStyle(style);
   }
   
   @Override
   public void menuSetSwitchItem(int stateId, MenuObject m, int itemId, String text, SpriteObject background0, Image[] icons0, String[] infoText, SpriteObject background1, Image[] icons1, int state)
   {
   	if(isMenuItemVisible(stateId, itemId))
		{
	   	// A sprite for either switch state selects the sprite variant for both states.
	   	if(background0 != null || background1 != null)
			{
				m.setSwitchItemDvc(itemId, text, background0, infoText, background1, state);
			}
			else
			{
				m.setSwitchItem(itemId, text, icons0, infoText, icons1, state);		
			}
		}
   }
   
   @Override
   public void menuSetTitleBar(int stateId, MenuObject m, String defaultTitle, Image title, int alignment)
   {
		// A title image replaces the default text instead of being drawn next to it.
		m.setTitleBar(title != null ? null : defaultTitle, title, alignment);
   }
   
   @Override
   public void menuSetTitleBarDvc(int stateId, MenuObject m, String defaultTitle, SpriteObject title, int alignment)
   {
		m.setTitleBarDvc(title != null ? null : defaultTitle, title, alignment);
   }
	
	@Override
	public void pauseGame()
	{
		// After the tutorial the pause is handled by logicUpdate on the next update; during the
		// tutorial only a music update is scheduled for the next touch.
		if(TutorialFlow.isTutorialOver())
		{
			mPauseEventScheduled = true;
			mPauseState = true;
		}
		else
		{
			mUpdateMusicEventScheduled = true;
		}
		
		// Clearing the remembered track makes the next updateMusic call start playback again after
		// sounds are released.
		mCurrentMusic = -1;
		Toolkit.releaseAllSounds();
	}
	
	/**
	 * Nothing is left to do here: the pause event that pauseGame scheduled brings the music and
	 * the main menu back on the next update.
	 */
	@Override
	public void resumeGame()
	{
	}
	
	/**
	 * True until the game has saved its tile map once, so the level's objects still have to be
	 * put on it.
	 */
	public static boolean isFirstRun()
	{
		return Toolkit.readRecordByteArray("TILE_MAP_RMS") == null;
	}
	
	@Override
	public void pointerEventOccurred(int stateId, int x, int y, int pressed)
	{
		// Carries out the music update that pauseGame scheduled during the tutorial.
		if(mUpdateMusicEventScheduled)
		{
			updateMusic();
			mUpdateMusicEventScheduled = false;
		}
		
		// Handle explicit menu events
   	boolean brender = false;
   	switch(stateId)
   	{
   	case 8:
   	case 19:
   	case 20:
   	case 21:
   	case 24:
   	case 25:
	// License states hand pointer input to the license manager and skip gesture handling.
	mLicenseManager.pointerEventOccurred(x, y, pressed);
	brender = false;
		break;
	
   	case 15:
   	case 16:
   	case 17:
   	case 18:
   	case 23:
   	case 26:
   	case 33:
   		// A pressed value of 0 skips the splash or loading screen shown in these states.
   		if(pressed == 0)
   		{
   			mSkipSplash = true;
   		}
   		brender = false;
      	break;

	case 22:
      	brender = true;
      	break;
   		
   	// IPhone menus
   	case 31:
	case 32:
	mIPhoneMenus.pointerEventOccurred(x, y, pressed);
	brender = true;
		break;

	default:
		brender = false;
		break;
   	}

   	// Only gameplay and the main menu states send the touch on to gesture detection, as one point
   	// with the gesture slots cleared.
   	if(brender)
   	{
		if (events == null)
		{
			for (int i = 0; i < 3; i++)
				events[0][i] = 0;
        }

		gestures[0] = 0;					
		gestures[1] = 0;					
		gestures[2] = 0;					
		gestures[3] = 0;					

		// The single touch point goes into slot 0 as x, y and pressed.
		events[0][0] = x;						
		events[0][1] = y; 					
		events[0][2] = pressed;		

		// Gesture blackbox solution
		GestureBlackBox.getInstance().touchEventOccurred(events, gestures);
   	}
	}
	
	@Override
	public void processMenu(int stateId, MenuObject m, int event)
	{
		int value;
		
		// Event 1 sets fonts, event 2 sets the sound switches from the volume, and event 3 sets a
		// soft key; other events do nothing.
		switch(event)
		{
		case 0:
			break;
			
		case 1:
			switch (stateId)
			{
				case 7:
				case 8:
					m.setImageFonts(null, mSimpleFont, mSimpleFont);
					break;
			}
			break;
			
		case 2:
			// The switch value is 0 for muted and 1 for any other volume.
			value = Toolkit.getMusicVolume() == 0 ? 0 : 1;
			
			switch (stateId)
			{
				case 4:
					m.setItemIntValue(0, value);
					break;					
				case 10:
					m.setItemIntValue(1, value);
					break;
			}
			break;
			
		case 3:
			if(stateId == 8 || stateId == 7)
			{
				// In states 7 and 8 soft key 6 is set to 4.
				Toolkit.setSoftKey(6, 4);
			}
			break;
		}
	}
	
	@Override
	public String processText(int stateId, int textId, int process)
	{
	    // Returns the text for a menu, swapping the text id in free trial mode in state 3, and
	    // using the license label directly in state 0.
	    int id = textId;	
		
		if(stateId == 3)
		{
			// Text change
			if(process == 0 && mFreeTrialMode)
			{
				id = 23;
			}
		}
		else
		if(stateId == 0)
		{
			if(process == 0)
			{
				// This label can be null; isMenuItemVisible hides item 0 of state 0 in that case.
				return mLicenseManager.getLicenseManagerMenuItemLabel();
			}
		}
		
		String text = Toolkit.getText(id);
		
		// Allow testing for empty string to disable arrows and label
		if(text != null && text.length() == 0)
		{
			text = null;
		}
		return text;
	}
	
   @Override
   public void screenSizeChanged()
   {
	  // LICENSEMANAGER
	  	switch (mCurrentState)
		{
			case 19:
			case 20:
			case 21:
			case 24:
			case 25:
				mLicenseManager.initMenus();
				break;
		}	
	   
	   mGameStates.screenSizeChanged();
   }
   
	@Override
	public void setLoading(int stateId, boolean status)
	{
		// Resets the MIDlet timer each time a loading phase ends, so loading time is not counted
		// as one frame.
		if(status == false)
		{
			// Clear timer
			TorneDorMIDlet.getInstance().resetTimer();
		}
	}
	
	@Override
	public void setLoadingScreenTransition(int transition, boolean auto)
	{
		
	}
	
	@Override
	public void setStateTransition(int transition, boolean auto)
	{
	}
	
	@Override
	public boolean shouldStoreStateToHistory(int stateId)
	{
		// States 7, 8 and 15 are left out of the history, so going back never lands on them.
		switch(stateId)
		{
		case 7:
		case 8:
		case 15:
			return false;
		}
		
		return true;
	}
   
	@Override
	public void switchState(int prevId, int nextId, MenuObject menu)
	{
		// Runs per-state setup for the state being entered, then saves settings if needed and
		// records the change.
		switch(nextId)
		{						
		// Menus
		
		case 0:
			// Reset demo timer
			mDemoTimerEnabled = false;
			if(mSelectedPlayItem != -1)
			{
				menu.setSelectedItem(mSelectedPlayItem);
				mSelectedPlayItem = -1;
			}
			break;
         
		case 4:
		case 10:
			mDemoTimerEnabled = false;
			break;
		
		case 22:
			// Entering gameplay replaces any touch listeners with the game, so gestures reach only
			// it.
			GestureBlackBox.getInstance().removeAllTouchScreenListeners();
			GestureBlackBox.getInstance().addTouchScreenListener(mGameStates);
	      mGameStates.enterGame();
			
			mDemoTimerEnabled = true;
			
			// Coming from the pause menus (state 32), the game chooses its own music.
			if(prevId == 32)
			{
				mGameStates.updateMusic();
			}
			
			break;		
			
		case 30:
			TorneDorMIDlet.getInstance().m_exitApplication = true;
			break;

		case 31:			
			GestureBlackBox.getInstance().removeAllTouchScreenListeners();
			break;
			
		case 32:
			mIPhoneMenus.setNextState(7);
			break;
		}
		
		// Save settings when leaving a settings state
		if(prevId == 4 || prevId == 31 || prevId == 32)
		{
			saveSettings();
		}
		
		// The states are recorded before updateMusic runs, because it picks the track from
		// mCurrentState.
		mPreviousState = prevId;
  		mCurrentState = nextId;
  		mCurrentMenu = menu;
		
		updateMusic();
	}
   
	@Override
	public void touchEventOccurred(int stateId, int[][] xy, int[] gestures)
	{
		// Multi-touch input is used only in gameplay, state 22.
		if (stateId == 22) GestureBlackBox.getInstance().touchEventOccurred(xy, gestures);
	}
   
	@Override
	public void unloadState(int stateId, int phase)
	{
	
	}
	
	/**
	 * Handles unloading for individual groups
	 * 
	 * @param groupId
	 * @param index
	 */
	@Override
	public void unloadStateGroup(int groupId, int index)
	{
		// Group 0 frees menu resources; group 4 frees the splash, title and intro sprites that its
		// loading steps created.
		switch(groupId)
		{			
		case 0:
			freeMenuResources();
			break;
			
		// Free intro resources
		case 4:

			// Tornedor logo
			mTorneDorLogo.freeResources();
			mTorneDorLogo = null;
			
			// Title screen
			if(mTitleSplash != null)
			{
				// The title splash is freed only if it was created.
				mTitleSplash.freeResources();
				mTitleSplash = null;
			}
			
			mIntroAnimation.freeResources();
			mIntroAnimation = null;
			break;
		}
	}
	
	/**
	 * Callback method if 'DrawLoadingScreenAfterTransition'-flow control attribute is used
	 *  
	 * @param flags
	 * @param fromId
	 * @param toId
	 * @param transitionTime
	 */
	@Override
	public void updateLoadingScreenTransition(int flags, int fromId, int toId, int transitionTime)
	{
	}
	
	/**
	 * Callback method if 'DrawTransitionAfter'-flow control attribute is used
	 *  
	 * @param flags
	 * @param fromId
	 * @param toId
	 * @param transitionTime
	 * @param menu
	 */
	@Override
	public void updateStateTransition(int flags, int fromId, int toId, int transitionTime, MenuObject menu)
	{
	}
}
