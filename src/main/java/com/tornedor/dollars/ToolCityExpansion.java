/*
 * Sells the city expansion plots of the map for cash or fortune points. setGameObject picks the
 * expansion object and builds a purchase popup priced by how many expansions are already bought.
 * dodraw, gestureOccurred and logicUpdate then forward to that popup, and logicUpdate completes a
 * purchase through expansionBought. A bought expansion and its paired sign are deactivated and
 * disabled, and the lock on the rest is recomputed in groups of four along CITY_EXPANSIONS.
 * Progress is saved as the purchase count plus one flag per expansion, and loadRecordStor replays
 * the sign removal for each flagged one.
 */
package com.tornedor.dollars;

import java.io.EOFException;

public class ToolCityExpansion extends ToolBase {

    public static final int RETURN_EVENT_NONE = -1;
    public static final int RETURN_EVENT_RETURN = 1;
    public static final int RETURN_EVENT_NOT_ENOUGH_CASH = 2;
    public static final int RETURN_EVENT_NOT_ENOUGH_FORTUNE = 3;

    // indexed by the number of expansions already bought
    private static final int[] CITY_EXPANSION_COST = {
            4000000,
            6000000,
            7000000,
            9000000,
            30000000,
            36000000,
            42000000,
            48000000,
            60000000,
            72000000,
            84000000,
            96000000,
            180000000,
            195000000,
            210000000,
            228000000,
            300000000,
            360000000,
            420000000,
            480000000,
            540000000,
            1600000000,
            2000000000,
            2100000000
    };

    // indexed by the number of expansions already bought
    private static final int[] CITY_EXPANSION_COST_FORTUNE = {
            29,
            39,
            49,
            69,
            79,
            99,
            99,
            99,
            99,
            99,
            199,
            199,
            199,
            199,
            199,
            199,
            199,
            199,
            199,
            199,
            199,
            599,
            999,
            5000
    };

    // pairs of expansion object id and sign object id
    public static final int[] CITY_EXPANSIONS = {
            97, 114,
            102, 121,
            106, 116,
            101, 117,
            98, 122,
            107, 119,
            105, 120,
            96, 123,
            92, 124,
            103, 125,
            110, 126,
            100, 127,
            91, 128,
            93, 129,
            99, 130,
            112, 131,
            111, 132,
            109, 133,
            104, 134,
            95, 135,
            90, 136,
            94, 137,
            113, 138,
            108, 139
    };

    /**
     * Purchase popup built by setGameObject; dodraw, gestureOccurred and logicUpdate all use it,
     * so setGameObject must have run first.
     */
    private Popup mCityExpansion;

    private SpriteObject selectionBox;
    /**
     * Which purchase route the left softkey triggers: 0 pays with fortune points, 1 pays with
     * cash; keyEventOccurred toggles it.
     */
    int selectionIndication = 0;

    /**
     * Index into both cost arrays, so each purchase moves both the cash and the fortune price to
     * the next tier.
     */
    private int mCityExpansionsBought = 0;

    private UiNineSlice mHighLight;

    public ToolCityExpansion(IRpgEngine engine, User user) {
        super(engine, user);
        if (mHighLight == null) {
            mHighLight = new UiNineSlice(AnimationStore.getInstance().loadAnimation(65724, true));
        }
    }

    /**
     * The count rises first, so the next popup is priced at the next tier. The object is
     * deactivated before the tile back buffer is redrawn.
     */
    private void expansionBought() {
        mCityExpansionsBought++;
        getAffectedGameObject().setActive(false);
        getAffectedGameObject().prepareToDraw(Toolkit.getRenderingPlatform(), this.getCamera());
        getEngine().redrawTileBackBuffer();
        removeCityExpansionSign(getAffectedGameObject());
        MissionScreen.improve(34);
    }

    /**
     * Searches the odd slots of CITY_EXPANSIONS; sign 121 gives expansion 102, and an id that is
     * not a sign gives -1.
     */
    public static int getExpansionIdForSign(int id) {
        int arrayLength = CITY_EXPANSIONS.length;
        for (int i = 0; i < arrayLength; i += 2) {
            if (id == CITY_EXPANSIONS[i + 1]) {
                // Found expansion ID
                return CITY_EXPANSIONS[i];
            }
        }
        return -1;
    }

    /**
     * Mirror of getExpansionIdForSign over the even slots; expansion 102 gives sign 121, and an id
     * that is not an expansion gives -1.
     */
    public static int getSignIdForExpansion(int id) {
        int arrayLength = CITY_EXPANSIONS.length;
        for (int i = 0; i < arrayLength; i += 2) {
            if (id == CITY_EXPANSIONS[i]) {
                // Found expansion sign ID
                return CITY_EXPANSIONS[i + 1];
            }
        }
        return -1;
    }

