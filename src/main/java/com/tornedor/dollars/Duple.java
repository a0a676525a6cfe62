/*
 * Pair of ints with a static free list that cuts allocations. New pops a recycled instance and
 * zeroes it when the stack holds one, or else allocates; Recycle pushes an instance back. The next
 * New can hand out a recycled Duple again, so the caller must not use it after Recycle. Recycling
 * the same one twice lets two New calls return the same object.
 */
package com.tornedor.dollars;

public class Duple
{
    private int m_nData0 = 0;
    private int m_nData1 = 0;

    private static int smDuplesStackSize = 0;
    private static Duple[] smDuplesRecycledStack = null;

    private Duple()
    {
        super();
    }

    public static Duple New()
    {
        Duple _d = null;
        if(Duple.smDuplesRecycledStack == null || Duple.smDuplesStackSize == 0)
        {
            _d = new Duple();
        }
        else
        {
            --Duple.smDuplesStackSize;
            _d = Duple.smDuplesRecycledStack[Duple.smDuplesStackSize];
            // Cleared so that a reused instance matches a fresh one.
            _d.set(0, 0);
        }
        return _d;
    }

    public static Duple New(final int iData0, final int iData1)
    {
        final Duple _d = New();
        _d.set(iData0, iData1);
        return _d;
    }

    public static Duple New(final Duple iDuple)
    {
        final Duple _d = New();
        _d.set(iDuple.get0(), iDuple.get1());
        return _d;
    }

    public static void Recycle(final Duple iDuple)
    {
        if(Duple.smDuplesRecycledStack == null)
        {
            // The first Recycle creates a 128-slot stack; when the stack is full it doubles (128
            // to 256, and so on) and copies the old entries.
            Duple.smDuplesRecycledStack = new Duple[128];
        }
        else if(Duple.smDuplesStackSize == Duple.smDuplesRecycledStack.length)
        {
            final int _stackLength = Duple.smDuplesRecycledStack.length;
            final Duple[] _newStack = new Duple[_stackLength * 2];
            System.arraycopy(Duple.smDuplesRecycledStack, 0, _newStack, 0, _stackLength);
            Duple.smDuplesRecycledStack = _newStack;
        }
        Duple.smDuplesRecycledStack[Duple.smDuplesStackSize] = iDuple;
        ++Duple.smDuplesStackSize;
    }

    public int get0()
    {
        return this.m_nData0;
    }

    public int get1()
    {
        return this.m_nData1;
    }

    public void set(final int iData0, final int iData1)
    {
        this.m_nData0 = iData0;
        this.m_nData1 = iData1;
    }
}
