/*
 * Builds a scrolling list of mission cards and holds the static state of every mission, which the
 * rest of the game advances through the static methods. Every static method goes through
 * missions(), so the table is loaded on first use, and smMissions and smMissionPopUpVisited share
 * indexes. Progress reports go through advance(), which ignores locked or finished missions and
 * sets mCompleted once progress reaches mAmount. A card's reward button carries the mission's
 * table index; logicUpdate passes it to collect, which pays once and refreshes every card.
 * saveRecordStore and loadRecordStore persist progress and three flag bits per mission, matched by
 * sku rather than by position.
 */
package com.tornedor.dollars;

import java.io.EOFException;

/**
 * The missions screen, plus the static bookkeeping of every mission. Progress is reported from
 * all over the game through improve(id) and its siblings; a completed mission waits on this
 * screen until its reward is claimed (EVENT_MISSION_REWARD with the mission index). The mission
 * list is read from the asset MISSION_TABLE; progress is saved inside the game record.
 */
public class MissionScreen extends UiCollection
{
	/** Asset holding the mission list. */
	private static final String		MISSION_TABLE	= "data/missions.txt";

	/**
	 * Every card's y is its index times CARD_HEIGHT + CARD_GAP, so card 2 sits at 2 * 70 = 140.
	 */
	private static final int		CARD_HEIGHT		= 64;

	private static final int		CARD_GAP		= 6;

	/** Card background per state: locked, in progress, reward waiting, collected. */
	private static final int		RID_LOCKED		= 65737;
	private static final int		RID_PROGRESS	= 65764;
	private static final int		RID_REWARD		= 65745;
	private static final int		RID_COLLECTED	= 65742;

	/**
	 * Bits of the saved flags byte, combined with OR so one byte carries all three: completed and
	 * visited writes 1 | 4 = 5.
	 */
	private static final int		FLAG_COMPLETED	= 1;
	private static final int		FLAG_COLLECTED	= 2;
	private static final int		FLAG_VISITED	= 4;

	/** Whether the accomplished popup of each mission (by index) has been seen. */
	public static boolean[]			smMissionPopUpVisited;

	/**
	 * Null until missions() first runs; its index is also the index into smMissionPopUpVisited and
	 * the reward buttons' parameter.
	 */
	private static MissionObject[]	smMissions;

	private User					mUser;

	/** The list of cards inside the scrolling container. */
	private UiCollection			mList;

	private MissionScrollingContainer mScroll;

	/** Per card: the mission and its parts, in list order. */
	private MissionObject[]			mCardMissions;
	/**
	 * All eight per-card arrays share one capacity and only slots below mCardCount are used;
	 * addMission grows them together and removeMission shifts them together.
	 */
	private UiCollection[]			mCards;
	private UiTextField[]			mNames;
	private UiTextBox[]				mDescriptions;
	private UiTextField[]			mProgress;
	private UiTextField[]			mLockedLabels;
	private UiButton[]				mRewardButtons;
	/**
	 * Background now on each card, so updateMissionCard reloads the animation only when the state
	 * changes.
	 */
	private int[]					mCardRids;
	private int						mCardCount;

	public MissionScreen(User user)
	{
		mUser = user;
		UiScript.createFullScreenBoxWithTitleAndCloseButton(this, 250, false);

		mScroll = new MissionScrollingContainer();
		mScroll.setPadding(10, 10, 10, 10);
		// Margins scale from a 480x320 layout: on a 960x640 screen x = 50 and y = 100, and the
		// container spans the width minus 2x.
		int x = (25 * Toolkit.getScreenWidth()) / 480;
		int y = (50 * Toolkit.getScreenHeight()) / 320;
		mScroll.setDimensions(x, y, Toolkit.getScreenWidth() - (x << 1), Toolkit.getScreenHeight() - y - 10);

		mList = new UiCollection();
		mList.setPos(mScroll.getX() + mScroll.getPaddingLeft(), mScroll.getY() + mScroll.getPaddingTop());
		mList.setWidth(mScroll.getWidth() - mScroll.getPaddingLeft() - mScroll.getPaddingRight());

		// One card per mission in table order, so card index equals table index until a card is
		// removed.
		MissionObject[] missions = missions();
		for (int i = 0; i < missions.length; i++)
		{
			addMission(missions[i]);
		}

		mScroll.setContent(mList, false, false);
		mScroll.setScrollingLocks(true, false);
		addComponent(mScroll);
	}

