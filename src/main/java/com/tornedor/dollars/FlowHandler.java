/*
 * Callback contract a game implements: state and state-group loading and unloading, logic ticks,
 * drawing, state and loading-screen transitions, menu building, and key, pointer, touch and
 * controller input, along with pause, resume, screen-size and hard-exit notices. The constants
 * give the sentinel event values and the codes used for transition states and for the processMode
 * argument of processMenu.
 */
package com.tornedor.dollars;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public interface FlowHandler
{
    /**
     * The three sentinels -1, -2 and -3 are negative, so they differ from each other and from any
     * non-negative id.
     */
    public static final int NO_EVENT = -1;
    public static final int DEFAULT_EVENT = -2;
    public static final int BACK_EVENT = -3;

    /**
     * Two transition directions plus a third code for a loading screen shown between states. OUT
     * and IN reuse the values 0 and 1 of PROCESS_MENU_NEWLY_CREATED and
     * PROCESS_MENU_CONTENT_ADDED, so a value alone does not show which group it belongs to.
     */
    public static final int TRANSITION_STATE_OUT = 0;
    public static final int TRANSITION_STATE_IN = 1;
    public static final int TRANSITION_LOADING_SCREEN_BETWEEN = 2;
    
    /**
     * Modes 0 to 3, passed as the processMode argument of processMenu.
     */
    public static final int PROCESS_MENU_NEWLY_CREATED = 0;
    public static final int PROCESS_MENU_CONTENT_ADDED = 1;
    public static final int PROCESS_MENU_BRING_VISIBLE = 2;
    public static final int PROCESS_MENU_BROUGHT_VISIBLE = 3;

    public void controllerActivated();
    public void controllerEventOccurred (int eventType, int param1, int param2, int tag, int param3, int param4);
    /**
     * doDraw takes the state before the Graphics, and drawLoadingScreen takes them the other way
     * round; since one is an int and the other a Graphics, the compiler rejects a swapped call.
     */
    public void doDraw (int state, Graphics theGraphics);
    public void drawLoadingScreen (Graphics theGraphics, int state);
    public void drawMenu (int id, Graphics theGraphics, MenuObject theMenu);
    public void drawPostLoadingScreenTransition (int oldState, int newState, int javaStateNow, int ticksNow, Graphics theGraphics);
    public void drawPostStateTransition (int oldState, int newState, int javaStateNow, int ticksNow, Graphics theGraphics, MenuObject theMenu);
    public boolean evaluateBranchCondition (int conditionType);
    public void eventOccurred (int id, int event);
    public int getDavinciLoadingPercentage (int state);
    public int getLoadingScreenTransitionDuration (int from, int to, int transitionType);
    public int getStateGroupLoadingCount (int id);
    public int getStateLoadingCount (int id);
    public int getStateTransitionDuration (int oldState, int newState, int transitionType);
    public boolean isChildGroup (int groupID1, int groupID2);
    public boolean isMenuNeeded (int state);
    /**
     * Two overloads share this name. The three-int form takes an event type and two parameters;
     * the other takes ascii, typed, pressed and released key codes plus a char buffer.
     */
    public void keyEventOccurred (int eventType, int param1, int param2);
    public void keyEventOccurred (int ascii, int typedKeyCode, int pressedKeyCode, int releasedKeyCode, char [] keyBuffer);
    public void licenseManagerActivated();
    public void loadState (int id, int globalState);
    public void loadStateGroup (int id, int globalState);
    public int logicUpdate (int javaState, int ticks);
    /**
     * Each menuSet method takes the menu id and its MenuObject first, followed by an index, and a
     * column where one applies.
     */
    public void menuSetInputItem (int menuID, MenuObject m, int index, int col, String label, String placeholder, SpriteObject softkey, Image [] images, int imageIndex, int style);
    public void menuSetItem (int menuID, MenuObject m, int index, int col, String label, SpriteObject softkey, Image [] images, int imageIndex);
    public void menuSetScreen (int menuID, MenuObject m, int index, int col, int style);    // user part of menu object
    public void menuSetSize (int menuID, MenuObject m);    // user part of menu object
    public void menuSetSliderItem (int menuID, MenuObject m, int index, String label, SpriteObject softkey, Image [] images, int imageIndex, int dX, int style);
    public void menuSetSoftkey (int menuID, MenuObject m, int command, int row);
    public void menuSetStyle (int menuID, MenuObject m, int style);
    public void menuSetSwitchItem (int menuID, MenuObject m, int index, String label, SpriteObject softkey, Image [] images, String [] options, SpriteObject something, Image [] otherImages, int style);
    public void menuSetTitleBar (int menuID, MenuObject m, String title, Image dummyImage, int height);
    public void menuSetTitleBarDvc (int menuID, MenuObject m, String title, SpriteObject softkey, int height);    // user part of menu object
    public void pauseGame ();
    public void pointerEventOccurred (int eventType, int x, int y, int pointerId);
    public void processMenu (int id, MenuObject theMenu, int processMode);
    public String processText (int id, int stage, int param);
    public void resumeGame();
    public void screenSizeChanged();
    public void setLoading (int id, boolean active);
    public void setLoadingScreenTransition (int state, boolean active);
    public void setStateTransition (int id, boolean active);
    public boolean shouldStoreStateToHistory (int state);
    public void switchState (int javaState, int ticks, MenuObject theMenu);
    public void touchEventOccurred (int type, int [][] fingers, int [] lengths);
    public void unloadState (int id, int globalState);
    public void unloadStateGroup (int id, int globalState);
    public void updateLoadingScreenTransition (int oldState, int newState, int javaStateNow, int ticksNow);
    public void updateStateTransition (int oldState, int newState, int javaStateNow, int ticksNow, MenuObject menu);
    public void SaveGameOnHardExit();
}
