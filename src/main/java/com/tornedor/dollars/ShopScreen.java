/*
 * Builds a full-screen shop with four tabs (houses, commerce, decorations, wonders), each a
 * horizontally laid-out scrolling table of item cards made from game object ids looked up in
 * Repository. Each card stacks an active, purchasable view over a level-locked view, and house and
 * decoration cards add a third, tutorial-locked view. The house and decoration views are kept in
 * static arrays indexed by position in HOUSES or DECORATIONS, so the tutorial methods can hide,
 * reveal and later restore them. The constructor must run before any method that touches those
 * arrays, and each new ShopScreen replaces all static state.
 */
package com.tornedor.dollars;

public class ShopScreen extends UiCollection {

	/**
	 * Tab content panels, static, so every construction of a ShopScreen overwrites them.
	 */
	private static UiComponent smShopHouses;

	private static UiComponent smShopCommerce;

	private static UiComponent smShopDecorations;

	private static UiComponent smShopWonders;

	/**
	 * Card for object id 152, recorded while the wonders tab is built and hidden by lockFreeGift.
	 */
	public static UiComponent smShopWonderItemsActive;

	/**
	 * Active house views at the same index as their id in HOUSES, filled by createHouseShopItem.
	 */
	public static UiCollection[] smShopHouseItemsActive;

	/**
	 * Tutorial-locked house views, hidden when created and shown by tutorialLockAllHouseItems.
	 */
	public static UiCollection[] smShopHouseItemsTutorialLocked;

	private static UiCollection[] smShopHouseItemsLocked;

	/**
	 * Active decoration views at the same index as their id in DECORATIONS; index 0 also hosts the
	 * decoration tutorial arrow.
	 */
	public static UiCollection[] smShopDecosItemsActive;

	private static UiCollection[] smShopDecosItemsTutorialLocked;

	private static UiCollection[] smShopDecosItemsLocked;

	/**
	 * Created once by tutorialUnlockHouseItem and never reset to null, so the arrow is attached to
	 * at most one house view per run.
	 */
	private static UiSprite smShopHouseItemTutorialArrow;

	private static UiSprite smShopDecoItemTutorialArrow;

	/**
	 * Arrow pointing at the decorations tab button; its sprite and position depend on screen width
	 * and are chosen in the constructor.
	 */
	private static UiSprite smShopDecoButtonTutorialArrow;

	/**
	 * Tab indices; they match the order tabs are added to mTabCollection and the slots in
	 * mButtons.
	 */
	public static final int BUTTON_HOUSES = 0;

	public static final int BUTTON_COMMERCE = 1;

	public static final int BUTTON_DECORATIONS = 2;

	public static final int BUTTON_WONDERS = 3;

	// Game object ids shown in the houses tab
	public static final int[] HOUSES = { 0, 1, 2, 3, 157, 4, 155, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16 };

	// Game object ids shown in the commerce tab
	public static final int[] COMMERCE = { 17, 18, 19, 154, 159, 20, 21, 22, 23, 24, 25, 26 };

	// Game object ids shown in the decorations tab
	public static final int[] DECORATIONS = { 27, 28, 29, 158, 30, 153, 31, 32, 33, 151 };

	// Game object ids shown in the wonders tab
	public static final int[] WONDERS = { 34, 35, 36, 160, 152 };

	private UiButton mButtonHouses;

	private UiButton mButtonCommerce;

	private UiButton mButtonDecorations;

	private UiButton mButtonWonders;

	/**
	 * Tab buttons indexed by the BUTTON_* constants, so they can be enabled or disabled by index.
	 */
	private UiButton[] mButtons;

	private User mUser;

	private UiTabCollection mTabCollection;

	/**
	 * Current active shop tab
	 */
	public static int shop_tabindex = BUTTON_HOUSES;

	public static boolean show_sofftkey;

	/**
	 * Table of the wonders tab, kept so lockFreeGift can shrink it.
	 */
	private static UiTable mWonderTable;

	/**
	 * Loads an animation by resource id from the shared AnimationStore; every call here passes
	 * true as the second argument.
	 */
	private static SpriteObject animation(int aAnimRid) {
		return (AnimationStore.getInstance().loadAnimation(aAnimRid, true));
	}

