/*
 * Routes all city interaction through one selected tool, with state kept in static fields:
 * smSelectedTool holds a TOOL_ value, and doDraw, doDrawPreGameObjects, gestureOccurred, both
 * keyEventOccurred overloads and logicUpdate switch on it to reach the matching tool instance or
 * popup. changeTool turns an event code into that TOOL_ value: a negative EVENT_ constant, a small
 * positive code from 10 to 18, or -1, which falls to the default and returns to selection.
 * logicUpdate reads popup results and the UiScript softkey flags, charges or credits the User, and
 * usually calls changeTool(-1) to close the popup. The tools do not exist until loadNext has been
 * called enough times for isLoaded to turn true, so dispatching before that reaches null
 * instances. mLastEvent, set by setLastUiEvent, carries the building or contract id that
 * changeTool and logicUpdate read later.
 */
package com.tornedor.dollars;

import android.util.Log;

import com.sumea.levelfactory.plugin.LevelDataProvider;

import java.io.EOFException;
import java.io.IOException;

/**
 * wrapper class for all of the tools used to interact with the city.
 *
 */
public class ToolBox
{
	public static final String TAG = "ToolBox";
	/**
	 * Record name used both when writing and when reading the saved state, and passed to
	 * RMSVersion as well, so the header and body share one key.
	 */
	private static final String RMS_TOOL_BOX = "RMS_TOOL_BOX";
	/** Player has no tool selected */
	public static final int TOOL_SELECTION = 0;
	/**
	 * Each of these values is stored in smSelectedTool. A new tool needs a case in changeTool and
	 * in every dispatch switch below; otherwise it lands in each default branch and behaves as the
	 * selection tool.
	 */
	public static final int TOOL_SHOP = 1;
	public static final int TOOL_CONSTRUCT_BUILDINGS = 2;
	public static final int TOOL_CONSTRUCT_ROADS = 3;
	public static final int TOOL_CONSTRUCT_LAND = 4;
	public static final int TOOL_DEMOLISH = 5;
	public static final int TOOL_INSTANT_BUILD = 6;
	public static final int TOOL_LEVEL_UP_POPUP = 7;
	public static final int TOOL_NOT_ENOUGH_CASH = 8;
	public static final int TOOL_CITY_EXPANSION = 9;
	public static final int TOOL_BUY_BUILDING = 10;
	/** This is the tool used to display the popup for an object contracts. */
	public static final int TOOL_SELECT_CONTRACT = 11;
	public static final int TOOL_SELECT_HQ = 12;
	public static final int TOOL_CONSTRUCT_HQ = 13;
	public static final int TOOL_NOT_ENOUGH_CASH_DONT_CLOSE = 14;
	public static final int TOOL_RENT_NOT_COLELCTED = 15;
	public static final int TOOL_NOT_ENOUGH_FORTUNE = 16;
	public static final int TOOL_FORTUNE_EXCHANGE = 17;
	//Touch UI events
	/** Player wants to build instant */
	public static final int EVENT_TOOL_INSTANT_BUILD = -1000;
	/** Player constructs a building */
	public static final int EVENT_TOOL_CONSTRUCT_BUILDING = -1001;
	/**
	 * The event codes are negative, so they cannot collide with the positive codes 10 to 18 that
	 * changeTool also accepts, nor with the -1 that callers pass to reach its default branch.
	 */
	public static final int EVENT_TOOL_LEVEL_UP_POPUP = -1002;
	public static final int EVENT_TOOL_NOT_ENOUGH_CASH = -1003;
	public static final int EVENT_TOOL_CITY_EXPANSION = -1004;
	public static final int EVENT_TOOL_BUY_BUILDING = -1005;
	public static final int EVENT_TOOL_SELECT_CONTRACT = -1006;
	public static final int EVENT_TOOL_SELECT_HQ = -1007;
	public static final int EVENT_TOOL_CONSTRUCT_HQ = -1008;
	public static final int EVENT_TOOL_NOT_ENOUGH_CASH_DONT_CLOSE = -1009;
	public static final int EVENT_TOOL_NOT_ENOUGH_FORTUNE = -1010;
	/** Moves view to city center aka headquarters*/
	public static final int EVENT_TOOL_CENTER_TO_HQ = -1010;
	public static final int EVENT_TOOL_RENT_NOT_COLELCTED = -1011;
	public static final int EVENT_TOOL_FORTUNE_EXCHANGE = -1012;
	//END Touch UI events
	public static final int RETURN_EVENT_NONE = 0;
	/**
	 * Besides these values, logicUpdate also passes 19 and EVENT_TOOL_FORTUNE_EXCHANGE (-1012)
	 * through from popups, so a caller cannot assume the result is one of this list.
	 */
	public static final int RETURN_EVENT_BUILDING_CONSTRUCTED = 1;
	public static final int RETURN_EVENT_BUILDING_CANCELED = 2;
	public static final int RETURN_EVENT_SHOP_CLOSED = 3;
	public static final int RETURN_EVENT_SHOP_BUILDING_SELECTED = 4;
	public static final int RETURN_EVENT_LEVEL_UP_CLOSED = 5;
	public static final int RETURN_EVENT_CITY_EXPANSION = 6;
	public static final int RETURN_EVENT_CONTRACT_SELECTED = 7;
	public static final int RETURN_EVENT_HQ_CONSTRUCTED = 8;
	public static final int RETURN_EVENT_HQ_CANCELLED = 9;
	/**
	 * Turns true only in the last branch of loadNext, once every tool exists; saveRecordStore and
	 * loadRecordStore do nothing until then.
	 */
	private static boolean smIsLoaded = false;
	/**
	 * Written in this file only by changeTool, which copies the old value into smPreviousTool
	 * before it assigns the new one.
	 */
	public static int smSelectedTool = TOOL_SELECTION;
	/**
	 * Read by the fortune-exchange and not-enough-cash handling in logicUpdate to check whether
	 * the popup was opened from the shop.
	 */
	private static int smPreviousTool = TOOL_SELECTION;
	// Communication between components!
	private static UiEvent mLastEvent;
	/**
	 * Engine passed to the latest loadNext call; gestureOccurred reads tile sizes from it.
	 */
	private static IRpgEngine smEngine;
	private static User smUser;
	/**
	 * Buff prototypes looked up once, on first use, by addFloatingEffectBuff and reused
	 * afterwards.
	 */
	private static BuffObject smFloatingExperienceRenderingBuff;
	private static BuffObject smFloatingNumberRenderingBuff;
	////ARROW CONTROL
	public static boolean csArrowupdate = false;
	public static boolean ssArrowupdate = false;
	////ARROW CONTROL
	//left and right arrow key support //
	public static boolean rightPressed;
	/**
	 * Set by the arrow key handling in keyEventOccurred; this class does not clear either flag.
	 */
	public static boolean leftPressed;
	/**
	 * Index of the HUD entry highlighted by the arrow keys: -1 before the first arrow press, then
	 * kept within 0 to 4. keyActionLeftRightSelection maps 0 to 4 to shop, land, road, demolish
	 * and mission.
	 */
	public static int selectionCount = -1;
	// Tool instances
	private static ToolConstructBuilding smToolConstructBuilding;
	/**
	 * Each tool is created by its own loadNext call and stays null until then.
	 */
	private static ToolConstructionHQ smToolConstructHQ;
	private static ToolConstructRoadOrLand smToolConstructRoadOrLand;
	private static ToolDemolish smToolDemolish;
	private static ToolDisplayPopup smToolDisplayPopUp;
	private static ToolSelection smToolSelection;
	private static ToolCityExpansion smToolCityExpansion;
	//Game States manage states of game primarily when to change them according to different events 
	private static GameStates smGameStates;
	//Data required for sell automatically and refund otions 
	private static int smRefundPercentageBuilding;
	/**
	 * Refund and contract values stay 0 until the final loadNext call reads them from
	 * ProjectAttributes, so any refund computed before that is 0.
	 */
	private static int smRefundPercentageTerrain;
	private static int smContractCancelCostPercentage;
	/**
	 * Holds the attribute value multiplied by 1000 in loadNext.
	 */
	private static int smContractAbandonMinTime;
	private static int smContractAbandonTimePercentage;
	/**
	 * Shortfall shown by the not-enough-cash and not-enough-fortune popups. Callers set it before
	 * calling changeTool, because changeTool reads it while it builds the popup.
	 */
	public static int smNotEnoughCashAmount;
	/**
	 * Holds the popup for the not-enough-cash and not-enough-fortune tools. logicUpdate sets it to
	 * null only right before it switches back to selection, so the draw and gesture paths reach it
	 * only while it is set.
	 */
	private static UiComponent smNotEnoughCash;
	/**
	 * Built by changeTool for the exchange tool and read by doDraw, gestureOccurred and
	 * logicUpdate while that tool is selected.
	 */
	private static UiComponent smFortuneExcahngeScreen;		
	/**
	 * A buffKind of 54 selects the buff with id 54; any other value selects the buff with id 55.
	 * The chosen buff is attached to the object, with eventId carrying the number to show; the
	 * callers here pass a refund amount or a negated contract cost.
	 */
	public static void addFloatingEffectBuff(GameObject object,int eventId,int buffKind)
	{
		BuffObject floatingBuff;
		if(buffKind==54)
		{
			// Cache the floating experience buff on first use
			if (smFloatingExperienceRenderingBuff == null)
			{
				smFloatingExperienceRenderingBuff = Repository.findBuff(54);
			}
			floatingBuff = smFloatingExperienceRenderingBuff;
		}
		else
		{
			// Cache the floating number buff on first use
			if (smFloatingNumberRenderingBuff == null)
			{
				smFloatingNumberRenderingBuff = Repository.findBuff(55);
			}
			floatingBuff = smFloatingNumberRenderingBuff;
		}
		object.addBuffClone(floatingBuff).setEventBeingAttackedId(eventId);
	}
	/**
	 * Resets shared input state, computes the new tool in the switch, then records the old tool
	 * and the new one. Codes 11, 13, 15 and 17 turn one tool off: the current tool is kept unless
	 * it is the one being turned off. For example, with TOOL_DEMOLISH selected, code 17 gives
	 * TOOL_SELECTION; with TOOL_CONSTRUCT_ROADS selected, code 17 keeps roads.
	 */
	public static void changeTool(int selected)
	{
		smToolSelection.removeSelectedObject();
		smToolDemolish.removeSelectedObject();
		Toolkit.removeAllSoftKeys();
		csArrowupdate=false;
		ssArrowupdate=false;
		// Changing tool so must activate the gestures again
		if(!GameStates.showHudOn)
		{
			GameController.enableControl = true;
		}
		// Opening the shop disables the controls
		if(selected==10)
		{
			GameController.enableControl = false;
		}
		// Any case that assigns nothing ends in selection. One such case is
		// EVENT_TOOL_BUY_BUILDING while the tutorial is still running, which also leaves controls
		// disabled.
		int tool = TOOL_SELECTION;
		switch (selected)
		{
		case EVENT_TOOL_CONSTRUCT_HQ:
		{
			// The HQ tool prepares its own building; it needs no id from mLastEvent.
			smToolConstructHQ.setBuildingToConstruct();
			tool = TOOL_CONSTRUCT_HQ;
		}
		break;
		case EVENT_TOOL_CITY_EXPANSION:
		{
			GameController.enableControl = false;
			tool = TOOL_CITY_EXPANSION;
		}//EVENT_TOOL_CITY_EXPANSION
		break;
		case EVENT_TOOL_BUY_BUILDING:
		{
			GameController.enableControl = false;
			if (TutorialFlow.isTutorialOver())
			{
				tool = TOOL_BUY_BUILDING;
			}
		}
		break;
		case EVENT_TOOL_SELECT_CONTRACT:
		{
			csArrowupdate = true;
			GameController.enableControl = false;
			tool = TOOL_SELECT_CONTRACT;
		}//EVENT_TOOL_SELECT_CONTRACT
		break;
		case EVENT_TOOL_SELECT_HQ:
		{
			GameController.enableControl = false;
			tool = TOOL_SELECT_HQ;
		}//EVENT_TOOL_SELECT_HQ
		break;
		case EVENT_TOOL_LEVEL_UP_POPUP:
		{
			// The popup is built for the user's current level and given type -1, and the HUD is
			// hidden while it is shown.
			Toolkit.playSoundEffect(-1, 1);
			int level = smUser.getLevel();
			UiComponent levelUpScreen = UiScript.createLevelUpScreen(level);
			smToolDisplayPopUp.setPopUp(levelUpScreen, -1);
			hideHud();
			// We would like to set the final toolSelection
			tool = TOOL_LEVEL_UP_POPUP;
		}
		break;
		case EVENT_TOOL_NOT_ENOUGH_CASH_DONT_CLOSE:
		{
			// Offer the exchange of one fortune point worth of coins
			smNotEnoughCashAmount = smUser.getExchangeRate();
		}
		// fall through
		case EVENT_TOOL_FORTUNE_EXCHANGE:
		{
			// Both EVENT_TOOL_NOT_ENOUGH_CASH_DONT_CLOSE and EVENT_TOOL_FORTUNE_EXCHANGE end here,
			// so the first selects TOOL_FORTUNE_EXCHANGE, with smNotEnoughCashAmount set to the
			// exchange rate.
			GameController.enableControl = false;
			smFortuneExcahngeScreen=UiScript.createExchangeFortunePopup();
			hideHud();
			tool = TOOL_FORTUNE_EXCHANGE;
		}
		break;
		case EVENT_TOOL_NOT_ENOUGH_FORTUNE:
		{
			GameController.enableControl = false;
			// For a city expansion, logicUpdate sets the amount to 1 just before it calls this
			// case.
			smNotEnoughCash=UiScript.createNotEnoughFortunePopup(smNotEnoughCashAmount);
			hideHud();
			tool = TOOL_NOT_ENOUGH_FORTUNE;
		}
		break;
		case EVENT_TOOL_NOT_ENOUGH_CASH:
		{
			GameController.enableControl = false;
			// The popup shows smNotEnoughCashAmount, so the caller must set it first; for example,
			// a cost of 500 against cash of 320 is set as 180.
			smNotEnoughCash = UiScript.createNotEnoughCoinsPopup(smNotEnoughCashAmount);
			hideHud();
			tool = selected == EVENT_TOOL_NOT_ENOUGH_CASH? TOOL_NOT_ENOUGH_CASH : TOOL_NOT_ENOUGH_CASH_DONT_CLOSE;
		}
		break;
		case EVENT_TOOL_CONSTRUCT_BUILDING:
		{
			// The building id is read from the stored UI event, so setLastUiEvent must already
			// hold the shop's event carrying that id.
			int buildingId = mLastEvent.getParameter();
			// We now need to store which building we are about to construct. Start the construction tool
			smToolConstructBuilding.setBuildingToConstruct(buildingId);
			// Set the state of the toolkit into this construction tool
			smToolConstructBuilding.activate();
			tool = TOOL_CONSTRUCT_BUILDINGS;
		}
		break;
		case EVENT_TOOL_INSTANT_BUILD:
		{
			// Any pending placement is dropped before the instant-build popup takes over, and the
			// tutorial is told about the click.
			smToolConstructBuilding.clearConstruction();
			tool = TOOL_INSTANT_BUILD;
			TutorialFlow.constructionSiteClicked();
		}
		break;
		case 10:
		{
			// Code 10 opens the shop with no affected object; controls were already disabled by
			// the check before the switch.
			setPopUp(UiScript.createShopScreen(), null, 0);
			ssArrowupdate = true;
			tool = TOOL_SHOP;
		}
		break;
		case 11:
		{
			// Code 11 leaves the shop or building construction. The pending construction is
			// cleared in every case, even when another tool stays selected.
			smToolConstructBuilding.clearConstruction();
			// Keep the current tool unless it is the shop or the building construction
			if (smSelectedTool != TOOL_CONSTRUCT_BUILDINGS && smSelectedTool != TOOL_SHOP)
			{
				tool = smSelectedTool;
			}
		}
		break;
		case 12:
		{
			// Code 12 selects land and code 14 selects roads. Both share one tool, told apart by
			// build type 2 or 1.
			smToolConstructRoadOrLand.changeBuildType(2);
			tool = TOOL_CONSTRUCT_LAND;
		}
		break;
		case 13:
		{
			if (smSelectedTool != TOOL_CONSTRUCT_LAND)
			{
				tool = smSelectedTool;
			}
		}
		break;
		case 14:
		{
			smToolConstructRoadOrLand.changeBuildType(1);
			tool = TOOL_CONSTRUCT_ROADS;
		}
		break;
		case 15:
		{
			if (smSelectedTool != TOOL_CONSTRUCT_ROADS)
			{
				tool = smSelectedTool;
			}
		}
		break;
		case 16:
		{
			tool = TOOL_DEMOLISH;
		}
		break;
		case 17:
		{
			if (smSelectedTool != TOOL_DEMOLISH)
			{
				tool = smSelectedTool;
			}
		}
		break;
		case 18:
		{
			// Code 18 stores indicator value 108 for GameStates and returns to selection.
			GameStates.levelIndication = 108;
			tool = TOOL_SELECTION;
		}
		break;
		case EVENT_TOOL_RENT_NOT_COLELCTED:
		{
			GameController.enableControl = false;
			UiComponent rentNotCollectedScreen = UiScript.getDidNotCollectRentWarning();
			smToolDisplayPopUp.setPopUp(rentNotCollectedScreen, -1);
			tool = TOOL_RENT_NOT_COLELCTED;
		}
		break;
		default:
		{
			// Reached by -1 and by any code not listed above: all HUD toggles are turned off and
			// the HUD is shown again.
			GameStates.turnOffToggles(-1);
			showHud();
			tool = TOOL_SELECTION;
		}
		}
		// Written after the switch so that the cases above still see the tool being left in
		// smSelectedTool.
		smPreviousTool = smSelectedTool;
		smSelectedTool = tool;
	}
	/**
	 * Draws only the selected tool. All ordinary popups share smToolDisplayPopUp, and the two
	 * shortage popups share smNotEnoughCash.
	 */
	public static void doDraw(IRenderingPlatform renderer)
	{
		switch(smSelectedTool)
		{
		case TOOL_CONSTRUCT_BUILDINGS:
		{
			smToolConstructBuilding.doDraw(renderer);
		}
		break;
		case TOOL_INSTANT_BUILD:
		case TOOL_LEVEL_UP_POPUP:
		case TOOL_SHOP:
		case TOOL_BUY_BUILDING:
		case TOOL_SELECT_CONTRACT:
		case TOOL_SELECT_HQ:
		case TOOL_RENT_NOT_COLELCTED:
		{
			smToolDisplayPopUp.doDraw(renderer);
		}//TOOL_INSTANT_BUILD
		break;
		// smNotEnoughCash is set by changeTool when these tools are entered.
		case ToolBox.TOOL_NOT_ENOUGH_CASH:
		case TOOL_NOT_ENOUGH_FORTUNE:
		case TOOL_NOT_ENOUGH_CASH_DONT_CLOSE:
		{
			smNotEnoughCash.doDraw(renderer);
		}
		break;
		case TOOL_CITY_EXPANSION:
		{
			smToolCityExpansion.dodraw(renderer);
		}
		break;
		case TOOL_CONSTRUCT_HQ:
		{
			smToolConstructHQ.doDraw(renderer);
		}
		break;
		case TOOL_CONSTRUCT_ROADS:
		case TOOL_CONSTRUCT_LAND:
		{
			smToolConstructRoadOrLand.doDraw(renderer);
		}
		break;
		case TOOL_DEMOLISH:
		{
			smToolDemolish.doDraw(renderer);
		}
		break;
		case TOOL_FORTUNE_EXCHANGE:
		{
			smFortuneExcahngeScreen.doDraw(renderer);;
		}
		break;
		default:
		{
			smToolSelection.doDraw(renderer, true);
		}
		break;
		}
	}
	/**
	 * Only the three construction tools draw in this pass; every other tool draws nothing here.
	 */
	public static void doDrawPreGameObjects(IRenderingPlatform renderer)
	{
		switch(smSelectedTool)
		{
		case TOOL_CONSTRUCT_BUILDINGS:
		{
			smToolConstructBuilding.doDrawPreGameObjects(renderer);
		}
		break;
		case TOOL_CONSTRUCT_ROADS:
		case TOOL_CONSTRUCT_LAND:
		{
			smToolConstructRoadOrLand.doDrawPreGameObjects(renderer);
		}
		break;
		case TOOL_CONSTRUCT_HQ:
		{
			smToolConstructHQ.doDrawPreGameObjects(renderer);
		}
		break;
		default:
		{
			// Do nothing
		}
		}
	}
	/**
	 * Forwards the gesture to the selected tool. The popup tools, apart from three of them,
	 * consume the event after handling it; the construction, expansion and demolish tools leave
	 * consumption to the tool.
	 */
	public static void gestureOccurred(GestureEvent event)
	{
		switch(smSelectedTool)
		{
		case ToolBox.TOOL_CONSTRUCT_BUILDINGS:
		{
			smToolConstructBuilding.gestureOccurred(event);
		}
		break;
		case ToolBox.TOOL_CONSTRUCT_ROADS:
		case ToolBox.TOOL_CONSTRUCT_LAND:
		{
			smToolConstructRoadOrLand.gestureOccurred(event);
		}
		break;
		case TOOL_INSTANT_BUILD:
		case TOOL_BUY_BUILDING:
		case TOOL_RENT_NOT_COLELCTED:
		{
			// For these three popups, a tap outside the popup's rectangle closes it, unless the
			// tap lands on the tile whose city expansion is the popup's affected object. For
			// example, with the popup at x 100 and width 200, a tap at x 350 closes it. The
			// gesture is still passed to the popup afterwards.
			UiComponent popUp = smToolDisplayPopUp.getPopUp();
			if (popUp != null)
			{
				int gestureX = event.getX();
				int gestureY = event.getY();
				// Screen coordinates are converted to tile indices through the popup tool's
				// camera, using the engine's tile width and height.
				GameObject cityExpansion = TileCollisionMap.getCityExpansionAt(smToolDisplayPopUp.getCamera().convertToTileIndexX(gestureX, smEngine.getTileWidth()), smToolDisplayPopUp.getCamera().convertToTileIndexY(gestureY, smEngine.getTileHeight()));
				boolean destroyPopUp = false;
				if (gestureX < popUp.getX() || gestureX > popUp.getX() + popUp.getWidth())
				{
					destroyPopUp = true;
				}
				else if (gestureY < popUp.getY() || gestureY > popUp.getY() + popUp.getHeight())
				{
					destroyPopUp = true;
				}
				if (cityExpansion == smToolDisplayPopUp.getAffectedGameObject() || destroyPopUp == false)
				{
					// Don't change the tool in this case
				}
				else
				{
					changeTool(-1);
				}
			}
			// Pass this information onto the popup screen
			smToolDisplayPopUp.gestureOccured(event);
		}//EVENT_TOOL_BUY_BUILDING
		break;
		case TOOL_SELECT_HQ:
		case TOOL_SELECT_CONTRACT:
		{
			smToolDisplayPopUp.gestureOccured(event);
			event.consume();
		}
		break;
		case TOOL_LEVEL_UP_POPUP:
		case TOOL_SHOP :
		{
			smToolDisplayPopUp.gestureOccured(event);
			event.consume();
		}
		break;
		case TOOL_NOT_ENOUGH_FORTUNE:
		case TOOL_NOT_ENOUGH_CASH:
		case TOOL_NOT_ENOUGH_CASH_DONT_CLOSE:
		{
			smNotEnoughCash.gestureOccurred(event);
			// Consume the event
			event.consume();
		}
		break;
		case TOOL_CONSTRUCT_HQ:
		{
			smToolConstructHQ.gestureOccurred(event);
		}
		break;
		case TOOL_CITY_EXPANSION:
		{
			smToolCityExpansion.gestureOccurred(event);
		}
		break;
		case TOOL_FORTUNE_EXCHANGE:
		{
			smFortuneExcahngeScreen.gestureOccurred(event);
			event.consume();
		}
		break;
		case TOOL_DEMOLISH:
		{
			smToolDemolish.gestureOccurred(event);
		}
		break;
		default:
		{
			// We have to route the gesture event to the selection tool.
			smToolSelection.gestureOccurred(event, true);
		}
		}
	} //gestureOccurred
	public static int getContractAbandonMinTime()
	{
		// Returns the attribute value multiplied by 1000 in loadNext; it is 0 before loading
		// completes.
		return smContractAbandonMinTime;
	}
	public static int getContractAbandonTimePercentage()
	{
		return smContractAbandonTimePercentage;
	}
	public static int getContractCancelCostPercentage()
	{
		return smContractCancelCostPercentage;
	}
	public static ToolDisplayPopup getDisplayPopup()
	{
		return smToolDisplayPopUp;
	}
	public static int getLandConstructionCost()
	{
		// Needs the road and land tool, so it must not be called before that tool has been created
		// in loadNext.
		return smToolConstructRoadOrLand.getLandPlotCost();
	}
	public static GameObject getPopUpAffectedObject()
	{
		// Returns null while the popup tool has not been created yet.
		return smToolDisplayPopUp == null ? null : smToolDisplayPopUp.getAffectedGameObject();
	}
	public static int getPreviousTool()
	{
		return smPreviousTool;
	}
	/**
	 * Returns the refund without paying it. A negative coin cost makes the fortune cost, converted
	 * at the exchange rate, the base. For example, with a 50 percent building refund, 1000 coins
	 * give 500; a cost of -1 with 20 fortune points at a rate of 100 gives 2000, then 1000.
	 * Integer division truncates, so 999 gives 499.
	 */
	public static int getRefundDestroyedObjectCash(int gameCoinsCost, int fortunePointsCost, boolean isBuilding)
	{
		// A negative coin cost means the object was paid with fortune points
		if (gameCoinsCost < 0)
		{
			gameCoinsCost = fortunePointsCost * smToolDemolish.getUser().getExchangeRate();
		}
		return isBuilding ? smRefundPercentageBuilding * gameCoinsCost / 100 : smRefundPercentageTerrain * gameCoinsCost / 100;
	}
	public static int getSelectedTool()
	{
		return smSelectedTool;
	}
	public static boolean isLoaded()
	{
		return smIsLoaded;
	}
	/**
	 * Tools listed in the first group ignore this kind of key event. Contract selection, HQ
	 * selection and every other tool, including selection, pass it to the popup tool.
	 */
	public static void keyEventOccurred(int device,int arg1, int arg2, int arg3, char[] arg4)
	{
		//!NOT PRIMARY KEY MODE!
		switch(smSelectedTool)
		{
		case ToolBox.TOOL_SHOP:
		case ToolBox.TOOL_CONSTRUCT_BUILDINGS:
		case ToolBox.TOOL_CONSTRUCT_ROADS:
		case ToolBox.TOOL_CONSTRUCT_LAND:
		case ToolBox.TOOL_DEMOLISH:
		case ToolBox.TOOL_INSTANT_BUILD:
		case ToolBox.TOOL_LEVEL_UP_POPUP:
		case ToolBox.TOOL_NOT_ENOUGH_CASH:
		case ToolBox.TOOL_CITY_EXPANSION:
		case ToolBox.TOOL_BUY_BUILDING:
		case ToolBox.TOOL_NOT_ENOUGH_CASH_DONT_CLOSE:
		case ToolBox.TOOL_RENT_NOT_COLELCTED:
		case ToolBox.TOOL_NOT_ENOUGH_FORTUNE:
		case ToolBox.TOOL_FORTUNE_EXCHANGE:
		{
		}
		break;	
		case TOOL_SELECT_CONTRACT:
		case TOOL_SELECT_HQ:
		{
			smToolDisplayPopUp.keyEventOccurred(device, arg1, arg2, arg3, arg4);
		}
		break;
		default:
		{
			smToolDisplayPopUp.keyEventOccurred(device, arg1, arg2, arg3, arg4);
		}
		}
	}
	/**
	 * Road and land, and the default branch, treat type 0 with actionCode 12 as a tap. Tools in
	 * the empty case ignore keys while their popup is open.
	 */
	public static void keyEventOccurred(int device, int type, int actionCode)
	{
		switch (smSelectedTool)
		{
		case TOOL_SHOP:
		case TOOL_LEVEL_UP_POPUP:
		case TOOL_SELECT_CONTRACT:
		case TOOL_SELECT_HQ:
		{
			smToolDisplayPopUp.keyEventOccurred(device, type, actionCode);
		}
		break;
		case TOOL_CONSTRUCT_BUILDINGS:
		{
			smToolConstructBuilding.keyEventOccurred(device, type, actionCode);
		}
		break;
		case ToolBox.TOOL_CONSTRUCT_ROADS:
		case ToolBox.TOOL_CONSTRUCT_LAND:
		{
			if (type == 0)
			{
				// The fire key acts as a tap at the cursor position
				if(actionCode==12)
				{
					// A synthetic gesture of type 1101 at the cursor goes through gestureOccurred,
					// so the road and land tool handles it exactly like a touch.
					GestureEvent temp=new GestureEvent();
					temp.setType(1101) ;
					temp.addPoint(GameController.getMouseX(),GameController.getMouseY());
					ToolBox.gestureOccurred(temp);
				}
			}
		}
		break;
		case TOOL_INSTANT_BUILD:
		case TOOL_BUY_BUILDING:
		{
			UiScript.keyEventOccurred(device, type, actionCode);
		}
		break;
		case TOOL_CITY_EXPANSION:
		{
			smToolCityExpansion.keyEventOccurred(device, type, actionCode);
		}
		break;
		case TOOL_CONSTRUCT_HQ:
		{
			smToolConstructHQ.keyEventOccurred(device, type, actionCode);
		}
		break;
		case ToolBox.TOOL_NOT_ENOUGH_CASH:
		case TOOL_NOT_ENOUGH_FORTUNE:
		case ToolBox.TOOL_NOT_ENOUGH_CASH_DONT_CLOSE:
		case TOOL_RENT_NOT_COLELCTED:
		case TOOL_FORTUNE_EXCHANGE:{}break;
		case TOOL_DEMOLISH:
		{
			smToolDemolish.keyEventOccurred(device, type, actionCode);
		}
		break;
		default:
		{
			// When gesture control is enabled, the fire key taps through the selection tool. When
			// it is disabled, which the arrow keys cause, the fire key triggers the HUD entry
			// highlighted by selectionCount.
			if (type == 0 && actionCode==12)
			{
				//for fire/click/touch actions//////////////////////////////////////
				if(GameController.enableControl)
				{
					GestureEvent temp=new GestureEvent();
					temp.setType(1101) ;
					temp.addPoint(GameController.getMouseX(),GameController.getMouseY());
					smToolSelection.gestureOccurred(temp, true);
				}
				else
				{
					ToolBox.keyActionLeftRightSelection(ToolBox.selectionCount);
				}
				
			}
			//////////////
			//left and right arrow key support //
			if ( (actionCode == 9)&& (type == 0) && TutorialFlow.isTutorialOver() && GameStates.showHudOn )
			{
				// Left (9) and right (15) act only after the tutorial while the HUD is shown, and
				// each disables gesture control so the next fire key selects from the HUD. Left
				// moves down from 1 to 4 and stays at 0; a count still at -1 is left unchanged.
				leftPressed=true;
				GameController.enableControl = false;
				//////////////
				if(ToolBox.selectionCount > 0 && ToolBox.selectionCount<=4 )
				{
					ToolBox.selectionCount--;
				}
				else if( ToolBox.selectionCount==0)
				{
					ToolBox.selectionCount=0;
				}
				//////////////
				UiScript.getHudSelectionBar().setPos(0, ToolBox.selectionCount*UiScript.getHudToggleStore().getHeight()+10);
			}
			else if ( (actionCode == 15)&& (type == 0) && TutorialFlow.isTutorialOver()&& GameStates.showHudOn )
			{
				// Right moves the count up to a maximum of 4, so the first press from -1 gives 0.
				// The bar is then placed at count times the toggle height plus 10; for example,
				// count 2 with height 40 gives 90.
				rightPressed=true;
				GameController.enableControl = false;
				//////////////
				if(ToolBox.selectionCount < 4 )
				{
					ToolBox.selectionCount++;
				}
				else if(selectionCount>0)
				{
					ToolBox.selectionCount=4;
				}
				//////////////
				UiScript.getHudSelectionBar().setPos(0, ToolBox.selectionCount*UiScript.getHudToggleStore().getHeight()+10);
			}//left and right arrow key support//
		}
		} /* Switch END */
	} /* keyEventOccured END */
	/**
	 * Advances the selected tool by one frame and acts on its result code or on the UiScript
	 * softkey flags. Each softkey flag is cleared once handled, so one press acts once. Returns a
	 * RETURN_EVENT value, or a value passed through from a popup.
	 */
	public static int logicUpdate(int lastFrameDelta)
	{
		int result = RETURN_EVENT_NONE;
		switch(smSelectedTool)
		{
		case TOOL_SHOP:
		{
			// Results 41 and 40 are fed back to the popup as key events and do not close the shop.
			int updateResult = smToolDisplayPopUp.logicUpdate(lastFrameDelta);
			if (updateResult == 41)
			{
				smToolDisplayPopUp.keyEventOccurred(13, 1, 13);
			}
			else if (updateResult == 40)
			{
				smToolDisplayPopUp.keyEventOccurred(11, 1, 11);
			}
			else if (updateResult == 7 || UiScript.rightSoftkeyPressed)
			{
				changeTool(-1);
				UiScript.rightSoftkeyPressed = false;
				result = RETURN_EVENT_SHOP_CLOSED;
			}
			else if (updateResult == 23 || UiScript.leftSoftkeyPressed)
			{
				// Buys the building whose id is in the stored UI event. If the user can pay, the
				// construction tool takes over, reading the same event for the id. Otherwise the
				// shortfall is stored; for example, a cost of 800 against cash of 650 stores 150,
				// and the not-enough-cash popup opens.
				int id = mLastEvent.getParameter();
				GameObject buildingToBuy = Repository.findGameObject(id);
				int cost = buildingToBuy.getConstructionCostCoins();
				if (smToolDisplayPopUp.getUser().checkAvailabilityCash(cost) == true)
				{
					changeTool(EVENT_TOOL_CONSTRUCT_BUILDING);
					if (TutorialFlow.isTutorialOver() == false)
					{
						// During the tutorial, a state above 20 moves it to 23 and any other state
						// moves it to 10.
						if (TutorialFlow.smState > 20)
						{
							TutorialFlow.changeState(23);
						}
						else
						{
							TutorialFlow.changeState(10);
						}
					}
					// Set after changeTool, which re-enables control only when the HUD is hidden,
					// so controls are on whichever state the HUD is in.
					GameController.enableControl = true;
					result = RETURN_EVENT_SHOP_BUILDING_SELECTED;
				}
				else
				{
					smNotEnoughCashAmount = cost - smToolDisplayPopUp.getUser().getCash();
					changeTool(EVENT_TOOL_NOT_ENOUGH_CASH);
				} //ELSE
				UiScript.leftSoftkeyPressed = false;
			} //ELSE IF
			else if (updateResult == 19 || updateResult == EVENT_TOOL_FORTUNE_EXCHANGE)
			{
				// These two results reach the caller unchanged, and the shop stays open.
				result = updateResult;
			}
			else if (updateResult == EVENT_TOOL_NOT_ENOUGH_CASH_DONT_CLOSE)
			{
				changeTool(EVENT_TOOL_NOT_ENOUGH_CASH_DONT_CLOSE);
			}
		} //CASE TOOL_SHOP
		break;
		case TOOL_CONSTRUCT_BUILDINGS:
		{
			// Result 1 means the building finished. smSelectedTool is read again after the update:
			// if the level-up popup is now selected, no sound plays and the result stays NONE.
			// Results 2, 3 and 4 all report a cancel.
			int updateResult = smToolConstructBuilding.logicUpdate(lastFrameDelta);
			if (updateResult == 1)
			{
				showMissionComplete();
				if(smSelectedTool!=TOOL_LEVEL_UP_POPUP)
				{
					Toolkit.playSoundEffect(-1, 1);
					result = RETURN_EVENT_BUILDING_CONSTRUCTED;
				}
			} else if (updateResult == 2 || updateResult == 3 || updateResult == 4)
			{
				result = RETURN_EVENT_BUILDING_CANCELED;
			}
		}
		break;
		case TOOL_INSTANT_BUILD:
		{
			int updateResult = smToolDisplayPopUp.logicUpdate(lastFrameDelta);
			// Result 6 or the right softkey cancels: the affected object is cleared before the
			// tool changes, and the tutorial is told.
			if (updateResult == 6 || UiScript.rightSoftkeyPressed)
			{
				ToolSelection.popUpIdentifier = -1;
				UiScript.rightSoftkeyPressed = false;
				removeSelectedObject();
				changeTool(-1);
				TutorialFlow.instantBuildCancelled();
			}
			else if (updateResult == 4 || UiScript.leftSoftkeyPressed)
			{
				ToolSelection.popUpIdentifier = -1;
				UiScript.leftSoftkeyPressed = false;
				//check if we have enough cash and set the building to been completed
				if (smToolDisplayPopUp.getUser().removeCash(smToolDisplayPopUp.getValue()) == true)
				{
					// On payment of the popup's value, the remaining construction time is set to
					// zero and mission 420 is improved. On failure, the shortfall, for example 300
					// minus 120 giving 180, goes to the not-enough-cash popup.
					smToolDisplayPopUp.getAffectedGameObject().setConstructionTimeRemaining(0);
					Effects.addEffect(0, smToolDisplayPopUp.getAffectedGameObject());
					changeTool(-1);
					MissionScreen.improve(420);
					TutorialFlow.instantBuildClicked();
					showMissionComplete();
				}
				else
				{
					smNotEnoughCashAmount = smToolDisplayPopUp.getValue() - smUser.getCash();
					changeTool(EVENT_TOOL_NOT_ENOUGH_CASH);
					TutorialFlow.instantBuildCancelled();
				}
			}
		}
		break;
		case TOOL_LEVEL_UP_POPUP:
		{
			int updateResult = smToolDisplayPopUp.logicUpdate(lastFrameDelta);
			// Result 30 posts a message through the connection singleton and keeps the popup open;
			// result 7 or the OK softkey closes it.
			if (updateResult == 30)
			{
				DollarsFacebookConnection.getInstance().postFacebookMessage(0, null);
			}
			else if (updateResult == 7 || UiScript.leftSoftkeyPressed_ok == true)
			{
				showMissionComplete();
				changeTool(-1);
				UiScript.leftSoftkeyPressed_ok = false;
				//Show interstitial ad if level is >= 4 start
				DCvDollars.adInterface.enableInerActiveAd();
				// From level 4 up, the interstitial timer is reset. When Utils.playVideoAd returns
				// false, the method returns at once with the same LEVEL_UP_CLOSED result as the
				// normal path.
				if (smUser.getLevel() >= 4) {

					Log.i(TAG, "TOOL_LEVEL_UP_POPUP smUser.getLevel() >= 4");
					DCvDollars.resetInterstitialAdTimer = true;

					boolean playVideoAd = Utils.playVideoAd();
					if (!playVideoAd || smUser.getLevel() < 4)
						return RETURN_EVENT_LEVEL_UP_CLOSED;
					Log.i(TAG, "TOOL_LEVEL_UP_POPUP$resetInterstitialAdTimer " + DCvDollars.resetInterstitialAdTimer);
					DCvDollars.resetInterstitialAdTimer = true;
					DCvDollars.adMarvelActivity.enableInterstitalAd("YOUR_INTERSTITIAL_PLACEMENT_ID");
				}
				//Show interstitial ad if level is >= 4 end
				result=RETURN_EVENT_LEVEL_UP_CLOSED;
			}
		}
		break;
		case TOOL_DEMOLISH:
		{
			// The demolish tool's result is ignored; it changes the tool itself if it needs to.
			smToolDemolish.logicUpdate(lastFrameDelta);
		}
		break;
		case TOOL_BUY_BUILDING:
		{
			int updateResult = smToolDisplayPopUp.logicUpdate(lastFrameDelta);
			if (updateResult == 6 || UiScript.rightSoftkeyPressed)
			{
				ToolSelection.popUpIdentifier = -1;
				UiScript.rightSoftkeyPressed = false;
				removeSelectedObject();
				changeTool(-1);
			}
			else if (updateResult == 4 || UiScript.leftSoftkeyPressed)
			{
				ToolSelection.popUpIdentifier = -1;
				UiScript.leftSoftkeyPressed = false;
				if (smToolDisplayPopUp.getUser().removeCash(smToolDisplayPopUp.getValue()) == true)
				{
					// After payment, buff 51 is removed from the building. Subtype 1 gains buff 58
					// and subtype 2 gains buff 40; other subtypes gain none. The building is then
					// taken off sale with setForSale(-1).
					GameObject building = smToolDisplayPopUp.getAffectedGameObject();
					building.removeBuff(51);
					if (building.getSubType() == 1)
					{
						building.addBuffClone(Repository.findBuff(58));
					}
					else if (building.getSubType() == 2)
					{
						building.addBuffClone(Repository.findBuff(40));
					}
					MissionScreen.buildingBought(building);
					Effects.addEffect(0, building);
					building.setForSale(-1);
					showMissionComplete();
					changeTool(-1);
				}
				else
				{
					smNotEnoughCashAmount = smToolDisplayPopUp.getValue() - smToolDisplayPopUp.getUser().getCash();
					changeTool(EVENT_TOOL_NOT_ENOUGH_CASH);
				}
			}
		}
		break;
		case TOOL_SELECT_HQ:
		{
			// Result 28 copies the name typed in the HQ screen into the user and keeps the screen
			// open. Result 33 or the left softkey opens friend selection with action 2 when the
			// connection status is above 0; otherwise it closes the screen and shows the
			// connection popup. Any other non-negative result, or the right softkey, closes it.
			// The result returned is always NONE.
			int updateResult = smToolDisplayPopUp.logicUpdate(lastFrameDelta);
			if (updateResult == 28)
			{
				//Set the new city name as the newTownHQSelected
				smUser.setCityName(((HQScreen) smToolDisplayPopUp.getPopUp()).getCityName());
				HQScreen.setCityName(smUser.getCityName());
			}
			else if (updateResult == 33 || UiScript.leftSoftkeyPressed)
			{
				UiScript.leftSoftkeyPressed = false;
				if (DollarsFacebookConnection.getInstance().getConnectionStatus() > 0)
				{
					//show send message screen
					FacebookFriendSelectionScreen screen=FacebookFriendSelectionScreen.getInstance();
					screen.setVisible(true);
					screen.setActionID(2);
				}
				else
				{
					changeTool(-1);
					GameController.enableControl = false;
					DollarsFacebookConnection.getInstance().showConnectionPopup();
				}
			}
			else if ((updateResult > -1 || UiScript.rightSoftkeyPressed) )
			{
				UiScript.rightSoftkeyPressed = false;
				changeTool(-1);
			}
			result = RETURN_EVENT_NONE;
		}
		break;
		case TOOL_CONSTRUCT_HQ:
		{
			// Mirrors the building case: the tool is read again after the update, so the level-up
			// popup silences the completion result.
			int updateResult = smToolConstructHQ.logicUpdate(lastFrameDelta);
			if (updateResult == 1)
			{
				if(smSelectedTool!=TOOL_LEVEL_UP_POPUP)
				{
					Toolkit.playSoundEffect(-1,1);
					result = RETURN_EVENT_HQ_CONSTRUCTED;
				}
			} //construction complete
			else if (updateResult == 2 || updateResult == 3 || updateResult == 4)
			{
				result = RETURN_EVENT_HQ_CANCELLED;
			}
		} //CASE TOOL_CONSTRUCT_HQ
		break;
		case TOOL_CONSTRUCT_ROADS:
		case TOOL_CONSTRUCT_LAND:
		{
			// The road and land tool's result is ignored.
			smToolConstructRoadOrLand.logicUpdate(lastFrameDelta);
		}
		break;
		case TOOL_CITY_EXPANSION:
		{
			// -1 means nothing happened. Result 2 stores the cash the tool still needs and result
			// 3 asks for 1 fortune point; any other result returns to selection. Each handled
			// result then checks for a completed mission.
			int updateResult = smToolCityExpansion.logicUpdate(lastFrameDelta);
			if (updateResult != -1)
			{
				if (updateResult == 2)
				{
					smNotEnoughCashAmount = smToolCityExpansion.cashNeededToBuy();
					changeTool(EVENT_TOOL_NOT_ENOUGH_CASH);
				}
				else if (updateResult == 3)
				{
					smNotEnoughCashAmount = 1;
					changeTool(EVENT_TOOL_NOT_ENOUGH_FORTUNE);
				}
				else
				{
					changeTool(-1);
				}
				showMissionComplete();
			}
		} //TOOL_CITY_EXPANSION
		break;
		case TOOL_SELECT_CONTRACT:
		{
			// Results 41 and 40 are replayed as in the shop. Any other non-negative result, or
			// either softkey, ends the popup: result 7 or the right softkey closes it without
			// signing, and anything else signs the contract whose id is in the stored UI event.
			int updateResult = smToolDisplayPopUp.logicUpdate(lastFrameDelta);
			if (updateResult == 41)
			{
				smToolDisplayPopUp.keyEventOccurred(13, 1, 13);
			}
			else if (updateResult == 40)
			{
				smToolDisplayPopUp.keyEventOccurred(11, 1, 11);
			}
			else if ((updateResult > -1 || UiScript.leftSoftkeyPressed || UiScript.rightSoftkeyPressed) )
			{
				GameObject go = smToolDisplayPopUp.getAffectedGameObject();
				if (updateResult != 7 && !UiScript.rightSoftkeyPressed)
				{
					int id = getLastUiEvent().getParameter();
					// The price depends on both the contract id and the object's contract group.
					int cost = ContractScreen.calculateCostContract(id, go.getContractGroup());
					UiScript.leftSoftkeyPressed = false;
					if (smToolDisplayPopUp.getUser().removeCash(cost) == true)
					{
						go.setContractID(id);
						// Set that the object is not for rent
						go.removeBuff(58);
						// An existing rent-period buff (59) is restarted from zero rather than
						// added a second time. Its duration is -1 while the tutorial runs, and
						// otherwise the contract's length in milliseconds.
						BuffObject rentPeriod = go.findBuffObject(59);
						if (rentPeriod != null)
						{
							rentPeriod.setElapsedTime(0);
						}
						else
						{
							rentPeriod = go.addBuffClone(Repository.findBuff(59));
						}
						if (TutorialFlow.isTutorialOver() == false)
						{
							rentPeriod.setDuration(-1);
						}
						else
						{
							rentPeriod.setDuration(ContractScreen.calculateTimeMilliseconds(id));
						}
						Toolkit.playSoundEffect(-1,1);
						Effects.addEffect(3, go);
						// Shows the price as a negative floating number above the object.
						addFloatingEffectBuff(go,-cost,55);
						MissionScreen.improve(5);
						MissionScreen.improve(6);
						showMissionComplete();
						TutorialFlow.contractSigned();
					}
					else
					{
						// Put the object back up for rent
						go.addBuffClone(Repository.findBuff(58));
					}
				} //contract selected
				UiScript.rightSoftkeyPressed = false;
				changeTool(-1);
			}
		} //CASE RENT
		break;
		case TOOL_RENT_NOT_COLELCTED:
		{
			if (smToolDisplayPopUp.logicUpdate(lastFrameDelta) == 7)
			{
				changeTool(-1);
			}
		}
		break;
		case TOOL_FORTUNE_EXCHANGE:
		{
			// Any event id other than -1, or either softkey, handles the screen. The engine event
			// sent first, 1004, is the same one showHud sends.
			UiEvent event = smFortuneExcahngeScreen.logicUpdate(lastFrameDelta);
			if (event.getId()!=-1 || UiScript.leftSoftkeyPressed||UiScript.rightSoftkeyPressed)
			{
				smToolDisplayPopUp.getEngine().generateGameObjectEvent(1004, null);
				if((event.getId()==3  && !UiScript.rightSoftkeyPressed) ||UiScript.leftSoftkeyPressed  )
				{
					// The event parameter is the number of points to exchange; for example, 5
					// points at a rate of 100 add 500 coins. The feedback effect is centred on the
					// collection's second-to-last component, since >>1 halves its width and
					// height.
					int fortunePoints=event.getParameter();
					boolean fortuneRemoved=smUser.removeFortunePoints(fortunePoints);
					if(fortuneRemoved)
					{
						//Add the coins to user 
						hideHud();
						smUser.addCash(fortunePoints * smUser.getExchangeRate());
						UiCollection fortuneExchangeCollection=(UiCollection) smFortuneExcahngeScreen;
						UiComponent feedbackComponent=fortuneExchangeCollection.getComponentAt(fortuneExchangeCollection.getComponentCount()-2);
						EffectsOverlay.getInstance().add(0,feedbackComponent.getX()+(feedbackComponent.getWidth()>>1),feedbackComponent.getY()+(feedbackComponent.getHeight()>>1));
					}
					if (!fortuneRemoved)
					{
						changeTool(EVENT_TOOL_NOT_ENOUGH_CASH);
					}
					UiScript.leftSoftkeyPressed=false;
					showMissionComplete();
					result=RETURN_EVENT_NONE;
				}
				else
				{
					// Any id other than 19 without the left softkey closes the screen and reports
					// a cancel; both branches return to selection, and a screen opened from the
					// shop also drops smNotEnoughCash. Id 19 is returned to the caller instead.
					if (event.getId()!=19 && !UiScript.leftSoftkeyPressed)
					{
						if(smPreviousTool==TOOL_SHOP)
						{
							smNotEnoughCash = null;
							changeTool(-1);
						}
						else
						{
							changeTool(-1);
						}
						UiScript.rightSoftkeyPressed=false;
						result=RETURN_EVENT_BUILDING_CANCELED;
					}
					else
					{
						UiScript.leftSoftkeyPressed=false;
						result=19;
					}
				}
			}
		}
		break;
		case TOOL_NOT_ENOUGH_CASH_DONT_CLOSE:
		case TOOL_NOT_ENOUGH_CASH:
		{
			// Works like the exchange case, but the left softkey counts as a purchase only while
			// UiScript.notenoughcah is set.
			UiEvent event = smNotEnoughCash.logicUpdate(lastFrameDelta);
			if (event.getId()!=-1 || UiScript.rightSoftkeyPressed || UiScript.leftSoftkeyPressed)
			{
				smToolDisplayPopUp.getEngine().generateGameObjectEvent(1004, null);
				if ((event.getId()==3 && !UiScript.rightSoftkeyPressed)||(UiScript.leftSoftkeyPressed && UiScript.notenoughcah) )
				{
					//buy the fortune points
					//if available remove and added into cash account
					int fortunePoints=event.getParameter();
					UiScript.leftSoftkeyPressed=false;
					boolean fortuneRemoved = smUser.removeFortunePoints(fortunePoints);
					if(fortuneRemoved)
					{
						//Add the coins to user 
						hideHud();
						smUser.addCash(fortunePoints * smUser.getExchangeRate());
						UiCollection notEnoughCashCollection=(UiCollection) smNotEnoughCash;
						UiComponent feedbackComponent=notEnoughCashCollection.getComponentAt(notEnoughCashCollection.getComponentCount()-2);
						EffectsOverlay.getInstance().add(0,feedbackComponent.getX()+(feedbackComponent.getWidth()>>1),feedbackComponent.getY()+(feedbackComponent.getHeight()>>1));
					}
					// With TOOL_NOT_ENOUGH_CASH selected, the popup closes after any attempt,
					// successful or not, and the method returns at once. Only the other tool
					// continues; there a failed exchange clears notenoughcah and switches to the
					// plain not-enough-cash popup.
					if(smSelectedTool==TOOL_NOT_ENOUGH_CASH)
					{
						smNotEnoughCash = null;
						changeTool(-1);
						showMissionComplete();
						return RETURN_EVENT_BUILDING_CANCELED;
					}
					if (!fortuneRemoved)
					{
						UiScript.notenoughcah=false;
						changeTool(EVENT_TOOL_NOT_ENOUGH_CASH);
					}
					result=RETURN_EVENT_NONE;
				}
				else
				{
					if (event.getId()!=19 && (!UiScript.leftSoftkeyPressed || UiScript.notenoughcah))
					{
						if(smPreviousTool==TOOL_SHOP)
						{
							smNotEnoughCash = null;
							changeTool(-1);
						}
						else
						{
							changeTool(-1);
						}
						UiScript.rightSoftkeyPressed=false;
						result=RETURN_EVENT_BUILDING_CANCELED;
					}
					else
					{
						UiScript.leftSoftkeyPressed=false;
						result=19;
					}
				}
			}
		}
		break;
		case TOOL_NOT_ENOUGH_FORTUNE:
		{
			// notenoughcah is cleared every frame while this popup is open. Any result other than
			// 19 without the left softkey closes it with a cancel; otherwise 19 is returned and
			// the HUD-show event is sent.
			int updateResult = smNotEnoughCash.logicUpdate(lastFrameDelta).getId();
			UiScript.notenoughcah=false;
			if (updateResult!=-1 || UiScript.leftSoftkeyPressed || UiScript.rightSoftkeyPressed)
			{
				if (updateResult!=19 && !UiScript.leftSoftkeyPressed)
				{
					UiScript.rightSoftkeyPressed=false;
					changeTool(-1);
					result=RETURN_EVENT_BUILDING_CANCELED;
				}
				else
				{
					UiScript.leftSoftkeyPressed=false;
					smToolDisplayPopUp.getEngine().generateGameObjectEvent(1004, null);
					result=19;
				}
			}
		}
		break;
		default:
		{
			// Result 7 from the selection tool is handled by changeTool(-1) to reset input state,
			// and softkeys are removed on every frame in this state.
			int ret = smToolSelection.logicUpdate(lastFrameDelta);
			if (ret == 7)
				changeTool(-1);
			Toolkit.removeAllSoftKeys();
		}
		} //SWITCH END
		return result;
	} // UPDATE END
	/**
	 * The two tile index arrays are passed through unchanged to the tool named in each method.
	 */
	public static void limitHQConstruction(int[] tilesIndexX, int[] tileIndexY)
	{
		smToolConstructHQ.limitPlotConstruction(tilesIndexX, tileIndexY);
	}
	public static void limitPlotConstruction(int[] tilesIndexX, int[] tileIndexY)
	{
		smToolConstructRoadOrLand.limitPlotConstruction(tilesIndexX, tileIndexY);
	}
	public static void limitTreePlotConstruction(int[] tilesIndexX, int[] tilesIndexY)
	{
		smToolConstructBuilding.limitPlotConstruction(tilesIndexX, tilesIndexY);
	}
	/**
	 * Reads the version header, then the city expansion state, in the same order saveRecordStore
	 * writes them. Nothing is read before loading completes or when no record exists. An
	 * EOFException is printed, leaving whatever was read so far.
	 */
	public static void loadRecordStore()
	{
		if (isLoaded() == true)
		{
			TorneDorByteArray byteArray = Toolkit.readRecordByteArray(RMS_TOOL_BOX);
			if (byteArray != null)
			{
				try
				{
					RMSVersion.loadRecordStore(byteArray, RMS_TOOL_BOX);
					smToolCityExpansion.loadRecordStor(byteArray);
				}
				catch (EOFException e)
				{
					e.printStackTrace();
				}
			}
		}
	} //LOAD END
	/**
	 * hideHud sends engine event 1003 and showHud sends 1004. Both go through the popup tool's
	 * engine, so that tool must exist.
	 */
	private static void hideHud()
	{
		smToolDisplayPopUp.getEngine().generateGameObjectEvent(1003, null);
	}
	public static void showHud()
	{
		smToolDisplayPopUp.getEngine().generateGameObjectEvent(1004, null);
	}
	public static UiEvent getLastUiEvent()
	{
		return mLastEvent;
	}
	/**
	 * Builds the toolbox one step per call while not loaded. Each call creates the first missing
	 * tool, in this order: building, HQ, road or land, selection, demolish, popup, expansion. The
	 * eighth call reads the attributes and sets the loaded flag. Every call also replaces the
	 * engine, the user and the GameStates instance.
	 */
	public static void loadNext(IRpgEngine engine, User user,LevelDataProvider factoryDataProvider)
	{
		if (isLoaded() == false)
		{
			smEngine = engine;
			smUser = user;
			//Create the games states class
			smGameStates=new GameStates();
			// One tool is created per call
			if (smToolConstructBuilding == null)
			{
				smToolConstructBuilding = new ToolConstructBuilding(engine, user);
			}
			else if (smToolConstructHQ == null)
			{
				smToolConstructHQ = new ToolConstructionHQ(engine, user);
			}
			else if (smToolConstructRoadOrLand == null)
			{
				smToolConstructRoadOrLand = new ToolConstructRoadOrLand(engine, user);
			}
			else if (smToolSelection == null)
			{
				smToolSelection = new ToolSelection(engine, user);
			}
			else if (smToolDemolish == null)
			{
				smToolDemolish = new ToolDemolish(engine, user);
			}
			else if (smToolDisplayPopUp == null)
			{
				smToolDisplayPopUp = new ToolDisplayPopup(engine, user);
			}
			else if (smToolCityExpansion == null)
			{
				smToolCityExpansion = new ToolCityExpansion(engine, user);
			}
			else
			{
				//Attributes required for all tools loaded Start-----//
				if (factoryDataProvider != null)
				{
					// When the provider is null, or reading throws IOException, the values not yet
					// read stay as they were, yet loading is still marked complete.
					try
					{
						ProjectAttributes attributes = new ProjectAttributes(327756, factoryDataProvider);
						smRefundPercentageTerrain = attributes.getRefundValueTerrain();
						smRefundPercentageBuilding = attributes.getRefundValueBuilding();
						// Scaled by 1000, so 60 becomes 60000.
						smContractAbandonMinTime = attributes.getAbandonMinTime() * 1000;
						smContractAbandonTimePercentage = attributes.getAbandonTimePercentage();
						smContractCancelCostPercentage = attributes.getCancelContractProfitPercentage();
						// The exchange rate is stored in the user, where refunds and fortune
						// exchanges read it.
						smUser.setExchangeRate(attributes.getExchangeRate());
						//Land construction cost
						smToolConstructRoadOrLand.setLandPlotCost(attributes.getConstructionTileCost());
					} catch (IOException ignore)
					{
					}
				} //Atributes necessary for all tools END-----//
				smIsLoaded = true;
			}
		} //ISLOADING
	}
	/**
	 * A zero coin cost refunds nothing, and a negative one is replaced by the converted fortune
	 * cost. For example, 400 coins at a 25 percent building refund gives 100. A coin object of
	 * kind 4 with a lifetime of 3000 shows the amount at the given position before the cash is
	 * added.
	 */
	public static void refundDestroyedObject(int gameCoinsCost,int fortunePointsCost,float buildingX,float buildingY,IRpgEngine engine,boolean isubilding)
	{
		if (gameCoinsCost != 0)
		{
			//Get the correct destroy coins
			//either the default game coins or the amount converted from the fortune point cost
			if (gameCoinsCost < 0)
				gameCoinsCost = fortunePointsCost * smToolDemolish.getUser().getExchangeRate();
			gameCoinsCost = isubilding ? (gameCoinsCost * smRefundPercentageBuilding / 100) : (gameCoinsCost * smRefundPercentageTerrain / 100);
			GameObject coinsGO = engine.getObjectController().addGameObject(4, new int[][]
			{
					{
						65599
					}
			}, engine, true);
			coinsGO.setLifetime(3000);
			coinsGO.setPos(buildingX, buildingY);
			coinsGO.setActive(true);
			addFloatingEffectBuff(coinsGO, gameCoinsCost,55);
			smToolDemolish.getUser().addCash(gameCoinsCost);
		}
	}
	public static void refundDestroyedObject(GameObject gameObject)
	{
		if (gameObject != null)
		{
			IRpgEngine engine = gameObject.getEngine();
			Camera2D camera = engine.getCamera();
			// The coin appears at the horizontal centre and bottom edge of the object: half its
			// width in tiles and its full height, converted to game units.
			float coinX = gameObject.getX() + camera.convertMeasurmentToGameX((gameObject.getWidth() * engine.getTileWidth()) >> 1);
			float coinY = gameObject.getY() + camera.convertMeasurmentToGameY((gameObject.getHeight() * engine.getTileHeight()));
			// This overload always applies the building refund percentage.
			refundDestroyedObject(gameObject.getConstructionCostCoins(), gameObject.getConstructionCostFortunePoints(), coinX, coinY, engine, true);
		}
	}
	public static void removeSelectedObject()
	{
		smToolDisplayPopUp.setAffectedGameObject(null);
	}
	/**
	 * Writes the version header, then the city expansion state, in the order loadRecordStore reads
	 * them, and does nothing before loading completes.
	 */
	public static void saveRecordStore()
	{
		if (isLoaded() == true)
		{
			TorneDorByteArray byteArray = TorneDorByteArray.createByteArrayForWriting();
			RMSVersion.saveRecordstore(byteArray, RMS_TOOL_BOX);
			smToolCityExpansion.saveRecordStor(byteArray);
			Toolkit.writeRecordByteArray(RMS_TOOL_BOX, byteArray, 0);
		}
	} //SAVE END
	public static void setLastUiEvent(UiEvent event)
	{
		mLastEvent = event;
	}
	/**
	 * Sets the popup and its object but does not change the tool; the callers here follow it with
	 * changeTool.
	 */
	public static void setPopUp(UiComponent component, GameObject obj, int type)
	{
		smToolDisplayPopUp.setAffectedGameObject(obj);
		smToolDisplayPopUp.setPopUp(component, type);
	}
	/**
	 * With the same object and tool already active, the call closes the popup. Otherwise it opens
	 * the new popup and switches to toolEvent; for example, tapping the same contract object twice
	 * opens it and then closes it.
	 */
	public static void setTogglePopUp(UiComponent component, GameObject obj, int type, int toolEvent)
	{
		// Selecting the same object with the same tool again closes the popup
		if (getPopUpAffectedObject() == obj && toolEvent == getSelectedTool())
		{
			changeTool(-1);
			smToolDisplayPopUp.setAffectedGameObject(null);
		}
		else
		{
			smToolDisplayPopUp.setAffectedGameObject(obj);
			smToolDisplayPopUp.setPopUp(component, type);
			changeTool(toolEvent);
		}
	}
	public static void setUpCityExpansion(GameObject obj)
	{
		smToolCityExpansion.setGameObject(obj);
		changeTool(EVENT_TOOL_CITY_EXPANSION);
	}
	public static void setUpContractSelection(GameObject obj)
	{
		setPopUp(UiScript.createContractScreen(obj), obj, 0);
		changeTool(EVENT_TOOL_SELECT_CONTRACT);
		// Engine event 1003 is the one hideHud sends, here with the object attached.
		obj.getEngine().generateGameObjectEvent(1003, obj);
	}
	public static void setUpHQScreen(GameObject obj)
	{
		HQScreen screen = UiScript.createHQScreen();
		// The screen opens on the statistics: no page of its tabs shows until the player picks one.
		screen.setActiveTab(-1);
		// The statistics are refreshed before the screen is attached, so it opens with current
		// values.
		HQScreen.updateValues(smUser, smToolDisplayPopUp.getEngine().getObjectController());
		setPopUp(screen, obj, 0);
		changeTool(EVENT_TOOL_SELECT_HQ);
		obj.getEngine().generateGameObjectEvent(1003, obj);
	}
	public static void showMissionComplete()
	{
		if (MissionScreen.isNewMissionCompleted())
		{
			UiScript.showMissionCompleted(true);
		}
	}
	/**
	 * Acts on selectionCount rather than its argument. It disables gesture control first, and only
	 * the branches that switch tool turn it back on. A count of -1 does nothing more.
	 */
	public static void keyActionLeftRightSelection(int vl)
	{
		// Triggers the HUD entry currently highlighted by the selection bar
		GameController.enableControl = false;
		switch (selectionCount)
		{
		case 0:
		{
			// After the tutorial, entry 0 hides the HUD and raises UI event 10 without changing
			// the tool. During the tutorial it acts only in states 21 and 8, each advancing one
			// state and opening the shop with code 10, which disables control again.
			if (TutorialFlow.isTutorialOver())
			{
				GameStates.mUiHud.setVisible(false);
				smGameStates.changeStateOnUIEvent(10);						
			}
			else 
			{
				if (TutorialFlow.smState == 21)
				{
					TutorialFlow.changeState(22);
					smGameStates.changeStateOnUIEvent(10);	
					GameController.enableControl = true;	
					changeTool(10);						
				}
				else
					if(TutorialFlow.smState == 8)
					{
						TutorialFlow.changeState(9);
						smGameStates.changeStateOnUIEvent(10);	
						GameController.enableControl = true;	
						changeTool(10);								
					}
			}
		}
		break;
		case 1:
		{
			if (TutorialFlow.isTutorialOver())
			{
				GameController.enableControl = true;				
				smGameStates.changeStateOnUIEvent(12);
				changeTool(12);
				GameStates.mUiHud.setVisible(false);
			}
			else 
			{
				// During the tutorial, the land and road entries also switch their HUD toggle on
				// and set the tutorial state before the tool changes.
				UiScript.getHudToggleLand().toggleOn();
				TutorialFlow.changeState(6);						
				smGameStates.changeStateOnUIEvent(12);	
				GameController.enableControl = true;
				changeTool(12);								
			}
		}
		break;
		case 2:
		{
			if (TutorialFlow.isTutorialOver())
			{
				smGameStates.changeStateOnUIEvent(14);
				GameController.enableControl = true;
				changeTool(14);
				GameStates.mUiHud.setVisible(false);
			}
			else 
			{
				UiScript.getHudToggleRoad().toggleOn();
				TutorialFlow.changeState(13);						
				smGameStates.changeStateOnUIEvent(14);	
				GameController.enableControl = true;
				changeTool(14);								
			}
		}
		break;
		case 3:
		{
				// The demolish entry behaves the same whether or not the tutorial is over.
				smGameStates.changeStateOnUIEvent(16);
				GameController.enableControl = true;
				changeTool(16);
				GameStates.mUiHud.setVisible(false);
		}//case 3
		break;
		case 4:
		{
			GameStates.missionKeyPressed=true;//mission key is pressed and will be required only once per press in logic update
		}
		}
	} //Left right arrow key support
} //TOOL_BOX
