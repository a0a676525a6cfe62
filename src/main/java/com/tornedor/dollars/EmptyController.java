/*
 * Does nothing for any IController call. The queries answer false or null, logicUpdate returns 0,
 * and getUsedController returns null rather than an instance, so callers must check for null.
 */
package com.tornedor.dollars;

import javax.microedition.lcdui.Graphics;

public class EmptyController implements IController
{
	public static IController getUsedController()
	{
		return null;
	}

	@Override
	public void doDraw(Graphics graphics)
	{
		
	}

	@Override
	public String getControllerAboutText()
	{
		return null;
	}

	@Override
	public String getControllerMenuItemLabel()
	{
		return null;
	}

	@Override
	public void initMenus()
	{

	}

	@Override
	public boolean isControllerEnabled()
	{
		return false;
	}

	@Override
	public boolean isControllerSupported()
	{
		return false;
	}

	@Override
	public void keyEventOccurred(int keyCode, int keyAction)
	{

	}

	@Override
	public int logicUpdate(int delta)
	{
		return 0;
	}

	@Override
	public boolean setState(int _state)
	{
		return false;
	}

	@Override
	public void pointerEventOccurred(int eventType, int x, int y)
	{

	}
}
