/*
 * Builds a city screen with a statistics panel that is always shown and two tabs, one to rename
 * the city and one listing hired friends as managers, and holds static state that other screens
 * read. Hired friends live in four parallel static arrays of length smTotalHiredFriends, restored
 * by loadRecordStore, written by saveRecordStore and grown by addHiredFriend. The count of
 * verified friends gives the managers bonus, and any rise in it is added as influence to objects
 * of sub type 1. A separate table of wonder ids with added flags is filled by initializeWonders
 * and changed by addWonder and removeWonder. setEngine must run before any method that walks the
 * engine's object controller, and the constructor must run before static methods that touch the
 * widgets it creates.
 */
package com.tornedor.dollars;

import java.io.EOFException;
import java.lang.reflect.Array;

public class HQScreen extends UiCollection
{
	/**
	 * Index i in this array and the three below describes the same friend; all four are replaced
	 * together so their lengths stay equal to smTotalHiredFriends.
	 */
	private static String [] smHiredFriendsIDs;
	private static String [] smHiredFriendsNames;
	private static String [] smHiredFriendsPics;
	private static boolean [] smHiredFriendsVerified;
	
	/**
	 * Length of the four hired-friend arrays; while it is 0 the loops over those arrays never
	 * index them, so they may still be null.
	 */
	private static int smTotalHiredFriends = 0;
	/**
	 * Number of manager pictures finished so far; it is also the row of the next entry that
	 * imageLoaded starts loading.
	 */
	private static int smLoadedImages = 0;	
	
	private UiTabCollection tabCollection;
	/**
	 * These widget fields are static, so each new HQScreen overwrites them and the static setters
	 * act on the most recently built screen.
	 */
	private static UiComponent smStatistics;	
	private static UiComponent smManagers;	
	private static UiComponent smRenameCity;

	private static UiTextField smStatsCityName;
	
	private static NumberFont smPriceNumberFont;
	
	private static UiNumberField smStatsCash;
	private static UiNumberField smStatsFortune;
	private static UiNumberField smStatsBuildings;
	private static UiNumberField smStatsTerrains;
	private static UiNumberField smStatsCityValue;	
	
	private static UIInputField smCityNameInputField;
	
	private static IRpgEngine smEngine;

	/**
	 * Managers bonus cached from getBonusFromHiredManagers; addHiredFriend compares it before and
	 * after a hire to find how much to add to buildings.
	 */
	private static float smBonusFromManagers;
	private static UiTextBox smBonusTextField;
	private static UiTable smManagersTable;
	
	/**
	 * One row per entry of ShopScreen.WONDERS, holding the wonder id in slot 0 and an added flag
	 * (1 or 0) in slot 1; null until initializeWonders runs.
	 */
	private static int [][] smWonders;
	private static int smBonusFromWonders;
		
	private static SpriteObject animation(int rid)
	{
		return AnimationStore.getInstance().loadAnimation(rid, true);
	}
	
	private static void addContainer(UiCollection parent)
	{
		UiContainer c;
		
		c = new UiContainer();
		c.setBackground(new UiNineSlice(animation(65762)));
		c.setPadding(10, 10, 10, 10);
		c.setDimensions(135, 50, 337, 265);
		
		parent.addComponent(c);
	}
	
	/**
	 * Lays out one statistics row at yOffset + row * rowHeight: an optional stretched bar, an
	 * icon, a label and a number whose position is measured from xOffset, and returns the number
	 * field so the caller can update it later. For example, on a screen at least 480 wide, row 2
	 * with yOffset 70 starts at 70 + 2 * 35 = 140 and puts the icon's y at 140 + 17 = 157.
	 */
	private static UiNumberField addTextLine(UiCollection parent, int yOffset, int row, int xOffset, int textID, int value, int formatID, int imageRID, int barRID)
	{
		UiTextField textField;
		UiNumberField numberField;
		UiSprite image;
		UiNineSlice bar;
		int yBase;
		int rowHeight;
		int numberXOffset;
		int imageXOffset;
		
		// Narrow screens get shorter rows and smaller insets so that five rows fit into the
		// 120-high container createStatistics uses there.
		if (Toolkit.getScreenWidth() >= 480)
		{
			rowHeight = 35;
			imageXOffset = 50;
			numberXOffset = 35;
		}
		else
		{
			rowHeight = 30;
			imageXOffset = 30;
			numberXOffset = 15;
		}
		yBase = yOffset + row * rowHeight;
		// The number font is created on first use and then shared by every row and every later
		// screen.
		if (smPriceNumberFont == null)
		{
			smPriceNumberFont = new NumberFont(65806, true);
		}
		image = new UiSprite(UiScript.loadAnimation(imageRID));
		// Passing -1 as barRID leaves the row without a background bar.
		if (barRID != -1)
		{
			bar = new UiNineSlice(UiScript.loadAnimation(barRID));
			bar.setPos(10, yBase);
			bar.setWidth(parent.getWidth() - 20);
			bar.setHeight(rowHeight);
			parent.addComponent(bar);
		}
		textField = new UiTextField(UiScript.loadText(textID));
		numberField = new UiNumberField(value, formatID);
		numberField.setPos(xOffset - numberXOffset, smPriceNumberFont.getHeight() / 2 + yBase + 7);
		numberField.setFont(smPriceNumberFont);
		numberField.setAlignment(24);
		parent.addComponent(numberField);
		image.setPos(imageXOffset, yBase + (rowHeight >> 1));
		textField.setPos(imageXOffset + 30, yBase + 7);
		textField.setAlignment(20);
		image.setAlignment(3);
		parent.addComponent(image);
		parent.addComponent(textField);
		
		return numberField;
	}
	
