package com.tornedor.dollars;

import javax.microedition.lcdui.Graphics;

/**
 * Every operation here does nothing. The flow can never report STATE_DONE.
 */
public class TellAFriend {

    public static final int STATE_NOT_FINISHED = 0;
    public static final int STATE_DONE = 1;
    public static final int STATE_CANCELLED = 2;

    public static void setMMSMessage(final String pReceipient, final byte[] pImage, final String pThirdValue, final int pGameID, final int pPictureID) {
    }

    public static void setSMSMessage(final String pReceiver) {
    }

    public static void setConfirmationMessage(final String pConfirmation) {
    }

    public static void initMenus(){
    }
    
    /**
     * @param pKeycode
     *            key id
     * @param pState
     *            state of the key: pressed, released or repeated
     */
    public static void keyEventOccurred(final int pKeycode, final int pState) {
    }

    /**
     * @param pState
     *            state of the pointer: pressed, released or dragged
     * @param pX
     *            x-coordinate of the pointer action
     * @param pY
     *            y-coordinate of the pointer action
     */
    public static void pointerEventOccurred(final int pState, final int pX, final int pY) {
    }

    public static void doDraw(final Graphics g) {
    }

    /**
     * @return the state of the operation, always STATE_CANCELLED
     */
    public static int logicUpdate(final int pDeltaTime) {
        // Returned on every update, so a caller polling for a result sees the flow end as
        // cancelled on the first frame.
        return STATE_CANCELLED;
    }
}