	public void addMission(MissionObject mission)
	{
		// Capacity starts at 8 and doubles: the 9th mission grows every array to 16, the 17th to
		// 32.
		if (mCards == null || mCardCount == mCards.length)
		{
			int size = (mCards == null) ? 8 : mCards.length << 1;
			mCardMissions = (MissionObject[]) grow(mCardMissions, new MissionObject[size]);
			mCards = (UiCollection[]) grow(mCards, new UiCollection[size]);
			mNames = (UiTextField[]) grow(mNames, new UiTextField[size]);
			mDescriptions = (UiTextBox[]) grow(mDescriptions, new UiTextBox[size]);
			mProgress = (UiTextField[]) grow(mProgress, new UiTextField[size]);
			mLockedLabels = (UiTextField[]) grow(mLockedLabels, new UiTextField[size]);
			mRewardButtons = (UiButton[]) grow(mRewardButtons, new UiButton[size]);
			mCardRids = (int[]) grow(mCardRids, new int[size]);
		}
		int i = mCardCount++;
		int width = mList.getWidth();

		UiCollection card = new UiCollection();
		// Starts with the in-progress background to match mCardRids[i] below; updateMissionCard
		// swaps it if the state differs.
		card.setBackground(new UiNineSlice(loadAnimation(RID_PROGRESS)));
		card.setSize(width, CARD_HEIGHT);

		UiTextField name = new UiTextField();
		name.setFont(Fonts.getHeavy2());
		name.setPos((width - 120) >> 1, 6);
		card.addComponent(name);

		UiTextBox description = new UiTextBox();
		description.setFont(Fonts.getLight());
		description.setSize(width - 150, CARD_HEIGHT - 28);
		description.setPos(10, 26);
		card.addComponent(description);

		UiSprite coin = new UiSprite(loadAnimation(65746));
		coin.enableAnimation(false);
		coin.setPos(width - 120, 6);
		card.addComponent(coin);
		UiNumberField reward = new UiNumberField(mission.getReward(), UiNumberField.TYPE_MONEY);
		reward.setPos(width - 10, 8);
		reward.setAlignment(24);
		card.addComponent(reward);

		UiTextField progress = new UiTextField();
		progress.setPos(width - 10, 34);
		progress.setAlignment(24);
		card.addComponent(progress);

		// Shares its position with the progress field; updateMissionCard shows at most one of the
		// two.
		UiTextField locked = new UiTextField(UiScript.replaceParameters(loadText(160), mission.mLevel));
		locked.setPos(width - 10, 34);
		locked.setAlignment(24);
		card.addComponent(locked);

		UiButton button = UiScript.createButtonPositive(loadText(253));
		button.setWidthToFitText();
		button.setPos(width - button.getWidth() - 10, CARD_HEIGHT - button.getHeight() - 4);
		// Every button raises the same event; updateMissionCard sets its parameter to the
		// mission's table index so collect knows which reward to pay.
		button.setEvent(UiScript.EVENT_MISSION_REWARD);
		card.addComponent(button);

		mCardMissions[i] = mission;
		mCards[i] = card;
		mNames[i] = name;
		mDescriptions[i] = description;
		mProgress[i] = progress;
		mLockedLabels[i] = locked;
		mRewardButtons[i] = button;
		mCardRids[i] = RID_PROGRESS;

		// Cards stack vertically: card 3 is at y = 210, and three cards make the list 210 tall.
		card.setPos(0, i * (CARD_HEIGHT + CARD_GAP));
		mList.addComponent(card);
		mList.setHeight(mCardCount * (CARD_HEIGHT + CARD_GAP));
		// Fills the texts, then sets background, progress and button visibility from the mission's
		// current state.
		languageChanged(i);
		updateMissionCard(i);
	}

	public void languageChanged()
	{
		for (int i = 0; i < mCardCount; i++)
		{
			languageChanged(i);
		}
	}

