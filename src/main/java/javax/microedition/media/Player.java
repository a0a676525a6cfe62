/*
 * Declares the MIDP player contract as four state constants plus life-cycle, timing, listener and
 * control calls. Several calls that change the state or the position can fail with MediaException.
 */
package javax.microedition.media;

/**
 * Plays media. A player goes from CLOSED through REALIZED (data source set) and PREFETCHED
 * (ready to start) to STARTED.
 */
public interface Player
{
    /**
     * CLOSED is 0 and the other states rise by hundreds in the order of the life cycle, from
     * REALIZED to STARTED.
     */
    public static final int CLOSED = 0;
    public static final int REALIZED = 200;
    public static final int PREFETCHED = 300;
    public static final int STARTED = 400;

    void realize() throws MediaException;

    void prefetch() throws MediaException;

    void start() throws MediaException;

    void stop() throws MediaException;

    void deallocate();

    void close();

    int getState();

    long getDuration();

    long getMediaTime();

    long setMediaTime(long now) throws MediaException;

    void setLoopCount(int loopCount);

    String getContentType();

    TimeBase getTimeBase();

    void setTimeBase(TimeBase master) throws MediaException;

    void addPlayerListener(PlayerListener playerListener);

    void removePlayerListener(PlayerListener playerListener);

    Control getControl(String controlType);

    Control[] getControls();
}
