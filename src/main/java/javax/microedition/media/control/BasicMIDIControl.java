package javax.microedition.media.control;

import javax.microedition.media.Control;

/**
 * The MIDI control a BasicPlayer hands out; it has no settings of its own.
 */
public class BasicMIDIControl implements Control
{
}
