/*
 * Holds the build's fixed settings as public static fields: feature switches, colors, layout
 * margins, key codes, sound, payment and packaging options, plus small numbered sets where one
 * field picks a member, as USED_RENDERING_PLATFORM picks from the RENDERING_PLATFORM_ values.
 * Nearly every field is a final primitive or String with a constant initializer, which makes it a
 * constant variable in the Java sense. A reading class keeps the value that was in force when that
 * class was compiled, so a change here needs every reader rebuilt. The four fields declared
 * without final are ordinary mutable statics, read and assignable at run time. The class has no
 * methods and no other state.
 */
package com.tornedor.dollars;

import javax.microedition.lcdui.Font;

/**
 * Declared final so it cannot be subclassed. It declares no constructor, so the language supplies
 * a public no-argument one, but every member is static and none needs an instance.
 */
public final class Statics {

	/**
	 * Starts and ends with a slash, so appending a bare file name needs no separator: with
	 * MIDLET_ICON_FILE_NAME it gives "/assets/icon.png". Passed to Class.getResourceAsStream, a
	 * leading slash resolves from the root of the class path rather than from the calling class's
	 * package.
	 */
	public static final String	RESOURCE_PATH														= "/assets/";

	/**
	 * The four tile sizes are separate literals that happen to be equal, so changing one leaves
	 * the others at 32. As a worked number, the 533-pixel REAL_SCREEN_WIDTH holds 16 whole
	 * 32-pixel columns, since 533 / 32 is 16 in integer division with 21 pixels left over.
	 */
	public static final int		GAME_TILE_WIDTH														= 32;

	public static final int		GAME_TILE_HEIGHT													= 32;

	public static final int		PLATFORMER_TILE_WIDTH												= 32;

	public static final int		PLATFORMER_TILE_HEIGHT												= 32;

	/**
	 * GAME_SCALE_FACTOR_X and GAME_SCALE_FACTOR_Y repeat 256 as literals rather than referring to
	 * this field, so changing the default alone leaves both axes at 256.
	 */
	public static final int		GAME_SCALE_FACTOR_DEFAULT											= 256;

	public static final int		GAME_SCALE_FACTOR_X													= 256;

	public static final int		GAME_SCALE_FACTOR_Y													= 256;

	/**
	 * Screen ratio used in adjusting elements of the game. 0 means the ratio is calculated automatically, otherwise a
	 * valid ratio can be set manually (e.g. 4 corresponding to 4:3).
	 */
	public static final int		SCREEN_RATIO														= 4;

	// Specify used proguard command line options.
	public static final String	PROGUARD_TORNEDOR_OPTIONS												= "-dontobfuscate -dontoptimize -dontshrink";

	public static final String	OBFUSCATOR															= "proguard";

	public static final String	OBFUSCATOR_OPTIONS													= "-keepclasseswithmembers public class * extends TorneDorMIDlet; -overloadaggressively; -dontusemixedcaseclassnames; -allowaccessmodification; -defaultpackage";

	public static final boolean	PREVIEW																= false;

	public static final String	MIDP_PROFILE														= "MIDP-2.0";
	public static final String	CLDC_PROFILE														= "CLDC-1.0";

	/**
	 * Specifies which compiler should be used for compiling source code.
	 */
	public static final String	BUILD_TARGET														= "1.4";

	/**
	 * Specifies build options that will be used on build.properties's javac command.
	 */
	public static final String	BUILD_OPTIONS														= "null";

	/**
	 * Specifies languages that will be built.
	 */
	public static final String	BUILD_LANGUAGES														= "en";

	public static final String	ADDITIONAL_PARAMETER_FOR_MICROJOCS_EMU								= "null";

	public static final String	RESOLUTION															= "120,130";

	public static final String	MIDLET_ICON															= "64x64x12";

	public static final String	MIDLET_ICON_FILE_NAME												= "icon.png";

	public static final int		JAR_SIZE_LIMIT														= 10000;

	public static final int		HEAP_LIMIT															= 100000;

	public static final int		CURRENT_YEAR														= 2012;

	/**
	 * Colors in this class are six hex digits in 0xRRGGBB form with no alpha byte; here red and
	 * blue are 0xCC and green is 0xFF. The lone semicolon two lines down still ends this
	 * declaration.
	 */
	public static final int		BACKGROUND_COLOR													= 0xCCFFCC

			;

	/**
	 * Differs from BACKGROUND_COLOR only in red and blue, 0x99 against 0xCC, a step of 0x33 (51)
	 * per channel, while green stays at 0xFF.
	 */
	public static final int		BACKGROUND_GRADIENT_COLOR											= 0x99FF99;

	public static final int		BACKGROUND_GRADIENT_SLICE_WIDTH										= 4;

	public static final int		BACKGROUND_GRADIENT_SLIDE_HEIGHT									= 1;

	public static final int		BORDER_COLOR														= 0x0000FF;

	/**
	 * Paired with TITLE_BAR_GRADIENT_COLOR 0x9999FF, this follows the same 0x33 step as the
	 * background pair, but on red and green, with blue held at 0xFF.
	 */
	public static final int		TITLE_BAR_COLOR														= 0xCCCCFF;
	
	public static final int		TITLE_BAR_GRADIENT_COLOR											= 0x9999FF;

	public static final int		TITLE_BAR_GRADIENT_SLIDE_HEIGHT										= 2;

	public static final int		TRANSITION_COLOR													= 0x2D001D;
	public static final int		TRANSITION_ENGINE_COLOR												= 0xFFFFFF;

	public static final int		COLOR_BLANK_BACKGROUND												= 0xFFFFFF;
	public static final int		COLOR_BLANK_TEXT													= 0x000000;

	public static final int		COLOR_BLANK_SELECTED_TEXT_BACKGROUND								= 0x90C0D6;

	public static final int		SOFTKEY_COLOR														= 0xFFFFFF;
	public static final int		SOFTKEY_AREA_BACKGROUND_COLOR										= 0xFFFFFF;
	public static final int		SOFTKEY_OUTLINE_COLOR												= 0x000000;

	public static final int		SELECTED_BACKGROUND_COLOR											= 0xFFFF00;

	public static final int		DEBRIEFING_LINE_COLOR												= 0xCA8E5C;

	// Input box colors
	public static final int		INPUT_BOX_ACTIVE_BACKGROUND_COLOR									= 0xFFFFFF;
	/**
	 * The active box uses a red-only border 0xA00000 and a red-and-green inner border 0xFF9000.
	 * The inactive box inverts the contrast, with a white outer border and a dark 0x333333 inner
	 * border around a gray 0xB0B0B0 fill.
	 */
	public static final int		INPUT_BOX_ACTIVE_BORDER_COLOR										= 0xA00000;
	public static final int		INPUT_BOX_ACTIVE_INNER_BORDER_COLOR									= 0xFF9000;
	public static final int		INPUT_BOX_INACTIVE_BACKGROUND_COLOR									= 0xB0B0B0;
	public static final int		INPUT_BOX_INACTIVE_BORDER_COLOR										= 0xFFFFFF;
	public static final int		INPUT_BOX_INACTIVE_INNER_BORDER_COLOR								= 0x333333;

	/**
	 * A fixed pixel position, not scaled from REAL_SCREEN_WIDTH or REAL_SCREEN_HEIGHT, so a
	 * different screen size leaves it unchanged. With the current 533 by 320 screen, x 445 falls
	 * inside the width and y 160 is exactly half the height.
	 */
	public static final int		UI_SCROLL_ARROW_X													= 445;
	public static final int		UI_SCROLL_ARROW_Y													= 160;

	public static final int		FONT_COLOR_TITLEBAR													= 0xFFFF00;

	public static final int		FONT_COLOR_SELECTION												= 0xFFFFFF;

	public static final int		FONT_COLOR_LOADING_SCREEN											= 0xFFFFFF;

	public static final int		FONT_COLOR_TEXT														= 0x000000;

	public static final int		FONT_COLOR_MENU_BLINK												= 0xFF0000;

	public static final int		FONT_COLOR_BORDERS													= 0x000000;