	/**
	 * Sums getInfluenceValue over every sub type 4 object in state 4 or 1, walking the controller
	 * from the last element to the first; objects in any other state add nothing, and an empty
	 * controller gives 0.
	 */
	private static int calculateBonusFromWonders()
	{
		int i;
		int factor;
		GameObject wonder;
		GameObjectController goc;
		
		goc = (GameObjectController)smEngine.getObjectController();
		factor = 0;

		for (i = goc.size() - 1; i >= 0; i--)
		{
			wonder = (GameObject)goc.elementAt(i);
			
			if (wonder.getSubType() == 4 && (wonder.getState() == 4 || wonder.getState() == 1))
			{
				factor += wonder.getInfluenceValue();
			}
		}
		return factor;
	}
	
	/**
	 * Adds the given amount to the calculated influence of every sub type 1 object; a negative
	 * amount lowers it.
	 */
	public static void addBonusToAllHousesFromNewWonder(int bonus)
	{
		int i;
		GameObject go;
		GameObjectController goc;
		
		goc = (GameObjectController)smEngine.getObjectController();

		for (i = goc.size() - 1; i >= 0; i--)
		{
			go = (GameObject)goc.elementAt(i);
			if (go.getSubType() == 1)
			{
				go.setCalculatedInfluenceValue(go.getCalculatedInfluenceValue() + bonus, false);
			}
		}
	}
	
	/**
	 * Marks the first row with this id as added; an id missing from the table is ignored.
	 * initializeWonders must have run, or smWonders is null.
	 */
	public static void addWonder(int wonderRid)
	{
		int i;
		
		for (i = 0; i < smWonders.length; i++)
		{
			if (smWonders[i][0] == wonderRid)
			{
				smWonders[i][1] = 1;
				break;
			}
		}
	}
	
	/**
	 * Builds the managers tab and reports the number of verified hired friends to missions 3 and
	 * 4, so opening the screen resyncs those counts with the stored list.
	 */
	private static UiComponent createManagers(User user)
	{
		UiComponent container;
		UiCollection shopPage;
		UiSprite background;
		int i;
		int totalHiredFriendsVerified;
		
		shopPage = new UiCollection();
		
		background = new UiSprite(animation(65728));
		background.setPos(7, 113);
	
		container = createManagersScrollingContainer();
		shopPage.addComponent(container);
		shopPage.addComponent(background);
		
		smBonusTextField = new UiTextBox();
		smBonusTextField.setPos(150, 250);
		smBonusTextField.setWidth(320);
		
		// The bonus text field must exist before updateBonusText, which writes into it.
		updateBonusText();
		shopPage.addComponent(smBonusTextField);
		
		totalHiredFriendsVerified = 0;
		for (i = 0; i < smTotalHiredFriends; i++)
		{
			if (smHiredFriendsVerified[i] == true)
			{
				totalHiredFriendsVerified++;
			}
		}
		MissionScreen.setAmountAchieved(3, totalHiredFriendsVerified);
		MissionScreen.setAmountAchieved(4, totalHiredFriendsVerified);
		
		return shopPage;
	}
	
	/**
	 * Builds a scrolling one-column table with one entry per hired friend in list order and starts
	 * loading only the first picture; the others follow through imageLoaded.
	 */
	private static UiContainer createManagersScrollingContainer()
	{		
		UiScrollingContainer container;
		FacebookFriendManagerEntry entry;
		int i;
		
		container = new UiScrollingContainer();

		smManagersTable = new UiTable();

		container.setBackground(new UiNineSlice(animation(65762)));

		container.setPadding(10, 10, 10, 10);
		container.setDimensions(135, 50, 337, 190);

		((UiTable)smManagersTable).setPos(container.getX() + container.getPaddingLeft(), container.getY() + container.getPaddingTop());
		
		smManagersTable.getCellAt(0, 0).setWidth(25);
		
		// Resetting the counter here keeps imageLoaded's row index in step with the table that has
		// just been rebuilt.
		smLoadedImages = 0;
		for (i = 0; i < smTotalHiredFriends; i++)
		{
			entry = new FacebookFriendManagerEntry(smHiredFriendsIDs[i], smHiredFriendsNames[i], smHiredFriendsPics[i], HQScreenImageListener.getInstance(), smHiredFriendsVerified[i]);
			((UiTable)smManagersTable).setContentAt(entry, 0, i);
			
			((UiTable)smManagersTable).getCellAt(0, i);
				
		}
		
		// images load one after another, starting with the first entry
		if (smTotalHiredFriends > 0)
		{
			entry = (FacebookFriendManagerEntry)smManagersTable.getCellAt(0, 0).getContent();
			entry.startLoadingImage();
		}
				
		container.setContent(smManagersTable, false, false);
		container.setScrollingLocks(true, false);
		
		return container;
	}
	
