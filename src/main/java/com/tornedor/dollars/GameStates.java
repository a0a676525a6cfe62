/*
 * Runs the game's screen-level state machine. changeState only queues a state in mNextState, and
 * enterState applies it at the start of the next logicUpdate; that tick runs nothing else. Loading
 * is split into small steps: loadNext builds the shared services one step per call, then states 5
 * to 12 load a level's engine, record stores, tiles and tools one slice per tick before fading
 * into STATE_GAME. doDraw, gestureOccurred and keyEventOccurred send each frame and each input to
 * the screen that mState selects. Progress is saved through savePoint and saveRecordStore, and
 * loadRecordStore must read the record in the same order they write it.
 */
package com.tornedor.dollars;

import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAdSize;
import com.flurry.android.FlurryAgent;
import com.sumea.levelfactory.plugin.LevelDataProvider;

import java.io.EOFException;
import java.io.IOException;
import java.util.Calendar;

import javax.microedition.midlet.MIDlet;

/**
 * Engine events and spotlight requests arrive through RpgEventListener, and gestures through
 * GestureBlackBoxListener. Fields marked static belong to the class, so they outlive any one
 * instance.
 */
public class GameStates implements RpgEventListener, GestureBlackBoxListener {

    public static final String TAG                                              = "GameStates";
    public static final String RMS_GENERIC                                      = "RMS_GAME_COMMON";
    public static final String RMS_EXPANSIONS_RESTORED_FIX                      = "RMS_EXPANSIONS_FIX";
    public static final String RMS_GAMEPLAY_RESTORED_FIX                        = "RMS_GAMEPLAY_FIX";
    /**
     * Seconds in one day; the daily reward divides the current time by 1000 before comparing, so
     * both sides are in seconds.
     */
    public static final int    DAY                                              = 86400;
    /**
     * STATE_NONE has two uses: in mNextState it means no state is queued, and in mState it means
     * no level load has begun yet.
     */
    private static final int   STATE_NONE                                       = -1;
    private static final int   STATE_DEBUG_BENCHMARK                            = 1;
    public static final int    STATE_GAME                                       = 2;
    private static final int   STATE_RETURN_TO_MAIN_MENU                        = 3;
    private static final int   STATE_FADE_OUT_ENGINE                            = 4;
    private static final int   STATE_LOAD_ENGINE_1                              = 5;
    private static final int   STATE_LOAD_ENGINE_2                              = 6;
    private static final int   STATE_LOAD_ENGINE_3                              = 7;
    private static final int   STATE_LOAD_ENGINE_4                              = 8;
    private static final int   STATE_LOAD_ENGINE_5                              = 9;
    private static final int   STATE_LOAD_ENGINE_6                              = 10;
    private static final int   STATE_LOAD_ENGINE_7                              = 11;
    private static final int   STATE_LOAD_TOOLS                                 = 12;
    private static final int   STATE_FLUSH_GRAPHICS                             = 13;
    private static final int   STATE_FADE_IN_ENGINE                             = 14;
    private static final int   STATE_ENTER_GAME                                 = 15;
    private static final int   STATE_APPLE_STORE                                = 109;
    public static final int    STATE_FORTUNE_SHOP                               = 107;
    public static final int    STATE_MISSIONS_SCREEN                            = 108;
    public static final int    STATE_FORTUNE_MENU                               = 1107;
    private static final int   STATE_GAMEOBJECT_SPOTLIGHT                       = 105;
    private static final int   MAX_UPDATE_TIME                                  = 1000 / 3;
    /**
     * Smallest amount of wall-clock time, in ms, that logicUpdate processes at once. Integer
     * division makes it 16, so with 10 ms frames the game logic runs every second frame with a
     * delta of 20.
     */
    private static final int   MIN_UPDATE_TIME                                  = 1000 / 60;
    public static final boolean DEBUG_NO_MICRO_TRANSACTIONS                    = false;
    public static final boolean DEBUG_NO_FACEBOOK                               = true;
    private static final boolean DEBUG_TEST_UI                                  = false;
    private static final boolean DEBUG_LOADING_SPEED                            = false;
    private static final boolean DEBUG_GENERATE_TILE_REPORT                     = false;
    private static final boolean DEBUG_SAVE_POINT                               = false;
    private static final boolean ENABLE_FLUSH_GRAPHICS                          = true;
    /**
     * Autosave period in ms used by saveUpdate: one minute of time spent in STATE_GAME.
     */
    private static final int   SAVE_INTERVAL                                    = 60000;
    /**
     * Cap, in ms, on the time away that is fed to the engine as a single delta. Fourteen days is
     * 1,209,600,000 ms, which still fits in an int, so the later casts to int do not overflow.
     */
    private static final long  MAX_OFFLINE_ELAPSED_TIME                         = 86400 * 14 * 1000;
    public static final int    EVENT_NONE                                       = 0;
    public static final int    EVENT_RETURN_TO_MAIN_MENU                        = 1;
    public static final int    EVENT_COMPLETED                                  = 2;
    public static final int    EVENT_SELECT_LEVEL                               = 3;
    public static final int    EVENT_GO_TO_UPSELL                               = 4;
    private static DailyGiftPopUp mDailyGift;
    /**
     * Number of load calls the caller is told to expect. getLoadingCount reports it, and load
     * prints a warning when the real number of steps differs.
     */
    private static final int LOADING_COUNT_ESTIMATE = 640;
    private int          mPressedSK                                             = -1;
    public int           mState;
    /**
     * Pending state, where -1 means nothing is queued. Only enterState copies it into mState.
     */
    private int          mNextState;
    /**
     * Set once the generic record store has been read during the initial load, so loadNext reads
     * it only once.
     */
    private boolean      mLoadInitialLevelRID                                   = false;
    private boolean      mLoadingComplete                                        = false;
    private boolean      mWarningIssued                                          = false;
    private int          mPreviousPinchValue;
    /**
     * Intermediate results of the step-by-step level load. loadLevel and parseLevel fill these one
     * step per call and clear them once the engine is built.
     */
    private LevelLevel            mLoadingLevelData                              = null;
    private LevelDataProvider     mDataProvider                                  = null;
    private TileManager  mTileManager;
    private boolean      mIsParsedLevel;
    private LayerLink[]  mParseLayers;
    private IRpgEngine   mCurrentEngine;
    private IRpgEngine   mPreviousEngine;
    private int          mNextLevelRID;
    private int          mNextTargetRID;
    /**
     * True only while the first level of the session is loading, when there is no previous engine
     * to unload or save.
     */
    private boolean      mLoadFirstTime;
    private int          mSpotlightDuration;
    private int          mSpotlightNextState;
    private GameObject   mSpotLightGameObject;
    private GameObject   mSpotLightOldCameraTarget;
    /**
     * Wall-clock time of the last processed frame; zero means no frame has been seen yet.
     */
    private long         mPrevSystemTime;
    /**
     * Milliseconds since the last enterState; the spotlight state compares it with its duration.
     */
    private int          mElapsedTime;
    /**
     * Wall-clock time that has built up but has not yet been handed to the game logic.
     */
    private int          mUpdateTimer;
    public User          mUser;
    private UiComponent  mTestUi;
    private boolean      mUpdateSoftKeys;
    private SpriteObject mReturnToMainMenu;
    private SpriteObject mEnterGame;
    private int          mStartingLevelRID;
    private boolean      mThereIsSaveFile;
    /**
     * Time spent away since the last save, in ms, read from the generic record store. A value of
     * -1 means nothing is pending; the first STATE_GAME tick uses it up.
     */
    private int          mOfflineElapsedTime                                    = -1;
    /**
     * Milliseconds of STATE_GAME time since the last autosave; a forced savePoint resets it to
     * zero.
     */
    private int          mSaveTime;
    private long         mTimeStamp;
    /**
     * Set when the level load passes STATE_LOAD_ENGINE_6. After that, playGame ignores calls and
     * getLoadingCount returns zero.
     */
    private boolean      mGameLoaded;
    private int          tileLayerCount                                 = 0;
    private boolean      mPreloadAnimatedTilesRIDs                = false;
    private EffectsOverlay mEffectsOverlay;
    /**
     * Delayed task that sends the start-banner message. It is kept so removeRunnableHandler can
     * cancel it.
     */
    static Runnable rable = null;
    private UiButton          mCloseButton;
    private Popup             mMissionAccomplishedPopup;
    private int               missionIndex;
    public long l = 0;
    /**
     * ShowBannerOnce arms the delayed banner only on the first STATE_GAME frame after the
     * tutorial. BannerCount counts later frames while the banner popup flag is on. START_BANNER
     * and STOP_BANNER are the message codes sent to the banner handler.
     */
    boolean ShowBannerOnce = true;
    int BannerCount = 0;
    int START_BANNER = 1;
    int STOP_BANNER = 2;
    /**
     * True while the delayed banner task may still be pending. removeRunnableHandler clears it, so
     * the cancellation runs only once.
     */
    static boolean handlerEnabled = false;
    private boolean      mFreeGiftRemoved = false;
    /**
     * Raised by enterState for STATE_FLUSH_GRAPHICS, so doDraw flushes the animation store on the
     * first frame of that state only.
     */
    private boolean              mFlushGraphics;
    public static UiComponent         mUiHud;
    public static boolean    smIsFreeGiftCollected                                = false;
    /**
     * Daily-reward progress: the last day that was rewarded (1 to 5), and when it was given, in
     * seconds since the epoch stored as an int.
     */
    public static int        mDailyRewardCount                                    = 0;
    public static int        mLastRewardGivenDate                                 = 0;
    /**
     * Cleared once today's daily reward is claimed, which turns off the daily check for the rest
     * of the run.
     */
    public static boolean    checkDaily                                           = true;
    /**
     * Set to the shop or missions state when those screens are opened from the HUD. Every
     * changeState call resets it to -1.
     */
    public static int		 levelIndication									  = -1;
    public static boolean    showHudOn                                            = false;
    public static boolean    fsarrow                                       		  = false;
    public static boolean    shoMissionCompleted                                  = false;
    /**
     * Once engine event 102 sets this, gestureOccurred passes gestures only to the upsell prompt.
     */
    private boolean      mDialogDelay;
    private int          mCurrentMusic                                            = -1;
    private int          mGameMusic;
    /**
     * Becomes true at the end of STATE_LOAD_TOOLS; savePoint does nothing until then.
     */
    private boolean mGameCompletelyLoaded;
    /**
     * When set, the next first-time load places the player at entry point 63 even if a save file
     * exists. It is cleared after use.
     */
    private boolean             mResetToHub;
    /**
     * When this is true on a STATE_GAME tick with no HUD event, logicUpdate opens the missions
     * screen and clears it.
     */
    public static boolean missionKeyPressed = false;
    public static Popup       mDiscountExpansionPricePopup;

    /**
     * Only sets the UI defaults and the starting state. The real loading happens later, through
     * load and loadNext, and the level itself is loaded through playGame.
     */
    public GameStates() {
        UniqueSignature.reset();
        Tile.enableTileImageLoading(false);

        LoadingScreen.setFont(Fonts.getHeavy1());
        mState = STATE_NONE;
        UiDefaults.setFont(Fonts.getHeavy1());
        UiDefaults.setNumberFont(new NumberFont(65806, true));
        UiDefaults.setButtonSoundEffectRid(3);
        mGameMusic = -1;

        mEffectsOverlay = EffectsOverlay.getInstance();
        
        mGameCompletelyLoaded = false;
    }