	/**
	 * 0 is the value of Font.SIZE_MEDIUM in MIDP, which matches the trailing note. It is written
	 * as a literal, though, while the style and face fields beside it name Font constants.
	 * MENU_TEXT_FONT_SIZE and SOFT_KEY_FONT_SIZE do the same.
	 */
	public static final int		MENU_TITLE_FONT_SIZE												= 0; // medium
																														// size
																														// font
	public static final int		MENU_TITLE_FONT_STYLE												= Font.STYLE_BOLD;

	/**
	 * One face, one style and one size make up exactly the three arguments that Font.getFont(face,
	 * style, size) takes.
	 */
	public static final int		MENU_TITLE_FONT_FACE												= Font.FACE_SYSTEM;

	public static final int		MENU_TEXT_FONT_SIZE													= 0; // medium
																														// size
																														// font
	public static final int		MENU_TEXT_FONT_STYLE												= Font.STYLE_BOLD;

	public static final int		MENU_TEXT_FONT_FACE													= Font.FACE_SYSTEM;

	public static final int		SOFT_KEY_FONT_SIZE													= 0; // medium
																														// size
																														// font
	public static final int		SOFT_KEY_FONT_STYLE													= Font.STYLE_BOLD;

	public static final int		SOFT_KEY_FONT_FACE													= Font.FACE_SYSTEM;

	/**
	 * In lcdui, font styles are bit flags that can be OR-ed together, with plain equal to 0.
	 * FONT_STYLE_BOLD | FONT_STYLE_PLAIN is therefore just FONT_STYLE_BOLD.
	 */
	public static final int		FONT_STYLE_PLAIN													= Font.STYLE_PLAIN;
	public static final int		FONT_STYLE_BOLD														= Font.STYLE_BOLD;

	/**
	 * Unlike styles, faces are single values rather than flags: a font has exactly one face, so
	 * these three are not meant to be combined.
	 */
	public static final int		FONT_FACE_PROPORTIONAL												= Font.FACE_PROPORTIONAL;
	public static final int		FONT_FACE_MONOSPACE													= Font.FACE_MONOSPACE;
	public static final int		FONT_FACE_SYSTEM													= Font.FACE_SYSTEM;

	/**
	 * The lcdui size values are 16 for large, 0 for medium and 8 for small. That is why the
	 * literal 0 used in the menu and soft key size fields above equals FONT_SIZE_MEDIUM.
	 */
	public static final int		FONT_SIZE_LARGE														= Font.SIZE_LARGE;
	public static final int		FONT_SIZE_MEDIUM													= Font.SIZE_MEDIUM;
	public static final int		FONT_SIZE_SMALL														= Font.SIZE_SMALL;

	public static final boolean	ENABLE_TITLE_BARS													= true;
	public static final boolean	ENABLE_INPUT_ITEMS													= true;
	public static final boolean	ENABLE_TABLE_ITEMS													= false;
	public static final boolean	ENABLE_SUB_MENUS													= false;
	public static final boolean	ENABLE_IMAGE_ICONS													= true;
	public static final boolean	ENABLE_SLIDER_ITEMS													= false;
	public static final boolean	ENABLE_EXTENDED_ITEM_PARAMETERS										= false;
	public static final boolean	ENABLE_SMOOTH_TEXT_SCROLLING										= true;

	// Menu layout
	public static final int		ITEM_X_MARGIN														= 4;
	public static final int		ITEM_Y_MARGIN														= 3;
	public static final int		SCREEN_X_MARGIN														= 4;
	public static final int		SCREEN_Y_MARGIN														= 4;
	public static final int		TEXT_MARGIN_Y														= 4;
	public static final int		TABLE_CELL_X_BORDER													= 2;
	public static final int		DEFAULT_MENU_SCREEN_ALIGNMENT										= 0;
	public static final int		DEFAULT_TEXT_SCREEN_ALIGNMENT										= 0;
	public static final int		DEFAULT_TITLE_BAR_ALIGNMENT											= 1;

	public static final boolean	SHOW_FPS															= false;

	/**
	 * Not derived from MIDP_PROFILE or USED_RENDERING_PLATFORM. Setting this to false leaves the
	 * profile string at "MIDP-2.0" and the rendering platform at the MIDP2 entry, so each of these
	 * has to be edited on its own.
	 */
	public static final boolean	USE_MIDP2															= true;

	public static final boolean	USE_DOJA_API														= false;

	public static final boolean	USE_SPRINT_API														= false;

	public static final boolean	USE_NOKIA_UI_API													= false;

	public static final int		PERFORMANCE_FLOAT													= 0;

	/**
	 * Defines performance rate on target platform. The greater number the more complicated rendering is possible to
	 * achieve on the target device.
	 */

	public static final int		PERFORMANCE_3D														= 0x148;

	public static final int		TORNEDOR_PERFORMANCE													= 40;

	public static final boolean	USE_TRUE_3D_BACKGROUND												= false;

	public static final boolean	USE_LINEAR_FILTERING_3D												= false;
	public static final boolean	USE_GROUPING_3D														= true;
	public static final boolean	USE_MULTI_TEXTURE_3D												= false;
	public static final boolean	USE_AFFINE_TEXTURE_3D												= false;
	public static final boolean	USE_16BIT_M3G_RESOURCES												= false;

	public static final int		M3G_DEPTH_OFFSET_3D													= 3;

	public static final boolean	FORCE_GRAPHICAL_FONT												= false;

	public static final int		NO_3D																= 0;

	public static final int		M3G																	= 2;
	/**
	 * The literal 2 equals M3G but is not written as a reference to it, so renumbering M3G would
	 * leave this on the old number. With NO_3D at 0, a test such as USED_3D_API != NO_3D holds for
	 * the current value.
	 */
	public static final int		USED_3D_API															= 2;

	// core feature config
	public static final boolean	USE_BACK_KEY_FUNCTIONALITY											= true;
	public static final boolean	USE_CLEAR_KEY_FUNCTIONALITY											= false;

	public static final boolean	USE_INPUT_FIELD														= true;

	public static final boolean	USE_BACKGROUND_WINDOW												= true;

	public static final boolean	USE_IPHONE_MAIN_MENU												= true;

	public static final boolean	USE_TRANSITION_EFFECTS												= false;

	public static final boolean	USE_ALPHA_IMAGES													= true;

	public static final boolean	USE_REALTIME_TRANSFORMATIONS_FOR_ALPHA_IMAGES						= false;

	public static final boolean	USE_IPHONE															= false;

	public static final boolean	USE_IPHONE_LITE														= false;

	public static final boolean	USE_J2SE															= false;

	public static final boolean	REMOVE_HOUSE														= false;

	// rendering config
	public static final boolean	USE_SINGLE_GRAPHICS_BUFFER											= true;

	/**
	 * USE_SINGLE_GRAPHICS_BUFFER above is true and this is false. They are independent booleans,
	 * and nothing in this class stops both from being set true at once.
	 */
	public static final boolean	USE_DOUBLE_BUFFERING												= false;

	public static final boolean	USE_SET_CLIP														= true;

	public static final boolean	SET_FULL_SCREEN_CLIP												= false;

	public static final boolean	USE_REAL_SCREEN_SIZE												= false;

	public static final boolean	USE_CHANGING_SCREEN_SIZE											= false;

	public static final boolean	ENABLE_ITEM_SCROLLING												= true;

	public static final boolean	USE_DRAW_TO_IMAGE													= true;

	public static final boolean	LANDSCAPE_MODE_NOT_SUPPORTED										= false;

	/**
	 * Read with LANDSCAPE_MODE_NOT_SUPPORTED (false) and MIDLET_APP_ORIENATION (1, the value of
	 * APP_ORIENTATION_LANDSCAPE_ONLY), these settings all point to landscape only. None of the
	 * three is derived from another, so a change to one does not carry over to the others.
	 */
	public static final boolean	PORTRAIT_MODE_NOT_SUPPORTED											= true;

	public static final boolean	RELEASE_ALL_SOUNDS_ON_SUSPEND										= true;

	public static final boolean	USE_ROTATING_SCREEN													= false;

	public static final boolean	USE_IPOD_BUTTON														= false;

	public static final boolean	USE_INNERACTIVE_ADS													= false;

	public static final boolean	USE_ADMARVEL_ADS													= false;

	public static final boolean	USE_IREG_BUTTON														= false;