    /**
     * An expansion counts as bought when its object is missing or inactive; with a null engine the
     * answer is false.
     */
    public static boolean hasExpansionBeenBought(IRpgEngine engine, int id) {
        boolean bought = false;
        if (engine != null) {
            GameObject obj = engine.findObject(id);
            bought = obj == null || !obj.isActive() ? true : false;
        }
        return bought;
    }

    /**
     * Walks CITY_EXPANSIONS in order, counting unbought expansions that come before the one asked
     * for. At each boundary of four, any unbought earlier expansion locks everything after it. For
     * example, 98 (the fifth pair) is open only if the first four are bought, while 97 is always
     * open. An id not in the table gives true.
     */
    public static boolean isExpansionLocked(IRpgEngine engine, int id) {

        boolean isLocked = false;
        int arrayLength = CITY_EXPANSIONS.length;
        int next = 0;
        int cityExpansions = 0;
        for (int i = 0; i < arrayLength; i += 2) {
            // after every 4 expansions, lock the rest if any earlier expansion is still unbought
            if (next == 4) {
                // cityExpansions is never reset, but getting past this check means every earlier
                // expansion is bought.
                if (cityExpansions > 0) {
                    // some earlier expansions are not bought yet
                    return true;
                } else { // all earlier expansions bought
                    next = 0;
                }
            }
            if (id == CITY_EXPANSIONS[i]) {
                // we are at the current expansion return false / not lock
                return isLocked;
            }

            if (!hasExpansionBeenBought(engine, CITY_EXPANSIONS[i])) { // increase number of unbought expansions
                cityExpansions++;
            }
            next++;
        }
        isLocked = true;
        return isLocked;
    }

    /**
     * Does nothing when obj is not an expansion. The building leaves the collision map before the
     * sign is looked up, so that step happens even if the sign is missing.
     */
    private void removeCityExpansionSign(GameObject obj) {
        int signId = getSignIdForExpansion(obj.getObjectId());
        if (signId != -1) {
            // Found expansion sign ID
            TileCollisionMap.removeBuilding(obj);

            GameObject objSign = getEngine().findObject(signId);
            if (objSign != null) {
                objSign.setActive(false);
                objSign.disable();
                obj.setActive(false);
                obj.disable();
            } else {
                System.out.println("didn't find sign " + signId);
            }
            // Runs whether or not the sign was found, so the locks are recomputed after every
            // purchase or restore.
            removeExpansionsLock();
        }
    }

    /**
     * For each expansion that is no longer locked, finds its sign object and removes buff 149 from
     * it; signs of locked expansions are left as they are.
     */
    private void removeExpansionsLock() {
        int arrayLength = CITY_EXPANSIONS.length;
        for (int spriteId = 0; spriteId < arrayLength; spriteId += 2) {
            if (!isExpansionLocked(getEngine(), CITY_EXPANSIONS[spriteId])) {
                int expansionId = getSignIdForExpansion(CITY_EXPANSIONS[spriteId]);
                if (expansionId != -1) {
                    // Need to unlock the buildings
                    GameObject expansionObject = getEngine().findObject(expansionId);
                    if (expansionObject != null) {
                        expansionObject.removeBuff(149);
                    }
                }
            }
        }
    }

    /**
     * Shortfall against the current tier price. With a price of 4000000 and 1500000 in cash it
     * returns 2500000; it returns 0 when the cash covers the price.
     */
    public int cashNeededToBuy() {
        int price = CITY_EXPANSION_COST[mCityExpansionsBought];
        int cashAvailable = getUser().getCash();
        int cashNeededToBuy = price > cashAvailable ? price - cashAvailable : 0;

        return cashNeededToBuy;
    }

    /**
     * The highlight covers the object's tile footprint at its camera screen position; a 3 by 2
     * object with 32-pixel tiles gives 96 by 64 pixels. The popup is drawn afterwards, so it ends
     * up on top.
     */
    public void dodraw(IRenderingPlatform g) {
        int x, y, w, h;
        GameObject go = getAffectedGameObject();
        if (go != null) {
            x = getCamera().convertToScreenX(go.getX());
            y = getCamera().convertToScreenY(go.getY());
            w = go.getWidth() * getTileScreenWidth();
            h = go.getHeight() * getTileScreenHeight();

            mHighLight.setPos(x, y);
            mHighLight.setSize(w, h);
            mHighLight.doDraw(g);
        }
        mCityExpansion.doDraw(g);
    }

