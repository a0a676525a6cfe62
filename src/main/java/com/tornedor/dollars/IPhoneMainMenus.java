/*
 * Runs the game's front-end menus as a state machine. The four load groups build sprites, buttons
 * and text boxes. After that, logicUpdate and doDraw run every frame, and key, pointer and gesture
 * input is routed to the current state. Each state number has a type in STATE_TYPES (pop-up,
 * full-screen menu, text screen, upsell, external, UI component), and that type decides how the
 * state is drawn, where input goes, and which transition initTransition picks when mNextState is
 * set. updateTransition and drawTransition drive transitions off mTransitionTimer, and switchState
 * makes mNextState current either partway through a transition or at its end. Buttons are kept by
 * id in mButtonCache and grouped per state in ButtonManagers; a pressed button's event id either
 * names the next state or is returned to the caller through the shared ALCevent array.
 */
package com.tornedor.dollars;

import android.os.Handler;

import javax.microedition.lcdui.Graphics;

/**
 * Acts as a gesture listener for the screens named in gestureOccurred. switchState registers it
 * for the main menu and for states 4, 8 and 9, and clears all touch listeners whenever a
 * full-screen menu state is entered.
 */
public class IPhoneMainMenus implements GestureBlackBoxListener
{
    public static final int LAYOUT_MAX_MENU_ITEM_COUNT = 6;
    public static final int LAYOUT_INDEX_MENU_TITLE = 0;
    public static final int LAYOUT_INDEX_FIRST_MENU_ITEM = 1;
    public static final int LAYOUT_INDEX_MENU_ITEM_AREA = 0;
    public static final int LAYOUT_INDEX_MENU_ITEM_MARGIN = 1;
    private static final int LAYOUT_TITLE = 0x1;
    private static final int LAYOUT_NO_TITLE = 0x2;
    private static final int LAYOUT_TRANSITION_IN = 0x0;
    private static final int LAYOUT_TRANSITION_OUT = 0x3;
    public static final int LAYOUT_INDEX_PREMIUM_BUTTON = 0x2;
    public static final int LAYOUT_TEXT_SCREEN_TITLE = 0;
    public static final int LAYOUT_TEXT_SCREEN_TEXT_AREA = 1;
    public static final int TEXT_SCREEN_TEXT_FONT = 0;
    public static final int TEXT_SCREEN_TITLE_FONT = 1;
    /**
     * BUTTON_* values are slots in mButtonCache, filled in load group 1. BUTTON_GET_PREMIUM has
     * the same value, -1, as BUTTON_NONE, which marks an empty menu slot.
     */
    public static final int BUTTON_NONE = -1;
    public static final int BUTTON_GMG = 0;
    public static final int BUTTON_PLAY_MENU = 2;
    public static final int BUTTON_OPTIONS = 3;
    public static final int BUTTON_INSTRUCTIONS = 6;
    public static final int BUTTON_SETTINGS = 5;
    public static final int BUTTON_ABOUT = 11;
    public static final int BUTTON_CHAPTER_SELECTION = 8;
    public static final int BUTTON_LANGUAGE = 12;
    public static final int BUTTON_MORE = 7;
    public static final int BUTTON_YES = 16;
    public static final int BUTTON_NO = 17;
    public static final int BUTTON_OK = 18;
    public static final int BUTTON_MENU = 19;
    public static final int BUTTON_NEXT = 20;
    public static final int BUTTON_GET_PREMIUM_UPSELL = 21;
    public static final int BUTTON_GET_PREMIUM = -1;
    public static final int BUTTON_GET_FORTUNE = 22;
    public static final int BUTTON_SPECIAL_OFFERS = 23;
    public static final int BUTTON_GEM_STORE = 24;
    public static final int BUTTON_RESTORE = 25;
    public static final int BUTTON_OPENFEINT = 26;
    public static final int BUTTON_IPOD = 27;
    public static final int BUTTON_MUSIC = 28;
    public static final int BUTTON_ACHIEVEMENTS = 9;
    public static final int BUTTON_CHARACTERS = 10;
    /**
     * Custom items from setMenuItem take ids from BUTTON_COUNT upward, six per menu row: row r,
     * slot s is 29 + 6r + s. The language buttons made in load at 65 + i therefore fall in row 6
     * (29 + 36 = 65).
     */
    public static final int BUTTON_COUNT = 29;
    /**
     * These are not final. They serve as soft-key rows in mSKButtonPositions and, plus seven, as
     * ButtonManager slots for the back button: slot 7 with right alignment, slot 8 otherwise.
     */
    public static int LAYOUT_INDEX_LEFT_BOTTOM_BUTTON = 0;
    public static int LAYOUT_INDEX_RIGHT_BOTTOM_BUTTON = 0x1;
    public static int LAYOUT_TEXT_SCREEN_BOTTOM_LEFT_BUTTON = 0x2;
    public static int LAYOUT_TEXT_SCREEN_BOTTOM_RIGHT_BUTTON = 0x3;
    private static final int LAYOUT_FILE_INDEX_MENU_TITLE = 0x2;
    /**
     * Text-screen states 8 to 11 use slots 0 to 3 of mTextBoxes and mMenusTitleBars, found by
     * subtracting FIRST_TEXT_SCREEN from the state.
     */
    private static final int FIRST_TEXT_SCREEN = 0x8;
    private static final int LAST_TEXT_SCREEN = 0xb;
    private static final int FIRST_TEXT_BOX = 0xc;
    private static final int LAST_TEXT_BOX = 0xd;
    public static final int MAIN_MENU_ELEMENT_COUNT = 0x7;
    public static final int CONFIRMATION_POSITIVE_BUTTON = 0x0;
    public static final int CONFIRMATION_NEGATIVE_BUTTON = 0x1;
    private static final int CONFIRMATION_YES = 0;
    private static final int CONFIRMATION_NO = 1;
    private static final int CONFIRMATION_TEXT = 0x1;
    private static final int CONFIRMATION_TITLE = 0x0;
    private static final int TEXT_BOX_COUNT = 0x2;
    private static final int TEXT_SCREEN_COUNT = 0x4;
    private static final int SELECTION_SCREEN_COUNT = 0x8;
    private static final int CONFIRMATION_STATE = 0;
    private static final int CONFIRMATION_EVENT = 0x1;
    private static final int CONFIRMATION_EVENT_TYPE = 0x2;
    /**
     * Equals BUTTON_COUNT plus eight rows of six (29 + 48 = 77), the number of rows in the
     * confirmation tables, so every custom item id from 29 to 76 has its own confirmation row.
     */
    public static final int MAX_SELECTION_ITEM_COUNT = 0x4d;
    private static final int MAX_SELECTION_BUTTONS_PER_SCREEN = 0x6;
    public static final int STATE_MAIN_MENU = 0;
    public static final int STATE_OPTIONS_MENU = 1;
    public static final int STATE_PLAY_MENU = 2;
    public static final int STATE_MORE_MENU = 3;
    public static final int STATE_SETTINGS = 5;
    public static final int STATE_GET_PREMIUM = 11;
    public static final int STATE_ABOUT = 9;
    public static final int STATE_LANGUAGE = 6;
    public static final int STATE_PAUSE_MENU = 7;
    public static final int STATE_PAUSE_INSTRUCTIONS = 10;
    public static final int STATE_INSTRUCTIONS = 8;
    public static final int STATE_GMG = 17;
    public static final int STATE_GET_FORTUNE = 4;
    public static final int STATE_GET_FORTUNE_SHOP = 22;
    public static final int STATE_GEM_STORE = 19;
    private static final int STATE_APPLE_STORE = 21;
    private static final int STATE_RESTORE = 20;
    public static final int STATE_HIGHSCORES = 14;
    private static final int STATE_ACHIEVEMENTS = 15;
    private static final int STATE_CHOCOLATE_CLUB = 16;
    private static final int STATE_CONFIRMATION = 18;
    private static final int STATE_RESET_QUERY = 12;
    private static final int STATE_GO_TO_MENU_QUERY = 13;
    private static final int STATE_COUNT = 23;
    private static final int STATE_TYPE_POP_UP = 0;
    private static final int STATE_TYPE_FULL_SCREEN_MENU = 1;
    private static final int STATE_TYPE_FULL_SCREEN_TEXT = 2;
    private static final int STATE_TYPE_UPSELL_SCREEN = 3;
    private static final int STATE_TYPE_EXTERNAL_COMPONENT = 4;
    private static final int STATE_TYPE_UICOMPONENT = 5;
    /**
     * -1 in mCurrentState, mNextState or mBackgroundState means no state.
     */
    private static final int STATE_NONE = -1;
    private static final int TRANSITION_POP_UP_GROW = 0;
    private static final int TRANSITION_POP_UP_SHRINK = 1;
    private static final int TRANSITION_SCREEN_FADE_IN = 2;
    private static final int TRANSITION_SCREEN_FADE_OUT = 3;
    private static final int TRANSITION_SCREEN_ANIMATE_IN = 4;
    private static final int TRANSITION_SCREEN_ANIMATE_OUT = 5;
    private static final int TRANSITION_POP_UP_SLIDE_IN = 6;
    private static final int TRANSITION_POP_UP_SLIDE_OUT = 7;
    public static final boolean VT = false;
    private static final boolean LITE = false;
    private static final int ANCHOR = 2;
    private static final int BOX_BACKGROUND_FADE = 128;
    private static final int POSITION_X = 0;
    private static final int POSITION_Y = 1;
    private static final int RESET_MENU_POSITIONS = -1;
    /**
     * smoothStep returns fractions in 10-bit fixed point, so SMOOTH_STEP_ONE (1 << 10) stands for
     * 1.0.
     */
    public static final int SMOOTH_STEP_SHIFT = 10;
    public static final int SMOOTH_STEP_ONE = 1024;
    /**
     * Static and public, so every instance shares it and other classes read it. -1 means no state
     * is shown; load group 3 sets that before the first transition.
     */
    public static int mCurrentState;
    /**
     * Maps each state number to its type: 0 pop-up, 1 full-screen menu, 2 text screen, 3 upsell, 4
     * external, 5 UI component. initTransition, drawing and input routing all switch on it.
     */
    private static final int[] STATE_TYPES;
    /**
     * Seven x/y pairs. Row 0 is the title anchor, and rows 1 to 6 are the menu item slots,
     * matching ButtonManager slots 1 to 6. Filled by initMenuPositions or, when the layout has a
     * box per button, by getMenuElementPositionX/Y.
     */
    public int[][] mMenuElementPositions;
    private int mMenuBoxWidth;
    private int mMenuBoxHeight;
    private int mMenuBoxX;
    private int mMenuBoxY;
    private int[] mMenuButtonAnims;
    private int[] mMenuButtonAnims2;
    private int mMenuButtonVMargin;
    private int mTextBoxCount;
    private SpriteObject mMenuTitle;
    private BoxBackground mTextBox;
    /**
     * Slots 0 to 3 belong to text-screen states 8 to 11, and the confirmation for item id n uses
     * slot n + 4, so the 81 slots cover item ids up to 76.
     */
    private MenusScrollingTextbox[] mTextBoxes;
    /**
     * Counts up during grow, fade-out, slide-in and animate-out, and down during shrink, fade-in,
     * slide-out and animate-in, moving between 0 and that transition's entry in TRANSITION_TIMES
     * by the delta passed to logicUpdate.
     */
    private int mTransitionTimer;
    /**
     * The state drawn underneath a transition or pop-up. -1 means nothing is drawn behind; doDraw
     * forces -1 while the pause menu (state 7) is current.
     */
    private int mBackgroundState;
    private boolean mDrawPopUpFade;
    private int mMenuAlignment;
    /**
     * Confirmation tables, indexed by custom item id. Texts hold title and body, and buttons hold
     * the positive and negative button ids. Events hold the owning menu (the state to go back to)
     * plus the event id and type that an accepted confirmation sends.
     */
    private String[][] mConfirmationScreenTexts;
    private int[][] mConfirmationScreenButtons;
    private int[][] mConfirmationScreenEvents;
    private int mConfirmationState;
    /**
     * -1 when no change is pending. Setting it alone makes the next logicUpdate call switchState
     * with no animation; initTransition turns it into an animated change.
     */
    private int mNextState;
    /**
     * Item count per menu row; setMenuItem also uses it as the next free slot in that row.
     */
    private int[] mSelectionMenuItemCounts;
    /**
     * Built-in items per menu row before load adds more, with -1 for an empty slot. Row 0 (main
     * menu) lists buttons 2, 22, 5, 6 and 11; row 3 has button 11; row 4 has buttons 24 and 25.
     */
    private static final int[][] SELECTION_MENU_DEFAULT_ITEMS;
    private static final int MENU_GROUP_MAIN_MENU = 0;
    private static final int MENU_GROUP_PAUSE_MENU = 1;
    private int mMenuGroup;
    private static final int WIDTH = 2;
    private static final int HEIGHT = 3;
    private static final int MENU_BOX_HMARGIN = 40;
    private static final int MENU_BOX_VMARGIN = 20;
    private static final int MENU_BOX_ITEM_VMARGIN = 10;
    /**
     * Duration of each TRANSITION_* kind, indexed by transition number, in the same units as the
     * delta passed to logicUpdate.
     */
    private static final int[] TRANSITION_TIMES;
    private int mCurrentTransition;
    private boolean mHasTransitionDVCAnims;
    private int mMenuItemTransitionWidth;
    private int mBottomButtonTransitionHeight;
    private boolean mShouldUseTitleTransition;
    private boolean mInStateTransition;
    private SpriteObject mCurrentLayout;
    private boolean mInitTransition;
    private boolean mAfterTransition;
    private int mMenuTimer;
    private int mButtonLayoutRid;
    private int mUpSellLayoutRID;
    private int mUpSellTextAnimRID;
    private String mUpSellMenuLabel;
    private int[] mMainMenuBackGroundRid;
    private int mMainMenuTitleRid;
    private int[] mTextScreenMenuRID;
    private int[] mUpSellMenuButtonAnims;
    private ImageFont mTitleFont;
    private ImageFont mTextFont;
    private ImageFont[] mFonts;
    private SpriteObject mMainMenuBackGround;
    private SpriteObject mButtonLayout;
    private SpriteObject mUpsellScreenLayout;
    private SpriteObject mUpsellScreenTextAnim;
    private int mScrollBarAnim;
    private int mScrollAnim;
    private SpriteObject mScrollBar;
    private SpriteObject mScrollIcon;
    private SpriteObject mTextScreenMenu;
    private UiComponent mInstructions;
    private UiComponent mAbout;
    private UiComponent mGetFortuneShop;
    private UiComponent mGetFortune;
    /**
     * Every button the menus use, indexed by BUTTON_* ids and custom item ids. Cached buttons are
     * shared between screens, so resizing or moving one changes it on every screen that shows it.
     */
    private IButton[] mButtonCache;
    /**
     * Per menu row, the mButtonCache ids shown in slots 0 to 5. Row numbers 0 to 7 are also the
     * state numbers of those menus, and load group 1 may replace rows with re-centred copies.
     */
    private int[][] mSelectionMenuItems;
    /**
     * Three soft-key anchors (x, y, flags) read from the button layout in load group 0. Flag 0x8
     * means x is a right edge and 0x20 that y is a bottom edge. Row 2 places the upsell button on
     * the main menu.
     */
    public int[][] mSKButtonPositions;
    /**
     * One button manager per state number. Menu managers use slots 1 to 6 for items, 7 or 8 for
     * the back button and 9 for the upsell button.
     */
    private ButtonManager[] mScreenButtons;
    /**
     * One button manager per confirmation item id, built the first time initTextBox runs for that
     * id.
     */
    private ButtonManager[] mTextBoxButtons;
    private String[][] mTextScreenTexts;
    private MenusTextField[] mMenusTitleBars;
    private boolean mUseButtonSpecificLayout;
    private GameObject mPlayer;
    private boolean mStartSounds;
    private int mAfterTransitionALCevent;
    private int mMenuSFX;
    private int mTextBoxAnims;
    private IButton mUpSellButton;
    private static int smStartState;
    private int[] mInstructionsTexts;
    private SpriteObject ArrowDown;
    private SpriteObject ArrowUp;
    public static final int NO_EVENT = -1;
    public static final int EVENT_SWITCH_SOUNDS = 101;
    public static final int EVENT_SWITCH_SOUND_EFFECTS = 104;
    public static final int EVENT_SWITCH_MUSIC = 105;
    public static final int EVENT_SWITCH_VIBRA = 106;
    public static final int EVENT_CHANGE_LANGUAGE = 200;
    public static final int EVENT_LOAD_PLAYER = 201;
    public static final int EVENT_SAVE_PLAYER = 202;
    private static final int EVENT_BACK = 107;
    private static final int EVENT_YES = 108;
    private static final int EVENT_NO = 109;
    private static final int EVENT_OPEN_BROWSER_PREMIUM = 100;
    private static final int EVENT_OPEN_BROWSER_GMG = 110;
    private static final int EVENT_NEXT = 111;
    private static final int EVENT_CONFIRMATION = 1000;
    private static final int EVENT_RESTORE = 113;
    private static final int EVENT_RANKINGS = 114;
    private static final int EVENT_IPOD = 116;
    /**
     * Two-int result returned by logicUpdate: [0] is the event id and [1] its parameter (the
     * language index for event 200). It is static and overwritten on each call, so callers read it
     * before calling again.
     */
    private static int[] ALCevent;
    /**
     * Set by updateTapPoints. The next logicUpdate returns event 202 and clears the flag instead
     * of running the menus for that frame.
     */
    private static boolean smReturnSaveEvent;
    int tempindex;
    boolean fired;
    /**
     * Keyboard selection index. switchState resets it, and keyEventOccurred keeps it between 0 and
     * buttonCount.
     */
    int selectedIndex;
    int buttonCount;
    /**
     * Half the screen size, taken once in the constructor. All centring uses these values, so
     * later screen-size changes are not picked up.
     */
    private int mHalfScreenX;
    private int mHalfScreenY;
    
