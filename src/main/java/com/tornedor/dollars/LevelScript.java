package com.tornedor.dollars;

import java.io.EOFException;

/**
 * Runs the level's script events: the load, unload and start events of a level, the events of
 * entry points and triggers. An event id is an engine event (RpgEventListener) that the current
 * engine passes to its listener without a game object; -1 means no event. Like BuffScript it only
 * holds static state, which setUser and setEngine must set first.
 */
public class LevelScript
{
    private static User smUser;

    private static IRpgEngine smEngine;

    /**
     * Ids of the events already run in this city, in the order they first ran. They are saved
     * with the game.
     */
    private static int[] smEventsRun = new int[8];

    private static int smEventsRunCount;

    /**
     * Runs an event on the current engine and remembers that it ran. -1, or no engine, does
     * nothing.
     */
    public static void event(int eventId)
    {
        if (eventId != -1 && smEngine != null)
        {
            if (!hasEventRun(eventId))
            {
                // The table doubles when full: 8 ids, then 16, then 32.
                if (smEventsRunCount == smEventsRun.length)
                {
                    int[] events = new int[smEventsRunCount << 1];
                    System.arraycopy(smEventsRun, 0, events, 0, smEventsRunCount);
                    smEventsRun = events;
                }
                smEventsRun[smEventsRunCount++] = eventId;
            }
            smEngine.generateStateChangeEvent(eventId);
        }
    }

    public static User getUser()
    {
        return smUser;
    }

    private static boolean hasEventRun(int eventId)
    {
        for (int i = 0; i < smEventsRunCount; i++)
        {
            if (smEventsRun[i] == eventId)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads what saveRecordStore writes: the count, then one id per event that has run.
     */
    public static void loadRecordStore(TorneDorByteArray is) throws EOFException
    {
        int count = is.readInt();
        smEventsRun = new int[Math.max(8, count)];
        smEventsRunCount = 0;
        for (int i = 0; i < count; i++)
        {
            smEventsRun[smEventsRunCount++] = is.readInt();
        }
    }

    public static void saveRecordStore(TorneDorByteArray out)
    {
        out.writeInt(smEventsRunCount);
        for (int i = 0; i < smEventsRunCount; i++)
        {
            out.writeInt(smEventsRun[i]);
        }
    }

    public static void setEngine(IRpgEngine currentEngine)
    {
        smEngine = currentEngine;
    }

    public static void setUser(User user)
    {
        smUser = user;
    }
}
