package com.tornedor.dollars;

import android.content.res.AssetManager;
import android.database.Cursor;
import android.view.KeyEvent;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.IDCView;
import javax.microedition.media.BasicPlayer;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

/**
 * The platform as the game sees it: screen, texts, resources, record stores, sound, soft keys and
 * the services the build uses. All members are static.
 * <p>
 * Resources, texts and the descriptor properties are files in the application's assets:
 * <code>r/&lt;id&gt;</code> for resource ids, <code>r/&lt;id&gt;.mp3</code> for sounds,
 * <code>l/&lt;language code&gt;</code> for the text table of a language (one text per line, line n is
 * text id n) and <code>descriptor.properties</code> for the descriptor (key = property id).
 * Record stores are rows of DCvDollars' AndroidDatabaseAdapter.
 */
public class Toolkit
{
	private static final String				RESOURCE_DIRECTORY = ResourceIDs.RESOURCE_BINARY_FILE + "/";
	private static final String				LANGUAGE_DIRECTORY = TextIDs.LANGUAGE_BINARY_FILE + "/";
	private static final String				SOUND_EXTENSION = ".mp3";
	private static final String				DESCRIPTOR_FILE = "descriptor.properties";

	/** Record store write flag: write now. Other values may wait for forceSave. */
	private static final int					WRITE_NOW = 1;

	/** The game view, set by TorneDorMIDlet when it shows it. */
	static IDCView									smView;

	/** The licence manager, once the game has asked for it. */
	static ILicenseManager						smLicenseManager;

	// Texts
	private static String[]						smLanguageCodes;
	private static int								smSelectedLanguage;
	private static String[]						smTexts;

	// Descriptor
	private static Properties					smProperties;

	// Record stores
	private static final Object				smRecordLock = new Object();
	private static final Map<String, byte[]> smPendingRecords = new LinkedHashMap<String, byte[]>();
	private static boolean						smWritingEnabled = true;

	// Sound
	private static final Map<Integer, Player> smSounds = new HashMap<Integer, Player>();
	private static int								smMusicVolume = 3;
	private static int								smSoundEffectVolume = 3;
	private static int								smCurrentMusic = -1;

	// Soft keys: id -> {text id, position, shown (1) or not (0)}
	private static final Map<Integer, int[]>	smSoftKeys = new LinkedHashMap<Integer, int[]>();

	// Controller axes: the direction key last pressed on each axis
	private static int								smHorizontalKey = KeyEvent.KEYCODE_DPAD_RIGHT;
	private static int								smVerticalKey = KeyEvent.KEYCODE_DPAD_DOWN;

	// === SCREEN AND VIEW ===

	public static int getScreenWidth()
	{
		return Statics.REAL_SCREEN_WIDTH;
	}

	public static int getScreenHeight()
	{
		return Statics.REAL_SCREEN_HEIGHT;
	}

	public static IDCView getView()
	{
		return smView;
	}

	/**
	 * The one rendering platform of the build (Statics.USED_RENDERING_PLATFORM: MIDP2).
	 */
	public static IRenderingPlatform getRenderingPlatform()
	{
		return MIDP2RenderingPlatform.getRenderingPlatform();
	}

	// === RESOURCES ===

	private static AssetManager getAssets()
	{
		return MIDlet.getMIDletInstance().getAssets();
	}

	/**
	 * The statements of a plain-text data file (flow, animation, font data, tables): a line each,
	 * cut at '#' and split at white space; null for a line with nothing left.
	 */
	static String[][] statements(String text)
	{
		String[] lines = text.split("\r?\n|\r");
		String[][] statements = new String[lines.length][];
		for (int l = 0; l < lines.length; l++)
		{
			int comment = lines[l].indexOf('#');
			String line = (comment < 0 ? lines[l] : lines[l].substring(0, comment)).trim();
			if (line.length() > 0)
			{
				statements[l] = line.split("\\s+");
			}
		}
		return statements;
	}