    static {
        // Entry i is the type of state i; there are 23 entries, one per state below STATE_COUNT.
        int[] ds = new int[0x17];
        ds[0] = 1;
        ds[1] = 1;
        ds[2] = 1;
        ds[3] = 1;
        ds[4] = 5;
        ds[5] = 1;
        ds[6] = 1;
        ds[7] = 0;
        ds[8] = 5;
        ds[9] = 5;
        ds[10] = 2;
        ds[11] = 2;
        ds[12] = 0;
        ds[13] = 0;
        ds[14] = 4;
        ds[15] = 4;
        ds[16] = 4;
        ds[17] = 4;
        ds[18] = 0;
        ds[19] = 4;
        ds[20] = 4;
        ds[21] = 5;
        ds[22] = 5;
        STATE_TYPES = ds;
        // Eight menu rows of six slots; only rows 0, 3 and 4 have built-in buttons.
        int[][] dss = new int[0x8][0x6];
        int[] dss1 = dss[0];
        dss1[0] = 2;
        dss1[1] = 22;
        dss1[2] = 5;
        dss1[3] = 6;
        dss1[4] = -1;
        dss1[5] = 11;
        int[] dss2 = dss[1];
        dss2[0] = -1;
        dss2[1] = -1;
        dss2[2] = -1;
        dss2[3] = -1;
        dss2[4] = -1;
        dss2[5] = -1;
        int[] dss3 = dss[2];
        dss3[0] = -1;
        dss3[1] = -1;
        dss3[2] = -1;
        dss3[3] = -1;
        dss3[4] = -1;
        dss3[5] = -1;
        int[] dss4 = dss[3];
        dss4[0] = -1;
        dss4[1] = -1;
        dss4[2] = 11;
        dss4[3] = -1;
        dss4[4] = -1;
        dss4[5] = -1;
        int[] dss5 = dss[4];
        dss5[0] = 24;
        dss5[1] = -1;
        dss5[2] = 25;
        dss5[3] = -1;
        dss5[4] = -1;
        dss5[5] = -1;
        int[] dss6 = dss[5];
        dss6[0] = -1;
        dss6[1] = -1;
        dss6[2] = -1;
        dss6[3] = -1;
        dss6[4] = -1;
        dss6[5] = -1;
        int[] dss7 = dss[6];
        dss7[0] = -1;
        dss7[1] = -1;
        dss7[2] = -1;
        dss7[3] = -1;
        dss7[4] = -1;
        dss7[5] = -1;
        int[] dss8 = dss[7];
        dss8[0] = -1;
        dss8[1] = -1;
        dss8[2] = -1;
        dss8[3] = -1;
        dss8[4] = -1;
        dss8[5] = -1;
        SELECTION_MENU_DEFAULT_ITEMS = dss;
        // All eight transition kinds last 200 units.
        int[] dss9 = new int[0x8];
        dss9[0] = 200;
        dss9[1] = 200;
        dss9[2] = 200;
        dss9[3] = 200;
        dss9[4] = 200;
        dss9[5] = 200;
        dss9[6] = 200;
        dss9[7] = 200;
        TRANSITION_TIMES = dss9;
        ALCevent = new int[2];
        smReturnSaveEvent = false;
    }
    
    /**
     * Only sets defaults. initMainMenus or initPauseMenus, then load groups 0 to 3, build the
     * caches and sprites that drawing and updating use.
     */
    public IPhoneMainMenus() {
        this.mTextBoxCount = 2;
        this.mSelectionMenuItemCounts = new int[8];
        this.mSKButtonPositions = new int[3][3];
        this.mAfterTransitionALCevent = -1;
        this.mMenuSFX = -1;
        this.tempindex = 0;
        this.fired = false;
        this.selectedIndex = 0;
        this.buttonCount = 0;
        this.mHalfScreenX = Toolkit.getScreenWidth() >> 1;
        this.mHalfScreenY = Toolkit.getScreenHeight() >> 1;
    }
    
    /**
     * Whitens the screen at the given alpha. Values above 255 are clamped, so a fade at its full
     * 256 is drawn at 255; zero or negative alpha draws nothing.
     */
    private void drawFade(Graphics g, int alpha) {
        if (alpha > 0) {
            alpha = Math.min(255, alpha);
            // With alpha at most 255 here, fillRect always takes its translucent ARGB path.
            fillRect(g, 0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight(), 16777215, alpha);
        }
    }
    
    /**
     * Centres the shared box background. Width and height are read back after being set, so
     * centring uses the size the box reports rather than the size requested.
     */
    private void drawMenuBox(Graphics gfx, int w, int h) {
        this.mTextBox.setWidth(w);
        w = this.mTextBox.getWidth();
        this.mTextBox.setHeight(h);
        h = this.mTextBox.getHeight();
        this.mTextBox.setX(this.mHalfScreenX - (w >> 1));
        this.mTextBox.setY(this.mHalfScreenY - (h >> 1));
        this.mTextBox.doDraw(gfx);
    }
    
    /**
     * Places the shared box at an explicit position and size, as the slide transitions need.
     */
    private void drawMenuBox(Graphics gfx, int x, int y, int w, int h) {
        this.mTextBox.setWidth(w);
        this.mTextBox.setHeight(h);
        this.mTextBox.setX(x);
        this.mTextBox.setY(y);
        this.mTextBox.doDraw(gfx);
    }
    
    /**
     * Draws one state by number. Full-screen menus show the background layout and their buttons,
     * UI-component states draw their component through the rendering platform, and pop-up states
     * set drawPopUp and are drawn at the end over a fade. Several branches also show or hide the
     * ad and promotion views on DCvDollars, so drawing a state changes their visibility.
     */
    private void drawState(Graphics gfx, int state) {
        boolean drawPopUp = false;
        switch (state) {
            case 0 :
            case 1 :
            case 2 :
            case 3 :
            case 5 :
            case 6 : {
                // The background is drawn 50 pixels below the screen centre, the same offset
                // doDraw and drawTransition use.
                this.mMainMenuBackGround.draw(gfx, this.mHalfScreenX, this.mHalfScreenY+50);
                this.mScreenButtons[state].doDraw(gfx);
                // These visibility and position calls run on every frame the menu is drawn, not
                // only when it is entered.
                DCvDollars.heyZapHandler.showHeyZapButton(1, "");
                DCvDollars.adMarvelActivity.setPosition(Toolkit.getScreenWidth() - 322, 5);
                DCvDollars.adMarvelActivity.enableAdMarvelAd();
                break;
            }
            
            // UI-component screens 4 and 22 hide every ad view before drawing, so moving to them
            // from a menu removes the banner and promotion button.
            case 4 :
            {
                DCvDollars.adInterface.disableInerActiveAd();
                DCvDollars.heyZapHandler.removeHeyZapButton();
                DCvDollars.adMarvelActivity.disableAdMarvelAd();
                this.mMainMenuBackGround.draw(gfx, this.mHalfScreenX, this.mHalfScreenY+50);
                this.mGetFortune.doDraw(Toolkit.getRenderingPlatform());
            	break;
            }
            
            // The pause menu draws no background; only the fade and box at the end.
            case 7 :
            {
                drawPopUp = true;
                break;
            }
            
            // Text-screen states use text box and title bar slot state - 8, so state 11 uses slot
            // 3.
            case 10 :
            case 11 :
            {
                this.mMainMenuBackGround.draw(gfx, this.mHalfScreenX, this.mHalfScreenY+50);
                this.mTextScreenMenu.draw(gfx, this.mHalfScreenX, this.mHalfScreenY);
                this.mTextBoxes[state - 8].draw(gfx, true);
                this.mMenusTitleBars[state - 8].draw(gfx, true);
                this.mScreenButtons[state].doDraw(gfx);
                break;
            }
            case 22 :
            {
                DCvDollars.adInterface.disableInerActiveAd();
                DCvDollars.heyZapHandler.removeHeyZapButton();
                DCvDollars.adMarvelActivity.disableAdMarvelAd();
                this.mMainMenuBackGround.draw(gfx, this.mHalfScreenX, this.mHalfScreenY+50);
                this.mGetFortuneShop.doDraw(Toolkit.getRenderingPlatform());
            	break;
            }
            
            case 8: {            	
                DCvDollars.adInterface.disableInerActiveAd();
                DCvDollars.heyZapHandler.showHeyZapButton(2, "Nice Instructions");
                this.mMainMenuBackGround.draw(gfx, this.mHalfScreenX, this.mHalfScreenY+50);
                this.mInstructions.doDraw(Toolkit.getRenderingPlatform());
            	break;
            }

            // High scores, achievements and state 17 fill 480 by 480 in white (yellow for 17) and
            // draw a label at the screen middle. In lcdui Graphics, anchor 65 is HCENTER |
            // BASELINE.
            case 14: {
                gfx.setColor(16777215);
                gfx.fillRect(0, 0, 480, 480);
                gfx.setColor(0);
                gfx.drawString("High Scores", this.mHalfScreenX, this.mHalfScreenY, 65);
                break;
            }
            // The about screen draws only its UI component, with no menu background behind it.
            case 9 : {
                DCvDollars.adInterface.disableInerActiveAd();
                DCvDollars.heyZapHandler.showHeyZapButton(2, "");
                this.mAbout.doDraw(Toolkit.getRenderingPlatform());
                break;
           }
            case 15: {
                gfx.setColor(16777215);
                gfx.fillRect(0, 0, 480, 480);
                gfx.setColor(0);
                gfx.drawString("Achievements", this.mHalfScreenX, this.mHalfScreenY, 65);
                break;
            }
            case 17: {
                gfx.setColor(16776960);
                gfx.fillRect(0, 0, 480, 480);
                gfx.setColor(0);
                gfx.drawString("GMG", this.mHalfScreenX, this.mHalfScreenY, 65);
                this.mScreenButtons[17].doDraw(gfx);
                break;
            }
            // The confirmation pop-up first draws the state behind it by calling drawState again
            // with mBackgroundState, unless a transition is running with time left.
            case 18 : {
                if (!this.mInStateTransition || this.mTransitionTimer <= 0) {
                    this.drawState(gfx, this.mBackgroundState);
                }
                drawPopUp = true;
                break;
            }
            // Payment screen 21 draws the fortune shop screen from
            // UiScript.createFortuneShopScreen() on every frame, paints colour (128, 0, 0, 0) over
            // a 480 by 320 area, then draws the payment listener on top.
            case 21 : {
                UiScript.createFortuneShopScreen().doDraw(Toolkit.getRenderingPlatform());
                Toolkit.getRenderingPlatform().setColor(128, 0, 0, 0);
                Toolkit.getRenderingPlatform().fillRect(0, 0, 480, 320);
                FortuneShopPaymentListener.getInstance().doDraw(Toolkit.getRenderingPlatform());
                break;
            }
            // Gem store and restore (19, 20) get only a fade in the pause group, then set the
            // rendering platform's graphics context to gfx.
            case 19 :
            case 20 : {
                DCvDollars.heyZapHandler.removeHeyZapButton();
                if (this.mMenuGroup == 1) {
                    this.drawFade(gfx, 128);
                }
                Toolkit.getRenderingPlatform().setGraphicsContext(gfx);
                break;
            }	
        }
        // pop-up states draw a faded overlay and the menu box over the background
        if (drawPopUp) {
            // The fade and the box contents wait until a running transition's timer reaches zero;
            // the box frame itself is drawn in every case.
            if (!this.mInStateTransition || this.mTransitionTimer <= 0) {
                this.drawFade(gfx, 128);
            }
            this.drawMenuBox(gfx, this.mMenuBoxWidth, this.mMenuBoxHeight);
            if (!this.mInStateTransition || this.mTransitionTimer <= 0) {
                if (state == 18) {
                    // Confirmation content lives in slot 4 + item id, the offset initTextBox uses,
                    // and its buttons come from mTextBoxButtons for that item.
                    this.mTextBoxes[4 + this.mConfirmationState].draw(gfx, true);
                    this.mMenusTitleBars[4 + this.mConfirmationState].draw(gfx, true);
                    this.mTextBoxButtons[this.mConfirmationState].doDraw(gfx);
                }
                else {
                    // Other pop-ups draw the buttons of mCurrentState rather than those of the
                    // state passed in.
                    this.mScreenButtons[this.mCurrentState].doDraw(gfx);
                }
            }
        }
        // The title is drawn 250 pixels below its stored anchor.
        if (this.screenHasMenuTitle(state)) {
            this.mMenuTitle.draw(gfx, this.mMenuElementPositions[0][0], this.mMenuElementPositions[0][1]+250);
        }
    }
    
