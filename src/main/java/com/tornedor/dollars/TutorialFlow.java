/*
 * Runs an in-game tutorial as a static state machine whose current step is the int smState.
 * changeState applies each step's setup: HUD buttons, info text, whether map control is allowed,
 * and arrow markers. It then records the step being left in smPreviousState and shows or hides the
 * info panel. Game code reports player actions through callbacks such as plotBought, roadBought,
 * buildingBought, buttonPressed and contractSigned, and a finished task usually enters
 * STATE_WELL_DONE. logicUpdate holds that banner for a fixed time, then reads smPreviousState to
 * choose the next section. init and setEngine must run before the other entry points, and
 * saveRecordStore and loadRecordStore keep the step and the bought flags between sessions.
 */
package com.tornedor.dollars;

import com.flurry.android.FlurryAgent;

import java.io.EOFException;

public class TutorialFlow
{
	private static final boolean DEBUG_NO_TUTORIAL = false;
	
	public static boolean showHud = false;
	public static boolean showHudOn = false;
	
	
	
	/**
	 * How long the well-done banner stays up, in the same units as logicUpdate's deltaTime; the
	 * check against 1499 advances once the total reaches 1500.
	 */
	private static final int STATE_WELL_DONE_TOTAL_TIME = 1500;
	/**
	 * Adds up deltaTime only while in STATE_WELL_DONE; every caller here that enters that state
	 * resets it to zero first, so each banner gets the full duration.
	 */
	private static int smStateWelldoneTime = 0;
	
	//Event ids
	public static final int EVENT_NONE = -1;
	public static final int EVENT_TUTORIAL_DONE = 0;
	//States
	public static final int STATE_INTRO = 1;
	/**
	 * States come in sections: an _INFO state shows the info panel with text, and the states after
	 * it each wait for one action. Values 1 to 27 are also what saveRecordStore writes, so
	 * renumbering them changes how saved games load.
	 */
	public static final int STATE_HQ_INFO = 2;
	public static final int STATE_HQ_PLACE = 3;
	public static final int STATE_PLOTS_INFO = 4;
	public static final int STATE_PLOTS_CLICK_HUD = 5;
	public static final int STATE_PLOTS_PLACE = 6;	
	public static final int STATE_BUY_HOUSE_INFO = 7;
	public static final int STATE_BUY_HOUSE_CLICK_HUD = 8;
	public static final int STATE_BUY_HOUSE_CLICK_SCREEN = 9;
	public static final int STATE_BUY_HOUSE_PLACE = 10;
	public static final int STATE_BUILD_ROAD_INFO = 11;
	public static final int STATE_BUILD_ROAD_CLICK_HUD = 12;
	public static final int STATE_BUILD_ROAD_PLACE = 13;
	public static final int STATE_INSTANT_BUILD_INFO = 14;
	public static final int STATE_INSTANT_BUILD_CLICK_MAP = 15;
	public static final int STATE_INSTANT_BUILD_CLICK_BOX = 16;
	public static final int STATE_SIGN_CONTRACT_INFO = 17;
	public static final int STATE_SIGN_CONTRACT_CLICK_MAP = 18;
	public static final int STATE_SIGN_CONTRACT_CLICK_SCREEN = 19;
	public static final int STATE_BUY_DECO_INFO = 20;
	public static final int STATE_BUY_DECO_CLICK_HUD = 21;
	public static final int STATE_BUY_DECO_CLICK_SCREEN_BUTTON = 22;
	public static final int STATE_BUY_DECO_PLACE = 23;
	public static final int STATE_BUY_DECO_CLICK_BUY = 24;
	public static final int STATE_COLLECT_RENT_INFO = 25;
	public static final int STATE_COLLECT_RENT_CLICK_MAP = 26;
	public static final int STATE_OUTRO_INFO = 27;
	/**
	 * isTutorialOver tests for this value alone, and most public entry points do nothing once it
	 * is reached.
	 */
	public static final int STATE_DONE = 100;
	/**
	 * A brief banner between sections; smPreviousState holds the step just finished and decides
	 * which section logicUpdate opens next.
	 */
	public static final int STATE_WELL_DONE = 200;
	
	//Id list for GFX resources
	private static final int[] ARROW_RIDS = {65925, 65919, 65921, 65920, 65926, 65923};
	
	//Size of screen
	private static int screen_width = Toolkit.getScreenWidth();
	private static int screen_height = Toolkit.getScreenHeight();
	
	//UI
	private static UiCollection smTop;
	/**
	 * The info panel: text box, image and a button that raises event 3. updateInfoVisibility sets
	 * its visibility, and while it is visible it takes all gestures.
	 */
	private static UiCollection smInfo;
	/**
	 * A full-screen collection holding the centred well-done text; doDraw draws it only in
	 * STATE_WELL_DONE.
	 */
	private static UiCollection smWellDone;
	
	//UI elements
	private static UiScrollingTextBox smInfoTextBox;
	/**
	 * One hidden sprite per ARROW_RIDS entry, added to smTop; addHudArrow positions one of them
	 * and shows it.
	 */
	private static UiSprite[] smHudArrows;	
	/**
	 * Same sprites as the HUD arrows but with a different alignment; enableTerrainArrow shows
	 * exactly one and disableTerrainArrows hides all of them.
	 */
	private static UiSprite[] smTerrainArrows;
	private static UiTextBox mWellDoneText;
	
	//States
	public static int smState = 0;
	/**
	 * The state that was current before the last changeState. Info states use it to return to the
	 * action step the player left, the well-done timer uses it to pick the next section, and
	 * saving uses it.
	 */
	private static int smPreviousState = 0;
	
	//The engine
	private static IRpgEngine smEngine;
	
	//Object pointers
	private static GameObject smHQBuilding;
	/**
	 * The object with id 0 on the first house plot. setToolsInitialized finds it after loading,
	 * and buildingBought sets it. The contract screen, the rent buff and the polling in
	 * logicUpdate all use it.
	 */
	private static GameObject smBoughtBungalow;
	/**
	 * A map object that serves as the on-terrain pointer; the indicator methods move it, and
	 * adding or removing buff 81 shows or hides it.
	 */
	private static GameObject smTerrainArrowObject;
			
	//Data for plots that you need to buy
	//HQ
	private static final int smHQPlotsX[] = {43, 44, 45, 46, 43, 44, 45, 46};
	/**
	 * The HQ footprint covers the 4×2 tiles from (43,28) to (46,29); getHQPlotX and getHQPlotY
	 * expose the anchor tile (43,28).
	 */
	private static final int smHQPlotsY[] = {28, 28, 28, 28, 29, 29, 29, 29};
	private static final int smHQPlacePlotX = 43;
	private static final int smHQPlacePlotY = 28;
	//HOUSE
	private static final int smPlotsToBuyX[] = {48,48};
	/**
	 * The two house plots are (48,32) and (48,33). Loops use TOTAL_PLOTS_TO_BUY, so it must match
	 * these arrays and smPlotsBoughtIndices.
	 */
	private static final int smPlotsToBuyY[] = {32,33};
	private static final int TOTAL_PLOTS_TO_BUY = 2;
	/**
	 * Counts purchases made in STATE_PLOTS_PLACE; loadRecordStore recomputes it from the saved
	 * flags.
	 */
	private static int smPlotsBought = 0;
	private static boolean[] smPlotsBoughtIndices = {false, false};
	//ROADS
	private static final int smRoadsToBuyX[] = {47, 48};
	/**
	 * The two road tiles are (47,34) and (48,34); TOTAL_ROADS_TO_BUY and smRoadsBoughtIndices must
	 * stay the same length as these.
	 */
	private static final int smRoadsToBuyY[] = {34,34};
	private static final int TOTAL_ROADS_TO_BUY = 2;
	private static int smRoadsBought = 0;
	private static boolean[] smRoadsBoughtIndices = {false, false};
	//TREES
	private static final int smTreePlotsToBuyX[] = {47};
	/**
	 * A single deco tile at (47,33); isTreeAtDesignatedSpot and setDecoPlotIndicator read it.
	 */
	private static final int smTreePlotsToBuyY[] = {33};
	
	public TutorialFlow() {}
	
	private static int info_offset = 10;

	//INIT
	public static void init()
	{
		// smInfoTextBox must exist before changeState sets its text. changeState runs before
		// initArrowGraphics, which is why the arrow-hiding helpers check for null arrays.
		createTopUI();
		createInfoUI();
		createWellDoneUI();
		changeState(STATE_INTRO);
		initArrowGraphics();
		UiScript.enableHudTopButtons(false);
		
		showHud = true;
		showHudOn = false;
	}
	
	/**
	 * Must be called before any indicator, terrain arrow or object lookup, since all of them go
	 * through smEngine and smTerrainArrowObject.
	 */
	public static void setEngine(IRpgEngine engine)
	{
		smEngine = engine;
		initTerrainArrowObject();
	}
	
