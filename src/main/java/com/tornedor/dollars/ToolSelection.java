/*
 * Handles map taps that select buildings: a tap selects or deselects a building, opens its idle
 * tooltip or hands it to another flow (instant build, purchase, the HQ screen, city expansion, the
 * store), and doDraw keeps a highlight buff on the selection. gestureOccurred decides what a tap
 * does and builds mUiPopup through createPopup. logicUpdate turns the tooltip's events into a
 * close result or a contract selection, and it also drives the discount expansion prompt until
 * this instance has seen it answered. removeSelectedObject resets both the tooltip and the
 * selection. The selection itself lives in the base class, which also marks it and its influence
 * area.
 */
package com.tornedor.dollars;

public class ToolSelection extends ToolInfluenceArea {
	
    private static final boolean DEBUG_TOUCH_EVENTS          = false;

    public static final int      EVENT_NONE                  = 0;
    public static final int      EVENT_SELECTED              = 1;
    public static final int      EVENT_UNSELECTED            = 2;
    
    /**
     * Indexed by player level minus one in setInstantBuildPopup, and levels at or past the table
     * length use the last entry; the values never decrease from one level to the next.
     */
    private static final int[] INSTANT_BUILD_LEVEL_THRESHOLDS = new int[] {250, 250, 250, 250, 250, 250, 250, 250, 278, 278, 278, 
                                                                           278, 278, 278, 278, 278, 278, 278, 278, 278, 313, 
                                                                           313, 313, 313, 313, 313, 313, 313, 313, 313, 357, 
                                                                           357, 357, 357, 357, 357, 357, 357, 357, 357, 357, 
                                                                           357, 357, 357, 417, 417, 417, 417, 417, 417, 417, 
                                                                           417, 417, 417, 417, 417, 417, 417, 417, 500, 500, 
                                                                           500, 500, 500, 500, 500, 500, 500, 500, 500, 500, 
                                                                           500, 500, 500, 500, 625, 625, 625, 625, 625, 625, 
                                                                           625, 625, 625, 625, 625, 625, 625, 625, 625, 833, 
                                                                           833, 833, 833, 833, 833, 833, 833, 833, 833};
    
    /**
     * Static, so shared across instances: set to 1 while a tooltip for a subtype 1 building is
     * open, and back to -1 when that tooltip is closed, a new tooltip is built or a non-tap
     * gesture clears the selection.
     */
    public static int popUpIdentifier                        = -1;
    
    /**
     * Returned once by logicUpdate and reset to -1 there.
     */
    private int                   mEvent                     = -1;
 
    /**
     * Becomes true once the discount expansion prompt has been answered; after that logicUpdate no
     * longer runs the prompt while it exists.
     */
    boolean visited                              = false;

    /**
     * The current tooltip; it is null when none is open, and also when createPopup handed the
     * building to another screen.
     */
    UiComponent           mUiPopup                   = null;

    public ToolSelection(IRpgEngine engine, User user) {

        super(engine, user);
        
    }

