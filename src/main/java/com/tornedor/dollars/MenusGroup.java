package com.tornedor.dollars;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * This is a simple group which can contain multiple menus components. For example when drawing, each component 
 * is drawn from this group. 
 */
public class MenusGroup extends MenusComponent 
{	
	/** Components in the group */
	protected Vector		mComponents;
	
	/** Optional modal item. If not set to null, that component processes the events coming to group */
	protected MenusComponent	mModalItem;
	
	/** 
	 * Creates a new MenusGroup.
	 */
	public MenusGroup()
	{
		mComponents = new Vector(5);
	}
	
	/**
	 * Adds a component to group.
	 */ 
	public void addComponent( MenusComponent component )
	{
		mComponents.addElement( component );
		// Must follow the add, so the child's coordinates become relative to this group.
		component.setParent( this );
	}

	public void draw( Graphics g, boolean has_focus )
	{		
		for ( int i = 0; i < mComponents.size(); ++i )
		{
			MenusComponent m = (MenusComponent) mComponents.elementAt( i );
			// Every component is drawn, but while a modal item is set, only that item gets focus.
			m.draw( g, has_focus && (mModalItem == null || mModalItem == m) );
		}
	}
	
	public void pointerEvent( int x, int y, int event )
	{
		for ( int i = 0; i < mComponents.size(); ++i )
		{
			MenusComponent m = (MenusComponent) mComponents.elementAt( i );
			// While a modal item is set, pointer events reach only that item.
			if (mModalItem == null || mModalItem == m)
			{
				m.pointerEvent( x, y, event );
			}
		}
	}
	
	/**
	 * Removes component from group.
	 */ 
	public void removeComponent( MenusComponent component )
	{
		// The parent link is left in place, so a removed component still offsets by this group.
		mComponents.removeElement( component );
	}
	
	public void reset()
	{
		for ( int i= 0; i < mComponents.size(); ++i ) 
		{
			((MenusComponent)mComponents.elementAt( i )).reset();
		}
	}	
	
	/** Sets element which does processing of event. */ 
	public void setModalItem(MenusComponent modal_item)
	{
		mModalItem = modal_item;
	}
	
	/** Updates all components; the last result other than -1 is returned. */
	public int update( int time_passed )
	{
		int result = -1;
		
		for ( int i = 0; i < mComponents.size(); ++i )
		{
			// Every component is updated even after one returns an event. The last result wins,
			// e.g. 3 then 5 gives 5.
			int ret = ((MenusComponent) mComponents.elementAt( i )).update( time_passed );
			if (ret != -1)
			{
				result = ret;
			}
		}
		
		return result;
	}	
}
