/*
 * Defines the integer IDs used across the menu code: state groups, screen states, state branches,
 * menu item positions and machinery events. Each family keeps its own number space, so the same
 * value appears in several families (0 is a group, a state, a menu item and an event), and an ID
 * has meaning only within the family it is read as. As interface fields these are implicitly
 * public static final compile-time constants, and a class implementing the interface can name them
 * without qualification. Nothing here checks that values stay unique; that rests on the numbers
 * chosen below.
 */
package com.tornedor.dollars;

public interface MenuIDs 
{
	// StateMachine groups
	public static final int STATEGROUP_MAIN_MENUS				= 0;
	/**
	 * Group IDs run from 0 to 5 with no gaps, one value each.
	 */
	public static final int STATEGROUP_INSTRUCTIONS				= 1;
	public static final int STATEGROUP_GAME_SCREENS				= 2;
	public static final int STATEGROUP_STARTUP					= 3;
	public static final int STATEGROUP_SPLASH_SCREENS			= 4;
	public static final int STATEGROUP_IPHONE_MAIN_MENUS		= 5;

	/**
	 * Plain STATE_ values are declared out of numeric order. Taken together they cover every
	 * number from 0 to 33 exactly once; for example STATE_INSTRUCTIONS_GAME_MODES takes 14 while
	 * its neighbours take 1 and 5.
	 */
	public static final int STATE_MAIN_MENU = 0;
	public static final int STATE_INSTRUCTIONS_RULES = 1;
	public static final int STATE_INSTRUCTIONS_GAME_MODES = 14;
	public static final int STATE_INSTRUCTIONS_CONTROLS = 5;
	public static final int STATE_SETTINGS = 4;
	public static final int STATE_ABOUT = 3;
	public static final int STATE_INSTRUCTIONS = 2;

	public static final int STATE_EXIT_CONFIRMATION = 6;
	public static final int STATE_SOUNDS_QUERY = 7;
	public static final int STATE_LANGUAGE_QUERY = 8;
	public static final int STATE_SETTINGS_LANGUAGE = 9;

	public static final int STATE_PAUSE_MENU = 10;
	public static final int STATE_RESET_GAME = 11;
	public static final int STATE_SOUNDS_MUTED_NOTIFICATION = 12;
	
	public static final int STATE_CHOCOLATE_CLUB = 13;
	public static final int STATE_GET_MORE_GAMES = 18;
	public static final int STATE_TELL_A_FRIEND = 17;
	public static final int STATE_SPLASH = 15;
	
	// High score manager states
	public static final int STATE_HIGH_SCORE_MANAGER_FROM_MENU				= 16;
	public static final int STATE_HIGH_SCORE_MANAGER_APP_START				= 23;
	public static final int STATE_HIGH_SCORE_MANAGER_FROM_GAME				= 26;
	
	// License manager states
	public static final int STATE_LICENSE_MANAGER_APP_START					= 19;
	public static final int STATE_LICENSE_MANAGER_ACTIVATED					= 20;
	public static final int STATE_LICENSE_MANAGER_FROM_MENU					= 21;
	public static final int STATE_LICENSE_MANAGER_GAME_START				= 24;
	public static final int STATE_LICENSE_MANAGER_GAME_END					= 25;

	// Controller states
	public static final int STATE_CONTROLLER_APP_START						= 27;
	public static final int STATE_CONTROLLER_ACTIVATED						= 28;
	public static final int STATE_CONTROLLER_FROM_MENU						= 29;
	public static final int STATE_EXIT_SCREEN								= 30;
	
	// States inside game code
	public static final int STATE_GAME	= 22;
	
	// iPhone menu states
	public static final int STATE_IPHONE_MAIN_MENU					= 31;
	public static final int STATE_IPHONE_PAUSE						= 32;
	
	/**
	 * 33 is the highest plain state. The STATE_BRANCH_ values continue directly from 34, so states
	 * and branches share one range without overlap.
	 */
	public static final int STATE_INTRO									= 33;
	
	// States/State Branches to start menus
	public static final int STATE_BRANCH_LANGUAGE_QUERY					= 34;
	/**
	 * Branch IDs run from 34 to 48 consecutively, so 49 is the first value still free in the
	 * combined state and branch range.
	 */
	public static final int STATE_BRANCH_LICENSE_MANAGER_APP_START		= 35;
	public static final int STATE_BRANCH_SOUNDS_QUERY					= 36;
	public static final int STATE_BRANCH_HIGH_SCORE_MANAGER_APP_START	= 37;
	public static final int STATE_BRANCH_LICENSE_MANAGER_GAME_START		= 38;
	public static final int STATE_BRANCH_LICENSE_MANAGER_GAME_END		= 39;
	public static final int STATE_BRANCH_SOUNDS_MUTED					= 40;
	
	// Controller
	public static final int STATE_BRANCH_CONTROLLER_APP_START			= 41;
	
	// Startup branches
	public static final int STATE_BRANCH_STARTUP						= 42;
	public static final int STATE_BRANCH_IPHONE							= 43;
	public static final int STATE_BRANCH_IPHONE_MAIN_MENU				= 44;
	public static final int STATE_BRANCH_IPHONE_PAUSE					= 45;
		
