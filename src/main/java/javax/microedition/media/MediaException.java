package javax.microedition.media;

/**
 * Thrown when a {@link Player} can not do what is asked of it.
 */
public class MediaException extends Exception
{
    public MediaException(String reason)
    {
        super(reason);
    }
}