	public static final boolean	USE_FUN_DELIVERY_WITH_GMG											= false;

	public static final boolean	USE_LETTER_BOX														= false;

	public static final boolean	USE_INGAME_ADVERTISING												= false;

	public static final int		LETTER_BOX_SCREEN_WIDTH												= 100;

	public static final int		LETTER_BOX_SCREEN_HEIGHT											= 100;

	/**
	 * 10,000 times JAR_SIZE_LIMIT (10000 × 10000 = 100,000,000). It still fits in an int, whose
	 * maximum is 2,147,483,647.
	 */
	public static final int		ABSOLUTE_JAR_SIZE_LIMIT												= 100000000;

	public static final boolean	USE_INITIAL_LOADING_BAR												= false;

	public static final boolean	SIMPLE_LOADING_BAR													= false;

	public static final boolean	REMOVE_SELECT_SOFTKEY												= false;

	public static final boolean	NEGATIVE_SOFTKEY_NOT_VISIBLE										= false;

	public static final boolean	PAD_SOFTKEY_WITH_BLANK												= false;

	public static final int		LETTERBOX_SCREEN_HORIZONTAL_POSITION								= 5;

	/**
	 * Written as a reference to the horizontal field, so it follows any change made there and
	 * currently evaluates to 5. Using a static field by simple name in an initializer is legal
	 * here only because that field is declared earlier in the class.
	 */
	public static final int		LETTERBOX_SCREEN_VERTICAL_POSITION									= LETTERBOX_SCREEN_HORIZONTAL_POSITION;

	// screen resolution configuration
	public static final int		REAL_SCREEN_WIDTH													= 533;

	/**
	 * With REAL_SCREEN_WIDTH at 533 the screen is wider than tall, in line with the landscape
	 * settings. In integer arithmetic 533 / 320 is 1, so any aspect computed that way needs
	 * scaling first, for example 533 * 100 / 320 = 166.
	 */
	public static final int		REAL_SCREEN_HEIGHT													= 320;

	/**
	 * A literal, not computed from REAL_SCREEN_WIDTH and REAL_SCREEN_HEIGHT, so changing either
	 * dimension leaves this at 188160.
	 */
	public static final int		PIXEL_COUNT															= 188160;

	public static final boolean	REAL_WIDTH_HEIGHT_AT_PORTRAITSCREEN									= false;

	public static final boolean	CAMERA_VIEWPORT_USE_CURRENT_WIDTH_AND_HEIGHT						= true;

	// Screen shapes
	public static final int		HIGH_PORTRAIT														= 1;
	public static final int		PORTRAIT															= 2;
	public static final int		SQUARE																= 3;
	public static final int		LANDSCAPE															= 4;
	/**
	 * Shapes are numbered 1 to 5 in declaration order and none uses 0. By value alone, a test such
	 * as shape >= LANDSCAPE matches both LANDSCAPE (4) and WIDE_LANDSCAPE (5).
	 */
	public static final int		WIDE_LANDSCAPE														= 5;

	/**
	 * Shares the value 1 with HIGH_PORTRAIT, BOTTOM, APP_ORIENTATION_LANDSCAPE_ONLY and others.
	 * Numbers from different sets here overlap, so an int alone does not say which set it came
	 * from; keep each value with the field it belongs to.
	 */
	public static final int		MASCOT																= 1;

	// Positions
	public static final int		BOTTOM																= 1;
	public static final int		TOP																	= 2;
	public static final int		RIGHT																= 3;
	public static final int		LEFT																= 4;
	public static final int		CENTER																= 5;

	// Application orientations
	public static final int		APP_ORIENTATION_BOTH_LANDSCAPE_AND_PORTRAIT							= 0;
	public static final int		APP_ORIENTATION_LANDSCAPE_ONLY										= 1;
	public static final int		APP_ORIENTATION_PORTRAIT_ONLY										= 2;
	/**
	 * The literal 1 equals APP_ORIENTATION_LANDSCAPE_ONLY but is not written as a reference to it,
	 * so renumbering the orientation constants would leave this value as it is.
	 */
	public static final int		MIDLET_APP_ORIENATION												= 1;

	// RENDERING PLATFORMS
	public static final int		RENDERING_PLATFORM_SIMPLE											= 0;
	public static final int		RENDERING_PLATFORM_MIDP2											= 1;
	public static final int		RENDERING_PLATFORM_TORNEDOR											= 2;
	public static final int		RENDERING_PLATFORM_OPENGL											= 3;
	public static final int		RENDERING_PLATFORM_M3G												= 4;
	public static final int		RENDERING_PLATFORM_ANDROID											= 5;
	/**
	 * Written as a reference, so it evaluates to 1 and follows any renumbering of
	 * RENDERING_PLATFORM_MIDP2. USED_3D_API, MIDLET_APP_ORIENATION and SOUND_FORMAT instead repeat
	 * their chosen values as literals.
	 */
	public static final int		USED_RENDERING_PLATFORM												= RENDERING_PLATFORM_MIDP2;

	public static final int		ACHIEVEMENT_BOX_MARGIN_DECREASE_X									= 0;

	public static final int		ACHIEVEMENT_BOX_MARGIN_DECREASE_Y									= 0;

	public static final boolean	KEEP_SOUND_FILE_EXTENSIONS											= true;

	public static final boolean	KEEP_IMAGE_FILE_EXTENSIONS											= false;

	/**
	 * "none" here, and in several implementation fields below, is an ordinary four-letter string,
	 * compared by content like any other value.
	 */
	public static final String	COMPRESSOR															= "none";

	public static final boolean	USE_CUSTOM_DATA_INPUT_STREAM										= false;

	public static final boolean	DISABLE_FREE_IMAGE_RESOURCES										= false;

	public static final boolean	UNPACK_ALL_RESOURCES												= false;

	public static final boolean	FIX_FREE_3D_WORLD													= false;

	public static final boolean	HIDE_CANVAS_IN_MOBILE_LEAGUE										= false;

	public static final boolean	USE_MOBILE_LEAGUE													= false;

	public static final boolean	USE_BLACKBERRY_PHONE_LISTENER										= false;

	/**
	 * As a worked number, 75 percent of REAL_SCREEN_WIDTH in int arithmetic is 533 * 75 / 100 =
	 * 39975 / 100 = 399. Dividing first, 533 / 100 * 75, truncates to 5 * 75 = 375, so the order
	 * of the steps changes the result.
	 */
	public static final int		LANDSCAPE_WIDTH_PERCENTAGE											= 75;

	public static final boolean	FIX_SK_PLACEMENT_USING_EMPTY_SK										= false;

	public static final boolean	SHOW_ONSCREEN_HEAP_USAGE											= false;

	/**
	 * Implementations are chosen by name strings rather than class references. A misspelled value
	 * therefore compiles here without complaint, and the strings in this group must match exactly
	 * whatever names their readers expect.
	 */
	public static final String	USED_RESOURCE_IMPLEMENTATION										= "Resource";

	public static final String	USED_RECORDSTORE_IMPLEMENTATION										= "FileSystem";

	public static final String	USED_KEY_IMPLEMENTATION												= "StandardKeypad";

	public static final String	USED_CANVAS_IMPLEMENTATION											= "FullTouchScreenCanvas";

	public static final String	USED_GRAPHICS_IMPLEMENTATION										= "none";

	public static final String	USED_BACKLIGHT_IMPLEMENTATION										= "none";

	public static final String	USED_FONT_IMPLEMENTATION											= "none";

	public static final String	USED_VIBRA_IMPLEMENTATION											= "MIDP2Vibra";

	public static final String	USED_SOUND_IMPLEMENTATION											= "MMAPISound";

	public static final boolean	USE_ALA_CARTE_RESOURCE_LOADING										= false;

	public static final boolean	USE_BACKLIGHT														= false;

	public static final boolean	USE_CUTSCENES														= true;

	public static final boolean	USE_COMICS_INTRO_OUTRO												= false;

	public static final boolean	USE_VIBRA															= false;

	/**
	 * If passed to Display.vibrate, which takes milliseconds, 200 is a fifth of a second. It is
	 * set even though USE_VIBRA below is false; the two fields are independent.
	 */
	public static final int		VIBRA_ENABLED_DURATION												= 200;

