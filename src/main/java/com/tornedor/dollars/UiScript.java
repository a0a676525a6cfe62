/*
 * Builds and caches the game's interface as static helpers: the HUD, building tooltips, buy and
 * exit confirmations, full-screen shop, reward and information screens, and the number fields the
 * game refreshes while running. Layout helpers such as addLine, addTitle, addButtonAtBottom,
 * addBuyConfirmation and createButtonsIconYesNo place components inside a UiCollection and return
 * the next free y, so callers stack rows by feeding each result into the next call. Each button
 * carries one of the EVENT_ codes through setEvent, which is how a tap is reported back to the
 * rest of the game. setUser must run before any screen that reads the user, and createHud must run
 * before the HUD setters, getters and the price font users, because those methods read the static
 * fields createHud fills. Many screens are built once and kept in static fields, and
 * languageChanged clears or rebuilds them so their texts are loaded again.
 */
package com.tornedor.dollars;

public class UiScript
{

	/**
	 * Event codes attached to buttons and toggles with setEvent, setEventToggleOn or
	 * setEventToggleOff; each is a distinct int so the receiver can tell which control fired, and
	 * EVENT_NONE (-1) is the value for no event.
	 */
	public static final int			EVENT_NONE									= -1;
	public static final int			EVENT_FORWARD								= 1;
	public static final int			EVENT_BACK									= 2;
	public static final int			EVENT_OK									= 3;
	public static final int			EVENT_YES									= 4;
	public static final int			EVENT_NO									= 5;
	public static final int			EVENT_CANCEL								= 6;
	public static final int			EVENT_CLOSE									= 7;
	public static final int			EVENT_PAUSE									= 8;
	/**
	 * Toggle pairs: the HUD toggles in createHud report the _ON code when switched on and the
	 * matching _OFF code when switched off, so each pair must stay two different values.
	 */
	public static final int			EVENT_HUD_STORE_ON							= 10;
	public static final int			EVENT_HUD_STORE_OFF							= 11;
	public static final int			EVENT_HUD_LAND_ON							= 12;
	public static final int			EVENT_HUD_LAND_OFF							= 13;
	public static final int			EVENT_HUD_ROAD_ON							= 14;
	public static final int			EVENT_HUD_ROAD_OFF							= 15;
	public static final int			EVENT_HUD_DEMOLISH_ON						= 16;
	public static final int			EVENT_HUD_DEMOLISH_OFF						= 17;
	public static final int			EVENT_HUD_MISSION							= 18;
	public static final int			EVENT_FORTUNE_SHOP							= 19;
	public static final int			EVENT_MISSION_INFO							= 20;
	public static final int			EVENT_MISSION_REWARD						= 21;
	public static final int			EVENT_FORTUNE_SHOP_BUY						= 22;
	public static final int			EVENT_BUY									= 23;
	public static final int			EVENT_CONTRACT_SIGNED						= 24;
	public static final int			EVENT_CHANGE_CONTRACT						= 25;
	public static final int			EVENT_EXHANGE_FORTUNE						= 26;
	public static final int			EVENT_LOCKED_MISSION_INFO					= 27;
	public static final int			EVENT_SAVE									= 28;
	public static final int			EVENT_INFO									= 29;
	public static final int			EVENT_FACEBOOK_SHARE						= 30;
	public static final int			EVENT_BUY_EXPANSION_WITH_FORTUNE			= 31;
	public static final int			EVENT_BUY_EXPANSION_WITH_DOLLARS			= 32;
	public static final int			EVENT_HIRE_MANAGERS							= 33;
	public static final int			EVENT_SHOW_HUD_ON							= 34;
	public static final int			EVENT_SHOW_HUD_OFF							= 35;
	
	/**
	 * Arrow codes sit in their own block from 40 to 43, apart from the screen events above.
	 */
	public static final int			EVENT_LEFT_ARROW							= 40;
	public static final int			EVENT_RIGHT_ARROW							= 41;
	public static final int			EVENT_UP_ARROW								= 42;
	public static final int			EVENT_DOWN_ARROW							= 43;

	/**
	 * Codes from 1001 upward form a separate range above the ordinary screen events;
	 * EVENT_FLURRY_VIDEO_ADS is the one this class attaches, to the free-cash button in createHud.
	 */
	public static final int			EVENT_FORTUNE_MENU							= 1001;
	public static final int			EVENT_FORTUNE_MENU_OPTION_PAYPALBOKU		= 1002;
	
	public static final int			EVENT_FORTUNE_MENU_OPTION_FORTUMO			= 1003;
	
	public static final int			EVENT_FLURRY_VIDEO_ADS						= 1004;

	/**
	 * Popup widths: TOOLTIP_WIDTH is the default for createBuyConfirmation and the building
	 * tooltips, the medium width is used by the connection confirmation, and the large one by
	 * error messages and the expand-city window.
	 */
	public static final int			TOOLTIP_WIDTH								= 190;
	public static final int			TOOLTIP_WIDTH_MEDIUM						= 250;
	public static final int			TOOLTIP_WIDTH_LARGE							= 350;

	/**
	 * Margins and gaps used by the layout helpers below when they compute positions and popup
	 * heights; changing them shifts every stacked row that adds them.
	 */
	public static final int			BORDER_SPACE_LEFT_RIGHT						= 10;
	public static final int			BORDER_SPACE_UP_DOWN						= 10;
	public static final int			SPACE_BETWEEN_COMPONENTS					= 10;
	/**
	 * Vertical distance from the coin sprite's top to the centred button in
	 * buildNotEnoughCoinsNotEnoughFortune.
	 */
	public static final int			SPACE_BETWEEN_COMPONENTS_BUTTON				= 70;
	/**
	 * Placeholder searched for by the two single-value replaceParameters overloads; only its first
	 * occurrence in a text is replaced.
	 */
	private static final String		TEXT_REPLACEMENT_TOKEN						= "%U";
	/**
	 * Free-cash HUD widgets; createHud creates and places them only when the video-ads flag in
	 * Statics is on, and enableHudTopButtons shows or hides them together with the top strip.
	 */
	private static UiSprite cashSpriteFree										= null;
	private static UiButton toggleCashFree										= null;
	private static UiTextField mFreeText										=null;

	/**
	 * Four-slot template for the experience number field, allocated on first use by
	 * constructHudExperienceLevelNumber and then overwritten in place on later calls.
	 */
	private static int[]			mHudLevelTemplate;

	// screen size
	private static int	screen_width	= Toolkit.getScreenWidth();
	/**
	 * Both sizes are read once when the class is initialised, so methods using these fields keep
	 * the size from that moment, whereas most methods here ask Toolkit again on every call.
	 */
	private static int	screen_height	= Toolkit.getScreenHeight();

	/**
	 * Set by createNotEnoughCoinsPopup to the number of fortune points that popup offers to
	 * convert, so the code handling the popup's events can read the amount afterwards.
	 */
	public static int				fortunePointsStored;

	public static boolean			notenoughcah								= false;

	/**
	 * Softkey flags that keyEventOccurred sets; this class only ever sets them to true and never
	 * clears them.
	 */
	public static boolean leftSoftkeyPressed =false;
	public static boolean rightSoftkeyPressed = false;
	public static boolean leftSoftkeyPressed_ok = false;
	public static boolean rightSoftKeyPressed_Cancel = false;

	/**
	 * Number font for the value column of addLine, created on the first addLine call and shared by
	 * all later tooltip rows.
	 */
	private static NumberFont		smInfoNumberFont;

	/**
	 * Cached demolish popup; createDemolishConfirmation builds it once and languageChanged drops
	 * and rebuilds it.
	 */
	public static Popup smDemolishConfirmation;

	private static Popup smFacebookConnectionConfirmation;

	/**
	 * Top HUD strip; once createHudTop has built it, later calls return this same instance instead
	 * of building a new one.
	 */
	private static UiComponent		smHudTop;

	/**
	 * Number font for createLevelUpScreen, created on its first call and reused.
	 */
	private static NumberFont		smLevelUpNumberFont;

	/**
	 * Screens below are created lazily by their create methods and returned by the matching get
	 * methods; a get method returns null until its create method has run.
	 */
	private static ContractScreen	smContractScreen;

	private static HQScreen		smHQScreen;

	private static UiComponent		smInstructionsScreen;

	private static UiComponent		smAbountScreen;

	/**
	 * HUD fields filled by createHudExperienceBar and createHudTop; setHudExperience, setHudCash,
	 * setHudFortune, setHudLevelNumber and getHeightOfHudTop read them directly, so those calls
	 * need the HUD to have been built first.
	 */
	private static UiSlideBar				smHudExperienceSlider;

	private static UiNumberField	smHudExperienceNumber;

	private static UiNumberField	smHudFortune;

	private static UiNumberField	smHudCash;

	private static UiNumberField	smHudLevelNumber;

	/**
	 * Public HUD controls assigned in createHud; setHudPos, showMissionCompleted and the unselect
	 * methods work on these references rather than searching the HUD collection.
	 */
	public static UiButton				smHudButtonMission;

	public static UiToggleIcon		smHudLeftSoftKey;

	private static UiNumberField	smHudExperienceLevelNumber;

	/**
	 * Player state read by the popups and handed to each cached screen when it is constructed; set
	 * through setUser.
	 */
	private static User				smUser;

	private static UiComponent		smExpansionSale;

	private static ShopScreen		smShopScreen;

	private static UiBackgroundSprite	smCloudBackground;

	private static MissionScreen			smMissionsScreen;

	public static UiToggleIcon		smHudToggleStore;
	public static UiToggleIcon		smHudToggleLand;
	public static UiToggleIcon		smHudToggleRoad;
	public static UiToggleIcon		smHudToggleDemolish;
	public static UiSprite			smSelectionTool;
	public static UiSprite			smHudButtonMissionCompleted;
	private static FortuneShopScreen		smFortuneShopScreen;
	private static FortuneShopMenuScreen		smFortuneShopMenuScreen;
	private static Popup					smUpsellPrompt;
	/**
	 * Price number font shared by every price field here; loadFontPrice2 creates it, and createHud
	 * calls that first, so popups built before then receive a null font.
	 */
	public static NumberFont smPrice2NumberFont;

	public static Popup createInstantBuildConfirmation(String pName, int pProgress, int pMaxProgress, int pBuildPrice)
	{
		// Popup is half the screen wide; on a 480-wide screen it is 240 wide, the progress bar is
		// added with 60 (a quarter of the width) and the buy prompt for text 242 starts at 60 + 30
		// = 90.
		Popup popup = new Popup();
		popup.setWidth(screen_width >> 1);
		popup.addTitle(pName);
		popup.addProgressBar(popup.getWidth() >> 2, pProgress, pMaxProgress);
		addBuyConfirmation(popup, 242, pBuildPrice, (popup.getWidth() >> 2) + 30);
		return popup;
	}
	
	// Sets the softkey flags from the key code when an event of type 3 arrives
	public static void keyEventOccurred(int KeyCode, int EventType, int HoldKeyPressed)
	{
		// Only events of type 3 change anything; every other event type returns without touching
		// the flags.
		if(EventType==3)
		{
			// The branches form one else-if chain, so the first matching key code wins and at most
			// one flag is set per event; the tutorial and tool checks in later branches can make a
			// listed key code set nothing.
			if( KeyCode==20 || KeyCode==49 || KeyCode==2 || KeyCode==0 || KeyCode==44 || KeyCode==47 || KeyCode==45 || KeyCode==46)
			{
				leftSoftkeyPressed=true;

			}else
			if( KeyCode==1 && TutorialFlow.isTutorialOver())
			{
				leftSoftkeyPressed_ok=true;

			}else
		 	if(KeyCode==7 || KeyCode==5)
			{
				// Reads the HUD left-softkey toggle, so createHud must have run; while that toggle
				// is off, control is handed back to GameController before the right-softkey flag
				// is raised.
				if (UiScript.getHudLeftSoftkey().getState() == false)
				{
					GameController.enableControl=true;
				}
				rightSoftkeyPressed = true;
			
			}else
			if (KeyCode==11 && ToolBox.smSelectedTool==2)
			{
				rightSoftKeyPressed_Cancel=true;
			}
		}
	}


	// ///////////////////////////////////////////////////////////////
	// Create methods
	// ///////////////////////////////////////////////////////////////

