package com.tornedor.dollars;

import com.flurry.android.FlurryAgent;

import java.io.EOFException;
import java.io.IOException;
import java.util.Calendar;

/**
 * Holds the user's cash, fortune points, city name, level data and player object. Every change to
 * cash or fortune points is pushed to the HUD and followed by Toolkit.forceSave().
 */
public class User
{
	private static final boolean DEBUG_CASH_AND_FAVOR = false;

	private static final String	RMS_NAME						= "user_data";
	private static final String	RMS_DAILY						= "user_daily";
	private static final String	RMS_GIFT						= "user_gift";

	/**
	 * Bit mask for LEFT key
	 */
	private static final int	KEY_LEFT_MASK						= 1;

	/**
	 * Bit mask for RIGHT key
	 */
	private static final int	KEY_RIGHT_MASK						= 2;

	/**
	 * Bit mask for UP key
	 */
	private static final int	KEY_UP_MASK							= 4;

	/**
	 * Bit mask for DOWN key
	 */
	private static final int	KEY_DOWN_MASK						= 8;

	/**
	 * Bit mask for ACTION key
	 */
	private static final int	KEY_ACTION_MASK						= 16;

	private GameObject			mPlayer;

	private LevelUpLogic		mLevelUpLogic;

	private int					mKeys;

	private int					mKeyPresses;

	private int					mCash;

	/**
	 * Rate at which cash can be obtained
	 */
	private int					mExchangeRate;

	private int					mFortunePoints;

	/** The city should have a name, otherwise a default text is used */
	private String				mCityName							= null;

	/** Indicates that the city name's been changed */
	private boolean				mCityNameChanged					= false;

	private boolean				mDidNotCollectRentOnce				= false;

	// used when input should be disabled
	private boolean				mInputEnabled						= true;

	/**
	 * These are static, so the values from the last saveRecordStore call are shared by all User
	 * instances. They are set only at the end of that method.
	 */
	private static int			previousSavedLevelNumber;

	private static int			previousSavedExperienceNumber		= 0;

	public User()
	{
		mLevelUpLogic = new LevelUpLogic();
	}

	public static int getPreviousSavedExperienceNumber()
	{
		return previousSavedExperienceNumber;
	}

	public static int getPreviousSavedLevelNumber()
	{
		return previousSavedLevelNumber;
	}

	/**
	 * Adds cash to the user. The method also checks if some mission can be completed
	 * 
	 * @param cash
	 */
	public void addCash(int cash)
	{
		// Negative amounts are accepted here, so this can lower cash without the availability
		// check that removeCash makes.
		mCash += cash;
		UiScript.setHudCash(mCash);
		int totalCash = getCash();
		if (MissionScreen.isInitialized())
		{
			// Missions are compared against the new total. While MissionScreen is not initialized
			// no check is made, and cash gained then only counts on a later addCash.
			if (totalCash >= MissionScreen.getCondition(37))
			{
				MissionScreen.improve(37);
			}
			if (totalCash >= MissionScreen.getCondition(35))
			{
				MissionScreen.improve(35);
			}
		}
		Toolkit.forceSave();
	}

	/**
	 * Adds experience to the user, if a new level is obtained with the new experience, the method calls a GO event
	 * 
	 * @param experience
	 * @return true if a new level has been reached
	 */
	public boolean addExperience(int experience)
	{
		boolean result = mLevelUpLogic.addExperience(experience);
		setHudExperienceAndLevel();
		if (result)
		{
			// The level-up event is sent only when LevelUpLogic reports a new level, and only
			// after the HUD already shows that level.
			getPlayer().getEngine().generateGameObjectEvent(1002, getPlayer());

			FlurryAgent.logEvent("Level Up");
		}
		Toolkit.forceSave();
		return result;
	}

