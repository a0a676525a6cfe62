/*
 * Runs the demolish tool on top of the selection tool: a tap on a demolishable building selects it
 * and fills a confirmation popup with its refund, while a tap on an empty tile removes a road or,
 * failing that, a plot straight away. gestureOccurred picks the target. doDraw shows the
 * confirmation while a building is selected, and logicUpdate carries out or cancels the
 * demolition. It acts on the popup's event or on the static softkey flags that keyEventOccurred
 * sets. The selected building is the state all three share, and clearing it ends the confirmation.
 */
package com.tornedor.dollars;

public class ToolDemolish extends ToolSelection {

    private  static final int EVENT_NONE             = 0;
    private  static final int EVENT_DESTROY          = 1;
    private  static final int EVENT_RETURN           = 2;
    
    /**
     * Set by keyEventOccurred and read, then reset, by logicUpdate, where left confirms and right
     * cancels the pending demolition; being static, they are shared by every instance.
     */
    public static boolean leftSoftkeyPressed         = false;
    public static boolean rightSoftkeyPressed        = false; 
    
    public static boolean demolishPopUp              = false;

    public ToolDemolish(IRpgEngine engine, User user){

        super(engine, user);
        
        UiScript.createDemolishConfirmation();
       
    }
    
    /**
     * Must run after the building is stored as the affected object, since both cost lookups read
     * it; the refund comes from the coin and fortune point construction costs and is written into
     * the number field at index 6 of the confirmation.
     */
    private void updateScreenSellPrice(){
    
        int price = ToolBox.getRefundDestroyedObjectCash(getAffectedGameObject().getConstructionCostCoins(), 
                                                      getAffectedGameObject().getConstructionCostFortunePoints(), true);
    
        ((UiNumberField) UiScript.createDemolishConfirmation().getComponentAt(6)).setValue(price);
    }

    @Override
    public void doDraw(IRenderingPlatform renderingPlatform){

        // Passing false draws the selection highlight but not the selection tooltip, so only the
        // demolish confirmation appears over the chosen building, and the HUD is hidden on each
        // frame it is drawn.
        super.doDraw(renderingPlatform, false);

        if(getAffectedGameObject() != null) {

            UiScript.createDemolishConfirmation().setCamera(getCamera());
            UiScript.createDemolishConfirmation().doDraw(renderingPlatform);
            
            GameStates.mUiHud.setVisible(false);
            
        }
        
    }

    /**
     * With a building selected, the confirmation gets the gesture first; with none, the tap
     * becomes either a building selection or an immediate road or plot removal.
     */
    public void gestureOccurred(GestureEvent gestureEvent){
    
        if(getAffectedGameObject() != null) {
            
          
                UiScript.createDemolishConfirmation().gestureOccurred(gestureEvent);
                
                if(gestureEvent.getType() == 1101 || gestureEvent.getType() == 1202){
                    
                    Camera2D camera = getCamera();
                    
                    GameObject gameObject = TileCollisionMap.getBuildingAt(camera.convertToTileIndexX(gestureEvent.getX(), getEngine().getTileWidth()), camera.convertToTileIndexY(gestureEvent.getY(),
                                                                                                                                                                               getEngine().getTileHeight()));
                    // Tapping a different building leaves the selection and the event alone;
                    // tapping an empty tile or the selected building again drops the selection and
                    // consumes the event.
                    if(gameObject != null && gameObject != getAffectedGameObject() ){
                    }else{
                        setAffectedGameObject(null);
                        gestureEvent.consume();
                    }
                    
                }
           
            
        } else {
            
            // Passing false stops the selection handler from setting up city expansions or
            // forwarding the event to the tapped object.
            super.gestureOccurred(gestureEvent, false);
            
            int type = gestureEvent.getType();
            
            if((type == 1101 ||
                    type == 1301 || type == 1300)) {

                Camera2D camera = getCamera();

                int indexX = camera.convertToTileIndexX(gestureEvent.getX(), getEngine().getTileWidth());
                int indexY = camera.convertToTileIndexY(gestureEvent.getY(), getEngine().getTileHeight());
                
                GameObject expansion = TileCollisionMap.getCityExpansionAt(indexX, indexY);
                if(expansion == null){

                    GameObject building = TileCollisionMap.getBuildingAt(indexX, indexY);

                    if(building != null) {

                        // Buildings without a road, buildings for sale and subtype 5 cannot be
                        // demolished, so the selection is cleared instead of opening the
                        // confirmation.
                        if(!building.isRoadConnected() || building.isForSale() || building.getSubType() == 5){

                            setAffectedGameObject(null);
                            
                        }else{

                            setAffectedGameObject(building);
                            
                            UiScript.createDemolishConfirmation().setAffectedGameObject(getUser().getPlayer(), getCamera(), building, getTileScreenWidth(), getTileScreenHeight());
                            updateScreenSellPrice();
                            
                            UiScript.createDemolishConfirmation().updateTitle(UiScript.loadText(building.getNameTID()));
                            
                        }

                    } else {

                        // A road is tried first and gives a sound and dust but no refund; only
                        // when no road was removed is a plot tried, which gives dust and a refund
                        // of the land construction cost at the tapped game position, and the back
                        // buffer is redrawn only when something was removed.
                        boolean needEffect = TileCollisionMap.removeRoadAt(indexX, indexY);

                        if(!needEffect){

                            float x = camera.convertToGameX(gestureEvent.getX());
                            float y = camera.convertToGameY(gestureEvent.getY());
                            
                            // no road on the tile, try removing a plot instead
                            needEffect = TileCollisionMap.removePlotAt(indexX, indexY);
                            if(needEffect){

                                Effects.addDemolishDust(indexX, indexY);

                                ToolBox.refundDestroyedObject(ToolBox.getLandConstructionCost(), -1, x, y, getEngine(), false);
                                
                            }

                            

                        } else {

                            Toolkit.playSoundEffect(-1, 1);
                            Effects.addDemolishDust(indexX,
                                                    indexY);

                        }
                        
                        if(needEffect){
                            getEngine().redrawTileBackBuffer();
                        }

                    }
                }
                    
            }
            
        }
        
    }

