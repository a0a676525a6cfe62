package javax.microedition.midlet;

/**
 * Thrown by a MIDlet life cycle method that can not make the requested state change.
 */
public class MIDletStateChangeException extends Exception
{
    public MIDletStateChangeException()
    {
        super();
    }
}
