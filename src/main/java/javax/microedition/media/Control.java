package javax.microedition.media;

/**
 * A control of a {@link Player}, obtained with {@link Player#getControl(String)}.
 */
public interface Control
{
}
