package javax.microedition.media;

/**
 * The clock a {@link Player} plays by.
 */
public interface TimeBase
{
}
