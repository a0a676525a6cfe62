/*
 * Builds the fortune shop screen: a scrolling table of FortuneShopObject tiles, one per DATA row,
 * plus scroll arrows, a best-value sprite and a close button. The constructor creates the tiles,
 * maps each sku to its DATA row through smIndexes and pushes the prices through updatePrices.
 * Until prices are marked fetched, the screen draws a waiting overlay and only the close button
 * takes gestures. logicUpdate turns tile info events (20) into buy events (22) carrying the sku
 * and maps two scroll events onto key presses. Most state is static, so each new screen replaces
 * the tables of any earlier one.
 */
package com.tornedor.dollars;

public class FortuneShopScreen extends UiCollection {
	/**
	 * Column indexes into each DATA row.
	 */
	private static final int DATA_SKU = 0;
	private static final int DATA_FORTUNE = 1;
	private static final int DATA_PRICE = 2;

	public static int FORTUNE_PACK_5 = 1;
	public static int FORTUNE_PACK_35 = 2;
	public static int FORTUNE_PACK_90 = 5;
	public static int FORTUNE_PACK_255 = 10;
	public static int FORTUNE_PACK_600 = 19;
	public static int FORTUNE_PACK_1200 = 21;

	// sku, fortune points, price in thousandths of a dollar
	private static final int[][] DATA = new int[][] { { FORTUNE_PACK_5, 5, 990 },
			{ FORTUNE_PACK_35, 35, 4990 }, { FORTUNE_PACK_90, 90, 11990 },
			{ FORTUNE_PACK_255, 255, 29990 }, { FORTUNE_PACK_600, 600, 59990 },
			{ FORTUNE_PACK_1200, 1200, 99990 } };

	private static int mFortuneObjectCount;
	private static User smUser;
	public static FortuneShopObject[] smFortuneShopObjects;
	private static int[] smIndexes;

	private UiButton mCloseButton;
	private static boolean smProductsFetched;

	private UiTextField mWaitingText;

	private static UiSprite mBestValue;

	private UiTable mFortunesTable;

	public FortuneShopScreen(User user) {
		mCloseButton = UiScript.createButtonNegativeIcon();
		mCloseButton.setPos(5, 5);
		mCloseButton.setEvent(7);

		mWaitingText = new UiTextField(UiScript.loadText(269));
		mWaitingText.setAlignment(17);
		mWaitingText.setFont(Fonts.getHeavy3());
		mWaitingText.setPos(getX() + 240, getY() + 160 + 20);
		smProductsFetched = false;
		smUser = user;

		// Starts one longer than DATA and grows on demand, because it is indexed by sku rather
		// than by row.
		smIndexes = new int[ DATA.length + 1 ];
		smFortuneShopObjects = new FortuneShopObject[ DATA.length ];
		UiScript.createFullScreenBoxWithTitleAndCloseButton( this, 263,false );
		UiContainer scroller = createFortunesScrollingContainer();

				UiNineSlice upNSliceSprite = new UiNineSlice( loadAnimation( 65726 ) );
				UiNineSlice downNSliceSprite = new UiNineSlice( loadAnimation( 65732 ) );

				upNSliceSprite.setDimensions(13, 58, 48, 249);
				downNSliceSprite.setDimensions(Toolkit.getScreenWidth()-61, 58, 48, 249);


				this.addComponent( scroller );
				this.addComponent( upNSliceSprite);
				this.addComponent( downNSliceSprite );
		mBestValue = new UiSprite( loadAnimation( 65939 ) );
		mBestValue.setPos( 460, 157 );
		mBestValue.enableAnimation( true );
		addComponent( mBestValue );

		mFortuneObjectCount = 0;

		for (int i = 0; i < DATA.length; i++) {
			int sku = DATA[i][DATA_SKU];
			int len = smIndexes.length;
			int sec = (i << 1) + 1;
			// grow the sku-to-index lookup when a sku does not fit
			if (sku >= len) {
				// Trace: length 7 holds skus 1, 2 and 5; sku 10 grows it to 11, 19 to 20 and 21 to
				// 22, and each copy keeps the earlier entries.
				int[] arr = new int[sku + 1];
				System.arraycopy(smIndexes, 0, arr, 0, len);
				smIndexes = arr;
			}

			// Maps the sku to its DATA row so indexOf can find the tile for an event parameter.
			smIndexes[sku] = i;

			int ID = DATA[i][DATA_SKU];
			int price = DATA[i][DATA_PRICE];
			// The tile shows the fortune count, and setInfoEvent makes a tap on it report event 20
			// with the sku.
			smFortuneShopObjects[i] = new FortuneShopObject(ID, DATA[i][DATA_FORTUNE], price);
			smFortuneShopObjects[i].setInfoEvent(20, DATA[i][DATA_SKU]);
			addFortuneObject(smFortuneShopObjects[i]);
		}

		// Prices come from the local DATA table, so they are pushed right away and the fetched
		// flag is set, which lets gestures reach the tiles.
		updatePrices();

		addComponent( mCloseButton );

	}

