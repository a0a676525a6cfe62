/*
 * Drives the shared GestureBlackBox with raw touch rows and checks the gesture events it gives its
 * listeners. The listener that listen installs adds each event's type to mTypes, and its x (or the
 * pinch value, for pinches) to mXs, so a test can compare a whole sequence at once. The
 * logicUpdate calls between touches let time pass, and that time decides between a drag and a
 * swipe and turns a still finger into a hold.
 */
package com.tornedor.dollars;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(OwnSandboxRunner.class)
public class GestureBlackBoxTest
{
    private final List<Integer> mTypes = new ArrayList<Integer>();
    private final List<Integer> mXs = new ArrayList<Integer>();
    private GestureBlackBox mBox;

    @Before
    public void listen()
    {
        mBox = GestureBlackBox.getInstance();
        // The box is one instance for the process, so listeners left by earlier tests are removed
        // before this one is added.
        mBox.removeAllTouchScreenListeners();
        mBox.addTouchScreenListener(new GestureBlackBoxListener()
        {
            @Override
            public void gestureOccurred(GestureEvent gesture)
            {
                mTypes.add(gesture.getType());
                mXs.add(gesture.getType() == GestureEvent.MULTI_PINCHING ? gesture.getPinchValue() : gesture.getX());
            }
        });
    }

    @After
    public void stopListening()
    {
        mBox.removeAllTouchScreenListeners();
    }

    /**
     * Each group of three ints is x, y and a touch state (0 down, 2 move, 1 up in these tests). A
     * trailing incomplete group is dropped by the integer division.
     */
    private void touch(int... rows)
    {
        int[][] events = new int[rows.length / 3][];
        for (int i = 0; i < events.length; i++)
        {
            events[i] = new int[] { rows[3 * i], rows[3 * i + 1], rows[3 * i + 2] };
        }
        mBox.touchEventOccurred(events, new int[4]);
    }

    /** Press, move and a slow release: a drag whose events follow the finger. */
    @Test
    public void dragFollowsTheFinger()
    {
        touch(100, 100, 0);
        // This 4-pixel move adds no event, since the recorded x values skip 104.
        touch(104, 100, 2);
        touch(130, 100, 2);
        touch(160, 100, 2);
        // 400 ms pass before the release, so it ends the drag as 1202 rather than becoming a
        // swipe.
        mBox.logicUpdate(400);
        touch(160, 100, 1);

        assertEquals(Arrays.asList(1000, 1200, 1201, 1202), mTypes);
        assertEquals(Arrays.asList(100, 130, 160, 160), mXs);
    }

    /** The same movement released quickly is a swipe, which carries the whole distance. */
    @Test
    public void quickReleaseIsASwipe()
    {
        final int[] swipe = new int[1];
        mBox.addTouchScreenListener(new GestureBlackBoxListener()
        {
            @Override
            public void gestureOccurred(GestureEvent gesture)
            {
                swipe[0] = gesture.getSwipeX();
            }
        });
        touch(100, 100, 0);
        touch(160, 100, 2);
        touch(180, 100, 1);

        assertEquals(Arrays.asList(1000, 1200, 1203), mTypes);
        // 80 is the release x of 180 minus the press x of 100.
        assertEquals(80, swipe[0]);
    }

    /** A second finger makes a pinch: closing the fingers gives a positive value, which zooms out. */
    @Test
    public void twoFingersPinch()
    {
        touch(100, 100, 0, 300, 100, 0);
        touch(140, 100, 2, 300, 100, 2);
        touch(100, 100, 2, 300, 100, 2);
        touch(100, 100, 1, 300, 100, 1);

        assertEquals(Arrays.asList(1000, 2000, 2101, 2101, 2200), mTypes);
        assertEquals(40, (int) mXs.get(2));
        assertEquals(-40, (int) mXs.get(3));
    }

    /** A finger that stays becomes a hold, reported while held and ended on release. */
    @Test
    public void stillFingerHolds()
    {
        touch(10, 10, 0);
        mBox.logicUpdate(300);
        touch(12, 11, 2);
        mBox.logicUpdate(300);
        mBox.logicUpdate(16);
        touch(12, 11, 1);

        assertEquals(Arrays.asList(1000, 1300, 1301, 1302), mTypes);
    }
}