	/** 
	 * This is used when first entering the game.<br>
	 * Please do not confuse this with STATE_BRANCH_INTRO below, which is used to define first time play on 
	 * a device and "intro" refers to first time flow, not first time entering the game 
	 */
	public static final int STATE_BRANCH_FIRST_TIME_FLOW				= 46;
	public static final int STATE_BRANCH_IPHONE_SKIP_INTRO				= 47;
	
	/** This refers to seeing the intro the first time a player experiences the game */
	public static final int STATE_BRANCH_INTRO							= 48;
	
	// Events inside the main menu
	public static final int MENUITEM_MAIN_MENU_LICENSE_MANAGER_MENU_ITEM_TOP	= 0;
	/**
	 * Main menu item values are 0, 1, 2, 4, 5, 7, 8, 10 and 12, leaving 3, 6, 9 and 11 unused
	 * here. MENUITEM_INSTRUCTIONS_GAME_MODES is declared in this list and shares its range.
	 */
	public static final int MENUITEM_MAIN_MENU_GMG_FIRST						= 1;
	public static final int MENUITEM_INSTRUCTIONS_GAME_MODES					= 2;
	public static final int MENUITEM_MAIN_MENU_HIGHSCORES						= 4;
	public static final int MENUITEM_MAIN_MENU_CONTROLLER   					= 5;
	public static final int MENUITEM_MAIN_MENU_GMG_NORMAL						= 7;
	public static final int MENUITEM_MAIN_MENU_TAF								= 8;
	public static final int MENUITEM_MAIN_MENU_CHOCOLATE_CLUB					= 10;
	public static final int MENUITEM_MAIN_MENU_LICENSE_MANAGER_MENU_ITEM_BOTTOM	= 12;
	
	// Events inside the instructions menu
	public static final int MENUITEM_ABOUT_GAME_NAME				= 0;
	
	// Events inside the pause menu
	public static final int MENUITEM_PAUSE_MENU_SOUNDS_SWITCH	= 1;
	/**
	 * Pause menu items start at 1. Each of sounds switch, slider, vibra and controller is exactly
	 * one above its settings counterpart below; for example, vibra is 3 here and 2 in settings.
	 */
	public static final int MENUITEM_PAUSE_MENU_SOUNDS_SLIDER    = 2;
	public static final int MENUITEM_PAUSE_MENU_VIBRA			= 3;
	public static final int MENUITEM_PAUSE_MENU_CONTROLLER		= 4;
	public static final int MENUITEM_PAUSE_MENU_INSTRUCTIONS		= 5;
	
	// Events inside the settings menu
	public static final int MENUITEM_SETTINGS_SOUNDS_SWITCH		= 0;
	/**
	 * Settings items run from 0 to 5 consecutively. Language and reset game are the only settings
	 * entries with no pause menu equivalent.
	 */
	public static final int MENUITEM_SETTINGS_SOUNDS_SLIDER		= 1;
	public static final int MENUITEM_SETTINGS_VIBRA				= 2;
	public static final int MENUITEM_SETTINGS_CONTROLLER			= 3;
	public static final int MENUITEM_SETTINGS_LANGUAGE			= 4;
	public static final int MENUITEM_SETTINGS_RESET_GAME			= 5;

	// Events used with machinery
	public static final int EVENT_ACTIVATE_LICENSE_MANAGER					= 0;
	/**
	 * Event IDs run from 0 to 23 consecutively, each used once. The pause menu and the settings
	 * menu therefore get separate switch and slider events (9 to 12 versus 13 to 16) that never
	 * collide.
	 */
	public static final int EVENT_ACTIVATE_CONTROLLER                       = 1;
	public static final int EVENT_GMG_FIRST									= 2;
	public static final int EVENT_PLAY_GAME									= 3;
	public static final int EVENT_PLAY_DUNGEONS								= 4;
	public static final int EVENT_PAUSE_GAME								= 5;
	public static final int EVENT_ACTIVATE_HIGH_SCORE_MANAGER_FROM_GAME		= 6;
	public static final int EVENT_EXIT_GAME_FROM_PAUSE_MENU					= 7;
	public static final int EVENT_CONTINUE_GAME								= 8;
	public static final int EVENT_PAUSE_MENU_SWITCH_SOUND					= 9;
	public static final int EVENT_PAUSE_MENU_SOUND_SLIDER_SETTING				= 10;
	public static final int EVENT_PAUSE_MENU_SWITCH_VIBRA					= 11;
	public static final int EVENT_PAUSE_MENU_SWITCH_CONTROLLER				= 12;
	public static final int EVENT_SWITCH_SOUND_SETTING						= 13;
	public static final int EVENT_SOUND_SLIDER_SETTING 						= 14;
	public static final int EVENT_SWITCH_VIBRA_SETTING						= 15;
	public static final int EVENT_SWITCH_CONTROLLER_SETTING					= 16;
	public static final int EVENT_SETTINGS_LANGUAGE_SELECTED				= 17;
	public static final int EVENT_RESET_GAME								= 18;
	public static final int EVENT_FIRST_TIME_PLAY_GAME						= 19;
	public static final int EVENT_ENABLE_SOUNDS_AND_GO_TO_SPLASH			= 20;
	public static final int EVENT_DISABLE_SOUNDS_AND_GO_TO_SPLASH			= 21;
	public static final int EVENT_LANGUAGE_SELECTED							= 22;
	/**
	 * 23 is the highest event, which makes 24 the first free event value.
	 */
	public static final int EVENT_CONTROLLER_ACTIVATED_GO_TO_PAUSE_MENU     = 23;
}