	/**
	 * Builds one decoration card: a container sized 168x244 on screens at least 480 wide, else
	 * 100x144, holding the active, level-locked and tutorial-locked views, which are also stored
	 * at index m of the decoration arrays. Requires the arrays to be allocated and m below
	 * DECORATIONS.length.
	 */
	private static UiComponent createDecoShopItem(User aUser, GameObject aDeco, int m) {
		UiCollection background = new UiCollection();
		if (Toolkit.getScreenWidth() >= 480) {
			background.setSize(168, 244);
		} else {
			background.setSize(100, 144);
		}

		UiCollection activeItem = createShopItemActive(aDeco, background.getWidth(), background.getHeight());
		UiCollection lockedItem = createShopItemLocked(aDeco, background.getWidth(), background.getHeight());
		UiCollection TutoriallockedItem = createShopItemTutorialLocked(aDeco, background.getWidth(), background.getHeight());

		// Both controllers use the same unlock level and differ only in the last flag, so they
		// drive the active and locked views as a pair.
		VisibilityControllerByLevel visActive = new VisibilityControllerByLevel(aUser, aDeco.getLevelToUnlock(), false);
		VisibilityControllerByLevel visLocked = new VisibilityControllerByLevel(aUser, aDeco.getLevelToUnlock(), true);
		activeItem.setVisibilityController(visActive);
		lockedItem.setVisibilityController(visLocked);

		smShopDecosItemsActive[m] = activeItem;
		smShopDecosItemsLocked[m] = lockedItem;
		smShopDecosItemsTutorialLocked[m] = TutoriallockedItem;

		// The tutorial view has no controller and starts hidden until tutorialLockAllDecoItems
		// shows it.
		TutoriallockedItem.setVisible(false);

		background.addComponent(activeItem);
		background.addComponent(lockedItem);
		background.addComponent(TutoriallockedItem);

		return (background);
	}

	/**
	 * Same layout as the decoration card, but no level controllers are attached here; visibility
	 * is set directly, and level controllers are attached only in removeAllTutorialLockedStates.
	 */
	private static UiComponent createHouseShopItem(User aUser, GameObject aHouse, int m) {
		UiCollection background = new UiCollection();
		if (Toolkit.getScreenWidth() >= 480) {
			background.setSize(168, 244);
		} else {
			background.setSize(100, 144);
		}

		UiCollection activeItem = createShopItemActive(aHouse, background.getWidth(), background.getHeight());
		UiCollection lockedItem = createShopItemLocked(aHouse, background.getWidth(), background.getHeight());
		UiCollection lockedTutorialItem = createShopItemTutorialLocked(aHouse, background.getWidth(), background.getHeight());

		smShopHouseItemsActive[m] = activeItem;
		smShopHouseItemsLocked[m] = lockedItem;
		smShopHouseItemsTutorialLocked[m] = lockedTutorialItem;

		lockedTutorialItem.setVisible(false);
		activeItem.setVisible(true);
		lockedItem.setVisible(true);

		background.addComponent(activeItem);
		background.addComponent(lockedItem);
		background.addComponent(lockedTutorialItem);
		return (background);
	}

	/**
	 * Commerce tab content: the scrolling table plus a heading sprite at y 133; the tabs use 83,
	 * 133, 183 and 233, steps of 50 like the wide-screen tab buttons.
	 */
	private static UiComponent createShopCommerce(User aUser) {
		UiCollection background = new UiCollection();

		UiSprite semiTransparentHeading = new UiSprite(animation(65728));
		semiTransparentHeading.setPos(7, 133);

		background.addComponent(createShopScrollingContainer(aUser, COMMERCE));
		background.addComponent(semiTransparentHeading);

		return (background);
	}

	private static UiComponent createShopDecorations(User aUser) {
		UiCollection background = new UiCollection();

		UiSprite semiTransparentHeading = new UiSprite(animation(65728));
		semiTransparentHeading.setPos(7, 183);

		background.addComponent(createShopScrollingContainer(aUser, DECORATIONS));
		background.addComponent(semiTransparentHeading);

		return (background);
	}