	/**
	 * A tap on a card's reward button claims that mission's reward.
	 */
	public UiEvent logicUpdate(int timeDelta)
	{
		// The superclass produces the event; the reward event is handled here and still returned
		// to the caller.
		UiEvent event = super.logicUpdate(timeDelta);
		if (event.getId() == UiScript.EVENT_MISSION_REWARD)
		{
			collect(event.getParameter());
		}
		return event;
	}

	public void removeMission(MissionObject mission)
	{
		for (int i = 0; i < mCardCount; i++)
		{
			// Matched by identity, so only the exact object given to addMission is removed; an
			// unknown mission changes nothing.
			if (mCardMissions[i] == mission)
			{
				mList.removeComponent(mList.getComponentIndex(mCards[i]));
				// Shifts later slots down one to keep the arrays contiguous; the old last slot
				// keeps a duplicate that mCardCount no longer covers.
				for (int j = i; j < mCardCount - 1; j++)
				{
					mCardMissions[j] = mCardMissions[j + 1];
					mCards[j] = mCards[j + 1];
					mNames[j] = mNames[j + 1];
					mDescriptions[j] = mDescriptions[j + 1];
					mProgress[j] = mProgress[j + 1];
					mLockedLabels[j] = mLockedLabels[j + 1];
					mRewardButtons[j] = mRewardButtons[j + 1];
					mCardRids[j] = mCardRids[j + 1];
				}
				mCardCount--;
				// Repositions every remaining card at its new index spacing, measured from the
				// list's y.
				int top = mList.getY();
				for (int j = 0; j < mCardCount; j++)
				{
					mCards[j].setY(top + j * (CARD_HEIGHT + CARD_GAP));
				}
				mList.setHeight(mCardCount * (CARD_HEIGHT + CARD_GAP));
				updateMissionCards();
				break;
			}
		}
	}

	public void updateMissionCards()
	{
		for (int i = 0; i < mCardCount; i++)
		{
			updateMissionCard(i);
		}
	}

	/**
	 * Pays the reward of a completed mission once.
	 */
	private void collect(int index)
	{
		// The index comes from the button parameter; missions already collected or not completed
		// are ignored, so repeated taps pay once.
		MissionObject mission = missions()[index];
		if (mission.mCompleted && !mission.mCollected)
		{
			mission.mCollected = true;
			mUser.addCash(mission.getReward());
			updateMissionCards();
			// Passes whether another reward is still waiting after this one.
			UiScript.showMissionCompleted(isNewMissionCompleted());
		}
	}

	private void languageChanged(int i)
	{
		MissionObject mission = mCardMissions[i];
		mNames[i].setText(mission.getNameText());
		// Name and description texts come in pairs by id: for mission id 3 the name is text 72 and
		// the description text 73.
		mDescriptions[i].setText(loadText(69 + ((mission.mId - 1) << 1)));
		mLockedLabels[i].setText(UiScript.replaceParameters(loadText(160), mission.mLevel));
	}

	private void updateMissionCard(int i)
	{
		MissionObject mission = mCardMissions[i];
		// Collected and completed outrank locked, so such a mission shows its own background even
		// below its level.
		boolean locked = !isUnlocked(mission);
		int rid = RID_PROGRESS;
		if (mission.mCollected)
		{
			rid = RID_COLLECTED;
		}
		else if (mission.mCompleted)
		{
			rid = RID_REWARD;
		}
		else if (locked)
		{
			rid = RID_LOCKED;
		}
		if (mCardRids[i] != rid)
		{
			mCardRids[i] = rid;
			mCards[i].getBackground().setAnimation(loadAnimation(rid));
		}

		// Progress past the amount is clamped for display: progress 7 with amount 5 shows 5/5.
		int shown = Math.min(mission.mProgress, mission.mAmount);
		mProgress[i].setText(shown + "/" + mission.mAmount);
		mProgress[i].setVisible(!locked && !mission.mCompleted);
		mLockedLabels[i].setVisible(locked && !mission.mCompleted);

		UiButton button = mRewardButtons[i];
		// This is the table index, not the card index; the two can differ after removeMission
		// shifts the cards.
		button.setParameter(getIndexbySku(mission.getSku()));
		button.setVisible(mission.mCompleted && !mission.mCollected);
	}