	/**
	 * The whole asset file, or null if it does not ship.
	 */
	static byte[] readAsset(String path)
	{
		InputStream in = null;
		try
		{
			in = getAssets().open(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) > 0)
			{
				out.write(buffer, 0, read);
			}
			return out.toByteArray();
		}
		catch (IOException e)
		{
			return null;
		}
		finally
		{
			if (in != null)
			{
				try
				{
					in.close();
				}
				catch (IOException e)
				{
				}
			}
		}
	}

	/**
	 * The bytes of a resource, or null if the id is negative or no such resource ships.
	 */
	public static byte[] getResourceBytes(int resourceId)
	{
		if (resourceId < 0)
		{
			return null;
		}
		return readAsset(RESOURCE_DIRECTORY + resourceId);
	}

	public static TorneDorByteArray getResourceByteArray(int resourceId)
	{
		byte[] data = getResourceBytes(resourceId);
		return data == null ? null : TorneDorByteArray.createByteArrayForReading(data, 0, data.length);
	}

	public static DataInputStream getResourceStream(int resourceID)
	{
		byte[] data = getResourceBytes(resourceID);
		return data == null ? null : new DataInputStream(new ByteArrayInputStream(data));
	}

	/**
	 * A property of the application descriptor, or null if it is not set.
	 */
	public static String getToolkitProperty(int propertyId)
	{
		if (smProperties == null)
		{
			Properties properties = new Properties();
			byte[] data = readAsset(DESCRIPTOR_FILE);
			if (data != null)
			{
				try
				{
					properties.load(new ByteArrayInputStream(data));
				}
				catch (IOException e)
				{
				}
			}
			smProperties = properties;
		}
		return smProperties.getProperty(Integer.toString(propertyId));
	}

	// === TEXTS ===

	private static String[] getLanguageCodes()
	{
		if (smLanguageCodes == null)
		{
			String[] codes = Statics.BUILD_LANGUAGES.split(",");
			for (int i = 0; i < codes.length; i++)
			{
				codes[i] = codes[i].trim();
			}
			smLanguageCodes = codes;
		}
		return smLanguageCodes;
	}

	/**
	 * The text table of a language, one text per line; empty if it does not ship.
	 */
	private static String[] loadTexts(int language)
	{
		byte[] data = readAsset(LANGUAGE_DIRECTORY + getLanguageCodes()[language]);
		ArrayList<String> texts = new ArrayList<String>(TextIDs.TEXT_COUNT);
		if (data != null)
		{
			try
			{
				BufferedReader reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(data), "UTF-8"));
				for (String line = reader.readLine(); line != null; line = reader.readLine())
				{
					texts.add(line);
				}
			}
			catch (IOException e)
			{
			}
		}
		return texts.toArray(new String[texts.size()]);
	}

	/**
	 * The text of the selected language. -1 and -2 (no text) give an empty string, an id the table
	 * does not hold gives null.
	 */
	public static String getText(int stringKeyId)
	{
		if (stringKeyId < 0)
		{
			return "";
		}
		if (smTexts == null)
		{
			smTexts = loadTexts(smSelectedLanguage);
		}
		return stringKeyId < smTexts.length ? smTexts[stringKeyId] : null;
	}

	/**
	 * Replaces the first %U with param[0], the next with param[1], and so on.
	 */
	public static String replaceParameters(String pOriginal, String[] param)
	{
		if (pOriginal == null || param == null)
		{
			return pOriginal;
		}
		StringBuilder result = new StringBuilder(pOriginal.length());
		int from = 0;
		for (int i = 0; i < param.length; i++)
		{
			int at = pOriginal.indexOf("%U", from);
			if (at < 0)
			{
				break;
			}
			result.append(pOriginal, from, at).append(param[i]);
			from = at + 2;
		}
		return result.append(pOriginal, from, pOriginal.length()).toString();
	}

	/**
	 * For each built language: {name, code}, the texts 0 and 1 of its table.
	 */
	public static String[][] getLanguageDescriptions()
	{
		String[] codes = getLanguageCodes();
		String[][] descriptions = new String[codes.length][];
		for (int i = 0; i < codes.length; i++)
		{
			String[] texts = i == smSelectedLanguage && smTexts != null ? smTexts : loadTexts(i);
			descriptions[i] = new String[] { texts.length > 0 ? texts[TextIDs.TID_LANGUAGE_NAME] : codes[i],
					texts.length > 1 ? texts[TextIDs.TID_LANGUAGE_CODE] : codes[i] };
		}
		return descriptions;
	}

	/**
	 * Selects the language by its index in the built languages; the next text comes from its table.
	 */
	public static void setSelectedLanguage(int language)
	{
		if (language >= 0 && language < getLanguageCodes().length)
		{
			smSelectedLanguage = language;
			smTexts = null;
		}
	}

	// === RECORD STORES ===

	private static AndroidDatabaseAdapter getDatabase()
	{
		return DCvDollars.mAndroidDatabaseAdapter;
	}

	/**
	 * The bytes of a record store, or null if there is none.
	 */
	public static byte[] readRecord(String recordStoreName)
	{
		synchronized (smRecordLock)
		{
			byte[] data;
			if (smPendingRecords.containsKey(recordStoreName))
			{
				data = smPendingRecords.get(recordStoreName);
			}
			else
			{
				data = null;
				Cursor cursor = getDatabase().getData(recordStoreName);
				try
				{
					if (cursor.moveToLast())
					{
						data = cursor.getBlob(cursor.getColumnIndexOrThrow("value"));
					}
				}
				finally
				{
					cursor.close();
				}
			}
			// A deleted store is kept as an empty value
			return data == null || data.length == 0 ? null : data;
		}
	}

	public static TorneDorByteArray readRecordByteArray(String recordStoreName)
	{
		byte[] data = readRecord(recordStoreName);
		return data == null ? null : TorneDorByteArray.createByteArrayForReading(data, 0, data.length);
	}

	/**
	 * Writes a record store; null data deletes it. Flag 1 writes at once, other flags may keep the
	 * data until forceSave. Nothing is written while writing is disabled.
	 */
	public static void writeRecord(String recordStoreName, byte[] data, int writeFlag)
	{
		synchronized (smRecordLock)
		{
			if (!smWritingEnabled)
			{
				return;
			}
			byte[] value = data == null ? new byte[0] : data;
			if (writeFlag == WRITE_NOW)
			{
				smPendingRecords.remove(recordStoreName);
				storeRecord(recordStoreName, value);
			}
			else
			{
				smPendingRecords.put(recordStoreName, value);
			}
		}
	}

	public static void writeRecordByteArray(String recordStoreName, TorneDorByteArray data, int writeFlag)
	{
		writeRecord(recordStoreName, data == null ? null : data.getBytes(), writeFlag);
	}

	private static void storeRecord(String recordStoreName, byte[] value)
	{
		AndroidDatabaseAdapter database = getDatabase();
		if (database.updateData(recordStoreName, value) == 0 && value.length > 0)
		{
			database.insertData(recordStoreName, value);
		}
	}

	/**
	 * Writes every record store that still waits.
	 */
	public static void forceSave()
	{
		synchronized (smRecordLock)
		{
			for (Iterator<Map.Entry<String, byte[]>> i = smPendingRecords.entrySet().iterator(); i.hasNext();)
			{
				Map.Entry<String, byte[]> record = i.next();
				storeRecord(record.getKey(), record.getValue());
				i.remove();
			}
		}
	}

	public static void enableWritingToRecordStore(boolean enabled)
	{
		synchronized (smRecordLock)
		{
			smWritingEnabled = enabled;
		}
	}

	// === SOUND ===

	/**
	 * The player of a sound, made on first use; null if the sound does not ship.
	 */
	private static Player getSound(int soundRid)
	{
		if (soundRid < 0)
		{
			return null;
		}
		Player player = smSounds.get(soundRid);
		if (player == null)
		{
			String path = RESOURCE_DIRECTORY + soundRid + SOUND_EXTENSION;
			try
			{
				getAssets().open(path).close();
				player = new BasicPlayer(BasicPlayer.ASSET_PATH + path);
			}
			catch (IOException e)
			{
				return null;
			}
			smSounds.put(soundRid, player);
		}
		return player;
	}

	private static void play(int soundRid, int loopCount)
	{
		Player player = getSound(soundRid);
		if (player == null)
		{
			return;
		}
		try
		{
			if (player.getState() == Player.STARTED)
			{
				player.stop();
			}
			if (player.getState() == Player.CLOSED || player.getState() == Player.REALIZED)
			{
				player.prefetch();
			}
			if (player.getState() == Player.PREFETCHED)
			{
				player.setLoopCount(loopCount);
				player.setMediaTime(0);
				player.start();
			}
		}
		catch (Exception e)
		{
			// A sound that can not play stays silent
			System.out.println("Sound " + soundRid + " can not play: " + e);
		}
	}

	private static void stop(Player player)
	{
		try
		{
			if (player.getState() == Player.STARTED)
			{
				player.stop();
			}
		}
		catch (Exception e)
		{
		}
	}

	public static void preloadSound(int soundRid)
	{
		Player player = getSound(soundRid);
		if (player != null && player.getState() == Player.REALIZED)
		{
			try
			{
				player.prefetch();
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Plays a music track; loopCount -1 loops for ever. Nothing plays while the music volume is 0.
	 */
	public static void playMusic(int musicRid, int loopCount)
	{
		stopMusic();
		if (smMusicVolume > 0)
		{
			play(musicRid, loopCount);
			smCurrentMusic = musicRid;
		}
	}

	public static void stopMusic()
	{
		if (smCurrentMusic != -1)
		{
			Player player = smSounds.get(smCurrentMusic);
			if (player != null)
			{
				stop(player);
			}
			smCurrentMusic = -1;
		}
	}

	/**
	 * Plays a sound effect; -1 plays nothing, and nothing plays while the effect volume is 0.
	 */
	public static void playSoundEffect(int soundEffectRid, int loopCount)
	{
		if (smSoundEffectVolume > 0)
		{
			play(soundEffectRid, loopCount);
		}
	}

	public static void releaseSound(int levelMusicRID)
	{
		Player player = smSounds.remove(levelMusicRID);
		if (player != null)
		{
			if (levelMusicRID == smCurrentMusic)
			{
				smCurrentMusic = -1;
			}
			stop(player);
			try
			{
				player.close();
			}
			catch (Exception e)
			{
			}
		}
	}

	public static void releaseAllSounds()
	{
		Integer[] sounds = smSounds.keySet().toArray(new Integer[0]);
		for (int i = 0; i < sounds.length; i++)
		{
			releaseSound(sounds[i]);
		}
	}

	public static int getMusicVolume()
	{
		return smMusicVolume;
	}

	/**
	 * Volume 0 turns the music off (and stops what plays).
	 */
	public static void setMusicVolume(int volume)
	{
		smMusicVolume = volume;
		if (volume == 0)
		{
			stopMusic();
		}
	}

	public static int getSoundEffectVolume()
	{
		return smSoundEffectVolume;
	}

	public static void setSoundEffectVolume(int volume)
	{
		smSoundEffectVolume = volume;
	}

	// === SOFT KEYS AND KEYS ===

	/**
	 * Defines a soft key: its label and position. It shows once setSoftKey is called for it.
	 */
	public static void createSoftKey(int controllerCode, int stringID, Object icon, int positionID)
	{
		smSoftKeys.put(controllerCode, new int[] { stringID, positionID, 0 });
	}

	/**
	 * Defines a soft key made as a button. The build draws soft keys as labels
	 * (Statics.USE_BUTTON_FOR_SOFTKEYS is false), so the button is not used.
	 */
	public static void createSoftKeyButton(int controllerCode, int stringID, IButton softkeyButton, int positionID)
	{
		createSoftKey(controllerCode, stringID, null, positionID);
	}

	/**
	 * Shows the soft key keyCode with its type (0 positive, shown on the left; others, e.g. 4
	 * erase/back, on the right), in place of the soft key shown on that side before.
	 */
	public static void setSoftKey(int keyCode, int type)
	{
		for (Iterator<int[]> i = smSoftKeys.values().iterator(); i.hasNext();)
		{
			int[] softKey = i.next();
			if ((softKey[1] == 0) == (type == 0))
			{
				softKey[2] = 0;
			}
		}
		int[] softKey = smSoftKeys.get(keyCode);
		if (softKey == null)
		{
			softKey = new int[] { -1, type, 1 };
			smSoftKeys.put(keyCode, softKey);
		}
		softKey[1] = type;
		softKey[2] = 1;
	}

	/**
	 * The type (position) of a soft key, -1 for a key that is no soft key.
	 */
	public static int getSoftKeyType(int keyCode)
	{
		int[] softKey = smSoftKeys.get(keyCode);
		return softKey == null ? -1 : softKey[1];
	}

	/**
	 * Hides all soft keys; their definitions stay.
	 */
	public static void removeAllSoftKeys()
	{
		for (Iterator<int[]> i = smSoftKeys.values().iterator(); i.hasNext();)
		{
			i.next()[2] = 0;
		}
	}

	private static Font getSoftKeyFont()
	{
		return Font.getFont(Statics.SOFT_KEY_FONT_FACE, Statics.SOFT_KEY_FONT_STYLE, Statics.SOFT_KEY_FONT_SIZE);
	}

	/**
	 * Height of the soft key labels' area at the bottom of the screen.
	 */
	public static int getSoftKeyAreaHeight()
	{
		return Statics.CUSTOM_SOFTKEY_AREA_HEIGHT > 0 ? Statics.CUSTOM_SOFTKEY_AREA_HEIGHT
				: getSoftKeyFont().getHeight() + 2 * Statics.SOFT_KEY_MARGIN;
	}

	/**
	 * The area {x, y, width, height} of a shown soft key's label, or null.
	 */
	private static int[] getSoftKeyArea(int[] softKey)
	{
		String label = getText(softKey[0]);
		if (softKey[2] == 0 || label == null || label.length() == 0)
		{
			return null;
		}
		int width = getSoftKeyFont().stringWidth(label) + 2 * Statics.SOFT_KEY_MARGIN;
		int height = getSoftKeyAreaHeight();
		// The positive soft key on the left, the others on the right (Statics.USE_MIDDLE_SOFTKEY is false)
		int x = softKey[1] == 0 ? 0 : getScreenWidth() - width;
		return new int[] { x, getScreenHeight() - height, width, height };
	}

	/**
	 * Draws the labels of the shown soft keys, outlined, over the frame.
	 */
	static void drawSoftKeys(Graphics g)
	{
		g.setClip(0, 0, getScreenWidth(), getScreenHeight());
		g.setFont(getSoftKeyFont());
		for (Iterator<int[]> i = smSoftKeys.values().iterator(); i.hasNext();)
		{
			int[] softKey = i.next();
			int[] area = getSoftKeyArea(softKey);
			if (area != null)
			{
				String label = getText(softKey[0]);
				int x = area[0] + Statics.SOFT_KEY_MARGIN;
				int y = area[1] + Statics.SOFT_KEY_MARGIN;
				g.setColor(Statics.SOFTKEY_OUTLINE_COLOR);
				g.drawString(label, x - 1, y, Graphics.TOP | Graphics.LEFT);
				g.drawString(label, x + 1, y, Graphics.TOP | Graphics.LEFT);
				g.drawString(label, x, y - 1, Graphics.TOP | Graphics.LEFT);
				g.drawString(label, x, y + 1, Graphics.TOP | Graphics.LEFT);
				g.setColor(Statics.SOFTKEY_COLOR);
				g.drawString(label, x, y, Graphics.TOP | Graphics.LEFT);
			}
		}
	}

	/**
	 * The shown soft key whose label is at the point, or -1.
	 */
	static int getSoftKeyAt(int x, int y)
	{
		for (Iterator<Map.Entry<Integer, int[]>> i = smSoftKeys.entrySet().iterator(); i.hasNext();)
		{
			Map.Entry<Integer, int[]> softKey = i.next();
			int[] area = getSoftKeyArea(softKey.getValue());
			if (area != null && x >= area[0] && x < area[0] + area[2] && y >= area[1] && y < area[1] + area[3])
			{
				return softKey.getKey();
			}
		}
		return -1;
	}

	/**
	 * The game action of a key as the key code of the number key that has it: 9 up (2), 11 left
	 * (4), 12 fire (5), 13 right (6), 15 down (8); 0 for other keys.
	 */
	public static int getToolkitGameAction(int keyCode)
	{
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_DPAD_UP:
			case KeyEvent.KEYCODE_2:
				return 9;
			case KeyEvent.KEYCODE_DPAD_LEFT:
			case KeyEvent.KEYCODE_4:
				return 11;
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
			case KeyEvent.KEYCODE_5:
				return 12;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
			case KeyEvent.KEYCODE_6:
				return 13;
			case KeyEvent.KEYCODE_DPAD_DOWN:
			case KeyEvent.KEYCODE_8:
				return 15;
			default:
				return 0;
		}
	}

	/**
	 * Turns a controller event into key events: an axis event (numAxis > 0) presses the direction
	 * of data1 (x) and data2 (y) and releases it at 0; a button event (numButtons > 0) is fire,
	 * pressed for data2 0 and released otherwise.
	 */
	public static void translateControllerEventToKeyEvent(int numAxis, int numButtons, int data1, int data2)
	{
		TorneDorMIDlet midlet = TorneDorMIDlet.getInstance();
		if (numAxis > 0)
		{
			int horizontal = data1 < 0 ? KeyEvent.KEYCODE_DPAD_LEFT : data1 > 0 ? KeyEvent.KEYCODE_DPAD_RIGHT : smHorizontalKey;
			int vertical = data2 < 0 ? KeyEvent.KEYCODE_DPAD_UP : data2 > 0 ? KeyEvent.KEYCODE_DPAD_DOWN : smVerticalKey;
			smHorizontalKey = horizontal;
			smVerticalKey = vertical;
			midlet.queueKeyEvent(horizontal, data1 != 0 ? 0 : 1, null);
			midlet.queueKeyEvent(vertical, data2 != 0 ? 0 : 1, null);
		}
		else if (numButtons > 0)
		{
			midlet.queueKeyEvent(KeyEvent.KEYCODE_DPAD_CENTER, data2 == 0 ? 0 : 1, null);
		}
	}

	// === SERVICES ===

	public static ILicenseManager getLicenseManager()
	{
		if (smLicenseManager == null)
		{
			smLicenseManager = FreeTrial.getLicenseManager();
		}
		return smLicenseManager;
	}

	public static IVirtualKeypad getUsedVirtualKeypad()
	{
		return AndroidVirtualKeypad.getUsedVirtualKeypad();
	}

	public static IHTTPConnection getHTTPConnection()
	{
		return TorneDorHTTPConnection.getHTTPConnection();
	}

	public static IFacebookConnection getFacebookConnection(String applicationKey, String applicationSecret)
	{
		return AndroidFacebookConnection.getFacebookConnection(applicationKey, applicationSecret);
	}
}