	/**
	 * Houses tab content, with the heading sprite at y 83.
	 */
	private static UiComponent createShopHouses(User aUser) {
		UiCollection background = new UiCollection();

		UiSprite semiTransparentHeading = new UiSprite(animation(65728));
		semiTransparentHeading.setPos(7, 83);

		background.addComponent(createShopScrollingContainer(aUser, HOUSES));
		background.addComponent(semiTransparentHeading);

		return (background);
	}

	/**
	 * Generic card for commerce and wonders items: always 168x244 whatever the screen width, with
	 * only active and locked views and nothing stored in the static arrays.
	 */
	private static UiComponent createShopItem(User aUser, GameObject aGameObject) {
		UiCollection background = new UiCollection();

		background.setSize(168, 244);

		UiComponent activeItem = createShopItemActive(aGameObject, background.getWidth(), background.getHeight());
		UiComponent lockedItem = createShopItemLocked(aGameObject, background.getWidth(), background.getHeight());

		VisibilityControllerByLevel visActive = new VisibilityControllerByLevel(aUser, aGameObject.getLevelToUnlock(), false);
		VisibilityControllerByLevel visLocked = new VisibilityControllerByLevel(aUser, aGameObject.getLevelToUnlock(), true);
		activeItem.setVisibilityController(visActive);
		lockedItem.setVisibilityController(visLocked);

		background.addComponent(activeItem);
		background.addComponent(lockedItem);

		return (background);
	}

	/**
	 * Builds the purchasable view: miniature, name, coin cost, experience gain and a purchase
	 * button that sends event 23 with the object id, plus an info toggle that shows a ShopItemInfo
	 * panel. Child positions are fixed pixel offsets.
	 */
	private static UiCollection createShopItemActive(GameObject aGameObject, int aWidth, int aHeight) {
		UiCollection vLayout = new UiCollection();
		vLayout.setBackground(new UiThreeSlice(animation(65749)));

		UiSprite miniature = new UiSprite(animation(aGameObject.getShopAnimationRid()));
		UiTextField name = new UiTextField(TextStore.getInstance().get(aGameObject.getNameTID()));

		UiWallpaper rect = new UiWallpaper(animation(65857));

		UiSprite coinIcon = new UiSprite(animation(65746));
		UiNumberField money = new UiNumberField(aGameObject.getConstructionCostCoins(), 1);

		UiSprite expIcon = new UiSprite(animation(65741));
		UiTextField exp = new UiTextField("+" + aGameObject.getEXP());

		UiButton purchase = UiScript.createButtonPositive(UiScript.loadText(368));

		/**
		 * create shop item info button and panel, set the initial hidden state
		 */
		UiToggleIcon infoButton = new UiToggleIcon(animation(65754));
		// Enlarges the info toggle's hit area by the given amounts.
		infoButton.enlargeHitArea(50, 50);
		ShopItemInfo info = new ShopItemInfo(vLayout, aGameObject);
		// The info panel follows the toggle's state, so it appears only while the toggle is on.
		info.setVisibilityController(new VisibilityControllerByToggle(infoButton));

		// Size is set before positioning because name and money are centred on half the width,
		// e.g. 168 gives x 84.
		vLayout.setSize(aWidth, aHeight);

		rect.setDimensions(2, 144, aWidth - 6, 44);
		purchase.setWidthToFitText();
		name.setPos(vLayout.getWidth() >> 1, 6);
		miniature.setPos(5, 30);

		coinIcon.setPos(47, 145);
		money.setPos(vLayout.getWidth() >> 1, 155);

		expIcon.setPos(-1, 19);

		exp.setPos(31, 32);

		// Centred on a fixed x of 84: a button 100 wide lands at x 34.
		purchase.setPos(84 - (purchase.getWidth() >> 1), 193);
		infoButton.setPos(133, 31);

		name.setAlignment(17);
		money.setAlignment(17);
		exp.setAlignment(17);

		purchase.setEvent(23);
		// The object id is carried with the event so the handler can tell which item was chosen.
		purchase.setParameter(aGameObject.getObjectId());
		coinIcon.enableAnimation(false);
		expIcon.enableAnimation(false);

		vLayout.addComponent(miniature);
		vLayout.addComponent(name);
		vLayout.addComponent(rect);
		vLayout.addComponent(coinIcon);
		vLayout.addComponent(money);
		vLayout.addComponent(expIcon);
		vLayout.addComponent(exp);

		// For sub type 4 two buttons share the purchase slot; instance-based controllers with
		// opposite flags for this object id choose between the live button and a disabled one
		// whose event is -1.
		if (aGameObject.getSubType() == 4) {
			UiButton purchaseDisabled = UiScript.createButtonDisabled(UiScript.loadText(368));
			purchaseDisabled.setWidthToFitText();
			purchaseDisabled.setPos(84 - (purchaseDisabled.getWidth() >> 1), 193);
			purchaseDisabled.setEvent(-1);

			VisibilityControllerByInstance visMonumentState = new VisibilityControllerByInstance(aGameObject.getObjectId(), true);
			VisibilityControllerByInstance visDecoState = new VisibilityControllerByInstance(aGameObject.getObjectId(), false);

			purchase.setVisibilityController(visMonumentState);
			purchaseDisabled.setVisibilityController(visDecoState);

			vLayout.addComponent(purchase);
			vLayout.addComponent(purchaseDisabled);
		} else {
			vLayout.addComponent(purchase);
		}

		vLayout.addComponent(infoButton);
		vLayout.addComponent(info);
		return (vLayout);
	}

