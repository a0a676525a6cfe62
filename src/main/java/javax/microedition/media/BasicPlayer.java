package javax.microedition.media;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.control.BasicMIDIControl;
import javax.microedition.media.control.BasicRateControl;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.midlet.MIDlet;

public class BasicPlayer implements Player
{
    public static final String ASSET_PATH = "/assets/";
    
    private static final String MIDI_CONTROL = "MIDIControl";
    private static final String RATE_CONTROL = "RateControl";
    private static final String VOLUME_CONTROL = "VolumeControl";
    private static final String TEMP_DIR_NAME = "_sound_data";
    
    private MediaPlayer mediaPlayer;
    private PlayerListener listener;
    private int state = CLOSED;
    private BasicMIDIControl basicMIDIControl;
    private BasicRateControl basicRateControl;
    private VolumeControl volumeControl;
    private String path;
    private File tempMediaFile;

    public BasicPlayer(InputStream stream) throws IOException
    {	
        if (stream == null)
            throw new RuntimeException("stream is null");

        File tempDir = MIDlet.getMIDletInstance().getFileStreamPath(TEMP_DIR_NAME); 
        tempDir.mkdirs();
        tempMediaFile = File.createTempFile("temp"+System.currentTimeMillis(),"",tempDir);
        
        FileOutputStream fos = new FileOutputStream(tempMediaFile);
        try
        {
            byte[] b = new byte[1024];
            int l;
            while((l = stream.read(b)) > 0)
            {
                fos.write(b, 0, l);
            }
        }
        finally
        {
            fos.close();
        }
        stream.close();

        state = CLOSED;
        mediaPlayer = null;

        try
        {
            // Try to realize the player right away; on failure it stays closed.
            realize();
        }
        catch (Exception mediaException)
        {
            state = CLOSED;
            mediaPlayer = null;
        }
    }
    
    public BasicPlayer(String soundPath) throws IOException
    {
        if (soundPath == null)
            throw new RuntimeException("path is null");

        final String ASSET_PATH = BasicPlayer.ASSET_PATH;
        path = soundPath.startsWith(ASSET_PATH) ? soundPath.substring(ASSET_PATH.length()) : soundPath;

        state = CLOSED;
        mediaPlayer = null;

        try
        {
            // Try to realize the player right away; on failure it stays closed.
            realize();
        }
        catch (Exception mediaException)
        {
            state = CLOSED;
            mediaPlayer = null;
        }
    }
    