	/**
	 * Each call adds a new object to the object controller and points smTerrainArrowObject at it.
	 * setEngine, setToolsInitialized and the STATE_HQ_PLACE setup all call it.
	 */
	private static void initTerrainArrowObject()
	{
		int[][] animIds = {{65599}};
		smTerrainArrowObject = smEngine.getObjectController().addGameObject(4, animIds, smEngine, true);
		smTerrainArrowObject.setLifetime(-1);
		smTerrainArrowObject.setActive(true);
	}
	
	/**
	 * Reapplies the limits of the current section once the tools and shop exist, for example after
	 * a save is loaded into a mid-tutorial state.
	 */
	public static void setToolsInitialized()
	{
		initTerrainArrowObject();
		UiScript.createShopScreen();
		
		//Find the bungalow standing on the first tutorial plot
		int size = smEngine.getObjectController().size();
		// Scans all objects for the first one with id 0 standing on tile (48,32), so rent and
		// contract steps have a bungalow after a reload.
		for(int i = 0; i < size; ++i) {
			GameObject object = smEngine.getObjectController().elementAt(i);
			if(object.getObjectId() == 0 && object.getTileX() == smPlotsToBuyX[0] && object.getTileY() == smPlotsToBuyY[0]) {
				smBoughtBungalow = object;
				break;
			}
		}
		
		// States with no case here (intro, HQ, outro, done, well done) get no limits reapplied.
		switch(smState) {
			case STATE_PLOTS_INFO:
			case STATE_PLOTS_CLICK_HUD:
			case STATE_PLOTS_PLACE:
				// Limits plot building to the two house plots and points the arrow at the first
				// plot not yet bought.
				setAvailablePlots();
				setPlotIndicator(getNextPlotIndex());
				break;
				
			case STATE_BUY_HOUSE_INFO:
			case STATE_BUY_HOUSE_CLICK_HUD:
			case STATE_BUY_HOUSE_CLICK_SCREEN:
			case STATE_BUY_HOUSE_PLACE:
				// Puts the shop on tab 0 with its buttons disabled and every house item locked
				// except item 0.
				UiScript.getShopScreen().setActiveTab(0);
				UiScript.getShopScreen().disableButtons();
				UiScript.getShopScreen().tutorialLockAllHouseItems();
				UiScript.getShopScreen().tutorialUnlockHouseItem(0);
				break;
				
			case STATE_BUILD_ROAD_INFO:
			case STATE_BUILD_ROAD_CLICK_HUD:
			case STATE_BUILD_ROAD_PLACE:
				setAvailableRoads();
				setRoadIndicator(getNextRoadIndex());
				break;
				
			case STATE_INSTANT_BUILD_INFO:
			case STATE_INSTANT_BUILD_CLICK_MAP:
			case STATE_INSTANT_BUILD_CLICK_BOX:
				setHousePlotIndicator();
				break;
				
			case STATE_SIGN_CONTRACT_INFO:
			case STATE_SIGN_CONTRACT_CLICK_MAP:
			case STATE_SIGN_CONTRACT_CLICK_SCREEN:
				setHousePlotIndicator();
				// Opens the contract screen on the bungalow with only contract 0 enabled and its
				// arrow shown.
				UiScript.createContractScreen(smBoughtBungalow);
				UiScript.getContractScreen().enableAllContracts(false);
				UiScript.getContractScreen().enableContract(0, true);
				UiScript.getContractScreen().showTutorialArrow(0);
				break;
				
			case STATE_BUY_DECO_INFO:
			case STATE_BUY_DECO_CLICK_HUD:
			case STATE_BUY_DECO_CLICK_SCREEN_BUTTON:
			case STATE_BUY_DECO_PLACE:
			case STATE_BUY_DECO_CLICK_BUY:
				UiScript.getShopScreen().setActiveTab(0);
				UiScript.getShopScreen().disableButtons();
				// Only shop button 2 stays enabled, its arrow is shown, and building is limited to
				// the deco tile.
				UiScript.getShopScreen().enableButton(2);
				UiScript.getShopScreen().showDecoTutorialArrow();
				UiScript.getShopScreen().tutorialLockAllHouseItems();
				setAvailableTreePlots();
				setDecoPlotIndicator();
				break;
				
			case STATE_COLLECT_RENT_INFO:
			case STATE_COLLECT_RENT_CLICK_MAP:
				// makeRentAvailable needs smBoughtBungalow, which the scan above must have found.
				makeRentAvailable();
				setHousePlotIndicator();
				break;
		}
	}
	
	public static void changeState(int newState)
	{
		// Control defaults to on; states that wait on the panel or a HUD press set it back to
		// false.
		GameController.enableControl = true;
		// Both helpers hide only the UI arrow sprites and leave the terrain object's buff alone,
		// so an indicator set just before this call stays visible.
		hideHudArrows();
		new UiButton(loadAnimation(65628));
		disableTerrainArrows();
		
		switch(newState) {
			case STATE_INTRO:
				GameController.enableControl = false;
				// These text ids match the ones in updateLanguage; change both together.
				smInfoTextBox.setText(loadText(216));
				updateHudButtons(false, false, false, false, false);
				break;
				
			case STATE_HQ_INFO:
				GameController.enableControl = false;
				smInfoTextBox.setText(UiScript.loadText(218));
				updateHudButtons(false, false, false, false, false);
				break;
				
			case STATE_HQ_PLACE:
				// Swaps in a new terrain arrow object, selects the HQ tool, limits building to the
				// HQ footprint and points at it.
				if(smTerrainArrowObject != null) {
					smEngine.getObjectController().removeGameObject(smTerrainArrowObject);
				}
				initTerrainArrowObject();
				ToolBox.changeTool(-1008);
				setAvailableHQPlots();
				setHQPlotIndicator();
				break;
				
			case STATE_PLOTS_INFO:
				GameController.enableControl = false;
				smInfoTextBox.setText(UiScript.loadText(220));
				updateHudButtons(false, false, true, false, false);
				break;
				
			case STATE_PLOTS_CLICK_HUD:
				GameController.enableControl = false;
				updateHudButtons(false, false, true, false, false);
				hideTerrainArrow();
				disableTerrainArrows();
				// The selection bar y is the toggle height times the tool index plus 10; with 40px
				// toggles, land (index 1) gives 50. The value is 0 for the store and 2 for roads.
				ToolBox.selectionCount = 1;
				UiScript.getHudSelectionBar().setPos(0, UiScript.getHudToggleStore().getHeight() * 1 + 10);
				addHudArrow(5, 50, 100);
				break;
				
			case STATE_PLOTS_PLACE:
				updateHudButtons(false, false, true, false, false);
				// Points at the next unbought plot, so after a reload with plot 0 already bought
				// the arrow goes to (48,33).
				setPlotIndicator(getNextPlotIndex());
				showTerrainArrow();
				break;
				
			case STATE_BUY_HOUSE_INFO:
				GameController.enableControl = false;
				smInfoTextBox.setText(loadText(222));
				updateHudButtons(true, false, false, false, false);
				break;
				
			case STATE_BUY_HOUSE_CLICK_HUD:
				GameController.enableControl = false;
				updateHudButtons(true, false, false, false, false);
				addHudArrow(5, 50, 50);
				ToolBox.selectionCount = 0;
				ToolBox.smSelectedTool = 0;
				UiScript.getHudSelectionBar().setPos(0, UiScript.getHudToggleStore().getHeight() * 0 + 10);
				//hide selection tutorial arrow
				hideTerrainArrow();
				disableTerrainArrows();
				break;
				
			case STATE_BUY_HOUSE_CLICK_SCREEN:
				GameController.enableControl = false;
				updateHudButtons(true, false, false, false, false);
				hideHudArrows();
				break;
				
			case STATE_BUY_HOUSE_PLACE:
				updateHudButtons(true, false, false, false, false);
				setHousePlotIndicator();
				break;
				
			case STATE_BUILD_ROAD_INFO:
				GameController.enableControl = false;
				smInfoTextBox.setText(loadText(224));
				updateHudButtons(false, true, false, false, false);
				break;
				
			case STATE_BUILD_ROAD_CLICK_HUD:
				GameController.enableControl = false;
				updateHudButtons(false, true, false, false, false);
				addHudArrow(5, 50, 150);
				ToolBox.selectionCount = 2;
				ToolBox.smSelectedTool = 0;
				UiScript.getHudSelectionBar().setPos(0, UiScript.getHudToggleStore().getHeight() * 2 + 10);
				hideTerrainArrow();
				disableTerrainArrows(); //hide selection tutorial arrow
				break;
				
			case STATE_BUILD_ROAD_PLACE:
				updateHudButtons(false, true, false, false, false);
				setRoadIndicator(0);
				showTerrainArrow();
				break;
				
			case STATE_INSTANT_BUILD_INFO:
				GameController.enableControl = false;
				smInfoTextBox.setText(loadText(226));
				updateHudButtons(false, false, false, false, false);
				break;
				
			// STATE_INSTANT_BUILD_CLICK_MAP and STATE_SIGN_CONTRACT_CLICK_MAP have no case, so
			// entering them only turns control on, clears the sprite arrows and hides the panel;
			// callers place the terrain arrow beforehand.
			case STATE_INSTANT_BUILD_CLICK_BOX:
				GameController.enableControl = false;
				break;
				
			case STATE_SIGN_CONTRACT_INFO:
				GameController.enableControl = false;
				smInfoTextBox.setText(loadText(228));
				updateHudButtons(false, false, false, false, false);
				break;
				
			case STATE_SIGN_CONTRACT_CLICK_SCREEN:
				break;
				
			case STATE_BUY_DECO_INFO:
				GameController.enableControl = false;
				smInfoTextBox.setText(loadText(230));
				updateHudButtons(true, false, false, false, false);
				addHudArrow(5, 50, 50);
				break;
				
			case STATE_BUY_DECO_CLICK_HUD:
				GameController.enableControl = false;
				updateHudButtons(true, false, false, false, false);
				//set hud selection bar to store
				UiScript.getHudSelectionBar().setPos(0, UiScript.getHudToggleStore().getHeight() * 0 + 10);
				ToolBox.selectionCount = 0;
				ToolBox.smSelectedTool = 0;
				addHudArrow(5, 50, 50);
				hideTerrainArrow();
				disableTerrainArrows(); //hide selection tutorial arrow
				break;
				
			case STATE_BUY_DECO_CLICK_SCREEN_BUTTON:
				GameController.enableControl = false;
				updateHudButtons(true, false, false, false, false);
				//hide hud arrow
				hideHudArrows();
				break;
				
			case STATE_BUY_DECO_PLACE:
				updateHudButtons(true, false, false, false, false);
				//hide hud arrow
				hideHudArrows();
				setDecoPlotIndicator();
				break;
				
			case STATE_BUY_DECO_CLICK_BUY:
				GameController.enableControl = false;
				updateHudButtons(true, false, false, false, false);
				hideHudArrows();
				hideTerrainArrow();
				disableTerrainArrows(); //hide selection tutorial arrow
				break;
				
			case STATE_COLLECT_RENT_INFO:
				GameController.enableControl = false;
				smInfoTextBox.setText(loadText(232));
				updateHudButtons(false, false, false, false, false);
				hideHudArrows();
				break;
				
			case STATE_COLLECT_RENT_CLICK_MAP:
				
				ToolBox.selectionCount = 0;
				ToolBox.smSelectedTool = 0;
				break;
				
			case STATE_OUTRO_INFO:
				GameController.enableControl = false;
				smInfoTextBox.setText(loadText(234));
				updateHudButtons(false, false, false, false, false);
				break;
				
			// updateInfoVisibility has no case for this state or STATE_DONE, so the panel keeps
			// whatever visibility it had.
			case STATE_WELL_DONE:
				ToolBox.selectionCount = 0;
				mWellDoneText.setText(UiScript.loadText(256));
				break;
				
			// Removes every tutorial restriction: all shop buttons and items, all five HUD buttons
			// and the top HUD buttons.
			case STATE_DONE:
				UiScript.createShopScreen();
				UiScript.getShopScreen().enableButtons();
				UiScript.getShopScreen().removeAllTutorialLockedStates();
				updateHudButtons(true, true, true, true, true);
				UiScript.enableHudTopButtons(true);
				break;
		}
		
		// Recorded after the switch so smPreviousState is the state being left;
		// updateInfoVisibility must run after the assignment because it reads the new smState.
		// Re-entering the current state makes smPreviousState equal to it.
		smPreviousState = smState;
		smState = newState;
		updateInfoVisibility();
	}