	public static final boolean	USE_PAPAYA_SOCIAL_BASIC												= false;

	public static final boolean	USE_INTRO															= true;

	public static final boolean	USE_OUTRO															= true;

	public static final boolean	ON_BACKLIGHT_WITH_EVERY_LOOP										= true;

	public static final int		SLIDER_ACTIVE_COLOR													= 0xFF0000;

	public static final int		SLIDER_INACTIVE_COLOR												= 0x000000;

	/**
	 * Written in hex, but the value is simply 6.
	 */
	public static final int		SLIDER_SECTION_WIDTH												= 0x06;

	public static final boolean	WAIT_ON_UPDATE														= false;

	public static final boolean	SOUND_LOOPING_BUG													= false;

	public static final boolean	HAS_SPRITE_BUG_3D													= false;

	public static final boolean	USE_SOUND_MASTER_VOLUME_CONTROL										= false;

	public static final boolean	USE_SOUND_CHANNEL_VOLUME_CONTROL									= false;

	public static final boolean	USE_SOUND_RATE_CONTROL												= false;

	/**
	 * The SUPPORTS_ flags are kept apart from the matching USE_ flags above. Master volume is
	 * marked supported here while USE_SOUND_MASTER_VOLUME_CONTROL is false, and nothing in this
	 * class ties one to the other.
	 */
	public static final boolean	SUPPORTS_SOUND_MASTER_VOLUME_CONTROL								= true;

	public static final boolean	SUPPORTS_SOUND_CHANNEL_VOLUME_CONTROL								= false;

	public static final boolean	SUPPORTS_SOUND_RATE_CONTROL											= false;

	public static final boolean	ENFORCE_LANDSCAPE_DIMENSIONS_IN_TOOLKIT								= true;

	public static final boolean	USE_TOUCH_SCREEN													= true;

	public static final boolean	SWIPE_TOUCH_MENU_SELECTION											= false;

	public static final boolean	REMOVE_FRICTION_SCROLL												= true;

	public static final boolean	USE_FREE_TRIAL														= true;

	/**
	 * Of the four trial-mode flags, only this one and USE_FREE_TRIAL are true, while
	 * USE_ONLY_FREE_TRIAL and USE_UNLOCKABLE_TRIAL are false. They are separate booleans, so any
	 * mix of them can be set.
	 */
	public static final boolean	USE_HYBRID_FREE_TRIAL												= true;

	public static final boolean	USE_ONLY_FREE_TRIAL													= false;

	public static final boolean	USE_UNLOCKABLE_TRIAL												= false;

	public static final boolean	USE_VODAFONE_TRIAL													= false;

	public static final int		DEMO_TIME_LIMIT														= 60; // seconds

	public static final int		DEMO_PLAY_COUNT_LIMIT												= 5;

	public static final boolean	DISABLE_HIDE_NOTIFY_PAUSE											= false;

	public static final boolean	ENABLE_USER_NAME_INPUT												= false;

	public static final boolean	ENABLE_LG_TNB_WRAPPER												= false;

	/**
	 * Repeats the 60 and 5 of DEMO_TIME_LIMIT and DEMO_PLAY_COUNT_LIMIT as separate literals, so
	 * changing the demo limits above leaves these two unchanged.
	 */
	public static final int		LG_TNB_DEMO_TIME													= 60; // seconds

	public static final int		LG_TNB_DEMO_COUNT													= 5;

	public static final boolean	USE_TITLE_SPLASH_FADE												= true;

	public static final boolean	DISABLE_DRAWING_OUTSIDE_VIEWPORT									= false;

	public static final boolean	USE_TITLE_LOGO														= true;

	public static final boolean	ENABLE_GRAPHICAL_LOADING_BAR										= true;

	public static final boolean	REVERSE_BRACKETS_IN_ARABIC_STRINGS									= false;

	public static final boolean	REVERSE_DIGITS_IN_ARABIC_STRINGS									= false;

	public static final boolean	REVERSE_PARENTHESES_IN_ARABIC_STRINGS								= false;

	public static final boolean	REVERSE_SOFTKEYS_IN_SYSTEM_COMPONENTS								= false;

	public static final boolean	USE_GRAPHICAL_FONT													= true;

	public static final boolean	USE_GRAPHICAL_MENU_BLINK_FONT										= false;

	public static final boolean	USE_NOKIA_DISCLAIMER												= false;

	public static final boolean	SHOW_SOUND_QUERY_ONCE												= false;

	public static final boolean	USE_SOUND_QUERY_ICON												= true;

	public static final boolean	USE_SOUND_MUTED_NOTIFICATION_SCREEN									= false;

	public static final boolean	PREFETCH_SOUNDS_ON_LOADING											= false;

	public static final boolean	RESOURCE_STREAM_MEMORY_LEAK											= false;

	public static final boolean	USE_NETWORK_USAGE_TERMS												= false;
	public static final boolean	USE_MAP_MUSIC														= true;
	public static final boolean	USE_INGAME_MUSIC													= true;
	public static final boolean	USE_MENU_ITEM_FOR_LICENSE_MANAGER									= true;
	public static final boolean	USE_CHOCOLATE_CLUB													= false;
	public static final boolean	USE_MAIN_GAME_MUSIC													= true;
	public static final boolean	USE_RID_SND_TITLE_FOR_ALL_MUSIC										= true;
	public static final boolean	USE_FADE_BACKGROUND													= true;
	public static final boolean	USE_FORTUMO_PAYMENT													= true;
	public static final boolean	USE_LICENSE_MANAGER													= true;
	public static final boolean	LICENSE_MANAGER_MENU_ITEM_ON_TOP									= true;
	public static final boolean	BLOCK_MUSIC_ON_PAUSE_UNTIL_TOUCHED									= true;

	/* START: Disclaimer settings */
	public static final int		DISCLAIMER_DISPLAY_TIME												= 10000;
	public static final boolean	USE_SONYERICSSON_EMBED												= false;
	public static final boolean	USE_SIEMENS_SMS														= false;
	public static final boolean	USE_SAMSUNG_SMS														= false;
	public static final boolean	USE_THREAD_FOR_SMS													= false;
	public static final boolean	USE_THREAD_FOR_MMS													= false;

	public static final boolean	USE_NEW_STYLE_VODAFONE_EMBEDS										= true;

	public static final int		VODAFONE_MENU_X_MARGIN												= 5;

	public static final int		VODAFONE_MENU_Y_MARGIN												= 6;

	public static final int		VODAFONE_MENU_Y_OFFSET												= 0;

	public static final boolean	USE_HORIZONTAL_SCROLL_ARROWS										= false;

	public static final boolean	USE_LEFT_SK_AS_DEFAULT												= false;

	public static final boolean	USE_SHORT_SK_GREEK_AS_ENGLISH										= false;

	public static final boolean	USE_SHORT_SOFTKEY_LABELS											= false;

	public static final boolean	USE_SHORT_SMS_MESSAGE												= false;

	/* START: Wave text effect */
	public static final boolean	USE_WAVE_TEXT_EFFECT												= true;

	public static final boolean	FORCE_SAVE_SOUND_SETTINGS											= true;

	public static final boolean	HEAP_CHECKER														= false;

	public static final boolean	ENABLE_RIM_APP_WORLD_IMPL											= false;

	public static final boolean	USE_MENUOBJECT_FOR_DEBRIEFING_SCREEN								= false;
	public static final boolean	USE_MENUOBJECT_FOR_ACHIEVEMENT_UNLOCKED_SCREEN						= false;

	public static final boolean	USE_GRAPHICAL_DEBRIEFING_SCREEN										= true;

	public static final boolean	PRELOAD_MULTIPLE_PLAYERS											= false;

	public static final boolean	ENABLE_ITEM_BLINK													= true;

	public static final boolean	KEYPRESS_STARVATION_FIX												= false;

	public static final boolean	TEST_PAYPAL															= false;
	public static final boolean	USE_PAYPAL															= true;

	public static final int		KEYPAD_STANDARD														= 1;

	public static final int		KEYPAD_3650															= 2;

	public static final int		KEYPAD_7600															= 3;

	public static final int		KEYPAD_NO_NUMBERS													= 4;