	private void setHudExperienceAndLevel()
	{
		// On screens narrower than 480 the per-level experience is refreshed from LEVEL_THRESHOLDS
		// at the current level first, because that HUD call takes it as a fourth argument.
		if (Toolkit.getScreenWidth() >= 480)
		{
			UiScript.setHudExperience(getExperience(), getPreviousTreshold(), getCurrentTreshold());
		}
		else
		{
			mLevelUpLogic.setExperiencePerLevel(LevelUpLogic.LEVEL_THRESHOLDS[LevelUpLogic.smLevel]);
			UiScript.setHudExperience(getExperience(), getPreviousTreshold(), getCurrentTreshold(), getExperiencePerLevel());
		}

		UiScript.setHudLevelNumber(getLevel());
	}

	/**
	 * Adds fortune points to the user
	 * 
	 * @param fortunePoints
	 */
	public void addFortunePoints(int fortunePoints)
	{
		mFortunePoints += fortunePoints;
		UiScript.setHudFortune(mFortunePoints);
		Toolkit.forceSave();
	}

	protected void applyKeys()
	{
		if (!mInputEnabled)
		{
		}
	}

	/**
	 * Checks if the user has enough cash
	 * 
	 * @param cash
	 * @return true if the user has enough cash
	 */
	public boolean checkAvailabilityCash(int cash)
	{
		boolean result = false;

		// An amount equal to the balance counts as available.
		if (mCash >= cash)
		{
			result = true;
		}

		return result;
	}

	/**
	 * Checks if the user has enough Fortune Points
	 * 
	 * @param fortunePoints
	 * @return true if the user has enough fortune points
	 */
	public boolean checkAvailabilityFortunePoints(int fortunePoints)
	{
		boolean result = false;

		if (mFortunePoints >= fortunePoints)
		{
			result = true;
		}

		return result;
	}

	public boolean didNotCollectRentOnce()
	{
		boolean result = mDidNotCollectRentOnce;
		return result;
	}

	public void gestureOccurred(GestureEvent gestureEvent)
	{
		if (mInputEnabled)
		{
			mPlayer.gestureOccurred(gestureEvent);
		}
	}

	/**
	 * Returns the total cash the user has
	 * 
	 * @return
	 */
	public int getCash()
	{
		int result;

		result = mCash;

		return result;
	}

	public String getCityName()
	{
		// Until setCityName or a loaded record sets the flag, the default text is returned even if
		// mCityName holds a value.
		String result = mCityNameChanged ? mCityName : UiScript.loadText(377);
		return result;
	}

	/**
	 * Returns the current treshold. The current threshold is the threshold that will be complete to achieve the next level
	 * 
	 * @return current level threshold experience
	 */
	public int getCurrentTreshold()
	{
		int result = mLevelUpLogic.getCurrentTreshold();
		return result;
	}

	/**
	 * Returns the rate at which cash can be exchanged
	 * 
	 * @return exchange rate
	 */
	public int getExchangeRate()
	{
		return mExchangeRate;
	}

	/**
	 * Returns the total experience points
	 * 
	 * @return experience points
	 */
	public int getExperience()
	{
		int result = mLevelUpLogic.getExperience();
		return result;
	}

	public int getExperiencePerLevel()
	{
		int result = mLevelUpLogic.getExperiencePerLevel();
		return result;
	}

	public int getFortunePoints()
	{
		int result;
		result = mFortunePoints;
		return result;
	}

	/**
	 * Returns the current level
	 * 
	 * @return level
	 */
	public int getLevel()
	{
		int result = mLevelUpLogic.getLevel();
		return result;
	}

	/**
	 * Returns the current player, creating it if needed
	 * 
	 * @return
	 */
	public GameObject getPlayer()
	{
		// The player is created lazily by cloning repository object 39 into a new object. After
		// removePlayer() the next call builds a fresh one.
		if (mPlayer == null)
		{
			mPlayer = GameObject.New(1);
			GameObject pl = Repository.findGameObject(39);
			GameObject.clone(pl, mPlayer);
		}
		return mPlayer;
	}

	/**
	 * Returns the previous threshold. The current threshold is the threshold that has been completed to achieve the current level
	 * 
	 * @return previous level threshold experience
	 */
	public int getPreviousTreshold()
	{
		int result = mLevelUpLogic.getPreviousTreshold();
		return result;
	}

	protected void keyEventOccurred(int event, int keyCode, int time)
	{
		mPlayer.keyEventOccurred(event, keyCode, time);
	}

