package com.tornedor.dollars;

/**
 * Receives the gestures that GestureBlackBox recognises.
 */
public interface GestureBlackBoxListener
{
	/**
	 * A gesture happened. A listener that handles it may consume it; later listeners then see
	 * type -1.
	 */
	public void gestureOccurred(GestureEvent gesture);
}