	// Position 4 puts the button in the left quarter, 8 in the right quarter, anything else centers it
	public static UiButton addButtonAtBottom(UiCollection pBox, int pY, int pPosition, String pTitle, int pRid, int pEvent)
	{
		// The button is first sized to its text, so halfButton below reflects the actual label
		// width rather than createButton's default 70.
		UiButton button = createButton(pTitle, pRid);
		button.setWidthToFitText();
		int halfWidth = pBox.getWidth() >> 1;
		int halfButton = button.getWidth() >> 1;
		int x = halfWidth - halfButton;
		// Example: in a 350-wide box with a 70-wide button, halfWidth is 175 and halfButton 35;
		// the default gives x = 140 (centred), position 4 gives 87 - 35 = 52 and position 8 gives
		// 87 + 175 - 35 = 227, so 4 and 8 centre the button on the left and right quarter lines.
		if (pPosition == 4)
		{
			x = (halfWidth >> 1) - halfButton;
		}
		else if (pPosition == 8)
		{
			x = (halfWidth >> 1) + halfWidth - halfButton;
		}
		button.setPos(x, pY);
		button.setEvent(pEvent);
		pBox.addComponent(button);
		// The box height is reset on every call to end 10 below this button, so when two buttons
		// share one y, as in buildNotEnoughCoinsEnoughFortune, the final height fits both, while a
		// later call with a smaller y shrinks the box.
		pBox.setHeight(pY + button.getHeight() + BORDER_SPACE_UP_DOWN);
		return button;
	}

	public static void addBuyConfirmation(Popup pPopup, int pItem, int pPrice, int pY)
	{
		// Relies on smPrice2NumberFont from loadFontPrice2 and on the popup having a background,
		// because createButtonsIconYesNo centres the buttons on the background width.
		UiSprite coin = new UiSprite(loadAnimation(65746));
		coin.enableAnimation(false);
		String title = TextStore.getInstance().get(pItem);
		UiTextBox text = new UiTextBox(title);
		UiNumberField price = new UiNumberField(pPrice, 1);
		price.setFont(smPrice2NumberFont);
		// The text box is the popup width minus three margins wide and is centred horizontally,
		// leaving 15 on each side.
		text.setSize(pPopup.getWidth() - (BORDER_SPACE_LEFT_RIGHT * 3), 50);
		int halfWidth = pPopup.getWidth() >> 1;
		text.setPos(halfWidth - (text.getWidth() >> 1), pY);
		// Stacking order: text at pY, coin and price one gap below the text, then the yes/no row
		// one gap below the coin.
		int offset = pY + text.getHeight() + SPACE_BETWEEN_COMPONENTS;
		coin.setPos(halfWidth, offset);
		// Coin and price share the popup centre line, and the price sits a quarter of the coin
		// height below the coin's top so the number overlaps the coin.
		price.setPos(halfWidth, offset + (coin.getHeight() >> 2));

		int h = createButtonsIconYesNo(pPopup, offset + coin.getHeight() + SPACE_BETWEEN_COMPONENTS);
		// The popup height is derived from the bottom of the button row returned by
		// createButtonsIconYesNo plus one gap, so the popup grows to fit the text height.
		pPopup.setHeight(h + SPACE_BETWEEN_COMPONENTS);

		text.setAlignment(17);
		coin.setAlignment(17);
		price.setAlignment(17);

		pPopup.addComponent(text);
		pPopup.addComponent(coin);
		pPopup.addComponent(price);
	}

	public static void addExitConfirmation(Popup pPopup, int pItem, int pY)
	{
		// The message starts at half of the popup's current height and the yes/no row goes one gap
		// below the text, so the caller must set the popup height before this call.
		String title = TextStore.getInstance().get(pItem);
		UiTextBox text = new UiTextBox(title);
		text.setSize(pPopup.getWidth() - (BORDER_SPACE_LEFT_RIGHT * 3), 50);
		int halfWidth = pPopup.getWidth() >> 1;
		int halfHeight = pPopup.getHeight() >> 1;
		text.setPos(halfWidth - (text.getWidth() >> 1), halfHeight);
		int offset = halfHeight + text.getHeight() + SPACE_BETWEEN_COMPONENTS;

		createButtonsIconYesNo(pPopup, offset);

		text.setAlignment(17);

		pPopup.addComponent(text);
	}

	/**
	 * pMoneyAction true selects text 281, coin animation 65753, number type 0 and
	 * EVENT_BUY_EXPANSION_WITH_FORTUNE; false selects text 282, animation 65746, type 1 and
	 * EVENT_BUY_EXPANSION_WITH_DOLLARS.
	 */
	public static UiCollection addExpandCityBoxWithPrice(UiCollection box, int pPrice, boolean pMoneyAction)
	{
		UiCollection boxMoney = new UiCollection();
		boxMoney.setBackground(new UiNineSlice(loadAnimation(65848)));

		int textItem = 281;
		if (!pMoneyAction)
		{
			textItem = 282;
		}

		UiTextBox textCity = new UiTextBox(TextStore.getInstance().get(textItem));

		int coinAnimationRid = 65753;
		int type = 0;
		if (!pMoneyAction)
		{
			coinAnimationRid = 65746;
			type = 1;
		}

		UiSprite coin = new UiSprite(loadAnimation(coinAnimationRid));
		coin.enableAnimation(false);
		UiNumberField price = new UiNumberField(pPrice, type);
		price.setFont(smPrice2NumberFont);
		// Each box takes half of the parent width after three margins, so a 350-wide window gives
		// (350 - 30) >> 1 = 160; the starting height is the parent height minus 30 and is only
		// used to size the text before the box height is replaced below.
		boxMoney.setSize((box.getWidth() - (BORDER_SPACE_LEFT_RIGHT * 3)) >> 1, box.getHeight() - (BORDER_SPACE_UP_DOWN * 3));
		textCity.setSize(boxMoney.getWidth() - (BORDER_SPACE_LEFT_RIGHT * 3), boxMoney.getHeight());
		// createExpandCityScreen moves the box again after this call, so this position only holds
		// for other callers.
		boxMoney.setPos(0, BORDER_SPACE_LEFT_RIGHT + 40);
		int isHorizontalCentered = boxMoney.getWidth() >> 1;
		int isTextYPos = BORDER_SPACE_LEFT_RIGHT;
		textCity.setPos(isHorizontalCentered - (textCity.getWidth() >> 1), isTextYPos);
		int isImagePrice = isTextYPos + textCity.getHeight() + SPACE_BETWEEN_COMPONENTS;
		coin.setPos(isHorizontalCentered, isImagePrice);
		price.setPos(isHorizontalCentered, isImagePrice + coin.getHeight());
		// Button y lies below the coin, one gap, and the full height of the price font, because
		// the price is drawn at the coin's bottom edge.
		int isButtonPos = isImagePrice + coin.getHeight() + SPACE_BETWEEN_COMPONENTS + smPrice2NumberFont.getHeight();
		// addButtonAtBottom later raises this height to the button's bottom plus one margin.
		boxMoney.setHeight(isButtonPos + BORDER_SPACE_UP_DOWN);

		textCity.setAlignment(17);
		coin.setAlignment(17);
		price.setAlignment(17);

		boxMoney.addComponent(textCity);
		boxMoney.addComponent(coin);
		boxMoney.addComponent(price);

		int buttonTextItem = 368;
		// 17 is neither 4 nor 8, so addButtonAtBottom centres the buy button in the box.
		int buttonPosition = 17;
		int buttonEvent = EVENT_BUY_EXPANSION_WITH_FORTUNE;
		if (!pMoneyAction)
		{
			buttonEvent = EVENT_BUY_EXPANSION_WITH_DOLLARS;
		}

		addButtonAtBottom(boxMoney, isButtonPos, buttonPosition, TextStore.getInstance().get(buttonTextItem), 65735, buttonEvent);

		return boxMoney;
	}

	/**
	 * Returns only the button; the owl, icon and label are added to pBox as separate components,
	 * so moving the returned button does not move them.
	 */
	public static UiComponent addFbShareButton(UiCollection pBox, int pX, int pY)
	{
		UiButton button = new UiButton();
		button.setBackground(new UiThreeSlice(loadAnimation(65758)));
		UiSprite fbIcon = new UiSprite(loadAnimation(65719));
		UiSprite owl = new UiSprite(loadAnimation(65966));
		UiTextField text = new UiTextField(TextStore.getInstance().get(355));

		// Width is the two sprites plus 15, and the button is centred on pX; the owl starts 5 in
		// from its left edge and the icon 5 left of its centre.
		button.setWidth(owl.getWidth() + fbIcon.getWidth() + (SPACE_BETWEEN_COMPONENTS + 5));
		button.setPos(pX - (button.getWidth() >> 1), pY);
		owl.setPos(pX - (button.getWidth() >> 1) + 5, pY + 3);
		fbIcon.setPos((button.getWidth() >> 1) + pX - 5, pY + 5);
		// The label sits under the icon, starting half an icon width left of the icon's x.
		text.setPos((button.getWidth() >> 1) + pX - (fbIcon.getWidth() >> 1) - 5, pY + 3 + fbIcon.getHeight());

		fbIcon.setAlignment(24);
		text.setAlignment(17);

		button.setEvent(EVENT_FACEBOOK_SHARE);

		pBox.addComponent(button);
		pBox.addComponent(owl);
		pBox.addComponent(fbIcon);
		pBox.addComponent(text);

		return button;
	}

	public static int addGridLine(UiCollection pBox, int pY, int pGridLineAnimationRid)
	{
		// The line is inset by half a margin on each side: x = 5 and width = box width - 10; the
		// return value is the y just below it for the next row.
		UiNineSlice grid = new UiNineSlice(loadAnimation(pGridLineAnimationRid));
		grid.setPos(BORDER_SPACE_LEFT_RIGHT >> 1, pY);
		grid.setWidth(pBox.getWidth() - BORDER_SPACE_LEFT_RIGHT);
		pBox.addComponent(grid);
		return pY + grid.getHeight();
	}

	public static int addLine(UiCollection pBox, int pY, int pIndex, String pName, int pValue, int pType, String pLongString, int pIconAnimationRid)
	{
		// Shorthand with -1 as the grid-line animation, which addLine treats as no grid line.
		return addLine(pBox, pY, pIndex, pName, pValue, pType, pLongString, pIconAnimationRid, -1);
	}

	public static int addLine(UiCollection pBox, int pY, int pIndex, String pName, int pValue, int pType, String pLongString, int pIconAnimationRid, int pGridLineAnimationRid)
	{
		// Shorthand that uses the light font for both label and value.
		return addLine(pBox, pY, pIndex, pName, pValue, pType, pLongString, pIconAnimationRid, pGridLineAnimationRid, Fonts.getLight());
	}

	public static int addLine(UiCollection pBox, int pY, int pIndex, String pName, int pValue, int pType, String pLongString, int pIconAnimationRid, int pGridLineAnimationRid, ImageFont pFont)
	{
		// boxX equals the box width, so x below is always 18, and values are right-aligned at boxX
		// - 18, giving the row a symmetric 18 inset.
		int boxX = pBox.getWidth();
		int x = ((pBox.getWidth() - boxX) >> 1) + 18;
		// Rows are 19 high: y = pY + pIndex * 19, so callers pass one base offset and increasing
		// indexes, e.g. pY 70 and index 4 put the row at 146 and the method returns 165.
		int y = (pIndex * 19) + pY;

		if (smInfoNumberFont == null)
		{
			smInfoNumberFont = new NumberFont(65893, true);
		}

		// -1 means no grid line; otherwise the line is drawn at the row's top before its text.
		if (pGridLineAnimationRid != -1)
		{
			addGridLine(pBox, y, pGridLineAnimationRid);
		}

		UiTextField line = new UiTextField(pName);

		UiTextField text = null;
		UiNumberField number = null;
		// Value column choice: a non-null pLongString shows that text; otherwise a pType other
		// than -1 shows pValue as a number of that type; with both absent only the label and icon
		// are drawn.
		if (pLongString == null)
		{
			if (pType != -1)
			{
				number = new UiNumberField(pValue, pType);
				// Numbers are lowered by half the font height relative to the label row.
				number.setPos(boxX - x, y + (smInfoNumberFont.getHeight() / 2));
				number.setFont(smInfoNumberFont);
				number.setAlignment(24);

				pBox.addComponent(number);
			}
		}
		else
		{
			text = new UiTextField(pLongString);
			text.setPos(boxX - x, y);
			text.setFont(pFont);
			text.setAlignment(24);

			pBox.addComponent(text);
		}

		UiSprite icon = new UiSprite(loadAnimation(pIconAnimationRid));
		// The label starts right after the icon's width, and the icon is drawn 9 below the row
		// top.
		line.setPos(x + icon.getWidth(), y);
		icon.setPos(x, y + 9);
		line.setFont(pFont);
		line.setAlignment(20);
		icon.setAlignment(3);

		pBox.addComponent(line);
		pBox.addComponent(icon);

		return y + 19;
	}

