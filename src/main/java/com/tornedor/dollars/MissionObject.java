package com.tornedor.dollars;

/**
 * One mission: what completes it, its progress and its reward. Missions are created and kept by
 * MissionScreen, which also changes their state.
 */
public class MissionObject
{
	/** Completed by improve(id), once per improvement. */
	static final int	TYPE_COUNT			= 0;

	/** Completed when the company value reaches the condition. */
	static final int	TYPE_COMPANY_VALUE	= 1;

	/** Completed when the player's level reaches the condition. */
	static final int	TYPE_LEVEL			= 2;

	/** Counts each building bought whose subtype is the condition. */
	static final int	TYPE_BUILDING		= 3;

	/** The amount is set from outside (setAmountAchieved). */
	static final int	TYPE_AMOUNT			= 4;

	/** Mission id, also its condition id for improve(). */
	int					mId;

	int					mType;

	/** Threshold that callers compare with (getCondition), or the type's own condition. */
	int					mCondition;

	/** Number of improvements needed. */
	int					mAmount;

	int					mReward;

	/** Level needed before the mission counts. */
	int					mLevel;

	int					mProgress;

	boolean				mCompleted;

	boolean				mCollected;

	MissionObject(int id, int type, int condition, int amount, int reward, int level)
	{
		mId = id;
		mType = type;
		mCondition = condition;
		mAmount = amount;
		mReward = reward;
		mLevel = level;
	}

	public String getNameText()
	{
		return UiScript.loadText(68 + ((mId - 1) << 1));
	}

	public int getReward()
	{
		return mReward;
	}

	public String getSku()
	{
		return String.valueOf(mId);
	}
}
