package com.tornedor.dollars;

import javax.microedition.lcdui.Graphics;

/**
 * Base of all menu elements. Position is kept relative to the parent, and every behavior is a
 * no-op by default.
 */
public abstract class MenusComponent 
{
	/* Parent of element */
	protected MenusComponent	mParent;
	
	/** x coordinate */
	protected int				mX;
	
	/** y coordinate */
	protected int				mY;
	
	/** Width that can be used for showing element */
	protected int				mWidth;
	
	/** Height that can be used for showing element */
	protected int				mHeight;
	
	/** If true, events occurring to element are handled */
	private boolean				mActive;
	
	/** If true, element is drawn */
	private boolean				mVisible;
	
	/**
	 * Draws nothing by default; subclasses override it.
	 */
	public void draw( Graphics g, boolean has_focus )
	{		
	}
	
	/* Gets additional height needed to draw component. */
	public int getHeight()
	{
		return mHeight;
	}
	
	/* Gets parent of component */
	public MenusComponent getParent()
	{
		return mParent;
	}
	
	/* Gets additional width needed to draw component. */
	public int getWidth()
	{
		return mWidth;
	}
	
	/** Gets x coordinate */
	public int getX()
	{
		// The absolute position is the sum of offsets up the parent chain, e.g. parent at 10 and
		// mX 5 gives 15. A parent cycle would recurse without end.
		return mParent == null ? mX : mParent.getX() + mX;
	}
	
	/** Gets y coordinate */
	public int getY()
	{
		return mParent == null ? mY : mParent.getY() + mY;
	}
	
	/** See if this element can process events. */ 
	public boolean isActive()
	{
		// Only stored here; nothing in this class checks the flag before drawing or handling
		// events.
		return mActive;
	}
	
	/** See if element should be drawn. */
	public boolean isVisible()
	{
		return mVisible;
	}
	
	/** Handle pointer events. */
	public void pointerEvent(int x, int y, int event )
	{		
	}
	
	/** 
	 * Resets component to initial state.
	 */
	public void reset()
	{
	}
	
	/** 
	 * Sets is element active. If false, events occurring to element are skipped.
	 */
	public void setActive( boolean active )
	{
		mActive = active;
	}
	
	/** 
	 * Sets additional height requirement for element.
	 */
	public void setHeight( int height )
	{
		mHeight = height;
	}
	
	/**
	 * Sets parent of component. Parent of component is the one who is drawing it and direct coordinates
	 * to its own coordinate system.
	 */
	public void setParent( MenusComponent parent )
	{
		mParent = parent;
	}
	
	/** 
	 * Sets is element visible. If false, drawing element is skipped.
	 */
	public void setVisible( boolean visible )
	{
		mVisible = visible;
	}
	
	/** 
	 * Sets additional width requirement for component.
	 */
	public void setWidth( int width )
	{
		mWidth = width;
	}
	
	/** 
	 * Sets another x coordinate for element. If container component such as MenusGroup is used, container's x coordinate is 
	 * included in final coordinate.
	 */
	public void setX( int x )
	{
		mX = x;
	}
	
	/** 
	 * Sets another y coordinate for component. If container component such as MenusGroup is used, container's y coordinate is 
	 * included in final coordinate.
	 */
	public void setY( int y )
	{
		mY = y;
	}
	
	/** @return If -1 is returned, nothing happens. Any other value is passed forward in hierarchy.
	 * This way for example menu item actions return event ID to the parent menu
	 * which then can continue
	 */
	public int update( int timePassed )
	{		
		// -1 is the "no event" value that every container ignores.
		return -1;
	}
}