	public void loadDailyReward()
	{
		// Record layout is version header, reward count, then last reward date. On EOFException
		// the fields already read keep their new values and the rest stay as they were.
		TorneDorByteArray ba = Toolkit.readRecordByteArray(RMS_DAILY);
		if (ba != null)
		{
			// First initialize the RMS with correct version number for the version checking
			try
			{

				RMSVersion.loadRecordStore(ba, RMS_DAILY);
				GameStates.mDailyRewardCount = ba.readInt();
				GameStates.mLastRewardGivenDate = ba.readInt();

			}
			catch (EOFException eofe)
			{
				eofe.printStackTrace();
				// some error occurred
			}
		}
		else
		{
			GameStates.mDailyRewardCount = 0;
			// Milliseconds divided by 1000 gives seconds since the epoch, which fits in an int.
			GameStates.mLastRewardGivenDate = (int) (Calendar.getInstance().getTime().getTime() / 1000);
		}
	}

	public void loadGiftClaimed()
	{
		TorneDorByteArray ba = Toolkit.readRecordByteArray(RMS_GIFT);
		if (ba != null)
		{
			// First initialize the RMS with correct version number for the version checking
			try
			{
				// Load the version record store of the gift record
				RMSVersion.loadRecordStore(ba, RMS_GIFT);
				GameStates.smIsFreeGiftCollected = ba.readBoolean();
			}
			catch (EOFException eofe)
			{
				eofe.printStackTrace();
				// some error occurred
			}
		}
		else
		{
			GameStates.smIsFreeGiftCollected = false;
		}
	}

	/**
	 * Loads the needed information from the user_data RMS record
	 */
	public void loadRecordStore()
	{
		// The read order must match saveRecordStore exactly: version, cash, fortune points, name
		// flag, name, rent flag, level data, player, gold reward flag.
		TorneDorByteArray ba = Toolkit.readRecordByteArray(RMS_NAME);

		if (ba != null)
		{

			// First initialize the RMS with correct version number for the version checking
			try
			{

				// Load the version record store of the user data
				RMSVersion.loadRecordStore(ba, RMS_NAME);
				mCash = ba.readInt();
				UiScript.setHudCash(mCash);
				mFortunePoints = ba.readInt();
				UiScript.setHudFortune(mFortunePoints);
				mCityNameChanged = ba.readBoolean();
				// The name is always stored, so it is read even when the flag is false to keep the
				// following fields aligned.
				String cityName = ba.readUTF();
				if (mCityNameChanged)
				{
					setCityName(cityName);
				}
				setDidNotCollectRentOnce(ba.readBoolean());

				mLevelUpLogic.loadRecordStore(ba);
				setHudExperienceAndLevel();
				// An existing player is reset from the template before loading, so state missing
				// from the record does not carry over.
				if (mPlayer != null)
				{
					GameObject pl = Repository.findGameObject(39);
					GameObject.clone(pl, mPlayer);
				}
				GameObject player = getPlayer();
				player.loadRecordStore(ba);

				// Gold Rewards
				ApplicationStates.smIsGoldRewardClaimed = ba.readBoolean();
			}
			catch (EOFException eofe)
			{
				// A truncated record leaves the fields read before the end loaded and all later
				// ones unchanged.
				eofe.printStackTrace();
				// some error occurred
			}
		}
		else
		{
			// User has not been initialized yet, creates a temporary data provider and loads the initial attributes
			// with that provider

			ToolkitDataProvider attributesDataProvider = new ToolkitDataProvider();
			if (attributesDataProvider != null)
			{
				try
				{
					// For a first run the starting amounts go through addCash and
					// addFortunePoints, which also update the HUD and force a save.
					ProjectAttributes attributes = new ProjectAttributes(327756, attributesDataProvider);

					// User has not been initialized yet
					addCash(attributes.getInitialDcCoins());

					if (Statics.THREE_UK_BUILD)
					{
						addFortunePoints(60);
					}
					else
					{
						addFortunePoints(attributes.getInitialDcCash());
					}

				}
				catch (IOException e)
				{
					// If reading the attributes fails, the user keeps whatever was added before
					// the failure.
					System.out.println("User: Initial values");
				}
			}
		}
	}