	/**
	 * System.arraycopy handles object and int arrays alike; on first growth old is null and the
	 * empty new array is returned.
	 */
	private static Object grow(Object old, Object bigger)
	{
		if (old != null)
		{
			System.arraycopy(old, 0, bigger, 0, java.lang.reflect.Array.getLength(old));
		}
		return bigger;
	}

	// ///////////////////////////////////////////////////////////////
	// Mission bookkeeping
	// ///////////////////////////////////////////////////////////////

	/**
	 * A building bought or built counts for the missions about its subtype.
	 */
	public static void buildingBought(GameObject object)
	{
		// Every building mission whose condition equals the subtype gains one, so one purchase can
		// advance several missions.
		MissionObject[] missions = missions();
		for (int i = 0; i < missions.length; i++)
		{
			MissionObject m = missions[i];
			if (m.mType == MissionObject.TYPE_BUILDING && m.mCondition == object.getSubType())
			{
				advance(m, m.mProgress + 1);
			}
		}
	}

	public static void checkForCompanyValueMissions(int companyValue)
	{
		MissionObject[] missions = missions();
		for (int i = 0; i < missions.length; i++)
		{
			MissionObject m = missions[i];
			// Once the value reaches the condition, progress jumps straight to mAmount; lower
			// values leave progress untouched.
			if (m.mType == MissionObject.TYPE_COMPANY_VALUE && companyValue >= m.mCondition)
			{
				advance(m, m.mAmount);
			}
		}
	}

	/**
	 * The threshold callers compare their counts with before improving a mission.
	 */
	public static int getCondition(int conditionId)
	{
		MissionObject m = find(conditionId);
		// An unknown id gives 0.
		return (m == null) ? 0 : m.mCondition;
	}

	public static int getIndexbySku(String sku)
	{
		MissionObject[] missions = missions();
		for (int i = 0; i < missions.length; i++)
		{
			if (missions[i].getSku().equals(sku))
			{
				return i;
			}
		}
		// No match gives -1; isCollected, loadRecordStore and setMissionPopUpVisited test for it.
		return -1;
	}

	/**
	 * The first completed mission whose reward is waiting, preferring one whose popup was not
	 * shown yet.
	 */
	public static MissionObject getMissionAccomplishedObject()
	{
		MissionObject[] missions = missions();
		MissionObject result = null;
		// The first hit of this backward walk is always kept and later ones replace it only if
		// unseen, so the result is the lowest-index unseen waiting mission, else the highest-index
		// waiting one: waiting 2 and 5 both seen gives 5; with 2 unseen it gives 2.
		for (int i = missions.length - 1; i >= 0; i--)
		{
			MissionObject m = missions[i];
			if (m.mCompleted && !m.mCollected && (result == null || !smMissionPopUpVisited[i]))
			{
				result = m;
			}
		}
		return result;
	}

	/**
	 * Adds one to a counted mission.
	 * @return true if the mission took the progress, false if it is unknown, locked or done.
	 */
	public static boolean improve(int missionId)
	{
		MissionObject m = find(missionId);
		// Short-circuits, so other types and unknown ids never reach advance.
		return (m != null) && (m.mType == MissionObject.TYPE_COUNT) && advance(m, m.mProgress + 1);
	}

	public static boolean isCollected(String sku)
	{
		int index = getIndexbySku(sku);
		return index >= 0 && missions()[index].mCollected;
	}

	public static boolean isInitialized()
	{
		// Loads the table if needed; true when it has at least one row.
		return missions().length > 0;
	}