	/**
	 * Stacks a title, the city name input and an OK button down a column at x 303, each 10 pixels
	 * below the previous one. For example, with a title font 20 high the input sits at y 100, and
	 * the button sits 10 below the input's bottom edge, shifted left by half its width so it is
	 * centred on 303.
	 */
	private static UiComponent createRenameCity(User user)
	{
		UiCollection renameCityPage;
		UiButton okButton;
		UiSprite background;
		UiTextField title;
		int y;
		
		renameCityPage = new UiCollection();
		
		addContainer(renameCityPage);
		
		background = new UiSprite(animation(65728));
		background.setPos(7, 133);
		
		title = new UiTextField(UiScript.loadText(288));
		smCityNameInputField = new UIInputField(65929, user.getCityName(), 15);
		okButton = UiScript.createButton(UiScript.loadText(2), 65735);
		okButton.enlargeHitArea(50, 50);
		// The OK button raises event 28; getCityName reads what was typed when that event is
		// handled.
		okButton.setEvent(28);
		
		smCityNameInputField.setSize(277, 30);
		
		title.setPos(303, 70);
		
		y = 70 + title.getFont().getHeight() + 10; 
		smCityNameInputField.setPos(303, y);
		
		y = y + smCityNameInputField.getHeight() + 10; 
		okButton.setPos(303 - (okButton.getWidth() >> 1), y);
		
		title.setAlignment(17);
		smCityNameInputField.setAlignment(17);
		
		renameCityPage.addComponent(title);
		renameCityPage.addComponent(smCityNameInputField);
		
		renameCityPage.addComponent(background);
		renameCityPage.addComponent(okButton);
		
		return renameCityPage;
	}
	
	/**
	 * Makes a 162 by 244 cell and puts an active and a locked version of the same object in it at
	 * that size.
	 */
	private static UiComponent createShopItem(User user, GameObject object)
	{
		UiCollection item;
		UiComponent activeItem;
		UiComponent lockedItem;
		VisibilityControllerByLevel activeController;
		VisibilityControllerByLevel lockedController;
		
		item = new UiCollection();
		item.setSize(162, 244);
		
		activeItem = createShopItemActive(object, item.getWidth(), item.getHeight());
		lockedItem = createShopItemLocked(object, item.getWidth(), item.getHeight());
		
		// only one of the two versions is visible, depending on the user's level
		activeController = new VisibilityControllerByLevel(user, object.getLevelToUnlock(), false);
		// The same unlock level with the opposite flag makes the locked version visible exactly
		// when the active one is not.
		lockedController = new VisibilityControllerByLevel(user, object.getLevelToUnlock(), true);
		activeItem.setVisibilityController(activeController);
		lockedItem.setVisibilityController(lockedController);
		
		item.addComponent(activeItem);
		item.addComponent(lockedItem);
		
		return item;
	}
	
	/**
	 * Builds the buyable version of a shop card: picture, name, coin cost, experience gain, a buy
	 * button and an info panel that appears while the info toggle is on.
	 */
	private static UiComponent createShopItemActive(GameObject object, int width, int height)
	{
		UiCollection item;
		UiSprite image;
		UiTextField name;
		UiWallpaper priceBackground;
		UiSprite costIcon;
		UiNumberField cost;
		UiSprite expIcon;
		UiTextField exp;
		UiButton buyButton;
		UiToggleIcon infoToggle;
		ShopItemInfo info;
		
		item = new UiCollection();
		item.setBackground(new UiThreeSlice(animation(65749)));
		
		image = new UiSprite(animation(object.getShopAnimationRid()));
		name = new UiTextField(TextStore.getInstance().get(object.getNameTID()));
		priceBackground = new UiWallpaper(animation(65857));
		costIcon = new UiSprite(animation(65746));
		cost = new UiNumberField(object.getConstructionCostCoins(), 1);
		expIcon = new UiSprite(animation(65741));
		exp = new UiTextField("+" + object.getEXP());
		buyButton = UiScript.createButtonPositive(UiScript.loadText(368));
		infoToggle = new UiToggleIcon(animation(65754));
		
		// The info panel takes the card itself, so it is created after the card and added last, on
		// top of the other children.
		info = new ShopItemInfo(item, object);
		info.setVisibilityController(new VisibilityControllerByToggle(infoToggle));
		
		item.setSize(width, height);
		priceBackground.setDimensions(2, 144, width - 6, 44);
		
		image.setPos(2, 30);
		name.setPos(item.getWidth() >> 1, 6);
		costIcon.setPos(47, 145);
		cost.setPos(item.getWidth() >> 1, 155);
		expIcon.setPos(-1, 19);
		exp.setPos(19, 29);
		buyButton.setPos(29, 193);
		infoToggle.setPos(133, 3);
		
		name.setAlignment(17);
		cost.setAlignment(17);
		exp.setAlignment(17);
		
		buyButton.setEvent(23);
		// The buy button sends event 23 with the object id as parameter, so the handler knows
		// which object to buy.
		buyButton.setParameter(object.getObjectId());
		
		costIcon.enableAnimation(false);
		expIcon.enableAnimation(false);
		
		item.addComponent(image);
		item.addComponent(name);
		item.addComponent(priceBackground);
		item.addComponent(costIcon);
		item.addComponent(cost);
		item.addComponent(expIcon);
		item.addComponent(exp);
		item.addComponent(buyButton);
		item.addComponent(infoToggle);
		item.addComponent(info);
		
		return item;
	}
	