	/**
	 * Removes cash from the user. Before calling the method it is advised to check if the user has enough cash by calling the checkAvailabilityCash method
	 * 
	 * @param cash
	 * @return true if the operation was successful
	 */
	public boolean removeCash(int cash)
	{
		boolean result = false;

		// When funds are short nothing changes and no save is forced.
		if (!checkAvailabilityCash(cash))
		{
			result = false;
		}
		else
		{
			mCash -= cash;
			UiScript.setHudCash(mCash);
			Toolkit.forceSave();
			result = true;
		}

		return result;
	}

	/**
	 * Removes Fortune Points from the user. Before calling the method it is advised to check if the user has enough Fortune Points by calling the
	 * checkAvailabilityFortunePoints method
	 * 
	 * @param fortunePoints
	 * @return true if the operation was successful
	 */
	public boolean removeFortunePoints(int fortunePoints)
	{
		boolean result;
		if (!checkAvailabilityFortunePoints(fortunePoints))
		{
			result = false;
		}
		else
		{
			mFortunePoints -= fortunePoints;
			UiScript.setHudFortune(mFortunePoints);
			Toolkit.forceSave();
			result = true;
		}
		return result;
	}

	public void removePlayer()
	{
		mPlayer = null;
	}

	protected void resetKeys()
	{
		mKeys = 0;
		mKeyPresses = 0;
	}

	public void saveDailyReward()
	{
		TorneDorByteArray ba = TorneDorByteArray.createByteArrayForWriting();
		RMSVersion.saveRecordstore(ba, RMS_DAILY);
		ba.writeInt(GameStates.mDailyRewardCount);
		ba.writeInt(GameStates.mLastRewardGivenDate);
		Toolkit.writeRecordByteArray(RMS_DAILY, ba, 0);
	}

	public void saveGiftClaimed()
	{
		TorneDorByteArray ba = TorneDorByteArray.createByteArrayForWriting();
		RMSVersion.saveRecordstore(ba, RMS_GIFT);
		ba.writeBoolean(GameStates.smIsFreeGiftCollected);
		Toolkit.writeRecordByteArray(RMS_GIFT, ba, 0);
	}

	/**
	 * Save user progress. First the RMS version record store is written, then the user information (cash, fortune points, city name,
	 * level up data, player and gold reward state).
	 */
	public void saveRecordStore()
	{
		TorneDorByteArray ba = TorneDorByteArray.createByteArrayForWriting();
		// The write order must stay identical to the read order in loadRecordStore.
		RMSVersion.saveRecordstore(ba, RMS_NAME);
		ba.writeInt(mCash);
		ba.writeInt(mFortunePoints);
		ba.writeBoolean(mCityNameChanged);
		// An unchanged name stores the default text. Loading discards it because the stored flag
		// is false.
		ba.writeUTF(getCityName());
		ba.writeBoolean(didNotCollectRentOnce());

		mLevelUpLogic.saveRecordStore(ba);
		getPlayer().saveRecordStore(ba);

		// Gold Rewards Saving
		ba.writeBoolean(ApplicationStates.smIsGoldRewardClaimed);
		Toolkit.writeRecordByteArray(RMS_NAME, ba, 0);
		// Remember the values just written so other code can compare against the last save.
		previousSavedExperienceNumber = getExperience();
		previousSavedLevelNumber = getLevel();
	}

	public void setCityName(String cityName)
	{
		mCityName = cityName;
		mCityNameChanged = true;
	}

	public void setDidNotCollectRentOnce(boolean didNotCollectRent)
	{
		mDidNotCollectRentOnce = didNotCollectRent;
	}

	/**
	 * Sets the exchange rate of the users Fortune points
	 * 
	 * @param rate
	 */
	public void setExchangeRate(int rate)
	{
		mExchangeRate = rate;
	}

	public void setInputEnabled(boolean value)
	{
		mInputEnabled = value;
	}

	public void setPlayer(GameObject player)
	{
		mPlayer = player;
	}
}
