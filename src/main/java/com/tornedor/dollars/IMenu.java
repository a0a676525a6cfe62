package com.tornedor.dollars;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An old-style menu drawn on a Graphics: a title, items and soft keys. logicUpdate returns null
 * while nothing happened, or {chosen item id, soft key code} once, with -1 for the part that did
 * not happen.
 */
public interface IMenu
{
	public void doDraw(Graphics g, int x, int y);

	public void keyEventOccurred(int keyCode, int modifier);

	public int[] logicUpdate(int elapsed);

	public void pointerEventOccurred(int x, int y, int type);

	public void setItem(int itemId, int align, String text, Image[] icons, int bg);

	public void setScreen(int x, int y, int alignment);

	public void setSize(int width, int height);

	public void setSoftkey(int key, int position);

	public void setTitleBar(String title, Image image, int alignment);

	public void setVisible();
}
