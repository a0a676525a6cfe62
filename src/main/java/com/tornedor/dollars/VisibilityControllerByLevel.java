package com.tornedor.dollars;

/**
 * The visibility of the link is based on whether the user has reached a given level
 */
public class VisibilityControllerByLevel extends UiVisibilityController
{

	private User	mUser;

	/**
	 * Indicates from what level up we assume that the link can be visible
	 */
	private int		mLevelThreshold;

	/**
	 * This will be used to invert the result of the comparison in order to have a negative controller
	 */
	private boolean	mInvertResults;

	public VisibilityControllerByLevel(User user, int levelThreshold, boolean invertResults)
	{
		mUser = user;
		mLevelThreshold = levelThreshold;
		mInvertResults = invertResults;
	}

	@Override
	public boolean isVisible()
	{
		// Visible from the threshold level upward, inclusive. When inverted, visible only below
		// it.
		return mInvertResults ^ (mUser.getLevel() >= mLevelThreshold);
	}

	/**
	 * Visibility follows the user's level, so this setter is ignored.
	 */
	@Override
	public void setVisible(boolean visible)
	{
	}
}