	public static void addMission(MissionObject pMission)
	{
		// Ensures the missions screen exists, so missions can be added before it has ever been
		// opened.
		createMissionsScreen();
		smMissionsScreen.addMission(pMission);
	}

	public static void addMoneyIconAndValue(UiCollection pBox, int pX, int pY, int pBankPrice)
	{
		// Same coin-and-price pairing as in addBuyConfirmation: the number sits a quarter of the
		// icon height below the icon top, both centred on pX.
		UiSprite bankIcon = new UiSprite(loadAnimation(65746));
		bankIcon.enableAnimation(false);
		UiNumberField bankNumber = new UiNumberField(pBankPrice, 1);
		bankNumber.setFont(smPrice2NumberFont);
		bankIcon.setPos(pX, pY);
		bankNumber.setPos(pX, pY + (bankIcon.getHeight() >> 2));

		bankIcon.setAlignment(17);
		bankNumber.setAlignment(17);

		pBox.addComponent(bankIcon);
		pBox.addComponent(bankNumber);
	}

	public static void addRotatingLightBeam(UiCollection pBox, int pX, int pY)
	{
	}

	public static int addTitle(UiCollection pBox, String pTitle)
	{
		UiTextField title = new UiTextField(pTitle);
		// The title is centred at y = 10 >> 2 = 2; the return value, 10 + title height + 10, is
		// where the caller should place the next component.
		title.setPos(pBox.getWidth() >> 1, BORDER_SPACE_UP_DOWN >> 2);
		title.setAlignment(17);
		pBox.addComponent(title);
		return BORDER_SPACE_UP_DOWN + title.getHeight() + SPACE_BETWEEN_COMPONENTS;
	}

	public static void buildNotEnoughCoinsEnoughFortune(UiCollection pBox, int pY, int pFortuneCost)
	{
		// ---------------------------------
		// Costs and find new way of gaining
		// ---------------------------------
		UiSprite leftSprite = new UiSprite(loadAnimation(65873));
		// Needs smUser for the exchange rate and smPrice2NumberFont for both numbers.
		leftSprite.enableAnimation(false);
		UiNumberField leftNumber = new UiNumberField(pFortuneCost, 0);
		leftNumber.setFont(smPrice2NumberFont);

		UiSprite rightSprite = new UiSprite(loadAnimation(65870));
		rightSprite.enableAnimation(false);
		// The right-hand value is the fortune cost times the user's exchange rate, e.g. 3 points
		// at a rate of 100 show 300.
		UiNumberField rightNumber = new UiNumberField(smUser.getExchangeRate() * pFortuneCost, 1);
		rightNumber.setFont(smPrice2NumberFont);

		UiSprite middleSign = new UiSprite(loadAnimation(65918));

		int halfWidth = pBox.getWidth() >> 1;
		// The left pair sits on the quarter line, the middle sign on the centre and the right pair
		// on the three-quarter line; in a 480-wide box these are 120, 240 and 360, with the
		// numbers at the vertical middle of the left sprite.
		leftSprite.setPos(halfWidth >> 1, pY);
		int secondYPos = leftSprite.getY() + (leftSprite.getHeight() >> 1);
		leftNumber.setPos(leftSprite.getX(), secondYPos);
		middleSign.setPos(halfWidth, secondYPos);
		rightSprite.setPos(halfWidth + (halfWidth >> 1), pY);
		rightNumber.setPos(rightSprite.getX(), secondYPos);

		leftSprite.setAlignment(17);
		leftNumber.setAlignment(17);
		rightSprite.setAlignment(17);
		rightNumber.setAlignment(17);
		middleSign.setAlignment(17);

		pBox.addComponent(leftSprite);
		pBox.addComponent(leftNumber);
		pBox.addComponent(rightSprite);
		pBox.addComponent(rightNumber);
		pBox.addComponent(middleSign);

		// --------------
		// Buttons
		// --------------

		int shopY = leftSprite.getY();

		// Both buttons share one y just below the sprites; position 4 puts this one on the left
		// quarter line and position 8 puts the next one on the right.
		addButtonAtBottom(pBox, shopY + leftSprite.getHeight(), 4, TextStore.getInstance().get(263), 65661, EVENT_FORTUNE_SHOP);

		int yButtonPos = leftSprite.getY();
		UiButton close = addButtonAtBottom(pBox, yButtonPos + leftSprite.getHeight(), 8, TextStore.getInstance().get(301), 65735, EVENT_OK);
		close.enlargeHitArea(40, 40);
		// The OK button carries the fortune cost as its parameter, so the handler for EVENT_OK
		// receives how many points to convert.
		close.setParameter(pFortuneCost);
	}

	public static void buildNotEnoughCoinsNotEnoughFortune(UiCollection pBox, int pY)
	{
		UiSprite coin = new UiSprite(loadAnimation(65873));
		coin.enableAnimation(false);
		int half = pBox.getWidth() >> 1;
		coin.setPos(half, pY);
		coin.setAlignment(17);
		pBox.addComponent(coin);
		// Position 1 is neither 4 nor 8, so the shop button is centred,
		// SPACE_BETWEEN_COMPONENTS_BUTTON below the coin's top.
		addButtonAtBottom(pBox, coin.getY() + SPACE_BETWEEN_COMPONENTS_BUTTON, 1, TextStore.getInstance().get(263), 65661, EVENT_FORTUNE_SHOP);
	}

	public static void centerOnScreen(UiComponent pComponent)
	{
		// Needs the HUD built, since both the left HUD width and the top height come from HUD
		// components.
		int hudWidth = getWidhtOfHud() + getWidhtOfRightHud();
		int hudHeight = getHeightOfHudTop();

		int x = (Toolkit.getScreenWidth() / 2) - (hudWidth >> 1);
		int y = (Toolkit.getScreenHeight() / 2) - (hudHeight >> 1);

		// Centres within the area right of the left HUD column and below the top strip. Example:
		// screen 480x320, HUD width 64 + 5 = 69 and top height 60 give x = 240 - 34 = 206 and y =
		// 160 - 30 = 130, so the component's centre lands at (270, 190).
		pComponent.setPos((x + getWidhtOfHud()) - (pComponent.getWidth() >> 1), hudHeight + y - (pComponent.getHeight() >> 1));
	}

	private static void constructHudExperienceLevelNumber(int pCurrentLevel, int pTotalLevels)
	{
		if (mHudLevelTemplate == null)
		{
			// The array is allocated once and reused; each call overwrites all four slots.
			mHudLevelTemplate = new int[4];
		}

		// Template order is current value, slash symbol, a fixed constant, then the total.
		mHudLevelTemplate[0] = pCurrentLevel;
		mHudLevelTemplate[1] = NumberFont.SYMBOL_SLASH;
		mHudLevelTemplate[2] = 268435457;
		mHudLevelTemplate[3] = pTotalLevels;
	}

	public static UiComponent createAboutScreen()
	{
		if (smAbountScreen == null)
		{
			// Built once and cached until languageChanged clears it; title id 45 makes
			// createFullScreenBoxWithTitleAndCloseButton place the title next to the close button.
			smAbountScreen = createInformationScreen(45,
			                                         new int[] { 22, 27 });
		}
		return smAbountScreen;
	}

	public static UiButton createArrowButtonIcon(int pIcon)
	{
		int animationIcon = 0;
		UiButton button = null;
		// Values 1 to 4 each pick an arrow icon on the same border; any other value returns null.
		switch (pIcon)
		{
			case 1:
				animationIcon = 65983;
				button = createButtonIcon(65735, animationIcon);
				break;
			case 2:
				animationIcon = 65982;
				button = createButtonIcon(65735, animationIcon);
				break;
			case 3:
				animationIcon = 65981;
				button = createButtonIcon(65735, animationIcon);
				break;
			case 4:
				animationIcon = 65984;
				button = createButtonIcon(65735, animationIcon);
				break;
			default:
		}
		return button;
	}

	public static UiButton createButton(String pTitle, int rid)
	{
		// Every text button starts 70 wide; callers widen it with setWidthToFitText or setWidth
		// when needed.
		UiButton buyButton = new UiButton();
		buyButton.setBackground(new UiThreeSlice(loadAnimation(rid)));
		buyButton.setText(pTitle);
		buyButton.setWidth(70);

		return buyButton;
	}

	public static void createButtonCloseInTopLeftCorner(UiCollection pBox)
	{
		UiButton button = createButtonNegativeIcon();
		// Shifting the button up and left by a quarter of its size makes it overhang the box's
		// top-left corner.
		button.setPos(-(button.getWidth() >> 2), -(button.getHeight() >> 2));
		button.setEvent(EVENT_CANCEL);
		pBox.addComponent(button);
	}

	public static UiButton createButtonDisabled(String pTitle)
	{
		// Variants differ only in background animation, and the positive one also in font, so
		// changing a style here changes every button built through it.
		return createButton(pTitle, 65718);
	}

	public static UiButton createButtonIcon(int pBorderAnimationRid, int pIconAnimationRid)
	{
		UiButton buttonIcon = new UIButtonIcon(loadAnimation(pBorderAnimationRid), loadAnimation(pIconAnimationRid));
		return buttonIcon;
	}

	public static UiButton createButtonNegative(String pTitle)
	{
		return createButton(pTitle, 65730);
	}

	public static UiButton createButtonNegativeIcon()
	{
		return createButtonIcon(65730, 65881);
	}

	public static UiButton createButtonPositive(String pTitle)
	{
		UiButton button = createButton(pTitle, 65750);
		button.setFont(Fonts.getHeavy3());
		return button;
	}

	public static UiButton createButtonPositiveIcon()
	{
		return createButtonIcon(65735, 65871);
	}

	public static int createButtonsIconYesNo(UiCollection pBox, int pY)
	{
		UiButton yes = createButtonPositive(TextStore.getInstance().get(12));
		UiButton no = createButtonNegative(TextStore.getInstance().get(13));

		// Centres on half of the box's background width, not the box width, so the box must
		// already have a background. Example: background 240 wide and 70-wide buttons put yes at x
		// 130 and no at 120 - 10 - 70 = 40, 20 apart; the return value is the bottom of the row.
		int half = pBox.getBackground().getWidth() >> 1;
		yes.setPos(half + BORDER_SPACE_LEFT_RIGHT, pY);
		no.setPos(half - BORDER_SPACE_LEFT_RIGHT - no.getWidth(), pY);

		yes.setEvent(EVENT_YES);
		no.setEvent(EVENT_CANCEL);

		pBox.addComponent(yes);
		pBox.addComponent(no);

		return pY + yes.getHeight();
	}

	public static Popup createBuyConfirmation(int pItem, int pPrice)
	{
		// Uses the default tooltip width; the prompt starts one gap below the popup top.
		return createBuyConfirmation(pItem, pPrice, TOOLTIP_WIDTH);
	}

	public static Popup createBuyConfirmation(int pItem, int pPrice, int pWidth)
	{
		Popup menu = new Popup();
		menu.setWidth(pWidth);
		addBuyConfirmation(menu, pItem, pPrice, SPACE_BETWEEN_COMPONENTS);
		return menu;
	}

	public static UiComponent createBuyProgressBar(int pProgressMax)
	{
		UiCollection collection = new UiCollection();
		UiThreeSlice emptyBar = new UiThreeSlice(loadAnimation(-1));
		UiThreeSlice fullBar = new UiThreeSlice(loadAnimation(-1));
		// The bar starts at 0 out of pProgressMax, is 79 wide at (30, 15) inside a 120-wide strip,
		// and has its number display turned off.
		UiTimeProgressBar bar = new UiTimeProgressBar(0, pProgressMax, null, fullBar);

		emptyBar.setWidth(120);
		bar.setWidth(79);
		bar.setPos(30, 15);
		bar.enableNumber(false);

		collection.addComponent(emptyBar);
		collection.addComponent(bar);

		return collection;
	}

	public static UiButton createCloseButton()
	{
		UiButton close = createButtonNegativeIcon();
		// Width set to height makes the close button square.
		close.setWidth(close.getHeight());
		close.setEvent(EVENT_CLOSE);
		return close;
	}

	public static UiBackgroundSprite createCloudBackground()
	{
		// Built once and shared by every caller.
		if (smCloudBackground == null)
		{
			smCloudBackground = new UiBackgroundSprite(loadAnimation(65875));
		}
		return smCloudBackground;
	}

	public static UiComponent createCoinsAndCashScreen()
	{
		return null;
	}