	/**
	 * Builds the greyed version of a shop card, showing the level needed to unlock the object and
	 * a disabled button.
	 */
	private static UiComponent createShopItemLocked(GameObject object, int width, int height)
	{
		UiCollection item;
		UiSprite image;
		UiThreeSlice header;
		UiTextField name;
		String unlockText;
		UiTextField unlockField;
		UiSprite lockIcon;
		UiButton lockedButton;
		
		item = new UiCollection();
		item.setBackground(new UiThreeSlice(animation(65761)));
		
		image = new UiSprite(animation(object.getShopAnimationRid()));
		header = new UiThreeSlice(animation(65841));
		name = new UiTextField(TextStore.getInstance().get(object.getNameTID()));
		unlockText = UiScript.replaceParameters(UiScript.loadText(158), object.getLevelToUnlock());
		unlockField = new UiTextField(unlockText);
		lockIcon = new UiSprite(animation(65879));
		lockedButton = UiScript.createButtonNegative(UiScript.loadText(356));
		
		item.setSize(width, height);
		header.setWidth(width);
		
		image.setPos(2, 30);
		header.setPos(0, 0);
		name.setPos(item.getWidth() >> 1, 6);
		unlockField.setPos(item.getWidth() >> 1, 155);
		// Subtraction binds tighter than the shift, so this centres the icon: with a card 162 wide
		// and an icon 40 wide, x = (162 - 40) >> 1 = 61.
		lockIcon.setPos(item.getWidth() - lockIcon.getWidth() >> 1, 80);
		lockedButton.setPos(item.getWidth() - lockedButton.getWidth() >> 1, 193);
		
		name.setAlignment(17);
		unlockField.setAlignment(17);
		
		lockedButton.setEnabled(false);
		
		item.addComponent(image);
		item.addComponent(header);
		item.addComponent(name);
		item.addComponent(unlockField);
		item.addComponent(lockIcon);
		item.addComponent(lockedButton);
		
		return item;
	}
	
	/**
	 * Lays the given object ids out as cards in a single row of a scrolling table, each card found
	 * through Repository.findGameObject.
	 */
	private static UiContainer createShopScrollingContainer(User user, int [] objectIDs)
	{
		UiScrollingContainer container;
		UiTable table;
		int i;
		int column;
		
		container = new UiScrollingContainer();
		table = new UiTable();
		
		container.setBackground(new UiNineSlice(animation(65762)));
		container.setPadding(10, 10, 10, 10);
		container.setDimensions(135, 50, 337, 265);
		
		table.setPos(container.getX() + container.getPaddingLeft(), container.getY() + container.getPaddingTop());
		table.getCellAt(0, 0).setWidth(25);
		
		// items go into odd columns, the even columns after them are spacers
		for (i = 0; i < objectIDs.length; i++)
		{
			// Item i goes into column 2i + 1, and column 2i + 2 after it is a spacer. For example,
			// three items fill columns 1, 3 and 5; spacers 2 and 4 are 6 wide and column 6 is 25
			// wide, matching the 25-wide column 0 set before the loop.
			column = (i << 1) + 1;
			table.setContentAt(createShopItem(user, Repository.findGameObject(objectIDs[i])), column, 0);
			
			column++;
			table.getCellAt(column, 0);
			if (i < objectIDs.length - 1)
			{
				table.setColumnWidth(column, 6);
			}
			else
			{
				table.setColumnWidth(column, 25);
			}
		}
		
		container.setContent(table, false, false);
		container.setScrollingLocks(false, true);
		
		return container;
	}
	