	private UiContainer createFortunesScrollingContainer() {

		UiScrollingContainer container = new UiScrollingContainer();
		mFortunesTable = new UiTable();

		// Screens at least 480 wide get a taller container and a left offset of 110 on tablets or
		// 30 otherwise; narrower screens use a fixed 250x178 area.
		if (Toolkit.getScreenWidth() >= 480) {
			container.setPadding(10, 10, 10, 10);
			container.setDimensions(5, 50, Toolkit.getScreenWidth() - 10, 265);
			if (Utils.isTablet()) {
				mFortunesTable.setPos(
						container.getX() + 110 + container.getPaddingLeft(),
						container.getY() + container.getPaddingTop());
			} else {
				mFortunesTable.setPos(
						container.getX() + 30 + container.getPaddingLeft(),
						container.getY() + container.getPaddingTop());
			}
			mFortunesTable.getCellAt(0, 0).setWidth(25);
		} else {
			container.setPadding(10, 10, 10, 10);
			container.setDimensions(0, 25, 250, 178);
			mFortunesTable.setPos(
					container.getX() + 40 + container.getPaddingLeft() - 5,
					container.getY() + container.getPaddingTop());
			mFortunesTable.getCellAt(0, 0).setWidth(65);
		}
		container.setContent(mFortunesTable, false, false);

		container.setScrollingLocks(true, true);

		return container;
	}

	/**
	 * Builds a panel with a header of fortune count and raw DATA price, a placeholder body and a
	 * done button that emits event 3.
	 */
	private UiComponent createInfoPopup(final FortuneShopObject item) {
		UiCollection container = new UiCollection();
		container.setBackground(new UiNineSlice(loadAnimation(65762)));
		container.setDimensions(70, 70, 340, 220);

		UiTextField header = new UiTextField(
				DATA[item.getSku()][DATA_FORTUNE] + " for $"
						+ DATA[item.getSku()][DATA_PRICE]);
		UiScrollingTextBox body = new UiScrollingTextBox();
		UiButton doneButton = UiScript
				.createButtonPositive(TextStore.getInstance().get(2));

		doneButton.enlargeHitArea(50, 50);

		body.setDimensions(20, 50, container.getWidth() - 40, 110);
		body.setText("desc");
		body.setAlignment(17);

		header.setPos(container.getWidth() >> 1, 10);
		// By operator precedence this is (width - buttonWidth) >> 1, which centres the button
		// horizontally.
		doneButton.setPos(container.getWidth() - doneButton.getWidth() >> 1,
				-10 + container.getHeight() - doneButton.getHeight());

		header.setAlignment(17);

		doneButton.setEvent(3);

		container.addComponent(header);
		container.addComponent(body);
		container.addComponent(doneButton);

		return container;
	}

	/**
	 * The sku must be one registered by the constructor; other skus within the array map to row 0.
	 */
	private static int indexOf(int sku) {
		return smIndexes[sku];
	}

	public void addFortuneObject(FortuneShopObject item) {
		// three fortune packs per row, with spacer cells between them
		int x = mFortuneObjectCount % 3;
		int y = mFortuneObjectCount / 3;

		// Tiles occupy even columns and rows: with a count of 3 the tile gets x 0 and y 1, so cell
		// (0, 2). The odd column after it gets width 15, and on the first row the spacer row below
		// also gets height 15.
		mFortunesTable.setContentAt(item, x << 1, y << 1);
		mFortunesTable.getCellAt((x << 1) + 1, y).setWidth(15);
		if (y == 0) {
			mFortunesTable.getCellAt((x << 1) + 1, (y << 1) + 1).setHeight(15);
		}
		mFortuneObjectCount++;

	}

	public boolean areProductsFetched() {
		return smProductsFetched;
	}

	@Override
	protected void draw(IRenderingPlatform gc) {
		super.draw(gc);
		if (!areProductsFetched()) {
			// show until all the products are fetched
			gc.setColor(128, 0, 0, 0);
			gc.fillRect(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
			mWaitingText.doDraw(gc);
		}

		mCloseButton.doDraw(gc);
	}

	@Override
	public void gestureOccurred(GestureEvent ev) {
		// Until prices are in, only the close button takes gestures, so a tile cannot be pressed
		// before it has a price.
		if (areProductsFetched()) {
			super.gestureOccurred(ev);
		} else {
			mCloseButton.gestureOccurred(ev);
		}
	}

	@Override
	public void keyEventOccurred(int keyCode, int doubleGoalKeyPressed,
			int gameKey) {
		super.keyEventOccurred(keyCode, doubleGoalKeyPressed, gameKey);
	}

	public void languageChanged() {

		// Null only before any screen has been constructed.
		if (smFortuneShopObjects != null) {
			int len = smFortuneShopObjects.length;
			for (int i = 0; i < len; i++) {
				smFortuneShopObjects[i].languageChanged();
			}
		}
	}

	@Override
	public UiEvent logicUpdate(int deltaTime) {
		UiEvent retEvent = UiEvent.NO_EVENT;
		if (this.isVisible()) {
			retEvent = super.logicUpdate(deltaTime);
			// Events 41 and 40 are fed back to the collection as key codes 13 and 11.
			if (retEvent.getId() == 41) {
				super.keyEventOccurred(13, 1, 13);
			} else if (retEvent.getId() == 40) {
				super.keyEventOccurred(11, 1, 11);
			} else if (retEvent.getId() == 21) {
				int sku = retEvent.getParameter();
				final FortuneShopObject info = smFortuneShopObjects[indexOf(sku)];
			} else if (retEvent.getId() == 20) {
				// Change the info event into a buy event and send the SKU of the
				// Fortune object as parameter
				retEvent = UiEvent.NEW(22, retEvent.getParameter());
			}

		}
		return retEvent;
	}

	public void updatePrices() {
		// The flag is set first, and smFortuneShopObjects must already hold one tile per DATA row,
		// because availableProductsReceived may also call this.
		smProductsFetched = true;
		int noProducts = DATA.length;
		for (int i = 0; i < noProducts; ++i) {
			int ID = DATA[i][DATA_SKU];
			int price = DATA[i][DATA_PRICE];
			smFortuneShopObjects[i].updatePrice(price);
		}

	}

}
