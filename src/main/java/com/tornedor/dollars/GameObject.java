package com.tornedor.dollars;

import java.io.EOFException;

/**
 * An object of the game world: the player (type 1), a temporary carrier of effects and coins
 * (type 4), a building (type 16: houses, commerce, decorations, wonders, the HQ and city
 * expansions, told apart by the sub type) or a trigger or start location (type 64). Most of its
 * behaviour comes from the buffs it carries, whose events run in BuffScript. Instances come from
 * New and go back through Recycle, and clone copies one into another.
 */
public class GameObject
{
    private static final boolean DEBUG_DRAW_FOOTPRINT = false;

    /** Free: the object is in the pool and the engine skips it */
    private static final int STATE_FREE = 0;
    private static final int STATE_NORMAL = 1;
    /** Ghost that the player moves around before building */
    private static final int STATE_PLACING = 2;
    private static final int STATE_CONSTRUCTION = 3;
    /** Construction has just ended; the next update makes the object normal */
    private static final int STATE_CONSTRUCTION_DONE = 4;

    /** Rows of the animation table */
    private static final int ANIMATION_IDLE = 0;
    private static final int ANIMATION_CONSTRUCTION = 3;

    /** Tile size in game units when the engine has no tile layers, as in the repository */
    private static final int DEFAULT_TILE_SIZE = 32;

    private static final int NEUTRAL_COLOR = 0xFF808080;

    /** Pixels around the screen in which an object still counts as on screen */
    private static final int ON_SCREEN_MARGIN = 64;

    /** Game keys of the directional pad, with the pressed action, as GameController reads them */
    private static final int KEY_ACTION_PRESSED = 0;
    private static final int KEY_UP = 9;
    private static final int KEY_LEFT = 11;
    private static final int KEY_RIGHT = 13;
    private static final int KEY_DOWN = 15;

    /**
     * Pool of recycled objects. Only slots 0 to smStackSize - 1 hold objects ready for reuse.
     */
    private static GameObject[] smRecycledStack;
    private static int smStackSize = 0;

    /** Left, top, right, bottom of the last screen bounds computed */
    private static final int[] smBounds = new int[4];

    private boolean mInPool;

    private int mType;
    private int mSubType;
    private int mObjectId;
    private int mEventId;
    private int mUniqueSignature;
    private boolean mPermanent;
    private int mTeam;

    private boolean mActive;
    private boolean mDisabled;
    private boolean mMovable;
    private boolean mCollidable;

    /** Footprint in tiles, -1 for objects without one */
    private int mWidth;
    private int mHeight;

    /** Milliseconds */
    private int mConstructionTime;
    private int mConstructionTimeRemaining;
    private int mConstructionCostCoins;
    private int mConstructionCostFortunePoints;
    private int mEXP;
    private int mLevelToUnlock;
    private int mInstantBuildFactor;
    /** Tiles */
    private int mInfluenceRadius;
    /** Hundredths of a percent */
    private int mInfluenceValue;
    private int mIncomeValue;
    /** Milliseconds */
    private int mIncomeTime;
    private int mIncomeXP;
    private int mContractGroup;
    private int mContractID;
    /** Price of a building on sale, -1 when owned */
    private int mForSale;
    private int mNameTID;
    private int mDescriptionTID;
    private int mSoundDeath;
    private int mShopAnimationRid;

    /** Bonus of a house in hundredths of a percent */
    private int mCalculatedInfluenceValue;
    /** Scratch value, e.g. the inhabitants a commerce income is paid for */
    private int mValue;

    private int mState;
    private int mPreviousState;
    /** Time spent in the current state, or the repository's idle time for a prototype */
    private int mElapsedTime;
    /** Milliseconds until the object is disabled, -1 for ever */
    private int mLifetime;
    /** Interval of a trigger in milliseconds, 0 for none */
    private int mTimer;
    private int mTimerElapsed;

    /** Top left of the footprint in game units */
    private float mX;
    private float mY;
    private int mScreenX;
    private int mScreenY;
    private boolean mOnScreen;
    private int mColorFilter;

    /** [state row][direction] animation ids */
    private int[][] mAnimationRids;
    private DirectionalSpriteObject[] mAnimations;
    private boolean mAnimationsLoaded;

    /** Buffs sorted by priority, lowest first */
    private BuffObject[] mBuffs = new BuffObject[4];
    private int mBuffCount;
    private BuffObject[] mBuffsUpdated = new BuffObject[4];

    private IRpgEngine mEngine;

    private TileData mRoadConnection;

    /** Last touch point of a drag that moves the player, valid while mDragging */
    private int mDragX;
    private int mDragY;
    private boolean mDragging;
    /** Player movement waiting for the next physics step */
    private float mPendingMoveX;
    private float mPendingMoveY;
    /** Set when the last physics step moved the object */
    private boolean mMoved;

    private GameObject()
    {
        reset();
    }

    /**
     * Returns a reset object of the given type, in the normal state, taken from the pool when
     * one is there.
     */
    public static GameObject New(int type)
    {
        GameObject go;
        if (smRecycledStack == null || smStackSize == 0)
        {
            go = new GameObject();
        }
        else
        {
            go = smRecycledStack[--smStackSize];
            go.mInPool = false;
            // Something may still have touched it after Recycle, so it is reset again.
            go.reset();
        }
        go.mType = type;
        go.mState = STATE_NORMAL;
        return go;
    }

