package com.tornedor.dollars;

import android.content.Context;
import android.media.AudioManager;

import javax.microedition.midlet.MIDlet;

/**
 * Asks the platform about the player's own music.
 */
public class iWrapper
{
	/**
	 * True while other music plays on the device, so the game keeps its own music off.
	 */
	public static boolean iTunesPlaying()
	{
		AudioManager audioManager = (AudioManager) MIDlet.getMIDletInstance().getSystemService(Context.AUDIO_SERVICE);
		return audioManager != null && audioManager.isMusicActive();
	}
}