	/**
	 * Builds the level-locked view: miniature, name, a text naming the unlock level, a centred
	 * padlock and a disabled button.
	 */
	private static UiCollection createShopItemLocked(GameObject aGameObject, int aWidth, int aHeight) {
		UiCollection vLayout = new UiCollection();
		vLayout.setBackground(new UiThreeSlice(animation(65761)));

		UiSprite miniature = new UiSprite(animation(aGameObject.getShopAnimationRid()));
		UiThreeSlice rect = new UiThreeSlice(animation(65841));

		UiTextField name = new UiTextField(TextStore.getInstance().get(aGameObject.getNameTID()));

		String info = UiScript.loadText(158);
		// Fills the loaded text's parameter with the level needed to unlock the item.
		info = UiScript.replaceParameters(info, aGameObject.getLevelToUnlock());

		UiTextField infoText = new UiTextField(info);
		UiSprite padlock = new UiSprite(animation(65879));

		UiButton purchaseDisabled = UiScript.createButtonNegative(UiScript.loadText(356));

		vLayout.setSize(aWidth, aHeight);
		// The overlay spans the whole card width from the top-left corner.
		rect.setWidth(aWidth);

		miniature.setPos(5, 30);
		rect.setPos(0, 0);

		name.setPos(vLayout.getWidth() >> 1, 6);

		infoText.setPos(vLayout.getWidth() >> 1, 155);

		// Centres the padlock horizontally: a 168-wide card and a 40-wide padlock give x 64.
		padlock.setPos((vLayout.getWidth() - padlock.getWidth()) >> 1, 80);
		purchaseDisabled.setPos((vLayout.getWidth() - purchaseDisabled.getWidth()) >> 1, 193);

		name.setAlignment(17);
		infoText.setAlignment(17);
		purchaseDisabled.setEnabled(false);

		vLayout.addComponent(miniature);
		vLayout.addComponent(rect);
		vLayout.addComponent(name);
		vLayout.addComponent(infoText);
		vLayout.addComponent(padlock);
		vLayout.addComponent(purchaseDisabled);

		return (vLayout);
	}

	/**
	 * Builds the tutorial-locked view: the locked layout without unlock text or button, so the
	 * card shows only miniature, name and padlock.
	 */
	private static UiCollection createShopItemTutorialLocked(GameObject aGameObject, int aWidth, int aHeight) {
		UiCollection vLayout = new UiCollection();
		vLayout.setBackground(new UiThreeSlice(animation(65761)));

		UiSprite miniature = new UiSprite(animation(aGameObject.getShopAnimationRid()));
		UiThreeSlice rect = new UiThreeSlice(animation(65841));

		UiTextField name = new UiTextField(TextStore.getInstance().get(aGameObject.getNameTID()));

		UiSprite padlock = new UiSprite(animation(65879));

		vLayout.setSize(aWidth, aHeight);

		rect.setWidth(aWidth);

		miniature.setPos(5, 30);
		rect.setPos(0, 0);
		name.setPos(vLayout.getWidth() >> 1, 6);
		padlock.setPos((vLayout.getWidth() - padlock.getWidth()) >> 1, 80);

		name.setAlignment(17);

		vLayout.addComponent(miniature);
		vLayout.addComponent(rect);
		vLayout.addComponent(name);
		vLayout.addComponent(padlock);
		return (vLayout);
	}

