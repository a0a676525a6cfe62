/*
 * Holds buttons in parallel, growable arrays of components and ids and forwards drawing, pointer
 * events and logic updates to each one in insertion order. logicUpdate returns the first button
 * result; key-type results are sent to the MIDlet and swallowed instead of being returned.
 */
package com.tornedor.dollars;

import javax.microedition.lcdui.Graphics;

public class ButtonManager {
	public static final int EVENT_TYPE_SOFTKEY = 0;
	public static final int EVENT_TYPE_ALACARTE = 1;
	public static final int EVENT_TYPE_MIDP_KEY = 2;
	public static final int EVENT_TYPE_CUSTOM = 3;
	public static final int POS_X_Y = 64;
	public static final int CENTER = 32;
	public static final int VCENTER = 16;
	public static final int TOP = 128;
	public static final int BOTTOM = 256;
	public static final int HCENTER = 4;
	public static final int LEFT = 2;
	public static final int RIGHT = 8;
	
	private IButton[] mButtons;
	
	private int[] mButtonIDs;
	
	/**
	 * Current capacity; it grows by 10 whenever the arrays are full.
	 */
	private int mButtonArraySize = 10;
	
	private int mButtonCount;
	
	/**
	 * Default constructor
	 */
	public ButtonManager() {
		mButtons = new IButton[mButtonArraySize];
		mButtonIDs = new int[mButtonArraySize];
	}
	
	/**
	 * When full, copies into arrays 10 slots larger, e.g. the 11th button raises capacity to 20;
	 * ids are stored plus one, and getButtonAt subtracts it again.
	 */
	public void addButton(int id, IButton component) {
		if (mButtonCount >= mButtons.length) {
			IButton[] oldButtons = mButtons;
			int[] oldIDs = mButtonIDs;
			
			mButtonArraySize += 10;
			mButtons = new IButton[mButtonArraySize];
			mButtonIDs = new int[mButtonArraySize];
			
			for (int i = 0; i < oldButtons.length; i++) {
				mButtons[i] = oldButtons[i];
				mButtonIDs[i] = oldIDs[i];
			}
		}
		
		mButtons[mButtonCount] = component;
		mButtonIDs[mButtonCount] = id + 1;
		
		mButtonCount++;
	}
	
	public void doDraw(Graphics graphics) {
		for (int i = 0; i < mButtonCount; i++) {
			mButtons[i].doDraw(graphics);
		}
	}
	
	public IButton getButtonAt(int id) {
		for (int i = 0; i < mButtonCount; i++) {
			if (mButtonIDs[i] - 1 == id) {
				return mButtons[i];
			}
		}
		
		return null;
	}
	
	public int getNumber() {
		return mButtonCount;
	}
	
	/**
	 * Polls buttons until one returns a result, so later buttons are not updated that frame;
	 * ret[0] holds the code and ret[1] the event type, and the a-la-carte and custom types are
	 * returned to the caller.
	 */
	public int[] logicUpdate(int elapsedTime) {
		int[] ret = null;
		
		for (int i = 0; i < mButtonCount && ret == null; i++) {
			ret = mButtons[i].logicUpdate(elapsedTime);
		}
		
		if (ret != null) {
			switch (ret[1]) {
			case EVENT_TYPE_ALACARTE:
				break;
				
			case EVENT_TYPE_CUSTOM:
				break;
				
			// key events are dispatched here and not returned
			case EVENT_TYPE_MIDP_KEY:
				TorneDorMIDlet.getInstance().keyEventOccurred(ret[0], 0);
				return null;
				
			case EVENT_TYPE_SOFTKEY:
				TorneDorMIDlet.getInstance().keyEventOccurred(ret[0], 3);
				return null;
				
			}
		}
		
		return ret;
	}
	
	public void pointerEventOccurred(int type, int x, int y) {
		for (int i = 0; i < mButtonCount; i++) {
			mButtons[i].pointerEventOccurred(type, x, y);
		}
	}
	
	/**
	 * Drops all references and returns the arrays to the initial capacity of 10.
	 */
	public void removeAll() {
		mButtonCount = 0;
		mButtonArraySize = 10;
		mButtons = new IButton[mButtonArraySize];
		mButtonIDs = new int[mButtonArraySize];
	}

}