    /**
     * Key 12 with type 0 replays a 1101 gesture at the mouse position, so it acts like a tap
     * there; type 3 only raises the softkey flags, which take effect on the next logicUpdate.
     */
    public void keyEventOccurred(int keyCode, int type, int key){
        
        if(type == 0 && key == 12){
     
            GestureEvent gestureEvent = new GestureEvent();
            gestureEvent.setType(1101);
            
            gestureEvent.addPoint(GameController.getMouseX(), GameController.getMouseY());
            this.gestureOccurred(gestureEvent);
            
        }

        if(type == 3){

            if (keyCode == 2) {
                
                leftSoftkeyPressed = true;
                    
            } else if (keyCode == 7) {
                
                rightSoftkeyPressed = true;
                
            }
            
        }
        
    }

    /**
     * Subtypes 5 and 6 are dropped at once; otherwise event 4 or the left softkey demolishes and
     * event 6 or the right softkey cancels, both clearing the flags, the selection and the
     * softkeys. The refund and dust read the object before it is taken off the collision map and
     * disabled, and the method always returns EVENT_NONE.
     */
    @Override
    public int logicUpdate(int tpf){

        GameObject selectedObject = getAffectedGameObject();

        if(selectedObject != null) {
            if( selectedObject.getSubType() == 5 || 
                    selectedObject.getSubType() == 6) {
                setAffectedGameObject(null);
            } else {
                UiEvent lastUiEvent = UiScript.createDemolishConfirmation().logicUpdate(tpf);
                
                int eventID = lastUiEvent.getId();
                
                if(eventID == 4 || leftSoftkeyPressed) {
                    
                    leftSoftkeyPressed = false;
                    demolishPopUp = false;
                    
                    ToolBox.refundDestroyedObject(selectedObject);
                    Effects.addDemolishDustForConstruction(selectedObject);
                    Toolkit.playSoundEffect(-1, 1);
                    TileCollisionMap.removeBuilding(selectedObject);
                    selectedObject.disable();
                    setAffectedGameObject(null);
                    
                    GameStates.mUiHud.setVisible(true);
                    Toolkit.removeAllSoftKeys();
                      
                } else if(eventID == 6 || rightSoftkeyPressed) {
                    
                    rightSoftkeyPressed = false;
                    demolishPopUp = false;
                    
                    setAffectedGameObject(null);
                    GameStates.mUiHud.setVisible(true);
                    Toolkit.removeAllSoftKeys();
                    
                }
                
            }
            
        }
    
        GameStates.mUiHud.setVisible(true);

        return EVENT_NONE;
        
    }
    
}
