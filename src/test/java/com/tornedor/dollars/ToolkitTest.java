/*
 * Tests Toolkit's record store and text helpers. Before each test it opens the record store
 * database on the application context and turns on writing. The first test writes a versioned game
 * record and finds that no database row exists until forceSave. It then reads the record back
 * field by field and deletes it by writing null. The second creates the activity so the text table
 * is loaded, then checks parameter substitution and the first language entry.
 */
package com.tornedor.dollars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import java.io.EOFException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import javax.microedition.J2meTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(J2meTestRunner.class)
public class ToolkitTest
{
	@Before
	public void openRecordStores()
	{
		DCvDollars.mAndroidDatabaseAdapter = new AndroidDatabaseAdapter(RuntimeEnvironment.getApplication()).open();
		Toolkit.enableWritingToRecordStore(true);
	}

	/**
	 * Counts the rows the database holds under the store name, closing the cursor before
	 * returning.
	 */
	private static int storedRows(String name)
	{
		Cursor cursor = DCvDollars.mAndroidDatabaseAdapter.getData(name);
		int rows = cursor.getCount();
		cursor.close();
		return rows;
	}

	/** A game record (larger than a new buffer) waits for forceSave, reads back as written, and writing null deletes the store. */
	@Test
	public void recordStoreRoundTripAndDelete() throws EOFException
	{
		TorneDorByteArray data = TorneDorByteArray.createByteArrayForWriting();
		// Writes the version header that loadRecordStore checks on the way back in.
		RMSVersion.saveRecordstore(data, "RMS_TOOL_BOX");
		data.writeInt(1234);
		data.writeUTF("Farm");
		for (int i = 0; i < 100; i++)
		{
			data.writeByte(i);
		}
		Toolkit.writeRecordByteArray("RMS_TOOL_BOX", data, 0);
		// writeRecordByteArray alone leaves no row in the database.
		assertEquals(0, storedRows("RMS_TOOL_BOX"));

		Toolkit.forceSave();
		assertEquals(1, storedRows("RMS_TOOL_BOX"));
		TorneDorByteArray read = Toolkit.readRecordByteArray("RMS_TOOL_BOX");
		// The header has to be read first, which leaves read positioned at the int written after
		// it.
		assertTrue(RMSVersion.loadRecordStore(read, "RMS_TOOL_BOX"));
		assertEquals(1234, read.readInt());
		assertEquals("Farm", read.readUTF());
		for (int i = 0; i < 100; i++)
		{
			// writeByte of 0..99 reads back unchanged as unsigned bytes, since each value is below
			// 128.
			assertEquals(i, read.readUnsignedByte());
		}

		Toolkit.writeRecordByteArray("RMS_TOOL_BOX", null, 1);
		// After the null write, reading the store gives null rather than an empty record.
		assertNull(Toolkit.readRecordByteArray("RMS_TOOL_BOX"));
	}

	/** The shipped text table gives the demo's play-count text, whose %U takes the parameter. */
	@Test
	public void textTableWithParameter()
	{
		Robolectric.buildActivity(DCvDollars.class).create();

		String playCount = TextStore.getInstance().get(TextIDs.TID_DEMO_PLAY_COUNT);
		assertTrue(playCount.contains("%U"));
		// The expected text is built from the table's own string, so the check holds in any
		// wording that contains %U.
		assertEquals(playCount.replace("%U", "3"), Toolkit.replaceParameters(playCount, new String[] { "3" }));
		assertEquals("en", Toolkit.getLanguageDescriptions()[0][1]);
	}
}