	/**
	 * Builds the statistics panel: the city name and five numeric rows (cash, fortune, buildings,
	 * terrains, city value), keeping each number field in a static field so updateValues can
	 * change it.
	 */
	private static UiComponent createStatistics(User user)
	{
		UiCollection parent;
		UiCollection statsContainer;
		UiNumberField temp;
		int containerWidth;
		int containerYOffest;

		parent = new UiCollection();		
		statsContainer = new UiCollection();

		// Both branches use the same width; only the container height, the name's y and the first
		// row's offset depend on the screen being at least 480 wide.
		if (Toolkit.getScreenWidth() >= 480)
		{
			containerWidth = Toolkit.getScreenWidth() - 25;
			statsContainer.setDimensions(10, 15, containerWidth, 265);
		}
		else
		{
			containerWidth = Toolkit.getScreenWidth() - 25;
			statsContainer.setDimensions(10, 15, containerWidth, 120);
		}

		smStatsCityName = new UiTextField(user.getCityName());
		
		if (Toolkit.getScreenWidth() >= 480)
		{
			smStatsCityName.setPos(containerWidth / 2, 30);
		}
		else
		{
			smStatsCityName.setPos(containerWidth / 2, 8);
		}
		smStatsCityName.setAlignment(17);
			
		statsContainer.addComponent(smStatsCityName);	

		if (Toolkit.getScreenWidth() >= 480)
		{
			containerYOffest = 70;
		}
		else
		{
			containerYOffest = 25;
		}
		temp = addTextLine(statsContainer, containerYOffest, 0, containerWidth, 293, user.getCash(), 1, 65969, 65941);
		smStatsCash = temp;
		
		int fortunePoints = user.getFortunePoints();
		int exchangeRate = user.getExchangeRate();
		
		// Fortune is shown as points times exchange rate, the same product updateValues passes
		// later; for example 20 points at a rate of 50 show as 1000.
		fortunePoints *= exchangeRate;
		
		temp = addTextLine(statsContainer, containerYOffest, 1, containerWidth, 346, fortunePoints, 1, 65974, 65947);
		smStatsFortune = temp;
		
		// Buildings, terrains and city value start at 100 and keep that until updateValues calls
		// setStatistics.
		temp = addTextLine(statsContainer, containerYOffest, 2, containerWidth, 294, 100, 1, 65972, 65949);
		smStatsBuildings = temp;
		
		temp = addTextLine(statsContainer, containerYOffest, 3, containerWidth, 295, 100, 1, 65970, 65947);
		smStatsTerrains = temp;
		
		temp = addTextLine(statsContainer, containerYOffest, 4, containerWidth, 291, 100, 1, 65976, 65973);
		smStatsCityValue = temp;		
			
		parent.addComponent(statsContainer);
	
		return parent;
	}
	
	private static double logBase10(double x)
	{
		return 2.0;
	}
	
	public static float getBonusFromHiredFriends()
	{
		return smBonusFromManagers;
	}
	
	/**
	 * Counts verified hired friends and maps the count to a bonus: 0 gives 0, 1 gives 1, more than
	 * 99 gives 5, and 2 to 99 give logBase10((count - 1) * 100), plus 1 more when the count is
	 * above 35. For example, 40 verified friends give 1 + logBase10(3900).
	 */
	private static float getBonusFromHiredManagers()
	{
		float bonus;
		int count;
		int i;
		
		count = 0;
		bonus = 0;
		
		// count # of verified managers
		for (i = 0; i < smTotalHiredFriends; i++)
		{
			if (smHiredFriendsVerified[i] == true)
			{
				count++;
			}
		}
		if (count != 0)
		{
			// check easy cases
			if (count == 1)
			{
				bonus = 1;
			}
			else
			{
				if (count > 99)
				{
					bonus = 5;
				}
				else
				{
					if (count > 35)
					{
						bonus++;
					}
					count--;
					bonus += logBase10(count * 100);
				}
			}
		}
		return bonus;
	}
	
	public static int getBonusFromWonders()
	{
		return smBonusFromWonders;
	}
	
	/**
	 * Keeps the first three characters of the float's text, so 1.0 prints as "1.0"; a float's text
	 * always has at least three characters, so the substring cannot run past the end.
	 */
	private static String getBonusString(float bonus)
	{
		String temp;
		
		temp = "" + bonus;
		temp = temp.substring(0, 3);
		
		return temp;
	}
	
	public static int getTotalManagers()
	{
		return smTotalHiredFriends;
	}
	
	/**
	 * Called as each manager picture finishes loading: it counts the finished picture and starts
	 * the next row, so pictures load one at a time in list order and the chain stops after the
	 * last row.
	 */
	public static void imageLoaded()
	{
		FacebookFriendManagerEntry entry;
		smLoadedImages++;
		
		if (smLoadedImages < smTotalHiredFriends)
		{
			entry = (FacebookFriendManagerEntry)smManagersTable.getCellAt(0, smLoadedImages).getContent();
			entry.startLoadingImage();
		}
	}
	