    /**
     * Returns a tooltip only for a road-connected, finished, not-for-sale building whose subtype
     * has one. The under-construction, for-sale and subtype 5 cases start other screens as a side
     * effect and return null. Subtype 6, unknown subtypes and a missing buff also return null.
     */
    private UiComponent createPopup(GameObject object){

        UiComponent popup = null;

        if(object == null) {

            popup = null;

        } else {

            String buildingName = (TextStore.getInstance()).get(object.getNameTID());

            int tooltipOffsetX = getCamera().convertToScreenX(object.getX()) + (object.getWidth() * getEngine().getTileWidth() >> 1);
            int tooltipOffsetY = getCamera().convertToScreenY(object.getY()) + (object.getHeight() * getEngine().getTileHeight() >> 1);

            int tooltipOnLeft = (tooltipOffsetX < (Toolkit.getScreenWidth() >> 1) ? 1 : 0);

            int tooltipOnTop = (tooltipOffsetY < (Toolkit.getScreenHeight() >> 1) ? 2 : 0);
            
            int measureDirectionIndex = tooltipOnLeft + tooltipOnTop;

            if(!object.isRoadConnected()) {

                popup = null;

            } else {

                // state 3: still under construction
                if(object.getState() == 3) {
                    
                    // Outside the tutorial the HUD is hidden while the instant build confirmation
                    // is shown.
                    if(TutorialFlow.isTutorialOver()){
                        GameStates.mUiHud.setVisible(false);
                    }
                
                    setInstantBuildPopup(buildingName, object);
    
                    popup = null;
    
                } else if(object.isForSale()) {
    
                    int warningTid;
                    
                    if(object.getSubType() == 2) {
                        
                        warningTid = 244;
                        
                    }else{
                        
                        warningTid = 243;
                        
                    }
                    
                    if(TutorialFlow.isTutorialOver()){
                        GameStates.mUiHud.setVisible(false);
                    }
                    
                    Popup purchaseConfirmation = UiScript.createBuyConfirmation(warningTid, object.getForSale());

                    // Uses the stored selection rather than object; in gestureOccurred they are
                    // the same, because createPopup is only reached with tool 0, for which
                    // setSelectedObject has already stored the tapped building.
                    purchaseConfirmation.setAffectedGameObject(getUser().getPlayer(), getCamera(), getAffectedGameObject(), getTileScreenWidth(), getTileScreenHeight());
                    
                    ToolBox.setTogglePopUp(purchaseConfirmation, object, object.getForSale(), -1005);
    
                    popup = null;
    
                } else {
    
                    switch (object.getSubType()) {
    
                        case 1: {
    
                            BuffObject buffObject = object.findBuffObject(59);
    
                            // Without buff 59 no tooltip is built and null is returned; the
                            // tutorial and normal tooltips take the same figures from
                            // ContractScreen.
                            if(buffObject != null) {
                                
                                if(TutorialFlow.isTutorialOver()){
                                
                                    popup = UiScript.createHouseIdleTooltip(buildingName, 
                                                                    buffObject.getElapsedTime(), 
                                                                    ContractScreen.calculateTimeMilliseconds(object),
                                                                    ContractScreen.calculateIncome(object), 
                                                                    ContractScreen.calculateXP(object),
                                                                    ContractScreen.calculateTenants(object),
                                                                    object.getCalculatedInfluenceValue(),
                                                                    object.getContractID());
                                
                                }else{
                                    
                                    popup  = UiScript.createTutorialHouseIdleTooltip(buildingName, 
                                                                                buffObject.getElapsedTime(), 
                                                                                ContractScreen.calculateTimeMilliseconds(object),
                                                                                ContractScreen.calculateIncome(object), 
                                                                                ContractScreen.calculateXP(object),
                                                                                ContractScreen.calculateTenants(object),
                                                                                object.getCalculatedInfluenceValue(),
                                                                                object.getContractID());
                                    
                                }
                                
                            }
    
                        }
    
                            break;
                            
                        case 2: {
                            
                            BuffObject buffObject = object.findBuffObject(45);
    
                            // The inspection is set up and the inhabitants counted before the buff
                            // check, so this runs even when no tooltip follows.
                            TileCollisionMap.setBuildingToInspect(object, false);
                            int inhabitants = TileCollisionMap.getInhabitantsInInflienceArea(1, false);
                            
                            if(buffObject != null) {
                                                    
                                // Income is scaled by the inhabitants in the influence area: an
                                // income value of 5 with 12 inhabitants shows 60.
                                int value = object.getIncomeValue() * inhabitants;
                                
                                popup = UiScript.createCommerceIdleTooltip(buildingName, 
                                                                   buffObject.getElapsedTime(), 
                                                                   object.getIncomeTime(), 
                                                                   value, 
                                                                   object.getEXP(),
                                                                   inhabitants );
                                
                            }
    
    
    
                        }
    
                            break;
                            
                        case 3: {
                            
                            // Integer division by 100, so an influence value of 250 is shown as 2.
                            popup  = UiScript.createDecorationIdleTooltip(buildingName, 
                                                                          object.getInfluenceValue() / 100);
                            
                        }
                            break;
                            
                        case 4: {
                            
                            
                            popup  = UiScript.createWonderIdleTooltip(buildingName, 
                                                                      object.getInfluenceValue() / 100);
                        
                        }
                            break;
                            
                        case 5:{
                                                        
                            popup = null;
                            
                            // Subtype 5 opens the screen set up by ToolBox.setUpHQScreen instead
                            // of a tooltip.
                            ToolBox.setUpHQScreen(object);

                        }
                            break;
                            
                        case 6:{

                            popup = null;
                            
                        }
                            break;
                            
                        default:
                            popup = null;
                            break;
                    }
                }
            }
        }

        return popup;
    }

