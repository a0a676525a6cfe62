package com.tornedor.dollars;

/**
 * A buff: a timed or lasting effect on a game object whose events run in BuffScript. The
 * repository holds one template per buff id and game objects carry clones of them. Every event id
 * is -1 (none) until set, because each kind of buff sets only some of them. Instances come from
 * New and go back through Recycle.
 */
public class BuffObject
{
    /**
     * Pool of recycled buffs. Only slots 0 to smBuffStackSize - 1 hold buffs ready for reuse.
     */
    private static BuffObject[] smBuffRecycledStack;

    private static int smBuffStackSize = 0;

    private int mBuffId;

    /** 0 trigger buff, 1 rendering effect buff, as in the buff layer */
    private int mType;

    /**
     * Drawing band: below 1000 under all objects, 1000 behind the object, 2000 on the object,
     * 3000 in front of it, 4000 and above over all objects.
     */
    private int mPriority;

    /** Milliseconds, -1 for a buff that never ends */
    private int mDuration;

    private int mElapsedTime;

    private SpriteObject mEffectAnimation;

    private int mEventEquippedId;
    private int mEventUnEquippedId;
    private int mEventAddedToObjectId;
    private int mEventRemovedFromObjectId;
    private int mEventActivatedId;
    private int mEventDurationEndId;
    private int mEventAttackingId;
    /** Also carries the amount a floating number buff shows */
    private int mEventBeingAttackedId;
    private int mEventRenderingId;

    private BuffObject()
    {
        reset();
    }

    /**
     * Returns a buff with every event id at -1, taken from the pool when one is there.
     */
    public static BuffObject New()
    {
        BuffObject buff;
        if (smBuffRecycledStack == null || smBuffStackSize == 0)
        {
            buff = new BuffObject();
        }
        else
        {
            buff = smBuffRecycledStack[--smBuffStackSize];
            buff.reset();
        }
        return buff;
    }

    /**
     * Pushes a buff for later reuse. The caller must not use it afterwards.
     */
    public static void Recycle(BuffObject buff)
    {
        // The pool starts at 32 slots and doubles when full.
        if (smBuffRecycledStack == null)
        {
            smBuffRecycledStack = new BuffObject[32];
        }
        else if (smBuffStackSize == smBuffRecycledStack.length)
        {
            BuffObject[] stack = new BuffObject[smBuffStackSize << 1];
            System.arraycopy(smBuffRecycledStack, 0, stack, 0, smBuffStackSize);
            smBuffRecycledStack = stack;
        }
        buff.mEffectAnimation = null;
        smBuffRecycledStack[smBuffStackSize++] = buff;
    }

    /**
     * Returns a new buff with the same id, type, priority, duration, events and effect animation
     * as the template. Its elapsed time starts at 0.
     */
    public static BuffObject clone(BuffObject template)
    {
        BuffObject buff = New();
        buff.mBuffId = template.mBuffId;
        buff.mType = template.mType;
        buff.mPriority = template.mPriority;
        buff.mDuration = template.mDuration;
        // The effect sprite is shared. Users set its elapsed time from the buff before drawing.
        buff.mEffectAnimation = template.mEffectAnimation;
        buff.mEventEquippedId = template.mEventEquippedId;
        buff.mEventUnEquippedId = template.mEventUnEquippedId;
        buff.mEventAddedToObjectId = template.mEventAddedToObjectId;
        buff.mEventRemovedFromObjectId = template.mEventRemovedFromObjectId;
        buff.mEventActivatedId = template.mEventActivatedId;
        buff.mEventDurationEndId = template.mEventDurationEndId;
        buff.mEventAttackingId = template.mEventAttackingId;
        buff.mEventBeingAttackedId = template.mEventBeingAttackedId;
        buff.mEventRenderingId = template.mEventRenderingId;
        return buff;
    }

    private void reset()
    {
        mBuffId = -1;
        mType = 0;
        mPriority = 0;
        mDuration = -1;
        mElapsedTime = 0;
        mEffectAnimation = null;
        mEventEquippedId = -1;
        mEventUnEquippedId = -1;
        mEventAddedToObjectId = -1;
        mEventRemovedFromObjectId = -1;
        mEventActivatedId = -1;
        mEventDurationEndId = -1;
        mEventAttackingId = -1;
        mEventBeingAttackedId = -1;
        mEventRenderingId = -1;
    }

    public int getBuffId()
    {
        return mBuffId;
    }

    // The buff layer carries no combat values, so the defaults of the role-playing stats are 0.

    public int getDefaultArmorAbsolute()
    {
        return 0;
    }

    public int getDefaultArmorPercent()
    {
        return 0;
    }

    public int getDefaultAttackRange()
    {
        return 0;
    }

    public int getDefaultAttackSpeed()
    {
        return 0;
    }

    public int getDefaultDamageMax()
    {
        return 0;
    }

    public int getDefaultDamageMin()
    {
        return 0;
    }

    public int getDefaultMagicalType()
    {
        return 0;
    }

    public int getDefaultMovementSpeed()
    {
        return 0;
    }

    public int getDefaultRotationSpeed()
    {
        return 0;
    }

    public int getDuration()
    {
        return mDuration;
    }

    public SpriteObject getEffectAnimation()
    {
        return mEffectAnimation;
    }

    public int getElapsedTime()
    {
        return mElapsedTime;
    }

    public int getEventActivatedId()
    {
        return mEventActivatedId;
    }

    public int getEventAddedToObjectId()
    {
        return mEventAddedToObjectId;
    }

    public int getEventBeingAttackedId()
    {
        return mEventBeingAttackedId;
    }

    public int getEventDurationEndId()
    {
        return mEventDurationEndId;
    }

    public int getEventRemovedFromObjectId()
    {
        return mEventRemovedFromObjectId;
    }

    public int getEventRenderingId()
    {
        return mEventRenderingId;
    }

    public int getPriority()
    {
        return mPriority;
    }

    public void setBuffId(int objectId)
    {
        mBuffId = objectId;
    }

    public void setDuration(int durationMilliseconds)
    {
        mDuration = durationMilliseconds;
    }

    public void setEffectAnimation(SpriteObject effectAnimation)
    {
        mEffectAnimation = effectAnimation;
    }

    public void setElapsedTime(int elapsedTime)
    {
        mElapsedTime = elapsedTime;
    }

    public void setEventActivatedId(int activateEventId)
    {
        mEventActivatedId = activateEventId;
    }

    public void setEventAddedToObjectId(int addedToObjectEventId)
    {
        mEventAddedToObjectId = addedToObjectEventId;
    }

    public void setEventAttackingId(int attackingEventId)
    {
        mEventAttackingId = attackingEventId;
    }

    public void setEventBeingAttackedId(int beingAttackedEventId)
    {
        mEventBeingAttackedId = beingAttackedEventId;
    }

    public void setEventDurationEndId(int durationEndEventId)
    {
        mEventDurationEndId = durationEndEventId;
    }

    public void setEventEquippedId(int equipEventId)
    {
        mEventEquippedId = equipEventId;
    }

    public void setEventRemovedFromObjectId(int removedFromObjectEventId)
    {
        mEventRemovedFromObjectId = removedFromObjectEventId;
    }

    public void setEventRenderingId(int renderingEventId)
    {
        mEventRenderingId = renderingEventId;
    }

    public void setEventUnEquippedId(int unEquipEventId)
    {
        mEventUnEquippedId = unEquipEventId;
    }

    public void setPriority(int priority)
    {
        mPriority = priority;
    }

    public void setType(int buffType)
    {
        mType = buffType;
    }
}