	public static final int		KEYPAD_BLACKBERRY													= 5;

	public static final int		KEYPAD_NO_NAVIGATION												= 6;

	public static final int		KEYPAD_QWERTY														= 7;

	/**
	 * Written as a reference, so it evaluates to 1 and follows KEYPAD_STANDARD. The seven keypad
	 * kinds run from 1 to 7 with no 0.
	 */
	public static final int		KEYPAD_TYPE															= KEYPAD_STANDARD;

	// Key codes; -11111 marks a key that is not available
	public static final int		KEYCODE_ACTION_KEY													= 23;
	/**
	 * Both dial keys hold the -11111 marker, and so do KEYCODE_KEY_BACK and KEYCODE_KEY_CLEAR.
	 * Because these four share one value, no two of them can appear as separate case labels in one
	 * switch; the compiler rejects duplicate case labels.
	 */
	public static final int		KEYCODE_GREEN_DIAL_KEY												= -11111;
	public static final int		KEYCODE_RED_DIAL_KEY												= -11111;
	/**
	 * The digits are consecutive, so key N has code 7 + N. For example, KEYCODE_KEY_5 is 12 and
	 * KEYCODE_KEY_9 is 16.
	 */
	public static final int		KEYCODE_KEY_0														= 7;
	public static final int		KEYCODE_KEY_1														= 8;
	public static final int		KEYCODE_KEY_2														= 9;
	public static final int		KEYCODE_KEY_3														= 10;
	public static final int		KEYCODE_KEY_4														= 11;
	public static final int		KEYCODE_KEY_5														= 12;
	public static final int		KEYCODE_KEY_6														= 13;
	public static final int		KEYCODE_KEY_7														= 14;
	public static final int		KEYCODE_KEY_8														= 15;
	public static final int		KEYCODE_KEY_9														= 16;
	/**
	 * The letter groups reuse the digit codes: KEYCODE_KEY_ABC (9) equals KEYCODE_KEY_2, and so on
	 * up to KEYCODE_KEY_WXYZ (16), which equals KEYCODE_KEY_9. A test for one is therefore also a
	 * test for the other.
	 */
	public static final int		KEYCODE_KEY_ABC														= 9;
	public static final int		KEYCODE_KEY_DEF														= 10;
	public static final int		KEYCODE_KEY_GHI														= 11;
	public static final int		KEYCODE_KEY_JKL														= 12;
	public static final int		KEYCODE_KEY_MNO														= 13;
	public static final int		KEYCODE_KEY_PQRS													= 14;
	public static final int		KEYCODE_KEY_TUV														= 15;
	public static final int		KEYCODE_KEY_WXYZ													= 16;
	public static final int		KEYCODE_KEY_BACK													= -11111;
	public static final int		KEYCODE_KEY_CLEAR													= -11111;
	public static final int		KEYCODE_KEY_UP														= 19;
	public static final int		KEYCODE_KEY_DOWN													= 20;
	public static final int		KEYCODE_KEY_LEFT													= 21;
	public static final int		KEYCODE_KEY_RIGHT													= 22;
	/**
	 * STAR and SYMBOL share 17, POUND and UPPER_CASE share 18, and WHITESPACE shares 7 with
	 * KEYCODE_KEY_0. Each pair is one key code under two names.
	 */
	public static final int		KEYCODE_KEY_STAR													= 17;
	public static final int		KEYCODE_KEY_SYMBOL													= 17;
	public static final int		KEYCODE_KEY_POUND													= 18;
	public static final int		KEYCODE_KEY_UPPER_CASE												= 18;
	public static final int		KEYCODE_KEY_WHITESPACE												= 7;
	/**
	 * The same -6 and -7 appear again in the KEY_CODE_ and ALTERNATIVE_KEY_CODE_ soft key fields
	 * as separate literals. Changing one set leaves the others unchanged.
	 */
	public static final int		KEYCODE_LEFT_SOFTKEY												= -6;
	public static final int		KEYCODE_RIGHT_SOFTKEY												= -7;

	public static final int		KEY_CODE_BACK_KEY													= 4;
	public static final int		KEY_CODE_ERASE_KEY													= 67;
	public static final int		KEY_CODE_LEFT_SOFTKEY												= -6;
	public static final int		KEY_CODE_MIDDLE_SOFTKEY												= -5;
	public static final int		KEY_CODE_RIGHT_SOFTKEY												= -7;
	/**
	 * 49 equals MIDP_KEY_CODE_NUM1 below, and KEY_CODE_WHITESPACE (48) equals MIDP_KEY_CODE_NUM0.
	 * A key event with either code matches both names.
	 */
	public static final int		KEY_CODE_SYMBOL														= 49;
	/**
	 * Volume down and volume up are both 0, so by value alone the two cannot be told apart.
	 */
	public static final int		KEY_CODE_VOLUME_DOWN												= 0;
	public static final int		KEY_CODE_VOLUME_UP													= 0;
	public static final int		KEY_CODE_WHITESPACE													= 48;

	public static final int		ALTERNATIVE_KEY_CODE_LEFT_SOFTKEY									= -6;
	public static final int		ALTERNATIVE_KEY_CODE_RIGHT_SOFTKEY									= -7;

	/**
	 * These four follow MIDP Canvas, where the ITU-T keys report the Unicode value of their
	 * character: 48 is '0', 49 is '1', 35 is '#' and 42 is '*'.
	 */
	public static final int		MIDP_KEY_CODE_NUM0													= 48;
	public static final int		MIDP_KEY_CODE_NUM1													= 49;
	public static final int		MIDP_KEY_CODE_POUND													= 35;
	public static final int		MIDP_KEY_CODE_STAR													= 42;

	public static final boolean	USE_SE_RETURN_KEY													= false;

	public static final boolean	USE_VOLUME_CONTROL_KEYS												= false;

	public static final boolean	TRIVIAL_RECORDSTORE_ACT												= false;

	public static final boolean	PASSIVE_MATRIX_DISPLAY												= false;

	public static final boolean	IGNORE_END_OF_MEDIA_EVENTS											= false;

	public static final boolean	USE_GRAPHICAL_FONT_FOR_SOFTKEYS										= false;

	public static final boolean	USE_YIELD_TO_INTERRUPT												= false;

	public static final int		TIME_BEFORE_INTERRUPT												= 0;

	public static final int		INTERRUPTION_SLEEP_TIME												= 1;

	/**
	 * A percentage, so applied in int arithmetic to a price of 200 it gives 200 * 25 / 100 = 50
	 * off, leaving 150.
	 */
	public static final int		EXPANSION_FORTUNE_DISCOUNT											= 25; // in percentage

	public static final boolean	ENABLE_FORTUNE_UPSELL_PROMPT										= true;

	public static final int		FREE_GOLD_REWARD_AMOUNT												= 5;

	public static final boolean	USE_VT																= false;

	public static final boolean	DEBUG																= false;

	public static final boolean	DEBUG_ASSERTIONS													= false;

	/**
	 * The only DEBUG_-prefixed flag set to true. It is independent of DEBUG, so this build has
	 * DEBUG false and DEBUG_DEV_BUILD true at the same time.
	 */
	public static final boolean	DEBUG_DEV_BUILD														= true;

	public static final boolean	DEBUG_EXCEPTIONS													= false;

	public static final boolean	DEBUG_FPS															= false;

	public static final boolean	DEBUG_LEVEL_FACTORY_BUILD											= false;

	public static final boolean	DEBUG_TEST_LEVEL													= false;

	public static final boolean	DEBUG_USE_RECORD_STORE												= false;

	public static final boolean	DEBUG_VERBOSE														= false;

	public static final boolean	PP_DEBUG_VERBOSE													= false;

	public static final boolean	USE_CALL_SERIALLY													= false;

	public static final boolean	TEXT_CACHING														= false;

	public static final boolean	SKIP_OBFUSCATION													= true;

	public static final boolean	USE_MAIN_MENU_BACKGROUND											= true;

	public static final boolean	ENABLE_SOUNDS_IN_LOADING											= true;

	public static final boolean	ENABLE_BLINKING_GET_THE_GAME_ITEM									= false;

	public static final boolean	ENABLE_DAVINCI_ICONS												= true;