	/**
	 * Allocates the wonder table once, as WONDERS.length rows of two ints, then on every call
	 * resets each row to (wonder id, 0) and marks the ids of sub type 4 objects found in the
	 * engine's object controller as added.
	 */
	public static void initializeWonders()
	{
		int i;
		int [] wonderToAdd;
		GameObject wonder;
		GameObjectController goc;
		
		//create wonderRIds array
		if (smWonders == null)
		{
			wonderToAdd = new int[2];
			wonderToAdd[0] = ShopScreen.WONDERS.length;
			wonderToAdd[1] = 2;
			
			// Array.newInstance with Integer.TYPE and the dimensions {length, 2} creates an
			// int[length][2].
			smWonders = (int[][])Array.newInstance(Integer.TYPE, wonderToAdd);
		}

		for (i = 0; i < ShopScreen.WONDERS.length; i++)
		{
			wonderToAdd = smWonders[i];
			
			wonderToAdd[0] = ShopScreen.WONDERS[i];
			wonderToAdd[1] = 0;
		}
		
		goc = (GameObjectController)smEngine.getObjectController();
		for (i = goc.size() - 1; i >= 0; i--)
		{
			wonder = (GameObject)goc.elementAt(i);
			if (wonder.getSubType() == 4)
			{
				addWonder(wonder.getObjectId());
			}
		}
	}
	
	/**
	 * Linear search of the stored ids using string equality through compareTo; returns false when
	 * no friends are hired.
	 */
	public static boolean isFriendHired(String friendID)
	{
		int i;
		boolean found;
		
		found = false;
		for (i = 0; i < smTotalHiredFriends; i++)
		{
			if (friendID.compareTo(smHiredFriendsIDs[i]) == 0)
			{
				found = true;
				break;
			}
		}
		
		return found;
	}
	