    /**
     * Draws the moving layer of the running transition over whatever doDraw drew behind it.
     * mCurrentTransition gives the kind, and mTransitionTimer against TRANSITION_TIMES gives the
     * progress.
     */
    private void drawTransition(Graphics g) {
        switch (this.mCurrentTransition) {
            case 0 :
            case 1 : {
                // Grow and shrink scale the overlay alpha and the box size linearly with the
                // timer. A 300 by 200 box at timer 100 of 200 is drawn 150 by 100 with alpha 64.
                // With mDrawPopUpFade off (a pop-up replacing a pop-up), the overlay stays at 128.
                this.drawFade(g, (this.mDrawPopUpFade ? (128 * this.mTransitionTimer / this.TRANSITION_TIMES[this.mCurrentTransition]) : 128));
                this.drawMenuBox(g, this.mTransitionTimer * this.mMenuBoxWidth / this.TRANSITION_TIMES[this.mCurrentTransition], this.mTransitionTimer * this.mMenuBoxHeight / this.TRANSITION_TIMES[this.mCurrentTransition]);
                break;
            }
            case 2 :
            case 3 : {
                // Fades map the timer to 0..256, so 100 of 200 gives 128. Fade-out counts up to
                // full white, and fade-in counts back down.
                int alpha = 256 * this.mTransitionTimer / this.TRANSITION_TIMES[this.mCurrentTransition];
                this.drawFade(g, alpha);
                break;
            }
            // Animate in and out redraw the layout and the current state's buttons, which
            // updateMenuPositions offsets by the timer on each update.
            case 4 :
            case 5 : {
                this.mCurrentLayout.draw(g, this.mHalfScreenX, this.mHalfScreenY+50);
                if (this.screenHasMenuTitle(this.mCurrentState)) {
                    if (!this.mHasTransitionDVCAnims && this.mShouldUseTitleTransition) {
                        int direction = 1;
                        if (this.mMenuAlignment == 4) {
                            direction = -1;
                        }
                        // Without layout animations, the title slides by the transition width
                        // scaled by the timer, towards the left when items are left-aligned
                        // (alignment 4).
                        this.mMenuTitle.draw(g, direction * this.mMenuItemTransitionWidth * this.mTransitionTimer / this.TRANSITION_TIMES[4] + this.mMenuElementPositions[0][0], this.mMenuElementPositions[0][1]+50);
                    }
                    else {
                        this.mMenuTitle.draw(g, this.mMenuElementPositions[0][0], this.mMenuElementPositions[0][1]+150);
                    }
                }
                this.mScreenButtons[this.mCurrentState].doDraw(g);
                break;
            }
            // Slides move the box sideways along a smoothStep curve; D is half the screen plus
            // half the box. Slide-in (6) counts up from 0, starting one box width off the left
            // edge (popX - D = -width) and ending centred. Slide-out (7) counts down, ending at x
            // = screen width. On a 480-wide screen with a 200-wide box, timer 100 of 200 gives
            // smoothStep 512, so x is -30 sliding in and 310 sliding out.
            case 6 :
            case 7 : {
                this.drawFade(g, this.mDrawPopUpFade ? (128 * this.mTransitionTimer / this.TRANSITION_TIMES[this.mCurrentTransition]) : 128);
                // Size is set and read back as in drawMenuBox, so the slide uses the box's
                // reported size.
                int popWidth = this.mMenuBoxWidth;
                this.mTextBox.setWidth(popWidth);
                popWidth = this.mTextBox.getWidth();
                int popHeight = this.mMenuBoxHeight;
                this.mTextBox.setHeight(popHeight);
                popHeight = this.mTextBox.getHeight();
                int popX = this.mHalfScreenX - (popWidth >> 1);
                int popY = this.mHalfScreenY - (popHeight >> 1);
                int smoothStep = smoothStep(this.mTransitionTimer, 0, this.TRANSITION_TIMES[this.mCurrentTransition]);
                int popSlideX = popX;
                if (this.mCurrentTransition == 6) {
                    popSlideX = popX + (smoothStep * (this.mHalfScreenX + (popWidth >> 1)) / 1024 - (this.mHalfScreenX + (popWidth >> 1)));
                }
                else if (this.mCurrentTransition == 7) {
                    popSlideX = popX + (this.mHalfScreenX + (popWidth >> 1) - smoothStep * (this.mHalfScreenX + (popWidth >> 1)) / 1024);
                }
                this.drawMenuBox(g, popSlideX, popY, popWidth, popHeight);
                break;
            }
        }
    }
    
    /**
     * Fills a rectangle with rgb at an alpha from 0 to 256. Alpha 256 means opaque and uses plain
     * setColor. Any other value is shifted into the top byte and drawn as ARGB through the
     * rendering platform; alpha 128 with white gives 0x80FFFFFF.
     */
    public static final void fillRect(final Graphics g, final int x, final int y, final int width, final int height, final int rgb, final int alpha) {
        if (alpha == 256) {
            g.setColor(rgb);
            g.fillRect(x, y, width, height);
        }
        else {
            final IRenderingPlatform ip = Toolkit.getRenderingPlatform();
            final int color = alpha << 24 | rgb;
            ip.setGraphicsContext(g);
            ip.setColorARGB(color);
            ip.fillRect(x, y, width, height);
            // Restores the platform colour to the same rgb at full opacity, so later platform
            // drawing is not left translucent.
            ip.setColorARGB((0xFF << 24) | color);
        }
    }
    
    /**
     * Converts a layout collision box to a screen x, treating the box x as relative to the screen
     * centre. The title (index 0) and boxes lying nearer the right edge return their centre;
     * others return their left edge. On a 480-wide screen, box x 40 with width 100 has left edge
     * 280 and right gap 100, so it returns 330; box x -200 returns its left edge, 40.
     */
    private int getMenuElementPositionX(final int index) {
        final CollisionBox cb = this.mCurrentLayout.getCollisionBox(index);
        final int w = cb.getWidth();
        final int pX = cb.getX();
        int customMargin = 0;
        if (index < 1) {
            customMargin = w >> 1;
        }
        else if (this.mHalfScreenX + pX > Toolkit.getScreenWidth() - (this.mHalfScreenX + pX + w)) {
            customMargin = w >> 1;
        }
        return customMargin + (this.mHalfScreenX + pX);
    }
    
    /**
     * Returns the box's vertical centre on screen. Indices equal to the two bottom-button layout
     * indices (0 and 1 as set) return the top edge instead.
     */
    private int getMenuElementPositionY(final int index) {
        final CollisionBox cb = this.mCurrentLayout.getCollisionBox(index);
        final int pY = cb.getY();
        final int h = cb.getHeight();
        int offset;
        if (index == IPhoneMainMenus.LAYOUT_INDEX_LEFT_BOTTOM_BUTTON || index == IPhoneMainMenus.LAYOUT_INDEX_RIGHT_BOTTOM_BUTTON) {
            offset = 0;
        }
        else {
            offset = h;
        }
        return (offset >> 1) + (pY + this.mHalfScreenY);
    }
    
    /**
     * Anchors flagged 0x8 store a right edge, so the button width is subtracted to right-align the
     * button: anchor 470 and width 80 give x 390.
     */
    private int getSKButtonPositionX(final int index, final IButton button) {
        int pX = this.mSKButtonPositions[index][0];
        if ((this.mSKButtonPositions[index][2] & 0x8) != 0x0) {
            pX -= button.getWidth();
        }
        return pX;
    }
    
    /**
     * The bottom flag 0x20 works the same way, subtracting the button height from a stored bottom
     * edge.
     */
    private int getSKButtonPositionY(final int index, final IButton button) {
        int pY = this.mSKButtonPositions[index][1];
        if ((this.mSKButtonPositions[index][2] & 0x20) != 0x0) {
            pY -= button.getHeight();
        }
        return pY;
    }
    
    /**
     * Builds a pop-up menu box for a menu row. All items get the widest item's width, are stacked
     * from the box top with MENU_BOX_ITEM_VMARGIN between them and centred horizontally, and the
     * box geometry is left in mMenuBox* for drawing. Three 40-high items give a 140-high box (120
     * plus two 10-pixel gaps).
     */
    private void initMenuBox(final int index) {
        final int[] ids = this.mSelectionMenuItems[index];
        if (this.mScreenButtons[index] == null) {
            this.mScreenButtons[index] = new ButtonManager();
        }
        this.mScreenButtons[index].removeAll();
        int w = 0;
        int h = 0;
        for (int i = 0; i < ids.length; ++i) {
            if (ids[i] != -1) {
                w = Math.max(w, this.mButtonCache[ids[i]].getWidth());
                h += this.mButtonCache[ids[i]].getHeight();
            }
        }
        // Items go in slot i + 1, so slot numbers follow row positions, matching the item slots 1
        // to 6 used elsewhere.
        for (int i = 0; i < ids.length; ++i) {
            if (ids[i] != -1) {
                final IButton button = this.mButtonCache[ids[i]];
                this.mButtonCache[ids[i]].setSize(w, -1);
                this.mScreenButtons[index].addButton(i + 1, button);
            }
        }
        final IButton button2 = this.mButtonCache[18];
        this.mMenuBoxWidth = w;
        // getNumber counts only the items here, because the back button is added afterwards.
        this.mMenuBoxHeight = h + this.MENU_BOX_ITEM_VMARGIN * (this.mScreenButtons[index].getNumber() - 1);
        this.mMenuBoxX = this.mHalfScreenX - (this.mMenuBoxWidth >> 1);
        this.mMenuBoxY = this.mHalfScreenY - (this.mMenuBoxHeight >> 1);
        int y = this.mMenuBoxY;
        for (int i = 0; i < ids.length; ++i) {
            if (ids[i] != -1) {
                final IButton button3 = this.mButtonCache[ids[i]];
                button3.setPosition(this.mHalfScreenX, (button3.getHeight() >> 1) + y);
                y += button3.getHeight() + this.MENU_BOX_ITEM_VMARGIN;
            }
        }
        // The back button goes in slot 7 with right alignment (8) and slot 8 otherwise.
        final int lsk = (this.mMenuAlignment == 8) ? IPhoneMainMenus.LAYOUT_INDEX_LEFT_BOTTOM_BUTTON : IPhoneMainMenus.LAYOUT_INDEX_RIGHT_BOTTOM_BUTTON;
        this.mScreenButtons[index].addButton(lsk + 7, this.mButtonCache[15]);
        // For the language menu, buttonCount becomes the number of items, the bound for keyboard
        // selection.
        if (index == 6) {
            this.buttonCount = this.mScreenButtons[6].getNumber() - 1;
        }
    }
    
    /**
     * Computes resting positions for a full-screen menu: picks the background animation, places
     * the title from box 2, and stacks the row's buttons around box 0's vertical centre using box
     * 1's height as the gap. The buttons must already be in mScreenButtons[state], because empty
     * slots are found by asking the manager.
     */
    private void initMenuPositions(final int state) {
        // Animations are counted from the end. With N animations, the untitled layout is animation
        // N - 1 and the titled one N - 2; four animations give bottom = -1, so the untitled layout
        // is animation 3.
        int bottom = 3 - this.mMainMenuBackGround.getAnimationCount();
        final CollisionBox cb = this.mMainMenuBackGround.getCollisionBox(0);
        int pX = cb.getX();
        pX += cb.getWidth() >> 1;
        pX += this.mMainMenuBackGround.getPivotX();
        if (this.screenHasMenuTitle(state)) {
            this.mMainMenuBackGround.setAnimation(1 - bottom, -2, false);
            final CollisionBox cb2 = this.mMainMenuBackGround.getCollisionBox(2);
            int titleX = cb2.getX();
            titleX += cb2.getWidth() >> 1;
            titleX += this.mMainMenuBackGround.getPivotX();
            this.mMenuElementPositions[0][0] = titleX;
            int y = cb2.getY();
            y += cb2.getHeight() >> 1;
            y += this.mMainMenuBackGround.getPivotY();
            this.mMenuElementPositions[0][1] = y;
            final CollisionBox titleCb = this.mMenuTitle.getCollisionBox(0);
            final int titleRight = titleCb.getWidth() + titleCb.getX();
            final CollisionBox titleArea = this.mMainMenuBackGround.getCollisionBox(2);
            // Pulls the title left when its right edge extends past half the title area's width.
            if (titleRight > titleArea.getWidth() >> 1) {
                this.mMenuElementPositions[0][0] += (titleArea.getWidth() >> 1) - titleRight;
            }
        }
        else {
            this.mMainMenuBackGround.setAnimation(2 - bottom, -2, false);
        }
        this.mMenuButtonVMargin = this.mMainMenuBackGround.getCollisionBox(1).getHeight();
        int h = this.mButtonCache[3].getHeight();
        // Total item height is count × (gap + item height) − gap, using button 3's height for
        // every item. Three items with gap 10 and height 40 give 140; with box 0 centred at 200,
        // the top is 130 and the centres land at 150, 200 and 250.
        final int panelHeight = this.mSelectionMenuItemCounts[state] * (this.mMenuButtonVMargin + h) - this.mMenuButtonVMargin;
        final CollisionBox background = this.mMainMenuBackGround.getCollisionBox(0);
        int y = background.getHeight() >> 1;
        y += background.getY();
        y += this.mMainMenuBackGround.getPivotY();
        y -= panelHeight >> 1;
        // Settings, more and language menus start at a fixed top instead: 55 on screens narrower
        // than 480, 70 otherwise.
        if (state == 5 || state == 3 || state == 6) {
            if (Toolkit.getScreenWidth() < 480) {
                y = 55;
            }
            else {
                y = 70;
            }
        }
        // y advances only past occupied slots, so an empty slot takes no space and shares the
        // position of the next item.
        for (int i = 1; i < 7; ++i) {
            this.mMenuElementPositions[i][0] = pX;
            this.mMenuElementPositions[i][1] = (h >> 1) + y;
            if (this.mScreenButtons[state].getButtonAt(i) != null) {
                y += this.mMenuButtonVMargin + h;
            }
        }
        for (int i = 1; i < 7; ++i) {
            final IButton button = this.mScreenButtons[state].getButtonAt(i);
            if (button != null) {
                // Buttons wider than the background panel are moved, treating positions as
                // centres. Right alignment lines the button's right edge up with the panel's right
                // edge; left alignment puts its left edge 10 pixels from the screen edge.
                if (button.getWidth() >> 1 > background.getWidth() >> 1) {
                    if (this.mMenuAlignment == 8) {
                        this.mMenuElementPositions[i][0] = this.mMenuElementPositions[i][0] + (background.getWidth() >> 1) - (button.getWidth() >> 1);
                    }
                    else if (this.mMenuAlignment == 4) {
                        this.mMenuElementPositions[i][0] = 10 + (button.getWidth() >> 1);
                    }
                }
            }
        }
    }
    
    /**
     * Rebuilds a full-screen menu's buttons: the back button in slot 7 or 8, on the main menu the
     * upsell button in slot 9 at soft-key anchor 2, then the row's items in slots 1 to 6, and
     * finally the positions. The order matters because initMenuPositions asks the manager which
     * slots are filled.
     */
    private void initMenuScreen(final int state) {
        if (this.mScreenButtons[state] == null) {
            this.mScreenButtons[state] = new ButtonManager();
        }
        this.mScreenButtons[state].removeAll();
        int lsk;
        if (state == 0) {
            if (this.mUpSellButton != null) {
                this.mScreenButtons[state].addButton(9, this.mUpSellButton);
                this.mUpSellButton.setPosition(this.getSKButtonPositionX(2, this.mUpSellButton), this.getSKButtonPositionY(2, this.mUpSellButton));
            }
            lsk = ((this.mMenuAlignment == 8) ? IPhoneMainMenus.LAYOUT_INDEX_LEFT_BOTTOM_BUTTON : IPhoneMainMenus.LAYOUT_INDEX_RIGHT_BOTTOM_BUTTON);
            this.mScreenButtons[state].addButton(lsk + 7, this.mButtonCache[15]);
        }
        else {
            lsk = ((this.mMenuAlignment == 8) ? IPhoneMainMenus.LAYOUT_INDEX_LEFT_BOTTOM_BUTTON : IPhoneMainMenus.LAYOUT_INDEX_RIGHT_BOTTOM_BUTTON);
            this.mScreenButtons[state].addButton(lsk + 7, this.mButtonCache[15]);
        }
        for (int i = 0; i < this.mSelectionMenuItems[state].length; ++i) {
            final int id = this.mSelectionMenuItems[state][i];
            if (id != -1) {
                this.mScreenButtons[state].addButton(i + 1, this.mButtonCache[id]);
            }
        }
        this.initMenuPositions(state);
        this.updateMenuPositions(-1, state);
    }
    
