package com.tornedor.dollars;

import javax.microedition.lcdui.Graphics;

/**
 * A button drawn on a Graphics and driven by pointer events, as held by ButtonManager and the
 * menus. logicUpdate returns {eventId, eventType} when the button fired, or null.
 */
public interface IButton
{
	public void destroy();

	public void doDraw(Graphics graphics);

	public int getHeight();

	public int getPivotX();

	public int getPivotY();

	public int getWidth();

	public int getX();

	public int getY();

	public int[] logicUpdate(int ms);

	public boolean pointerEventOccurred(int x, int y, int eventType);

	public void resetState();

	public void setPosition(int x, int y);

	public void setSize(int width, int height);
}