    public void gestureOccurred(GestureEvent ge) {
        mCityExpansion.gestureOccurred(ge);
    }

    /**
     * Key codes 11 and 13 with param 0 toggle between the two purchase routes; other keys and
     * other param values are ignored.
     */
    public void keyEventOccurred(int type, int param, int keyCode) {
        switch (keyCode) {
            case 11:
            case 13:
                if (param == 0) {
                    selectionIndication = selectionIndication == 0 ? 1 : 0;
                }
                break;
        }
    }

    /**
     * Must read in the order saveRecordStor wrote: the count first, then one boolean per expansion
     * pair. Each flagged expansion whose object exists goes through removeCityExpansionSign, which
     * disables it and its sign.
     */
    public void loadRecordStor(TorneDorByteArray byteArray) throws EOFException {
        mCityExpansionsBought = byteArray.readInt();
        for (int i = 0; i < CITY_EXPANSIONS.length; i += 2) {
            if (byteArray.readBoolean()) {
                GameObject expansion = getEngine().findObject(CITY_EXPANSIONS[i]);
                if (expansion != null) {
                    removeCityExpansionSign(expansion);
                }
            }
        }
    }

    /**
     * Returns one of the RETURN_EVENT codes; it gives RETURN_EVENT_NONE while the popup reports no
     * event.
     */
    public int logicUpdate(int diff) {
        UiEvent event = mCityExpansion.logicUpdate(diff);
        if (event != null) {
            int id = event.getId();
            // Acts only when the popup reports an id or a softkey is down. A right softkey, or any
            // id other than 31 and 32, returns RETURN_EVENT_RETURN without buying.
            if (id != -1 || UiScript.leftSoftkeyPressed || UiScript.rightSoftkeyPressed) {
                // Cash route: popup id 32, or the left softkey while cash is selected. When
                // removeCash fails, the method returns before the right softkey flag is cleared.
                if (id == 32 || selectionIndication == 1 && UiScript.leftSoftkeyPressed) {
                    UiScript.leftSoftkeyPressed = false;
                    boolean hasEnoughCash = getUser().removeCash(CITY_EXPANSION_COST[mCityExpansionsBought]);
                    if (!hasEnoughCash) {
                        return RETURN_EVENT_NOT_ENOUGH_CASH;
                    }
                    expansionBought();
                } else if (id == 31 || selectionIndication == 0 && UiScript.leftSoftkeyPressed) {
                    UiScript.leftSoftkeyPressed = false;
                    // The fortune price is a quarter of the table value, rounded up: 29 gives
                    // ceil(7.25) = 8, and 5000 gives 1250.
                    double costInFortune = Math.ceil(CITY_EXPANSION_COST_FORTUNE[mCityExpansionsBought] * 25.0 / 100.0);
                    if (!getUser().removeFortunePoints((int) costInFortune)) {
                        return RETURN_EVENT_NOT_ENOUGH_FORTUNE;
                    }
                    expansionBought();
                }
                // Cleared on every path that gets this far, whether or not something was bought.
                UiScript.rightSoftkeyPressed = false;
                return RETURN_EVENT_RETURN;
            }
        }
        return RETURN_EVENT_NONE;
    }

    /**
     * Writes one boolean per expansion pair in table order, after the purchase count;
     * loadRecordStor reads back this exact layout.
     */
    public void saveRecordStor(TorneDorByteArray byteArray) {
        byteArray.writeInt(mCityExpansionsBought);
        for (int i = 0; i < CITY_EXPANSIONS.length; i += 2) {
            if (hasExpansionBeenBought(getEngine(), CITY_EXPANSIONS[i])) {
                byteArray.writeBoolean(true);
            } else {
                byteArray.writeBoolean(false);
            }
        }
    }

    /**
     * Prices are fixed when the popup is built from the current purchase count, so the popup has
     * to be rebuilt to show a later tier.
     */
    public void setGameObject(GameObject gameObject) {
        setAffectedGameObject(gameObject);
        // Uses the same rounding as logicUpdate, so the fortune price shown matches the one
        // charged.
        double costInFortune = Math.ceil(CITY_EXPANSION_COST_FORTUNE[mCityExpansionsBought] * 25.0 / 100.0);
        mCityExpansion = UiScript.createExpandCityScreen(CITY_EXPANSION_COST[mCityExpansionsBought], (int) costInFortune);
        UiScript.centerOnScreen(mCityExpansion);
    }
}