    /**
     * Builds or resets the confirmation pop-up for item id state. The box covers three quarters of
     * the screen, centred; on 480 by 320 it is 360 by 240 at (60, 40). The two buttons are made
     * once per item, given equal width and placed on the bottom row. Title and scrolling body are
     * built once and reset on later calls, and the box geometry goes to mMenuBox* for drawState.
     */
    private void initTextBox(int state) {
        if (this.mTextBoxes == null) {
            this.mTextBoxes = new MenusScrollingTextbox[81];
            this.mMenusTitleBars = new MenusTextField[81];
        }
        final int boxW = Toolkit.getScreenWidth() - (Toolkit.getScreenWidth() >> 2);
        final int boxH = Toolkit.getScreenHeight() - (Toolkit.getScreenHeight() >> 2);
        final int startX = Toolkit.getScreenWidth() - boxW >> 1;
        final int startY = Toolkit.getScreenHeight() - boxH >> 1;
        final int margin = 0;
        final int borderSize = 0;
        final int MY = startY + borderSize;
        final int MX = startX + borderSize;
        final int MW = boxW - margin - borderSize;
        // text boxes of confirmation screens follow the text screens
        state += 4;
        int menuButtonsY;
        if (this.mTextBoxButtons[state - 4] == null) {
            int pButton;
            int nButton;
            // With left alignment (4), the configured buttons swap: the positive button (column 0)
            // lands on the left and the negative on the right. Otherwise column 0 is on the right.
            if (this.mMenuAlignment == 4) {
                nButton = this.mConfirmationScreenButtons[state - 4][0];
                pButton = this.mConfirmationScreenButtons[state - 4][1];
            }
            else {
                nButton = this.mConfirmationScreenButtons[state - 4][1];
                pButton = this.mConfirmationScreenButtons[state - 4][0];
            }
            this.mTextBoxButtons[state - 4] = new ButtonManager();
            this.mTextBoxButtons[state - 4].addButton(IPhoneMainMenus.LAYOUT_TEXT_SCREEN_BOTTOM_RIGHT_BUTTON, this.mButtonCache[pButton]);
            this.mTextBoxButtons[state - 4].addButton(IPhoneMainMenus.LAYOUT_TEXT_SCREEN_BOTTOM_LEFT_BUTTON, this.mButtonCache[nButton]);
            // Both buttons take the larger width so the row is balanced; since the buttons are
            // cached, this width applies wherever else they appear.
            if (this.mButtonCache[pButton].getWidth() > this.mButtonCache[nButton].getWidth()) {
                this.mButtonCache[nButton].setSize(this.mButtonCache[pButton].getWidth(), -1);
            }
            else {
                this.mButtonCache[pButton].setSize(this.mButtonCache[nButton].getWidth(), -1);
            }
            menuButtonsY = startY + boxH - borderSize - (this.mButtonCache[pButton].getHeight() >> 1);
            this.mButtonCache[pButton].setPosition(startX + boxW - borderSize - this.mButtonCache[pButton].getWidth(), menuButtonsY);
            this.mButtonCache[nButton].setPosition(startX + borderSize, menuButtonsY);
        }
        else {
            // On later calls only the button row's y is recomputed, from the button on the right.
            final int pButton = this.mConfirmationScreenButtons[state - 4][(this.mMenuAlignment == 4) ? 1 : 0];
            menuButtonsY = startY + boxH - borderSize - (this.mButtonCache[pButton].getHeight() >> 1);
        }
        final int mbX = startX + borderSize;
        // The title bar and body are built only the first time and reset afterwards; a null title
        // also forces a rebuild.
        if (this.mConfirmationScreenTexts[state - 4][0] != null && this.mMenusTitleBars[state] != null) {
            this.mTextBoxes[state].reset();
        }
        else {
            this.mMenusTitleBars[state] = new MenusTextField();
            this.mMenusTitleBars[state].setX(MX);
            this.mMenusTitleBars[state].setY(MY);
            this.mMenusTitleBars[state].setWidth(MW);
            this.mMenusTitleBars[state].setHeight(this.mTitleFont.getHeight());
            this.mMenusTitleBars[state].setFont(this.mTitleFont);
            this.mMenusTitleBars[state].setAlignment(17);
            this.mMenusTitleBars[state].setText(this.mConfirmationScreenTexts[state - 4][0]);
            final int textBoxY = this.mMenusTitleBars[state].getHeight() + borderSize + 10;
            this.mTextBoxes[state] = new MenusScrollingTextbox();
            this.mTextBoxes[state].setScrollingIcon(this.mScrollIcon);
            this.mTextBoxes[state].setScrollingBar(this.mScrollBar);
            this.mTextBoxes[state].setX(mbX);
            // A text field's getHeight is its bottom edge, so Y is 10 below the title, and the text
            // area runs down to the button row.
            this.mTextBoxes[state].setY(textBoxY);
            this.mTextBoxes[state].setWidth(MW);
            this.mTextBoxes[state].setHeight(menuButtonsY - textBoxY);
            final MenusTextField mtf = new MenusTextField();
            mtf.setFont(this.mTextFont);
            mtf.setWidth(MW);
            mtf.setText(this.mConfirmationScreenTexts[state - 4][1]);
            mtf.setX(0);
            mtf.setY(0);
            mtf.setAlignment(17);
            // The wrapped body's height becomes the scrolling range, so long text scrolls inside
            // the box.
            final int textHeight = mtf.getHeight();
            this.mTextBoxes[state].addComponent(mtf);
            this.mTextBoxes[state].setScrollingAreaHeight(textHeight);
        }
        this.mMenuBoxWidth = boxW;
        this.mMenuBoxHeight = boxH;
        this.mMenuBoxX = startX;
        this.mMenuBoxY = startY;
    }
    
    /**
     * Prepares a text-screen state (8 to 11) from mTextScreenMenu's collision boxes: box 0 for the
     * title, box 1 for the text area, and box 2 or 3 for the back button. Each string after the
     * title becomes a text field, stacked 10 pixels below the previous one inside a scrolling text
     * box.
     */
    private void initTextScreen(final int state) {
        int lsk = 0;
        // The back button uses index 3 with left alignment and 2 otherwise, both as ButtonManager
        // slot and as collision box index.
        if (this.mMenuAlignment == 4) {
            lsk = IPhoneMainMenus.LAYOUT_TEXT_SCREEN_BOTTOM_RIGHT_BUTTON;
        }
        else {
            lsk = IPhoneMainMenus.LAYOUT_TEXT_SCREEN_BOTTOM_LEFT_BUTTON;
        }
        // The upsell screen 11 gets a fresh manager with the upsell button (21) and back (15); the
        // null check that follows then leaves that manager alone.
        if (state == 11) {
            this.mScreenButtons[state] = new ButtonManager();
            this.mScreenButtons[state].addButton(IPhoneMainMenus.LAYOUT_TEXT_SCREEN_BOTTOM_LEFT_BUTTON, this.mButtonCache[21]);
            this.mScreenButtons[state].addButton(IPhoneMainMenus.LAYOUT_TEXT_SCREEN_BOTTOM_RIGHT_BUTTON, this.mButtonCache[15]);
            this.mButtonCache[21].setPosition(this.getSKButtonPositionX(IPhoneMainMenus.LAYOUT_INDEX_RIGHT_BOTTOM_BUTTON, this.mButtonCache[21]), this.getSKButtonPositionY(IPhoneMainMenus.LAYOUT_INDEX_RIGHT_BOTTOM_BUTTON, this.mButtonCache[21]));
            this.mButtonCache[15].setPosition(this.getSKButtonPositionX(IPhoneMainMenus.LAYOUT_INDEX_LEFT_BOTTOM_BUTTON, this.mButtonCache[15]), this.getSKButtonPositionY(IPhoneMainMenus.LAYOUT_INDEX_LEFT_BOTTOM_BUTTON, this.mButtonCache[15]));
            this.mButtonCache[20].setPosition(this.getSKButtonPositionX(IPhoneMainMenus.LAYOUT_INDEX_LEFT_BOTTOM_BUTTON, this.mButtonCache[20]), this.getSKButtonPositionY(IPhoneMainMenus.LAYOUT_INDEX_LEFT_BOTTOM_BUTTON, this.mButtonCache[20]));
        }
        if (this.mScreenButtons[state] == null) {
            this.mScreenButtons[state] = new ButtonManager();
            this.mScreenButtons[state].addButton(lsk, this.mButtonCache[15]);
        }
        // This runs after the soft-key placement above, so for state 11 the back button moves onto
        // the layout box whenever the layout has one.
        if (this.mTextScreenMenu.getCollisionBox(lsk) != null) {
            final CollisionBox cb = this.mTextScreenMenu.getCollisionBox(lsk);
            this.mButtonCache[15].setPosition(cb.getX() + this.mTextScreenMenu.getPivotX(), cb.getY() + this.mTextScreenMenu.getPivotY());
        }
        else {
            int iSkButtonIndex = 0;
            if (this.mMenuAlignment == 4) {
                iSkButtonIndex = IPhoneMainMenus.LAYOUT_INDEX_RIGHT_BOTTOM_BUTTON;
            }
            else {
                iSkButtonIndex = IPhoneMainMenus.LAYOUT_INDEX_LEFT_BOTTOM_BUTTON;
            }
            this.mButtonCache[15].setPosition(this.getSKButtonPositionX(iSkButtonIndex, this.mButtonCache[15]), this.getSKButtonPositionY(iSkButtonIndex, this.mButtonCache[15]));
        }
        if (this.mTextBoxes == null) {
            this.mTextBoxes = new MenusScrollingTextbox[81];
            this.mMenusTitleBars = new MenusTextField[81];
        }
        final int textScreenInstanceID = state - 8;
        // Nothing is built for a screen whose texts or title are missing; an existing box for it
        // is only reset.
        if (this.mTextScreenTexts[textScreenInstanceID] != null && this.mTextScreenTexts[textScreenInstanceID][0] != null) {
            this.mMenusTitleBars[textScreenInstanceID] = new MenusTextField();
            final CollisionBox titleCb = this.mTextScreenMenu.getCollisionBox(0);
            this.mMenusTitleBars[textScreenInstanceID].setX(titleCb.getX() + this.mTextScreenMenu.getPivotX());
            this.mMenusTitleBars[textScreenInstanceID].setY(titleCb.getY() + this.mTextScreenMenu.getPivotY());
            this.mMenusTitleBars[textScreenInstanceID].setWidth(titleCb.getWidth());
            this.mMenusTitleBars[textScreenInstanceID].setHeight(titleCb.getHeight());
            this.mMenusTitleBars[textScreenInstanceID].setFont(this.mTitleFont);
            this.mMenusTitleBars[textScreenInstanceID].setAlignment(17);
            this.mMenusTitleBars[textScreenInstanceID].setText(this.mTextScreenTexts[textScreenInstanceID][0]);
            this.mTextBoxes[textScreenInstanceID] = new MenusScrollingTextbox();
            this.mTextBoxes[textScreenInstanceID].setScrollingIcon(this.mScrollIcon);
            this.mTextBoxes[textScreenInstanceID].setScrollingBar(this.mScrollBar);
            final CollisionBox cb2 = this.mTextScreenMenu.getCollisionBox(1);
            this.mTextBoxes[textScreenInstanceID].setX(cb2.getX() + this.mTextScreenMenu.getPivotX());
            this.mTextBoxes[textScreenInstanceID].setY(cb2.getY() + this.mTextScreenMenu.getPivotY());
            this.mTextBoxes[textScreenInstanceID].setWidth(cb2.getWidth());
            this.mTextBoxes[textScreenInstanceID].setHeight(cb2.getHeight());
            int y = 0;
            for (int i = 1; i < this.mTextScreenTexts[textScreenInstanceID].length; ++i) {
                final MenusTextField mtf = new MenusTextField();
                final CollisionBox cb3 = this.mTextScreenMenu.getCollisionBox(1);
                if (state == 11) {
                    mtf.setHeight(Toolkit.getScreenHeight() * 30 / 100);
                    mtf.setFont(this.mTextFont);
                    mtf.setWidth(cb3.getWidth() - 20);
                    mtf.setText(this.mTextScreenTexts[textScreenInstanceID][i]);
                    mtf.setX(0);
                    mtf.setY(y);
                    mtf.setAlignment(20);
                    // y becomes 10 below this field, so after the loop y - 10 is the last field's
                    // bottom and the scrolling height.
                    y = mtf.getHeight() + 10;
                }
                else {
                    mtf.setFont(this.mTextFont);
                    mtf.setWidth(cb3.getWidth() - 20);
                    mtf.setText(this.mTextScreenTexts[textScreenInstanceID][i]);
                    mtf.setX(0);
                    mtf.setY(y);
                    mtf.setAlignment(20);
                    y = mtf.getHeight() + 10;
                }
                this.mTextBoxes[textScreenInstanceID].addComponent(mtf);
            }
            this.mTextBoxes[textScreenInstanceID].setScrollingAreaHeight(y - 10);
            // State 11's text area is resized to 30% of the screen height, starting at 55%: 96
            // high at y 176 on a 320-high screen.
            if (state == 11) {
                final int temp = Toolkit.getScreenHeight() * 30 / 100;
                this.mTextBoxes[textScreenInstanceID].setHeight(temp);
                this.mTextBoxes[textScreenInstanceID].setY(Toolkit.getScreenHeight() * 55 / 100);
            }
        }
        else if (this.mTextBoxes[textScreenInstanceID] != null) {
            this.mTextBoxes[textScreenInstanceID].reset();
        }
    }
    
    /**
     * Chooses the transition from mCurrentState to mNextState based on their STATE_TYPES, and
     * prepares what the next state needs. Every path starts with the in-transition flag set, the
     * timer at 0 and the pop-up fade on. updateTransition then advances the timer and calls
     * switchState where the screens swap.
     */
    private void initTransition() {
        this.mInStateTransition = true;
        this.mTransitionTimer = 0;
        this.mDrawPopUpFade = true;
        // With no current state (first start, or after the pause menu closes), pop-ups slide in
        // over the main menu as background (the pause menu has none). Menus animate in and become
        // current at once, upsell screens fade in, and other types are left for logicUpdate to
        // switch without animation.
        if (mCurrentState == -1) {
            if (IPhoneMainMenus.STATE_TYPES[this.mNextState] == 0) {
                this.mCurrentTransition = 6;
                switch (this.mNextState) {
                    case 5:
                    case 6:
                    case 7: {
                        this.initMenuBox(this.mNextState);
                        break;
                    }
                    case 18: {
                        this.initTextBox(this.mConfirmationState);
                        break;
                    }
                }
                // Every pop-up except the pause menu needs a menu behind it. The main menu (0) is
                // used when none is set, and its buttons are positioned before drawing.
                if (this.mNextState != 7) {
                    if (this.mBackgroundState == -1) {
                        this.mBackgroundState = 0;
                    }
                    this.initMenuPositions(this.mBackgroundState);
                    this.updateMenuPositions(-1, this.mBackgroundState);
                }
            }
            else if (IPhoneMainMenus.STATE_TYPES[this.mNextState] == 1) {
                // The animate-in timer starts full and counts down, so items begin offset and
                // slide to rest.
                this.mCurrentTransition = 4;
                this.mTransitionTimer = this.TRANSITION_TIMES[4];
                this.mBackgroundState = this.mNextState;
                switch (this.mNextState) {
                    case 5:
                    case 6:
                    case 7: {
                        this.initMenuBox(this.mNextState);
                        break;
                    }
                }
                // switchState runs now rather than at the end, so the new menu is current and
                // drawn while it slides in.
                this.switchState();
                this.updateMenuPositions(-1, this.mBackgroundState);
            }
            else if (IPhoneMainMenus.STATE_TYPES[this.mNextState] == 3) {
                this.mCurrentTransition = 2;
                this.mTransitionTimer = this.TRANSITION_TIMES[2];
                this.mBackgroundState = this.mNextState;
            }
            else {
                this.mInStateTransition = false;
            }
        }
        else if (IPhoneMainMenus.STATE_TYPES[mCurrentState] == 0) {
            // Leaving a pop-up always slides it out. A next state that is not a pop-up becomes the
            // background immediately, so it is drawn under the sliding box; pop-up to pop-up keeps
            // the overlay constant.
            if (this.mNextState != -1) {
                if (IPhoneMainMenus.STATE_TYPES[this.mNextState] != 0) {
                    this.mBackgroundState = this.mNextState;
                }
                else {
                    this.mDrawPopUpFade = false;
                }
            }
            this.mCurrentTransition = 7;
            this.mTransitionTimer = this.TRANSITION_TIMES[this.mCurrentTransition];
        }
        else if (IPhoneMainMenus.STATE_TYPES[this.mNextState] == 0) {
            // When a pop-up opens over a screen, its content is built now so the box has its size,
            // and the current screen stays as background.
            switch (this.mNextState) {
                case 5:
                case 6:
                case 7: {
                    this.initMenuBox(this.mNextState);
                    break;
                }
                case 18: {
                    this.initTextBox(this.mConfirmationState);
                    break;
                }
            }
            this.mBackgroundState = mCurrentState;
            this.mCurrentTransition = 6;
        }
        else if (IPhoneMainMenus.STATE_TYPES[this.mNextState] == 1 && IPhoneMainMenus.STATE_TYPES[mCurrentState] == 1) {
            // Menu to menu: the old menu animates out with no background. The title slides only
            // when at least one of the two menus has no title.
            this.mBackgroundState = -1;
            this.mCurrentTransition = 5;
            this.mShouldUseTitleTransition = (!this.screenHasMenuTitle(this.mNextState) || !this.screenHasMenuTitle(mCurrentState));
            switch (this.mNextState) {
                case 5:
                case 6:
                case 7: {
                    this.initMenuBox(this.mNextState);
                    break;
                }
            }
            // With layout animations, animation 3 is started on the current layout.
            if (this.mHasTransitionDVCAnims) {
                this.mCurrentLayout.setAnimation(3, 1, false);
            }
        }
        else if (IPhoneMainMenus.STATE_TYPES[this.mNextState] == 5) {
            // Entering a UI-component screen, or any other change between different types, fades
            // to white over the current screen; switchState happens at full white.
            this.mBackgroundState = mCurrentState;
            this.mCurrentTransition = 3;
        }
        else if (IPhoneMainMenus.STATE_TYPES[this.mNextState] != IPhoneMainMenus.STATE_TYPES[mCurrentState]) {
            this.mBackgroundState = mCurrentState;
            this.mCurrentTransition = 3;
        }
    }
    
