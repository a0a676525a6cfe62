package com.tornedor.dollars;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import javax.microedition.lcdui.IDCView;

/*
 * Virtual keypad backed by the Android soft input method. The keypad area is
 * defined by position and size.
 */
public class AndroidVirtualKeypad implements IVirtualKeypad {

	/**
	 * Reference to the currently used virtual keypad.
	 */
	private static IVirtualKeypad	sm_virtualKeypad		= null;

	private boolean				visible				= false;
	private View iView;

	public AndroidVirtualKeypad() {
		super();
	}

	/**
	 * Get reference to currently used keypad
	 */
	public static IVirtualKeypad getUsedVirtualKeypad() {
		if (sm_virtualKeypad == null){
			sm_virtualKeypad = new AndroidVirtualKeypad();
			((AndroidVirtualKeypad) sm_virtualKeypad).setView(Toolkit.getView());
		}
		
		return sm_virtualKeypad;
	}

	/**
	 * Position Y coordinate
	 */
	@Override
	public int getY() {
		// When width exceeds height (landscape) the keypad starts at y 140, and in portrait at y
		// 300. The values are fixed pixels and not scaled.
		return Toolkit.getScreenWidth()>Toolkit.getScreenHeight() ? 140 : 300;
	}

	/**
	 * Position X coordinate
	 */
	@Override
	public int getX() {
		return 0;
	}

	/**
	 * Width
	 */
	@Override
	public int getWidth() {
		// Width is 480 in landscape and 320 in portrait.
		return Toolkit.getScreenWidth()>Toolkit.getScreenHeight() ? 480 : 320;
	}

	/**
	 * Height
	 */
	@Override
	public int getHeight() {
		if (Toolkit.getScreenWidth()>Toolkit.getScreenHeight()) {}
		// Height is 180 in both orientations.
		return 180;
	}

	
	
  @Override
  public boolean isVisible() {
    return visible;
  }

  /**
   * The view passed in must be an Android View, or the cast throws.
   */
  public void setView(IDCView view) {
	  iView = (View) view;
  }
	
	/**
	 * Shows or hides the keypad
	 */
	@Override
	public void setVisible(boolean visible) {
		// The flag is set before the input method is asked to show or hide. Hiding uses the stored
		// view's window token.
		this.visible = visible;
		if(visible)
			((InputMethodManager)TorneDorMIDlet.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(iView, 0);
		else{	
			((InputMethodManager)TorneDorMIDlet.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(iView.getWindowToken(), 0);
		}
	} 
	
	

}
