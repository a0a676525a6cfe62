package javax.microedition.media.control;

import javax.microedition.media.Control;

/**
 * Control of a player's volume.
 */
public interface VolumeControl extends Control
{
}
