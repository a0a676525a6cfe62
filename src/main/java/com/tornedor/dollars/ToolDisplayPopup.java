/*
 * Wraps an optional popup and an int value that setPopUp sets together: drawing, gestures and both
 * key event forms reach the popup only while one is set, and clearPopUp resets them to null and 0.
 */
package com.tornedor.dollars;

public class ToolDisplayPopup extends ToolBase {

    UiComponent mPopUp     = null;
    int         mValue     = 0;

    protected ToolDisplayPopup(IRpgEngine engine, User user) {

        super(engine, user);
    }

    public void clearPopUp(){

        mPopUp = null;
        mValue = 0;
    }

    public void doDraw(IRenderingPlatform renderingPlatform){

        if(mPopUp != null) {

            mPopUp.doDraw(renderingPlatform);
        }
    }
    
    public void gestureOccured(GestureEvent gestureEvent){

        if(mPopUp != null) {

            mPopUp.gestureOccurred(gestureEvent);
        }
        
        
    }

    public UiComponent getPopUp(){

        return mPopUp;
    }
    
    
    public int getValue(){

        return mValue;
    }

    public void keyEventOccurred(int keyCode, int type, int key){

        if(mPopUp != null) {
               
            mPopUp.keyEventOccurred(keyCode, type, key);
        }
        
    }

    public void keyEventOccurred(int keyCode, int flags, int type, int character,
                                 char[] unicodeValue){

        if(mPopUp != null) {
               
            mPopUp.keyEventOccurred(keyCode, flags, type, character, unicodeValue);
        }
    }

    /**
     * Returns the id of the popup's event for this tick, or -1 when there is no popup or no event;
     * a non-null event is also stored through ToolBox.setLastUiEvent.
     */
    public int logicUpdate(int tpf){

        int eventID = -1;
        
        if(mPopUp != null) {
            
            UiEvent event = mPopUp.logicUpdate(tpf);
            if(event != null) {
                eventID = event.getId();
                ToolBox.setLastUiEvent(event);
                
            }
            
        }

        return eventID;
    }

    public void setPopUp(UiComponent popUp,
                         int value){

        mPopUp = popUp;
        mValue = value;
    }
}
