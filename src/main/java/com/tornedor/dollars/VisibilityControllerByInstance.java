package com.tornedor.dollars;

/**
 * The visibility of the link is based on whether or not a wonder exists
 */
public class VisibilityControllerByInstance extends UiVisibilityController
{

	/**
	 * Indicates what wonder (or facility) this link depends on
	 */
	private int		mObjectId;

	/**
	 * This will be used to invert the result of the comparison in order to have a negative controller
	 */
	private boolean	mInvertResults;

	public VisibilityControllerByInstance(int id, boolean invertResults)
	{
		mObjectId = id;
		mInvertResults = invertResults;
	}

	@Override
	public boolean isVisible()
	{
		// XOR with the flag flips the result, so an inverting controller shows the link only while
		// the wonder is absent.
		return mInvertResults ^ HQScreen.isWonderAdded(mObjectId);
	}

	/**
	 * Visibility is computed on every query, so this setter is ignored.
	 */
	@Override
	public void setVisible(boolean visible)
	{
	}

}