    /**
     * Hands the user to the engine and gives the engine to the scripts. Physics and user input are
     * left off here; entering STATE_GAME turns input back on.
     */
    private void activateEngine() {
        // reset user stuff
        mUser.resetKeys();
        mCurrentEngine.activate(mUser);
        mCurrentEngine.setPhysicsEnabled(false);
        mUser.setInputEnabled(false);
        mUser.getPlayer();
        LevelScript.setUser(mUser);
        LevelScript.setEngine(mCurrentEngine);
        BuffScript.setEngine(mCurrentEngine);
    }

    /**
     * Stores the target level and entry object, then starts the load sequence. If no state has
     * been entered yet, loading starts at once. Otherwise the current level fades out first, and
     * STATE_FADE_OUT_ENGINE moves on to loading when the transition reports event 3.
     */
    private void changeEngine(int levelRID, int targetRID) {
        mNextLevelRID = levelRID;
        mNextTargetRID = targetRID;
        if (mState == STATE_NONE) {
            changeState(STATE_LOAD_ENGINE_1);
        } else {
            changeState(STATE_FADE_OUT_ENGINE);
        }
        LoadingScreen.activateLoading(30);
    }

    /**
     * Only queues the state; nothing changes until the next logicUpdate calls enterState. A later
     * call in the same tick replaces an earlier one. Because levelIndication is reset here,
     * callers that set it must do so after calling changeState.
     */
    public void changeState(int nextState) {
    	levelIndication = -1;
        mNextState = nextState;
    }

    /**
     * Turns a HUD or tool event id into state changes and HUD updates, then passes the id to
     * ToolBox.changeTool at the end. Event -1010 returns before that call, and event 1002 passes 0
     * instead because it zeroes eventId. Ids with no case of their own fall to the default and
     * queue STATE_GAME.
     */
    public void changeStateOnUIEvent(int eventId) {
        int plotValue = 0;
    	levelIndication = -1;
        switch (eventId) {
            case -1012:
                changeState(STATE_GAME);
                ToolBox.changeTool(eventId);
                break;
            case -1010:
                centerHQ();
                return;
			// Stores the user's exchange rate for the not-enough-cash handling; no state change is
			// queued.
			case -1003:
				ToolBox.smNotEnoughCashAmount = mUser.getExchangeRate();
				break;
            case 8:
                changeState(STATE_RETURN_TO_MAIN_MENU);
                break;
            case 10:
            	mUiHud.setVisible(false);
            	turnOffToggles(eventId);
            	break;
            // Queues STATE_GAME only if no other change is pending, so it never replaces a state
            // already queued earlier in the tick.
            case 11:
            	if (mNextState == -1) {
                    changeState(STATE_GAME);
            	}
            	break;
            case 12:
            	turnOffToggles(eventId);
                break;
            case 13:
            case 15:
            case 17:
                changeState(STATE_GAME);
                break;
            case 14:
            	turnOffToggles(eventId);
                break;
            case 16:
            	turnOffToggles(eventId);
                break;
			// Opens the missions screen. If the screen exists, it rescans every game object to
			// check the company-value missions.
			case 18:
				turnOffToggles(eventId);
				changeState(STATE_MISSIONS_SCREEN);
				levelIndication = STATE_MISSIONS_SCREEN;
				if (UiScript.createMissionsScreen() != null) {
					GameObjectController objectController = mCurrentEngine.getObjectController();
					GameObject gameObject;
					int nObjectsNumber = objectController.size() - 1;
					int population = 0;
					int companyValue = 0;
					// Walks the objects from last to first. Subtypes 1, 2 and 4 add their
					// construction cost when getForSale is -1, and subtype 3 always adds its cost.
					// Example: two subtype-1 objects costing 500 each plus one subtype-3 object
					// costing 2000 give 3000.
					while (nObjectsNumber >= 0) {
						gameObject = objectController.elementAt(nObjectsNumber);
						switch (gameObject.getSubType()) {
							case 1:
							case 2:
							case 4:
								if (gameObject.getForSale() == -1) {
									plotValue += gameObject.getConstructionCostCoins();
								}
								if (gameObject.getContractID() != -1) {
									population += gameObject.getInhabitants();
								}
								break;
							case 3:
								companyValue += gameObject.getConstructionCostCoins();
								break;
						}
						nObjectsNumber--;
					}
					MissionScreen.checkForCompanyValueMissions(plotValue + companyValue);
					UiScript.createMissionsScreen().updateMissionCards();
				}
				break;
			// The fortune menu does not open while the daily gift or the mission-accomplished
			// popup is visible.
			case 19:
				if (!isDailyShowing() && !(mMissionAccomplishedPopup != null && mMissionAccomplishedPopup.isVisible())) {
					changeState(STATE_FORTUNE_MENU);
				}
				break;
            // Shows the HUD toggles and turns off the on-screen controller. Screens at least 480
            // pixels wide lay the toggles along the bottom edge; narrower screens stack them down
            // the left side.
            case 34:
            	GameController.enableControl = false;
            	showHudOn = true;
            	shoMissionCompleted = true;
				// Animate on scroll
			if(showHudOn && Toolkit.getScreenWidth() >= 480 ) {
				// Example: a 70 by 50 store toggle on an 800 by 480 screen gives an icon width of
				// 60 and a platform height of 435. The completed-mission button then goes to x
				// 295, y 480.
				int toggleIconWidth       	= UiScript.getHudToggleStore().getWidth() - 10;
				int toggleIconHeight      	= UiScript.getHudToggleStore().getHeight() - 5;
				int platformHeight 		  	= Toolkit.getScreenHeight() - toggleIconHeight;	
				UiScript.setHudPos(-10, platformHeight, toggleIconWidth);
				UiScript.getHudButtonMissionCompleted().setPos( toggleIconWidth * 5 - 5 , platformHeight + 
						(UiScript.getHudToggleStore().getHeight() - 5));
			}
			else if(showHudOn) {
				int toggleIconHeight = UiScript.getHudToggleStore().getHeight();
				UiScript.setHudPos(-5, 10, toggleIconHeight);
				// The completed-mission button appears only once per HUD opening, because
				// shoMissionCompleted is cleared here.
				if(MissionScreen.isNewMissionCompleted() && shoMissionCompleted) {
					UiScript.getHudButtonMissionCompleted().setVisible(true);
					UiScript.getHudButtonMissionCompleted().setPos(UiScript.getHudToggleStore().getHeight() - 5, 10 + (toggleIconHeight * 5) - 5);
					UiScript.smHudButtonMissionCompleted.getAnimation().setAnimation(0, 1, false);
					shoMissionCompleted = false;
				}
				if(TutorialFlow.isTutorialOver()) {
					ToolBox.selectionCount = 0;
					// The multiplier of 0 keeps the selection bar at y 10 whatever the toggle
					// height.
					UiScript.getHudSelectionBar().setPos(0,  10 + (0 * UiScript.getHudToggleStore().getHeight()));
				}
			}
				UiScript.getHudToggleStore().setVisible(true);
    			UiScript.getHudToggleLand().setVisible(true);
    			UiScript.getHudToggleRoad().setVisible(true);
    			UiScript.getHudToggleDemolish().setVisible(true);
    			UiScript.getHudButtonMission().setVisible(true);
    			UiScript.getHudSelectionBar().setVisible(true);
    			break;
            // Hides the HUD toggles again and turns the on-screen controller back on.
            // Repositioning happens only after the tutorial is over.
            case 35:
            	GameController.enableControl = true;
            	showHudOn = false;
			if(TutorialFlow.isTutorialOver() && !showHudOn && Toolkit.getScreenWidth() >= 480) {
				int toggleIconWidth = UiScript.getHudToggleStore().getWidth() - 10;
				UiScript.setHudPos(-5, Toolkit.getScreenHeight() - 5, toggleIconWidth);
				UiScript.getHudButtonMissionCompleted().setPos(UiScript.getHudLeftSoftkey().getWidth(), Toolkit.getScreenHeight());
			}
			else if(TutorialFlow.isTutorialOver() && !showHudOn) {
				if(MissionScreen.isNewMissionCompleted()) {
					UiScript.getHudButtonMissionCompleted().setVisible(false);
				}
				ToolBox.selectionCount = 0;
				UiScript.getHudSelectionBar().setPos(0,  10 + (0 * UiScript.getHudToggleStore().getHeight()));
			}
				UiScript.getHudToggleStore().setVisible(false);
    			UiScript.getHudToggleLand().setVisible(false);
    			UiScript.getHudToggleRoad().setVisible(false);
    			UiScript.getHudToggleDemolish().setVisible(false);
    			UiScript.getHudButtonMission().setVisible(false);
    			UiScript.getHudSelectionBar().setVisible(false);
    			break;
            // Opens the fortune shop. Product fetching and its loading animation start only if the
            // shop has no products yet.
            case 1002:
            	turnOffToggles(eventId);
            	GameController.enableControl = false;
            	changeState(STATE_FORTUNE_SHOP);
            	levelIndication = STATE_FORTUNE_SHOP;
            	fsarrow = true;
            		if (!UiScript.getFortuneShopScreen().areProductsFetched()) {
		    				FortuneShopPaymentListener.getInstance().init(mUser);
		    				FortuneShopPaymentListener.getInstance().enableLoadingAnimation(true);
			    			}
            	// Zeroing the id makes the final changeTool call receive 0 instead of 1002.
            	eventId = 0;
					break;
            // Sends an empty message to the split handler and queues no state.
            case 1003:
                Handler splitHandler = DCvDollars.getSplitHandler();
                splitHandler.sendMessage(splitHandler.obtainMessage());
                break;
            case 1004:
                showFlurryVideoAds();
                break;
            default:
                changeState(STATE_GAME);
                break;
            }
    		    ToolBox.changeTool(eventId);
    }

    private boolean checkPauseButton(GestureEvent gestureEvent) {
        int halfWidth = Toolkit.getScreenHeight() >> 1;
        return false;
    }

    /**
     * Moves the player object to the centre of the first object of subtype 5, shifted left by half
     * the HUD width. The search loop has no limit, so the controller must contain such an object.
     */
    public void centerHQ() {
    	GameObjectController objectController = mCurrentEngine.getObjectController();
    	GameObject gameObject;
    	GameObject closeGameObject = null;
		int nObjectsNumber = 0;
		// look for the HQ
		while (closeGameObject == null) {
			gameObject = objectController.elementAt(nObjectsNumber);
			switch (gameObject.getSubType()) {
			case 5:
				closeGameObject = gameObject;
				break;
			}
			nObjectsNumber++;
		}
		gameObject = getUser().getPlayer();
		// Example: an object at x 100 that is 4 tiles wide, with 64-pixel tiles and a 200-pixel
		// HUD, gives 100 + 128 - 100 = 128.
		float aCenterX = closeGameObject.getX()+ ((closeGameObject.getWidth() * (mCurrentEngine.getTileWidth()))/2)- (UiScript.getWidhtOfHud() >> 1);

		float aCenterY = closeGameObject.getY()
				+ ((closeGameObject.getHeight() * (mCurrentEngine.getTileHeight()))/2);

		gameObject.setPos(aCenterX, aCenterY);
	}