	public static UiComponent createCommerceIdleTooltip(String pCaption, int pMaxProgress, int pProgress, int pBuildingIncome, int pContractAmount, int pContractRevenue)
	{
		Popup menu = new Popup();
		menu.setWidth(TOOLTIP_WIDTH);

		menu.addTitle(pCaption);
		// The two rows share base offset 70 with indexes 0 and 1; only the second result is kept,
		// 70 + 19 + 19 = 108, giving a popup height of 118.
		menu.addProgressBar(35, pMaxProgress, pProgress);

		int offset = 70;
		addLine(menu, offset, 0, TextStore.getInstance().get(361), pBuildingIncome, 1, null, 65738, 65941);
		offset = addLine(menu, offset, 1, TextStore.getInstance().get(366), pContractRevenue, 0, null,
		                 65763, 65947);
		menu.setHeight(offset + SPACE_BETWEEN_COMPONENTS);

		return menu;
	}

	public static UiComponent createConstructionConfirmation()
	{
		UiCollection box = new UiCollection();
		UiButton yes = createButtonPositiveIcon();
		UiButton no = createButtonNegativeIcon();

		// Both buttons are 70 wide; yes starts at the box origin and no ends at it, so the caller
		// positions the pair by placing the box at the point between them.
		yes.setWidth(70);
		no.setWidth(70);

		yes.setEvent(EVENT_YES);
		no.setEvent(EVENT_NO);

		yes.setPos(0, 0);
		no.setPos(-no.getWidth(), 0);

		box.addComponent(yes);
		box.addComponent(no);

		return box;
	}

	public static UiComponent createContractScreen(GameObject pGameObject)
	{
		// The screen is built once with the current user; it is activated for an object only when
		// one is given, so languageChanged can rebuild it with null without activating anything.
		if (smContractScreen == null)
		{
			smContractScreen = new ContractScreen(smUser);
		}
		if (pGameObject!= null)
		{
			smContractScreen.activate(pGameObject);
		}
		return smContractScreen;
	}

	public static UiComponent createDecorationIdleTooltip(String pCaption, int pUpkeepAmount)
	{
		Popup menu = new Popup();
		int offset = 40;
		menu.setWidth(TOOLTIP_WIDTH);

		menu.addTitle(pCaption);
		// A single row at offset 40 returns 59, so the popup is 69 high.
		offset = addLine(menu, offset, 0, TextStore.getInstance().get(375), pUpkeepAmount, 6, null, 65731, 65941);
		menu.setHeight(offset + SPACE_BETWEEN_COMPONENTS);
		return menu;
	}

	public static Popup createDemolishConfirmation()
	{
		// Built once and cached; languageChanged drops and rebuilds it so its text follows the
		// language.
		if (smDemolishConfirmation == null)
		{
			Popup collection = new Popup();
			collection.setWidth(screen_width >> 1); 

			int offset = collection.addTitle(""); 
			UiThreeSlice sliceTop = new UiThreeSlice(loadAnimation(65830));
			sliceTop.setWidth(collection.getWidth() - 2);
			sliceTop.setPos(1, offset);
			offset += sliceTop.getHeight(); 

			// The buy prompt uses text 240 and a fixed price of 1 and starts 40 below half of the
			// popup's height at this point; the strip under the empty title is added afterwards.
			addBuyConfirmation(collection, 240, 1, (collection.getHeight() >> 1) + 40); 
			collection.addComponent(sliceTop); 
			smDemolishConfirmation = collection;
		}
		return smDemolishConfirmation;
	}

	public static Popup createDiscountExpansionPricePopup()
	{
		UiSprite sprite = new UiSprite(loadAnimation(65994));
		sprite.setAlignment(17);

		Popup box = new Popup();
		box.setBackground(new UiNineSlice(loadAnimation(65762)));
		sprite.setPos(205, 10);
		box.addComponent(sprite);

		// Fixed 420x260 popup at (55, 50), with all children placed at absolute offsets that
		// assume this size.
		box.setDimensions(55, 50, 420, 260);
		// ----CTA buttons-----//
		UiButton buyNowBtn = UiScript.createButtonPositive(UiScript.loadText(2));
		buyNowBtn.enlargeHitArea(50, 50);
		buyNowBtn.setPos(120, 200);

		// The positive button reports EVENT_CLOSE and the second button reports EVENT_OK.
		buyNowBtn.setEvent(UiScript.EVENT_CLOSE);

		UiButton closeBtn = createButton(UiScript.loadText(280), 65735);
		closeBtn.enlargeHitArea(40, 40);
		closeBtn.setPos(200, 200);
		closeBtn.setWidth(100);
		closeBtn.setHeight(100);
		closeBtn.setEvent(UiScript.EVENT_OK);

		box.addComponent(closeBtn);
		box.addComponent(buyNowBtn);
		// -----------------------------//

		String str = UiScript.loadText(386);
		UiTextBox title = new UiTextBox(str);
		title.setFont(Fonts.getHeavy3());
		title.setPos(70, 100);
		title.setWidth(420);
		title.setHeight(260);

		box.addComponent(title);
		return box;
	}

	public static Popup createErrorMessage(int pIDText, int pEvent)
	{
		// Looks up the message text by id, then builds the same popup as the string overload.
		String message = loadText(pIDText);
		return createErrorMessage(message, pEvent);
	}