	public static final boolean	ENABLE_GAME_BACKGROUND_GRADIENT										= false;
	/**
	 * ENABLE_GAME_BACKGROUND_GRADIENT just above is false while this one is true. The two are
	 * separate switches, and USE_GRADIENT further down is a third.
	 */
	public static final boolean	ENABLE_BACKGROUND_GRADIENT											= true;

	// Defines if some additional files should be copied to project's res directory under androids build.
	public static final String	ADDITIONAL_SOURCE_FILE_FOLDER										= "additional_files/Sound_Implementation";

	public static final boolean	USE_EXIT_CONFIRMATION												= true;

	public static final boolean	DAVINCI_PACK_IMAGES													= true;

	public static final boolean	DAVINCI_HEAP_LOADING												= true;

	public static final boolean	MAKE_LIVE_BUILD_PROD												= true;
	public static final boolean	USE_NETWORK															= true;

	public static final boolean	USE_GAME_SERVER														= false;

	public static final boolean	FREE_MENUS_IN_NETWORK_COMPONENTS									= true;

	public static final boolean	REMOVE_DISPLAYABLE_FULLY											= false;

	public static final boolean	REMOVE_DISPLAYABLE_IN_NETWORK_COMMUNICATIONS						= false;

	public static final int		USED_HTTP_CONNECTION												= 0;

	public static final int		USED_SERVER_SOCKET_CONNECTION										= 0;

	public static final int		USED_WCRM_CLIENT													= 0;

	public static final int		WCRM_PROJECT_ID														= 0;

	// Facebook connections
	public static final int		FACEBOOK_CONNECTION_EMPTY											= 0;
	public static final int		FACEBOOK_CONNECTION_TORNEDOR											= 1;
	/**
	 * Literal 1, equal to FACEBOOK_CONNECTION_TORNEDOR but not tied to it; renumbering that constant
	 * leaves this at 1.
	 */
	public static final int		USED_FACEBOOK_CONNECTION											= 1;

	public static final int		USED_TWITTER_CONNECTION												= 0;

	public static final boolean	USE_HEYZAP															= true;

	public static final boolean	USE_BOKU															= false;
	public static final String	BOKU_SERVICE_ID														= "PLACEHOLDER";

	public static final boolean	BOKU_NO_BUTTON_ON_LAST_3_ITEMS										= true;

	public static final String	PAYPAL_APP_ID														= "PLACEHOLDER";

	public static final int		SOFTKEY_ADJUSTMENT_ACCORDING_TO_DEVICE								= 0;
	public static final boolean	ENABLE_ACHIEVEMENTS													= true;
	public static final boolean	ENABLE_ITEM_SPECIFIC_TITLE_BARS										= false;
	public static final boolean	USE_CHEAT_CODE														= false;
	public static final boolean	ENABLE_TEXT_INPUT													= false;
	public static final boolean	USE_SYSTEM_INPUT													= false;
	public static final boolean	ENABLE_SETTING_RECORD_STORE_READ_ONLY								= true;
	public static final boolean	USE_CLOUD_BACKGROUND												= true;

	public static final boolean	USE_MIDDLE_SOFTKEY													= false;
	public static final boolean	FORCE_RESUMING_ON_SHOW_NOTIFY										= false;

	public static final int		SOFTKEY_POSITION													= 1;

	public static final int		SOFT_KEY_MARGIN														= 2;

	public static final int		CUSTOM_SOFTKEY_AREA_HEIGHT											= 0;

	/**
	 * 65535 is 0xFFFF, the largest value an unsigned 16-bit field or a Java char can hold. It lies
	 * well outside the small numbers used for other settings here.
	 */
	public static final int		SK_ID_EMPTY															= 65535;

	public static final boolean	DELAY_ON_SETTING_SOFTKEYS											= true;

	public static final boolean	DEBUG_TOOLKIT														= false;

	public static final boolean	CLEAR_SCREEN_EVERY_FRAME_IN_GAME									= true;

	public static final boolean	DO_GC_IN_EVERY_LOOP													= false;

	public static final boolean	USE_THREAD_FOR_PLATFORM_REQUEST										= false;
	public static final boolean	SLEEP_AFTER_PLATFORM_REQUEST										= false;
	/**
	 * 300 is set while SLEEP_AFTER_PLATFORM_REQUEST is false. The duration and the switch are
	 * separate fields.
	 */
	public static final int		SLEEP_TIME_AFTER_PLATFORM_REQUEST									= 300;

	public static final boolean	HIDE_CANVAS_ON_PLATFORM_REQUEST										= false;

	public static final boolean	EXIT_ON_PLATFORM_REQUEST											= false;

	public static final int		MINIMUM_LOADING_TIME												= 50;

	public static final boolean	USE_LOADING_BAR_FOR_RECORD_STORE									= false;

	public static final boolean	USE_DISABLING_SOFTKEY_DRAWING										= false;

	/**
	 * 5000 milliseconds is 5 seconds. DISCLAIMER_DISPLAY_TIME holds exactly twice this number.
	 */
	public static final int		TITLE_DURATION														= 5000; // Duration in miliseconds

	/**
	 * Places final before public static, unlike the rest of the class. Modifier order has no
	 * effect in Java, so this is a constant like the others.
	 */
	final public static int		DEVICE_ID															= 0;

	public static final boolean	PRELOAD_SOUNDS														= true;

	public static final boolean	USE_PLATFORM_REQUEST												= true;

	/** Defines if project should be directly packed after build. */
	public static final boolean	PACK_MIDLET_SUITE													= true;

	public static final boolean	USE_CONTROLLER														= false;
	public static final int		USED_CONTROLLER														= 0;

	public static final int		CONTROLLER_THRESHOLD_ON												= 200;
	/**
	 * The on and off thresholds are both 200, as separate literals. Changing one does not move the
	 * other.
	 */
	public static final int		CONTROLLER_THRESHOLD_OFF											= 200;

	public static final boolean	USE_MAIN_MENU_ITEM_FOR_CONTROLLER									= false;

	public static final boolean	USE_SETTINGS_MENU_SWITCH_ITEM_FOR_CONTROLLER						= false;

	// Accelerometer related constants
	public static final boolean	SUPPORTS_ACCELEROMETER												= true;
	public static final boolean	USE_ACCELEROMETER													= false;

	/**
	 * Accelerometer related control scheme constant. Accelerometer to be used as analog input.
	 */
	public static final int		ACCELEROMETER_CONTROL_SCHEME_ANALOG_DIRECTIONS						= 0;

	/** Accelerometer related control scheme constant. Accelerometer to be used for calculating raw data. */
	public static final int		ACCELEROMETER_CONTROL_SCHEME_RAW_DATA								= 1;

	/** Defines default accelerometer control scheme to be used on game. */
	public static final int		USED_ACCELEROMETER_CONTROL_SCHEME									= ACCELEROMETER_CONTROL_SCHEME_ANALOG_DIRECTIONS;

	/** Defines the maximum angle value the device reports. */
	public static final int		ACCELEROMETER_DEVICE_MAX_ANGLE_VALUE								= 1008;

	/** Defines from where analog values should be calculated. */
	public static final int		ACCELEROMETER_ZERO_Y_ANGLE											= 0;

	/** Defines what is the largest angle until analog mode will not be used any more. */
	public static final int		ACCELEROMETER_ANALOG_RANGE_ANGLE									= 45;

	public static final boolean	DYNAMIC_APP_NAME_AND_ID												= false;

	public static final boolean	USE_GET_MORE_GAMES													= false;

	public static final boolean	USE_LINK_IMAGES_IN_GMG												= true;

	public static final boolean	USE_GMG_MULTI_LINK_FLOW												= false;

	public static final boolean	USE_GMG_LINK_ASSETS													= false;
	public static final boolean	ENABLE_NEW_CONTENT_MESSAGE											= true;
	public static final boolean	USE_SYDALIX_VIDEO_ADS												= false;

	public static final boolean	USE_3UK_HIGHSCORES_WRAPPER											= false;

	public static final boolean	USE_3UK_PAYMENT														= false;

	public static final boolean	USE_INGAME_FACEBOOK_UI												= false;

	public static final int		TEXT_LINE_Y_MARGIN													= 1;

