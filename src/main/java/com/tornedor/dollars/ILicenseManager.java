package com.tornedor.dollars;

import javax.microedition.lcdui.Graphics;

/**
 * A licence manager (free trial, demo) that the application flow asks before and during play.
 * logicUpdate and getLicenseMode: 0 busy, 2 full version, 4 demo.
 */
public interface ILicenseManager
{
	public void doDraw(Graphics g);

	public String getLicenseManagerMenuItemLabel();

	public int getLicenseMode();

	public void initMenus();

	public void keyEventOccurred(int type, int code);

	public int logicUpdate(int deltaTime);

	public void pointerEventOccurred(int event, int x, int y);

	public boolean setState(int newState);

	/**
	 * Adds the time of one frame to the licence's play time.
	 */
	public void updateTimer(int delta);
}