	/**
	 * A top bar at (55,1), 420×45, holding one button that raises event 29, which logicUpdate
	 * handles like the info button. The arrow sprites are added to it later.
	 */
	private static void createTopUI()
	{
		smTop = new UiCollection();
		smTop.setDimensions(55, 1, 420, 45);
		
		UiButton button = new UiButton(loadAnimation(65922));
		button.setPos(380, 8);
		button.setEvent(29);
		smTop.addComponent(button);
	}
	
	/**
	 * The info panel at (55,50), 420×260, with an image on the left, a text box to its right and a
	 * button at the bottom.
	 */
	private static void createInfoUI()
	{
		smInfo = new UiCollection();
		smInfo.setBackground(new UiNineSlice(loadAnimation(65762)));
		smInfo.setDimensions(55, 50, 420, 260);

		smInfoTextBox = new UiScrollingTextBox();
		
		//The image shown next to the info text
		UiSprite mrDecoImage = new UiSprite(loadAnimation(65917));
		
		UiButton button = UiScript.createButtonPositive(UiScript.loadText(2));
		// Enlarges the button's hit area, the only way to dismiss the panel besides the top-bar
		// button and the soft key.
		button.enlargeHitArea(50, 50);
		smInfoTextBox.setSize(280, 220);
		mrDecoImage.setPos(10, 10);
		
		smInfoTextBox.setPos(115, 10);
		
		smInfoTextBox.setAlignment(17);
		
		button.setPos(150, 230);
		button.setEvent(3);
		
		smInfo.addComponent(smInfoTextBox);
		smInfo.addComponent(mrDecoImage);
		smInfo.addComponent(button);
	}
	