	public static final int		INCREASE_TOUCH_SOFTKEY_AREA											= 0;

	public static final int		OK_BUTTON_TOUCH_AREA												= 40;

	public static final int		CLOSE_BUTTON_TEXTBOX_TOUCH_AREA										= 50;

	public static final boolean	ENABLE_NUMERIC_INPUT												= false;

	public static final boolean	ENABLE_PHONENUMBER_INPUT											= false;

	public static final boolean	ENABLE_LOCALIZED_TEXT_INPUT											= false;

	public static final boolean	DELAY_SOUNDS_ON_RESUME												= false;

	public static final boolean	PREVENT_PARTIALLY_VISIBLE_LINES										= true;

	public static final boolean	USE_MMS_MESSAGES													= false;

	public static final boolean	USE_MOUSE_POINTER_IMAGE												= false;

	public static final boolean	SUPPORTS_MMS_MESSAGES												= false;

	public static final boolean	SUPPORTS_BLUETOOTH													= false;

	public static final boolean	CONNECTION_KEEPALIVE												= false;

	public static final int		INITIAL_DELTA_TIME													= 0;

	public static final int		PRELOAD_HEAP_SIZE													= 0;

	public static final boolean	FIX_MBX_CHIP_3D_HEAP_BUG											= false;

	// Color for fading dialog background so only dialog window is visible at foreground
	public static final int		DIALOG_FADE_COLOR													= 0x000000;

	public static final int		IN_GAME_DIALOG_OFFSET_X												= 160;

	/**
	 * Fixed pixel offsets, not scaled by screen size. Against REAL_SCREEN_HEIGHT of 320, a y
	 * offset of 225 leaves 95 pixels below it.
	 */
	public static final int		IN_GAME_DIALOG_OFFSET_Y												= 225;

	public static final boolean	SYNCHRONIZED_CALL_SERIALLY											= true;

	/**
	 * Defines what kind of High Score Manager is used.
	 */
	public static final int		USED_HIGH_SCORE_MANAGER												= 2;

	/**
	 * USED_HIGH_SCORE_MANAGER just above selects kind 2 while this switch is false. Unlike the
	 * payment manager, the kinds have no named constants in this class.
	 */
	public static final boolean	USE_HIGH_SCORE_MANAGER												= false;

	public static final boolean	USE_MENU_ITEM_FOR_HIGH_SCORE_MANAGER								= true;

	public static final int		MAX_NUMBER_OF_SCORES												= 5;

	public static final boolean	LOWEST_SCORE_IS_THE_BEST											= false;

	public static final boolean	USE_TIMER_FOR_LICENSE_MANAGER										= false;

	/**
	 * A pause of 30 ms means a loop that pauses this long once per pass can run at most about 33
	 * passes per second (1000 / 30). SLEEP_IN_POINTER_EVENT_OCCURRED_MS repeats 30 as its own
	 * literal.
	 */
	public static final int		SLEEP_IN_LOGIC_UPDATE_MS											= 30;

	public static final boolean	SLEEP_IN_ML_LOGIC_UPDATE											= false;

	public static final boolean	IMAGE_CACHING														= false;

	public static final int		SLEEP_IN_POINTER_EVENT_OCCURRED_MS									= 30;

	/**
	 * A factor of 1 leaves a size unchanged whether it is used to multiply or to divide.
	 */
	public static final int		IMAGE_SCALE_FACTOR													= 1;

	public static final int		MAX_RESOURCE_PACK_SIZE												= 1000;
	public static final int		MAX_TEXT_PACK_SIZE													= 250;

	public static final int		MAX_IMAGE_WIDTH														= -1;
	/**
	 * -1 for both width and height lies outside any real image dimension, so it cannot be mistaken
	 * for an actual size.
	 */
	public static final int		MAX_IMAGE_HEIGHT													= -1;

	public static final boolean	USE_GAME_COMMUNITY_BLOCKING_CALLS									= true;

	public static final boolean	USE_HYBRID_HIGHSCORES												= true;

	public static final boolean	USE_SPRINT_HIGHSCORES												= false;

	/**
	 * The literal 0 matches PAYMENT_MANAGER_NONE, which is declared on the next line. It is not
	 * written as a reference to it, so renumbering the manager constants would leave this at 0.
	 */
	public static final int		USED_PAYMENT_MANAGER												= 0;
	public static final int		PAYMENT_MANAGER_NONE												= 0;
	public static final int		PAYMENT_MANAGER_APPLE_APP_STORE										= 1;
	public static final int		PAYMENT_MANAGER_ANDROID												= 2;

	public static final boolean	PAYMENT_USE_SANDBOX													= false;

	public static final int		PAYMENT_PRODUCT_SUBSCRIPTION										= 1;
	public static final int		PAYMENT_PRODUCT_CONSUMABLE											= 2;
	/**
	 * The three product kinds run from 1 to 3, with no 0.
	 */
	public static final int		PAYMENT_PRODUCT_NONCONSUMABLE										= 3;

	public static final boolean	USE_ZEEMOTE															= false;

	public static final boolean	USE_PACKAGER_DROPPABLE_CONTENT										= false;

	public static final int		USED_LICENSE_MANAGER												= 100;

	public static final boolean	USE_ANDROID															= false;

	/**
	 * Not final, so this is not a compile-time constant. Every read sees its current value, and
	 * any class can assign it at run time. It has no volatile modifier or lock, so a write on one
	 * thread is not guaranteed to be seen by another.
	 */
	public static boolean		USE_ONLY_GOOGLE_IN_APP_PAYMENT										= true;

	public static final boolean	RESOURCE_CACHING													= false;

	public static final boolean	FORCE_REDRAW														= false;

	/**
	 * The four-character string "null", like BUILD_OPTIONS, MASTER_PROFILE and the other "null"
	 * settings, is an ordinary String object and not a null reference. A test such as value ==
	 * null is false for it, while "null".equals(value) is true.
	 */
	public static final String	DAVINCI_TEXTURE_SIZE												= "null";

	public static final String	MASTER_PROFILE														= "null";

	public static final String	PACKAGER_PROFILE													= "htc_G1";

	public static final boolean	ENABLE_DAVINCI_SCROLL_ARROWS										= true;

	public static final String	DAVINCI_COLOR_BIT_DEPTH												= "8888";

	public static final boolean	CALL_GET_DURATION_WHILE_PLAYING_MUSIC								= false;

	public static final boolean	ENABLE_GRAPHICAL_LOGO_IN_LOADINGBAR									= true;

	public static final boolean	SOFTKEY_EVENT_ON_KEY_RELEASED										= false;

	public static final boolean	USE_BUTTON_FOR_SOFTKEYS												= false;

	public static final boolean	DRAW_SOFTKEY_ICON													= false;

	public static final boolean	USE_ALTERNATE_MIDLET_NAME_IN_PACKAGER								= false;

	public static final String	DAVINCI_REDUCED_COLORS_FOLDER										= "null";

	public static final String	USE_DAVINCI_IMAGE_FORMAT											= "png";

	public static final boolean	USE_DAVINCI_PNG_FORMAT												= false;

	public static final String	DAVINCI_COLOR_CORRECTION											= "null";

	public static final int		SYSTEM_COMPONENT_SLEEP_TIME											= 0;

	public static final boolean	PAUSE_ON_PLATFORM_REQUEST											= false;
	public static final boolean	PAUSE_ON_SHOW_NOTIFY												= false;
	public static final boolean	DEBUG_PROFILER														= false;
	public static final boolean	SKIP_SOUNDS_AFTER_PAUSE_UNTIL_KEY_PRESS								= false;

	public static final boolean	PLAY_EMPTY_MIDI_AT_PAUSE											= false;
	public static final boolean	PLAY_EMPTY_SOUND_TO_STOP											= false;
	public static final boolean	SKIP_LOOP_AFTER_KEY_EVENT											= false;

	public static final boolean	MINIMIZE_ON_SYS_NOTIFICATION										= false;
	public static final boolean	CLOSE_MAIN_LOOP_ON_PAUSE											= false;

	public static final boolean	USE_ALTERNATIVES_FOR_GESTURE_TAPPED									= true;

	public static final boolean	SOFTKEY_REMOVAL_FIX													= false;

