package com.tornedor.dollars;

/**
 * The main interface class for a controller of an object's visibility.
 * 
 * This interface only offer the two essential method to give or retreive the visibility of an object.
 */
public abstract class UiVisibilityController
{
	/**
	 * @return the visibility of the object
	 */
	public abstract boolean isVisible();

	/**
	 * sets the visibility of the object
	 */
	public abstract void setVisible( boolean visible );
}
