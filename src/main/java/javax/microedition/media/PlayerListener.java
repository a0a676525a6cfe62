package javax.microedition.media;

/**
 * Listener that can be registered with a {@link Player}.
 */
public interface PlayerListener
{
}