    /**
     * Loads the upsell sprites once, restarts their animations, and places the upsell (21), back
     * (15) and next (20) buttons at soft-key anchors. The state's manager is built only the first
     * time.
     */
    private void initUpSellScreen(final int state) {
        if (this.mUpsellScreenLayout == null) {
            this.mUpsellScreenLayout = new SpriteObject(this.mUpSellLayoutRID);
            this.mUpsellScreenTextAnim = new SpriteObject(this.mUpSellTextAnimRID);
        }
        this.mUpsellScreenTextAnim.setElapsedTime(0);
        this.mUpsellScreenLayout.setElapsedTime(0);
        if (this.mScreenButtons[state] == null) {
            this.mScreenButtons[state] = new ButtonManager();
            this.mScreenButtons[state].addButton(IPhoneMainMenus.LAYOUT_TEXT_SCREEN_BOTTOM_LEFT_BUTTON, this.mButtonCache[21]);
            this.mScreenButtons[state].addButton(IPhoneMainMenus.LAYOUT_TEXT_SCREEN_BOTTOM_RIGHT_BUTTON, this.mButtonCache[15]);
        }
        this.mButtonCache[21].setPosition(this.getSKButtonPositionX(IPhoneMainMenus.LAYOUT_INDEX_RIGHT_BOTTOM_BUTTON, this.mButtonCache[21]), this.getSKButtonPositionY(IPhoneMainMenus.LAYOUT_INDEX_RIGHT_BOTTOM_BUTTON, this.mButtonCache[21]));
        this.mButtonCache[15].setPosition(this.getSKButtonPositionX(IPhoneMainMenus.LAYOUT_INDEX_LEFT_BOTTOM_BUTTON, this.mButtonCache[15]), this.getSKButtonPositionY(IPhoneMainMenus.LAYOUT_INDEX_LEFT_BOTTOM_BUTTON, this.mButtonCache[15]));
        this.mButtonCache[20].setPosition(this.getSKButtonPositionX(IPhoneMainMenus.LAYOUT_INDEX_LEFT_BOTTOM_BUTTON, this.mButtonCache[20]), this.getSKButtonPositionY(IPhoneMainMenus.LAYOUT_INDEX_LEFT_BOTTOM_BUTTON, this.mButtonCache[20]));
    }
    
    /**
     * Tells whether a state shows mMenuTitle. Title drawing, title updates in logicUpdate,
     * title-relative transitions and the title's share of the transition width in switchState all
     * depend on it.
     */
    private boolean screenHasMenuTitle(final int state) {
        return false;
    }
    
    /**
     * Sets the state that load group 3 opens. logicUpdate also writes it: settings after a
     * language press, or the menu behind the last type-1 event.
     */
    public static void setMainMenuStartState(final int startState) {
        IPhoneMainMenus.smStartState = startState;
    }
    
    /**
     * Returns the smoothstep curve 3t² − 2t³ of where value lies between start and end, in 10-bit
     * fixed point (0 to 1024). t is clamped to that range, and a zero span is treated as 1. Value
     * 100 in 0..200 gives t = 512 and (3072 − 1024) × 256 >> 10 = 512; value 50 gives t = 256 and
     * 160.
     */
    public static final int smoothStep(final int value, final int start, final int end) {
        final int div = (end - start);
        int smoothed = (value - start << 10) / ((div != 0) ? div : 1);
        if (smoothed < 0) {
            smoothed = 0;
        }
        else if (smoothed > 1024) {
            smoothed = 1024;
        }
        // By operator precedence this is ((3072 − 2t) × (t² >> 10)) >> 10, where t × 2048 >> 10 is
        // 2t.
        smoothed = (3072 - (smoothed * 2048 >> 10)) * (smoothed * smoothed >> 10) >> 10;
        return smoothed;
    }
    