	/**
	 * Whether a completed mission is waiting for its reward.
	 */
	public static boolean isNewMissionCompleted()
	{
		MissionObject[] missions = missions();
		for (int i = 0; i < missions.length; i++)
		{
			if (missions[i].mCompleted && !missions[i].mCollected)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Reads what saveRecordStore wrote: a count, then per mission its sku, progress and flags.
	 */
	public static void loadRecordStore(TorneDorByteArray in) throws EOFException
	{
		MissionObject[] missions = missions();
		// The saved count drives the loop, so every saved entry is read and the stream stays
		// aligned even when a sku is no longer in the table.
		int count = in.readInt();
		for (int i = 0; i < count; i++)
		{
			String sku = in.readUTF();
			int progress = in.readInt();
			// A saved 3 restores completed and collected but not visited.
			int flags = in.readUnsignedByte();
			int index = getIndexbySku(sku);
			if (index >= 0)
			{
				MissionObject m = missions[index];
				// Stored values are set directly rather than through advance, so lock and
				// completion rules are not rechecked.
				m.mProgress = progress;
				m.mCompleted = (flags & FLAG_COMPLETED) != 0;
				m.mCollected = (flags & FLAG_COLLECTED) != 0;
				smMissionPopUpVisited[index] = (flags & FLAG_VISITED) != 0;
			}
		}
	}

	public static void saveRecordStore(TorneDorByteArray out)
	{
		MissionObject[] missions = missions();
		// Writes every table mission, keyed by the sku that loadRecordStore matches on.
		out.writeInt(missions.length);
		for (int i = 0; i < missions.length; i++)
		{
			MissionObject m = missions[i];
			out.writeUTF(m.getSku());
			out.writeInt(m.mProgress);
			out.writeByte((m.mCompleted ? FLAG_COMPLETED : 0) | (m.mCollected ? FLAG_COLLECTED : 0)
			              | (smMissionPopUpVisited[i] ? FLAG_VISITED : 0));
		}
	}

	/**
	 * Sets the progress of a mission counted elsewhere (hired friends).
	 */
	public static void setAmountAchieved(int missionId, int amount)
	{
		MissionObject m = find(missionId);
		if (m != null)
		{
			// Unlike improve, any type is accepted, and progress is replaced rather than added, so
			// a lower amount lowers it while the mission is unfinished.
			advance(m, amount);
		}
	}

	public static void setMissionPopUpVisited(String sku)
	{
		int index = getIndexbySku(sku);
		if (index >= 0)
		{
			smMissionPopUpVisited[index] = true;
		}
	}

	public static void updateMissionsOnLevelUp()
	{
		User user = UiScript.getUser();
		MissionObject[] missions = missions();
		// Does nothing without a user, since there is no level to compare.
		for (int i = 0; user != null && i < missions.length; i++)
		{
			MissionObject m = missions[i];
			if (m.mType == MissionObject.TYPE_LEVEL)
			{
				// All or nothing: reaching the condition sets progress to the amount and
				// completes; otherwise progress goes back to 0.
				advance(m, (user.getLevel() >= m.mCondition) ? m.mAmount : 0);
			}
		}
	}

	/**
	 * Sets a mission's progress and completes it when the amount is reached. Missions above the
	 * player's level and completed ones take no progress.
	 */
	private static boolean advance(MissionObject m, int progress)
	{
		// A completed mission never changes again; a locked one is refused until the player
		// reaches mLevel.
		if (m.mCompleted || !isUnlocked(m))
		{
			return false;
		}
		m.mProgress = progress;
		// A threshold, not an equality: amount 5 completes at progress 5 or above, e.g.
		// setAmountAchieved with 8.
		if (m.mProgress >= m.mAmount)
		{
			m.mCompleted = true;
		}
		return true;
	}

	private static MissionObject find(int missionId)
	{
		MissionObject[] missions = missions();
		for (int i = 0; i < missions.length; i++)
		{
			if (missions[i].mId == missionId)
			{
				return missions[i];
			}
		}
		return null;
	}

	private static boolean isUnlocked(MissionObject m)
	{
		User user = UiScript.getUser();
		// With no user every mission counts as unlocked.
		return user == null || user.getLevel() >= m.mLevel;
	}

	/**
	 * The missions, read once. Each line: id, type, condition, amount, reward, level.
	 */
	private static MissionObject[] missions()
	{
		if (smMissions == null)
		{
			// Each row needs at least six columns, or the constructor call below throws
			// ArrayIndexOutOfBoundsException.
			int[][] rows = ContractScreen.readRows(MISSION_TABLE);
			MissionObject[] missions = new MissionObject[rows.length];
			for (int i = 0; i < rows.length; i++)
			{
				int[] r = rows[i];
				missions[i] = new MissionObject(r[0], r[1], r[2], r[3], r[4], r[5]);
			}
			// Sized with the table so indexes match; it is created only here, on first load.
			smMissionPopUpVisited = new boolean[missions.length];
			smMissions = missions;
		}
		return smMissions;
	}
}