    /**
     * Releases the animations and buffs of the object, resets it and pushes it for later reuse.
     * An object already in the pool is left alone.
     */
    public static void Recycle(GameObject gobj)
    {
        if (gobj.mInPool)
        {
            return;
        }
        gobj.reset();
        // The pool starts at 32 slots and doubles when full.
        if (smRecycledStack == null)
        {
            smRecycledStack = new GameObject[32];
        }
        else if (smStackSize == smRecycledStack.length)
        {
            GameObject[] stack = new GameObject[smStackSize << 1];
            System.arraycopy(smRecycledStack, 0, stack, 0, smStackSize);
            smRecycledStack = stack;
        }
        gobj.mInPool = true;
        smRecycledStack[smStackSize++] = gobj;
    }

    /**
     * Makes ogo a copy of osource: attributes, signature, position, state and a clone of every
     * buff, without running buff events. ogo keeps its own engine and gets its own animations,
     * loaded here.
     */
    public static void clone(GameObject osource, GameObject ogo)
    {
        IRpgEngine engine = ogo.mEngine;
        ogo.reset();
        ogo.mEngine = engine;

        ogo.mType = osource.mType;
        ogo.mSubType = osource.mSubType;
        ogo.mObjectId = osource.mObjectId;
        ogo.mEventId = osource.mEventId;
        ogo.mUniqueSignature = osource.mUniqueSignature;
        ogo.mPermanent = osource.mPermanent;
        ogo.mTeam = osource.mTeam;
        ogo.mActive = osource.mActive;
        ogo.mDisabled = osource.mDisabled;
        ogo.mMovable = osource.mMovable;
        ogo.mCollidable = osource.mCollidable;
        ogo.mWidth = osource.mWidth;
        ogo.mHeight = osource.mHeight;
        ogo.mConstructionTime = osource.mConstructionTime;
        ogo.mConstructionTimeRemaining = osource.mConstructionTimeRemaining;
        ogo.mConstructionCostCoins = osource.mConstructionCostCoins;
        ogo.mConstructionCostFortunePoints = osource.mConstructionCostFortunePoints;
        ogo.mEXP = osource.mEXP;
        ogo.mLevelToUnlock = osource.mLevelToUnlock;
        ogo.mInstantBuildFactor = osource.mInstantBuildFactor;
        ogo.mInfluenceRadius = osource.mInfluenceRadius;
        ogo.mInfluenceValue = osource.mInfluenceValue;
        ogo.mIncomeValue = osource.mIncomeValue;
        ogo.mIncomeTime = osource.mIncomeTime;
        ogo.mIncomeXP = osource.mIncomeXP;
        ogo.mContractGroup = osource.mContractGroup;
        ogo.mContractID = osource.mContractID;
        ogo.mForSale = osource.mForSale;
        ogo.mNameTID = osource.mNameTID;
        ogo.mDescriptionTID = osource.mDescriptionTID;
        ogo.mSoundDeath = osource.mSoundDeath;
        ogo.mShopAnimationRid = osource.mShopAnimationRid;
        ogo.mCalculatedInfluenceValue = osource.mCalculatedInfluenceValue;
        ogo.mValue = osource.mValue;
        ogo.mState = osource.mState;
        ogo.mPreviousState = osource.mPreviousState;
        // The source's elapsed time may be the repository's idle timer, so the copy starts at 0.
        ogo.mLifetime = osource.mLifetime;
        ogo.mTimer = osource.mTimer;
        ogo.mX = osource.mX;
        ogo.mY = osource.mY;
        ogo.mColorFilter = osource.mColorFilter;
        ogo.mAnimationRids = osource.mAnimationRids;

        for (int i = 0; i < osource.mBuffCount; i++)
        {
            BuffObject buff = BuffObject.clone(osource.mBuffs[i]);
            buff.setElapsedTime(osource.mBuffs[i].getElapsedTime());
            ogo.insertBuff(buff);
        }

        // No caller loads the animations of a copy, and the copy is often drawn at once.
        ogo.loadAnimations();
    }

    /**
     * Back to the state of a free object: no animations, no buffs, no engine.
     */
    private void reset()
    {
        unloadAnimations();
        while (mBuffCount > 0)
        {
            BuffObject buff = mBuffs[--mBuffCount];
            mBuffs[mBuffCount] = null;
            BuffObject.Recycle(buff);
        }

        mType = 0;
        mSubType = -1;
        mObjectId = -1;
        mEventId = -1;
        mUniqueSignature = 0;
        mPermanent = false;
        mTeam = 0;
        mActive = false;
        mDisabled = false;
        mMovable = false;
        mCollidable = false;
        mWidth = -1;
        mHeight = -1;
        mConstructionTime = 0;
        mConstructionTimeRemaining = 0;
        mConstructionCostCoins = 0;
        mConstructionCostFortunePoints = 0;
        mEXP = 0;
        mLevelToUnlock = -1;
        mInstantBuildFactor = 0;
        mInfluenceRadius = 0;
        mInfluenceValue = 0;
        mIncomeValue = 0;
        mIncomeTime = 0;
        mIncomeXP = 0;
        mContractGroup = -1;
        mContractID = -1;
        mForSale = -1;
        mNameTID = -1;
        mDescriptionTID = -1;
        mSoundDeath = -1;
        mShopAnimationRid = -1;
        mCalculatedInfluenceValue = 0;
        mValue = 0;
        mState = STATE_FREE;
        mPreviousState = STATE_FREE;
        mElapsedTime = 0;
        mLifetime = -1;
        mTimer = 0;
        mTimerElapsed = 0;
        mX = 0;
        mY = 0;
        mScreenX = 0;
        mScreenY = 0;
        mOnScreen = false;
        mColorFilter = NEUTRAL_COLOR;
        mAnimationRids = null;
        mEngine = null;
        mRoadConnection = null;
        mDragging = false;
        mPendingMoveX = 0;
        mPendingMoveY = 0;
        mMoved = false;
    }