	private static void createWellDoneUI()
	{
		smWellDone = new UiCollection();
		smWellDone.setDimensions(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
		
		mWellDoneText = new UiTextBox(UiScript.loadText(256));
		mWellDoneText.setSize(480, 50);
		// Centres the 480×50 box by subtracting half its size from half the screen; an 800×480
		// screen gives x = 400 − 240 = 160 and y = 240 − 25 = 215.
		mWellDoneText.setPos((Toolkit.getScreenWidth() >> 1) - (mWellDoneText.getWidth() >> 1), (Toolkit.getScreenHeight() >> 1) - (mWellDoneText.getHeight() >> 1));
		mWellDoneText.setAlignment(17);
		mWellDoneText.setFont(Fonts.getTitle());
		
		smWellDone.addComponent(mWellDoneText);
	}
	
	private static SpriteObject loadAnimation(int id)
	{
		return UiScript.loadAnimation(id);
	}
	
	private static String loadText(int id)
	{
		return UiScript.loadText(id);
	}
	
	//DRAW
	public static void doDraw(IRenderingPlatform renderer)
	{
		// The well-done overlay is drawn last so it sits above the top bar and the panel.
		if(TutorialFlow.isTutorialOver() == false) {
			smTop.doDraw(renderer);
			
			smInfo.doDraw(renderer);
			
			if(smState == STATE_WELL_DONE) {
				smWellDone.doDraw(renderer);
			}
		}
	}
	//LOGIC
	public static boolean leftSoftkeyPressed = false;
	
	/**
	 * Always returns EVENT_NONE; all of its effects go through state changes.
	 */
	public static int logicUpdate(int deltaTime)
	{
		if(TutorialFlow.isTutorialOver() == false) {
			// Merges the events of both collections so a single id check covers either button.
			UiEvent event = smTop.logicUpdate(deltaTime).append(smInfo.logicUpdate(deltaTime));
			
			//Move on to the contract step once the bought bungalow reaches the expected state
			if(smBoughtBungalow != null) {
				// If the bungalow reaches state 4 or 1 during any instant-build step, this skips
				// the banner and goes to the contract info step, setting up the contract screen
				// the same way the well-done branch does.
				if( (smState == TutorialFlow.STATE_INSTANT_BUILD_CLICK_MAP || smState == TutorialFlow.STATE_INSTANT_BUILD_CLICK_BOX || smState == TutorialFlow.STATE_INSTANT_BUILD_INFO) && (smBoughtBungalow.getState() == 4 || smBoughtBungalow.getState() == 1) ) {
					hideTerrainArrow();
					disableTerrainArrows();
					UiScript.createContractScreen(smBoughtBungalow);
					UiScript.getContractScreen().enableAllContracts(false);
					UiScript.getContractScreen().enableContract(0, true);
					UiScript.getContractScreen().showTutorialArrow(0);
	
					TutorialFlow.changeState(TutorialFlow.STATE_SIGN_CONTRACT_INFO);
					
				} else if( (smState == TutorialFlow.STATE_COLLECT_RENT_CLICK_MAP || smState == TutorialFlow.STATE_COLLECT_RENT_INFO) && (smBoughtBungalow.getState() != 4 && smBoughtBungalow.getState() == 1) ) {
					
				}
			}
			
			// Event 3 comes from the info panel button and 29 from the top bar button;
			// keyEventOccurred sets the soft-key flag only while the panel shows. Each case
			// switches between an info state and its action states.
			if(event.getId() == 3 || event.getId() == 29 || leftSoftkeyPressed == true)
			{
				switch(smState)
				{
					// Goes back to the road step the player left, or starts at the HUD click if
					// they did not come from one.
					case STATE_BUILD_ROAD_INFO:
						if(smPreviousState == STATE_BUILD_ROAD_PLACE) 
						{
							changeState(smPreviousState);
						} else if(smPreviousState == STATE_BUILD_ROAD_CLICK_HUD) {
							changeState(smPreviousState);
						} else if(smPreviousState == STATE_BUILD_ROAD_PLACE) {
							changeState(STATE_BUILD_ROAD_PLACE);
						} else {
							setAvailableRoads();
							changeState(STATE_BUILD_ROAD_CLICK_HUD);
						}
						break;
						
					case STATE_BUILD_ROAD_CLICK_HUD:
					case STATE_BUILD_ROAD_PLACE:
						hideHudArrows();
						changeState(STATE_BUILD_ROAD_INFO);
						break;
						
					case STATE_BUY_HOUSE_CLICK_HUD:
					case STATE_BUY_HOUSE_CLICK_SCREEN:
					case STATE_BUY_HOUSE_PLACE:
						hideHudArrows();
						changeState(STATE_BUY_HOUSE_INFO);
						break;
						
					// Returns to whichever house action step was interrupted; otherwise it starts
					// the section at the HUD click.
					case STATE_BUY_HOUSE_INFO:
						if(smPreviousState == STATE_BUY_HOUSE_PLACE) 
						{
							changeState(smPreviousState);
						} else if(smPreviousState == STATE_BUY_HOUSE_CLICK_SCREEN) {
							changeState(smPreviousState);
						} else if(smPreviousState == STATE_BUY_HOUSE_CLICK_HUD) {
							changeState(smPreviousState);
						} else {
							changeState(STATE_BUY_HOUSE_CLICK_HUD);
						}
						break;
						
					case STATE_BUY_DECO_CLICK_SCREEN_BUTTON:
					case STATE_BUY_DECO_PLACE:
					case STATE_BUY_DECO_CLICK_HUD:
					case STATE_BUY_DECO_CLICK_BUY:
						hideHudArrows();
						changeState(STATE_BUY_DECO_INFO);
						break;
						
					case STATE_BUY_DECO_INFO:
						if(smPreviousState == STATE_BUY_DECO_CLICK_BUY) 
						{
							changeState(smPreviousState);
						} else if(smPreviousState == STATE_BUY_DECO_CLICK_HUD) {
							changeState(smPreviousState);
						} else if(smPreviousState == STATE_BUY_DECO_CLICK_SCREEN_BUTTON) {
							changeState(smPreviousState);
						} else if(smPreviousState == STATE_BUY_DECO_PLACE) {
							changeState(smPreviousState);
						} else {
							// The first pass into the deco section limits building to the deco
							// tile and puts the shop arrow on the deco item.
							setAvailableTreePlots();
							//set shop arrow to deco shop icon
							UiScript.getShopScreen().tutorialAddArrowToDecoItem();
							
							changeState(STATE_BUY_DECO_CLICK_HUD);
						}
						break;
						
					case STATE_COLLECT_RENT_INFO:
						if(smPreviousState == STATE_COLLECT_RENT_CLICK_MAP) 
						{
							changeState(smPreviousState);
						} else {
							setHousePlotIndicator();
							changeState(STATE_COLLECT_RENT_CLICK_MAP);  
						}
						break;
						
					case STATE_COLLECT_RENT_CLICK_MAP:
						hideHudArrows();
						changeState(STATE_COLLECT_RENT_INFO);
						break;

					case STATE_SIGN_CONTRACT_INFO:
						if(smPreviousState == STATE_SIGN_CONTRACT_CLICK_MAP) 
						{
							changeState(smPreviousState);
						} else if(smPreviousState == STATE_SIGN_CONTRACT_CLICK_SCREEN) {
							changeState(smPreviousState);
						} else {
							setHousePlotIndicator();
							changeState(STATE_SIGN_CONTRACT_CLICK_MAP);
						}
						break;
						
					case STATE_SIGN_CONTRACT_CLICK_MAP:
					case STATE_SIGN_CONTRACT_CLICK_SCREEN:
						hideHudArrows();
						changeState(STATE_SIGN_CONTRACT_INFO);
						break;
						
					case STATE_INSTANT_BUILD_CLICK_BOX:
					case STATE_INSTANT_BUILD_CLICK_MAP:
						hideHudArrows();
						changeState(STATE_INSTANT_BUILD_INFO);
						break;
						
					// The arrow is placed before changeState, which leaves the terrain buff alone,
					// so it stays on the house.
					case STATE_INSTANT_BUILD_INFO:
						setHousePlotIndicator();
						changeState(STATE_INSTANT_BUILD_CLICK_MAP);
						
						break;
					
					case STATE_PLOTS_INFO:
						if(smPreviousState == STATE_PLOTS_PLACE)
						{
							changeState(STATE_PLOTS_PLACE);
						} else {
							changeState(STATE_PLOTS_CLICK_HUD);
						}
						break;
						
					case STATE_PLOTS_PLACE:
					case STATE_PLOTS_CLICK_HUD:
						hideHudArrows();
						changeState(STATE_PLOTS_INFO);
						break;
						
					// The HQ arrow is hidden after the change, since changeState does not remove
					// the terrain buff.
					case STATE_HQ_PLACE:
						changeState(STATE_HQ_INFO);
						hideTerrainArrow();
						break;
						
					case STATE_HQ_INFO:
						changeState(STATE_HQ_PLACE);
						break;
						
					case STATE_INTRO:
						// Takes the object with id 38 off the map and keeps it for getHQBuilding;
						// buildingBought treats id 38 as the finished HQ step.
						GameObject hqObject = smEngine.getObjectController().find(38);
						if(hqObject != null) {
							smHQBuilding = hqObject;
							smEngine.getObjectController().removeGameObject(hqObject);
						}
						smEngine.getObjectController().find(39);
						
						// Logs an analytics event through FlurryAgent when the player leaves the
						// intro.
						FlurryAgent.logEvent("Tutorial Started");
						
						changeState(STATE_HQ_INFO);
						break;
						
					case STATE_OUTRO_INFO:
						
						// The outro has no banner; leaving it ends the tutorial at once.
						smStateWelldoneTime = 0;
						FlurryAgent.logEvent("Tutorial Finished");
						changeState(STATE_DONE);
						
						
						break;
						
				}
				
				// Runs after any handled press, whatever the state was.
				Toolkit.removeAllSoftKeys();
			}
			// Cleared every frame, so one soft-key press counts for one update only.
			leftSoftkeyPressed = false;
	
			// With a deltaTime of 16 the banner lasts 94 updates: 93 × 16 = 1488 is too little and
			// 94 × 16 = 1504 passes the 1499 check.
			if(smState == STATE_WELL_DONE) {
				smStateWelldoneTime += deltaTime;
				if(smStateWelldoneTime > (STATE_WELL_DONE_TOTAL_TIME - 1)) {
					// Each section's last action step leads to the next section's info state, with
					// setup first where that section needs it.
					switch(smPreviousState) {
						case STATE_HQ_PLACE:
							changeState(STATE_PLOTS_INFO);
							setAvailablePlots();
							break;
							
						case STATE_BUY_HOUSE_CLICK_HUD:
						case STATE_BUY_HOUSE_CLICK_SCREEN:
						case STATE_BUY_HOUSE_PLACE:
							changeState(STATE_BUILD_ROAD_INFO);
							break;
							
						case STATE_PLOTS_PLACE:
							changeState(STATE_BUY_HOUSE_INFO);
							UiScript.createShopScreen();
							UiScript.getShopScreen().setActiveTab(0);
							UiScript.getShopScreen().disableButtons();
							UiScript.getShopScreen().tutorialLockAllHouseItems();
							UiScript.getShopScreen().tutorialUnlockHouseItem(0);
							break;
							
						
						case STATE_BUY_DECO_CLICK_BUY:
						case STATE_BUY_DECO_CLICK_SCREEN_BUTTON:
						case STATE_BUY_DECO_PLACE:
						case STATE_BUY_DECO_CLICK_HUD:
							makeRentAvailable();
							changeState(STATE_COLLECT_RENT_INFO);
							break;
							
						case STATE_COLLECT_RENT_CLICK_MAP:
							// Ending the rent step lifts the shop, contract and plot limits before
							// the outro text appears.
							changeState(STATE_OUTRO_INFO);
							
							//unlock shop screen properly
							UiScript.getShopScreen().enableButtons();
							
							//unlock contract screen, plots, buildings, decos
							UiScript.getShopScreen().hideDecoTutorialArrow();
							UiScript.getShopScreen().removeAllTutorialLockedStates();
							UiScript.createContractScreen(smBoughtBungalow);
							UiScript.getContractScreen().enableAllContracts(true);
							UiScript.getContractScreen().hideTutorialArrow(0);
							
							// Passing nulls removes both the plot limit and the tree-plot limit.
							enableAllPlots();
							break;
							
						case STATE_SIGN_CONTRACT_CLICK_SCREEN:
						case STATE_SIGN_CONTRACT_CLICK_MAP:
							//set shop screen to include decos
							UiScript.getShopScreen().setActiveTab(0);
							UiScript.getShopScreen().disableButtons();
							UiScript.getShopScreen().enableButton(2);
							UiScript.getShopScreen().showDecoTutorialArrow();
							UiScript.getShopScreen().tutorialLockAllHouseItems();
							
							changeState(STATE_BUY_DECO_INFO);
							break;
							
						case STATE_INSTANT_BUILD_CLICK_MAP:
						case STATE_INSTANT_BUILD_CLICK_BOX:
							UiScript.createContractScreen(smBoughtBungalow);
							UiScript.getContractScreen().enableAllContracts(false);
							UiScript.getContractScreen().enableContract(0, true);
							UiScript.getContractScreen().showTutorialArrow(0);

							changeState(STATE_SIGN_CONTRACT_INFO);
							break;
							
						case STATE_BUILD_ROAD_PLACE:
							changeState(STATE_INSTANT_BUILD_INFO);
							break;
					}
				}
			}
		}
		return EVENT_NONE;
	}	
	
	/**
	 * During the banner the gesture is consumed before the top bar sees it. While the panel is
	 * visible it gets the gesture, which is then consumed.
	 */
	public static void gestureOccurred(GestureEvent event)
	{
		if(TutorialFlow.isTutorialOver() == false) {
			if(getState() == STATE_WELL_DONE) {
				event.consume();
			}
			smTop.gestureOccurred(event);
				
				if(smInfo.isVisible() == true) {
					smInfo.gestureOccurred(event);
					event.consume();
				}
		}
	}	
	
	//Utils 
	private static void updateInfoVisibility()
	{
		switch(smState) {
			case STATE_BUY_HOUSE_CLICK_SCREEN:
			case STATE_BUY_HOUSE_PLACE:
			case STATE_BUILD_ROAD_CLICK_HUD:
			case STATE_BUILD_ROAD_PLACE:
			case STATE_INSTANT_BUILD_CLICK_MAP:
			case STATE_INSTANT_BUILD_CLICK_BOX:
			case STATE_SIGN_CONTRACT_CLICK_MAP:
			case STATE_SIGN_CONTRACT_CLICK_SCREEN:
			case STATE_BUY_DECO_CLICK_BUY:
			case STATE_COLLECT_RENT_CLICK_MAP:
			case STATE_HQ_PLACE:
			case STATE_PLOTS_CLICK_HUD:
			case STATE_PLOTS_PLACE:
			case STATE_BUY_HOUSE_CLICK_HUD:
			case STATE_BUY_DECO_CLICK_HUD:
			case STATE_BUY_DECO_CLICK_SCREEN_BUTTON:
			case STATE_BUY_DECO_PLACE:
				smInfo.setVisible(false);
				break;
				
			case STATE_INTRO:
			case STATE_HQ_INFO:
			case STATE_PLOTS_INFO:
			case STATE_BUY_HOUSE_INFO:
			case STATE_BUILD_ROAD_INFO:
			case STATE_INSTANT_BUILD_INFO:
			case STATE_SIGN_CONTRACT_INFO:
			case STATE_BUY_DECO_INFO:
			case STATE_COLLECT_RENT_INFO:
			case STATE_OUTRO_INFO:
				smInfo.setVisible(true);
				
				break;
			
		}
	}
	
	/**
	 * Each flag enables one HUD control in the order of the parameters, so (false, false, true,
	 * false, false) enables only land.
	 */
	private static void updateHudButtons(boolean store, boolean road, boolean land, boolean demolish, boolean mission)
	{
		UiScript.getHudToggleStore().setEnabled(store);
		UiScript.getHudToggleRoad().setEnabled(road);
		UiScript.getHudToggleLand().setEnabled(land);
		UiScript.getHudToggleDemolish().setEnabled(demolish);
		UiScript.getHudButtonMission().setEnabled(mission);
	}

	
	/**
	 * Reloads the text of the current info state after a language change; action states show no
	 * text, so they need nothing here.
	 */
	public static void updateLanguage()
	{
		switch(smState) {
			case TutorialFlow.STATE_INTRO:
				smInfoTextBox.setText(TutorialFlow.loadText(216));
				break;
				
			case TutorialFlow.STATE_HQ_INFO:
				smInfoTextBox.setText(UiScript.loadText(218));
				break;
				
			case TutorialFlow.STATE_PLOTS_INFO:
				smInfoTextBox.setText(UiScript.loadText(220));
				break;
				
			case TutorialFlow.STATE_BUY_HOUSE_INFO:
				smInfoTextBox.setText(TutorialFlow.loadText(222));
				break;
				
			case TutorialFlow.STATE_BUILD_ROAD_INFO:
				smInfoTextBox.setText(TutorialFlow.loadText(224));
				break;
				
			case TutorialFlow.STATE_INSTANT_BUILD_INFO:
				smInfoTextBox.setText(TutorialFlow.loadText(226));
				break;
				
			case TutorialFlow.STATE_SIGN_CONTRACT_INFO:
				smInfoTextBox.setText(TutorialFlow.loadText(228));
				break;
				
			case TutorialFlow.STATE_BUY_DECO_INFO:
				smInfoTextBox.setText(TutorialFlow.loadText(230));
				break;
				
			case TutorialFlow.STATE_COLLECT_RENT_INFO:
				smInfoTextBox.setText(TutorialFlow.loadText(232));
				break;
				
			case TutorialFlow.STATE_OUTRO_INFO:
				smInfoTextBox.setText(TutorialFlow.loadText(234));
				break;
		}
	}

	private static void enableAllPlots()
	{
		ToolBox.limitPlotConstruction(null, null);
		ToolBox.limitTreePlotConstruction(null, null);
	}
	
	/**
	 * Attaches a clone of buff 60 to the bungalow with duration -1; smBoughtBungalow must be set
	 * before this runs.
	 */
	private static void makeRentAvailable()
	{
		BuffObject buff = Repository.findBuff(60);
		BuffObject rentBuff = smBoughtBungalow.addBuffClone(buff);
		rentBuff.setDuration(-1);
	}
	
	/**
	 * Points one tile past the first house plot on both axes: tile (49,33), which is (1568,1056)
	 * with 32px tiles.
	 */
	private static void setHousePlotIndicator()
	{
		int x = TutorialFlow.smPlotsToBuyX[0] + 1;
		int y = TutorialFlow.smPlotsToBuyY[0] + 1;
		float screen_x = x * smEngine.getTileWidth();
		float screen_y = y * smEngine.getTileHeight();
		TutorialFlow.smTerrainArrowObject.setPos(screen_x, screen_y);
		TutorialFlow.showTerrainArrow();
	}
	
	private static void setAvailablePlots()
	{
		// The same plot limit is reused for roads, with the road tiles passed instead.
		ToolBox.limitPlotConstruction(TutorialFlow.smPlotsToBuyX, TutorialFlow.smPlotsToBuyY);
	}

	private static void setAvailableRoads()
	{
		ToolBox.limitPlotConstruction(TutorialFlow.smRoadsToBuyX, TutorialFlow.smRoadsToBuyY);
	}

	private static void setAvailableHQPlots()
	{
		ToolBox.limitHQConstruction(TutorialFlow.smHQPlotsX, TutorialFlow.smHQPlotsY);
	}
	
	/**
	 * Targets the centre of deco tile (47,33): (47.5 × 32, 33.5 × 32) = (1520,1072) with 32px
	 * tiles.
	 */
	private static void setDecoPlotIndicator()
	{
		float x = TutorialFlow.smTreePlotsToBuyX[0] + 0.5f;
		float y = TutorialFlow.smTreePlotsToBuyY[0] + 0.5f;
		
		float screen_x = x * smEngine.getTileWidth();
		float screen_y = y * smEngine.getTileHeight();
		
		TutorialFlow.smTerrainArrowObject.setPos(screen_x, screen_y);
		TutorialFlow.showTerrainArrow();
	}
	
	private static void setAvailableTreePlots()
	{
		ToolBox.limitTreePlotConstruction(TutorialFlow.smTreePlotsToBuyX, TutorialFlow.smTreePlotsToBuyY);
	}
	
	/**
	 * The arrow shows only while buff 81 is attached; setPlotIndicator and setRoadIndicator only
	 * move it, so their callers must show it separately.
	 */
	private static void showTerrainArrow()
	{
		BuffObject buff = Repository.findBuff(81);
		smTerrainArrowObject.addBuffClone(buff);
	}
	
	private static void hideTerrainArrow()
	{
		smTerrainArrowObject.removeBuff(81);
	}
	
	/**
	 * Shows only the sprite at index id; an id outside 0–5 hides all of them. initArrowGraphics
	 * must have run.
	 */
	public static void enableTerrainArrow(int id)
	{
		for(int i = 0; i < TutorialFlow.ARROW_RIDS.length; ++i) {
			TutorialFlow.smTerrainArrows[i].setVisible(i == id);
		}
	}
	
	public static void disableTerrainArrows()
	{
		if(TutorialFlow.smTerrainArrows != null) {
			for(int i = 0; i < TutorialFlow.ARROW_RIDS.length; ++i) {
				TutorialFlow.smTerrainArrows[i].setVisible(false);
			}
		}
	}
	
	/**
	 * Points at (45, 27.5) in tiles, two tiles right of the footprint's corner and half a tile
	 * above it: (1440,880) with 32px tiles.
	 */
	private static void setHQPlotIndicator()
	{
		float x = TutorialFlow.smHQPlotsX[0] + 2;
		float y = TutorialFlow.smHQPlotsY[0] - 0.5f;
		float screen_x = x * smEngine.getTileWidth();
		float screen_y = y * smEngine.getTileHeight();
		TutorialFlow.smTerrainArrowObject.setPos(screen_x, screen_y);
		TutorialFlow.showTerrainArrow();	}

	/**
	 * Targets the tile centre; with 32px tiles, plot 0 at (48,32) gives (1552,1040). id must be 0
	 * or 1.
	 */
	private static void setPlotIndicator(int id)
	{
		int x = TutorialFlow.smPlotsToBuyX[id];
		int y = TutorialFlow.smPlotsToBuyY[id];
		float screen_x = x * smEngine.getTileWidth() + (smEngine.getTileWidth() >> 1);
		float screen_y = y * smEngine.getTileHeight() + (smEngine.getTileHeight() >> 1);
		TutorialFlow.smTerrainArrowObject.setPos(screen_x, screen_y);
	}
	
	private static void setRoadIndicator(int id)
	{
		int x = TutorialFlow.smRoadsToBuyX[id];
		int y = TutorialFlow.smRoadsToBuyY[id];
		// Same tile-centre maths as setPlotIndicator; road 1 at (48,34) gives (1552,1104) with
		// 32px tiles.
		float screen_x = (x * smEngine.getTileWidth()) +  (smEngine.getTileWidth() >> 1);
		float screen_y = (y * smEngine.getTileHeight()) + (smEngine.getTileHeight() >> 1);
		TutorialFlow.smTerrainArrowObject.setPos(screen_x, screen_y);
	}
	
	
	/**
	 * Returns the index of a tutorial plot at the tile, or -1 if none matches.
	 */
	private static int getPlotIndex(int tile_x, int tile_y)
	{
		for(int i = 0; i < TOTAL_PLOTS_TO_BUY; ++i) {
			if(smPlotsToBuyX[i] == tile_x && smPlotsToBuyY[i] == tile_y) {
				return i;
			}
		}
		
		return -1;
	}
	
	/**
	 * The first plot not yet bought, or -1 once both flags are set.
	 */
	private static int getNextPlotIndex()
	{
		for(int i = 0; i < TOTAL_PLOTS_TO_BUY; ++i) {
			if(smPlotsBoughtIndices[i] == false) {
				return i;
			}
		}
		
		return -1;
	}
	
	
	private static int getRoadIndex(int tile_x, int tile_y)
	{
		for(int i = 0; i < TOTAL_ROADS_TO_BUY; ++i) {
			if(smRoadsToBuyX[i] == tile_x && smRoadsToBuyY[i] == tile_y) {
				return i;
			}
		}
		
		return -1;
	}
	
	/**
	 * Counts only in STATE_PLOTS_PLACE. The second purchase opens the banner, while the first
	 * marks its plot and moves the arrow. Building is limited to the tutorial plots, so
	 * getPlotIndex finds a match.
	 */
	public static void plotBought(int tile_x, int tile_y)
	{
		if(smState == STATE_PLOTS_PLACE) {
			++smPlotsBought;
			
			if(smPlotsBought >= TOTAL_PLOTS_TO_BUY) {
				smStateWelldoneTime = 0;
				UiScript.unselectHudLand();
				hideTerrainArrow();
				disableTerrainArrows();
				
				changeState(STATE_WELL_DONE);
			} else {
				int index = getPlotIndex(tile_x, tile_y);
								
				smPlotsBoughtIndices[index] = true;
				setPlotIndicator(getNextPlotIndex());
			}
		}
	}
	
	/**
	 * Same flow as plotBought, for the two road tiles in STATE_BUILD_ROAD_PLACE.
	 */
	public static void roadBought(int tile_x, int tile_y)
	{
		if(smState == STATE_BUILD_ROAD_PLACE) {
			++smRoadsBought;
			if(smRoadsBought >= TOTAL_ROADS_TO_BUY) {
				smStateWelldoneTime = 0;
				UiScript.unselectHudRoad();
				
				hideTerrainArrow();
				disableTerrainArrows();

				changeState(STATE_WELL_DONE);
			} else {
				int index = getRoadIndex(tile_x, tile_y);
								
				smRoadsBoughtIndices[index] = true;
				setRoadIndicator(getNextRoadIndex());
			}
		}
	}
	
	private static void markPlots(int[] xValue, int[] yValue)
	{
	}

	/**
	 * The first road not yet built, or -1 once both are set.
	 */
	private static int getNextRoadIndex()
	{
		for(int i = 0; i < TOTAL_ROADS_TO_BUY; ++i) {
			if(smRoadsBoughtIndices[i] == false) {
				return i;
			}
		}
		
		return -1;
	}

	/**
	 * Returns the HQ object taken off the map when the intro ended, or null before then.
	 */
	public static GameObject getHQBuilding()
	{
		return smHQBuilding;
	}

	public static int getHQPlotX()
	{
		return TutorialFlow.smHQPlacePlotX;
	}
	
	public static int getHQPlotY()
	{
		return TutorialFlow.smHQPlacePlotY;
	}

	/**
	 * Creates only the sprites that are missing, so repeated calls add none twice. Both sets are
	 * added to smTop, which draws them.
	 */
	private static void initArrowGraphics()
	{
		if(smHudArrows == null) {
			smHudArrows = new UiSprite[TutorialFlow.ARROW_RIDS.length];
					
		}
		
		for(int i = 0; i < TutorialFlow.ARROW_RIDS.length; ++i) {
			if(smHudArrows[i] == null) {
				smHudArrows[i] = new UiSprite(loadAnimation(TutorialFlow.ARROW_RIDS[i]));
				smTop.addComponent(smHudArrows[i]);
				smHudArrows[i].setVisible(false);
			}
		}
		
		if(smTerrainArrows == null) {
			smTerrainArrows = new UiSprite[TutorialFlow.ARROW_RIDS.length];
					
		}
		
		for(int i = 0; i < TutorialFlow.ARROW_RIDS.length; ++i) {
			if(smTerrainArrows[i] == null) {
				smTerrainArrows[i] = new UiSprite(loadAnimation(TutorialFlow.ARROW_RIDS[i]));
				smTerrainArrows[i].setAlignment(384);
				smTop.addComponent(smTerrainArrows[i]);
				smTerrainArrows[i].setVisible(false);
			}
		}
	}
	
	private static void drawArrow(int id, int x, int y)
	{
		
	}
	
	/**
	 * id must be 0–5 and initArrowGraphics must have run; only the chosen sprite's position and
	 * visibility change.
	 */
	public static void addHudArrow(int id, int x, int y)
	{
		smHudArrows[id].setPos(x, y);
		smHudArrows[id].setVisible(true);
	}
	
	private static void hideHudArrows()
	{
		if(smHudArrows != null) {
			// The bound of 6 matches the length of ARROW_RIDS.
			for(int i = 0; i < 6; ++i) {
				if(smHudArrows[i] != null) {
					smHudArrows[i].setVisible(false);
				}
			}
		}
	}

	/**
	 * True when the tile matches any designated deco tile.
	 */
	private static boolean isTreeAtDesignatedSpot(int tile_x, int tile_y)
	{
		boolean ret = false;
		int sizeTo = smTreePlotsToBuyX.length;
		for(int i = 0; i < sizeTo; ++i) {
			if(smTreePlotsToBuyX[i] == tile_x && smTreePlotsToBuyY[i] == tile_y) {
				ret = true;
				break;
			}
		}
		
		return ret;
	}
	
	//Scroll arrows
	public static UiSprite[] getTerrainArrowSprites()
	{
		return smTerrainArrows;
	}

	/**
	 * Dispatches on the object id alone, not the state. Id 0 records the bungalow and ends its
	 * step, and id 38 ends the HQ step. Id 27 ends the deco step only on the designated tile and
	 * otherwise sends the player back to the deco HUD click. Other ids are ignored.
	 */
	public static void buildingBought(GameObject bungalow)
	{	
		int bungalow_id = bungalow.getObjectId();
		if(TutorialFlow.isTutorialOver() == false) {
			//When the house is bought, the player has bought the bungalow!
			if(bungalow_id == 0) {
				smBoughtBungalow = bungalow;
				hideTerrainArrow();
				disableTerrainArrows();
				smStateWelldoneTime = 0;
				changeState(STATE_WELL_DONE);
				
			} else if(bungalow_id == 27) {
				hideTerrainArrow();
				disableTerrainArrows();
				int x = bungalow.getTileX();
				int y = bungalow.getTileY();
				if(isTreeAtDesignatedSpot(x, y) == true) {
					smStateWelldoneTime = 0;
					changeState(STATE_WELL_DONE);
				} else {
					changeState(STATE_BUY_DECO_CLICK_HUD);
				}
			} else if(bungalow_id == 38) {
				
				smStateWelldoneTime = 0;
				changeState(STATE_WELL_DONE);
				hideTerrainArrow();
				disableTerrainArrows();
			}
		}
	}

	public static void instantBuildClicked()
	{
		if(TutorialFlow.isTutorialOver() == false) {
			smStateWelldoneTime = 0;
			changeState(STATE_WELL_DONE);
			hideTerrainArrow();
			disableTerrainArrows();
		}
	}
	
	/**
	 * Shows the arrow again because constructionSiteClicked removed its buff and changeState never
	 * adds it back.
	 */
	public static void instantBuildCancelled()
	{
		if(TutorialFlow.isTutorialOver() == false) {
			changeState(STATE_INSTANT_BUILD_CLICK_MAP);
			showTerrainArrow();
		}
	}
	
	public static void constructionSiteClicked()
	{
		if(TutorialFlow.isTutorialOver() == false) {
			changeState(STATE_INSTANT_BUILD_CLICK_BOX);
			hideTerrainArrow();
			disableTerrainArrows();
		}
	}
		
	public static void contractSigned()
	{
		if(TutorialFlow.isTutorialOver() == false) {
			smStateWelldoneTime = 0;
			changeState(STATE_WELL_DONE);
			hideTerrainArrow();
			disableTerrainArrows();
		}
	}
	
	public static void rentCollected()
	{
		if(TutorialFlow.isTutorialOver() == false) {
			smStateWelldoneTime = 0;
			changeState(STATE_WELL_DONE);
			hideTerrainArrow();
			disableTerrainArrows();
		}
	}
	
	public static boolean isTutorialOver()
	{
		return smState == STATE_DONE;
	}
	
    /**
     * Only while the panel is visible does this key event set the flag that logicUpdate treats
     * like an info button press.
     */
    public static void keyEventOccurred(int eventType, int direction, int repeatCount)
    {
    	if(smInfo.isVisible() == true) {
	    	if(direction == 3 && eventType == 1) {
	    		leftSoftkeyPressed = true;
	    	}
    	}
    }

	public static int getState()
	{
		return smState;
	}


	/**
	 * In the plot HUD step, event 34 shows every HUD control, sets GameStates.showHudOn rather
	 * than this class's flag, and re-enters the same state. Event 12 moves on to placing plots.
	 */
	public static void buttonPressed(UiEvent event)
	{
		if(TutorialFlow.isTutorialOver() == false) {
			switch(smState)
			{
			case STATE_PLOTS_CLICK_HUD:
					if(event.getId() == 34) {
						// Show HUD buttons
						UiScript.getHudToggleStore().setVisible(true);
						UiScript.getHudToggleLand().setVisible(true);
						UiScript.getHudToggleRoad().setVisible(true);
						UiScript.getHudToggleDemolish().setVisible(true);
						UiScript.getHudButtonMission().setVisible(true);
						UiScript.getHudSelectionBar().setVisible(true);

						ToolBox.selectionCount = 1;
						hideHudArrows();
						GameStates.showHudOn = true;

						// change tutorial state back to click hud land
						changeState(STATE_PLOTS_CLICK_HUD);
					}
					else if(event.getId() == 12) {
						hideHudArrows();
						hideTerrainArrow();
						disableTerrainArrows();
						changeState(STATE_PLOTS_PLACE);
					}
					break;
			case STATE_PLOTS_PLACE:
				if(event.getId() == 13) {
					hideHudArrows();
					changeState(STATE_PLOTS_CLICK_HUD);
				}
				break;
				
			case STATE_BUY_HOUSE_CLICK_HUD:
				if(event.getId() == 10) {
					hideHudArrows();
					changeState(STATE_BUY_HOUSE_CLICK_SCREEN);
				}
				break;
				
			case STATE_BUILD_ROAD_CLICK_HUD:
				if(event.getId() == 14) {
					hideHudArrows();
					changeState(STATE_BUILD_ROAD_PLACE);
				}
				break;
				
			case STATE_BUILD_ROAD_PLACE:
				if(event.getId() == 15) {
					hideHudArrows();
					changeState(STATE_BUILD_ROAD_CLICK_HUD);
				}
				break;

			case STATE_BUY_DECO_CLICK_HUD:
				if(event.getId() == 10) {
					hideHudArrows();
					changeState(STATE_BUY_DECO_CLICK_SCREEN_BUTTON);
				}
				break;
			}
		}
	}
	
	/**
	 * In most action states, tool id 4 moves forward, while 3 or 2 return to the HUD click step;
	 * in STATE_HQ_PLACE, id 9 returns to the HQ info.
	 */
	public static void toolButtonPressed(int id)
	{
		if(TutorialFlow.isTutorialOver() == false) {
			switch(smState) {
				case STATE_HQ_PLACE:
					if(id == 9) {
						changeState(STATE_HQ_INFO);
					}
					break;
					
				case STATE_BUY_HOUSE_CLICK_SCREEN:
					if(id == 4) {
						changeState(STATE_BUY_HOUSE_PLACE);
						
					} else if(id == 3) {
						changeState(STATE_BUY_HOUSE_CLICK_HUD);
					}
					break;
					
				case STATE_BUY_HOUSE_PLACE:
					if(id == 2) {
						changeState(STATE_BUY_HOUSE_CLICK_HUD);
					}
					break;
					
				case STATE_BUY_DECO_CLICK_SCREEN_BUTTON:
					if(id == 4) {
						changeState(STATE_BUY_DECO_PLACE);
					} else if(id == 3) {
						changeState(STATE_BUY_DECO_CLICK_HUD);
					}
					break;
					
				case STATE_BUY_DECO_PLACE:
					if(id == 2) {
						changeState(STATE_BUY_DECO_CLICK_HUD);
					}
					break;
					
				case STATE_BUY_DECO_CLICK_BUY:
					if(id == 4) {
						changeState(STATE_BUY_DECO_PLACE);
						
					} else if(id == 3) {
						changeState(STATE_BUY_DECO_CLICK_HUD);
					}
					
					break;
			}
		}
	}
	
    //SAVE & LOAD MANAGEMENT FOR DATA
	public static void saveRecordStore(TorneDorByteArray byteArray)
	{
		// Writes an int and then two plot flags and two road flags, the order loadRecordStore
		// reads. A save made during the banner stores a number that loads as the next section:
		// STATE_HQ_PLACE gives 4, which loads as STATE_PLOTS_INFO. Other previous steps are
		// written as they are, so that section restarts.
		int int_state = 0;
		
		if(smState == STATE_WELL_DONE) {
			switch(smPreviousState) {
				case STATE_HQ_PLACE:
					int_state = 4;
					break;
					
				case STATE_PLOTS_PLACE:
					int_state = 7;
					break;
					
				case STATE_BUY_HOUSE_PLACE:
					int_state = 11;
					break;
					
				case STATE_BUILD_ROAD_PLACE:
					int_state = 14;
					break;
					
				case STATE_INSTANT_BUILD_CLICK_BOX:
					int_state = 17;
					break;
					
				case STATE_SIGN_CONTRACT_CLICK_SCREEN:
					int_state = 20;
					break;
					
				case STATE_BUY_DECO_PLACE:
					int_state = 25;
					break;
					
				case STATE_BUY_DECO_CLICK_BUY:
					int_state = 25;
					break;
					
				case STATE_COLLECT_RENT_CLICK_MAP:
					int_state = 27;
					break;
					
				default:
					int_state = smPreviousState;
					break;
			}
		} else {
			int_state = smState;
		}
		
		byteArray.writeInt(int_state);
		
		for(int i = 0; i < TOTAL_PLOTS_TO_BUY; ++i) {
			byteArray.writeBoolean(smPlotsBoughtIndices[i]);
		}
		
		for(int i = 0; i < TOTAL_ROADS_TO_BUY; ++i) {
			byteArray.writeBoolean(smRoadsBoughtIndices[i]);
		}
	}
	
    /**
     * Throws EOFException if the data runs out. init must have run, since every branch calls
     * changeState. Each saved step maps to its section's info state, and 27 (the outro) maps to
     * STATE_DONE.
     */
    public static void loadRecordStore(TorneDorByteArray byteArray) throws EOFException
    {
    	int restoredState = byteArray.readInt();
    	
    	// Counts are rebuilt from the flags, so one saved true plot flag gives smPlotsBought = 1.
    	smPlotsBought = 0;
    	smRoadsBought = 0;
    	for(int i = 0; i < TOTAL_PLOTS_TO_BUY; ++i) {
    		smPlotsBoughtIndices[i] = byteArray.readBoolean();
    		if(smPlotsBoughtIndices[i]) {
    			++smPlotsBought;
    		}
    	}
    	
    	for(int i = 0; i < TOTAL_ROADS_TO_BUY; ++i) {
    		smRoadsBoughtIndices[i] = byteArray.readBoolean();
    		if(smRoadsBoughtIndices[i]) {
    			++smRoadsBought;
    		}
    	}
    	
    	switch(restoredState) {
    		case 1:
    			changeState(STATE_INTRO);
    			break;
    			
    		case 2:
    			changeState(STATE_INTRO);
    			break;
    			
    		case 3:
    			changeState(STATE_INTRO);
    			break;
    			
    		case 4:
    			changeState(STATE_PLOTS_INFO);
    			break;
    			
    		case 5:
    			changeState(STATE_PLOTS_INFO);
    			break;
    			
    		case 6:
    			changeState(STATE_PLOTS_INFO);
    			break;
    			
    		case 7:
    			changeState(STATE_BUY_HOUSE_INFO);
    			
    	    	// The house section needs the shop locked down to item 0, the same setup as after
    	    	// the plot banner.
    	    	UiScript.createShopScreen();
    	    	UiScript.getShopScreen().setActiveTab(0);
    	    	UiScript.getShopScreen().disableButtons();
    			UiScript.getShopScreen().tutorialLockAllHouseItems();
    			UiScript.getShopScreen().tutorialUnlockHouseItem(0);
    			break;
    			
    		case 8:
    			changeState(STATE_BUY_HOUSE_INFO);
    			
    			UiScript.createShopScreen();
    	    	UiScript.getShopScreen().setActiveTab(0);
    	    	UiScript.getShopScreen().disableButtons();
    			UiScript.getShopScreen().tutorialLockAllHouseItems();
    			UiScript.getShopScreen().tutorialUnlockHouseItem(0);
    			break;
    			
    		case 9:
    			changeState(STATE_BUY_HOUSE_INFO);
    			
    	    	UiScript.createShopScreen();
    	    	UiScript.getShopScreen().setActiveTab(0);
    	    	UiScript.getShopScreen().disableButtons();
    			UiScript.getShopScreen().tutorialLockAllHouseItems();
    			UiScript.getShopScreen().tutorialUnlockHouseItem(0);
    			break;
    			
    		case 10:
    			changeState(STATE_BUY_HOUSE_INFO);
    			
    	    	UiScript.createShopScreen();
    	    	UiScript.getShopScreen().setActiveTab(0);
    	    	UiScript.getShopScreen().disableButtons();
    			UiScript.getShopScreen().tutorialLockAllHouseItems();
    			UiScript.getShopScreen().tutorialUnlockHouseItem(0);
    			
    			break;
    			
    		case 11:
    			changeState(STATE_BUILD_ROAD_INFO);
    			break;
    			
    		case 12:
    			changeState(STATE_BUILD_ROAD_INFO);
    			break;
    			
    		case 13:
    			changeState(STATE_BUILD_ROAD_INFO);
    			break;
    			
    		case 14:
    			changeState(STATE_INSTANT_BUILD_INFO);
    			break;
    			
    		case 15:
    			changeState(STATE_INSTANT_BUILD_INFO);
    			break;
    			
    		case 16:
    			changeState(STATE_INSTANT_BUILD_INFO);
    			break;
    			
    		case 17:
    			changeState(STATE_SIGN_CONTRACT_INFO);
    			break;
    			
    		case 18:
    			changeState(STATE_SIGN_CONTRACT_INFO);
    			break;
    			
    		case 19:
    			changeState(STATE_SIGN_CONTRACT_INFO);
    			break;
    			
    		case 20:
    			changeState(STATE_BUY_DECO_INFO);
    			break;
    			
    		case 21:
    			changeState(STATE_BUY_DECO_INFO);
    			break;
    			
    		case 22:
    			changeState(STATE_BUY_DECO_INFO);
    			break;
    			
    		case 23:
    			changeState(STATE_BUY_DECO_INFO);
    			break;
    			
    		case 24:
    			changeState(STATE_BUY_DECO_INFO);
    			break;
    			
    		case 25:
    			changeState(STATE_COLLECT_RENT_INFO);
    			break;
    			
    		case 26:
    			changeState(STATE_COLLECT_RENT_INFO);
    			break;
    			
    		case 27:
    			changeState(STATE_DONE);
    			break;
    			
    		// Covers values with no case, such as 100, which keeps a finished tutorial finished.
    		default:
    			changeState(restoredState);
    			break;
    	}
    }

	/**
	 * Moves a paused step back to its section's info state. Where smState is set first,
	 * smPreviousState becomes the info state, so the next press starts the section over. The road,
	 * instant-build, contract and rent cases skip that, so the press returns to the step that was
	 * left.
	 */
	public static void onTutorialResumedFromPause()
	{
		switch(smState) {
			case STATE_INTRO:
				changeState(STATE_INTRO);
				break;
				
			case STATE_HQ_INFO:
				// Stays in the HQ info state and only removes the terrain arrow's buff.
				hideTerrainArrow();
				break;
				
			case STATE_HQ_PLACE:
				hideTerrainArrow();
				smState = STATE_INTRO;
				changeState(STATE_INTRO);
				break;
				
			case STATE_PLOTS_INFO:
			case STATE_PLOTS_CLICK_HUD:
			case STATE_PLOTS_PLACE:
				hideTerrainArrow();
				smState = STATE_PLOTS_INFO;
				changeState(STATE_PLOTS_INFO);
				break;
	
			case STATE_BUY_HOUSE_INFO:
			case STATE_BUY_HOUSE_CLICK_HUD:
			case STATE_BUY_HOUSE_CLICK_SCREEN:
			case STATE_BUY_HOUSE_PLACE:
				hideTerrainArrow();
				smState = STATE_BUY_HOUSE_INFO;
				changeState(STATE_BUY_HOUSE_INFO);
		
		    	UiScript.createShopScreen();
		    	UiScript.getShopScreen().setActiveTab(0);
		    	UiScript.getShopScreen().disableButtons();
				UiScript.getShopScreen().tutorialLockAllHouseItems();
				UiScript.getShopScreen().tutorialUnlockHouseItem(0);
				break;
				
			case STATE_BUILD_ROAD_INFO:
			case STATE_BUILD_ROAD_CLICK_HUD:
			case STATE_BUILD_ROAD_PLACE:
				changeState(STATE_BUILD_ROAD_INFO);
				break;
				
			case STATE_INSTANT_BUILD_INFO:
			case STATE_INSTANT_BUILD_CLICK_MAP:
			case STATE_INSTANT_BUILD_CLICK_BOX:
	
				changeState(STATE_INSTANT_BUILD_INFO);
				break;
	
			case STATE_SIGN_CONTRACT_INFO:
			case STATE_SIGN_CONTRACT_CLICK_MAP:
			case STATE_SIGN_CONTRACT_CLICK_SCREEN:

				changeState(STATE_SIGN_CONTRACT_INFO);
				break;
	
			case STATE_BUY_DECO_INFO:
			case STATE_BUY_DECO_CLICK_HUD:
			case STATE_BUY_DECO_CLICK_BUY:
			case STATE_BUY_DECO_CLICK_SCREEN_BUTTON:
			case STATE_BUY_DECO_PLACE:
				hideTerrainArrow();	
				smState = STATE_BUY_DECO_INFO;
				changeState(STATE_BUY_DECO_INFO);
				
				break;
	
			case STATE_COLLECT_RENT_INFO:
			case STATE_COLLECT_RENT_CLICK_MAP:
	
				changeState(STATE_COLLECT_RENT_INFO);
				break;
	
			case STATE_OUTRO_INFO:
	
				changeState(STATE_DONE);
				break;
				
			default:
	
				// Re-enters the current state; for STATE_DONE this applies the full unlock again.
				changeState(smState);
				break;
		}
	}
}
