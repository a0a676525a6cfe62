package com.tornedor.dollars;

import java.io.EOFException;

/**
 * Turns the user's experience into a level. LEVEL_THRESHOLDS[n] is the total experience that
 * ends level n + 1, so a level starts at the previous entry (0 for level 1) and the last level
 * never ends.
 */
public class LevelUpLogic
{
    /** Number of levels */
    private static final int MAX_LEVEL = 100;

    /**
     * Total experience needed to leave each level: 25 * n * (n + 1) for level n, so level 1 ends
     * at 50, level 2 at 150 and level 3 at 300.
     */
    public static final int[] LEVEL_THRESHOLDS = new int[MAX_LEVEL];

    /**
     * Index of the current level in LEVEL_THRESHOLDS (level - 1). It is static, so it follows the
     * last LevelUpLogic that changed or loaded a level.
     */
    public static int smLevel;

    private int mExperience;

    private int mLevel;

    private int mExperiencePerLevel;

    static
    {
        for (int i = 0; i < MAX_LEVEL; i++)
        {
            LEVEL_THRESHOLDS[i] = 25 * (i + 1) * (i + 2);
        }
    }

    public LevelUpLogic()
    {
        setLevel(1);
        mExperiencePerLevel = LEVEL_THRESHOLDS[0];
    }

    /**
     * Adds experience and climbs as many levels as the new total passes.
     * 
     * @return true if at least one new level was reached
     */
    public boolean addExperience(int experience)
    {
        int level = mLevel;
        mExperience += experience;
        while (level < MAX_LEVEL && mExperience >= LEVEL_THRESHOLDS[level - 1])
        {
            level++;
        }
        boolean levelUp = level > mLevel;
        setLevel(level);
        return levelUp;
    }

    /**
     * @return experience that ends the current level
     */
    public int getCurrentTreshold()
    {
        return LEVEL_THRESHOLDS[mLevel - 1];
    }

    public int getExperience()
    {
        return mExperience;
    }

    public int getExperiencePerLevel()
    {
        return mExperiencePerLevel;
    }

    public int getLevel()
    {
        return mLevel;
    }

    /**
     * @return experience at which the current level started
     */
    public int getPreviousTreshold()
    {
        return mLevel > 1 ? LEVEL_THRESHOLDS[mLevel - 2] : 0;
    }

    /**
     * Reads what saveRecordStore writes: experience, level and experience per level.
     */
    public void loadRecordStore(TorneDorByteArray ba) throws EOFException
    {
        mExperience = ba.readInt();
        setLevel(ba.readInt());
        mExperiencePerLevel = ba.readInt();
    }

    public void saveRecordStore(TorneDorByteArray ba)
    {
        ba.writeInt(mExperience);
        ba.writeInt(mLevel);
        ba.writeInt(mExperiencePerLevel);
    }

    public void setExperiencePerLevel(int experiencePerLevel)
    {
        mExperiencePerLevel = experiencePerLevel;
    }

    private void setLevel(int level)
    {
        mLevel = level;
        smLevel = level - 1;
    }
}