	/**
	 * Builds one tab's scrolling table. The card type is chosen by comparing anItems by reference
	 * with HOUSES, DECORATIONS and WONDERS, so only those exact arrays get house, decoration or
	 * wonder handling; any other array gets generic cards.
	 */
	private static UiContainer createShopScrollingContainer(User aUser, int[] anItems) {
		UiScrollingContainer scrollingContainer = new UiScrollingContainer();
		UiTable table = new UiTable();

		scrollingContainer.setBackground(new UiNineSlice(animation(65762)));
		scrollingContainer.setPadding(10, 10, 10, 10);

		// Container is 530 wide on tablets, 337 on other screens at least 480 wide, and 190x150
		// below that.
		if (Toolkit.getScreenWidth() >= 480) {
			if (Utils.isTablet()) {
				scrollingContainer.setDimensions(135, 50, 530, 265);
			} else {
				scrollingContainer.setDimensions(135, 50, 337, 265);
			}
		} else {
			scrollingContainer.setDimensions(135, 50, 190, 150);
		}

		// The table starts inside the padding: 135+10 and 50+10 give 145, 60.
		table.setPos(scrollingContainer.getX() + scrollingContainer.getPaddingLeft(),
				scrollingContainer.getY() + scrollingContainer.getPaddingTop());
		// Column 0 is a 25-wide leading spacer before the first item.
		table.getCellAt(0, 0).setWidth(25);

		for (int i = 0; i < anItems.length; i++) {
			UiComponent item;

			if (anItems == HOUSES) {
				// Passing i keeps each stored house view at the same index as its id in HOUSES.
				item = createHouseShopItem(aUser, Repository.findGameObject(anItems[i]), i);
			} else if (anItems == DECORATIONS) {
				item = createDecoShopItem(aUser, Repository.findGameObject(anItems[i]), i);
			} else {
				item = createShopItem(aUser, Repository.findGameObject(anItems[i]));

				// Only id 152 is recorded; in WONDERS it is the last entry.
				if (anItems[i] == 152) {
					smShopWonderItemsActive = item;
				}
			}

			// Items go in odd columns, the following column is a spacer
			int first = (i * 2) + 1;
			// Item i goes to column 2i+1 and first then points at the spacer after it, e.g. item 2
			// in column 5 and spacer 6.
			table.setContentAt(item, first++, 0);

			table.getCellAt(first, 0);

			// Each spacer column gets width 25, including the one after the last item.
			if (i < anItems.length - 1) {
				table.setColumnWidth(first, 25);
			} else {
				table.setColumnWidth(first, 25);
			}

			// Recorded for lockFreeGift; the stored table is the wonders one.
			if (anItems == WONDERS)
			{
				mWonderTable = table;
			}
		}

		scrollingContainer.setContent(table, false, false);
		scrollingContainer.setScrollingLocks(false, true);
		return (scrollingContainer);
	}

	private static UiComponent createShopWonders(User aUser) {
		UiCollection background = new UiCollection();

		UiSprite semiTransparentHeading = new UiSprite(animation(65728));
		semiTransparentHeading.setPos(7, 233);

		background.addComponent(createShopScrollingContainer(aUser, WONDERS));
		background.addComponent(semiTransparentHeading);

		return (background);
	}

