package com.tornedor.dollars;

import java.nio.charset.StandardCharsets;
import java.util.Vector;


/**
 * The rent-contract screen of a house, plus the house economy that follows from its contract.
 * Contracts have the ids 1 to 9. Each has a duration and an unlock level, and per contract group
 * of the house a cost, an income, an experience reward and a number of tenants. The table is read
 * from the asset CONTRACT_TABLE (format in its header). A sign button reports
 * EVENT_CONTRACT_SIGNED with the contract id as the parameter; the close button reports
 * EVENT_CLOSE, and the arrows EVENT_LEFT_ARROW / EVENT_RIGHT_ARROW, which the tool turns into
 * key 11 / 13 to page the screen.
 */
public class ContractScreen extends UiCollection
{
	/** Asset holding the contract table. */
	private static final String		CONTRACT_TABLE		= "data/contracts.txt";

	private static final int		CONTRACT_COUNT		= 9;

	/** Cards shown on one page. */
	private static final int		CARDS_PER_PAGE		= 3;

	private static final int		CARD_GAP			= 20;

	private static final int		CARD_Y				= 60;

	private static final int		CARD_HEIGHT			= 220;

	/** Per contract group: cost, income, experience, tenants. */
	private static final int		VALUE_COST			= 0;
	private static final int		VALUE_INCOME		= 1;
	private static final int		VALUE_XP			= 2;
	private static final int		VALUE_TENANTS		= 3;
	private static final int		VALUES_PER_GROUP	= 4;

	/** Card image of each contract (ANM_CONTRACT_01..09). */
	private static final int[]		CARD_RIDS			= { 65775, 65770, 65787, 65786, 65777, 65781, 65766, 65767, 65774 };

	/** Small icon of each contract (ANM_CONTRACT_ICON_01..09). */
	private static final int[]		ICON_RIDS			= { 65946, 65948, 65942, 65952, 65943, 65951, 65944, 65938, 65950 };

	/** Contract durations in seconds, indexed by id - 1. */
	private static int[]			smSeconds;

	/** Level needed to sign each contract. */
	private static int[]			smLevels;

	/** [id - 1][group * VALUES_PER_GROUP + value] */
	private static int[][]			smValues;

	private User					mUser;

	private GameObject				mGameObject;

	private int						mPage;

	private UiCollection[]			mCards;

	private UiButton[]				mSignButtons;

	private UiSprite[]				mTutorialArrows;

	private UiNumberField[][]		mNumbers;

	private UiButton				mLeftArrow;

	private UiButton				mRightArrow;

	public ContractScreen(User user)
	{
		mUser = user;
		loadTable();

		UiScript.createFullScreenBoxWithTitleAndCloseButton(this, 332, false);

		int cardWidth = (Statics.CONTRACT_WIDTH_DIMENSIONS - (CARD_GAP * (CARDS_PER_PAGE - 1))) / CARDS_PER_PAGE;
		int left = (Toolkit.getScreenWidth() - Statics.CONTRACT_WIDTH_DIMENSIONS) >> 1;

		mCards = new UiCollection[CONTRACT_COUNT];
		mSignButtons = new UiButton[CONTRACT_COUNT];
		mTutorialArrows = new UiSprite[CONTRACT_COUNT];
		mNumbers = new UiNumberField[CONTRACT_COUNT][];
		for (int i = 0; i < CONTRACT_COUNT; i++)
		{
			mCards[i] = createCard(i, cardWidth);
			mCards[i].setPos(left + (i % CARDS_PER_PAGE) * (cardWidth + CARD_GAP), CARD_Y);
			addComponent(mCards[i]);
		}

		mLeftArrow = UiScript.createArrowButtonIcon(1);
		mRightArrow = UiScript.createArrowButtonIcon(2);
		mLeftArrow.setEvent(UiScript.EVENT_LEFT_ARROW);
		mRightArrow.setEvent(UiScript.EVENT_RIGHT_ARROW);
		mLeftArrow.setPos(left - mLeftArrow.getWidth() - 2, CARD_Y + (CARD_HEIGHT - mLeftArrow.getHeight()) / 2);
		mRightArrow.setPos(left + Statics.CONTRACT_WIDTH_DIMENSIONS + 2, CARD_Y + (CARD_HEIGHT - mRightArrow.getHeight()) / 2);
		addComponent(mLeftArrow);
		addComponent(mRightArrow);

		showPage(0);
	}