    /**
     * Applies only to road-connected buildings of type 16 that are not for sale. An existing buff
     * 48 whose elapsed time is past 50 is moved back by its duration, with -1 taken as 0: elapsed
     * 120 with duration 100 gives 20, and elapsed 99 gives 0. Without the buff, a clone is added.
     */
    private void setBuildingHighlight(GameObject object){

        if(object != null && object.getType() == 16 && object.isRoadConnected() && !object.isForSale()) {

            BuffObject highlightBuff = object.findBuffObject(48);

            if(highlightBuff != null) {

                if((highlightBuff.getElapsedTime()) > 50) {

                    int time = highlightBuff.getElapsedTime() - highlightBuff.getDuration();
                    highlightBuff.setElapsedTime((time == -1) ? 0 : time);
                }

            } else {

                object.addBuffClone(Repository.findBuff(48));
            }
        }
    }

    /**
     * freeCash is the level threshold, times the building's instant build factor as a percentage,
     * times the whole construction time in minutes, times the share of that time still left.
     */
    private void setInstantBuildPopup(String name, GameObject object){
        
        User player = getUser();
        int maxLevel = INSTANT_BUILD_LEVEL_THRESHOLDS[INSTANT_BUILD_LEVEL_THRESHOLDS.length - 1];
        // Level L below the table length reads entry L - 1, so level 1 gives 250; higher levels
        // take the last entry, 833.
        int levelThreshold = (player.getLevel() < INSTANT_BUILD_LEVEL_THRESHOLDS.length) ? INSTANT_BUILD_LEVEL_THRESHOLDS[player.getLevel() - 1] : maxLevel;
        
        int timeToBuildSeconds = object.getConstructionTime() / 1000;
        // Holds the seconds still remaining, so the percent below is the remaining share of the
        // build.
        int buildingProgressSeconds = timeToBuildSeconds - (object.getElapsedTime() / 1000);
        
        float buildingProgressPercent = buildingProgressSeconds / (float) timeToBuildSeconds;
        
        int timeToBuildMinutes = timeToBuildSeconds / 60;
        
        // Example: threshold 250, factor 100, construction 600000 and elapsed 300000 give 600 s,
        // 300 s left, 10 minutes and 0.5, so freeCash is 250 * 1 * 10 * 0.5 = 1250.
        int freeCash = (int) (levelThreshold * object.getInstantBuildFactor() / 100f * timeToBuildMinutes * buildingProgressPercent);
        
        Popup purchaseConfirmation = UiScript.createInstantBuildConfirmation(name, object.getConstructionTime() - object.getConstructionTimeRemaining(), object.getConstructionTime(), freeCash);
        
        purchaseConfirmation.setAffectedGameObject(getUser().getPlayer(), getCamera(), object, getTileScreenWidth(), getTileScreenHeight());
        
        ToolBox.setTogglePopUp(purchaseConfirmation, object, freeCash, -1000);
        
    }

    /**
     * Only tools 0 and 5 change the selection; with any other selected tool the previous selection
     * stays.
     */
    private void setSelectedObject(GameObject object){

        if(ToolBox.getSelectedTool() == 0 || ToolBox.getSelectedTool() == 5) {

            setAffectedGameObject(object);
        }
    }

    /**
     * Requires mUiPopup to be a Popup, which is then placed relative to the selected object.
     */
    private void setTooltipPos()
    {
        ((Popup)mUiPopup).setAffectedGameObject(getUser().getPlayer(), getCamera(), getAffectedGameObject(), getTileScreenWidth(), getTileScreenHeight());
        
    }
    
    public void doDraw(IRenderingPlatform renderingPlatform){
        
        doDraw(renderingPlatform, true);
        
    }
    
    /**
     * The highlight on the selection is refreshed on every frame, even when doDrawPopup is false,
     * as in the demolish tool.
     */
    public void doDraw(IRenderingPlatform renderingPlatform, boolean doDrawPopup){

        GameObject selectedObject = getAffectedGameObject();

        if(selectedObject != null) {

            setBuildingHighlight(selectedObject);

            if(doDrawPopup && mUiPopup != null) {
                
                mUiPopup.doDraw(renderingPlatform);
                
                if(popUpIdentifier == 1){
                    
                }
                
            }

        }

    }