	/**
	 * Allocates the static view arrays before the tab builders run, because house and decoration
	 * cards write into them, then builds the frame, the four tabs and their buttons. The
	 * decorations arrow is created here but added only by showDecoTutorialArrow.
	 */
	public ShopScreen(User aUser) {
		mUser = aUser;

		smShopHouseItemsActive = new UiCollection[HOUSES.length];
		smShopHouseItemsLocked = new UiCollection[HOUSES.length];
		smShopHouseItemsTutorialLocked = new UiCollection[HOUSES.length];

		smShopDecosItemsActive = new UiCollection[DECORATIONS.length];
		smShopDecosItemsLocked = new UiCollection[DECORATIONS.length];
		smShopDecosItemsTutorialLocked = new UiCollection[DECORATIONS.length];

		if (Toolkit.getScreenWidth() >= 480) {
			smShopDecoButtonTutorialArrow = new UiSprite(animation(65926));
			smShopDecoButtonTutorialArrow.setPos(getX() + 140, getY() + 170);
		} else {
			smShopDecoButtonTutorialArrow = new UiSprite(animation(65920));
			// On small screens the arrow is placed from the size of the HUD mission button and the
			// screen height.
			smShopDecoButtonTutorialArrow.setPos(getX() + UiScript.getHudButtonMission().getWidth() - 20,
					getY() + (Toolkit.getScreenHeight() - (UiScript.getHudButtonMission().getHeight() * 2)));
		}

		UiScript.createFullScreenBoxWithTitleAndCloseButton(this, -1, false);

		mTabCollection = new UiTabCollection();

		mButtonHouses = UiScript.createButtonPositive(UiScript.loadText(258));
		mButtonCommerce = UiScript.createButtonPositive(UiScript.loadText(259));
		mButtonDecorations = UiScript.createButtonPositive(UiScript.loadText(260));
		mButtonWonders = UiScript.createButtonPositive(UiScript.loadText(261));

		UiSprite vertical1 = new UiSprite(animation(65748));
		UiSprite vertical2 = new UiSprite(animation(65748));
		UiSprite vertical3 = new UiSprite(animation(65748));
		UiSprite vertical4 = new UiSprite(animation(65748));

		UiNineSlice slice0 = new UiNineSlice(animation(65726));
		UiNineSlice slice1 = new UiNineSlice(animation(65732));

		// Must stay after the array allocation above, or the card builders would store into
		// unallocated arrays.
		smShopHouses = createShopHouses(mUser);
		smShopCommerce = createShopCommerce(mUser);
		smShopDecorations = createShopDecorations(mUser);
		smShopWonders = createShopWonders(mUser);

		slice0.setDimensions(143, 58, 48, 249);

		if (Utils.isTablet()) {
			// The right side slice moves further right on tablets, where the scrolling container
			// is wider.
			slice1.setDimensions(609, 58, 48, 249);
		} else {
			slice1.setDimensions(416, 58, 48, 249);
		}

		if (Toolkit.getScreenWidth() >= 480) {
			mButtonHouses.setWidth(118);
			mButtonCommerce.setWidth(118);
			mButtonDecorations.setWidth(118);
			mButtonWonders.setWidth(118);
		} else {
			mButtonHouses.setWidth(60);
			mButtonCommerce.setWidth(60);
			mButtonDecorations.setWidth(60);
			mButtonWonders.setWidth(60);
		}
		// Tabs are added in BUTTON_* order, so index 0 to 3 in setActiveTab matches those
		// constants.
		mTabCollection.addTab(mButtonHouses, smShopHouses);
		mTabCollection.addTab(mButtonCommerce, smShopCommerce);
		mTabCollection.addTab(mButtonDecorations, smShopDecorations);
		mTabCollection.addTab(mButtonWonders, smShopWonders);

		mTabCollection.setPosition(getX(), getY());

		// Buttons are stacked in steps of 50 on wide screens (91 to 241) and 37 below (39 to 150);
		// each separator sits 6 or 4 pixels above its button.
		if (Toolkit.getScreenWidth() >= 480) {
			mButtonHouses.setPos(getX() + 16, getY() + 91);
			mButtonCommerce.setPos(getX() + 16, getY() + 141);
			mButtonDecorations.setPos(getX() + 16, getY() + 191);
			mButtonWonders.setPos(getX() + 16, getY() + 241);

			vertical1.setPos(14, 85);
			vertical2.setPos(14, 135);
			vertical3.setPos(14, 185);
			vertical4.setPos(14, 235);
		} else {
			mButtonHouses.setPos(getX() + 16, getY() + 39);
			mButtonCommerce.setPos(getX() + 16, getY() + 76);
			mButtonDecorations.setPos(getX() + 16, getY() + 113);
			mButtonWonders.setPos(getX() + 16, getY() + 150);

			vertical1.setPos(14, 35);
			vertical2.setPos(14, 72);
			vertical3.setPos(14, 109);
			vertical4.setPos(14, 146);
		}

		addComponent(vertical1);
		addComponent(vertical2);
		addComponent(vertical3);
		addComponent(vertical4);
		addComponent(mTabCollection);
		addComponent(slice0);
		addComponent(slice1);

		// Filled by constant so enableButton(aIndex) uses the same indices as the tabs.
		mButtons = new UiButton[4];
		mButtons[BUTTON_HOUSES] = mButtonHouses;
		mButtons[BUTTON_COMMERCE] = mButtonCommerce;
		mButtons[BUTTON_DECORATIONS] = mButtonDecorations;
		mButtons[BUTTON_WONDERS] = mButtonWonders;
	}