	/**
	 * Shows the contracts for a house: the values follow its contract group and its bonus.
	 */
	public void activate(GameObject gameObject)
	{
		mGameObject = gameObject;
		int group = gameObject.getContractGroup();
		int bonus = gameObject.getCalculatedInfluenceValue();
		for (int i = 0; i < CONTRACT_COUNT; i++)
		{
			int id = i + 1;
			mNumbers[i][VALUE_COST].setValue(calculateCostContract(id, group));
			mNumbers[i][VALUE_INCOME].setValue(applyBonus(getValue(id, group, VALUE_INCOME), bonus));
			mNumbers[i][VALUE_XP].setValue(getValue(id, group, VALUE_XP));
			mNumbers[i][VALUE_TENANTS].setValue(getValue(id, group, VALUE_TENANTS));
		}
		showPage(0);
	}

	public void enableAllContracts(boolean enabled)
	{
		for (int i = 0; i < CONTRACT_COUNT; i++)
		{
			enableContract(i, enabled);
		}
	}

	public void enableContract(int index, boolean enabled)
	{
		mSignButtons[index].setEnabled(enabled);
	}

	public void hideTutorialArrow(int index)
	{
		mTutorialArrows[index].setVisible(false);
	}

	/**
	 * Key 13 shows the next page and key 11 the previous one.
	 */
	public void keyEventOccurred(int keyCode, int padIndex, int actionIndex)
	{
		if (keyCode == 13)
		{
			showPage(mPage + 1);
		}
		else if (keyCode == 11)
		{
			showPage(mPage - 1);
		}
		else
		{
			super.keyEventOccurred(keyCode, padIndex, actionIndex);
		}
	}

	public void showTutorialArrow(int index)
	{
		showPage(index / CARDS_PER_PAGE);
		mTutorialArrows[index].setVisible(true);
	}

	private UiCollection createCard(int index, int width)
	{
		int id = index + 1;
		UiCollection card = new UiCollection();
		card.setBackground(new UiNineSlice(loadAnimation(65940)));
		card.setSize(width, CARD_HEIGHT);
		int half = width >> 1;

		UiTextField name = new UiTextField(getName(id));
		name.setPos(half, 6);
		name.setAlignment(17);
		card.addComponent(name);

		UiSprite picture = new UiSprite(loadAnimation(CARD_RIDS[index]));
		picture.setPos(half, 24);
		picture.setAlignment(17);
		picture.enableAnimation(false);
		card.addComponent(picture);

		UiNumberField time = new UiNumberField(smSeconds[index], UiNumberField.TYPE_TIME);
		time.setPos(half, 24 + picture.getHeight() + 2);
		time.setAlignment(17);
		card.addComponent(time);

		int y = time.getY() + 20;
		mNumbers[index] = new UiNumberField[VALUES_PER_GROUP];
		addMoneyLine(card, index, VALUE_COST, y, 65746, UiNumberField.TYPE_MONEY);
		addMoneyLine(card, index, VALUE_INCOME, y + 19, 65738, UiNumberField.TYPE_MONEY);
		addMoneyLine(card, index, VALUE_XP, y + 38, 65717, UiNumberField.TYPE_NORMAL);
		addMoneyLine(card, index, VALUE_TENANTS, y + 57, 65763, UiNumberField.TYPE_NORMAL);

		UiButton sign = UiScript.createButtonPositive(loadText(333));
		sign.setWidthToFitText();
		sign.setPos(half - (sign.getWidth() >> 1), CARD_HEIGHT - sign.getHeight() - 8);
		sign.setEvent(UiScript.EVENT_CONTRACT_SIGNED);
		sign.setParameter(id);
		// Below the unlock level the card shows the lock mask instead of the button.
		sign.setVisibilityController(new VisibilityControllerByLevel(mUser, smLevels[index], false));
		card.addComponent(sign);
		mSignButtons[index] = sign;

		UiSprite lock = new UiSprite(loadAnimation(65772));
		lock.setPos(half, CARD_HEIGHT >> 1);
		lock.setAlignment(3);
		lock.setVisibilityController(new VisibilityControllerByLevel(mUser, smLevels[index], true));
		card.addComponent(lock);

		UiSprite arrow = new UiSprite(loadAnimation(65920));
		arrow.setPos(half, sign.getY());
		arrow.setAlignment(33);
		arrow.setVisible(false);
		card.addComponent(arrow);
		mTutorialArrows[index] = arrow;

		return card;
	}

	private void addMoneyLine(UiCollection card, int index, int value, int y, int iconRid, int type)
	{
		UiSprite icon = new UiSprite(loadAnimation(iconRid));
		icon.enableAnimation(false);
		icon.setPos(8, y + 9);
		icon.setAlignment(6);
		UiNumberField number = new UiNumberField(getValue(index + 1, 0, value), type);
		number.setPos(card.getWidth() - 8, y);
		number.setAlignment(24);
		card.addComponent(icon);
		card.addComponent(number);
		mNumbers[index][value] = number;
	}

