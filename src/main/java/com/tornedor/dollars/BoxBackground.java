package com.tornedor.dollars;

import javax.microedition.lcdui.Graphics;

/**
 * The box the main menus draw behind their pop-up menus and text screens: a nine-slice frame
 * around a rectangle on the lcdui Graphics. A size below the frame's borders is raised to them,
 * so callers read the size back after setting it.
 */
public class BoxBackground {

	private NineSliceBox mBox;

	private int mX;
	private int mY;
	private int mWidth;
	private int mHeight;

	public BoxBackground(int animationRid) {
		mBox = new NineSliceBox(new SpriteObject(animationRid));
	}

	public void doDraw(Graphics g) {
		if (mBox != null) {
			mBox.doDraw(g, mX, mY, mWidth, mHeight, Graphics.TOP | Graphics.LEFT);
		}
	}

	public void freeResources() {
		if (mBox != null) {
			mBox.freeResources();
			mBox = null;
		}
	}

	public int getHeight() {
		return mHeight;
	}

	public int getWidth() {
		return mWidth;
	}

	public void setHeight(int h) {
		mHeight = (mBox != null) ? Math.max(h, mBox.getBorderTop() + mBox.getBorderBottom()) : h;
	}

	public void setWidth(int w) {
		mWidth = (mBox != null) ? Math.max(w, mBox.getBorderLeft() + mBox.getBorderRight()) : w;
	}

	public void setX(int x) {
		mX = x;
	}

	public void setY(int y) {
		mY = y;
	}
}