    /**
     * Makes mNextState current and prepares input for it. Full-screen menus reset touch listeners,
     * place their buttons at rest, and measure how far items and soft keys travel for the slide
     * transitions. UI-component screens register this object for gestures, and text screens
     * rebuild and reset their text box. It then sets mCurrentState and some GameStates fields and
     * clears mNextState, so it needs a valid pending state.
     */
    private void switchState() {
        final int lsk = (this.mMenuAlignment == 8) ? IPhoneMainMenus.LAYOUT_INDEX_LEFT_BOTTOM_BUTTON : IPhoneMainMenus.LAYOUT_INDEX_RIGHT_BOTTOM_BUTTON;
        this.selectedIndex = 0;
        switch (this.mNextState) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 5:
            case 6: {
            	GestureBlackBox.getInstance().removeAllTouchScreenListeners();
                this.mCurrentLayout = this.mMainMenuBackGround;
                this.mMenuItemTransitionWidth = 0;
                this.mBottomButtonTransitionHeight = 0;
                // Bottom-button travel is measured on the back button, or on the upsell button
                // when the back slot is empty.
                IButton skButton = this.mScreenButtons[this.mNextState].getButtonAt(lsk + 7);
                if (skButton == null) {
                    skButton = this.mUpSellButton;
                }
                this.updateMenuPositions(-1, this.mNextState);
                if (skButton != null) {
                    // The buttons travel down by half the button height plus the distance from the
                    // soft-key anchor to the screen bottom: 20 + (320 − 300) = 40 on a 320-high
                    // screen.
                    this.mBottomButtonTransitionHeight = Math.max(this.mBottomButtonTransitionHeight, (skButton.getHeight() >> 1) + (Toolkit.getScreenHeight() - this.mSKButtonPositions[IPhoneMainMenus.LAYOUT_INDEX_LEFT_BOTTOM_BUTTON][1]));
                }
                // Item travel is the largest item x (plus the item width with left alignment), the
                // distance the animate transitions use.
                for (int i = 0; i < this.mMenuElementPositions.length; ++i) {
                    if (i >= 1) {
                        final IButton button = this.mScreenButtons[this.mNextState].getButtonAt(i);
                        if (button != null) {
                            if (this.mMenuAlignment == 4) {
                                this.mMenuItemTransitionWidth = Math.max(this.mMenuItemTransitionWidth, this.mMenuElementPositions[i][0] + button.getWidth());
                            }
                            else {
                                this.mMenuItemTransitionWidth = Math.max(this.mMenuItemTransitionWidth, this.mMenuElementPositions[i][0]);
                            }
                        }
                    }
                    else if (i == 0 && this.screenHasMenuTitle(this.mNextState)) {
                        if (this.mMenuAlignment == 4) {
                            this.mMenuItemTransitionWidth = Math.max(this.mMenuItemTransitionWidth, Toolkit.getScreenWidth() - this.mMenuElementPositions[i][0] - this.mMenuTitle.getWidth() >> 1);
                        }
                        else {
                            this.mMenuItemTransitionWidth = Math.max(this.mMenuItemTransitionWidth, this.mMenuElementPositions[i][0] + this.mMenuTitle.getWidth() >> 1);
                        }
                    }
                }
                // buttonCount caps keyboard selection: the manager's count minus two on sub-menus,
                // minus one on the main menu.
                if (this.mNextState != 0) {
                	this.buttonCount =this.mScreenButtons[this.mNextState].getNumber() - 2;
                } else {
                	this.buttonCount =this.mScreenButtons[this.mNextState].getNumber() - 1;
                }
            	break;
            }
            case 4:
            case 9:
            case 8:{
            	GestureBlackBox.getInstance().removeAllTouchScreenListeners();
            	GestureBlackBox.getInstance().addTouchScreenListener(this);
            	break;
            }
            case 10 :
            case 11 : {
                // There is no break here, so text screens fall through and reset their text box at
                // slot state − 8; confirmation states 12 and 13 reset slots 4 and 5 the same way.
                this.initTextScreen(this.mNextState);
            }
            case 12 :
            case 13 : {
                this.mTextBoxes[this.mNextState - 8].reset();
                break;
            }
            // State 17 has the back button added each time it is entered.
            case 17 : {
                this.mScreenButtons[this.mNextState].addButton(lsk + 7, this.mButtonCache[15]);
                break;
            }
            case  19:
            case  20:
            	if (this.mMenuGroup == 1) {
            		break;
            	}
            	break;
        }
        // The state changes here. The GameStates values that follow are set per target state, and
        // the main menu registers for gestures again after the listener reset above.
        IPhoneMainMenus.mCurrentState = this.mNextState;
        if (this.mNextState == 4) {
        	GameStates.levelIndication = 1107;
        	GameStates.fsarrow=true;
        }
        else if(this.mNextState == 22){
        	GameStates.levelIndication = 107;
        	GameStates.fsarrow=true;
        }
        else if (this.mNextState == 9) {
        	GameStates.levelIndication = 9;
        }
        else if (this.mNextState == 8) {
        	GameStates.levelIndication = 8;
        }
        else if (this.mNextState == 0) {
        	GestureBlackBox.getInstance().addTouchScreenListener(this);
        }
        // Clearing mNextState stops logicUpdate from switching again on the next frame.
        this.mNextState = -1;
    }
    
    /**
     * Places each button of a state for the current moment. With per-button layout, element
     * positions are first re-read from the collision boxes. With layout animations, buttons sit at
     * their stored positions. Otherwise items 1 to 6 shift sideways by mMenuItemTransitionWidth ×
     * timer / 200; width 300 at timer 100 gives 150. Soft keys always shift down by
     * mBottomButtonTransitionHeight × timer / 200, so at timer 0 everything is at rest.
     */
    private void updateMenuPositions(final int seletec, final int state) {
        if (this.mUseButtonSpecificLayout) {
            for (int i = 0; i < this.mMenuElementPositions.length; ++i) {
                this.mMenuElementPositions[i][0] = this.getMenuElementPositionX(i);
                this.mMenuElementPositions[i][1] = this.getMenuElementPositionY(i);
            }
        }
        for (int i = 0; i < this.mMenuElementPositions.length; ++i) {
            final IButton button = this.mScreenButtons[state].getButtonAt(i);
            if (button != null) {
                if (this.mHasTransitionDVCAnims) {
                    button.setPosition(this.mMenuElementPositions[i][0], this.mMenuElementPositions[i][1]);
                }
                else if (i >= 1) {
                    int direction = 1;
                    if (this.mMenuAlignment == 4) {
                        direction = -1;
                    }
                    button.setPosition(direction * this.mMenuItemTransitionWidth * this.mTransitionTimer / this.TRANSITION_TIMES[4] + this.mMenuElementPositions[i][0], this.mMenuElementPositions[i][1]);
                }
            }
        }
        // Soft-key rows 0 to 2 map to manager slots 7 to 9.
        for (int i = 0; i < this.mSKButtonPositions.length; ++i) {
            final IButton button = this.mScreenButtons[state].getButtonAt(i + 7);
            if (button != null) {
                int buttonY = this.getSKButtonPositionY(i, button);
                buttonY += this.mBottomButtonTransitionHeight * this.mTransitionTimer / this.TRANSITION_TIMES[4];
                button.setPosition(this.getSKButtonPositionX(i, button), buttonY);
            }
        }
    }
    
    /**
     * Advances the running transition by delta and performs its hand-over. Grow and slide-in
     * switch state at full time. Shrink and slide-out finish, chain into a slide-in for a
     * following pop-up, or switch state. Fade-out switches at full white and continues as fade-in,
     * and animate-out changes layout and continues as animate-in. When a transition ends, the flag
     * and timer are cleared and full-screen menus get resting positions.
     */
    private void updateTransition(final int delta) {
        boolean initState = false;
        switch (this.mCurrentTransition) {
            case 0: {
                this.mTransitionTimer += delta;
                if (this.mTransitionTimer >= this.TRANSITION_TIMES[this.mCurrentTransition]) {
                    this.switchState();
                    initState = true;
                    break;
                }
                break;
            }
            case 6: {
                this.mTransitionTimer += delta;
                if (this.mTransitionTimer >= this.TRANSITION_TIMES[this.mCurrentTransition]) {
                    this.switchState();
                    initState = true;
                    break;
                }
                break;
            }
            case 1 : {
                this.mTransitionTimer -= delta;
                if (this.mTransitionTimer <= 0) {
                    // No pending state means the pop-up has simply closed, and the screen below
                    // becomes active again.
                    if (this.mNextState == -1) {
                        initState = true;
                        break;
                    }
                    // A following pop-up is prepared and slides in from the timer's current value,
                    // which is at or just below zero.
                    if (IPhoneMainMenus.STATE_TYPES[this.mNextState] == 0) {
                        switch (this.mNextState) {
                            case 5:
                            case 6:
                            case 7: {
                                this.initMenuBox(this.mNextState);
                                break;
                            }
                            case 18: {
                                this.initTextBox(this.mConfirmationState);
                                break;
                            }
                        }
                        this.mCurrentTransition = 6;
                        break;
                    }
                    this.switchState();
                    initState = true;
                    break;
                }
                break;
            }
            case 7 : {
                this.mTransitionTimer -= delta;
                if (this.mTransitionTimer <= 0) {
                    if (this.mNextState == -1) {
                        initState = true;
                        break;
                    }
                    if (IPhoneMainMenus.STATE_TYPES[this.mNextState] == 0) {
                        switch (this.mNextState) {
                            case 5:
                            case 6:
                            case 7: {
                                this.initMenuBox(this.mNextState);
                                break;
                            }
                            case 18: {
                                this.initTextBox(this.mConfirmationState);
                                break;
                            }
                        }
                        this.mCurrentTransition = 6;
                        break;
                    }
                    this.switchState();
                    initState = true;
                    break;
                }
                break;
            }
            case 2 : {
                this.mTransitionTimer -= delta;
                if (this.mTransitionTimer <= 0) {
                    initState = true;
                    break;
                }
                break;
            }
            // At full white the next state becomes current behind the fade, and the fade-in then
            // reveals it.
            case 3 : {
                this.mTransitionTimer += delta;
                if (this.mTransitionTimer >= this.TRANSITION_TIMES[3]) {
                    this.mCurrentTransition = 2;
                    this.mTransitionTimer = this.TRANSITION_TIMES[2];
                    this.mBackgroundState = this.mNextState;
                    this.switchState();
                    break;
                }
                break;
            }
            // With layout animations, the transition ends when the layout animation finishes, and
            // then animation 1 (titled) or 2 (untitled) is set. Otherwise the timer counts down to
            // zero while the buttons slide in.
            case 4 : {
                if (this.mHasTransitionDVCAnims) {
                    this.mCurrentLayout.logicUpdate(delta);
                    this.updateMenuPositions(delta, this.mCurrentState);
                    if (this.mCurrentLayout.isFinishedAnimation()) {
                        if (this.screenHasMenuTitle(this.mCurrentState)) {
                            this.mCurrentLayout.setAnimation(1, -2, false);
                        }
                        else {
                            this.mCurrentLayout.setAnimation(2, -2, false);
                        }
                        initState = true;
                        break;
                    }
                    break;
                }
                else {
                    this.mTransitionTimer -= delta;
                    if (this.mTransitionTimer <= 0) {
                        initState = true;
                        break;
                    }
                    this.updateMenuPositions(delta, this.mCurrentState);
                    break;
                }
            }
            case 5 : {
                this.mCurrentLayout.logicUpdate(delta);
                boolean switchLayout = false;
                // Without layout animations, the timer counts up to full and is then left at full
                // for the animate-in that follows. With them, the next state's layout starts
                // animation 0 once the current animation finishes.
                if (!this.mHasTransitionDVCAnims) {
                    this.mTransitionTimer += delta;
                    if (this.mTransitionTimer >= this.TRANSITION_TIMES[this.mCurrentTransition]) {
                        this.mTransitionTimer = this.TRANSITION_TIMES[4];
                        switchLayout = true;
                    }
                }
                else if (this.mCurrentLayout.isFinishedAnimation()) {
                    this.mCurrentLayout = this.getLayoutForState(this.mNextState);
                    this.mCurrentLayout.setAnimation(0, -2, false);
                    switchLayout = true;
                }
                // the old screen has left, continue with the animate-in transition
                if (switchLayout) {
                    this.mCurrentTransition = 4;
                    this.mBackgroundState = this.mNextState;
                    this.switchState();
                    this.initMenuPositions(mCurrentState);
                }
                this.updateMenuPositions(delta, mCurrentState);
                break;
            }
        }
        // Resting positions are recomputed because the last update may have left buttons at a
        // transition offset.
        if (initState) {
            this.mInStateTransition = false;
            this.mTransitionTimer = 0;
            if (IPhoneMainMenus.STATE_TYPES[mCurrentState] == 1) {
                this.initMenuPositions(mCurrentState);
                this.updateMenuPositions(-1, mCurrentState);
            }
        }
    }
    
    public void destroy() {
    }
    
    /**
     * Draws one frame. During a transition the background state is drawn first and the transition
     * layer over it; otherwise the current layout is drawn 50 below centre, then the current
     * state.
     */
    public void doDraw(final Graphics gfx) {
        // The pause menu is drawn without a background state.
        if (IPhoneMainMenus.mCurrentState == 7) {
            this.mBackgroundState = -1;
        }
        if (this.mInStateTransition) {
            if (this.mBackgroundState != -1) {
                this.drawState(gfx, this.mBackgroundState);
            }
            this.drawTransition(gfx);
        }
        else {
            if (this.mCurrentLayout != null) {
                this.mCurrentLayout.draw(gfx, this.mHalfScreenX, this.mHalfScreenY+50);
            }
            this.drawState(gfx, IPhoneMainMenus.mCurrentState);
        }
    }
    
    public void drawTextScreenBackground(final Graphics gfx) {
        if (this.mTextScreenMenu != null) {
            this.mTextScreenMenu.draw(gfx, this.mHalfScreenX, this.mHalfScreenY);
        }
    }
    
    /**
     * Releases the sprites and text boxes and nulls their references; the upsell button is
     * destroyed, while button managers and the other cached buttons are kept. Drawing a menu state
     * afterwards needs load group 0 again, since mMainMenuBackGround and mTextBox are null.
     */
    public void freeResources() {
        if (this.mTextBox != null) {
            this.mTextBox.freeResources();
        }
        this.mTextBox = null;
        if (this.mTextBoxes != null) {
            for (int i = 0; i < this.mTextBoxes.length; ++i) {
                if (this.mTextBoxes[i] != null) {
                    this.mTextBoxes[i].freeResources();
                }
                this.mTextBoxes[i] = null;
            }
        }
        this.mTextBoxes = null;
        if (this.mUpSellButton != null) {
            this.mUpSellButton.destroy();
        }
        if (this.mUpsellScreenLayout != null) {
            this.mUpsellScreenLayout.freeResources();
        }
        if (this.ArrowDown != null) {
            this.ArrowDown.freeResources();
        }
        if (this.ArrowUp != null) {
            this.ArrowUp.freeResources();
        }
        if (this.mMenuTitle != null) {
            this.mMenuTitle.freeResources();
        }
        if (this.mScrollBar != null) {
            this.mScrollBar.freeResources();
        }
        if (this.mScrollIcon != null) {
            this.mScrollIcon.freeResources();
        }
        if (this.mMainMenuBackGround != null) {
            this.mMainMenuBackGround.freeResources();
        }
        if (this.mTextScreenMenu != null) {
            this.mTextScreenMenu.freeResources();
        }
        if (this.mButtonLayout != null) {
            this.mButtonLayout.freeResources();
        }
        if (this.mCurrentLayout != null) {
            this.mCurrentLayout.freeResources();
        }
        if (this.mUpsellScreenTextAnim != null) {
            this.mUpsellScreenTextAnim.freeResources();
        }
        this.mUpsellScreenLayout = null;
        this.mMenuTitle = null;
        this.mScrollBar = null;
        this.mScrollIcon = null;
        this.mMainMenuBackGround = null;
        this.mTextScreenMenu = null;
        this.mButtonLayout = null;
        this.mCurrentLayout = null;
        this.mUpsellScreenTextAnim = null;
    }

	/**
	 * Forwards a gesture to the UI component of the current state. State 22 is reached from state
	 * 4 without touching the listeners, so the registration made for state 4 still delivers here.
	 * On the main menu only a visible exit pop-up receives gestures.
	 */
	@Override
	public void gestureOccurred(GestureEvent gestureEvent) {
	    if (mCurrentState == 8) {
	    	mInstructions.gestureOccurred(gestureEvent);
	    } else if (mCurrentState == 9) {
            mAbout.gestureOccurred(gestureEvent);
        } else if (mCurrentState == 4) {
            mGetFortune.gestureOccurred(gestureEvent);
        } else if (mCurrentState == 22) {
            mGetFortuneShop.gestureOccurred(gestureEvent);
		} else if (mCurrentState == 0) {
		    if (ApplicationStates.mUiExitPopup != null && ApplicationStates.mUiExitPopup.isVisible()) {
		        ApplicationStates.mUiExitPopup.gestureOccurred(gestureEvent);
		    }
		} 
	}
    
    /**
     * Every state uses the main background sprite as its layout.
     */
    public SpriteObject getLayoutForState(final int state) {
        return this.mMainMenuBackGround;
    }
    
    /**
     * load handles groups 0 to 3, each using what the earlier groups built.
     */
    public int getLoadingCount() {
        return 4;
    }
    
    /**
     * Returns the same fixed string for every key.
     */
    public String getPlistParam(final String key) {
        return "http://www.studio.example/iphone";
    }
    
    /**
     * Stores resource ids and fonts for a later load, resets the menu rows to
     * SELECTION_MENU_DEFAULT_ITEMS, and allocates the per-state, per-item and confirmation tables.
     * Buttons and upsell sprites from a previous call are destroyed first, so calling it again
     * rebuilds the menus from scratch.
     */
    public void initMainMenus(final int textFont, final int titleFont, final int mainMenuBackground, final int optionsMenuBackground, final int selectionMenuLayout, final int mainMenuTitle, final int textScreenMenu, final int[] menuButtonAnims, final int[] menuButtonAnims2, final int boxAnim, final ImageFont[] fonts, final ImageFont[] fontImages, final int[] texts, final int scrollAnim, final int scrollbarAnim) {
        this.mUpSellLayoutRID = -1;
        this.mUpSellTextAnimRID = -1;
        this.mMenuGroup = 0;
        this.mMainMenuTitleRid = mainMenuTitle;
        // Load group 0 builds the background from this whole array when the first entry is not -1,
        // and from entries 1 and 2 otherwise.
        this.mMainMenuBackGroundRid = new int[] { mainMenuBackground, textFont, titleFont, optionsMenuBackground };
        this.mButtonLayoutRid = selectionMenuLayout;
        this.mTextScreenMenuRID = new int[] { textScreenMenu };
        this.mFonts = fontImages;
        this.mTextFont = fonts[0];
        this.mTitleFont = fonts[1];
        this.mMenuButtonAnims = menuButtonAnims;
        this.mMenuButtonAnims2 = menuButtonAnims2;
        this.mScrollAnim = scrollAnim;
        this.mScrollBarAnim = scrollbarAnim;
        this.mTextBoxAnims = boxAnim;
        this.mInstructionsTexts = texts;
        // Rows are copied element by element, so load's changes to them never touch the static
        // defaults.
        this.mSelectionMenuItems = new int[8][6];
        for (int i = 0; i < this.mSelectionMenuItems.length; ++i) {
            for (int j = 0; j < this.mSelectionMenuItems[i].length; ++j) {
                this.mSelectionMenuItems[i][j] = IPhoneMainMenus.SELECTION_MENU_DEFAULT_ITEMS[i][j];
            }
        }
        this.mConfirmationScreenTexts = new String[77][2];
        this.mConfirmationScreenButtons = new int[77][2];
        this.mConfirmationScreenEvents = new int[77][3];
        // The main menu starts at five items and the more menu at three; setMenuItem appends after
        // these counts.
        this.mSelectionMenuItemCounts = new int[8];
        this.mSelectionMenuItemCounts[0] = 5;
        this.mSelectionMenuItemCounts[3] = 3;
        if (this.mButtonCache != null) {
            for (int i = 0; i < this.mButtonCache.length; ++i) {
                if (this.mButtonCache[i] != null) {
                    this.mButtonCache[i].destroy();
                }
            }
        }
        if (this.mUpsellScreenTextAnim != null) {
            this.mUpsellScreenTextAnim.freeResources();
        }
        if (this.mUpsellScreenLayout != null) {
            this.mUpsellScreenLayout.freeResources();
        }
        this.mUpsellScreenLayout = (this.mUpsellScreenTextAnim = null);
        // The 106 button slots cover fixed ids below 29, custom ids 29 to 76, and the language ids
        // from 65. There are 23 managers, one per state, and 77 confirmation managers, one per
        // item id.
        this.mButtonCache = new IButton[106];
        this.mTextBoxes = new MenusScrollingTextbox[81];
        this.mMenusTitleBars = new MenusTextField[81];
        this.mScreenButtons = new ButtonManager[23];
        this.mTextBoxButtons = new ButtonManager[77];
    }
    
    /**
     * Sets up the in-game pause menu. The main-menu resource ids are -1 and the group is 1, so
     * load builds only the box-style menu for state 7.
     */
    public void initPauseMenus(final int selectionMenuLayout, final int[] menuButtonAnims, final int boxAnim, final ImageFont[] fonts, final ImageFont[] fontImages, final int scrollAnim, final int scrollbarAnim, final int[] texts) {
        this.initMainMenus(-1, -1, -1, -1, -1, -1, selectionMenuLayout, menuButtonAnims, menuButtonAnims, boxAnim, fonts, fontImages, texts, scrollAnim, scrollbarAnim);
        this.mMenuGroup = 1;
    }
    
    /**
     * Handles key input. UI-component screens 4, 8 and 9 get the key first and return to the main
     * menu on key code 5. Other states use press types 1 or 3 for selection, confirm, back and
     * exit, where back follows the same target map as the back-button event 107 in logicUpdate.
     */
    public void keyEventOccurred(final int keyCode, final int type, final int keyNum) {
    	// State 4 forwards keys to UiScript.getFortuneShopScreen(), not to mGetFortune.
    	if(mCurrentState == 4){
    		UiScript.getFortuneShopScreen().keyEventOccurred(keyCode, type, keyNum);
    		if (keyCode == 5) {
    			  mNextState  = 0;
    		}
    		// This also starts a transition for a next state already set elsewhere, such as by a
    		// component event in logicUpdate.
    		if (mNextState  != -1)
    		{
    			initTransition();
    		}
    	} else if (mCurrentState == 8){
			mInstructions.keyEventOccurred(keyCode, type, keyNum);
			if (keyCode == 5) {
    			  mNextState  = 0;
    		}
    		if (mNextState  != -1)
    		{
    			initTransition();
    		}	    		
    	} else if (mCurrentState == 9){
    		mAbout.keyEventOccurred(keyCode, type, keyNum);
    		if (keyCode == 5) {
    			  mNextState  = 0;
    		}
    		if (mNextState  != -1)
    		{
    			initTransition();
    		}	    		
    	}
    	else if (type == 1 || type == 3) {
            
            // keyNum 15 moves the selection down and 9 moves it up, staying within 0 to
            // buttonCount.
            if (keyNum == 15) {
                
                if (this.selectedIndex < this.buttonCount) {
                    ++this.selectedIndex;
                }
            }
            else if (keyNum == 9) {
                if (this.selectedIndex > 0) {
                    --this.selectedIndex;
                }
            }
            else if (keyNum == 12 || keyCode == 0) {
                if (mCurrentState == 0 && selectedIndex == 1) {
                	GameStates.levelIndication=1107;
    			}
                // Confirm only sets fired; on the main menu with item 1 selected it also sets
                // GameStates.levelIndication.
                this.fired = true;
            }
            else if (keyCode == 5) {
                // Back: sub-menus, about and the upsell screen go to the main menu; language and
                // confirmation states 12 and 13 go to settings; pause text screen 10 goes to the
                // pause menu; a confirmation goes to the menu that owns its item.
                switch (mCurrentState) {
                    case 1:
                    case 2:
                    case 9: 
                    case 3:
                    case 5:
                    case 11: {
                        this.mNextState = 0;
                        break;
                    }
                    case 6:
                    case 12:
                    case 13: {
                        this.mNextState = 5;
                        break;
                    }
                    case 10: {
                        this.mBackgroundState = -1;
                        this.mNextState = 7;
                        break;
                    }
                    // Back on the pause menu slides it out with no next state and queues event 8.
                    // logicUpdate reports that event when the transition ends and then reopens the
                    // pause menu.
                    case 7: {
                        this.mAfterTransitionALCevent = 8;
                        this.initTransition();
                        break;
                    }
                    case 18: {
                        this.mNextState = this.mConfirmationScreenEvents[this.mConfirmationState][0];
                        break;
                    }
                }
                if (this.mNextState != -1) {
                    this.initTransition();
                }
            }
            else if (keyCode == 6) {
            	// Key code 6 sets the application's exit flag.
            	TorneDorMIDlet.getInstance().m_exitApplication = true;
            }
        }
    }
    
    /**
     * Loads in four groups; the switch on mMenuGroup accepts both the main (0) and pause (1)
     * groups. Group 0 loads layouts and reads anchor positions, and group 1 builds the buttons and
     * menu rows. Group 2 builds scroll sprites, UI screens, menus and confirmations from those,
     * and group 3 starts the first transition.
     */
    public void load(final int group) {
        switch (this.mMenuGroup) {
            case 0:
            case 1 : {
                switch (group) {
                    case 0 : {
                        if (this.mMainMenuBackGroundRid[0] != -1) {
                            this.mHasTransitionDVCAnims = true;
                            this.mMainMenuBackGround = new SpriteObject(this.mMainMenuBackGroundRid);
                        }
                        else {
                            final int[] rids = { this.mMainMenuBackGroundRid[1], this.mMainMenuBackGroundRid[2] };
                            this.mMainMenuBackGround = new SpriteObject(rids);
                        }
                        // Alignment comes from where background box 0's centre lies: right of the
                        // screen centre gives 8, at the centre 67, left of it 4. It later chooses
                        // back-button slots, slide directions and button alignment.
                        if (this.mMenuGroup == 0) {
                            final CollisionBox cb = this.mMainMenuBackGround.getCollisionBox(0);
                            int pX = cb.getX();
                            pX += cb.getWidth() >> 1;
                            pX += this.mMainMenuBackGround.getPivotX();
                            this.mMenuAlignment = 8;
                            if (pX == this.mHalfScreenX) {
                                this.mMenuAlignment = 67;
                            }
                            else if (pX < this.mHalfScreenX) {
                                this.mMenuAlignment = 4;
                            }
                        }
                        this.mButtonLayout = new SpriteObject(this.mButtonLayoutRid);
                        this.mTextScreenMenu = new SpriteObject(this.mTextScreenMenuRID);
                        this.mCurrentLayout = this.mMainMenuBackGround;
                        // A layout with four animations starts on animation 0.
                        if (this.mCurrentLayout.getAnimationCount() == 4) {
                            this.mCurrentLayout.setAnimation(0, -2, false);
                        }
                        if (this.mMenuGroup == 0) {
                            this.mMenuTitle = new SpriteObject(this.mMainMenuTitleRid);
                            this.mMenuElementPositions = new int[7][2];
                            // Soft-key anchors come from the button layout's first three boxes,
                            // turned into screen positions with its pivot.
                            final int elementCount = this.mCurrentLayout.getCollisionBoxes().length;
                            for (int i = 0; i < 3; ++i) {
                                final CollisionBox cb2 = this.mButtonLayout.getCollisionBox(i);
                                this.mSKButtonPositions[i][0] = cb2.getX() + this.mButtonLayout.getPivotX();
                                this.mSKButtonPositions[i][1] = cb2.getY() + this.mButtonLayout.getPivotY();
                                // flag 0x8 anchors the button right, 0x20 anchors it at the bottom
                                if (this.mSKButtonPositions[i][0] > this.mHalfScreenX) {
                                    this.mSKButtonPositions[i][0] += cb2.getWidth();
                                    this.mSKButtonPositions[i][2] |= 0x8;
                                }
                                if (this.mSKButtonPositions[i][1] > this.mHalfScreenY) {
                                    this.mSKButtonPositions[i][1] += cb2.getHeight();
                                    this.mSKButtonPositions[i][2] |= 0x20;
                                }
                            }
                            // A layout with more than three collision boxes has one box per menu
                            // element, so positions come from those boxes and updateMenuPositions
                            // re-reads them. Otherwise items are stacked with box 1's height as
                            // the gap.
                            if (elementCount > 3) {
                                this.mUseButtonSpecificLayout = true;
                                for (int i = 0; i < this.mMenuElementPositions.length; ++i) {
                                    this.mMenuElementPositions[i][0] = this.getMenuElementPositionX(i);
                                    this.mMenuElementPositions[i][1] = this.getMenuElementPositionY(i);
                                }
                            }
                            else {
                                this.mUseButtonSpecificLayout = false;
                                this.mMenuButtonVMargin = this.mMainMenuBackGround.getCollisionBox(1).getHeight();
                            }
                        }
                        this.mTextBox = new BoxBackground(this.mTextBoxAnims);
                        break;
                    }
                    // Works on the counts and rows as setMenuItem has left them.
                    case 1 : {
                        final String[][] languages = Toolkit.getLanguageDescriptions();
                        final int languageCount = Math.min(languages.length, 5);
                        // A language menu appears only with two or more languages, listing at most
                        // five. Language i gets cache slot 65 + i and event 200 + i, and row 6 is
                        // replaced by an array exactly as long as the language count.
                        if (languageCount > 1) {
                            this.mButtonCache[12] = new ScalingButton(0, 0, -1, -1, 67, 67, Toolkit.getText(37), this.mMenuButtonAnims, 6, 3, 0, this.mFonts, -1, null, -1);
                            this.mSelectionMenuItems[6] = new int[languageCount];
                            for (int i = 0; i < languageCount; ++i) {
                                this.mButtonCache[i + 65] = new ScalingButton(0, 0, -1, -1, 67, 67, languages[i][0], this.mMenuButtonAnims, i + 200, 3, 0, this.mFonts, -1, null, -1);
                                this.mSelectionMenuItems[6][i] = i + 65;
                            }
                        }
                        // A play menu with a single item is folded into the main menu: the item
                        // replaces the first main-menu slot, and the play menu becomes empty.
                        if (this.mSelectionMenuItemCounts[2] == 1) {
                            this.mSelectionMenuItems[0][0] = this.mSelectionMenuItems[2][0];
                            this.mSelectionMenuItems[2][0] = -1;
                            this.mSelectionMenuItemCounts[2] = 0;
                        }
                        for (int i = 0; i < this.mSelectionMenuItems.length; ++i) {
                            int count = this.mSelectionMenuItemCounts[i];
                            switch (i) {
                                // The options menu has settings (5), instructions (6) and about
                                // (11) appended, then falls through to case 2 to be centred along
                                // with them.
                                case 1: {
                                    this.mSelectionMenuItems[i][count] = 5;
                                    this.mSelectionMenuItems[i][count + 1] = 6;
                                    this.mSelectionMenuItems[i][count + 2] = 11;
                                    count += 3;
                                }
                                case 2: {
                                    // shift the items down so the menu is vertically centred
                                    final int[] items = this.mSelectionMenuItems[i];
                                    this.mSelectionMenuItems[i] = new int[6];
                                    // Items shift down by up to two slots so short menus sit
                                    // centred in six; with three items the offset is 2, and the
                                    // items start at slot 2.
                                    int offset = 6 - count;
                                    if (offset > 2) {
                                        offset = 2;
                                    }
                                    for (int j = 0; j < this.mSelectionMenuItems[i].length; ++j) {
                                        if (j >= offset && j <= offset + count) {
                                            this.mSelectionMenuItems[i][j] = items[j - offset];
                                        }
                                        else {
                                            this.mSelectionMenuItems[i][j] = -1;
                                        }
                                    }
                                    break;
                                }
                                // Settings gains the language button when one was made.
                                case 5: {
                                    if (this.mButtonCache[12] != null) {
                                        this.mSelectionMenuItems[i][count] = 12;
                                        ++count;
                                    }
                                    break;
                                }
                            }
                            this.mSelectionMenuItemCounts[i] = count;
                        }
                        // Fixed buttons. Most event ids equal the state they open (3 opens 1
                        // options, 6 opens 8 instructions, 11 opens 9 about, 22 opens 4, 24 opens
                        // 19), because logicUpdate treats type-3 ids below STATE_COUNT as state
                        // numbers. 107 is back, 108 yes, 111 next and 113 restore.
                        this.mButtonCache[2] = new ScalingButton(0, 0, -1, -1, 67, 67, Toolkit.getText(29), this.mMenuButtonAnims, 2, 3, 0, this.mFonts, -1, null, -1);
                        this.mButtonCache[3] = new ScalingButton(0, 0, -1, -1, 67, 67, Toolkit.getText(32), this.mMenuButtonAnims, 1, 3, 0, this.mFonts, -1, null, -1);
                        this.mButtonCache[5] = new ScalingButton(0, 0, -1, -1, 67, 67, Toolkit.getText(31), this.mMenuButtonAnims, 5, 3, 0, this.mFonts, -1, null, -1);
                        this.mButtonCache[6] = new ScalingButton(0, 0, -1, -1, 67, 67, Toolkit.getText(41), this.mMenuButtonAnims, 8, 3, 0, this.mFonts, -1, null, -1);
                        this.mButtonCache[11] = new ScalingButton(0, 0, -1, -1, 67, 67, Toolkit.getText(45), this.mMenuButtonAnims, 9, 3, 0, this.mFonts, -1, null, -1);
                        this.mButtonCache[0] = new ScalingButton(0, 0, -1, -1, 67, 67, Toolkit.getText(-2), this.mMenuButtonAnims, 110, 3, 0, this.mFonts, -1, null, -1);
                        this.mButtonCache[7] = new ScalingButton(0, 0, -1, -1, 67, 67, Toolkit.getText(52), this.mMenuButtonAnims, 3, 3, 0, this.mFonts, -1, null, -1);
                        this.mButtonCache[22] = new ScalingButton(0, 0, -1, -1, 67, 67, Toolkit.getText(263), this.mMenuButtonAnims2, 4, 3, 0, this.mFonts, -1, null, -1);
                        this.mButtonCache[24] = new ScalingButton(0, 0, -1, -1, 67, 67, Toolkit.getText(-2), this.mMenuButtonAnims, 19, 3, 0, this.mFonts, -1, null, -1);
                        this.mButtonCache[25] = new ScalingButton(0, 0, -1, -1, 67, 67, Toolkit.getText(-2), this.mMenuButtonAnims, 113, 3, 0, this.mFonts, -1, null, -1);
                        this.mButtonCache[26] = new ScalingButton(0, 0, -1, -1, 67, 67, Toolkit.getText(-2), this.mMenuButtonAnims, 114, 3, 0, this.mFonts, -1, null, -1);
                        this.mButtonCache[19] = new ScalingButton(0, 0, -1, -1, 20, 67, Toolkit.getText(8), this.mMenuButtonAnims, 107, 3, 0, this.mFonts, -1, null, -1);
                        this.mButtonCache[27] = new ScalingButton(0, 0, -1, -1, 67, 67, Toolkit.getText(50), this.mMenuButtonAnims, 116, 3, 0, this.mFonts, -1, null, -1);
                        final String[] musicSwitchTexts = { Toolkit.getText(35), Toolkit.getText(36) };
                        // The music switch shows its second label (index 1) when music volume is
                        // 0.
                        final int musicSwitchValue = (Toolkit.getMusicVolume() == 0) ? 1 : 0;
                        this.mButtonCache[28] = new ScalingButton(0, 0, -1, -1, 67, 70, Toolkit.getText(34), this.mMenuButtonAnims, 105, 3, 0, this.mFonts, -1, musicSwitchTexts, -1);
                        ((ScalingButton) this.mButtonCache[28]).setSwitchValue(musicSwitchValue);
                        // Back and OK are icon buttons with two icon ids each, and both send event
                        // 107.
                        final int[] backIcons = { 65551, 65550 };
                        this.mButtonCache[15] = new IconButton(0, 0, backIcons, 107, 3, 0);
                        final int[] okIcons = { 65557, 65556 };
                        this.mButtonCache[18] = new IconButton(0, 0, okIcons, 107, 3, 0);
                        this.mButtonCache[16] = new ScalingButton(0, 0, -1, -1, 70, 67, Toolkit.getText(12), this.mMenuButtonAnims, 108, 3, 0, this.mFonts, -1, null, -1);
                        this.mButtonCache[17] = new ScalingButton(0, 0, -1, -1, 70, 67, Toolkit.getText(13), this.mMenuButtonAnims, 107, 3, 0, this.mFonts, -1, null, -1);
                        // The upsell button exists only when setUpSellScreen supplied a premium
                        // label before this group ran.
                        if (this.mUpSellMenuLabel != null) {
                            final int[] upSellAnims = (this.mUpSellMenuButtonAnims != null) ? this.mUpSellMenuButtonAnims : this.mMenuButtonAnims;
                            this.mButtonCache[21] = new ScalingButton(0, 0, -1, -1, 20, 67, this.mUpSellMenuLabel, upSellAnims, 100, 3, 0, this.mFonts, -1, null, -1);
                        }
                        this.mButtonCache[20] = new ScalingButton(0, 0, -1, -1, 20, 67, Toolkit.getText(15), this.mMenuButtonAnims, 111, 3, 0, this.mFonts, -1, null, -1);
                        // give all buttons of a menu the width of its widest button
                        for (int i = 0; i < this.mSelectionMenuItems.length - 1; ++i) {
                            // Rows 0 to 6 are equalised to their widest button; row 7 is not.
                            // Full-screen menu rows also get alignment 67, so their cached items
                            // must be ScalingButtons for the cast to succeed.
                            int maxWidth = 0;
                            for (int j = 0; j < this.mSelectionMenuItems[i].length; ++j) {
                                final int id = this.mSelectionMenuItems[i][j];
                                if (id != -1) {
                                    if (IPhoneMainMenus.STATE_TYPES[i] == 1) {
                                        ((ScalingButton) this.mButtonCache[id]).setAlignment(67);
                                    }
                                    maxWidth = Math.max(this.mButtonCache[id].getWidth(), maxWidth);
                                }
                            }
                            for (int j = 0; j < this.mSelectionMenuItems[i].length; ++j) {
                                final int id = this.mSelectionMenuItems[i][j];
                                if (id != -1) {
                                    this.mButtonCache[id].setSize(maxWidth, -1);
                                }
                            }
                        }
                        break;
                    }
                    // Group 2 builds screens from group 1's buttons and group 0's layouts.
                    case 2 : {
                        this.mScrollIcon = new SpriteObject(this.mScrollAnim);
                        this.mScrollBar = new SpriteObject(this.mScrollBarAnim);
                        // Only text-screen slot 3 (state 11) gets strings here.
                        this.mTextScreenTexts = new String[4][];
                        this.mTextScreenTexts[3] = new String[] { "", " sad ad ad sad sadas das dasd asd asd asd as d", "dsdsdsds sd s d" };
                        this.mInstructions = UiScript.createInstructionsScreen();
                        this.mAbout = UiScript.createAboutScreen();
                        this.mGetFortuneShop = UiScript.createFortuneShopScreen();
                        this.mGetFortune = UiScript.createFortuneShopMenuScreen();
                        // The main group prepares the about text screen, the options, main, more
                        // and settings menus, and the upsell screen if one is configured. The
                        // pause group prepares only the pause menu box.
                        if (this.mMenuGroup == 0) {
                            this.initTextScreen(9);
                            this.initMenuScreen(1);
                            this.initMenuScreen(0);
                            this.initMenuScreen(3);
                            this.initMenuScreen(5);
                            if (this.mUpSellLayoutRID != -1) {
                                this.initUpSellScreen(11);
                            }
                        }
                        else {
                            this.initMenuBox(7);
                        }
                        // A confirmation box is built for each item that has confirmation texts.
                        for (int i = 0; i < this.mConfirmationScreenTexts.length; ++i) {
                            if (this.mConfirmationScreenTexts[i][0] != null) {
                                this.initTextBox(i);
                            }
                        }
                        if (this.mSelectionMenuItemCounts[2] > 0) {
                            this.initMenuScreen(2);
                            break;
                        }
                        break;
                    }
                    // Group 3 clears the current state and starts the first transition: to
                    // smStartState for the main group, or to the pause menu with no background for
                    // the pause group.
                    case 3 : {
                        IPhoneMainMenus.mCurrentState = -1;
                        if (this.mMenuGroup == 0) {
                            this.mNextState = IPhoneMainMenus.smStartState;
                            // A full-screen menu start state is positioned first, so its buttons
                            // have places for the animate-in.
                            if (IPhoneMainMenus.STATE_TYPES[this.mNextState] == 1) {
                                this.initMenuPositions(this.mNextState);
                            }
                        }
                        else {
                            this.mBackgroundState = -1;
                            this.mNextState = 7;
                        }
                        this.initTransition();
                        break;
                    }
                }
                break;
            }
        }
    }
    
    /**
     * Runs one frame and returns ALCevent when the caller must act (event id in [0], parameter in
     * [1]), or null otherwise. A pending save event takes priority. Otherwise the title and any
     * running transition advance; with no transition, a pending state is switched to directly, the
     * layout and state content update, and one button press is handled.
     */
    public int[] logicUpdate(final int delta) {
        int[] retVal = null;
        this.mMenuTimer += delta;
        if (IPhoneMainMenus.smReturnSaveEvent) {
            IPhoneMainMenus.smReturnSaveEvent = false;
            IPhoneMainMenus.ALCevent[0] = 202;
            retVal = IPhoneMainMenus.ALCevent;
        }
        else {
            IPhoneMainMenus.ALCevent[0] = 0;
            IPhoneMainMenus.ALCevent[1] = 0;
            if (this.screenHasMenuTitle(IPhoneMainMenus.mCurrentState)) {
                this.mMenuTitle.logicUpdate(delta);
            }
            if (this.mInStateTransition) {
                this.updateTransition(delta);
                // A queued event is reported once the transition ends, and the pause menu is
                // reopened with a slide-in straight away.
                if (!this.mInStateTransition && this.mAfterTransitionALCevent != -1) {
                    IPhoneMainMenus.ALCevent[0] = this.mAfterTransitionALCevent;
                    this.mAfterTransitionALCevent = -1;
                    IPhoneMainMenus.mCurrentState = -1;
                    this.mNextState = 7;
                    this.initTransition();
                    retVal = IPhoneMainMenus.ALCevent;
                }
            }
            else {
                // A state set without initTransition (by UI components or setNextState) is entered
                // here with no animation.
                if (this.mNextState != -1) {
                    this.switchState();
                }
                if (this.mCurrentLayout != null) {
                    this.mCurrentLayout.logicUpdate(delta);
                }
                if (IPhoneMainMenus.STATE_TYPES[IPhoneMainMenus.mCurrentState] == 1) {
                    this.updateMenuPositions(delta, IPhoneMainMenus.mCurrentState);
                }
                else if (IPhoneMainMenus.STATE_TYPES[IPhoneMainMenus.mCurrentState] == 2) {
                    this.mTextBoxes[IPhoneMainMenus.mCurrentState - 8].update(delta);
                    this.mMenusTitleBars[IPhoneMainMenus.mCurrentState - 8].update(delta);
                }
                else if (IPhoneMainMenus.STATE_TYPES[IPhoneMainMenus.mCurrentState] == 5) {
                    // UI-component screens go back to the main menu on their event 7. The shop
                    // opens the payment screen for event 22 or the left soft-key flag, passing the
                    // event parameter. State 4 moves to the shop on 1002 and posts a message to
                    // DCvDollars' split handler on 1003. The payment screen returns to state 4
                    // when its update reports 0 or 1.
                    if(IPhoneMainMenus.mCurrentState == 8) {        
                        final UiEvent event = this.mInstructions.logicUpdate(delta);
                        if(event != null) {
                            if(event.getId() == 7){
                                this.mNextState = 0;
                            }
                        }
                    } else if (IPhoneMainMenus.mCurrentState == 9) {        
	                    final UiEvent event = this.mAbout.logicUpdate(delta);
                        if(event != null) {
                            if(event.getId() == 7){
                                this.mNextState = 0;
                            }
                        }
                    } else if (IPhoneMainMenus.mCurrentState == 22) {        
                        final UiEvent event = this.mGetFortuneShop.logicUpdate(delta);
                        if(event != null) {
                            if(event.getId() == 7 ){
                                this.mNextState = 0;
                            } else if(event.getId() == 22 || UiScript.leftSoftkeyPressed) {
	                        	FortuneShopPaymentListener.getInstance().displayPaymentScreen(event.getParameter());
	                        	UiScript.leftSoftkeyPressed = false;
                            }
                        }
                    } else if (IPhoneMainMenus.mCurrentState == 4) {        
                        final UiEvent event = this.mGetFortune.logicUpdate(delta);
                        if(event != null) {
                            if(event.getId() == 7 ){
                                this.mNextState = 0;
                            } else if(event.getId() == 1002) {
                                this.mNextState = 22;
                            } else if(event.getId() == 1003){
                            	Handler handler = DCvDollars.getSplitHandler();
                    			handler.sendMessage(handler.obtainMessage());
                            }
                        }
                    } else if (IPhoneMainMenus.mCurrentState == 21) {
	                    final int ret = FortuneShopPaymentListener.getInstance().logicUpdate(delta);
	                    if(ret == 1 || ret == 0) {
	                    	this.setNextState(4);
	                    }
                    } 
                }
                // Confirmations read their own button manager; other states read the current
                // state's manager when it exists.
                int[] buttonPressedEvent = null;
                if (this.mCurrentState == 18) {
                    buttonPressedEvent = this.mTextBoxButtons[this.mConfirmationState].logicUpdate(delta);
                }
                else if (this.mScreenButtons[this.mCurrentState] != null) {
                    buttonPressedEvent = this.mScreenButtons[this.mCurrentState].logicUpdate(delta);
                }
                if (buttonPressedEvent != null) {
                    Toolkit.playSoundEffect(this.mMenuSFX, 1);
                    int id = buttonPressedEvent[0];
                    int type = buttonPressedEvent[1];
                    // Accepting a confirmation (event 108) replaces the press with the item's
                    // stored event id and type.
                    if (this.mCurrentState == 18 && id == 108) {
                        id = this.mConfirmationScreenEvents[this.mConfirmationState][1];
                        type = this.mConfirmationScreenEvents[this.mConfirmationState][2];
                    }
                    final int langCount = Toolkit.getLanguageDescriptions().length;
                    // A press of type 1000 opens the confirmation for that item id and returns
                    // null for this frame.
                    if (type == 1000 && this.mConfirmationScreenTexts[id] != null) {
                        this.mNextState = 18;
                        this.mConfirmationState = id;
                        this.initTransition();
                        return null;
                    }
                    // Language buttons (ids 200 to 200 + count − 1) report event 200 with the
                    // language index in [1], and set settings (5) as the state to reopen.
                    if (type == 3 && id >= 200 && id < 200 + langCount) {
                        IPhoneMainMenus.ALCevent[0] = 200;
                        IPhoneMainMenus.ALCevent[1] = id - 200;
                        IPhoneMainMenus.smStartState = 5;
                        retVal = IPhoneMainMenus.ALCevent;
                    }
                    else if (type == 1) {
                        // Type 1 events go to the caller. In the main group, the current menu, or
                        // a confirmation's owning menu, is saved as the state to reopen.
                        if (this.mMenuGroup == 0) {
                            if (this.mCurrentState == 18) {
                                IPhoneMainMenus.smStartState = this.mConfirmationScreenEvents[this.mConfirmationState][0];
                            }
                            else {
                                IPhoneMainMenus.smStartState = this.mCurrentState;
                            }
                        }
                        IPhoneMainMenus.ALCevent[0] = id;
                        retVal = IPhoneMainMenus.ALCevent;
                    }
                    else if (type == 3) {
                        // 101 toggles music and effects together between 0 and 3 and saves at
                        // once; 104 and 105 toggle effects or music alone. Each reports its own
                        // id.
                        if (id == 101) {
                            if (Toolkit.getMusicVolume() == 0) {
                                Toolkit.setSoundEffectVolume(3);
                                Toolkit.setMusicVolume(3);
                                this.mStartSounds = true;
                            }
                            else {
                                Toolkit.setMusicVolume(0);
                                Toolkit.setSoundEffectVolume(0);
                            }
                            IPhoneMainMenus.ALCevent[0] = 101;
                            retVal = IPhoneMainMenus.ALCevent;
                            Toolkit.forceSave();
                        }
                        else if (id == 104) {
                            if (Toolkit.getSoundEffectVolume() == 0) {
                                Toolkit.setSoundEffectVolume(3);
                            }
                            else {
                                Toolkit.setSoundEffectVolume(0);
                            }
                            IPhoneMainMenus.ALCevent[0] = 104;
                            retVal = IPhoneMainMenus.ALCevent;
                        }
                        else if (id == 105) {
                            if (Toolkit.getMusicVolume() == 0) {
                                Toolkit.setMusicVolume(3);
                                this.mStartSounds = true;
                            }
                            else {
                                Toolkit.setMusicVolume(0);
                            }
                            IPhoneMainMenus.ALCevent[0] = 105;
                            retVal = IPhoneMainMenus.ALCevent;
                        }
                        else {
                            // 113 opens restore (20), 111 does nothing, and 107 is back.
                            if (id == 113) {
                                this.mNextState = 20;
                            }
                            else if (id == 111) {
                            }
                            else if (id == 107) {
                                switch (this.mCurrentState) {
                                    case 0 : {
                                        // Back on the main menu removes the DCvDollars.getShowU()
                                        // handler through a new GameStates instance and sets the
                                        // application's exit flag.
                                        final Handler handler = DCvDollars.getShowU();
                                        new GameStates().removeRunnableHandler(handler);
                                        TorneDorMIDlet.getInstance().m_exitApplication = true;
                                        break;
                                    }
                                    case 1:
                                    case 2:
                                    case 3:
                                    case 5:
                                    case 9:
                                    case 11: {
                                        this.mNextState = 0;
                                        break;
                                    }
                                    case 6:
                                    case 12:
                                    case 13: {
                                        this.mNextState = 5;
                                        break;
                                    }
                                    case 10: {
                                        this.mBackgroundState = -1;
                                        this.mNextState = 7;
                                        break;
                                    }
                                    // As with key code 5, the pause menu slides out and queues
                                    // event 8, and this frame returns null.
                                    case 7: {
                                        this.mAfterTransitionALCevent = 8;
                                        this.initTransition();
                                        return null;
                                    }
                                    case 18: {
                                        this.mNextState = this.mConfirmationScreenEvents[this.mConfirmationState][0];
                                        break;
                                    }
                                }
                            }
                            else if (id < IPhoneMainMenus.STATE_COUNT) {
                                // Any other state id is taken as the next state number.
                                this.mNextState = id;
                            }
                            else {
                                // Ids at or above STATE_COUNT that matched nothing above go to the
                                // caller.
                                IPhoneMainMenus.ALCevent[0] = id;
                                retVal = IPhoneMainMenus.ALCevent;
                            }
                            // A state change starts its transition; gem store id 19 also reports
                            // event 201. Otherwise null is returned, so the caller sees no event
                            // in the frame the transition starts.
                            if (this.mNextState != -1) {
                                if (IPhoneMainMenus.STATE_TYPES[this.mNextState] == 1) {
                                }
                                this.initTransition();
                                if (id == 19) {
                                    IPhoneMainMenus.ALCevent[0] = 201;
                                    retVal = IPhoneMainMenus.ALCevent;
                                    return retVal;
                                }
                                return null;
                            }
                        }
                    }
                }
            }
        }
        return retVal;
    }
    
    /**
     * Routes touch input only when no transition is running. Confirmations go to their buttons, a
     * type-1 tap on high scores returns to the main menu, and other states except 19, 8, 9 and 4
     * go to their buttons, with text screens also scrolling their text box.
     */
    public void pointerEventOccurred(final int x, final int y, final int type) {
        if (!this.mInStateTransition) {
            if (this.mCurrentState == 18) {
                this.mTextBoxButtons[this.mConfirmationState].pointerEventOccurred(x, y, type);
            }
            else if (this.mCurrentState == 14) {
                if (type == 1) {
                    this.setNextState(0);
                }
            }
            else if (this.mCurrentState !=19 && this.mCurrentState != 8 && this.mCurrentState != 9 && this.mCurrentState != 4) {
                if (this.mScreenButtons[this.mCurrentState] != null) {
                    this.mScreenButtons[this.mCurrentState].pointerEventOccurred(x, y, type);
                }
                if (IPhoneMainMenus.STATE_TYPES[this.mCurrentState] == 2) {
                    this.mTextBoxes[this.mCurrentState - 8].pointerEvent(x, y, type);
                }
                if (IPhoneMainMenus.STATE_TYPES[this.mCurrentState] == 3) {
                }
            }
        }
    }
    
    /**
     * Appends a cache id to a menu row and counts it. A row holds six ids, so callers keep each
     * menu at six items or fewer.
     */
    public void setMenuItem(final int menu, final int index) {
        this.mSelectionMenuItems[menu][this.mSelectionMenuItemCounts[menu]] = index;
        final int[] mSelectionMenuItemCounts = this.mSelectionMenuItemCounts;
        ++mSelectionMenuItemCounts[menu];
    }
    
    /**
     * Creates a custom menu item whose id is 29 + 6 × menu + current count; the third item of menu
     * 1 is 29 + 6 + 2 = 37. The button is cached under that id and added to the row. With
     * confirmation texts, the button sends id = item and type 1000 instead, and the real event,
     * type and owning menu are stored for when the confirmation is accepted.
     */
    public void setMenuItem(final int menu, final String text, final int event, final int eventType, final String[] switchesText, final int textFont, final int switchValue, final String[] confirmationTexts, final int[] confirmationButtons) {
        final int item = 29 + menu * 6 + this.mSelectionMenuItemCounts[menu];
        this.setMenuItem(menu, item);
        // Alignment combines 0x42 with the menu alignment, except for pop-up menus, which always
        // use 67; switch items pass 70 as width instead of 67.
        int mDefaultButtonAlignement = 0x42 | this.mMenuAlignment;
        if (IPhoneMainMenus.STATE_TYPES[menu] == 0) {
            mDefaultButtonAlignement = 67;
        }
        int width = 67;
        if (switchesText != null) {
            width = 70;
        }
        int id = event;
        int type = eventType;
        // items with a confirmation open the confirmation screen first
        if (confirmationTexts != null) {
            id = item;
            type = 1000;
        }
        final ScalingButton b = new ScalingButton(0, 0, -1, -1, mDefaultButtonAlignement, width, text, this.mMenuButtonAnims, id, type, 0, this.mFonts, textFont, switchesText, -1);
        // The switch value is applied for switch items and for items with their own font.
        if (switchesText != null || textFont != -1) {
            b.setSwitchValue(switchValue);
        }
        this.mButtonCache[item] = b;
        if (confirmationTexts != null) {
            this.mConfirmationScreenTexts[item][0] = confirmationTexts[0];
            this.mConfirmationScreenTexts[item][1] = confirmationTexts[1];
            this.mConfirmationScreenButtons[item][0] = confirmationButtons[0];
            this.mConfirmationScreenButtons[item][1] = confirmationButtons[1];
            this.mConfirmationScreenEvents[item][0] = menu;
            this.mConfirmationScreenEvents[item][1] = event;
            this.mConfirmationScreenEvents[item][2] = eventType;
        }
    }
    
    /**
     * Requests a state and prepares its content. Unless a case below starts a transition,
     * logicUpdate switches to the state on its next call.
     */
    public void setNextState(final int state) {
        this.mNextState = state;
        switch (IPhoneMainMenus.STATE_TYPES[state]) {
            case 0 : {
                if (state == 18) {
                    this.initTextBox(this.mConfirmationState);
                }
                else {
                    this.initMenuBox(state);
                }
                // When a pop-up opens over a background state, that background menu is rebuilt so
                // it can be drawn underneath.
                if (this.mBackgroundState != -1) {
                    this.initMenuScreen(this.mBackgroundState);
                    break;
                }
                break;
            }
            case 4 : {
                break;
            }
            case 1 : {
                // From high scores (14), the transition starts before the menu is built.
                if(this.mCurrentState == 14) {
                    this.initTransition();
                }
                this.initMenuScreen(state);
                break;
            }
            case 2 : {
                this.initTextScreen(state);
                break;
            }
            // Upsell screens clear the current state, take initTransition's fade-in path, and
            // become current at once.
            case 3 : {
                this.initUpSellScreen(state);
                IPhoneMainMenus.mCurrentState = -1;
                this.initTransition();
                this.switchState();
                break;
            }
        }
    }
    
    public void setPlayer(final GameObject player) {
        this.mPlayer = player;
    }
    
    /**
     * Stores and preloads the sound played on every button press in logicUpdate.
     */
    public void setSounds(final int soundVolume, final int mainMenuSFX) {
        this.mMenuSFX = mainMenuSFX;
        Toolkit.preloadSound(this.mMenuSFX);
        this.mStartSounds = true;
    }
    
    /**
     * Configures the upsell screen and the main-menu upsell button before loading; load groups 1
     * and 2 create button 21 from premiumLabel and position this button. A text label gives a
     * scaling button, otherwise an icon button from rids; both send event 11, the upsell state.
     */
    public void setUpSellScreen(final int screenRID, final int textAnim, final int[] rids, final int[] animations, final String label, final String premiumLabel) {
        this.mUpSellLayoutRID = screenRID;
        this.mUpSellTextAnimRID = textAnim;
        this.mUpSellMenuLabel = premiumLabel;
        this.mUpSellMenuButtonAnims = animations;
        if (label != null) {
            this.mUpSellButton = new ScalingButton(0, 0, -1, -1, 20, 70, label, rids, 11, 3, 0, this.mFonts, -1, null, -1);
        }
        else {
            this.mUpSellButton = new IconButton(0, 0, rids, 11, 3, 0);
        }
    }
    
    /**
     * Makes the next logicUpdate return event 202 instead of running the menus.
     */
    public void updateTapPoints(final int tapPoints) {
        IPhoneMainMenus.smReturnSaveEvent = true;
    }
    
    /**
     * Advances the text-screen layout's animation when the layout is loaded.
     */
    public void updateTextScreenBackground(final int delta) {
        if (this.mTextScreenMenu != null) {
            this.mTextScreenMenu.logicUpdate(delta);
        }
    }
}