	public static Popup createErrorMessage(String pMessage, int pEvent)
	{
		Popup menu = new Popup();
		UiButton overlayButton = new UiButton();
		menu.setWidth(TOOLTIP_WIDTH_LARGE);

		UiTextBox error = new UiTextBox(pMessage);
		// The message box is the large width minus two margins; the popup height becomes 10 +
		// message height + 10 + 10.
		error.setSize(TOOLTIP_WIDTH_LARGE - (BORDER_SPACE_LEFT_RIGHT << 1), 50);
		error.setPos(BORDER_SPACE_LEFT_RIGHT, BORDER_SPACE_UP_DOWN);

		int offset = BORDER_SPACE_UP_DOWN + error.getHeight() + SPACE_BETWEEN_COMPONENTS;

		// The overlay is placed half a screen up and left of the popup origin and sized to the
		// whole screen below, so once the popup is centred a tap anywhere sends EVENT_CLOSE.
		overlayButton.setPos(-Toolkit.getScreenWidth() / 2, -Toolkit.getScreenHeight() / 2);

		error.setAlignment(17);

		overlayButton.setEvent(EVENT_CLOSE);

		menu.addComponent(overlayButton);
		menu.addComponent(error);
		menu.setHeight(offset + SPACE_BETWEEN_COMPONENTS);
		overlayButton.setSize(Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
		return menu;
	}

	public static UiCollection createExchangeFortunePopup()
	{
		// Reads the user's fortune points first, which decides which of the two layouts below is
		// built.
		int fPoints = smUser.getFortunePoints();

		UiCollection box = new UiCollection();
		UiScript.createFullScreenBoxWithTitleAndCloseButton(box, 301, false);

		UiSprite fPointsSpr = new UiSprite(loadAnimation(65917));
		box.setSize(Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
		fPointsSpr.setPos(Toolkit.getScreenWidth() / 2, BORDER_SPACE_LEFT_RIGHT + 35);
		int offset = BORDER_SPACE_LEFT_RIGHT + fPointsSpr.getHeight() + SPACE_BETWEEN_COMPONENTS + 35;
		fPointsSpr.setAlignment(17);
		box.addComponent(fPointsSpr);

		offset -= 35;

		// With at least 2 points the popup offers to exchange exactly 2; below that the icon moves
		// left and the layout with only the shop button is built instead.
		if (fPoints >= 2)
		{
			UiTextBox txt = new UiTextBox(TextStore.getInstance().get(304));
			txt.setFont(Fonts.getHeavy1());
			txt.setSize((Toolkit.getScreenWidth() / 2) - (fPointsSpr.getWidth() >> 1) - 20, fPointsSpr.getHeight());
			txt.setPos(SPACE_BETWEEN_COMPONENTS + (BORDER_SPACE_LEFT_RIGHT >> 1), 50);
			txt.setAlignment(24);
			int numberOFortunePointsToBuy = 2;
			buildNotEnoughCoinsEnoughFortune(box, offset, numberOFortunePointsToBuy);
			box.addComponent(txt);
		}
		else
		{
			fPointsSpr.setPos(40, BORDER_SPACE_LEFT_RIGHT + 35);
			fPointsSpr.setAlignment(20);
			UiTextBox txt = new UiTextBox(TextStore.getInstance().get(302));
			txt.setFont(Fonts.getHeavy1());
			txt.setSize((Toolkit.getScreenWidth() / 2), fPointsSpr.getHeight());
			txt.setPos(fPointsSpr.getWidth() + 45, 55);
			txt.setAlignment(20);
			box.addComponent(txt);
			buildNotEnoughCoinsNotEnoughFortune(box, offset - SPACE_BETWEEN_COMPONENTS - BORDER_SPACE_LEFT_RIGHT);
		}

		return box;
	}

	public static Popup createExitConfirmation(int pItem)
	{
		// Defaults to a popup covering the whole screen, so the message lands near the screen's
		// vertical middle.
		return createExitConfirmation(pItem, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
	}

	public static Popup createExitConfirmation(int pItem, int pWidth, int pHeight)
	{
		Popup menu = new Popup();
		menu.setWidth(pWidth);
		menu.setHeight(pHeight);
		addExitConfirmation(menu, pItem, SPACE_BETWEEN_COMPONENTS);
		return menu;
	}

	public static Popup createExpandCityScreen(int pLeftPrice, int pRightPrice)
	{
		Popup window = new Popup();
		window.setWidth(TOOLTIP_WIDTH_LARGE);

		UiTextField title = new UiTextField(TextStore.getInstance().get(280));
		title.setPos(TOOLTIP_WIDTH_LARGE >> 1, BORDER_SPACE_LEFT_RIGHT);
		// Boxes start one margin plus one gap below the title, measured with the title font's
		// height.
		int offset = BORDER_SPACE_LEFT_RIGHT + title.getFont().getHeight() + SPACE_BETWEEN_COMPONENTS;
		title.setAlignment(17);
		window.addComponent(title);

		// The box built with true goes on the left and shows pRightPrice; the box built with false
		// goes on the right and shows pLeftPrice.
		UiCollection boxMoney = addExpandCityBoxWithPrice(window, pRightPrice, true);
		UiCollection boxFortune = addExpandCityBoxWithPrice(window, pLeftPrice, false);

		boxMoney.setPos(BORDER_SPACE_LEFT_RIGHT, offset);
		boxFortune.setPos((window.getWidth() - boxFortune.getWidth()) - BORDER_SPACE_LEFT_RIGHT, offset);

		window.addComponent(boxMoney);
		window.addComponent(boxFortune);

		// The window height follows the left box only, since both boxes come from the same layout
		// with the same parent size.
		int height = offset + boxMoney.getHeight() + SPACE_BETWEEN_COMPONENTS;
		window.setHeight(height);

		createButtonCloseInTopLeftCorner(window);

		return window;
	}

	public static UiComponent createExpansionSale()
	{
		// Built once, 170x50, with two centred labels, and reused until languageChanged rebuilds
		// it.
		if (smExpansionSale == null)
		{
			UiCollection box = new UiCollection();
			box.setBackground(new UiThreeSlice(loadAnimation(65800)));
			box.setSize(170, 50);

			UiTextField label = new UiTextField(loadText(278));
			UiTextField label2 = new UiTextField(loadText(279));
			label.setPos(box.getWidth() >> 1, 6);
			label2.setPos(box.getWidth() >> 1, 28);
			label.setAlignment(17);
			label2.setAlignment(17);
			label.setFont(Fonts.getHeavy2());
			label2.setFont(Fonts.getLight());

			box.addComponent(label);
			box.addComponent(label2);

			smExpansionSale = box;
		}
		return smExpansionSale;
	}

	public static Popup createFacebookConnectionConfirmation()
	{
		// Built once; centerOnScreen runs only at creation, so the HUD must exist then and later
		// HUD changes do not move it.
		if (smFacebookConnectionConfirmation == null)
		{
			Popup popup = new Popup();
			popup.setWidth(TOOLTIP_WIDTH_MEDIUM);
			popup.addTitle(TextStore.getInstance().get(267));
			String str = loadText(314);
			UiTextBox text = new UiTextBox(str);
			text.setSize(popup.getWidth() - (BORDER_SPACE_LEFT_RIGHT * 3), 50);
			int h = popup.getWidth() >> 1;
			text.setPos(h - (text.getWidth() >> 1), 65);
			// Buttons start at 65 + text height + 20, so the row moves down as the wrapped text
			// grows; the popup height ends one gap below the buttons.
			final int startYPosButtons = 65 + (text.getHeight() + SPACE_BETWEEN_COMPONENTS) + SPACE_BETWEEN_COMPONENTS;

			UiButton yes = createButton(TextStore.getInstance().get(12), 65735);
			yes.setFont(Fonts.getHeavy3());
			UiButton no = createButtonNegative(TextStore.getInstance().get(13));
			no.setFont(Fonts.getHeavy3());

			yes.setPos(h + BORDER_SPACE_LEFT_RIGHT, startYPosButtons);
			no.setPos(h - BORDER_SPACE_LEFT_RIGHT - no.getWidth(), startYPosButtons);

			yes.setEvent(EVENT_YES);
			no.setEvent(EVENT_CANCEL);

			popup.setHeight(startYPosButtons + yes.getHeight() + SPACE_BETWEEN_COMPONENTS);

			text.setAlignment(17);

			popup.addComponent(yes);
			popup.addComponent(no);
			popup.addComponent(text);
			centerOnScreen(popup);
			smFacebookConnectionConfirmation = popup;
		}
		return smFacebookConnectionConfirmation;
	}

	public static FortuneShopMenuScreen createFortuneShopMenuScreen()
	{
		// Built once with the current user and returned on later calls.
		if( smFortuneShopMenuScreen==null )
		{
			smFortuneShopMenuScreen = new FortuneShopMenuScreen( smUser );
		}
		return smFortuneShopMenuScreen;
	}

	public static FortuneShopScreen createFortuneShopScreen()
	{
		// Built once with the current user; languageChanged keeps this instance and only tells it
		// about the new language.
		if( smFortuneShopScreen==null )
		{
			smFortuneShopScreen = new FortuneShopScreen( smUser );
		}
		return smFortuneShopScreen;
	}

	public static Popup createFreeGoldRewardPopup()
	{
		Popup popup = new Popup();
		popup.setBackground(new UiNineSlice(loadAnimation(65762)));
		popup.setDimensions(55, 50, 420, 260);
		UiSprite sprite = new UiSprite(loadAnimation(65989));

		UiButton okBtn = UiScript.createButtonPositive(UiScript.loadText(2));
		okBtn.enlargeHitArea(40, 40);
		sprite.setPos(10, 10);
		okBtn.setPos(150, 230);

		okBtn.setEvent(UiScript.EVENT_OK);

		popup.addComponent(sprite);
		popup.addComponent(okBtn);
		
		int tempX=0;

		// The text is split into lines that fit 280 px in the Heavy3 font; each line is placed at
		// the sprite's first collision box and the next one a font height lower, so tempX is a
		// vertical offset despite its name.
		String[] str = MenuObject.splitString(loadText(270), Fonts.getHeavy3(), 280);
		for (int i = 0; i < str.length; i++)
		{
			UiTextField textLabel = new UiTextField(str[i]);
			textLabel.setWidth(sprite.getAnimation().getCollisionBox(0).getWidth());
			textLabel.setFont(Fonts.getHeavy3());
			textLabel.setAlignment(20);
			textLabel.setPos(sprite.getAnimation().getCollisionBox(0).getX() , sprite.getAnimation().getCollisionBox(0).getY() + tempX);
			tempX+=Fonts.getHeavy3().getHeight();
	
			popup.addComponent(textLabel);
		}
		return popup;
	}

	public static void createFullScreenBoxWithTitleAndCloseButton(UiCollection pBox, int pTitle, int pGodraysX, int pGodRaysY, boolean pHaveBlocker)
	{
		UiNineSlice fsb = new UiNineSlice(loadAnimation(65762));
		UiSprite title = new UiSprite(loadAnimation(65945));

		UiButton close = createButtonNegativeIcon();
		// The box spans the screen and the frame is inset by half a margin on each side, so its
		// width is screen width - 10 at x 5.
		pBox.setSize(Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
		fsb.setSize(Toolkit.getScreenWidth() - (BORDER_SPACE_LEFT_RIGHT), Toolkit.getScreenHeight() - (BORDER_SPACE_LEFT_RIGHT ));
		close.enlargeHitArea(50, 50);
		close.setPos(BORDER_SPACE_LEFT_RIGHT >> 1, BORDER_SPACE_LEFT_RIGHT >> 1);
		fsb.setPos(BORDER_SPACE_LEFT_RIGHT >> 1, BORDER_SPACE_LEFT_RIGHT >> 1);
		title.setPos((fsb.getWidth() >> 1) + (BORDER_SPACE_LEFT_RIGHT >> 1), BORDER_SPACE_LEFT_RIGHT + 10);
		fsb.setAlignment(17);
		title.setAlignment(17);

		close.setEvent(EVENT_CLOSE);

		pBox.addComponent(fsb);
		pBox.addComponent(title);

		// The light-beam call runs only when both coordinates differ from -1, the value the short
		// overload passes.
		if (pGodraysX != -1 && pGodRaysY != -1)
		{
			addRotatingLightBeam(pBox, pGodraysX, pGodRaysY);
		}

		pBox.addComponent(close);

		if (pTitle != -1)
		{
			UiTextField text = new UiTextField(loadText(pTitle));
			text.setFont(Fonts.getTitle());
			// Titles 41 and 45, used by the instructions and about screens, are placed right of
			// the close button; every other title is centred.
			if (pTitle != 41 && pTitle != 45)
			{
				text.setPos(Toolkit.getScreenWidth() >> 1, BORDER_SPACE_LEFT_RIGHT);
			}
			else
			{
				int posx = close.getX() + close.getWidth() + (text.getWidth() >> 1);
				int posy = (BORDER_SPACE_LEFT_RIGHT << 1);
				text.setPos(posx + SPACE_BETWEEN_COMPONENTS, posy);
			}
			text.setAlignment(17);
			pBox.addComponent(text);

		}

		// Since the box was sized to the screen just above, this always places it at (0, 0).
		pBox.setPos((Toolkit.getScreenWidth() - pBox.getWidth()) >> 1, (Toolkit.getScreenHeight() - pBox.getHeight()) >> 1);

		// The blocker is added last, covers the whole screen and sends EVENT_CLOSE.
		if (pHaveBlocker)
		{
			UiButton overlayButton = new UiButton();
			overlayButton.setSize(Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
			overlayButton.setPos(0, 0);
			overlayButton.setEvent(EVENT_CLOSE);
			pBox.addComponent(overlayButton);
		}
	}

	public static void createFullScreenBoxWithTitleAndCloseButton(UiCollection pCollection, int pTitle, boolean pHaveBlocker)
	{
		// Shorthand without light beam coordinates.
		createFullScreenBoxWithTitleAndCloseButton(pCollection, pTitle, -1, -1, pHaveBlocker);
	}

	public static UiComponent createGetRewardScreen(int pCoins)
	{
		UiCollection collection = new UiCollection();
		// Title 256 with beam coordinates at the horizontal centre and y 250.
		createFullScreenBoxWithTitleAndCloseButton(collection, 256, (Toolkit.getScreenWidth() >> 1),250, false);

		UiTextBox title = new UiTextBox(loadText(254));
		UiSprite coin = new UiSprite(loadAnimation(65870));
		UiNumberField number = new UiNumberField(pCoins, 1);
		number.setFont(smPrice2NumberFont);
		UiSprite coinBox = new UiSprite(loadAnimation(65917));

		title.setSize(200, 40);
		coinBox.setPos(25, 70);
		// The coin and its number sit at 80 percent of the screen width, e.g. x 384 on a 480-wide
		// screen; the number is a third of the coin height below the coin's top.
		coin.setPos(Toolkit.getScreenWidth() * 80 / 100, 70);
		number.setPos(Toolkit.getScreenWidth() * 80 / 100, 70 + (coin.getHeight() / 3));

		// The text starts one margin right of the fortune box and a quarter of its height down.
		title.setPos(coinBox.getX() + coinBox.getWidth() + BORDER_SPACE_LEFT_RIGHT, 70 + (coinBox.getHeight() >> 2));

		title.setAlignment(20);
		coinBox.setAlignment(20);
		coin.setAlignment(17);
		number.setAlignment(17);

		collection.addComponent(coinBox);
		collection.addComponent(title);
		collection.addComponent(coin);
		collection.addComponent(number);

		return collection;
	}

	public static UiComponent createHQConstructionConfirmation()
	{
		UiCollection box = new UiCollection();
		UiButton yes = createButtonPositiveIcon();
		UiButton no = createButtonNegativeIcon();

		// Same yes/no pair as createConstructionConfirmation but with the icon buttons' own
		// widths.
		yes.setEvent(EVENT_YES);
		no.setEvent(EVENT_NO);

		yes.setPos(0, 0);
		no.setPos(-no.getWidth(), 0);

		box.addComponent(yes);
		box.addComponent(no);

		return box;
	}

	public static HQScreen createHQScreen()
	{
		// Built once with the current user; languageChanged drops it, and the next call builds a
		// new one.
		if (smHQScreen == null)
		{
			smHQScreen = new HQScreen(smUser);
		}
		return smHQScreen;
	}

	public static UiComponent createHouseIdleTooltip(String pCaption, int pMaxProgress, int pProgress, int pHousingIncome, int pWorkersNumber, int pWorkersAmount, int pUpkeepAmount, int pTypeOfSelectedButtonContract)
	{
		Popup menu = new Popup();
		menu.setSize(TOOLTIP_WIDTH, 220);

		menu.addTitle(pCaption);
		menu.addProgressBar(35, pMaxProgress, pProgress);

		UiButton changeContractButton = createButtonPositive(TextStore.getInstance().get(379));
		changeContractButton.setFont(Fonts.getHeavy2());
		changeContractButton.setWidthToFitText();

		// The name of the selected contract type is shown in the last row.
		String typeName = ContractScreen.getName(pTypeOfSelectedButtonContract);
		char[] newtypeNameLenght = new char[7];
		// this contract type's name is cut to six letters and a dot
		if (pTypeOfSelectedButtonContract == 8)
		{
			char[] tempTypeName = typeName.toCharArray();
			for (int i = 0; i < 6; i++)
			{
				newtypeNameLenght[i] = tempTypeName[i];
			}
			newtypeNameLenght[newtypeNameLenght.length - 1] = '.';
			typeName = new String(newtypeNameLenght);
		}
		// Rows 0 to 4 share base offset 70; the upkeep is divided by 100 before display, and the
		// last call returns 70 + 4 * 19 + 19 = 165.
		int offset = 70;
		addLine(menu, offset, 0, TextStore.getInstance().get(361), pHousingIncome, 1, null, 65738, 65941);
		addLine(menu, offset, 1, TextStore.getInstance().get(370), pWorkersNumber, 5, null, 65717, 65947);
		addLine(menu, offset, 2, TextStore.getInstance().get(371), pWorkersAmount, 0, null, 65763, 65949);
		addLine(menu, offset, 3, TextStore.getInstance().get(364), pUpkeepAmount / 100, 6, null, 65731, 65947);
		offset = addLine(menu, offset, 4, TextStore.getInstance().get(372), 0, 0, typeName, ContractScreen.getIconRid(pTypeOfSelectedButtonContract), 65949);

		// The change-contract button is centred horizontally one gap below the last row.
		changeContractButton.setPos((menu.getWidth() - changeContractButton.getWidth()) >> 1, offset + SPACE_BETWEEN_COMPONENTS);
		changeContractButton.setEvent(EVENT_CHANGE_CONTRACT);

		menu.addComponent(changeContractButton);

		return menu;
	}

	// ///////////////////////////////////////////////////////////////
	// HUD
	// ///////////////////////////////////////////////////////////////

	public static UiComponent createHud()
	{
		// Loads the price font first so every popup built after the HUD gets a non-null price
		// font.
		loadFontPrice2();

		UiCollection mainCollection = new UiCollection();

		UiToggleIcon hudLeftSoftKey = new UiToggleIcon(loadAnimation(65978));
		UiToggleIcon hudStore = new UiToggleIcon(loadAnimation(65632));
		UiToggleIcon hudLand = new UiToggleIcon(loadAnimation(65630));
		UiToggleIcon hudRoad = new UiToggleIcon(loadAnimation(65629));
		UiToggleIcon hudDemolish = new UiToggleIcon(loadAnimation(65631));
		UiButton hudMission = new UiButton(loadAnimation(65628));
		UiSprite hudMissionAlert = new UiSprite(loadAnimation(65962));
		hudMissionAlert.setVisible(false);
		UiButton hudPause = new UiButton(loadAnimation(65662));
		UiSprite hudSelectionBar = new UiSprite(loadAnimation(65979));
		// The free-cash button, sprite and label are built only under the video-ads flag; on
		// screens 480 or less wide they are moved down by the sprite height plus 7.
		if (Statics.ENABLE_FLURRY_VIDEO_ADS)
		{
			cashSpriteFree = new UiSprite(loadAnimation(65746));
			cashSpriteFree.setPos(Toolkit.getScreenWidth() - cashSpriteFree.getWidth() + 5, 9);
			cashSpriteFree.enableAnimation(false);
			
			toggleCashFree = new UiButton(loadAnimation(65627));
			toggleCashFree.setPos(Toolkit.getScreenWidth() - cashSpriteFree.getWidth(), -6);
			toggleCashFree.setEvent(EVENT_FLURRY_VIDEO_ADS);
			
			mFreeText = new UiTextField("FREE");  
			mFreeText.setPos((cashSpriteFree.getX()+(cashSpriteFree.getWidth()/2)), 19);
			mFreeText.setAlignment(17);
			
			if(Toolkit.getScreenWidth() <=480){
			cashSpriteFree.setPos(Toolkit.getScreenWidth() - cashSpriteFree.getWidth() + 5, 9+cashSpriteFree.getHeight()+7);	
			toggleCashFree.setPos(Toolkit.getScreenWidth() - cashSpriteFree.getWidth(), -6+cashSpriteFree.getHeight()+7);
			mFreeText.setPos((cashSpriteFree.getX()+(cashSpriteFree.getWidth()/2)), 19+cashSpriteFree.getHeight()+7);	
			}
		}
		// Publishes the controls to the static fields used by setHudPos, showMissionCompleted, the
		// getters and the unselect methods; a later createHud call replaces these references.
		smHudToggleStore = hudStore;
		smHudToggleLand = hudLand;
		smHudToggleRoad = hudRoad;
		smHudToggleDemolish = hudDemolish;
		smHudButtonMission = hudMission;
		smHudButtonMissionCompleted = hudMissionAlert;
		smHudLeftSoftKey = hudLeftSoftKey;
		smSelectionTool = hudSelectionBar;

		// Default column layout: buttons step 64 down from y -5 (-5, 59, 123, 187, 251, 315);
		// setHudPos can rearrange them afterwards.
		hudStore.setPos(-5, -5);
		hudLand.setPos(-5, 59);
		hudRoad.setPos(-5, 123);
		hudDemolish.setPos(-5, 187);
		hudMission.setPos(-5, 251);
		hudMissionAlert.setPos(-5, 315);
		hudPause.setPos(Toolkit.getScreenWidth() - hudPause.getWidth(), Toolkit.getScreenHeight() - hudPause.getHeight());

		// ----ALIGMENTS-----//
		hudMissionAlert.setAlignment(36);
		// ------------------//

		hudLeftSoftKey.setEventToggleOn(EVENT_SHOW_HUD_ON);
		hudLeftSoftKey.setEventToggleOff(EVENT_SHOW_HUD_OFF);
		hudStore.setEventToggleOn(EVENT_HUD_STORE_ON);
		hudStore.setEventToggleOff(EVENT_HUD_STORE_OFF);
		hudLand.setEventToggleOn(EVENT_HUD_LAND_ON);
		hudLand.setEventToggleOff(EVENT_HUD_LAND_OFF);
		hudRoad.setEventToggleOn(EVENT_HUD_ROAD_ON);
		hudRoad.setEventToggleOff(EVENT_HUD_ROAD_OFF);
		hudDemolish.setEventToggleOn(EVENT_HUD_DEMOLISH_ON);
		hudDemolish.setEventToggleOff(EVENT_HUD_DEMOLISH_OFF);
		hudMission.setEvent(EVENT_HUD_MISSION);
		hudPause.setEvent(EVENT_PAUSE);

		mainCollection.addComponent(hudStore);
		mainCollection.addComponent(hudLand);
		mainCollection.addComponent(hudRoad);
		mainCollection.addComponent(hudDemolish);
		mainCollection.addComponent(hudMission);
		mainCollection.addComponent(hudPause);
		mainCollection.addComponent(hudMissionAlert);
		if (Statics.ENABLE_FLURRY_VIDEO_ADS)
		{
			mainCollection.addComponent(toggleCashFree);
			mainCollection.addComponent(cashSpriteFree);
			mainCollection.addComponent(mFreeText);
		}
		
		// createHudTop returns its cached strip, so a second createHud reuses the same top strip
		// and number fields.
		mainCollection.addComponent(createHudTop());
		return mainCollection;
	}

	private static UiComponent createHudExperienceBar()
	{
		UiCollection collection = new UiCollection();
		UiThreeSlice slide = new UiThreeSlice(loadAnimation(65734));
		// Fills the static slider and number fields that setHudExperience and setHudLevelNumber
		// write to.
		smHudExperienceSlider = new UiSlideBar(slide, new UiThreeSlice(loadAnimation(65744)));
		smHudExperienceNumber = new UiNumberField();
		smHudLevelNumber = new UiNumberField();

		UiSprite expBar = new UiSprite(loadAnimation(65741));
		UiButton hudHappiness = new UiButton(loadAnimation(65627));
		smHudExperienceSlider.setDimensions(0,5,110,60);
		smHudExperienceNumber.setPos(74, 15);
		
		expBar.setPos(-10, 0);
		hudHappiness.setPos(-22, -13);
		smHudLevelNumber.setPos(15, 17);
		smHudExperienceNumber.setAlignment(17);
		smHudLevelNumber.setAlignment(17);

		// The button over the bar reports -1010, a code outside the EVENT_ constants.
		hudHappiness.setEvent(-1010);

		collection.addComponent(smHudExperienceSlider);
		collection.addComponent(smHudExperienceNumber);
		collection.addComponent(hudHappiness);
		collection.addComponent(expBar);
		collection.addComponent(smHudLevelNumber);

		expBar.enableAnimation(false);

		return collection;
	}

	public static UiComponent createHudTop()
	{
		// Built once; later calls return the same strip without rebuilding it.
		if (smHudTop != null)
		{
			return smHudTop;
		}

		UiCollection hudTop = new UiCollection();
		smHudTop = hudTop;
		hudTop.setSize(400, 45);
		// The strip is 400x45 at (70, 8).
		hudTop.setPos(35 * 2, 4 * 2);

		UiButton coinButton = new UiButton(loadAnimation(65627));
		UiButton millionDollarButton = new UiButton(loadAnimation(65627));
		UiButton fortuneButton = new UiButton();
		UiButton cashButton = new UiButton();
		UiSprite coinSprite = new UiSprite(loadAnimation(65753));
		UiSprite dollarSprite = new UiSprite(loadAnimation(65746));
		smHudFortune = new UiNumberField();
		smHudCash = new UiNumberField();

		UiComponent hudExperienceBar = createHudExperienceBar();

		// Fortune uses number type 0 and cash type 1, matching the types used for the same kinds
		// of values elsewhere here.
		smHudFortune.setType(0);
		smHudCash.setType(1);
		
		fortuneButton.setBackground(new UiThreeSlice(loadAnimation(65661)));
		cashButton.setBackground(new UiThreeSlice(loadAnimation(65760)));
		fortuneButton.setWidth(115);
		cashButton.setWidth(125);
		fortuneButton.setPos(10, 4);
		cashButton.setPos(150, 4);
		coinSprite.setPos(0, 2);
		coinSprite.getAnimation();
		coinButton.setPos(-10, -13);
		dollarSprite.setPos(128, 3);
		SpriteObject dollarSpriteAnimation = dollarSprite.getAnimation();
		millionDollarButton.setPos(dollarSprite.getX() - dollarSpriteAnimation.getPivotX(), dollarSprite.getY() - dollarSpriteAnimation.getPivotY());
		millionDollarButton.setPos(123, -12);
		smHudFortune.setPos(85, 14);
		smHudCash.setPos(225, 14);
		hudExperienceBar.setPos(290, -1);

		smHudFortune.setAlignment(17);
		smHudCash.setAlignment(17);

		// The fortune buttons open the fortune shop; the cash buttons report -1012, a code outside
		// the EVENT_ constants.
		fortuneButton.setEvent(EVENT_FORTUNE_SHOP);
		coinButton.setEvent(EVENT_FORTUNE_SHOP);
		coinButton.setEvent(EVENT_FORTUNE_SHOP);
		cashButton.setEvent(-1012);
		millionDollarButton.setEvent(-1012);

		coinSprite.enableAnimation(false);
		dollarSprite.enableAnimation(false);

		hudTop.addComponent(fortuneButton);
		hudTop.addComponent(coinButton);
		hudTop.addComponent(coinSprite);
		hudTop.addComponent(cashButton);
		hudTop.addComponent(millionDollarButton);
		hudTop.addComponent(dollarSprite);
		hudTop.addComponent(smHudCash);
		hudTop.addComponent(smHudFortune);
		hudTop.addComponent(hudExperienceBar);
		return hudTop;
	}

	private static UiCollection createInformationScreen(int pTitle, int[] pTexts)
	{
		UiCollection collection = new UiCollection();
		createFullScreenBoxWithTitleAndCloseButton(collection, pTitle, false);

		UiScrollingContainer scroll = new UiScrollingContainer();
		UiTable table = new UiTable();

		scroll.setPadding(10, 10, 10, 10);
		// The scroll area is given in a 480x320 layout and scaled to the real screen: on 800x480
		// it becomes x 41, y 75, 708 wide and 394 high.
		int x=(25*Toolkit.getScreenWidth())/480;
		int y=(50*Toolkit.getScreenHeight())/320;
		int width=(425*Toolkit.getScreenWidth())/480;
		int height=(263*Toolkit.getScreenHeight())/320;
		scroll.setDimensions(x,y,width,height);
		
		table.setPos(scroll.getX() + scroll.getPaddingLeft(), scroll.getY() + scroll.getPaddingTop());
		// Row 0 is a 10-high top spacer.
		table.getCellAt(0, 0).setHeight(10);

		for (int i = 0; i < pTexts.length; i++)
		{
			// Text i goes to row 1 + 2i and the spacer after it to row 2 + 2i; with four texts the
			// content is in rows 1, 3, 5 and 7, spacers 2, 4 and 6 are 1 high and row 8 is a
			// 25-high bottom padding.
			int line = 1 + (i << 1);
			UiTextBox content = new UiTextBox(loadText(pTexts[i]));
			content.setFont(Fonts.getHeavy3());
			// Each text box fills the scroll width minus left and right padding so it wraps inside
			// the view.
			content.setWidth(scroll.getWidth() - scroll.getPaddingLeft() - scroll.getPaddingRight());
			table.setContentAt(content, 0, line);
			++line;
			table.getCellAt(0, line);
			if (i < pTexts.length - 1)
			{
				table.setRowHeight(line, 1);
			}
			else
			{
				table.setRowHeight(line, 25);
			}
		}

		scroll.setContent(table, false, false);
		// The arguments to setScrollingLocks are true and false, so the lock applies to the first
		// axis only.
		scroll.setScrollingLocks(true, false);
		collection.addComponent(scroll);

		return collection;
	}

	public static UiComponent createInstructionsScreen()
	{
		if (smInstructionsScreen == null)
		{
			// Built once with title 41 and four texts; languageChanged clears it.
			smInstructionsScreen = createInformationScreen(41,
			                                               new int[] { 211, 212, 213, 214 });
		}
		return smInstructionsScreen;
	}

	public static UiComponent createLevelUpScreen(int pLevel)
	{
		UiCollection collection = new UiCollection();
		UiNineSlice nineSlice = new UiNineSlice(loadAnimation(65762));
		UiSprite title = new UiSprite(loadAnimation(65945));
		UiTextBox youHavecreasedYourLevel = new UiTextBox(loadText(272));
		SpriteObject animation = loadAnimation(65599);
		// The first wave sprite gets animation (0, 1, false) before it is wrapped; the second
		// keeps the default animation.
		animation.setAnimation(0, 1, false);
		UiSprite downLeftSprite = new UiSprite(animation);
		UiSprite downRightSprite = new UiSprite(loadAnimation(65599));
		UiSprite levelSprite = new UiSprite(loadAnimation(65917));

		UiNumberField levelNumber = new UiNumberField(pLevel, 0);
		
		// The level-up number font is created on first use and kept.
		if (smLevelUpNumberFont == null)
		{
			smLevelUpNumberFont = new NumberFont(65930, true);
		}

		levelNumber.setFont(smLevelUpNumberFont);
		UiButton close = createButtonNegativeIcon();
		collection.setSize(Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
		youHavecreasedYourLevel.setSize(Toolkit.getScreenWidth(), 40);
		int halfWidth = Toolkit.getScreenWidth() / 2;
		nineSlice.setSize(Toolkit.getScreenWidth() - (BORDER_SPACE_LEFT_RIGHT), Toolkit.getScreenHeight() - (BORDER_SPACE_LEFT_RIGHT ));
		// Vertical stack from y 45: the level sprite, then the text 10 below it, then the level
		// number and second wave sprite 10 below the text.
		levelSprite.setPos(halfWidth, 45);
		downLeftSprite.setPos(halfWidth, 45);
		youHavecreasedYourLevel.setPos(0, 45 + (levelSprite.getHeight() + 10));
		levelNumber.setPos(halfWidth, 45 + (levelSprite.getHeight() + 10) + (youHavecreasedYourLevel.getHeight() + 10));
		close.setPos(BORDER_SPACE_LEFT_RIGHT >> 1, BORDER_SPACE_LEFT_RIGHT >> 1);
		downRightSprite.setPos(halfWidth, 45 + (levelSprite.getHeight() + 10) + (youHavecreasedYourLevel.getHeight() + 10));
		nineSlice.setPos(BORDER_SPACE_LEFT_RIGHT >> 1, BORDER_SPACE_LEFT_RIGHT >> 1);
		title.setPos((nineSlice.getWidth() >> 1) + (BORDER_SPACE_LEFT_RIGHT >> 1), BORDER_SPACE_LEFT_RIGHT + 10);
		youHavecreasedYourLevel.setAlignment(17);
		nineSlice.setAlignment(17);
		title.setAlignment(17);
		levelSprite.setAlignment(17);
		levelNumber.setAlignment(17);
		downLeftSprite.setAlignment(3);
		downRightSprite.setAlignment(3);

		close.setEvent(EVENT_CLOSE);

		collection.addComponent(nineSlice);
		collection.addComponent(title);
		collection.addComponent(downRightSprite);
		collection.addComponent(levelSprite);
		collection.addComponent(youHavecreasedYourLevel);
		collection.addComponent(levelNumber);
		collection.addComponent(close);
		collection.addComponent(downLeftSprite);
		// The collection is screen-sized, so this places it at (0, 0).
		collection.setPos((Toolkit.getScreenWidth() - collection.getWidth()) >> 1, (Toolkit.getScreenHeight() - collection.getHeight()) >> 1);
		return collection;
	}

	public static UiComponent createMainMenuScreen()
	{
		return null;
	}

	public static Popup createMissionAccomplishedPopup(MissionObject pMissionToComplete)
	{
		Popup congradsPopup = new Popup();
		congradsPopup.setBackground(new UiNineSlice(loadAnimation(65762)));
		UiButton closeButton = createButtonNegativeIcon();
		closeButton.enlargeHitArea(50, 50);
		closeButton.setPos(5, 5);
		closeButton.setEvent(EVENT_CLOSE);

		// Fixed 420x260 popup at (55, 50); children use absolute offsets that assume this size.
		congradsPopup.setDimensions(55, 50, 420, 260);
		UiSprite confetti = new UiSprite(loadAnimation(65995));
		UiButton okButton = UiScript.createButton(loadText(253), 65735);
		okButton.enlargeHitArea(40, 40);
		confetti.setPos(10, 20);
		okButton.setPos(150, 230);
		okButton.setWidth(100);
		okButton.setHeight(100);

		okButton.setEvent(EVENT_OK);

		congradsPopup.addComponent(confetti);
		congradsPopup.addComponent(okButton);
		congradsPopup.addComponent(closeButton);

		// Three 420-wide text boxes at y 30, 70 and 195 hold the congratulation text, the
		// mission's name and its reward value.
		UiTextBox congragrulations = new UiTextBox(loadText(382));
		congragrulations.setFont(Fonts.getHeavy3());
		congragrulations.setWidth(420);
		congragrulations.setHeight(100);
		congragrulations.setPos(-5, 30);
		congragrulations.setAlignment(1);
		congradsPopup.addComponent(congragrulations);

		String missionName = pMissionToComplete.getNameText();
		UiTextBox thankYou = new UiTextBox(missionName);
		thankYou.setFont(Fonts.getHeavy3());
		thankYou.setWidth(420);
		thankYou.setHeight(100);
		thankYou.setPos(-5, 70);
		thankYou.setAlignment(1);
		congradsPopup.addComponent(thankYou);

		String rewardText = pMissionToComplete.getReward() + "";
		UiTextBox reward = new UiTextBox(rewardText);
		reward.setFont(Fonts.getHeavy3());
		reward.setWidth(420);
		reward.setHeight(100);
		reward.setPos(-5, 195);
		reward.setAlignment(1);
		congradsPopup.addComponent(reward);

		return congradsPopup;
	}

	public static UiComponent createMissionsRewardScreen()
	{
		return null;
	}

	public static MissionScreen createMissionsScreen()
	{
		// Built once with the current user and kept through language changes; languageChanged only
		// notifies it.
		if (smMissionsScreen == null)
		{
			smMissionsScreen = new MissionScreen(smUser);
		}
		return smMissionsScreen;
	}

	public static UiCollection createNotEnoughCoinsPopup(int pCoins)
	{
		int fPoints = smUser.getFortunePoints();

		// Fortune points needed = coins / exchange rate, rounded half up, at least 2; e.g. 250
		// coins at rate 100 give 2.5 + 0.5 = 3, and 50 coins give 1, raised to 2.
		int numberOFortunePointsToBuy = (int) ((double) pCoins / smUser.getExchangeRate() + 0.5);
		numberOFortunePointsToBuy = Math.max(numberOFortunePointsToBuy, 2);

		// Stored statically so the code handling this popup's events can read the amount offered.
		fortunePointsStored = numberOFortunePointsToBuy;

		UiCollection box = new UiCollection();
		UiScript.createFullScreenBoxWithTitleAndCloseButton(box, 301, false);

		UiSprite fPointsSpr = new UiSprite(loadAnimation(65917));
		box.setSize(Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
		fPointsSpr.setPos(Toolkit.getScreenWidth() / 2, BORDER_SPACE_LEFT_RIGHT + 35);
		int offset = BORDER_SPACE_LEFT_RIGHT + fPointsSpr.getHeight() + SPACE_BETWEEN_COMPONENTS + 35;
		fPointsSpr.setAlignment(17);
		box.addComponent(fPointsSpr);

		offset -= 35;

		// Enough points builds the exchange layout with the computed amount; otherwise the icon
		// moves left and only the shop button is offered.
		if (fPoints >= numberOFortunePointsToBuy)
		{
			UiTextBox txt = new UiTextBox(TextStore.getInstance().get(304));
			UiTextBox txt2 = new UiTextBox(TextStore.getInstance().get(302));
			txt.setFont(Fonts.getHeavy1());
			txt2.setFont(Fonts.getHeavy1());
			txt.setSize((Toolkit.getScreenWidth() / 2) - (fPointsSpr.getWidth() >> 1) - 20, fPointsSpr.getHeight());
			txt2.setSize((Toolkit.getScreenWidth() / 2) - (fPointsSpr.getWidth() >> 1) - 20, fPointsSpr.getHeight());
			txt.setPos(SPACE_BETWEEN_COMPONENTS + (BORDER_SPACE_LEFT_RIGHT >> 1), 50);
			// The second text starts 5 right of the centred icon and the first ends left of it.
			txt2.setPos((Toolkit.getScreenWidth() / 2) + 5 + (fPointsSpr.getWidth() >> 1), 50);
			txt.setAlignment(24);
			txt2.setAlignment(20);
			buildNotEnoughCoinsEnoughFortune(box, offset, numberOFortunePointsToBuy);
			box.addComponent(txt);
			box.addComponent(txt2);
		}
		else
		{
			fPointsSpr.setPos(40, BORDER_SPACE_LEFT_RIGHT + 35);
			fPointsSpr.setAlignment(20);
			UiTextBox txt = new UiTextBox(TextStore.getInstance().get(302));
			txt.setFont(Fonts.getHeavy1());
			txt.setSize((Toolkit.getScreenWidth() / 2), fPointsSpr.getHeight());
			txt.setPos(fPointsSpr.getWidth() + 45, 55);
			txt.setAlignment(20);
			buildNotEnoughCoinsNotEnoughFortune(box, offset - SPACE_BETWEEN_COMPONENTS - BORDER_SPACE_LEFT_RIGHT);
			box.addComponent(txt);
		}

		box.addComponent(fPointsSpr);

		return box;
	}

	public static UiCollection createNotEnoughFortunePopup(int pFortunesRequired)
	{
		UiCollection box = new UiCollection();
		createFullScreenBoxWithTitleAndCloseButton(box, 301, false);
		UiSprite fPointsSpr = new UiSprite(loadAnimation(65917));
		fPointsSpr.setPos(40, BORDER_SPACE_LEFT_RIGHT + 35);
		fPointsSpr.setAlignment(20);

		UiTextBox text = new UiTextBox(loadText(237));
		text.setFont(Fonts.getHeavy1());
		text.setSize((Toolkit.getScreenWidth() / 2), fPointsSpr.getHeight());
		text.setPos(fPointsSpr.getWidth() + 45, 55);
		text.setAlignment(20);
		box.addComponent(text);

		box.addComponent(fPointsSpr);

		// The shop button area starts at a fixed y of 105.
		buildNotEnoughCoinsNotEnoughFortune(box, 105);
		
		return box;
	}

	public static UiComponent createPauseScreen()
	{
		return null;
	}

	public static UiComponent createPromotionRewardScreen()
	{
		return null;
	}

	public static UiComponent createRepairProgressBar(int pProgress)
	{
		// Uses the same bar as buying, with pProgress as its maximum.
		return createBuyProgressBar(pProgress);
	}

	// ///////////////////////////////////////////////////////////////
	// Shop Screen
	// ///////////////////////////////////////////////////////////////

	public static UiComponent createShopScreen()
	{
		// Built once with the current user; tutorial locks are removed only at creation if the
		// tutorial is over, and languageChanged rebuilds the screen so the check runs again.
		if (smShopScreen == null)
		{
			smShopScreen = new ShopScreen(smUser);
			if (TutorialFlow.isTutorialOver())
			{
				smShopScreen.removeAllTutorialLockedStates();
			}
		}
		return smShopScreen;
	}

	public static UiComponent createTest()
	{
		// Returns the missions screen, building it if needed.
		return createMissionsScreen();
	}

	public static UiComponent createTitleBar(int pTitle)
	{
		UiCollection collection = new UiCollection();
		UiTextField title = new UiTextField(loadText(pTitle));
		title.setFont(Fonts.getTitle());
		// The title is centred at x 265.
		title.setPos(265, 9);
		title.setAlignment(17);
		collection.addComponent(title);
		return collection;
	}

	// ///////////////////////////////////////////////////////////////
	// Tooltips
	// ///////////////////////////////////////////////////////////////

	public static UiComponent createTutorialHouseIdleTooltip(String pCaption, int pMaxProgress, int pProgress, int pHousingIncome, int pWorkersNumber, int pWorkersAmount, int pUpkeepAmount, int pTypeOfSelectedButtonContract)
	{
		Popup menu = new Popup();
		int offset = 40;
		// Fixed 190x150 with rows from offset 40; unlike createHouseIdleTooltip it has no progress
		// bar or change button and shows the full contract name.
		menu.setSize(TOOLTIP_WIDTH, 150);

		menu.addTitle(pCaption);

		addLine(menu, offset, 0, TextStore.getInstance().get(361), pHousingIncome, 1, null, 65738, 65941);
		addLine(menu, offset, 1, TextStore.getInstance().get(370), pWorkersNumber, 5, null, 65717, 65947);
		addLine(menu, offset, 2, TextStore.getInstance().get(371), pWorkersAmount, 0, null, 65763, 65949);
		addLine(menu, offset, 3, TextStore.getInstance().get(364), pUpkeepAmount / 100, 6, null, 65731, 65947);
		addLine(menu, offset, 4, TextStore.getInstance().get(372), 0, 0, ContractScreen.getName(pTypeOfSelectedButtonContract), ContractScreen.getIconRid(pTypeOfSelectedButtonContract), 65949);

		return menu;
	}

	public static Popup createUpsellPrompt()
	{
		// Built once and cached until languageChanged clears it.
		if (smUpsellPrompt == null)
		{
			Popup dialogBox = new Popup();
			dialogBox.setDimensions(55, 50, 420, 260);
			// Half the dialog width; the buttons are centred as a pair around this value.
			int centerx = dialogBox.getWidth() >> 1;
			UiWallpaper wallpaper = new UiWallpaper(AnimationStore.getInstance().loadAnimation(65932, true));
			wallpaper.setDimensions(2, 2, dialogBox.getWidth() - 4, dialogBox.getHeight() - 4);

			UiSprite fortuneSprite = new UiSprite(loadAnimation(65917));
			fortuneSprite.setPos(15, 25);

			UiSprite fortuneSpritelarge1 = new UiSprite(loadAnimation(65873));
			fortuneSpritelarge1.enableAnimation(false);
			fortuneSpritelarge1.setAlignment(17);

			UiSprite fortuneSpritelarge2 = new UiSprite(loadAnimation(65873));
			fortuneSpritelarge2.enableAnimation(false);
			fortuneSpritelarge2.setAlignment(17);

			Popup dialogBoxContent = new Popup();
			dialogBoxContent.setDimensions(120, 70, 285, 85);

			UiTextBox title = new UiTextBox(TextStore.getInstance().get(305));
			title.setFont(Fonts.getHeavy3());
			title.setAlignment(17);
			title.setSize(275, 80);
			
			
			int textwid = Fonts.getHeavy3().stringWidth(title.getText());
			if(540>=textwid) {
			title.setPos(125,90);
			}
			else {
			title.setPos(125,76);
			}
			
			title.setPos(fortuneSprite.getX() + fortuneSprite.getWidth() + 5, fortuneSprite.getY());

			UiButton convertButton2 = createButton("Build Now!", 65735);
			convertButton2.setFont(Fonts.getHeavy3());
			convertButton2.setWidthToFitText();

			final UiButton cancelButton = createButton(TextStore.getInstance().get(13), 65730);
			cancelButton.setFont(Fonts.getHeavy3());

			convertButton2.setEvent(EVENT_YES);
			cancelButton.setEvent(EVENT_CANCEL);

			// Cancel and build are laid out as one group with a 20 gap: e.g. centre 210 with
			// widths 70 and 100 gives a total of 190, cancel at 115 and build at 115 + 70 + 20 =
			// 205.
			int btntotalwidth = (cancelButton.getWidth()+20+convertButton2.getWidth());

			// Both buttons end one gap above y 260, the dialog height given to setDimensions.
			convertButton2.setPos(centerx - (btntotalwidth>>1)+cancelButton.getWidth() + 20, 260 -convertButton2.getHeight() - SPACE_BETWEEN_COMPONENTS);
			cancelButton.setPos(centerx - ((btntotalwidth>>1)) , 260 - cancelButton.getHeight() - SPACE_BETWEEN_COMPONENTS);
			// The wallpaper tile offset is derived from the build button's position.
			wallpaper.setTileOffset(-convertButton2.getX() - (convertButton2.getWidth() >> 1) + 12, -260);
			// The two large coins sit 3 below the title box, one near its left edge and one near
			// its right edge.
			fortuneSpritelarge1.setPos(title.getX() + fortuneSpritelarge1.getWidth() / 2, title.getY() + title.getHeight() + 3);
			fortuneSpritelarge2.setPos(title.getX() + title.getWidth() - fortuneSpritelarge2.getWidth() + fortuneSpritelarge2.getWidth() / 2, title.getY() + title.getHeight() + 3);

			dialogBox.addComponent(wallpaper);
			dialogBox.addComponent(fortuneSpritelarge1);
			dialogBox.addComponent(fortuneSpritelarge2);
			dialogBox.addComponent(fortuneSprite);
			dialogBox.addComponent(convertButton2);
			dialogBox.addComponent(cancelButton);
			dialogBox.addComponent(title);
			smUpsellPrompt = dialogBox;
		}
		return smUpsellPrompt;
	}

	public static UiComponent createWonderIdleTooltip(String pCaption, int pUpkeepAmount)
	{
		Popup menu = new Popup();

		int offset = 40;

		// The upkeep replaces the placeholder in text 374, and the popup width is that text's
		// width in Heavy1 plus 50.
		String txt = replaceParameters(loadText(374), pUpkeepAmount);

		menu.setWidth(Fonts.getHeavy1().stringWidth(txt) + 50);
		menu.addTitle(pCaption);

		// Type -1 with a null long string draws only label and icon, and -1 skips the grid line;
		// the single row at 40 returns 59, so the height is 72.
		offset = addLine(menu, offset, 0, txt, 0, -1, null, 65731, -1, Fonts.getHeavy1());

		menu.setHeight(offset + (SPACE_BETWEEN_COMPONENTS) + 3);

		return menu;
	}

	public static void enableHudTopButtons(boolean pEnable)
	{
		// Shows or hides the top strip together with the free-cash button, sprite and label.
		smHudTop.setVisible(pEnable);
		toggleCashFree.setVisible(pEnable);
		cashSpriteFree.setVisible(pEnable);
		mFreeText.setVisible(pEnable);
	}

	public static ContractScreen getContractScreen()
	{
		return smContractScreen;
	}

	public static UiComponent getDidNotCollectRentWarning()
	{
		// Uses error text 249 and is centred using the HUD sizes.
		Popup menu = createErrorMessage(249, -1);
		UiScript.centerOnScreen(menu);
		return menu;
	}

	public static FortuneShopMenuScreen getFortuneShopMenuScreen()
	{
		return smFortuneShopMenuScreen;
	}
	
	public static FortuneShopScreen getFortuneShopScreen()
	{
		return smFortuneShopScreen;
	}
	
	public static HQScreen getHQScreen()
	{
		return smHQScreen;
	}

	public static int getHeightOfHudTop()
	{
		// The experience slider's height stands for the top HUD height; it exists only after
		// createHudTop.
		return smHudExperienceSlider.getHeight();
	}

	public static UiButton getHudButtonMission()
	{
		return smHudButtonMission;
	}
	
	public static UiSprite getHudButtonMissionCompleted()
	{
		return smHudButtonMissionCompleted;
	}
	
	public static UiToggleIcon getHudLeftSoftkey()
	{
		return smHudLeftSoftKey;
	}

	public static int getHudLeveNumber()
	{
		// Reads back the level number last shown in the HUD.
		return smHudLevelNumber.getValue();
	}

	public static UiSprite getHudSelectionBar()
	{
		return smSelectionTool;
	}

	public static UiToggleIcon getHudToggleDemolish()
	{
		return smHudToggleDemolish;

	}

	public static UiToggleIcon getHudToggleLand()
	{
		return smHudToggleLand;
	}

	public static UiToggleIcon getHudToggleRoad()
	{
		return smHudToggleRoad;
	}

	public static UiToggleIcon getHudToggleStore()
	{
		return smHudToggleStore;
	}

	public static MissionScreen getMissionScreen()
	{
		return smMissionsScreen;
	}
	
	public static ShopScreen getShopScreen()
	{
		return smShopScreen;
	}

	public static User getUser()
	{
		return smUser;
	}

	public static int getWidhtOfHud()
	{
		// The road toggle's width stands for the width of the whole left column.
		return smHudToggleRoad.getWidth();
	}
	
	public static int getWidhtOfRightHud()
	{
		// Fixed reserve for the right side used by centerOnScreen.
		return 5;
	}
	
	public static void increaseHudCash(int pCash)
	{
		// Updates the user first, then shows the user's resulting total instead of adding to the
		// displayed value.
		smUser.addCash(pCash);
		setHudCash(smUser.getCash());
	}

	public static void languageChanged()
	{
		// Each cached screen is either rebuilt now or cleared for lazy rebuild; the missions and
		// fortune shop screens keep their instances and are only notified.
		smExpansionSale = null;
		createExpansionSale();

		smHQScreen = null;

		smInstructionsScreen = null;
		smAbountScreen = null;

		createMissionsScreen().languageChanged();

		smShopScreen = null;
		createShopScreen();

		smContractScreen = null;
		// Passing null rebuilds the contract screen without activating it for any object.
		createContractScreen(null);

		createFortuneShopScreen().languageChanged();

		smDemolishConfirmation = null;
		createDemolishConfirmation();

		smFacebookConnectionConfirmation = null;

		smUpsellPrompt = null;
	}

	public static SpriteObject loadAnimation(int pRid)
	{
		// Every animation here is requested from the shared store with true as the second
		// argument.
		return AnimationStore.getInstance().loadAnimation(pRid, true);
	}

	public static void loadFontPrice2()
	{
		// Creates the font only once; later calls keep the existing one.
		if (smPrice2NumberFont == null)
		{
			smPrice2NumberFont = new NumberFont(65935, true);
		}
	}

	public static String loadText(int pRid)
	{
		// Text ids are looked up in the shared text store.
		return TextStore.getInstance().get(pRid);
	}

	public static void removeMission(MissionObject pMission)
	{
		if (smMissionsScreen != null)
		{
			smMissionsScreen.removeMission(pMission);
		}
	}

	public static String replaceParameters(String pText, int pParameter)
	{
		// Only the first placeholder is replaced: "Cost %U per day" with 30 becomes "Cost 30 per
		// day", and a text without the placeholder is returned unchanged.
		int i = pText.indexOf(TEXT_REPLACEMENT_TOKEN);
		if (i >= 0)
		{
			pText = pText.substring(0, i) + pParameter + pText.substring(i + TEXT_REPLACEMENT_TOKEN.length());
		}
		return pText;
	}

	public static String replaceParameters(String pText, String pParameter)
	{
		int i = pText.indexOf(TEXT_REPLACEMENT_TOKEN);
		if (i >= 0)
		{
			pText = pText.substring(0, i) + pParameter + pText.substring(i + TEXT_REPLACEMENT_TOKEN.length());
		}
		return pText;
	}

	public static String replaceParameters(String pOriginal, String[] pReplacements)
	{
		// Delegates to Toolkit for replacing several parameters at once.
		return Toolkit.replaceParameters(pOriginal, pReplacements);
	}

	public static void setHudCash(int pCash)
	{
		smHudCash.setValue(pCash);
	}

	public static void setHudExperience(int levelExperience, int currentExperience, int pEndLvlExperience)
	{
		// The number shows levelExperience, while the slider shows progress inside the level:
		// (250, 100, 400) gives 150 out of 300.
		smHudExperienceNumber.setValue(levelExperience);

		smHudExperienceSlider.setValue(levelExperience - currentExperience);
		smHudExperienceSlider.setMaxValue(pEndLvlExperience - currentExperience);
	}

	public static void setHudExperience(int levelExperience, int currentExperience, int pEndLvlExperience, int pMaxLevel)
	{
		// Only levelExperience and pMaxLevel feed the template; the number field then shows the
		// current value over the total.
		constructHudExperienceLevelNumber(levelExperience, pMaxLevel);
		smHudExperienceNumber.setTemplate(mHudLevelTemplate);
	}

	public static void setHudFortune(int pFortune)
	{
		smHudFortune.setValue(pFortune);
	}

	public static void setHudLevelNumber(int pLevel)
	{
		smHudLevelNumber.setValue(pLevel);
	}

	public static void setHudPos(int pX, int pY, int pSpaceBetweenButtons)
	{
		// Screens at least 480 wide put the five buttons in a row, each pSpaceBetweenButtons to
		// the right; narrower screens stack them downward by the same step.
		if (Toolkit.getScreenWidth() >= 480) {
		smHudToggleStore.setPos(pX, pY);
		smHudToggleLand.setPos(pX + pSpaceBetweenButtons, pY);
		smHudToggleRoad.setPos(pX + (pSpaceBetweenButtons << 1), pY);
		smHudToggleDemolish.setPos(pX + (pSpaceBetweenButtons * 3), pY);
		smHudButtonMission.setPos(pX + (pSpaceBetweenButtons << 2), pY);
		}else {
		smHudToggleStore.setPos(pX,pY);
		smHudToggleLand.setPos(pX,pY+pSpaceBetweenButtons);
		smHudToggleRoad.setPos(pX,pY+(pSpaceBetweenButtons << 1));
		smHudToggleDemolish.setPos(pX,pY+(pSpaceBetweenButtons*3));
		smHudButtonMission.setPos(pX,pY+(pSpaceBetweenButtons<<2));
		}
	}

	public static void setUser(User pUser)
	{
		// Screens already built were constructed with the previous user; only screens created
		// after this call get the new one.
		smUser = pUser;
	}

	public static void showMissionCompleted(boolean pCompleted)
	{
		if (pCompleted)
		{
			// The alert animation restarts only when the alert goes from hidden to shown, so
			// repeated true calls do not restart it.
			if (!smHudButtonMissionCompleted.isVisible())
			{
				smHudButtonMissionCompleted.setVisible(true);
				smHudButtonMissionCompleted.getAnimation().setAnimation(0, 1, false);
			}
		}
		else
		{
			smHudButtonMissionCompleted.setVisible(false);
		}
	}

	public static void unselectHudDemolish()
	{
		// The unselect methods switch one HUD toggle off through toggleOff; they need the HUD
		// built.
		smHudToggleDemolish.toggleOff();
	}

	public static void unselectHudLand()
	{
		smHudToggleLand.toggleOff();
	}

	public static void unselectHudRoad()
	{
		smHudToggleRoad.toggleOff();
	}

	public static void unselectHudStore()
	{
		smHudToggleStore.toggleOff();
	}

}
