/*
 * Checks BasicPlayer's states under the javax.microedition runner, once for a generated WAV and
 * once for an asset that does not exist. A minimal MIDlet activity is set up before each test.
 * Robolectric's media player reports every source as SOUND_MILLIS long, so advancing the main
 * looper past that length reaches the sound's end.
 */
package javax.microedition.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.time.Duration;

import javax.microedition.J2meTestRunner;
import javax.microedition.midlet.MIDlet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(J2meTestRunner.class)
public class BasicPlayerTest
{
    /**
     * The WAV's length and the duration the media player reports are both taken from this value,
     * so they match.
     */
    private static final int SOUND_MILLIS = 250;

    public static class SoundMIDlet extends MIDlet
    {
        @Override
        protected void startApp()
        {
        }

        @Override
        protected void pauseApp()
        {
        }

        @Override
        protected void destroyApp(boolean unconditional)
        {
        }
    }

    @Before
    public void startMIDlet()
    {
        Robolectric.buildActivity(SoundMIDlet.class).setup();
        // Robolectric's media player plays any data source for the length of the test sound.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(SOUND_MILLIS, 0));
    }

    /** A sound goes REALIZED, PREFETCHED, STARTED, back to PREFETCHED on stop and at its end, then CLOSED. */
    @Test
    public void soundGoesThroughThePlayerStates() throws IOException, MediaException
    {
        BasicPlayer player = new BasicPlayer(new ByteArrayInputStream(wav(SOUND_MILLIS)));
        assertEquals(Player.REALIZED, player.getState());

        player.prefetch();
        assertEquals(Player.PREFETCHED, player.getState());
        // With one loop, the second start plays once and returns to PREFETCHED at the end instead
        // of repeating.
        player.setLoopCount(1);
        player.start();
        assertEquals(Player.STARTED, player.getState());
        player.stop();
        assertEquals(Player.PREFETCHED, player.getState());

        player.start();
        // Goes 50 ms past the reported length so that the sound's end has been reached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SOUND_MILLIS + 50));
        assertEquals(Player.PREFETCHED, player.getState());

        player.close();
        assertEquals(Player.CLOSED, player.getState());
    }

    /** A missing asset leaves the player CLOSED, and it can not be started. */
    @Test
    public void missingAssetLeavesThePlayerClosed() throws IOException
    {
        BasicPlayer player = new BasicPlayer(BasicPlayer.ASSET_PATH + "no_such_sound.mp3");
        assertEquals(Player.CLOSED, player.getState());
        assertThrows(MediaException.class, player::start);
    }

    /** A mono 8-bit 8 kHz PCM WAV file of a square wave. */
    private static byte[] wav(int millis)
    {
        // At 8 kHz, mono and 8 bits there are 8 bytes per millisecond, so 250 ms gives 2000 bytes
        // after the 44-byte header.
        int samples = 8 * millis;
        byte[] data = new byte[44 + samples];
        java.nio.ByteBuffer header = java.nio.ByteBuffer.wrap(data).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // The RIFF size leaves out the 8 bytes of the RIFF id and size field, which is 36 header
        // bytes plus the samples.
        header.put("RIFF".getBytes()).putInt(36 + samples).put("WAVE".getBytes());
        header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1);
        // Sample rate 8000, byte rate 8000 (rate × 1 channel × 1 byte), block align 1, and 8 bits
        // per sample.
        header.putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8);
        header.put("data".getBytes()).putInt(samples);
        // The unsigned samples switch between 0xC0 and 0x40 every 10 bytes around the 0x80
        // midpoint, which makes a 400 Hz square wave.
        for (int i = 0; i < samples; i++)
            data[44 + i] = (byte) ((i / 10) % 2 == 0 ? 0xC0 : 0x40);
        return data;
    }
}