    /**
     * An open tooltip sees the gesture first and ends the handling if it consumes it. Passing
     * false for doActuallyHandleEvent keeps expansions closed and keeps the event from the tapped
     * object, but the selection is still updated.
     */
    public void gestureOccurred(GestureEvent gestureEvent, boolean doActuallyHandleEvent){
        
        if(mUiPopup != null){
            
            mUiPopup.gestureOccurred(gestureEvent);
            
            if(gestureEvent.isConsumed()){
                
                return;
                
            }
            
        }
        
        int type = gestureEvent.getType();
        
        // a double tap is handled as a release
        if(type == 1302){
            // The event itself is rewritten because the tapped object receives it further down.
            gestureEvent.setType(1101);
        }
        
        switch(type == 1302 ? 1101 : type) {

            // Type 1000 changes nothing, while any type not handled below clears the selection
            // here and in ToolBox.
            case 1000:
                break;

            case 1101: {

                Camera2D camera = getCamera();

                int x = camera.convertToTileIndexX(gestureEvent.getX(), getEngine().getTileWidth());
                int y = camera.convertToTileIndexY(gestureEvent.getY(), getEngine().getTileHeight());

                GameObject go = TileCollisionMap.getCityExpansionAt(x, y);
                
                // An expansion tile always ends the tap, so buildings under it cannot be selected;
                // only an unlocked subtype 6 expansion with full handling is opened.
                if(go != null){
                    
                    if(go.getSubType() == 6 && doActuallyHandleEvent && 
                            !ToolCityExpansion.isExpansionLocked(getEngine(), go.getObjectId())){

                        ToolBox.setUpCityExpansion(go);
                        
                    }
                    
                    break;
                    
                }
                
                go = TileCollisionMap.getBuildingAt(x, y);
                
                 if(go != null && !go.isRoadConnected()){
                    
                   //if there is an unconnected building on top of the tile 
                   break;
                    
                }

                // Tapping the selected under-construction building again while its tooltip is open
                // reopens the instant build confirmation instead of deselecting.
                if(mUiPopup != null && go != null &&
                        (go == getAffectedGameObject() && go.getState() == 3)) {

                    setInstantBuildPopup(TextStore.getInstance().get(go.getNameTID()), go);

                } else {

                    mUiPopup = null;
                    
                    
                    
                    // With tool 0 and no selection, a plot without a building stores its tile in
                    // ToolConstructBuilding and opens the store toggle.
                    if(ToolBox.getSelectedTool() == 0 && getAffectedGameObject() == null){
                        
                        if(TileCollisionMap.getPlotTileMap()[x][y] != null &&
                                TileCollisionMap.getBuildingTileMap()[x][y] == null){
                            
                            ToolConstructBuilding.smClickedOnPlotX = x;
                            ToolConstructBuilding.smClickedOnPlotY = y;
                            
                            UiScript.getHudToggleStore().toggleOn();    
                            
                            break;
                            
                        }
                        
                    }
                    
                    // This also matches an empty tile when nothing is selected, which then just
                    // clears both selections.
                    if(go == getAffectedGameObject()) {

                        removeSelectedObject();
                        ToolBox.removeSelectedObject();

                        break;
                        
                    } else {
                        
                        setSelectedObject(go);
                        
                    }

                    if(go != null) {
    
                        if(doActuallyHandleEvent){
                            
                            go.gestureOccurred(gestureEvent);

                        }
                        
                        // If the object used the gesture itself the selection is dropped; other
                        // tools stop after selecting, so only tool 0 gets a tooltip.
                        if(gestureEvent.isConsumed()){
                            
                            removeSelectedObject();
                            
                        }else{
                            
                            if(ToolBox.getSelectedTool() != 0){
                                break;
                            }

                            mUiPopup = createPopup(go);
                            popUpIdentifier = -1;
                            
                            // A subtype 1 tooltip disables GameController input, which logicUpdate
                            // re-enables on event 7 or the right softkey.
                            if(go.getSubType() == 1 && mUiPopup != null){
                                popUpIdentifier = 1;
                                GameController.enableControl = false;
                            }else if(go.getSubType() == 5){

                            }

                            if(mUiPopup != null) {

                                // needed to initialize stuff
                                mUiPopup.logicUpdate(0);
                                setTooltipPos();
                                
                            }
                            
                        }
                        
                        // A tap on a building is consumed unless the check for a tool other than 0
                        // already ended the handling above.
                        gestureEvent.consume();
                        
                    }

                }
            }

                break;

            default:
                popUpIdentifier = -1;
                removeSelectedObject();
                ToolBox.removeSelectedObject();
                
                break;
        }
    }
    