	/**
	 * Disables all four tab buttons; used by the tutorial to lock tab switching.
	 */
	public void disableButtons() {
		for (int i = 0; i < mButtons.length; i++) {
			mButtons[i].setEnabled(false);
		}
	}

	/**
	 * aIndex must be one of the BUTTON_* constants, 0 to 3.
	 */
	public void enableButton(int aIndex) {
		mButtons[aIndex].setEnabled(true);
	}

	/**
	 * Re-selects the tab that is already active instead of enabling each button, leaving button
	 * states to the tab collection.
	 */
	public void enableButtons() {
		mTabCollection.setActiveTab(mTabCollection.getActiveTab());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tornedor.dollars.UiComponent#gestureOccurred(com.tornedor.dollars.GestureEvent)
	 */
	@Override
	public void gestureOccurred(GestureEvent aEvent) {
		// The base class handles the gesture first; the event is then consumed whether or not
		// anything acted on it.
		super.gestureOccurred(aEvent);

		aEvent.consume();
	}

	/**
	 * Looks the arrow up among this screen's children; -1 means it is not there, so the call is
	 * harmless when the arrow was never shown.
	 */
	public void hideDecoTutorialArrow() {
		int index = this.getComponentIndex(smShopDecoButtonTutorialArrow);
		if (index > -1) {
			this.removeComponent(index);
		}
	}

	/**
	 * Hides the free gift wonder item and shrinks the wonder table by its width
	 */
	public void lockFreeGift() {
		// Requires the wonders tab to be built; a 500-wide table and a 168-wide card leave a width
		// of 332.
		smShopWonderItemsActive.setVisible(false);
		smShopWonderItemsActive.getWidth();
		mWonderTable.setWidth(mWonderTable.getWidth() - smShopWonderItemsActive.getWidth());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tornedor.dollars.UiCollection#logicUpdate(int)
	 */
	@Override
	public UiEvent logicUpdate(int aDTms) {

		// The base update runs first and its event is returned unchanged.
		UiEvent event = super.logicUpdate(aDTms);

		// Advance the tutorial once the decorations button has been disabled
		if (TutorialFlow.getState() == 22 && !mButtonDecorations.isEnabled()) {
			// Runs only while the state is 22, so changing to 24 makes the arrow removal and
			// button disabling happen once.
			TutorialFlow.changeState(24);
			hideDecoTutorialArrow();
			disableButtons();
		}
		return event;
	}

	/**
	 * Ends the tutorial lock for every house and decoration card: removes the tutorial arrows,
	 * hides the tutorial views and hands visibility back to new level-based controllers built from
	 * each item's unlock level.
	 */
	public void removeAllTutorialLockedStates() {

		for (int i = 0, length = HOUSES.length; i < length; i++) {
			GameObject house = Repository.findGameObject(HOUSES[i]);

			VisibilityControllerByLevel visActive = new VisibilityControllerByLevel(mUser, house.getLevelToUnlock(), false);
			VisibilityControllerByLevel visLocked = new VisibilityControllerByLevel(mUser, house.getLevelToUnlock(), true);

			// The arrow is searched in every house view because it is attached to whichever index
			// tutorialUnlockHouseItem received; the field stays non-null, so it is never re-added
			// later.
			if (smShopHouseItemTutorialArrow != null) {
				int Index = smShopHouseItemsActive[i].getComponentIndex(smShopHouseItemTutorialArrow);
				if (Index > -1) {
					smShopHouseItemsActive[i].removeComponent(Index);
				}
			}

			smShopHouseItemsActive[i].setVisibilityController(visActive);
			smShopHouseItemsLocked[i].setVisibilityController(visLocked);

			smShopHouseItemsTutorialLocked[i].setVisible(false);
		}

		// The decoration arrow is only ever attached to the view at index 0.
		if (smShopDecoItemTutorialArrow != null) {
			int Index = smShopDecosItemsActive[0].getComponentIndex(smShopDecoItemTutorialArrow);
			if (Index > -1) {
				smShopDecosItemsActive[0].removeComponent(Index);
			}
		}

		for (int i = 0, length = DECORATIONS.length; i < length; i++) {
			GameObject deco = Repository.findGameObject(DECORATIONS[i]);

			smShopDecosItemsActive[i].setVisibilityController(new VisibilityControllerByLevel(mUser, deco.getLevelToUnlock(), false));
			smShopDecosItemsLocked[i].setVisibilityController(new VisibilityControllerByLevel(mUser, deco.getLevelToUnlock(), true));

			smShopDecosItemsTutorialLocked[i].setVisible(false);
		}
	}

	/**
	 * Also stores the index in the static shop_tabindex so other code can read the current tab.
	 */
	public void setActiveTab(int aTabIndex) {
		shop_tabindex = aTabIndex;
		mTabCollection.setActiveTab(aTabIndex);
	}

	/**
	 * Only wide screens show the arrow; on smaller screens the sprite is created but this method
	 * adds nothing.
	 */
	public void showDecoTutorialArrow() {
		if (Toolkit.getScreenWidth() >= 480) {
			addComponent(smShopDecoButtonTutorialArrow);
		}
	}

	/**
	 * Creates and attaches the arrow only once, to the first decoration card; later calls do
	 * nothing.
	 */
	public void tutorialAddArrowToDecoItem() {
		if (Toolkit.getScreenWidth() >= 480) {
			if (smShopDecoItemTutorialArrow == null) {
				smShopDecoItemTutorialArrow = new UiSprite(UiScript.loadAnimation(65920));
				smShopDecoItemTutorialArrow.setPos(55, 140);

				smShopDecosItemsActive[0].addComponent(smShopDecoItemTutorialArrow);
			}
		}
	}

	/**
	 * Hides both the active and the level-locked view of every decoration card and shows its
	 * tutorial-locked view instead.
	 */
	public void tutorialLockAllDecoItems() {
		for (int i = 0, length = DECORATIONS.length; i < length; i++) {
			smShopDecosItemsActive[i].setVisible(false);
			smShopDecosItemsLocked[i].setVisible(false);

			smShopDecosItemsTutorialLocked[i].setVisible(true);
		}
	}

	public void tutorialLockAllHouseItems() {
		for (int i = 0, length = HOUSES.length; i < length; i++) {
			smShopHouseItemsActive[i].setVisible(false);
			smShopHouseItemsLocked[i].setVisible(false);

			smShopHouseItemsTutorialLocked[i].setVisible(true);
		}
	}

	/**
	 * aItemIndex is a position in DECORATIONS, not an object id.
	 */
	public void tutorialUnlockDecoItem(int aItemIndex) {
		smShopDecosItemsActive[aItemIndex].setVisible(true);
		smShopDecosItemsTutorialLocked[aItemIndex].setVisible(false);
	}

	/**
	 * aItemIndex is a position in HOUSES; only the first house unlocked on a wide screen gets the
	 * arrow, since the sprite is created once.
	 */
	public void tutorialUnlockHouseItem(int aItemIndex) {
		smShopHouseItemsActive[aItemIndex].setVisible(true);
		smShopHouseItemsTutorialLocked[aItemIndex].setVisible(false);

		if (Toolkit.getScreenWidth() >= 480) {
			if (smShopHouseItemTutorialArrow == null) {
				smShopHouseItemTutorialArrow = new UiSprite(UiScript.loadAnimation(65920));
				smShopHouseItemTutorialArrow.setPos(55, 140);

				smShopHouseItemsActive[aItemIndex].addComponent(smShopHouseItemTutorialArrow);
			}
		}

	}
}
