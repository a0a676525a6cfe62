/*
 * Declares what the application needs from such a controller: drawing, menu label and about text,
 * support and enabled checks, key and pointer input, per-frame updates and state changes.
 */
package com.tornedor.dollars;

import javax.microedition.lcdui.Graphics;

/**
 * An external game controller (joypad, remote) as the application sees it.
 */
public interface IController
{
	public void doDraw(Graphics graphics);

	public String getControllerAboutText();

	public String getControllerMenuItemLabel();

	public void initMenus();

	public boolean isControllerEnabled();

	public boolean isControllerSupported();

	public void keyEventOccurred(int keyCode, int keyAction);

	public int logicUpdate(int delta);

	public boolean setState(int state);

	public void pointerEventOccurred(int eventType, int x, int y);
}