	public static final boolean	ENABLE_CLASS_INLINING												= false;

	public static final boolean	RELEASE_ALL_SOUNDS_GOING_INTO_GAME									= false;

	public static final boolean	PLAY_MUSIC_AND_EFFECTS_SIMULTANEOUSLY								= true;

	public static final boolean	STOP_ON_EVENT														= false;

	public static final boolean	VOLUME_CONTROL_PROBLEMS												= false;

	/**
	 * Three jar names joined by semicolons, not by the platform's path separator. BOT_CLASSPATH
	 * uses the same form.
	 */
	public static final String	CLASSPATH															= "cldcapi10.jar;midpapi20.jar;mmapi.jar";

	public static final String	BOT_CLASSPATH														= "j2me2android.jar;android.jar;PayPal_MPL.jar";

	public static final boolean	SKIP_FIRST_HIDE_NOTIFY_PAUSE										= false;

	public static final boolean	BUFFER_KEY_AND_APP_EVENTS											= true;

	public static final boolean	FIX_MIDP2_GETRGB_BUG												= false;

	public static final boolean	BUG_GETRGB_NO_ALPHA													= false;

	public static final boolean	STOP_SOUND_ON_PAUSE													= true;

	public static final boolean	STOP_SOUND_ON_RESUME												= false;

	public static final boolean	STOP_SOUND_INSTEAD_OF_PAUSE_SOUND									= false;

	public static final boolean	SET_SOUND_CONTROLS_ON_EVERY_LOOP									= false;

	public static final boolean	SLOW_RECORD_STORE_HANDLING											= false;

	public static final boolean	SKIP_SIMULTANEOUS_SOUND_EFFECTS										= false;
	/**
	 * SKIP_SIMULTANEOUS_SOUND_EFFECTS above and this flag are separate booleans. Nothing here
	 * stops both from being set true at once.
	 */
	public static final boolean	PLAY_SIMULTANEOUS_SOUND_EFFECTS										= true;
	
	public static final boolean FIX_BROKEN_CLOCK_ON_MANUAL_PAUSE = false;

	public static final boolean	USE_MANUAL_PAUSE													= false;

	public static final int		MANUAL_PAUSE_TIME													= 2000;

	public static final boolean	USE_GAME_PAUSE_SCREEN												= false;

	public static final boolean	USE_PORTRAIT_IMAGES_IN_CUTSCENES									= true;

	public static final boolean	USE_SOUND															= true;

	public static final boolean	USE_SOUND_EFFECTS													= false;

	public static final boolean	USE_SOUND_DURATION_FOR_LOOPING										= false;

	/**
	 * On the 0 to 100 scale of MMAPI's VolumeControl.setLevel, 50 is the midpoint.
	 */
	public static final int		DEFAULT_SOUND_VOLUME												= 50;

	// Sound formats
	public static final int		SOUND_MIDI															= 1;
	public static final int		SOUND_MIDI_4														= 2;
	public static final int		SOUND_OTT															= 3;
	public static final int		SOUND_MMF															= 4;
	public static final int		SOUND_SPF															= 5;
	public static final int		SOUND_WAV															= 6;
	public static final int		SOUND_MIDI_WAV														= 7;
	public static final int		SOUND_MIDI_AMR														= 8;
	public static final int		SOUND_MIDI_OTT														= 9;
	public static final int		SOUND_MIDI_1														= 10;
	public static final int		SOUND_MP3															= 11;
	public static final int		SOUND_MIDI_MP3														= 12;
	/**
	 * The literal 11 equals SOUND_MP3 but is not written as a reference to it, so renumbering the
	 * format list would leave this at 11.
	 */
	public static final int		SOUND_FORMAT														= 11;

	public static final boolean	USE_GRADIENT														= true;

	public static final boolean	SUPPORTS_FULL_TOUCH													= false;

	public static final boolean	USE_OPTIMIZED_TEXT_PACKING											= false;

	public static final boolean	DISABLE_MAIN_LOOP_PAUSING											= false;

	public static final boolean	USE_MOUSE_WHEEL_EVENTS												= false;

	public static final int		MOUSE_NONE															= 0;
	public static final int		MOUSE_TORNEDOR															= 1;

	/**
	 * Written as a reference, so it evaluates to 0 and follows MOUSE_NONE.
	 */
	public static final int		USED_MOUSE_IMPLEMENTATION											= MOUSE_NONE;

	// Virtual keypad
	public static final boolean	USE_VIRTUAL_KEYPAD													= false;
	public static final int		VIRTUAL_KEYPAD_NONE													= 0;
	public static final int		VIRTUAL_KEYPAD_FULL													= 1;
	public static final int		VIRTUAL_KEYPAD_NAVIGATIONKEY										= 2;
	public static final int		USED_DEVICE_VIRTUAL_KEY_PAD											= 1;
	public static final int		VIRTUAL_KEYPAD_IMPLEMENTATION_NONE									= 0;
	public static final int		VIRTUAL_KEYPAD_IMPLEMENTATION_TORNEDOR									= 1;
	public static final int		VIRTUAL_KEYPAD_IMPLEMENTATION_ANDROID								= 2;
	/**
	 * The literal 2 equals VIRTUAL_KEYPAD_IMPLEMENTATION_ANDROID, and
	 * USED_DEVICE_VIRTUAL_KEY_PAD's literal 1 equals VIRTUAL_KEYPAD_FULL. Both are set while
	 * USE_VIRTUAL_KEYPAD is false.
	 */
	public static final int		USED_VIRTUAL_KEYPAD_IMPLEMENTATION									= 2;
	public static final int		VIRTUAL_KEY_ICON_WIDTH												= 0;
	public static final int		VIRTUAL_KEY_ICON_HEIGHT												= 0;

	/** Max number of soundplayers available for sound playing. */
	public static final int		MAX_SOUND_COUNT														= 18;

	/**
	 * A String, not an int: it compares by content with equals, and Integer.parseInt turns it into
	 * 4.
	 */
	public static final String	APPLICATION_ID														= "4";

	public static final boolean	USE_ALL_HERO_ANIMATIONS												= true;

	public static final int		HERO_TRAIL_LENGHT													= 25;

	public static final boolean	USE_FLOATING_SCORE													= true;

	public static final int		SHIELD_ROTATION_DISTANCE											= 150;

	public static final int		PLANET_GLOW_STEPS													= 15;

	public static final int		PLANET_GLOW_WIDTH													= 2;

	public static final boolean	USE_INGAME_VOLUME_CONTROL											= false;

	public static final boolean	USE_TELL_A_FRIEND													= false;

	public static final boolean	USE_DYNAMIC_LANGUAGE_CHANGE											= true;

	// Scrolling offsets
	public static final int		SCROLLING_OFFSET													= 238;
	public static final int		SCROLLING_OFFSET_MISSIONS											= 300;
	public static final int		SHOP_SCROLLING_OFFSET												= 25;

	// Contract screen dimensions
	public static final int		CONTRACT_SCROLL_MOVE_OFFSET											= 316;
	public static final int		CONTRACT_TABLE_CELL_WIDTH											= 25;
	/**
	 * 400 is exactly 16 times CONTRACT_TABLE_CELL_WIDTH (25), so 16 whole cells fit across with
	 * nothing left over.
	 */
	public static final int		CONTRACT_WIDTH_DIMENSIONS											= 400;

	public static final int		OFFSET_X_ASPECT_NOT_SUPPORTED										= 0;

	/**
	 * Selects whether touched items are triggered on release with an increased touch area.
	 */
	public static final boolean	INCREASE_AREA_FOR_BUTTON_TRIGGERING_ON_RELEASE						= true;

	
		/**
	 * Google in-app purchase support.
	 */
	public static boolean				USE_GOOGLE_IN_APP_PURCHASE									= true;

	/**
	 * Flag to indicate a special build for 3UK.
	 */
	public static boolean	THREE_UK_BUILD										= false;

	
	/**
	 * The last of the four non-final statics, so its value is read when used and can be assigned
	 * by any class. As with the others, it has no volatile modifier, so a change made on one
	 * thread is not guaranteed to be seen by another.
	 */
	public static boolean	ENABLE_FLURRY_VIDEO_ADS	= true;
}