	/**
	 * Returns the added flag for the first row with this id; an id that is not in the table is
	 * reported as added.
	 */
	public static boolean isWonderAdded(int wonderRID)
	{
		int i;
		
		for (i = 0; i < smWonders.length; i++)
		{
			if (smWonders[i][0] == wonderRID)
			{
				if (smWonders[i][1] == 1)
				{
					return true;
				}
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Reads the count and then the four arrays one array at a time, which is the exact order
	 * saveRecordStore writes them, and then recomputes the managers bonus. If the data ends early,
	 * the exception is printed, the count and the new arrays stay as read so far with unread
	 * entries null or false, and the bonus is not recomputed.
	 */
	public static void loadRecordStore(TorneDorByteArray byteArray)
	{
		int i;
		
		try
		{
			smTotalHiredFriends = byteArray.readInt();
			
			smHiredFriendsIDs = new String[smTotalHiredFriends];
			
			smHiredFriendsNames = new String[smTotalHiredFriends];
			smHiredFriendsPics = new String[smTotalHiredFriends];
			smHiredFriendsVerified = new boolean[smTotalHiredFriends];
			
			for (i = 0; i < smTotalHiredFriends; i++)
			{
				smHiredFriendsIDs[i] = byteArray.readUTF();
			}
			
			for (i = 0; i < smTotalHiredFriends; i++)
			{
				smHiredFriendsNames[i] = byteArray.readUTF();
			}
			for (i = 0; i < smTotalHiredFriends; i++)
			{
				smHiredFriendsPics[i] = byteArray.readUTF();
			}
			for (i = 0; i < smTotalHiredFriends; i++)
			{
				smHiredFriendsVerified[i] = byteArray.readBoolean();
			}
			
			smBonusFromManagers = getBonusFromHiredManagers();
		}
		catch (EOFException e)
		{			
			e.printStackTrace();
		}
	}
	
	/**
	 * Clears the added flag of the first row with this id; unknown ids are ignored.
	 */
	public static void removeWonder(int wonderRID)
	{
		int i;
		
		for (i = 0; i < smWonders.length; i++)
		{
			if (smWonders[i][0] == wonderRID)
			{
				smWonders[i][1] = 0;
				break;
			}
		}	
	}
	
	/**
	 * Writes the count and then each array in full, ids, names, picture URLs and verified flags,
	 * in the order loadRecordStore reads them back.
	 */
	public static void saveRecordStore(TorneDorByteArray byteArray)
	{
		int i;
		
		byteArray.writeInt(smTotalHiredFriends);
		
		for (i = 0; i < smTotalHiredFriends; i++)
		{
			byteArray.writeUTF(smHiredFriendsIDs[i]);
		}
		
		for (i = 0; i < smTotalHiredFriends; i++)
		{
			byteArray.writeUTF(smHiredFriendsNames[i]);
		}
		for (i = 0; i < smTotalHiredFriends; i++)
		{
			byteArray.writeUTF(smHiredFriendsPics[i]);
		}
		for (i = 0; i < smTotalHiredFriends; i++)
		{
			byteArray.writeBoolean(smHiredFriendsVerified[i]);
		}
	}
	
	/**
	 * Needs the statistics panel that the constructor creates.
	 */
	public static void setCityName(String cityName)
	{
		smStatsCityName.setText(cityName);
	}
	
	public static void setEngine(IRpgEngine engine)
	{
		smEngine = engine;
	}
	
	/**
	 * City value is the sum of the other four shown numbers; for example cash 1000, fortune 500,
	 * buildings 2000 and terrains 300 show a city value of 3800.
	 */
	private static void setStatistics(int miniVisitors, int cash, int fortune, int buildings, int terrains)
	{
		smStatsCash.setValue(cash);
		smStatsFortune.setValue(fortune);
		smStatsBuildings.setValue(buildings);
		smStatsTerrains.setValue(terrains);
		smStatsCityValue.setValue(cash + fortune + buildings + terrains);
	}
	
	public static void updateBonusFromWonders()
	{	
		smBonusFromWonders = calculateBonusFromWonders();
	}
	
	private static void updateBonusText()
	{
		String bonus;
		
		bonus = getBonusString(smBonusFromManagers);
		
		bonus = UiScript.replaceParameters(UiScript.loadText(286), bonus);
		smBonusTextField.setText(bonus);
	}
	
	/**
	 * Adds (int)(100 * difference) influence to every sub type 1 object, so a rise of 0.5 in the
	 * managers bonus adds 50; a difference of zero or less leaves every object unchanged.
	 */
	private static void updateBuildingsBonuses(float difference)
	{
		int i;
		GameObject go;
		GameObjectController goc;

		if (difference <= 0)
		{
			return;
		}
		
		goc = (GameObjectController)smEngine.getObjectController();
		
		// inform house buildings
		for (i = goc.size() - 1; i >= 0; i--)
		{
			go = (GameObject)goc.elementAt(i);

			switch (go.getSubType())
			{
				case 1:
					go.setCalculatedInfluenceValue(go.getCalculatedInfluenceValue() + (int)(100.0F * difference), false);
					break;
				default:
			}
		}
	}
	
	/**
	 * Recomputes the statistics from the user and the given objects: terrains start at plot count
	 * times land cost and add the cost of sub type 3 objects, and buildings add the cost of sub
	 * type 1, 2 and 4 objects whose getForSale() is -1.
	 */
	public static void updateValues(User user, GameObjectController gameObjectController)
	{
		int i;
		int miniVisitors;
		int buildings;
		int terrain;
	
		// Refreshes the name in the statistics panel from the user.
		setCityName(user.getCityName());

		miniVisitors = 0;
		terrain = TileCollisionMap.getPlotCount();
		terrain *= ToolBox.getLandConstructionCost();
		buildings = 0;
		
		for (i = gameObjectController.size() - 1; i >= 0; i--)
		{
			GameObject object = (GameObject) gameObjectController.elementAt(i);
	
			switch (object.getSubType())
			{
				case 1:
				case 2:
				case 4:
					if (object.getForSale() == -1)
					{
						buildings += object.getConstructionCostCoins();
					}
					if (object.getContractID() != -1)
					{
						miniVisitors += object.getInhabitants();
					}
					break;
				case 3:
					terrain += object.getConstructionCostCoins();
					break;
			}
		}
		setStatistics(miniVisitors, user.getCash(), user.getFortunePoints() * user.getExchangeRate(), buildings, terrain);
	}
	
	/**
	 * Builds the statistics panel and both tab pages, which also resets the manager list and
	 * restarts picture loading from the first friend; the hired-friend arrays should already hold
	 * the loaded list.
	 */
	public HQScreen(User user)
	{
		super();
		
		// Picture loading starts over for the table built below, so the counter goes back to 0
		// before that.
		smLoadedImages = 0;

		UiScript.createFullScreenBoxWithTitleAndCloseButton(this, 283, false);
	
		tabCollection = new UiTabCollection();
		
		UiButton renameButton = UiScript.createButtonPositive(UiScript.loadText(289));
		UiSprite renameFrame = new UiSprite(animation(65748));
		UiSprite managersFrame = new UiSprite(animation(65748));
		
		UiButton closeButton = UiScript.createCloseButton();
		
		UiButton managersButton = UiScript.createButtonPositive(UiScript.loadText(307));
		
		managersButton.setFont(Fonts.getHeavy2());
		
		// Creating these pages fills the static widget fields that setCityName, updateValues,
		// addHiredFriend and getCityName rely on.
		smStatistics = createStatistics(user);
		smManagers = createManagers(user);
		smRenameCity = createRenameCity(user);
		
		managersButton.setWidth(121);
		renameButton.setWidth(121);
		
		managersButton.setEvent(33);
		
		addComponent(smStatistics);
		tabCollection.addTab(renameButton, smRenameCity);
		tabCollection.addTab(managersButton, smManagers);
		tabCollection.setPosition(getX(), getY());
	
		renameButton.setPos(15, 191);
		managersButton.setPos(14, 261);
		renameFrame.setPos(14, 115);
		managersFrame.setPos(14, 185);
		closeButton.setPos(5, 5);
		
		addComponent(renameFrame);
		addComponent(managersFrame);
		addComponent(tabCollection);
		addComponent(closeButton);
	}

	/**
	 * Adds a friend once, by id: each parallel array is replaced by a copy one longer with the new
	 * friend last, a table row is appended and its picture starts loading at once, mission counts
	 * are refreshed, and only the rise in the managers bonus is added to buildings. A friend who
	 * is already hired leaves every field unchanged. The managers table must already exist, so an
	 * HQScreen must have been built first.
	 */
	public static void addHiredFriend(String userID)
	{
		FacebookFriendManagerEntry entry;
		UserProfile [] friendProfiles;
		float tempManagersBonus;
		int i;
		int userIndex;
		int totalHiredFriendsVerified;
		String [] tempHiredFriendsIDs;
		String [] tempHiredFriendsNames;
		String [] tempHiredFriendsPics;
		boolean [] tempHiredFriendsVerified;
		UserProfile userProfile;
		boolean isUserVerified;
		
		if (isFriendHired(userID))
		{
			return;
		}	
	
		userIndex = DollarsFacebookConnection.getInstance().getIndexByUserID(userID);
		friendProfiles = DollarsFacebookConnection.getInstance().getFacebookFriends();
		// The user id is looked up among the friend list that the connection holds; its profile
		// supplies the name and picture URL.
		userProfile = friendProfiles[userIndex];
		isUserVerified = DollarsFacebookConnection.getInstance().getIsUserInAppFriendsList(userID);
	
		// The count rises before the copies are made, so each new array has room for the new
		// friend at the last index.
		smTotalHiredFriends++;
	
		tempHiredFriendsIDs = new String[smTotalHiredFriends];
		tempHiredFriendsIDs[smTotalHiredFriends - 1] = userID;
		
		for (i = 0; i < smTotalHiredFriends - 1; i++)
		{
			tempHiredFriendsIDs[i] = smHiredFriendsIDs[i];
		}
		
		smHiredFriendsIDs = tempHiredFriendsIDs;
		
		
		tempHiredFriendsNames = new String[smTotalHiredFriends];
		tempHiredFriendsNames[smTotalHiredFriends - 1] = userProfile.getName();
		
		for (i = 0; i < smTotalHiredFriends - 1; i++)
		{
			tempHiredFriendsNames[i] = smHiredFriendsNames[i];
		}
		
		smHiredFriendsNames = tempHiredFriendsNames;
		
		
		tempHiredFriendsPics = new String[smTotalHiredFriends];
		tempHiredFriendsPics[smTotalHiredFriends - 1] = userProfile.getPictureUrl();
		
		for (i = 0; i < smTotalHiredFriends - 1; i++)
		{
			tempHiredFriendsPics[i] = smHiredFriendsPics[i];
		}
		
		smHiredFriendsPics = tempHiredFriendsPics;
		
		
		tempHiredFriendsVerified = new boolean[smTotalHiredFriends];
		tempHiredFriendsVerified[smTotalHiredFriends - 1] = isUserVerified;
		
		for (i = 0; i < smTotalHiredFriends - 1; i++)
		{
			tempHiredFriendsVerified[i] = smHiredFriendsVerified[i];
		}
		
		smHiredFriendsVerified = tempHiredFriendsVerified;

		// The new row goes after every row already in the table, in step with the new last index
		// of the arrays.
		int row = smManagersTable.getRowCount();
		 
		// This entry has no listener and starts loading by itself, outside the imageLoaded chain.
		entry = new FacebookFriendManagerEntry(userID, userProfile.getName(), userProfile.getPictureUrl(), null, isUserVerified);
		entry.startLoadingImage();
		((UiTable)smManagersTable).setContentAt(entry, 0, row);
		
		totalHiredFriendsVerified = 0;
		for (i = 0; i < smTotalHiredFriends; i++)
		{
			if (smHiredFriendsVerified[i] == true)
			{
				totalHiredFriendsVerified++;
			}
		}
		MissionScreen.setAmountAchieved(3, totalHiredFriendsVerified);
		MissionScreen.setAmountAchieved(4, totalHiredFriendsVerified);
	
		// The old bonus is kept so that only the change, not the whole bonus, is added to
		// buildings below.
		tempManagersBonus = smBonusFromManagers;
		smBonusFromManagers = getBonusFromHiredManagers();
		
		updateBonusText();

		updateBuildingsBonuses(smBonusFromManagers - tempManagersBonus);
		
		// The wonder bonus is refreshed too, since the influence of buildings has just changed.
		smBonusFromWonders = calculateBonusFromWonders();
	}
	
	/**
	 * Lets the collection handle the gesture and then consumes it, so it does not reach anything
	 * beneath the full-screen box.
	 */
	@Override
	public void gestureOccurred(GestureEvent event)
	{
		super.gestureOccurred(event);
		
		event.consume();
	}	
	
	/**
	 * Setting the current active tab again reapplies its state to the tab buttons.
	 */
	public void enableButtons()
	{
		tabCollection.setActiveTab(tabCollection.getActiveTab());
	}
	
	/**
	 * Returns the current text of the rename input, which may differ from the user's stored city
	 * name until it is saved.
	 */
	public String getCityName()
	{
		return smCityNameInputField.getText();
	}
	
	public void setActiveTab(int tabID)
	{
		tabCollection.setActiveTab(tabID);
	}
}