	/**
	 * Shows the cards of one page (clamped to the pages there are) and hides the others.
	 */
	private void showPage(int page)
	{
		int lastPage = (CONTRACT_COUNT - 1) / CARDS_PER_PAGE;
		mPage = Math.max(0, Math.min(page, lastPage));
		for (int i = 0; i < CONTRACT_COUNT; i++)
		{
			mCards[i].setVisible(i / CARDS_PER_PAGE == mPage);
		}
		mLeftArrow.setEnabled(mPage > 0);
		mRightArrow.setEnabled(mPage < lastPage);
	}

	// ///////////////////////////////////////////////////////////////
	// House economy
	// ///////////////////////////////////////////////////////////////

	public static int calculateCostContract(int contractId, int contractGroup)
	{
		return getValue(contractId, contractGroup, VALUE_COST);
	}

	/**
	 * Rent of a house per contract period, raised by its bonus (hundredths of a percent).
	 */
	public static int calculateIncome(GameObject object)
	{
		return applyBonus(getValue(object.getContractID(), object.getContractGroup(), VALUE_INCOME),
		                  object.getCalculatedInfluenceValue());
	}

	public static int calculateTenants(GameObject object)
	{
		return getValue(object.getContractID(), object.getContractGroup(), VALUE_TENANTS);
	}

	public static int calculateTimeMilliseconds(GameObject object)
	{
		return calculateTimeMilliseconds(object.getContractID());
	}

	public static int calculateTimeMilliseconds(int contractId)
	{
		loadTable();
		int index = contractId - 1;
		return (index >= 0 && index < smSeconds.length) ? smSeconds[index] * 1000 : 0;
	}

	public static int calculateXP(GameObject object)
	{
		return getValue(object.getContractID(), object.getContractGroup(), VALUE_XP);
	}

	public static int getIconRid(int contractType)
	{
		return ICON_RIDS[contractType - 1];
	}

	public static String getName(int contractType)
	{
		return UiScript.loadText(334 + contractType);
	}

	private static int applyBonus(int income, int bonus)
	{
		return (int) ((long) income * (10000 + bonus) / 10000);
	}

	/**
	 * A value from the table; a group past the last one uses the last. A house without a
	 * contract (id -1) has none of them.
	 */
	private static int getValue(int contractId, int contractGroup, int value)
	{
		loadTable();
		int index = contractId - 1;
		if (index < 0 || index >= smValues.length || smValues[index].length < VALUES_PER_GROUP)
		{
			return 0;
		}
		int groups = smValues[index].length / VALUES_PER_GROUP;
		int group = Math.max(0, Math.min(contractGroup, groups - 1));
		return smValues[index][group * VALUES_PER_GROUP + value];
	}

	/**
	 * Reads the contract table once. Each line: id, seconds, unlock level, then cost, income,
	 * experience and tenants for contract group 0, 1, 2... '#' starts a comment.
	 */
	private static void loadTable()
	{
		if (smSeconds == null)
		{
			int[][] rows = readRows(CONTRACT_TABLE);
			smSeconds = new int[CONTRACT_COUNT];
			smLevels = new int[CONTRACT_COUNT];
			smValues = new int[CONTRACT_COUNT][0];
			for (int r = 0; r < rows.length; r++)
			{
				int index = rows[r][0] - 1;
				if (index >= 0 && index < CONTRACT_COUNT && rows[r].length >= 3)
				{
					smSeconds[index] = rows[r][1];
					smLevels[index] = rows[r][2];
					smValues[index] = new int[rows[r].length - 3];
					System.arraycopy(rows[r], 3, smValues[index], 0, smValues[index].length);
				}
			}
		}
	}

	/**
	 * Reads a text asset of whitespace-separated integers, one row per non-empty line.
	 */
	static int[][] readRows(String asset)
	{
		Vector rows = new Vector();
		byte[] data = Toolkit.readAsset(asset);
		if (data == null)
		{
			System.err.println("[WARNING] cannot read " + asset);
		}
		String[][] statements = data == null ? new String[0][] : Toolkit.statements(new String(data, StandardCharsets.UTF_8));
		for (int l = 0; l < statements.length; l++)
		{
			String[] parts = statements[l];
			if (parts != null)
			{
				int[] row = new int[parts.length];
				for (int i = 0; i < parts.length; i++)
				{
					row[i] = Integer.parseInt(parts[i]);
				}
				rows.addElement(row);
			}
		}
		int[][] result = new int[rows.size()][];
		rows.copyInto(result);
		return result;
	}
}