    private void addListeners()
    {
        //
        // Set up listeners that keep the state in step with the media player
        //
        
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
        {
            public void onCompletion(MediaPlayer player)
            {
                // Just throw the player back in the stopped state
                player.stop(); // Go into STOPPED state.
                try
                {
                        player.prepare(); // Go into PREPARED state.
                        state = PREFETCHED;
                }
                catch (Exception e)
                {
                        // If that failed it ran into an error. At this point the player is in the error state.
                        close(); 
                }
            }
        });
        
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener()
        {
            public boolean onError(MediaPlayer player,
                    int what,
                    int extra)
            {
                // Upon error, the player is closed
                
                if (player != null)
                    close();
                return false;
            }
        });
    }
    
    private void createPlayer()
    {
        if (mediaPlayer != null)
        {
            // Set it back to idle state.
            mediaPlayer.reset();
        }
        else
        {
            // Create a new one
            mediaPlayer = new MediaPlayer();
        }

        addListeners();
    }
    
    private Control getMidiControl()
    {
        if (basicMIDIControl == null)
            basicMIDIControl = new BasicMIDIControl();
        
        return basicMIDIControl;
    }
    
    private Control getRateControl()
    {
        if (basicRateControl == null)
            basicRateControl = new BasicRateControl();
        
        return basicRateControl;
    }
    
    private Control getVolumeControl()
    {
        if (volumeControl == null)
        	;

        return volumeControl;
    }

    public void addPlayerListener(PlayerListener playerListener)
    {
        listener = playerListener;
    }

    public void close()
    {
        try
        {
            stop();
        }
        catch (Exception e)
        {
        }
        
        mediaPlayer.release(); // Frees the native player; it can't be used again, so drop the reference.
        mediaPlayer = null;
        state = CLOSED;  
    }

    public void deallocate()
    {
        if (state == STARTED)
        {
            try
            {
                stop(); // This will progress the state as needed towards PREFETCHED.
            }
            catch (MediaException e)
            {
            }
        }
        else
        { 
            mediaPlayer.reset();
            try
            {
                realize(); // Sets the data source again and goes to REALIZED.
            }
            catch (MediaException e)
            {
            }
        }
    }

    @Override
    protected void finalize()
    {
        if (tempMediaFile != null)
        {
            tempMediaFile.delete();
            tempMediaFile = null;
        }
    }
    
    public String getContentType()
    {
        //FIXME: update switch statement
        switch (state)
        {
        		default:
        			return null;
        }
    }

    public Control getControl(String type)
    {
        if (type.equals(VOLUME_CONTROL))
            return getVolumeControl();
        else if (type.equals(MIDI_CONTROL))
            return getMidiControl();
        else if (type.equals(RATE_CONTROL))
            return getRateControl();

        return null;
    }

    public Control[] getControls()
    {
        return new Control[0];
    }

    public long getDuration()
    {
        return mediaPlayer.getDuration();
    }

    public long getMediaTime()
    {
        return mediaPlayer.getCurrentPosition();
    }

    public int getState()
    {
        return state;
    }

    public TimeBase getTimeBase()
    {
        throw new RuntimeException("unsupported method");
    }

    public void prefetch() throws MediaException
    {
        if (state == STARTED)
        {
            // A STARTED player is already prefetched; leave it playing.
            return;
        }
        else
        {
            if (state == CLOSED)
            {
                // Make sure we have an allocated player resource
                realize();
            }

            // MediaPlayer has these two states collapsed
            try{mediaPlayer.prepare();state = PREFETCHED;} catch(IOException e) {throw new MediaException(e.getMessage());}

        }
    }

    public void realize() throws MediaException
    {
        // Create the player if it's not in existence already
        if (mediaPlayer == null)
            createPlayer();
        
        // Realizes will put us into the realized state (not doing this will lead to a non start-able playback.)
        try 
        {   
            if (tempMediaFile != null)
            {
                FileInputStream fis = new FileInputStream(tempMediaFile);
                try
                {
                    mediaPlayer.setDataSource(fis.getFD());
                }
                finally
                {
                    fis.close();
                }
            }
            else
            {
                AssetFileDescriptor fd = MIDlet.getMIDletInstance().getAssets().openFd(path);
                mediaPlayer.setDataSource( fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength() );
                fd.close();
            }
            
            state = REALIZED;
        } 
        catch(Exception e)
        {
        	System.out.println("Failed to realize audio. "+e.toString());
            state = CLOSED;
            mediaPlayer.release();
            mediaPlayer = null;
            throw new MediaException(e.toString());
        }
    }

    public void removePlayerListener(PlayerListener playerListener)
    {
        listener = null;
    }

    public void setLoopCount(int loopCount)
    {
        if (loopCount == 1)
            mediaPlayer.setLooping(false);
        else
            mediaPlayer.setLooping(true);
    }

    public long setMediaTime(long now) throws MediaException
    {
        mediaPlayer.seekTo((int)now);
        return now;
    }

    public void setTimeBase(TimeBase master) throws MediaException
    {
        throw new RuntimeException("unsupported method");
    }

    public void start() throws MediaException
    {
        if (state != PREFETCHED)
            throw new MediaException("Player can not be started; do prefetch.");
        else if (state != STARTED) 
        {
            mediaPlayer.start();
            state = STARTED;
        }
    }

    public void stop() throws MediaException
    {
        // Only STARTED and PREFETCHED are accepted here; any other state is an error.
        if (state == STARTED)
        {
            try
            {
            	mediaPlayer.stop();
            	mediaPlayer.prepare(); // MediaPlayer has to be prepared again after stop()
                state = PREFETCHED;
            }
            catch(Exception e)
            {
            	throw new MediaException(e.getMessage());
            }

        }
        else if (state != PREFETCHED)
        {
            throw new IllegalStateException();
        } 
    }
}