    // ------------------------------------------------------------------------------------------
    // Buffs
    // ------------------------------------------------------------------------------------------

    /**
     * Adds a clone of the buff, runs its added event and tells BuffScript about it.
     * 
     * @return the clone, or null when the template is null
     */
    public BuffObject addBuffClone(BuffObject buff)
    {
        if (buff == null)
        {
            return null;
        }
        BuffObject clone = BuffObject.clone(buff);
        insertBuff(clone);
        runBuffEvent(clone, clone.getEventAddedToObjectId());
        BuffScript.buffAdded(this, clone);
        return clone;
    }

    /**
     * With onlyIfAbsent set, a buff whose id the object already carries is not added again, and
     * the template itself is returned so the caller can tell the two cases apart.
     */
    public BuffObject addBuffClone(BuffObject buff, boolean onlyIfAbsent)
    {
        if (onlyIfAbsent && buff != null && findBuffObject(buff.getBuffId()) != null)
        {
            return buff;
        }
        return addBuffClone(buff);
    }

    /**
     * @return the first buff with the id, or null
     */
    public BuffObject findBuffObject(int buffId)
    {
        for (int i = 0; i < mBuffCount; i++)
        {
            if (mBuffs[i].getBuffId() == buffId)
            {
                return mBuffs[i];
            }
        }
        return null;
    }

    /**
     * Removes the first buff with the id and runs its removed event.
     */
    public void removeBuff(int buffId)
    {
        BuffObject buff = findBuffObject(buffId);
        if (buff != null)
        {
            removeBuff(buff, true);
        }
    }

    private void removeBuff(BuffObject buff, boolean runEvent)
    {
        int index = indexOfBuff(buff);
        if (index != -1)
        {
            System.arraycopy(mBuffs, index + 1, mBuffs, index, mBuffCount - index - 1);
            mBuffs[--mBuffCount] = null;
            if (runEvent)
            {
                runBuffEvent(buff, buff.getEventRemovedFromObjectId());
            }
            BuffObject.Recycle(buff);
        }
    }