    /**
     * Runs the influence highlight first, then the discount expansion prompt, then the tooltip's
     * events.
     */
    @Override
    public int logicUpdate(int tpf){
        
        int eventID = 0;

        super.logicUpdate(tpf);
        
        // The prompt runs only while it is visible and unanswered; it is created once the daily
        // screen is not showing, the tutorial is over and no upsell prompt is visible.
        if(GameStates.mDiscountExpansionPricePopup != null && !visited){
            
            if(GameStates.mDiscountExpansionPricePopup.isVisible()){
               
                UiEvent discountEvent = GameStates.mDiscountExpansionPricePopup.logicUpdate(tpf);
                
                // Event 3 opens the first unlocked subtype 6 expansion, scanning with the second
                // index as the outer loop. The inner break ends only the inner loop, and the outer
                // condition on visited stops the rest. Either way the prompt counts as answered.
                if(discountEvent.getId() == 3){

                    GameStates.mDiscountExpansionPricePopup.setVisible(false);
                    
                    for(int i = 0; i < TileCollisionMap.smCityExpansionTileMap[0].length && !visited; i++){
                        
                        for(int j = 0; j < TileCollisionMap.smCityExpansionTileMap.length; j++){
                           
                            if(TileCollisionMap.smCityExpansionTileMap[j][i] != null){
                                
                                if(TileCollisionMap.smCityExpansionTileMap[j][i].getSubType() == 6 && !
                                        ToolCityExpansion.isExpansionLocked(getEngine(), TileCollisionMap.smCityExpansionTileMap[j][i].getObjectId())){
                                    
                                    ToolBox.setUpCityExpansion(TileCollisionMap.smCityExpansionTileMap[j][i]);
                                    
                                    visited = true;
                                    
                                    GameStates.mDiscountExpansionPricePopup.setVisible(false);
                                    
                                    break;
                                    
                                }
                                
                            }
                            
                        }
                        
                    }
                    
                    visited = true;
                    
                    GameStates.mDiscountExpansionPricePopup.setVisible(false);
                    
                }else if(discountEvent.getId() == 7){
                    
                    // Event 7 dismisses the prompt without opening anything.
                    visited = true;
                    
                    GameStates.mDiscountExpansionPricePopup.setVisible(false);
                    
                } 
                
                
            }
            
        }else if(GameStates.mDiscountExpansionPricePopup == null && !GameStates.isDailyShowing() && TutorialFlow.isTutorialOver() && !UpsellPrompt.getInstance().isVisible()){
               
            GameStates.mDiscountExpansionPricePopup = new Popup();
            GameStates.mDiscountExpansionPricePopup = UiScript.createDiscountExpansionPricePopup();
            
        }
        
        // Event 7 or the right softkey re-enables input and returns 7 while keeping the tooltip;
        // event 25 or the left softkey drops the tooltip and opens contract selection for the
        // selected object. The UiScript softkey flags are read only when the tooltip returns an
        // event.
        if(mUiPopup != null && getAffectedGameObject().isRoadConnected()) {

            UiEvent lastUiEvent = mUiPopup.logicUpdate(tpf);
            
            if(lastUiEvent != null){
            
                if(lastUiEvent.getId() == 7 || UiScript.rightSoftkeyPressed) {
                  
                    UiScript.rightSoftkeyPressed = false;
                    
                    popUpIdentifier = -1;
                    GameController.enableControl = true;
                      
                    return 7;
                    
                }else if(lastUiEvent.getId() == 25 || UiScript.leftSoftkeyPressed){

                    UiScript.leftSoftkeyPressed = false;
              
                    popUpIdentifier = -1;
              
                    GameObject affectedObject = getAffectedGameObject();
                    
                    mUiPopup = null;
                    
                    ToolBox.setUpContractSelection(affectedObject);
                    
                }
                
            }

        }

        if(mEvent != -1) {

            eventID = mEvent;
            mEvent = -1;
        }

        return eventID;
    }

    /**
     * Clearing the selection through setAffectedGameObject also removes its buff 88 in the base
     * class.
     */
    public void removeSelectedObject(){

        mUiPopup = null;
        setAffectedGameObject(null);
    }
}
