/*
 * Checks AndroidDatabaseAdapter against Robolectric's SQLite in one run: an update of an absent
 * key, an insert, an update in place, then a read by key.
 */
package com.tornedor.dollars;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AndroidDatabaseAdapterTest {

	/** A record is stored, rewritten in place under its key, and read back; a missing key updates nothing. */
	@Test
	public void recordIsStoredRewrittenAndReadBack() {
		AndroidDatabaseAdapter adapter = new AndroidDatabaseAdapter(RuntimeEnvironment.getApplication()).open();

		// updateData returns the number of rows changed, which is 0 here because nothing is stored
		// under "city" yet.
		assertEquals(0, adapter.updateData("city", new byte[] { 1 }));
		adapter.insertData("city", new byte[] { 1, 2 });
		assertEquals(1, adapter.updateData("city", new byte[] { 3, 4, 5 }));

		Cursor cursor = adapter.getData("city");
		assertEquals(1, cursor.getCount());
		cursor.moveToFirst();
		// Column 2 holds the blob, and it carries the last update rather than the inserted bytes.
		assertArrayEquals(new byte[] { 3, 4, 5 }, cursor.getBlob(2));
		cursor.close();
		adapter.close();
	}
}
