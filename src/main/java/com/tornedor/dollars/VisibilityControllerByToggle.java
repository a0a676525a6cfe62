package com.tornedor.dollars;

/**
 * The visibility of the link is based on whether the toggle is active or not
 */
public class VisibilityControllerByToggle extends UiVisibilityController
{

	private UiToggleIcon	mToggle;

	public VisibilityControllerByToggle(UiToggleIcon toggle)
	{
		mToggle = toggle;
	}

	@Override
	public boolean isVisible()
	{
		// Follows the toggle's state at each query, and setVisible has no effect.
		return mToggle.getState();
	}

	@Override
	public void setVisible(boolean visible)
	{
	}

}