    private int indexOfBuff(BuffObject buff)
    {
        for (int i = 0; i < mBuffCount; i++)
        {
            if (mBuffs[i] == buff)
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * Puts the buff after every buff of the same or a lower priority.
     */
    private void insertBuff(BuffObject buff)
    {
        if (mBuffCount == mBuffs.length)
        {
            BuffObject[] buffs = new BuffObject[mBuffCount << 1];
            System.arraycopy(mBuffs, 0, buffs, 0, mBuffCount);
            mBuffs = buffs;
        }
        int index = mBuffCount;
        while (index > 0 && mBuffs[index - 1].getPriority() > buff.getPriority())
        {
            mBuffs[index] = mBuffs[index - 1];
            index--;
        }
        mBuffs[index] = buff;
        mBuffCount++;
    }

    private void runBuffEvent(BuffObject buff, int eventId)
    {
        if (eventId != -1)
        {
            BuffScript.setBuff(buff);
            BuffScript.setGameObject(this);
            BuffScript.event(eventId);
        }
    }

    /**
     * Ages every buff. A buff whose duration has run out gets its duration end event, and if it
     * is still out of time after that event it is removed. The events may add and remove buffs,
     * so the buffs of this update are taken first and each is checked to be still there.
     */
    private void updateBuffs(int time)
    {
        int count = mBuffCount;
        if (mBuffsUpdated.length < count)
        {
            mBuffsUpdated = new BuffObject[mBuffs.length];
        }
        System.arraycopy(mBuffs, 0, mBuffsUpdated, 0, count);
        for (int i = 0; i < count; i++)
        {
            BuffObject buff = mBuffsUpdated[i];
            mBuffsUpdated[i] = null;
            if (indexOfBuff(buff) != -1)
            {
                buff.setElapsedTime(addTime(buff.getElapsedTime(), time));
                if (isBuffOutOfTime(buff))
                {
                    runBuffEvent(buff, buff.getEventDurationEndId());
                    if (indexOfBuff(buff) != -1 && isBuffOutOfTime(buff))
                    {
                        removeBuff(buff, true);
                    }
                }
            }
        }
    }

    private static boolean isBuffOutOfTime(BuffObject buff)
    {
        return buff.getDuration() >= 0 && buff.getElapsedTime() >= buff.getDuration();
    }

    /**
     * Adds without passing Integer.MAX_VALUE, as offline catch-up can add days at once.
     */
    private static int addTime(int time, int delta)
    {
        long sum = (long) time + delta;
        return sum > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) sum;
    }

    // ------------------------------------------------------------------------------------------
    // Behaviour
    // ------------------------------------------------------------------------------------------

    /**
     * Starts building: the construction animation and the full construction time.
     */
    public void behaviorBeginConstruction()
    {
        setState(STATE_CONSTRUCTION);
        mConstructionTimeRemaining = mConstructionTime;
    }

    /**
     * Turns the object into the ghost the player moves before building, shown idle.
     */
    public void behaviorPlacingBuilding()
    {
        setState(STATE_PLACING);
    }

    /**
     * Marks the object as demolished or discarded. A non permanent one is then recycled by the
     * controller.
     */
    public void disable()
    {
        mDisabled = true;
    }

    /**
     * Offers the gesture to the buffs until one consumes it. For the player a drag moves the view
     * instead, since the camera follows the player.
     */
    public void gestureOccurred(GestureEvent gestureEvent)
    {
        if (mType == 1)
        {
            dragView(gestureEvent);
        }
        else if (mBuffCount > 0)
        {
            BuffObject[] buffs = new BuffObject[mBuffCount];
            System.arraycopy(mBuffs, 0, buffs, 0, mBuffCount);
            // A consumed event reports type -1, which ends the loop.
            for (int i = 0; i < buffs.length && gestureEvent.getType() != -1; i++)
            {
                if (indexOfBuff(buffs[i]) != -1)
                {
                    BuffScript.gestureOccurred(gestureEvent, this, buffs[i]);
                }
            }
        }
    }

    /**
     * A press starts a drag and each drag step moves the player against the finger, converted
     * to game units with the camera zoom.
     */
    private void dragView(GestureEvent gestureEvent)
    {
        switch (gestureEvent.getType())
        {
            case GestureEvent.INITIAL_PRESS:
                mDragX = gestureEvent.getX();
                mDragY = gestureEvent.getY();
                mDragging = true;
                break;
            case GestureEvent.DRAG_PRE:
            case GestureEvent.DRAGGING:
            case GestureEvent.DRAG_ENDED:
                int x = gestureEvent.getX();
                int y = gestureEvent.getY();
                Camera2D camera = mEngine != null ? mEngine.getCamera() : null;
                if (mDragging && camera != null)
                {
                    mPendingMoveX -= camera.convertMeasurmentToGameX(x - mDragX);
                    mPendingMoveY -= camera.convertMeasurmentToGameY(y - mDragY);
                }
                mDragX = x;
                mDragY = y;
                mDragging = gestureEvent.getType() != GestureEvent.DRAG_ENDED;
                break;
        }
    }

    /**
     * A press of the directional pad moves the object one tile. The middle value is the key
     * action (0 pressed) and the last one the game key, as GameController reads the same call.
     */
    public void keyEventOccurred(int event, int keyCode, int time)
    {
        if (keyCode == KEY_ACTION_PRESSED)
        {
            switch (time)
            {
                case KEY_UP:
                    mPendingMoveY -= getTileHeightUnits();
                    break;
                case KEY_DOWN:
                    mPendingMoveY += getTileHeightUnits();
                    break;
                case KEY_LEFT:
                    mPendingMoveX -= getTileWidthUnits();
                    break;
                case KEY_RIGHT:
                    mPendingMoveX += getTileWidthUnits();
                    break;
            }
        }
    }

    /**
     * Ages the buffs, then the lifetime, the construction and the trigger timer. Free, inactive
     * and disabled objects do nothing.
     */
    public void logicUpdate(int totalTime)
    {
        if (mState == STATE_FREE || !mActive || mDisabled)
        {
            return;
        }
        updateBuffs(totalTime);

        mElapsedTime = addTime(mElapsedTime, totalTime);
        if (mLifetime >= 0 && mElapsedTime >= mLifetime)
        {
            disable();
        }

        if (mState == STATE_CONSTRUCTION)
        {
            mConstructionTimeRemaining -= totalTime;
            if (mConstructionTimeRemaining <= 0)
            {
                mConstructionTimeRemaining = 0;
                setState(STATE_CONSTRUCTION_DONE);
                constructionFinished();
            }
        }
        else if (mState == STATE_CONSTRUCTION_DONE)
        {
            setState(STATE_NORMAL);
        }

        if (mTimer > 0)
        {
            mTimerElapsed = addTime(mTimerElapsed, totalTime);
            if (mTimerElapsed >= mTimer)
            {
                // However long the step, the trigger fires once.
                mTimerElapsed %= mTimer;
                triggerFired();
            }
        }
    }

    /**
     * A finished wonder gives its bonus to every house, as its removal takes it back.
     */
    private void constructionFinished()
    {
        if (mSubType == 4)
        {
            HQScreen.addBonusToAllHousesFromNewWonder(mInfluenceValue);
            HQScreen.updateBonusFromWonders();
        }
    }

    /**
     * Runs the trigger's level script event and the activated event of each of its buffs.
     */
    private void triggerFired()
    {
        LevelScript.event(mEventId);
        BuffObject[] buffs = new BuffObject[mBuffCount];
        System.arraycopy(mBuffs, 0, buffs, 0, mBuffCount);
        for (int i = 0; i < buffs.length; i++)
        {
            if (indexOfBuff(buffs[i]) != -1)
            {
                runBuffEvent(buffs[i], buffs[i].getEventActivatedId());
            }
        }
    }

    /**
     * Applies the movement the player asked for since the last step.
     */
    public void updatePhysicsBeforeCollisions(int totalTime)
    {
        mMoved = mPendingMoveX != 0 || mPendingMoveY != 0;
        if (mMoved)
        {
            setPos(mX + mPendingMoveX, mY + mPendingMoveY);
            mPendingMoveX = 0;
            mPendingMoveY = 0;
        }
    }

    /**
     * Brings the screen position of an object that moved in this step up to date with the
     * position the update left.
     */
    public void updatePhysicsAfterCollisions(int totalTime)
    {
        if (mMoved && mEngine != null && mEngine.getCamera() != null)
        {
            updateScreenPosition(mEngine.getCamera());
        }
        mMoved = false;
    }

    // ------------------------------------------------------------------------------------------
    // Animation and drawing
    // ------------------------------------------------------------------------------------------

    /**
     * Builds one directional sprite per row of animation ids. A row without animation (empty or
     * holding -1) stays null.
     */
    public void loadAnimations()
    {
        unloadAnimations();
        if (mAnimationRids != null)
        {
            mAnimations = new DirectionalSpriteObject[mAnimationRids.length];
            for (int i = 0; i < mAnimationRids.length; i++)
            {
                int[] rids = mAnimationRids[i];
                boolean complete = rids != null && rids.length > 0;
                for (int j = 0; complete && j < rids.length; j++)
                {
                    complete = rids[j] != -1;
                }
                if (complete)
                {
                    mAnimations[i] = new DirectionalSpriteObject(rids);
                }
            }
        }
        mAnimationsLoaded = true;
    }

    public void unloadAnimations()
    {
        if (mAnimations != null)
        {
            for (int i = 0; i < mAnimations.length; i++)
            {
                if (mAnimations[i] != null)
                {
                    mAnimations[i].freeResources();
                }
            }
            mAnimations = null;
        }
        mAnimationsLoaded = false;
    }

    public boolean isLoadingComplete()
    {
        return mAnimationsLoaded;
    }

    /**
     * @return the construction animation while building, the idle one otherwise, or null
     */
    public DirectionalSpriteObject getCurrentAnimation()
    {
        DirectionalSpriteObject animation = null;
        if (mAnimations != null)
        {
            if (mState == STATE_CONSTRUCTION && mAnimations.length > ANIMATION_CONSTRUCTION)
            {
                animation = mAnimations[ANIMATION_CONSTRUCTION];
            }
            if (animation == null && mAnimations.length > ANIMATION_IDLE)
            {
                animation = mAnimations[ANIMATION_IDLE];
            }
        }
        return animation;
    }

    public void updateAnimation(int delta)
    {
        DirectionalSpriteObject animation = getCurrentAnimation();
        if (animation != null)
        {
            animation.logicUpdate(delta);
        }
    }

    public void updateScreenPosition(Camera2D camera)
    {
        mScreenX = camera.convertToScreenX(mX);
        mScreenY = camera.convertToScreenY(mY);
    }

    /**
     * Refreshes the screen position and whether the footprint or the sprite reaches the screen.
     */
    public void prepareToDraw(IRenderingPlatform graphics, Camera2D camera)
    {
        updateScreenPosition(camera);
        computeScreenBounds(camera, mScreenX, mScreenY);
        mOnScreen = smBounds[2] >= camera.getViewportLeft() - ON_SCREEN_MARGIN
                && smBounds[0] <= camera.getViewportRight() + ON_SCREEN_MARGIN
                && smBounds[3] >= camera.getViewportTop() - ON_SCREEN_MARGIN
                && smBounds[1] <= camera.getViewportBottom() + ON_SCREEN_MARGIN;
    }

    /**
     * Fills smBounds with the screen rectangle covered by the footprint and the current sprite
     * of an object drawn at the given screen position.
     */
    private void computeScreenBounds(Camera2D camera, int screenX, int screenY)
    {
        int left = screenX;
        int top = screenY;
        int right = screenX + camera.convertMeasurmentToScreenX(Math.max(mWidth, 0) * getTileWidthUnits());
        int bottom = screenY + camera.convertMeasurmentToScreenY(Math.max(mHeight, 0) * getTileHeightUnits());
        DirectionalSpriteObject animation = getCurrentAnimation();
        if (animation != null)
        {
            left = Math.min(left, screenX + camera.applyZoomX(animation.getEdgeLeft()));
            top = Math.min(top, screenY + camera.applyZoomY(animation.getEdgeTop()));
            right = Math.max(right, screenX + camera.applyZoomX(animation.getEdgeRight()));
            bottom = Math.max(bottom, screenY + camera.applyZoomY(animation.getEdgeBottom()));
        }
        smBounds[0] = left;
        smBounds[1] = top;
        smBounds[2] = right;
        smBounds[3] = bottom;
    }

    /**
     * @return true when the touch point of the event is on the object as it is drawn now
     */
    public boolean isInsideGraphics(GestureEvent event)
    {
        Camera2D camera = mEngine != null ? mEngine.getCamera() : null;
        if (camera == null)
        {
            return false;
        }
        computeScreenBounds(camera, camera.convertToScreenX(mX), camera.convertToScreenY(mY));
        int x = event.getX();
        int y = event.getY();
        return x >= smBounds[0] && x <= smBounds[2] && y >= smBounds[1] && y <= smBounds[3];
    }

    private boolean isDrawn()
    {
        return mState != STATE_FREE && mActive && !mDisabled;
    }

    /**
     * Draws the buffs under every object (priority below 1000).
     */
    public void drawBuffUnderUnderAllObjects()
    {
        if (isDrawn())
        {
            drawBuffs(Integer.MIN_VALUE, 1000);
        }
    }

    /**
     * Draws the object: the buffs behind it (1000 to 1999), the sprite with the colour filter and
     * the buffs that change it (2000 to 2999), then the buffs in front of it (3000 to 3999).
     */
    public void drawObject(IRenderingPlatform renderingPlatform)
    {
        if (isDrawn() && mOnScreen)
        {
            drawBuffs(1000, 2000);

            DirectionalSpriteObject animation = getCurrentAnimation();
            BuffScript.saveRenderingProperties();
            renderingPlatform.setColorModification(mColorFilter);
            for (int i = 0; i < mBuffCount; i++)
            {
                BuffObject buff = mBuffs[i];
                if (buff.getPriority() >= 2000 && buff.getPriority() < 3000 && buff.getEventRenderingId() != -1)
                {
                    setUpBuffRendering(buff);
                    BuffScript.event(buff.getEventRenderingId());
                }
            }
            if (animation != null)
            {
                animation.draw(mScreenX, mScreenY, 0);
            }
            BuffScript.restoreRenderingProperties();

            drawBuffs(3000, 4000);
        }
    }

    /**
     * Draws the buffs over every object (priority 4000 and above).
     */
    public void drawBuffOnTopOfAllObjects(IRenderingPlatform graphics)
    {
        if (isDrawn())
        {
            drawBuffs(4000, Integer.MAX_VALUE);
        }
    }

    /**
     * Outlines the footprint while DEBUG_DRAW_FOOTPRINT is set.
     */
    public void drawDebugInformation(IRenderingPlatform graphics, Camera2D camera)
    {
        if (DEBUG_DRAW_FOOTPRINT && isDrawn() && mWidth > 0 && mHeight > 0)
        {
            graphics.setColor(0xFF0000);
            graphics.drawRect(mScreenX, mScreenY,
                    camera.convertMeasurmentToScreenX(mWidth * getTileWidthUnits()),
                    camera.convertMeasurmentToScreenY(mHeight * getTileHeightUnits()));
        }
    }

    /**
     * Runs the rendering event of every buff whose priority is in [from, to), each with its own
     * rendering properties.
     */
    private void drawBuffs(int from, int to)
    {
        for (int i = 0; i < mBuffCount; i++)
        {
            BuffObject buff = mBuffs[i];
            if (buff.getPriority() >= from && buff.getPriority() < to && buff.getEventRenderingId() != -1)
            {
                BuffScript.saveRenderingProperties();
                setUpBuffRendering(buff);
                BuffScript.event(buff.getEventRenderingId());
                BuffScript.restoreRenderingProperties();
            }
        }
    }

    private void setUpBuffRendering(BuffObject buff)
    {
        BuffScript.setBuff(buff);
        BuffScript.setGameObject(this);
        BuffScript.setupGameObjectDrawing(getCurrentAnimation(), mScreenX, mScreenY, 0, buff.getEffectAnimation());
    }

    // ------------------------------------------------------------------------------------------
    // Record store
    // ------------------------------------------------------------------------------------------

    /**
     * Buildings, triggers and start locations are saved with the level. The player is saved with
     * the user, and effect and coin carriers are not saved.
     */
    public boolean isValidSavaLoadType()
    {
        return mType == 16 || mType == 64;
    }

    /**
     * Writes position, state and the dynamic values, then each buff as id, elapsed time,
     * duration, removed event and number. The controller has already written signature, type,
     * permanent flag and object id.
     */
    public void saveRecordStore(TorneDorByteArray ba)
    {
        ba.writeInt(Float.floatToIntBits(mX));
        ba.writeInt(Float.floatToIntBits(mY));
        ba.writeInt(mState);
        ba.writeInt(mPreviousState);
        ba.writeBoolean(mActive);
        ba.writeBoolean(mDisabled);
        ba.writeInt(mConstructionTimeRemaining);
        ba.writeInt(mElapsedTime);
        ba.writeInt(mContractID);
        ba.writeInt(mForSale);
        ba.writeInt(mCalculatedInfluenceValue);
        ba.writeInt(mLifetime);
        ba.writeInt(mValue);
        ba.writeInt(mBuffCount);
        for (int i = 0; i < mBuffCount; i++)
        {
            BuffObject buff = mBuffs[i];
            ba.writeInt(buff.getBuffId());
            ba.writeInt(buff.getElapsedTime());
            ba.writeInt(buff.getDuration());
            ba.writeInt(buff.getEventRemovedFromObjectId());
            ba.writeInt(buff.getEventBeingAttackedId());
        }
    }

    /**
     * Reads what saveRecordStore writes. The buffs replace the current ones without any event,
     * each cloned from the repository's template of its id; an id the repository no longer has
     * is skipped.
     */
    public void loadRecordStore(TorneDorByteArray bas) throws EOFException
    {
        mX = Float.intBitsToFloat(bas.readInt());
        mY = Float.intBitsToFloat(bas.readInt());
        mState = bas.readInt();
        mPreviousState = bas.readInt();
        setActive(bas.readBoolean());
        mDisabled = bas.readBoolean();
        mConstructionTimeRemaining = bas.readInt();
        mElapsedTime = bas.readInt();
        mContractID = bas.readInt();
        mForSale = bas.readInt();
        mCalculatedInfluenceValue = bas.readInt();
        mLifetime = bas.readInt();
        mValue = bas.readInt();

        while (mBuffCount > 0)
        {
            removeBuff(mBuffs[mBuffCount - 1], false);
        }
        int count = bas.readInt();
        for (int i = 0; i < count; i++)
        {
            int buffId = bas.readInt();
            int elapsedTime = bas.readInt();
            int duration = bas.readInt();
            int removedEventId = bas.readInt();
            int number = bas.readInt();
            BuffObject template = Repository.findBuff(buffId);
            if (template != null)
            {
                BuffObject buff = BuffObject.clone(template);
                buff.setElapsedTime(elapsedTime);
                buff.setDuration(duration);
                buff.setEventRemovedFromObjectId(removedEventId);
                buff.setEventBeingAttackedId(number);
                insertBuff(buff);
            }
        }
    }

    // ------------------------------------------------------------------------------------------
    // Position
    // ------------------------------------------------------------------------------------------

    private int getTileWidthUnits()
    {
        if (mEngine != null)
        {
            LayerTiles[] layers = mEngine.getTileLayers();
            if (layers != null && layers[0] != null)
            {
                return mEngine.getTileWidth();
            }
        }
        return DEFAULT_TILE_SIZE;
    }

    private int getTileHeightUnits()
    {
        if (mEngine != null)
        {
            LayerTiles[] layers = mEngine.getTileLayers();
            // The engine reads the tile height from the second tile layer.
            if (layers != null && layers.length > 1 && layers[1] != null)
            {
                return mEngine.getTileHeight();
            }
        }
        return DEFAULT_TILE_SIZE;
    }

    public float getX()
    {
        return mX;
    }

    public float getY()
    {
        return mY;
    }

    public int getTileX()
    {
        return (int) Math.floor(mX / getTileWidthUnits());
    }

    public int getTileY()
    {
        return (int) Math.floor(mY / getTileHeightUnits());
    }

    public void setPos(float x, float y)
    {
        mX = x;
        mY = y;
    }

    public void setTilePos(int tileX, int tileY)
    {
        setPos(tileX * getTileWidthUnits(), tileY * getTileHeightUnits());
    }

    public void setX(float x)
    {
        mX = x;
    }

    public void setY(float y)
    {
        mY = y;
    }

    public boolean isOnScreen()
    {
        return mOnScreen;
    }

    // ------------------------------------------------------------------------------------------
    // Road connection
    // ------------------------------------------------------------------------------------------

    /**
     * Houses, commerce, wonders and the HQ need a road that leads to the HQ. Decorations, city
     * expansions and objects that are not buildings do not.
     */
    private boolean usesRoad()
    {
        return mType == 16 && (mSubType == 1 || mSubType == 2 || mSubType == 4 || mSubType == 5);
    }

    /**
     * Takes a road that is connected to the HQ network (weight above -1). Any other road is
     * refused, and if it was the object's own road the connection is dropped.
     * 
     * @return true if the road was taken or the object needs none
     */
    public boolean setRoadConnection(TileData road)
    {
        boolean accepted = true;
        if (usesRoad())
        {
            if (road != null && road.getWeight() > -1)
            {
                mRoadConnection = road;
            }
            else
            {
                if (road == mRoadConnection)
                {
                    mRoadConnection = null;
                }
                accepted = false;
            }
        }
        return accepted;
    }

    public boolean isRoadConnected()
    {
        return !usesRoad() || (mRoadConnection != null && mRoadConnection.getWeight() > -1);
    }

    public boolean needsRoadConnection()
    {
        return !isRoadConnected();
    }

    // ------------------------------------------------------------------------------------------
    // Identity, state and attributes
    // ------------------------------------------------------------------------------------------

    public IRpgEngine getEngine()
    {
        return mEngine;
    }

    public void setEngine(IRpgEngine engine)
    {
        mEngine = engine;
    }

    public int getType()
    {
        return mType;
    }

    public int getSubType()
    {
        return mSubType;
    }

    public void setSubType(int type)
    {
        mSubType = type;
    }

    public int getObjectId()
    {
        return mObjectId;
    }

    public void setObjectId(int objectId)
    {
        mObjectId = objectId;
    }

    public int getEventId()
    {
        return mEventId;
    }

    public void setEventId(int eventId)
    {
        mEventId = eventId;
    }

    public int getUniqueSignature()
    {
        return mUniqueSignature;
    }

    public void setUniqueSignature(int signature)
    {
        mUniqueSignature = signature;
    }

    public boolean isPermanent()
    {
        return mPermanent;
    }

    public void setPermanent(boolean isPermanent)
    {
        mPermanent = isPermanent;
    }

    public void setTeam(int team)
    {
        mTeam = team;
    }

    /**
     * Objects of different teams are enemies.
     */
    public boolean isEnemyOf(GameObject player)
    {
        return player != null && player.mTeam != mTeam;
    }

    /**
     * Only active, collidable objects can be picked as a target.
     */
    public boolean isEngageable()
    {
        return mActive && mCollidable;
    }

    /**
     * A demolished or discarded object is dead.
     */
    public boolean isDead()
    {
        return mDisabled;
    }

    /**
     * The city's objects lead to no other level, so there is no target level or object.
     */
    public int getTargetLevelId()
    {
        return -1;
    }

    public int getTargetObjectId()
    {
        return -1;
    }

    /**
     * @return the sound of the object's destruction once it is disabled, -1 otherwise
     */
    public int getCurrentSoundEffect()
    {
        return mDisabled ? mSoundDeath : -1;
    }

    public int getState()
    {
        return mState;
    }

    public int getPreviousState()
    {
        return mPreviousState;
    }

    /**
     * A new state also restarts the time spent in the state.
     */
    public void setState(int state)
    {
        if (state != mState)
        {
            mPreviousState = mState;
            mState = state;
            mElapsedTime = 0;
        }
    }

    public int getElapsedTime()
    {
        return mElapsedTime;
    }

    public void setElapsedTime(int elapsedTime)
    {
        mElapsedTime = elapsedTime;
    }

    public int getLifetime()
    {
        return mLifetime;
    }

    public void setLifetime(int lifetimeMs)
    {
        mLifetime = lifetimeMs;
    }

    public int getTimer()
    {
        return mTimer;
    }

    public void setTimer(int timeIntervalMs)
    {
        mTimer = timeIntervalMs;
        mTimerElapsed = 0;
    }

    public boolean isActive()
    {
        return mActive;
    }

    /**
     * An inactive object is neither drawn nor updated. The controller is told so it prepares
     * the drawing again.
     */
    public void setActive(boolean active)
    {
        mActive = active;
        if (mEngine != null && mEngine.getObjectController() != null)
        {
            mEngine.getObjectController().informActiveChange(this);
        }
    }

    public boolean isDisabled()
    {
        return mDisabled;
    }

    public boolean isMovable()
    {
        return mMovable;
    }

    public void setMovable(boolean movable)
    {
        mMovable = movable;
    }

    public void setCollidable(boolean collidable)
    {
        mCollidable = collidable;
    }

    public int getWidth()
    {
        return mWidth;
    }

    public void setWidth(int size_x)
    {
        mWidth = size_x;
    }

    public int getHeight()
    {
        return mHeight;
    }

    public void setHeight(int size_y)
    {
        mHeight = size_y;
    }

    public void setAnimationRids(int[][] animationIds)
    {
        mAnimationRids = animationIds;
    }

    public void setColorFilter(int finalColor)
    {
        mColorFilter = finalColor;
    }

    public int getConstructionTime()
    {
        return mConstructionTime;
    }

    public void setConstructionTime(int timeMs)
    {
        mConstructionTime = timeMs;
    }

    public int getConstructionTimeRemaining()
    {
        return mConstructionTimeRemaining;
    }

    public void setConstructionTimeRemaining(int timeMs)
    {
        mConstructionTimeRemaining = timeMs;
    }

    public int getConstructionCostCoins()
    {
        return mConstructionCostCoins;
    }

    public void setConstructionCostCoins(int costConstructionCoins)
    {
        mConstructionCostCoins = costConstructionCoins;
    }

    public int getConstructionCostFortunePoints()
    {
        return mConstructionCostFortunePoints;
    }

    public void setConstructionCostFortunePoints(int costConstructionFortune)
    {
        mConstructionCostFortunePoints = costConstructionFortune;
    }

    public int getEXP()
    {
        return mEXP;
    }

    public void setEXP(int experiencePoints)
    {
        mEXP = experiencePoints;
    }

    public int getLevelToUnlock()
    {
        return mLevelToUnlock;
    }

    public void setLevelToUnlock(int levelToUnlock)
    {
        mLevelToUnlock = levelToUnlock;
    }

    public int getInstantBuildFactor()
    {
        return mInstantBuildFactor;
    }

    public void setInstantBuildFactor(int buildingFactorInstant)
    {
        mInstantBuildFactor = buildingFactorInstant;
    }

    public int getInfluenceRadius()
    {
        return mInfluenceRadius;
    }

    public void setInfluenceRadius(int influenceRadius)
    {
        mInfluenceRadius = influenceRadius;
    }

    public int getInfluenceValue()
    {
        return mInfluenceValue;
    }

    public void setInfluenceValue(int influenceValue)
    {
        mInfluenceValue = influenceValue;
    }

    public int getIncomeValue()
    {
        return mIncomeValue;
    }

    public void setIncomeValue(int incomeValue)
    {
        mIncomeValue = incomeValue;
    }

    public int getIncomeTime()
    {
        return mIncomeTime;
    }

    public void setIncomeTime(int timeMs)
    {
        mIncomeTime = timeMs;
    }

    public void setIncomeXP(int incomeXP)
    {
        mIncomeXP = incomeXP;
    }

    public int getContractGroup()
    {
        return mContractGroup;
    }

    public void setContractGroup(int contractGroup)
    {
        mContractGroup = contractGroup;
    }

    public int getContractID()
    {
        return mContractID;
    }

    public void setContractID(int id)
    {
        mContractID = id;
    }

    /**
     * @return the tenants of the house under its contract, as the contract screen counts them
     */
    public int getInhabitants()
    {
        return ContractScreen.calculateTenants(this);
    }

    public int getForSale()
    {
        return mForSale;
    }

    public void setForSale(int forSale)
    {
        mForSale = forSale;
    }

    public boolean isForSale()
    {
        return mForSale != -1;
    }

    public int getCalculatedInfluenceValue()
    {
        return mCalculatedInfluenceValue;
    }

    /**
     * Sets the bonus of a house. With notify set the engine sends the influence changed event,
     * which the influence missions follow.
     */
    public void setCalculatedInfluenceValue(int value, boolean notify)
    {
        mCalculatedInfluenceValue = value;
        if (notify && mEngine != null)
        {
            mEngine.generateGameObjectEvent(RpgEventListener.EVENT_GAMEOBJECT_CALCULATED_INFLUENCE_CHANGED, this);
        }
    }

    public int getValue()
    {
        return mValue;
    }

    public void setValue(int count)
    {
        mValue = count;
    }

    public int getNameTID()
    {
        return mNameTID;
    }

    public void setNameTID(int nameTextRid)
    {
        mNameTID = nameTextRid;
    }

    public void setDescriptionTID(int descriptionTextRid)
    {
        mDescriptionTID = descriptionTextRid;
    }

    public void setSoundDeath(int soundDestroyedRid)
    {
        mSoundDeath = soundDestroyedRid;
    }

    public int getShopAnimationRid()
    {
        return mShopAnimationRid;
    }

    public void setShopAnimationRid(int shopAnimationRid)
    {
        mShopAnimationRid = shopAnimationRid;
    }
}