    /**
     * Builds a level one step per call and returns true only on the call that creates the engine.
     * Successive calls create the data provider, then the tile manager, then the LevelLevel, then
     * run parseLevel until it finishes; each of these steps returns false so the caller tries
     * again next tick. The provider and tile manager are kept for later loads, while the parsed
     * data is cleared so the next load starts from the beginning.
     */
    private boolean loadLevel(int levelRID) {
        boolean levelLoaded = false;
        
        if (mDataProvider == null) {
            mDataProvider = new ToolkitDataProvider();
        } else {
            try {
                if (mTileManager == null) {
                    mTileManager = new TileManager(327766, mDataProvider);
                    return false;
                }
                // level not loaded
                if (mLoadingLevelData == null) {
                    mLoadingLevelData = new LevelLevel(levelRID, mDataProvider, mTileManager);
                    return false;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // parse layers
            if (!parseLevel(mLoadingLevelData)) {
                return false;
            } else {
                // create engine with the layers
                mCurrentEngine = new RpgEngine(levelRID, this, mParseLayers, mLoadingLevelData.getLoadLevelEvent(), mLoadingLevelData
                        .getUnloadLevelEvent(), mLoadingLevelData.getStartLevelEvent(), -1, mLoadingLevelData.getLevelRecordStoreId());
                // The level's music and the engine held by the collision maps, tutorial, HQ screen
                // and effects are all updated for the new level.
                mGameMusic = mCurrentEngine.getLevelMusicRid();
                TileCollisionMap.setupMaps(mCurrentEngine);
                TutorialFlow.setEngine(mCurrentEngine);
                HQScreen.setEngine(mCurrentEngine);
                Effects.setEngine(mCurrentEngine);
                
                levelLoaded = true;
                
				mParseLayers = null;
				mLoadingLevelData = null;
				mIsParsedLevel = false;
            }
        }
        
        return levelLoaded;
    }
    
    /**
     * Reloads saved state into the running game. The player is taken out of the engine's object
     * list while the engine store is read, and added back at the end, the same pattern savePoint
     * uses when writing.
     */
    private void loadPoint() {
        if (mCurrentEngine != null) {
            mCurrentEngine.getObjectController().removeGameObject(mUser.getPlayer());
            loadGamePlayFixStatus();
            loadExpansionsFixStatus();
            loadRecordStore();
            mCurrentEngine.loadRecordStore();
        }
        mUser.loadRecordStore();
        mUser.loadGiftClaimed();
        mUser.loadDailyReward();

        if (mCurrentEngine != null) {
            mCurrentEngine.addGameObject(mUser.getPlayer());
        }
    }

    /**
     * Moves the parse on by one stage per call and returns true once it is finished. With three
     * layers: call 1 fetches the layers, calls 2 to 4 scan layers 0 to 2, call 5 resets the
     * counter, and call 6 marks the level as parsed and returns true. Any later call returns true
     * at once.
     */
    private boolean parseLevel(LevelLevel levelData) {
        boolean done = false;
        
        // if we have all the layers, the parsing is done
        if (mIsParsedLevel) {
            done = true;
        }
        // get the level layers the first time
        else if (mParseLayers == null) {
            mParseLayers = levelData.getLayers();
        } 
        // step 1: preload animated tiles rids
        else if (!mPreloadAnimatedTilesRIDs) {
            // Only one layer is scanned per call, which keeps each tick short. In layers of type
            // 1, every non-null tile is checked for an animated-tile id other than -1.
            if (tileLayerCount < mParseLayers.length) {
                //look for layers of type tile map layer
                if (mParseLayers[tileLayerCount].getType() == 1) {
                    Tile[] tiles = mParseLayers[tileLayerCount].getLayerTiles().getTiles();
                    int animatedTileRidRID;
                    for (int kk = 0; kk < tiles.length; kk++) {
                        Tile currentTile = tiles[kk];
                        if (currentTile != null) {
                            animatedTileRidRID = currentTile.getAnimatedTileRidRid();
                            if (animatedTileRidRID != -1) {
                                //is an animated tile
                                TileBackBuffer.preloadAnimatedTile(animatedTileRidRID);
                            }
                        }
                    }
                }
                tileLayerCount++;
            } else {
                tileLayerCount = 0;
                mPreloadAnimatedTilesRIDs = true;
            }
        } else {
            // Clearing the preload flag here leaves it ready for the next level's parse.
            mPreloadAnimatedTilesRIDs = false;
            mIsParsedLevel = true;
            done = true;
        }
        return done;
    }

    private void resetKeys() {
        mPressedSK = -1;
        mUser.resetKeys();
    }

    /**
     * Runs when STATE_FADE_IN_ENGINE is entered. It reattaches the user, resets the dialogs and
     * fires the level's start event, so the level scripts begin as the level fades in.
     */
    private void restartLevel() {
        activateEngine();
        GameDialogue.resetDialogs();

        // generate game started event
        LevelScript.event(mCurrentEngine.getStartLevelEvent());
        mGameMusic = mCurrentEngine.getLevelMusicRid();
        // disable fade screen
        FadeScreen.hide();
    }

    /**
     * Forces an immediate save. Like every savePoint call, it does nothing before the game has
     * fully loaded.
     */
    public void SaveGameOnHardExit() {
        savePoint(true);
    }

    /**
     * Prepares to resume: clears the keys, asks for the soft keys to be refreshed on the next
     * tick, forgets the current music and resets the midlet timer. It returns to STATE_GAME only
     * if the game was in the main-menu state.
     */
    public void continueGame() {
        System.out.println("continue game");
        resetKeys();
        mUpdateSoftKeys = true;
        mCurrentMusic = -1;
        TorneDorMIDlet.getInstance().resetTimer();
        if (mState == STATE_RETURN_TO_MAIN_MENU) {
            changeState(STATE_GAME);
        }
    }

    /**
     * Draws the frame for mState. Overlays are drawn after the engine in a fixed order, so later
     * ones appear on top. In every state, the FPS counter and the two Facebook screens are drawn
     * last, after the rotation and scale are reset.
     */
    public void doDraw(IRenderingPlatform renderingPlatform) {
        switch (mState) {
            // Payment screen: the shop stays visible under a see-through full-screen fill, with
            // the payment listener and the close button drawn above it.
            case STATE_APPLE_STORE:
                UiScript.createFortuneShopScreen().doDraw(renderingPlatform);
                renderingPlatform.setColor(0x80, 0x00, 0x00, 0x00);
                renderingPlatform.fillRect(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
                FortuneShopPaymentListener.getInstance().doDraw(renderingPlatform);
                mCloseButton.doDraw(renderingPlatform);
                break;
            case STATE_FORTUNE_SHOP:
            case STATE_FORTUNE_MENU:
            case STATE_MISSIONS_SCREEN:
            case STATE_GAME:
                // The first STATE_GAME frame after the tutorial ends schedules the start-banner
                // message for 120000 ms later. Any exception thrown while sending it is silently
                // ignored.
                if (mState == STATE_GAME) {
					if(ShowBannerOnce && TutorialFlow.isTutorialOver()){
						ShowBannerOnce = false;
						handlerEnabled = true;
						final Handler h = DCvDollars.getShowU();
						final Message msg = h.obtainMessage(START_BANNER);
						rable = new Runnable() {
							@Override
							public void run() {
								try{
									h.sendMessage(msg);
									FlurryAgent.logEvent("Banner Shown");
									}catch(Exception e){
									}
							}
						};
						h.postDelayed(rable, 120000);
					}else if(!ShowBannerOnce && DCvDollars.bannerpopup){
						BannerCount++;
						if(BannerCount > 100){
							DCvDollars.bannerpopup = false;
							final Handler h = DCvDollars.getShowU();
							final Message msg = h.obtainMessage(STOP_BANNER);
							h.sendMessage(msg);
							removeRunnableHandler(h);
						}
					}
				 }
                 
                DCvDollars.adInterface.disableInerActiveAd();
                // While tool 1, 11 or 12 is selected, only the tool box is drawn; the engine, HUD
                // and overlays are skipped.
                if (ToolBox.getSelectedTool() != 1 && ToolBox.getSelectedTool() != 11
                        && ToolBox.getSelectedTool() != 12) {
                	mCurrentEngine.doDraw(renderingPlatform);
                    ToolBox.doDraw(renderingPlatform);
                    mUiHud.doDraw(renderingPlatform);                    
                    mEffectsOverlay.doDraw(renderingPlatform);
                    FadeScreen.doDraw();
                    // The effects overlay is drawn a second time, above the missions screen, so
                    // its effects stay visible over that screen.
                    if (mState == STATE_MISSIONS_SCREEN) {
                        UiScript.createMissionsScreen().doDraw(renderingPlatform);
                        mEffectsOverlay.doDraw(renderingPlatform);
                    }
                    if (mState == STATE_FORTUNE_SHOP) {
						UiScript.createFortuneShopScreen().doDraw(renderingPlatform);
					}

                    if (mState == STATE_FORTUNE_MENU) {
                        UiScript.createFortuneShopMenuScreen().doDraw(renderingPlatform);
                    }
                    if (ToolBox.getSelectedTool() != 11) {
                        TutorialFlow.doDraw(renderingPlatform);
                    }
                    UpsellPrompt.getInstance().doDraw(renderingPlatform);
                    FacebookWelcomeScreen.getInstance().doDraw(renderingPlatform);

                } else {
                    ToolBox.doDraw(renderingPlatform);
                }

                if (GameController.enableControl == true) {
                    GameController.draw(renderingPlatform);
                }
                if (mState == STATE_GAME) {
                    // Popups are drawn in priority order: the discount and mission popups appear
                    // only while the daily gift is not showing.
                    if (isDailyShowing()) {
                    	mDailyGift.doDraw(renderingPlatform);
                    }
                    if (mDiscountExpansionPricePopup != null && !isDailyShowing() && mDiscountExpansionPricePopup.isVisible()) {
                        mDiscountExpansionPricePopup.doDraw(renderingPlatform);
                    }

                    if (mMissionAccomplishedPopup != null && !isDailyShowing() && mMissionAccomplishedPopup.isVisible()) {
                        mMissionAccomplishedPopup.doDraw(renderingPlatform);
                    }
                    
                }
                break;
		// The flush runs only on the first frame of this state; the screen is then filled with one
		// colour.
		case STATE_FLUSH_GRAPHICS:
			if (mFlushGraphics) {
				AnimationStore.getInstance().flushGraphics();
				mFlushGraphics = false;
			}
			renderingPlatform.setColor(0x00FFFFFF);
			renderingPlatform.fillRect(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
			break;

		// Draws the level and HUD with the entry animation centred on the screen.
		case STATE_ENTER_GAME:
				mCurrentEngine.doDraw(renderingPlatform);
				mUiHud.doDraw(renderingPlatform);
	            mEnterGame.draw(Toolkit.getScreenWidth() >> 1 , Toolkit.getScreenHeight() >> 1);
			break;
		
                // Every loading state shows the loading screen and turns on the interactive ad.
                // The ad sits a quarter of the screen width in from the left and 50 pixels above
                // the bottom.
                case STATE_LOAD_ENGINE_1:
                case STATE_LOAD_ENGINE_2:
                case STATE_LOAD_ENGINE_3:
                case STATE_LOAD_ENGINE_4:
                case STATE_LOAD_ENGINE_5:
                case STATE_LOAD_ENGINE_6:
                case STATE_LOAD_ENGINE_7:
                case STATE_LOAD_TOOLS:
                DCvDollars.adInterface.setPosition(Toolkit.getScreenWidth()/4,Toolkit.getScreenHeight()-50);
                DCvDollars.adInterface.enableInerActiveAd();
                LoadingScreen.doDraw(renderingPlatform);
                break;

            case STATE_GAMEOBJECT_SPOTLIGHT:
                mCurrentEngine.doDraw(renderingPlatform);
                FadeScreen.doDraw();
                break;

            case STATE_FADE_OUT_ENGINE:
            case STATE_FADE_IN_ENGINE:
                mCurrentEngine.doDraw(renderingPlatform);
                Transition.doDraw(renderingPlatform);
                break;
        }
        FPS.doDraw(renderingPlatform);
        Toolkit.getRenderingPlatform().setRotation(0);
        Toolkit.getRenderingPlatform().setScale(1024, 1024);
        FacebookFriendSelectionScreen.getInstance().doDraw(renderingPlatform);
        DollarsFacebookConnection.getInstance().doDraw(renderingPlatform);
    }

    public void enableHud(boolean visible) {
        mUiHud.setVisible(visible);
    }

    /**
     * Reacts to engine event ids; ids without a case are ignored.
     */
    @Override
    public void engineEventOcurred(int eventID, GameObject gObj) {
        switch (eventID) {
            case 3:
                if (gObj.isEnemyOf(mUser.getPlayer()) && gObj.getValue() > 0) {
                }
                break;
            // Event 7 clones the given object into the engine and activates the clone.
            case 7:
                mCurrentEngine.addGameObjectByCloning(gObj).setActive(true);
                break;
            case 8:
                if (gObj.getType() != 32 && gObj.getType() == 64) {
                }
                break;

            case 11:
                int soundId = gObj.getCurrentSoundEffect();
                Toolkit.playSoundEffect(soundId, 1);
                break;

			case 12:
				if (mState == STATE_GAME) {
				}
                    break;

            // Events 13 and 14 turn user input off and on.
            case 13:
                mUser.setInputEnabled(false);
                break;

            case 14:
                mUser.setInputEnabled(true);
                break;

            // Each influence mission fires when the object with the matching id reaches that
            // mission's condition times 100. Only the first matching branch runs. For example,
            // with a condition of 5, object 0 needs an influence of 500 to improve mission 23.
            case 15:
                // influence missions
                if (gObj.getObjectId() == 0 && gObj.getCalculatedInfluenceValue() >= MissionScreen.getCondition(23) * 100) {
                    MissionScreen.improve(23);
                } else if (gObj.getObjectId() == 1 && gObj.getCalculatedInfluenceValue() >= MissionScreen.getCondition(24) * 100) {
                    MissionScreen.improve(24);
                } else if (gObj.getObjectId() == 2 && gObj.getCalculatedInfluenceValue() >= MissionScreen.getCondition(25) * 100) {
                    MissionScreen.improve(25);
                } else if (gObj.getObjectId() == 15 && gObj.getCalculatedInfluenceValue() >= MissionScreen.getCondition(27) * 100) {
                    MissionScreen.improve(27);
                } else if (gObj.getObjectId() == 10 && gObj.getCalculatedInfluenceValue() >= MissionScreen.getCondition(26) * 100) {
                    MissionScreen.improve(26);
                }
                break;

            case 102:
                mDialogDelay = true;
                break;

            // Changes level only when the target differs from the current one; changeEngine then
            // starts the fade-out and load.
            case 104:
                if (gObj != null) {
                    int gotoLevel = gObj.getTargetLevelId();
                    if (gotoLevel != mCurrentEngine.getLevelRid()) {
                        changeEngine(gotoLevel, gObj.getTargetObjectId());
                    }
                }
                break;

            case 105:
                Toolkit.stopMusic();
                mCurrentMusic = -1;
                break;

			// Sets the game music id to 0 and updates the music state.
			case 106:
				mGameMusic = 0;
				updateMusic();
				break;
			// Pays out a finished contract; both the cash and the experience come from
			// ContractScreen's calculations for this object.
			case 1000:
				mUser.addCash(ContractScreen.calculateIncome(gObj));
				mUser.addExperience(ContractScreen.calculateXP(gObj));
				break;
			// The payout is the income value times the object's value, so 50 times 4 pays 200.
			case 1001:
				mUser.addCash(gObj.getIncomeValue() * gObj.getValue());
				gObj.setValue(0);	// prevent from calling again
				break;
			// Hides the HUD, switches the tool box to tool -1002 and updates the missions for the
			// new level.
			case 1002:
				mUiHud.setVisible(false);
				ToolBox.changeTool(-1002);
				MissionScreen.updateMissionsOnLevelUp();
				break;
			case 1003:
				mUiHud.setVisible(false);
				break;
			case 1004:
				mUiHud.setVisible(true);
				break;
        }

    }

	/**
	 * Starts the entry animation state, but only once an engine exists. When the animation ends,
	 * logicUpdate moves on to STATE_GAME.
	 */
	public void enterGame() {
		if (mCurrentEngine != null) {
			DCvDollars.adInterface.enableInerActiveAd();
			
			changeState(STATE_ENTER_GAME);
			TutorialFlow.onTutorialResumedFromPause();
		}
	}

    /**
     * Needs an engine to exist. Frees the engine's resources and then every loaded animation.
     */
    public void freeResources() {
        mCurrentEngine.freeResources();
        AnimationStore.getInstance().releaseAllAnimations();
    }

    /**
     * The upsell prompt always receives the gesture. Everything else is skipped while mDialogDelay
     * is set. Otherwise the Facebook screens get the gesture first, then the screen chosen by
     * mState.
     */
    @Override
    public void gestureOccurred(GestureEvent gestureEvent) {
    	UpsellPrompt upsellPrompt = UpsellPrompt.getInstance();
    	upsellPrompt.gestureOccurred(gestureEvent);
        if (!mDialogDelay) {
            DollarsFacebookConnection.getInstance().gestureOccurred(gestureEvent);
            FacebookFriendSelectionScreen.getInstance().gestureOccurred(gestureEvent);
            switch (mState) {
                case STATE_FORTUNE_SHOP:
                    UiScript.createFortuneShopScreen().gestureOccurred(gestureEvent);
                    break;
                case STATE_FORTUNE_MENU:
                    UiScript.createFortuneShopMenuScreen().gestureOccurred(gestureEvent);
                    break;
                case STATE_APPLE_STORE:
                    mCloseButton.gestureOccurred(gestureEvent);
                    break;
                case STATE_MISSIONS_SCREEN:
                	UiScript.createMissionsScreen().gestureOccurred(gestureEvent);
                	break;
                case STATE_ENTER_GAME:
                case STATE_GAME:
                	 // Only the topmost visible popup receives the gesture, in the order daily
                	 // gift, discount offer, mission popup. The HUD, tools, user and zoom see the
                	 // gesture only when no popup is visible.
                	 if (isDailyShowing()) {
                 		mDailyGift.gestureOccurred(gestureEvent);
                     } else if (mDiscountExpansionPricePopup != null && mDiscountExpansionPricePopup.isVisible()) {
                         mDiscountExpansionPricePopup.gestureOccurred(gestureEvent);
                     } else if (mMissionAccomplishedPopup != null && mMissionAccomplishedPopup.isVisible()) {
                    	 mMissionAccomplishedPopup.gestureOccurred(gestureEvent);
                     }
                	else  {
						FacebookWelcomeScreen.getInstance().gestureOccurred(gestureEvent);
	                    TutorialFlow.gestureOccurred(gestureEvent);
	                    mUiHud.gestureOccurred(gestureEvent);
                    ToolBox.gestureOccurred(gestureEvent);
                    mUser.gestureOccurred(gestureEvent);
                    int gestureEventType = gestureEvent.getType();
                    // Type 2101 carries a pinch value, which is passed to the engine's zoom and
                    // stored; type 2200 resets the stored value to 0.
                    if (gestureEventType == 2101) {
                        mCurrentEngine.zoom(gestureEvent.getPinchValue());
                        mPreviousPinchValue = gestureEvent.getPinchValue();
                    } else if (gestureEventType == 2200) {
                        mPreviousPinchValue = 0;
                    }
					}

					break;
            }

        }
    }

    /**
     * Reports the full estimate only before the first level has loaded and while still in the
     * starting states; after that it reports 0.
     */
    public int getLoadingCount() {
        if (!mGameLoaded && (mState == STATE_NONE || mState == STATE_DEBUG_BENCHMARK)) {
            return LOADING_COUNT_ESTIMATE;
        } else {
            return 0;
        }
    }

    /**
     * Days 1 to 4 pay growing amounts of cash, and day 5 gives 3 fortune points. Any other day
     * gives nothing.
     */
    public void getRewardByDay(int currentRewardDay) {
		switch (currentRewardDay) {
				case 1:
					mUser.addCash(8000);
					break;
				case 2:
					mUser.addCash(20000);
					break;
				case 3:
					mUser.addCash(30000);
					break;
				case 4:
					mUser.addCash(50000);
					break;
				case 5:
					mUser.addFortunePoints(3);
					break;
			}
	}

    public User getUser() {
        return mUser;
    }

    public boolean isLoadingComplete() {
        return mLoadingComplete;
    }

    /**
     * True before any state is entered and in states 5 to 12, the load steps up to
     * STATE_LOAD_TOOLS. Graphics flushing and the fade-in do not count.
     */
    public boolean isLoadingEngine() {
        return (mState == STATE_NONE) || (mState >= STATE_LOAD_ENGINE_1 && mState <= STATE_LOAD_TOOLS);
    }

    public boolean isPausable() {
        return true;
    }
    
    /*
	 * Sanity check against corrupted saves: it fails when the level or the experience went down, or when the
	 * plots, roads or game objects dropped by more than half compared with the previously saved state.
	 */
	public boolean isSanityCheckFailed() {
		boolean retval = false;
		
		// level check
		if (User.getPreviousSavedLevelNumber() > 0 && mUser.getLevel() < User.getPreviousSavedLevelNumber()) {
			retval = true;
		}

		// experience check
		if (User.getPreviousSavedExperienceNumber() > 0 && mUser.getExperience() < User.getPreviousSavedExperienceNumber()) {
			retval = true;
		}

		// tile collision maps check
		int oldMapNZEntries = 0;
		int currMapNZEntries = 0;
		float percentageDiff = 0;
		// The limit is a fraction, 0.5. Example: 200 plots before and 90 now gives (200 - 90) /
		// 200 = 0.55, which fails; 100 now gives exactly 0.5, which passes.
		final float CHECK_SANITY_LIMIT_DELTA = 50.0f/100.0f;
		
		// first check the plot collision map
		if (TileCollisionMap.getPreviousSmPlotTileMap() != null) {
			oldMapNZEntries = TileCollisionMap.getPreviousSmPlotCount();
			currMapNZEntries = TileCollisionMap.getPlotCount();
			
			percentageDiff = (float) (oldMapNZEntries - currMapNZEntries);
			// This is float division. With a previous count of 0 the ratio is NaN or negative
			// infinity, and neither is greater than the limit, so a zero baseline never fails. A
			// count that has grown gives a negative ratio and also passes.
			percentageDiff /= oldMapNZEntries;
			if (percentageDiff > CHECK_SANITY_LIMIT_DELTA) {
				retval = true;
			}
		}
		
		// then the road map
		if (TileCollisionMap.getRoadTileMap() != null) {
			oldMapNZEntries = TileCollisionMap.getPreviousRoadCount();
			currMapNZEntries = TileCollisionMap.getRoadCount();

			percentageDiff = (float) (oldMapNZEntries - currMapNZEntries);
			percentageDiff /= oldMapNZEntries;
			if (percentageDiff > CHECK_SANITY_LIMIT_DELTA) {
				retval = true;
			}
		}
		
		// check the game object collection now
        GameObjectController objectController = mCurrentEngine.getObjectController();
        if (objectController != null) {

        	// get number of game objects before
        	int oldObjectCount		= 0;
        	int newObjectCount		= 0;

        	oldObjectCount = objectController.getPrevousGameObjectCount();
        	newObjectCount = objectController.getGameObjectCount();

			percentageDiff = (float)(oldObjectCount - newObjectCount);
			percentageDiff /= oldObjectCount;
			if (percentageDiff > CHECK_SANITY_LIMIT_DELTA) {
				retval = true;
			}
        }
		
		return retval;
	}
    
    /**
     * In STATE_GAME, every key event first goes to the tool box, controller, user, UI and
     * tutorial; key code 3 then gets extra handling by event type. In the other states, only that
     * state's screen receives the event.
     */
    public void keyEventOccurred(int type, int keyCode, int autoRepeated) {
        switch (mState) {
            case STATE_GAME:
            	ToolBox.keyEventOccurred(type, keyCode, autoRepeated);
                GameController.keyEventOccurred(type, keyCode, autoRepeated);
                mUser.keyEventOccurred(type, keyCode, autoRepeated);
                UiScript.keyEventOccurred(type, keyCode, autoRepeated);
                TutorialFlow.keyEventOccurred(type, keyCode, autoRepeated);
                if (keyCode == 3) {
                    // Type 9 queues the return to the main menu.
                    if (type == 9) {
                        changeState(STATE_RETURN_TO_MAIN_MENU);
                    }
                    else if (type == 48) {
                    	if(!TutorialFlow.isTutorialOver()){
                    		if(TutorialFlow.smState == 5){
			                UiScript.getHudLeftSoftkey().toggleOn();
                    	   }
                    	}else if(UiScript.getHudLeftSoftkey().getState() == false){
                    		UiScript.getHudLeftSoftkey().toggleOn();
                    	}else {
                    		UiScript.getHudLeftSoftkey().toggleOff();
                    	}
                    }
                    else if (type == 11) {
                    if(UiScript.getHudLeftSoftkey().getState() == true && ToolBox.getSelectedTool() == 0) {
                		UiScript.getHudLeftSoftkey().toggleOff();
                	} else if(ToolBox.getSelectedTool() == 4) {
                		GameController.enableControl = false;
                		
                		turnOffToggles(13);
                		changeStateOnUIEvent(13);
                        ToolBox.changeTool(13);
                        ToolBox.smSelectedTool = 0;
                        mUiHud.setVisible(true);
  		        }
                  if(ToolBox.getSelectedTool() == 3) {
              		GameController.enableControl = false;

              		turnOffToggles(15);
              		changeStateOnUIEvent(15);
                     ToolBox.changeTool(15);
              		ToolBox.smSelectedTool = 0;
              		mUiHud.setVisible(true);
            }
                  if(ToolBox.getSelectedTool() == 5) {
              		GameController.enableControl = false;

              		turnOffToggles(17);
              		changeStateOnUIEvent(17);
                     ToolBox.changeTool(17);
              		ToolBox.smSelectedTool = 0;
              		mUiHud.setVisible(true);
            }
                  }
                 }
                break;
            case STATE_FORTUNE_SHOP:
                UiScript.createFortuneShopScreen().keyEventOccurred(type, keyCode, autoRepeated);
                break;
            case STATE_FORTUNE_MENU:
                UiScript.createFortuneShopMenuScreen().keyEventOccurred(type, keyCode, autoRepeated);
                break;
			case STATE_MISSIONS_SCREEN:
                UiScript.createMissionsScreen().keyEventOccurred(type, keyCode, autoRepeated);
				break;
        }
    }

    /**
     * Extended form of the key event. Only STATE_GAME uses it, and only the tool box receives it.
     */
    public void keyEventOccurred(int type, int keyCode, int modifiers, int autoRepeated, char[] SKIsVisible) {
        switch (mState) {
            case STATE_GAME:
                ToolBox.keyEventOccurred(type, keyCode, modifiers, autoRepeated, SKIsVisible);
                break;
        }
    }

    public void languageChanged() {
        FacebookFriendSelectionScreen.getInstance().updateTexts();
        FacebookWelcomeScreen.getInstance().updateTexts();
        TutorialFlow.updateLanguage();
    }

    /**
     * A call whose count is anything other than 639 performs one loadNext step. A call with count
     * 639 finishes every remaining step at once and warns how many more were needed than expected:
     * if four steps remain, repetitions ends at 3. Calls made after loading is complete only warn,
     * once, that the estimate is too high.
     */
    public void load(int count) {
        if (mState == STATE_NONE || mState == STATE_DEBUG_BENCHMARK) {
            if (isLoadingComplete()) {
                if (!mWarningIssued) {
                    System.err.println("[WARNING] Decrease value of GameStates.LOADING_COUNT_ESTIMATE by " + (LOADING_COUNT_ESTIMATE - count));
                    mWarningIssued = true;
                }
                
                return;
            }

            if (count == LOADING_COUNT_ESTIMATE - 1) {
                int repetitions = -1;
                
                while (!isLoadingComplete()) {
                    loadNext();
                    repetitions++;
                }
                
                if (repetitions > 0) {
                    System.err.println("[WARNING] Increase value of GameStates.LOADING_COUNT_ESTIMATE by " + repetitions);
                }

            } else {
                loadNext();
            }

        }
    }

	/**
	 * Reads the expansions-corrected flag after the version header. If there is no record, the
	 * flag becomes false, so the next STATE_GAME tick sets it and writes the record.
	 */
	public void loadExpansionsFixStatus() {
		try {
			TorneDorByteArray is = Toolkit.readRecordByteArray(RMS_EXPANSIONS_RESTORED_FIX);
			if (is != null) {
	            RMSVersion.loadRecordStore(is, RMS_EXPANSIONS_RESTORED_FIX);
				ApplicationStates.smAreExpansionsCorrected = is.readBoolean();
			} else {
                ApplicationStates.smAreExpansionsCorrected = false;
			}
		} catch (EOFException e) {
        	e.printStackTrace();
		}
	}
            
	/**
	 * Uses the same layout and the same fallback as loadExpansionsFixStatus, but for the
	 * gameplay-restored flag.
	 */
	public void loadGamePlayFixStatus() {
		try {
			TorneDorByteArray is = Toolkit.readRecordByteArray(RMS_GAMEPLAY_RESTORED_FIX);
			if (is != null) {
	            RMSVersion.loadRecordStore(is, RMS_GAMEPLAY_RESTORED_FIX);
				ApplicationStates.smIsGamePlayRestored = is.readBoolean();
			} else {
                ApplicationStates.smIsGamePlayRestored = false;
			}
		} catch (EOFException e) {
        	e.printStackTrace();
		}
	}
            
    /**
     * Performs exactly one initial-load step per call: the first step in the chain that is not
     * finished yet. The chain runs through math setup, dialogue init, tool collision grid,
     * repository, HUD, user and shop, buff dependencies, the generic record store, dialogue data,
     * two animations and FPS, and ends with transitions and fades. mLoadingComplete is set only by
     * the call that runs after every earlier step has finished.
     */
    public void loadNext() {
        // While initMath reports false, the two restore flags are read instead of moving the chain
        // forward.
        if (!Utils.initMath()) {
        	loadGamePlayFixStatus();
        	loadExpansionsFixStatus();
        } else if (GameDialogue.init(Fonts.getLight())) {
            if (!ToolCollisionGrid.isLoadingComplete()) {
                ToolCollisionGrid.loadNext();
            } 
            else if (!Repository.isLoadingComplete()) {
                Repository.init(this);
                Repository.loadNext();
            } else if (mUiHud == null) {
                mUiHud = UiScript.createHud();
            } else if (mUser == null) {
                mUser = new User();
                mUser.loadRecordStore();
				mUser.loadGiftClaimed();
				mUser.loadDailyReward();
                UiScript.setUser(mUser);
                
                TutorialFlow.init();
                
                UiScript.createFortuneShopScreen();
				mCloseButton = UiScript.createButtonNegativeIcon();
				mCloseButton.setPos(5, 5);
				mCloseButton.setEvent(7);
				FortuneShopPaymentListener.getInstance().init(mUser);
            } 
            else if (!BuffScript.isLoadingCompleteDependencies()) {
                BuffScript.loadNextDependency();
            } 
            else {
                if (!mLoadInitialLevelRID) {
                    loadRecordStore();
                    mLoadInitialLevelRID = true;
                }

                if (!GameDialogue.isLoadingComplete()) {
                    GameDialogue.loadNext();
                } else if (mReturnToMainMenu == null) {
                	UiScript.createMissionsScreen(); 
                    mReturnToMainMenu = AnimationStore.getInstance().loadAnimation(65898, true);
                } else if (mEnterGame == null) {
					mEnterGame = AnimationStore.getInstance().loadAnimation(65882, true);
                } else if (!FPS.isLoadingComplete()) {
                    FPS.loadStep();
                } else {
                    Transition.initialize(-1);
                    FadeScreen.initializeFadeGraphics();

                    // Sets one animation's frame size to 340 by 300 before loading is marked
                    // complete.
                    Animation currentAnimation = AnimationStore.getInstance().loadAnimation(65599, false).getCurrentAnimationData();
                    currentAnimation.setWidth(340);
                    currentAnimation.setHeight(300);

                    mLoadingComplete = true;
                }
            }
        }
    }
    
	/**
	 * Reads the generic record in exactly the order saveRecordStore writes it. That order is the
	 * version header, level index and timestamp high and low words, then the level script,
	 * missions, tutorial, Facebook and HQ blocks. With no record, mThereIsSaveFile stays false and
	 * nothing else changes.
	 */
	public void loadRecordStore() {
		try {
			// load common information
			TorneDorByteArray is = Toolkit.readRecordByteArray(RMS_GENERIC);
			mThereIsSaveFile = false;
			if (is != null) {
	     	    mThereIsSaveFile = true;

	            RMSVersion.loadRecordStore(is, RMS_GENERIC);

				int levelInfo = is.readInt(); // 4 bytes
				int lastPlayTimestampHigh = is.readInt(); // 4 bytes
				int lastPlayTimestampLow = is.readInt(); // 4 bytes
				// The low word is masked so its sign bit is not copied into the upper half; for
				// example, a low word of -1 becomes 0xFFFFFFFF.
				long lastPlayTimestamp = (long) (lastPlayTimestampLow & 0xFFFFFFFFl) | (long) (lastPlayTimestampHigh & 0xFFFFFFFFl) << 32;
				// elapsed time in milliseconds
				long offlineElapsedTime = (System.currentTimeMillis() - lastPlayTimestamp);
				// A clock set backwards gives 0, and more than 14 days away is capped, so the
				// engine never catches up more than that.
				if (offlineElapsedTime < 0) {
					mOfflineElapsedTime = 0;
				} else if (offlineElapsedTime > MAX_OFFLINE_ELAPSED_TIME) {
					mOfflineElapsedTime = (int) MAX_OFFLINE_ELAPSED_TIME;
				} else {
					mOfflineElapsedTime = (int) offlineElapsedTime;
				}
				
				// script related data
				LevelScript.loadRecordStore(is);
				MissionScreen.loadRecordStore(is);

				// tutorial data
				TutorialFlow.loadRecordStore(is);
				
				// facebook data
				DollarsFacebookConnection.getInstance().loadRecordStore(is);
				
				// HQ Bonus points
				HQScreen.loadRecordStore(is);
			}
		} 
		catch (EOFException e) {
			e.printStackTrace();
		}
    }

    /**
     * Returns EVENT_RETURN_TO_MAIN_MENU on the one tick after the main-menu state, and EVENT_NONE
     * otherwise. A tick that applies a pending state does nothing else. The delta argument is used
     * only on the very first tick; after that, the wall-clock gap is added up until at least
     * MIN_UPDATE_TIME has passed and then processed as one delta.
     */
    public int logicUpdate(int delta) {
        int logicUpdateResultState = EVENT_NONE;
        if (mNextState != STATE_NONE) {
            enterState();
        } else {
            if (mUpdateSoftKeys) {
                updateSoftKeys();
                mUpdateSoftKeys = false;
            }
            FPS.logicUpdate(delta);
            long curSysTime = System.currentTimeMillis();
            if (mPrevSystemTime == 0) {
                mPrevSystemTime = curSysTime;
            } else {
                delta = (int) (curSysTime - mPrevSystemTime);
                mPrevSystemTime = curSysTime;
            }
            mUpdateTimer += delta;
          
            if (mUpdateTimer >= MIN_UPDATE_TIME) {

                delta = mUpdateTimer;
                mUpdateTimer = 0;

                mElapsedTime += delta;
                switch (mState) {
					// There is no break here: after stopping the ads and moving the entry
					// animation forward, control falls through into the STATE_GAME logic, so the
					// level keeps running underneath.
					case STATE_ENTER_GAME:
						DCvDollars.adInterface.disableInerActiveAd();
						DCvDollars.adMarvelActivity.disableAdMarvelAd();
						DCvDollars.adMarvelActivity.disableInterstitalAd();
	                	DCvDollars.heyZapHandler.removeHeyZapButton();
						if (mEnterGame.isFinishedAnimation()) {
							changeState(STATE_GAME);
						}
						mEnterGame.logicUpdate(delta);
						
					case STATE_GAME: {
                        
					// Restore flags that are missing are set and written once, on the first game
					// tick.
					if (!ApplicationStates.smIsGamePlayRestored) {
						ApplicationStates.smIsGamePlayRestored = true;
						saveGamePlayFixStatus();
					}
					
					if (!ApplicationStates.smAreExpansionsCorrected) {
                        ApplicationStates.smAreExpansionsCorrected = true;
						saveExpansionsFixStatus();
                    }
						GameController.updateKeyEvent();
						FortuneShopPaymentListener.getInstance().logicUpdate(delta);

	                        // The first game tick after loading replaces delta with the whole time
	                        // spent away, so the engine catches up in a single step.
	                        if (mOfflineElapsedTime > -1) {
	                            delta = mOfflineElapsedTime;
	                            mOfflineElapsedTime = -1;
	                        }

	                        mCurrentEngine.logicUpdate(delta, mUser);

								// Once the free gift has been collected, the shop's free gift is
								// locked and the game saved, just one time.
								if (smIsFreeGiftCollected && !mFreeGiftRemoved) {
									UiScript.getShopScreen().lockFreeGift();
									mFreeGiftRemoved = true;
									savePoint(true);
								}

                            Repository.logicUpdate(delta);
							// A non-zero result is a tool id. Ids 19 and -1012 are passed on as UI
							// events, and the tutorial is told about every tool id.
							int tool = ToolBox.logicUpdate(delta);
	                        if (tool != 0) {
	                        	switch(tool){
			                        case 4:
			                        	mUiHud.setVisible(true);
			                        	break;
			                        case 1:
			                        case 3:
			                        case 5:
										mUiHud.setVisible(true);
			                        	UiScript.unselectHudStore();
			                        	break;
									case 19:
										changeStateOnUIEvent(19);
										break;
									case -1012:
										changeStateOnUIEvent(-1012);
										break;
			                        default:
			                        	UiScript.unselectHudStore();
	                        	}
                            TutorialFlow.toolButtonPressed(tool);
	                    }
	                        // Pause state 1 while a screen that hides the prompt is open (the shop, contract and
	                        // HQ screens, the friend picker, the mission popup): its time comes once that closes.
	                        int upsellPause = (ToolBox.getSelectedTool() == 1 || ToolBox.getSelectedTool() == 11 || ToolBox.getSelectedTool() == 12
	                                || FacebookFriendSelectionScreen.getInstance().isVisible()
	                                || (mMissionAccomplishedPopup != null && mMissionAccomplishedPopup.isVisible())) ? 1 : 0;
	                        if (UpsellPrompt.getInstance().logicUpdate(delta, mState, upsellPause) == 19) {
	                        	changeStateOnUIEvent(19);
	                        }

	                        mEffectsOverlay.logicUpdate(delta);
	                        FadeScreen.logicUpdate(delta);

							UiEvent uiPressEvent = mUiHud.logicUpdate(delta);
							if (uiPressEvent.getId() != -1) {
								TutorialFlow.buttonPressed(uiPressEvent);

								// && binds tighter than ||, so the event is forwarded unless the
								// tutorial is in states 2 to 6 and the event id is 10. In other
								// words, HUD event 10 is held back only during those tutorial
								// states.
								if ((TutorialFlow.getState() != 2)  && (TutorialFlow.getState() != 3)
										&& (TutorialFlow.getState() != 5)  && (TutorialFlow.getState() != 4)
										&& (TutorialFlow.getState() != 6) || uiPressEvent.getId() != 10 ) {
	                                changeStateOnUIEvent(uiPressEvent.getId());
	                            }
							} else {
								if(missionKeyPressed) {
									changeStateOnUIEvent(18);
									missionKeyPressed = false;
								}
							}

	                        // A tutorial update result of 0 triggers a forced save.
	                        if (TutorialFlow.logicUpdate(delta) == 0) {
								savePoint(true); 
							}
							UiEvent eventID = FacebookWelcomeScreen.getInstance().logicUpdate(delta);
							if(eventID.getId() == 33) {
								hideFacebookWelcomeScreen();
								UiScript.createHQScreen();
								FacebookFriendSelectionScreen.getInstance().setVisible(true);
								FacebookFriendSelectionScreen.getInstance().setActionID(2);
							} else if(eventID.getId() == 7) {
								hideFacebookWelcomeScreen();
							}
							
							// Daily reward, with elapsed in seconds. With mDailyRewardCount at 2
							// and 30 hours since the last reward, elapsed is more than a day but
							// less than two, so day 3 is offered; after 50 hours it starts again
							// at day 1. A count of 5 wraps to 0, which always leads to day 1.
							if (checkDaily && TutorialFlow.isTutorialOver()) {
								
								java.util.Calendar now = Calendar.getInstance();
								int currentDay2 = mDailyRewardCount;
								if (mDailyRewardCount >= 5) {
									mDailyRewardCount = 0;
									currentDay2 = 0;
								}
	
								long now2 = now.getTime().getTime()/1000;
								int elapsed = ((int)now2 - (int)mLastRewardGivenDate);
	              
								if (elapsed > DAY || currentDay2 == 0) {

									if (elapsed > 2 * DAY) {
										mDailyRewardCount = 0;
										currentDay2 = 1;
									} else
										currentDay2++;
									
									if (mDailyGift == null) {
										mDailyGift = new DailyGiftPopUp();
									}
									
									// The reward is given only when the visible popup reports
									// event 3. The date and count are then stored, the game is
									// saved, and the check is turned off for this run.
									if(mDailyGift.isVisible()){
										UiEvent uievnt = mDailyGift.logicUpdate(delta);
										if (uievnt.getId() == 3) {
											uievnt.append(mDailyGift.logicUpdate(delta));
											getRewardByDay(currentDay2);
											mLastRewardGivenDate = (int) now2;
											mDailyRewardCount = currentDay2;
											savePoint(true);
											mDailyGift.setVisible(false);
											checkDaily = false;
										}
									}
								}
							}
							// Missions accomplished
	                        if (MissionScreen.isNewMissionCompleted()) {
	                    		MissionObject mission = MissionScreen.getMissionAccomplishedObject();

	                    		if(mission != null) {
	                                missionIndex = MissionScreen.getIndexbySku(mission.getSku());
	                    		}
	                    		if (mission != null && !MissionScreen.isCollected(mission.getSku()) && !MissionScreen.smMissionPopUpVisited[missionIndex]) {
	                    			if (mMissionAccomplishedPopup == null) {
	                                    mMissionAccomplishedPopup = new Popup();
	                                    mMissionAccomplishedPopup = UiScript.createMissionAccomplishedPopup(mission);
	                                }
	                                if (mMissionAccomplishedPopup != null && mMissionAccomplishedPopup.isVisible()) {
	                                    uiPressEvent = mMissionAccomplishedPopup.logicUpdate(delta);

	                                    if (uiPressEvent.getId() == 3) {
	                                        MissionScreen.setMissionPopUpVisited(mission.getSku());
	                                        mMissionAccomplishedPopup.setVisible(false);
	                                        mMissionAccomplishedPopup = null;
	                                        UiScript.createMissionsScreen().updateMissionCards();
	                                        changeState(STATE_MISSIONS_SCREEN);
	                                    } else if (uiPressEvent.getId() == 7) {
	                                        MissionScreen.setMissionPopUpVisited(mission.getSku());
	                                        mMissionAccomplishedPopup.setVisible(false);
	                                        mMissionAccomplishedPopup = null;
	                                    }
	                                }
	                    		}
	                        }
							DCvDollars.launchGameFromMenu=false;
	                    break;
					}

	                // Queues STATE_GAME and returns at once, so the caller sees the main-menu
	                // event exactly once.
	                case STATE_RETURN_TO_MAIN_MENU:
	                    changeState(STATE_GAME);
	                    return EVENT_RETURN_TO_MAIN_MENU;

	                case STATE_FADE_OUT_ENGINE:
	                    mCurrentEngine.logicUpdate(delta, mUser);
	                    int transitionEvent = Transition.logicUpdate(delta);
	                    if (transitionEvent == 3) {
	                        changeState(STATE_LOAD_ENGINE_1);
	                    }
	                    break;
	                // Decides between a first load and a level switch. A level switch fires the
	                // old level's unload event and keeps the old engine until its state has been
	                // saved.
	                case STATE_LOAD_ENGINE_1:
	                    System.gc();
	                    if (mCurrentEngine == null) {
	                        mLoadFirstTime = true;
	                    } else {
	                        mLoadFirstTime = false;
	                        mPreviousEngine = mCurrentEngine;
	                        LevelScript.event(mPreviousEngine.getUnloadLevelEvent());
	                    }
	                    changeState(STATE_LOAD_ENGINE_2);
	                    break;
	                case STATE_LOAD_ENGINE_2:
	                    // loadLevel needs several calls, so this state repeats until it reports
	                    // that the engine is built.
	                    if (loadLevel(mNextLevelRID)) {
							UniqueSignature.reset();
	                    	changeState(STATE_LOAD_ENGINE_3);
	                    }
	                    break;
	                case STATE_LOAD_ENGINE_3:
	                    if (!mCurrentEngine.isLoadingComplete()) {
		                    mCurrentEngine.loadStep(true);
	                    } else {
	                        mCurrentEngine.loadRecordStore();
	                        changeState(STATE_LOAD_ENGINE_4);
	                    }
	                    break;
	                // The player moves from the old engine to the new one, both stores are
	                // written, and the old engine is freed. The generic record then stores the new
	                // level.
	                case STATE_LOAD_ENGINE_4:
	                    if (mLoadFirstTime) {
	                        mCurrentEngine.saveRecordStore();
	                        mCurrentEngine.addGameObject(mUser.getPlayer());
	                    } else {
	                        //save engine record store
	                        GameObject player = mUser.getPlayer();
	                        mPreviousEngine.getObjectController().removeGameObject(player);
	                        mPreviousEngine.saveRecordStore();
							UniqueSignature.reset();
	                        mCurrentEngine.saveRecordStore();
	                        mCurrentEngine.addGameObject(player);
	                        mPreviousEngine.freeResources();
	                        mPreviousEngine = null;
	                    }
	                    saveRecordStore(mCurrentEngine.getLevelRid());
	                    changeState(STATE_LOAD_ENGINE_5);
	                    break;
	                // Player placement: a level switch uses the entry point named by the target. A
	                // first load uses entry point 63 only when there is no save file or
	                // mResetToHub is set; otherwise the player is not moved.
	                case STATE_LOAD_ENGINE_5:
	                    GameObject gameObject = null;
	                    if (!mLoadFirstTime) {
	                        // entry point according to the level
	                        gameObject = mCurrentEngine.findEntryPointForLevel(mNextTargetRID);
	                    } else if (!mThereIsSaveFile || mResetToHub) {
	                        gameObject = mCurrentEngine.findEntryPointForLevel(63);
	                        mResetToHub = false;
	                    }
	                    if (gameObject != null) {
	                        mUser.getPlayer().setPos(gameObject.getX(), gameObject.getY());
	                    }
	                    mUser.saveRecordStore();
	                    mUser.saveGiftClaimed();
	                    mUser.saveDailyReward();
	                    //generate game loading event
	                    LevelScript.event(mCurrentEngine.getLoadLevelEvent());
	                    mCurrentEngine.getObjectController().sortBubbleByPosY();
	                    mLoadFirstTime = false;

	                    changeState(STATE_LOAD_ENGINE_6);
	                    break;
	                case STATE_LOAD_ENGINE_6:
						int newLoadTime = 0;
						// Runs at most 61 extra load steps per tick. Returning early keeps this
						// state, so the next tick carries on; it also skips the Facebook updates
						// at the end.
						while(DavinciUtilities.getAdditionalLoadingCount() > 0) {
							DavinciUtilities.loadNext();
							// continue on the next update
							if (newLoadTime >= 60) {
								return logicUpdateResultState;
							}
							newLoadTime++;
						}
	
							changeState(STATE_LOAD_ENGINE_7);
							mGameLoaded = true;
							
							DCvDollars.adMarvelActivity.enableInterstitalAd("YOUR_INTERSTITIAL_ZONE_ID");
	                    break;
	
	                case STATE_LOAD_ENGINE_7:
	                	newLoadTime = 0;
						// Loads tile images until all are loaded or until loadNextImage returns
						// false.
						while (!Tile.isAllImagesLoaded()) {
	                        newLoadTime++;
	                        if (!Tile.loadNextImage()) {
	                            break;
	                        }
	                    }
	                    AnimationStore.getInstance().releaseNotReferencedAnimations();
				        System.gc();

	                    changeState(STATE_LOAD_TOOLS);
	                    if(DCvDollars.mbShowUpdatesPopUp) {
	                        final Handler h = DCvDollars.getShowUpdatesPopupHandler();
					        final Message msg = h.obtainMessage();
	                        h.sendMessage(msg);
	                    }
	                    DCvDollars.isGameState7 = true;
	                    break;
	
	                case STATE_LOAD_TOOLS:
	                    // Runs one tool box step per tick until the tools are loaded. Then the
	                    // setup that needs the tools runs and the game counts as completely
	                    // loaded, which allows saving.
	                    if (!ToolBox.isLoaded()) {
	                        ToolBox.loadNext(mCurrentEngine, mUser, mDataProvider);
	                        return logicUpdateResultState;
	                    }

	                    TutorialFlow.setToolsInitialized();
	                    ToolBox.loadRecordStore();
	                    TileCollisionMap.initializeRoadWeights(mCurrentEngine.findObject(38));
	                    HQScreen.updateBonusFromWonders();
	                    mGameCompletelyLoaded = true;
						changeState(STATE_FLUSH_GRAPHICS);
						break;
	
				case STATE_FLUSH_GRAPHICS:
							changeState(STATE_FADE_IN_ENGINE);
							if(ApplicationStates.smIsInitialLoading == true){
							ApplicationStates.smIsInitialLoading = false;
						}
						break;
					case STATE_FADE_IN_ENGINE:
						mCurrentEngine.logicUpdate(delta, mUser);
						transitionEvent = Transition.logicUpdate(delta);
						if (transitionEvent == 3) {
							changeState(STATE_GAME);
						}
						break;
	                // Once the duration has passed, the first tick gives the camera back its old
	                // target and the next tick returns to the saved state. mElapsedTime keeps
	                // counting, so the second check passes too.
	                case STATE_GAMEOBJECT_SPOTLIGHT:
	                    Camera2D cr = mCurrentEngine.getCamera();
	                    cr.logicUpdate(delta);
	                    int elapsedTime = mElapsedTime;
	                    if (elapsedTime >= mSpotlightDuration) {
	                        if (mSpotLightOldCameraTarget != null) {
	                            cr.setObjectToTrack(mSpotLightOldCameraTarget, 1);
	                            mSpotLightOldCameraTarget = null;
	                        } else {
	                            changeState(mSpotlightNextState);
	                        }
	                    } else {
	                        mSpotLightGameObject.logicUpdate(delta);
	                        mSpotLightGameObject.updateAnimation(delta);
	                    }
	                    break;
					case STATE_FORTUNE_SHOP:
	                    Repository.logicUpdate(delta);
	                    mCurrentEngine.logicUpdate(delta, mUser);
	                    FortuneShopScreen fortuneShopScreen = null;
						fortuneShopScreen = UiScript.createFortuneShopScreen();
						UiEvent event = fortuneShopScreen.logicUpdate(delta);
					 // Closing, through event 7 or the right soft key, returns to the game and
					 // saves. Event 22 or the left soft key opens the payment screen for the
					 // event's parameter.
					 if (event.getId() == 7 || UiScript.rightSoftkeyPressed == true) {
						 UiScript.rightSoftkeyPressed = false;
							changeState(STATE_GAME);
							
							savePoint(true);
							FortuneShopPaymentListener.getInstance().enableLoadingAnimation(false);
						} else
						if (event.getId() == 22 || UiScript.leftSoftkeyPressed == true) {
		                    	FortuneShopPaymentListener.getInstance().displayPaymentScreen( event.getParameter());
		                    	UiScript.leftSoftkeyPressed = false;
	                     }

					break;

	                case STATE_FORTUNE_MENU:
	                	Repository.logicUpdate(delta);
						mCurrentEngine.logicUpdate(delta, mUser);
						FortuneShopMenuScreen fortuneShopMenuScreen = null;
						fortuneShopMenuScreen = UiScript.createFortuneShopMenuScreen();
						event = fortuneShopMenuScreen.logicUpdate(delta);

						if (event.getId() == 7 || UiScript.rightSoftkeyPressed == true) {
							UiScript.rightSoftkeyPressed = false;

	                    		changeState(STATE_GAME);
	    						savePoint(true);

	    					} else if (event.getId() == 1002) {
	                    		
	    						// Event 1002 opens the fortune shop the same way the HUD event
	    						// does, and event 1003 sends a message to the split handler.
	    						GameController.enableControl = false;
		                    	changeState(STATE_FORTUNE_SHOP);
		                    	levelIndication = STATE_FORTUNE_SHOP;
		                    	fsarrow = true;
		                    	if (!UiScript.getFortuneShopScreen().areProductsFetched()) {
		    						FortuneShopPaymentListener.getInstance().init(mUser);
		    						FortuneShopPaymentListener.getInstance().enableLoadingAnimation(true);
		    					}
	    					} else if (event.getId() == 1003) {
	                    		Handler h = DCvDollars.getSplitHandler();
		    		    		Message msg = h.obtainMessage();
		    		    		h.sendMessage(msg);
	    					}

						break;

	                case STATE_APPLE_STORE:
	                	int status = FortuneShopPaymentListener.getInstance().logicUpdate(delta);
	                	// A payment status of 1 or 0 returns to the shop; closing the screen
	                	// returns to the game.
	                	if (status == 1 || status == 0) {
	                		changeState(STATE_FORTUNE_SHOP);
	                	}
	                    event = mCloseButton.logicUpdate(delta);
	                    if (event.getId() == 7 || UiScript.rightSoftkeyPressed == true) {
	                    	UiScript.rightSoftkeyPressed = false;
	                    	FortuneShopPaymentListener.getInstance().enableLoadingAnimation(false);
	                    	changeState(STATE_GAME);
	                    }
	                    break;
	                case STATE_MISSIONS_SCREEN:
	                	 Repository.logicUpdate(delta);
	                     mCurrentEngine.logicUpdate(delta, mUser);
	                     mEffectsOverlay.logicUpdate(delta);
	                     // While the missions screen runs, any mission popup still open is
	                     // dismissed and its mission marked as seen.
	                     if (mMissionAccomplishedPopup != null) {
		                     MissionObject accomplishedMission = null;

		                     if(MissionScreen.isNewMissionCompleted()) {
		                         accomplishedMission = MissionScreen.getMissionAccomplishedObject();
		                     }
		                    if (accomplishedMission != null) {
		                     	mMissionAccomplishedPopup.setVisible(false);
		                         MissionScreen.setMissionPopUpVisited(accomplishedMission.getSku());
		                         mMissionAccomplishedPopup = null;
		                     }
	                     }
						MissionScreen missionsScreen = UiScript.createMissionsScreen();
						UiEvent missionsEvent = missionsScreen.logicUpdate(delta);
						if (missionsEvent.getId() == 7 || UiScript.rightSoftkeyPressed == true) {
							UiScript.rightSoftkeyPressed = false;
							changeState(STATE_GAME);
						} 
							break;
	            }

				// These Facebook updates run after the state logic on every processed tick that
				// did not return early. Event 7 hides the friend picker, and event 30 posts a
				// message to the chosen friend using the picker's action id.
				DollarsFacebookConnection.getInstance().logicUpdate(delta);
				//Facebook Friend Selection Screen
				UiEvent event_facebook = FacebookFriendSelectionScreen.getInstance().logicUpdate(delta);
				if(event_facebook.getId() == 7) {
					FacebookFriendSelectionScreen.getInstance().setVisible(false);
				}else if(event_facebook.getId() == 30) {

					int friendIndex = event_facebook.getParameter();
					FacebookFriendSelectionScreen.getInstance().setSelectedFriendIndex(friendIndex);
					int actionID = FacebookFriendSelectionScreen.getInstance().getActionID();
					DollarsFacebookConnection.getInstance().postFacebookMessage(actionID, DollarsFacebookConnection.getInstance().getFacebookFriends()[friendIndex].getId());
				}

			}
        }
        return logicUpdateResultState;
    }

    /**
     * Starts loading the first level; it is ignored once a level has been loaded.
     */
    public void playGame(int levelRid) {
    	if (!mGameLoaded) {
	        mUpdateSoftKeys = true;
	        mStartingLevelRID = levelRid;
	        changeEngine(mStartingLevelRID, -1);
        }
    }

    /**
     * Pointer events are handled only on the payment screen.
     */
    public void pointerEventOccurred(int eventType, int x, int y) {
        switch (mState) {
            case STATE_APPLE_STORE:
            	FortuneShopPaymentListener.getInstance().pointerEventOccurred(eventType, x, y);
                break;
        }
    }

	/**
	 * Cancels the pending start message and the delayed task, once. Later calls do nothing until
	 * the banner is armed again.
	 */
	public void removeRunnableHandler(Handler h) {
	if(handlerEnabled) {
		handlerEnabled = false;
		h.removeMessages(START_BANNER);
		h.removeCallbacks(rable);
		}
	}

	/**
	 * Writes the version header followed by the flag as the whole record, which is the layout
	 * loadExpansionsFixStatus reads.
	 */
	public void saveExpansionsFixStatus() {
		final TorneDorByteArray out = TorneDorByteArray.createByteArrayForWriting();
        RMSVersion.saveRecordstore(out, RMS_EXPANSIONS_RESTORED_FIX);

		out.writeBoolean(ApplicationStates.smAreExpansionsCorrected);

		Toolkit.writeRecordByteArray(RMS_EXPANSIONS_RESTORED_FIX, out, 0);
	}

	public void saveGamePlayFixStatus() {
		final TorneDorByteArray out = TorneDorByteArray.createByteArrayForWriting();
        RMSVersion.saveRecordstore(out, RMS_GAMEPLAY_RESTORED_FIX);

		out.writeBoolean(ApplicationStates.smIsGamePlayRestored);

		Toolkit.writeRecordByteArray(RMS_GAMEPLAY_RESTORED_FIX, out, 0);
	}
    
	/**
	 * Saves nothing before the game is completely loaded or while the tutorial is running. A
	 * forced save also restarts the autosave timer. The player is taken out of the object list
	 * while the engine store is written, and added back afterwards.
	 */
	public void savePoint(boolean forceSave) {
		if(mGameCompletelyLoaded) {	// no saving before the game is completely loaded
		if (forceSave) {
			mSaveTime = 0;
		} 
    	if (TutorialFlow.isTutorialOver() && mCurrentEngine != null) {
			GameObjectController objectController = mCurrentEngine.getObjectController();
			objectController.removeGameObject(mUser.getPlayer());
    		saveRecordStore(mCurrentEngine.getLevelRid());
    		mCurrentEngine.saveRecordStore();
    	}
    	if (TutorialFlow.isTutorialOver()) {
    		mUser.saveRecordStore();
			mUser.saveGiftClaimed();
    		mUser.saveDailyReward();
    	}
		if (TutorialFlow.isTutorialOver() && mCurrentEngine != null) {
				mCurrentEngine.addGameObject(mUser.getPlayer());
			}
		}
    }

    /**
     * Skipped entirely when the sanity check fails or the tutorial is not over. The timestamp is
     * split into high and low 32-bit ints, which loadRecordStore joins again; the order of the
     * blocks must match the order it reads them in.
     */
    public void saveRecordStore(int levelRID) {
    	if (isSanityCheckFailed()) {
    		
    	} else if (TutorialFlow.isTutorialOver()) {
			// save common information
			TorneDorByteArray out = TorneDorByteArray.createByteArrayForWriting();

	        RMSVersion.saveRecordstore(out, RMS_GENERIC);
	        
			out.writeInt(LevelIndexConverter.getLevelIndex(levelRID)); // store the last level index
			// save the system time to calculate idle time when returning
			long ms = System.currentTimeMillis();
			out.writeInt((int) ((ms >> (32)) & 0xFFFFFFFFl));
			out.writeInt((int) (ms & 0xFFFFFFFFl));
	
			// script related data
			LevelScript.saveRecordStore(out);
	
    		MissionScreen.saveRecordStore(out);
			
			// tutorial data
			TutorialFlow.saveRecordStore(out);
			
			// fb data
			DollarsFacebookConnection.getInstance().saveRecordStore(out);
			
			// HQ Bonus points
			HQScreen.saveRecordStore(out);

			Toolkit.writeRecordByteArray(RMS_GENERIC, out, 0);
    	}
    }

    /**
     * Only STATE_GAME time counts. Subtracting the interval keeps the remainder: 59990 ms plus 30
     * triggers a save and leaves 20. Returns whether a save was attempted.
     */
    public boolean saveUpdate(int delta) {
        boolean saved = false;

        if (mState == STATE_GAME) {
            mSaveTime += delta;
            if (mSaveTime > SAVE_INTERVAL) {
                mSaveTime -= SAVE_INTERVAL;
                savePoint(false);
                saved = true;
            }
        }

        return saved;
    }

	public void screenSizeChanged() {
	}

    /**
     * Show a spotlight in the given object; the duration is taken from the object's lifetime
     * 
     * @param gObj the GameObject to spotlight
     * @param time spotlight duration, replaced by the lifetime of the game object
     */
    @Override
    public void spotLight(GameObject gObj, int time) {
    	// The time argument is replaced by the object's lifetime. The state to return to is the
    	// pending state if there is one, otherwise the current state, so a change that was already
    	// queued still happens after the spotlight.
    	if (gObj != null) {        
    		mSpotLightGameObject = gObj;
    		mSpotlightDuration = time;
    		mSpotlightDuration = gObj.getLifetime();
    		if (mNextState != STATE_NONE) {
    			mSpotlightNextState = mNextState;
    		} else {
    			mSpotlightNextState = mState;
    		}
    		changeState(STATE_GAMEOBJECT_SPOTLIGHT);
    	}
    }

    /**
     * Applies the queued state. It resets mElapsedTime, runs the entry action for the new state,
     * then makes it the current state and clears the queue. Keys are reset only when an engine
     * exists, but the soft keys and music are updated every time.
     */
    private void enterState() {
        mElapsedTime = 0;
        switch (mNextState) {
            case STATE_RETURN_TO_MAIN_MENU:
                mReturnToMainMenu.setElapsedTime(0);
                break;
            case STATE_FLUSH_GRAPHICS:
                mFlushGraphics = true;
                break;
            case STATE_FADE_IN_ENGINE:
                // The fade-in plays while restartLevel fires the level's start event.
                Transition.play(3, 500, 0x00ffffff);
                restartLevel();
                break;
            case STATE_FADE_OUT_ENGINE:
                mUser.setInputEnabled(false);
                Transition.play(2, 500, 0x00ffffff);
                break;
            case STATE_GAMEOBJECT_SPOTLIGHT:
                mUser.setInputEnabled(false);
                // The camera's current target is saved so the spotlight can give the camera back
                // afterwards.
                mSpotLightOldCameraTarget = mCurrentEngine.getCamera().getObjectToTrack();
                mCurrentEngine.getCamera().setObjectToTrack(mSpotLightGameObject, 1);
                break;
            case STATE_ENTER_GAME:
            	 mEnterGame.setElapsedTime(0);
                 break;
            case STATE_GAME:
                mUser.setInputEnabled(true);
                // Returning to the game from tool 1 sends object event 1004 to the engine.
                if(ToolBox.getPreviousTool() == 1)
                	mCurrentEngine.generateGameObjectEvent(1004, null);
                break;
        }
        mState = mNextState;
        mNextState = STATE_NONE;

        // update soft keys
        if (mCurrentEngine != null) {
            resetKeys();
        }
        updateSoftKeys();
        // update music
        updateMusic();
    }

	/**
	 * True only when the daily gift popup exists and is visible.
	 */
	public static boolean isDailyShowing() {
		if ((mDailyGift != null) && (mDailyGift.isVisible())) {
			return true;
		}
		return false;
	}

	public static boolean isDiscountExpansionShowing() {
		if ((mDiscountExpansionPricePopup != null) && (mDiscountExpansionPricePopup.isVisible())) {
			return true;
		}
		return false;
	}

/**
 * Erases the generic record, then makes sure a data provider and tile manager exist so the
 * engine's record stores can be cleared with them.
 */
public void clearRecordStore() {
	Toolkit.writeRecordByteArray(GameStates.RMS_GENERIC, null, 1);
	if (mDataProvider == null) {
    mDataProvider = new ToolkitDataProvider();
	}
	try {
    if (mTileManager == null) {
                mTileManager = new TileManager(327766, mDataProvider);
	}
	} catch (IOException e) {
	e.printStackTrace();
	}
	RpgEngine.clearRecordStores(mDataProvider, mTileManager);
	}

public void clearCity() {
	TileCollisionMap.clearCity();
}

/**
 * Unselects every HUD toggle except the one that matches the given id: 16 for demolish, 12 for
 * land, 14 for road, 10 for store. Any other id, such as 13, unselects all four.
 */
public static void turnOffToggles(int intentTool) {
	if (intentTool != 16) { UiScript.unselectHudDemolish(); }
	if (intentTool != 12) { UiScript.unselectHudLand(); }
	if (intentTool != 14) { UiScript.unselectHudRoad(); }
	if (intentTool != 10) { UiScript.unselectHudStore(); }
}

public static void hideFacebookWelcomeScreen() {
	FacebookWelcomeScreen.getInstance().setVisible(false);
}

public static void showFacebookWelcomeScreen() {
	FacebookWelcomeScreen.getInstance().setVisible(true);
}

// Flurry video ad methods
private static void showFlurryVideoAds() {
	// Runs only when video ads are turned on. Availability is checked with a 2000 ms timeout, and
	// if an ad is available it is fetched into a full-screen layout with a 5000 ms timeout.
	// Otherwise the not-available task is posted to the ads handler.
	if (Statics.ENABLE_FLURRY_VIDEO_ADS) {
		if (FlurryAgent.isAdAvailable(MIDlet.getMIDletInstance(), "Millionaire_City_Android_Video_Ad_Space", FlurryAdSize.FULLSCREEN, 2000L)) {
			ApplicationStates.flurryAdsClicked = true;
			RelativeLayout flurryRelativeLayout = new RelativeLayout(MIDlet.getMIDletInstance());
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
			flurryRelativeLayout.setLayoutParams(lp);
			FlurryAgent.getAd(MIDlet.getMIDletInstance(), "Millionaire_City_Android_Video_Ad_Space", flurryRelativeLayout, FlurryAdSize.FULLSCREEN, 5000L);
		} else {
			DCvDollars.flurryAdsHandler.post(DCvDollars.flurryAdsNotAvailableRunnable);
		}
	}
}

public void updateMusic() {
	if (iWrapper.iTunesPlaying()) {
	} else {
		switch (mState) {
			case STATE_LOAD_ENGINE_1:
			case STATE_LOAD_ENGINE_2:
			case STATE_LOAD_ENGINE_3:
			case STATE_LOAD_ENGINE_4:
			case STATE_LOAD_ENGINE_5:
			case STATE_LOAD_ENGINE_6:
			case STATE_LOAD_ENGINE_7:
			case STATE_LOAD_TOOLS:
			case STATE_FLUSH_GRAPHICS:
			case STATE_FADE_OUT_ENGINE:
			case STATE_FADE_IN_ENGINE:
			case STATE_NONE:
			case STATE_GAME:
			case STATE_RETURN_TO_MAIN_MENU:
			case STATE_GAMEOBJECT_SPOTLIGHT:
				mCurrentMusic = -1;
				break;
		}
	}
	mCurrentMusic = -1;
}

private void updateSoftKeys() {
    Toolkit.removeAllSoftKeys();
    switch (mState) {
        case STATE_GAME:
            break;
        case STATE_NONE:
            break;
        default:
    }
}
}
