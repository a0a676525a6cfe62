/*
 * Stores byte-array values under string keys in one SQLite table, with a write timestamp, through
 * a SQLiteOpenHelper that creates the table on first use. open() must be called before any query,
 * insert or update, because they all use the database it sets. Keys are not unique: insertData
 * adds another row, updateData rewrites every row with that key, and getData returns all matching
 * rows.
 */
package com.tornedor.dollars;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AndroidDatabaseAdapter {

	private static final String	DATABASE_NAME								= "tornedor.db";
	private static final int		DATABASE_VERSION							= 1;
	private static final String	TABLE_NAME								= "millionaire";
	private static final String	STORED_KEY								= "key";
	private static final String	STORED_VALUE								= "value";
	private static final String	TIME_STAMP								= "time_is";
	/**
	 * Every column is not null. time_is holds System.currentTimeMillis() from the last insert or
	 * update.
	 */
	private static final String	CREATE_TABLE								= "create table "
																						+ TABLE_NAME
																						+ "( "
																						+ "_id integer primary key autoincrement, "
																						+ STORED_KEY + " text not null, "
																						+ STORED_VALUE + " blob not null, "
																						+ TIME_STAMP + " integer not null"
																						+ ");";

	private DatabaseHelper		mDatabaseHelper;
	private SQLiteDatabase		mSQLiteDatabase;
	private Context				mContext;

	public AndroidDatabaseAdapter(final Context context) {
		mContext = context;
		mDatabaseHelper = new DatabaseHelper(mContext);
	}

	public void close() {
		mDatabaseHelper.close();
	}

	public Cursor getAllData() {
		// Returns every row, with columns in the order _id, key, value, time_is and no sort order.
		return mSQLiteDatabase.query(TABLE_NAME, new String[] { "_id", STORED_KEY, STORED_VALUE, TIME_STAMP },
				null, null, null, null, null);
	}

	public Cursor getData(final String key) {
		// String.valueOf turns a null key into the text "null", so a null key matches rows stored
		// under that literal.
		return mSQLiteDatabase.query(TABLE_NAME, new String[] { "_id", STORED_KEY, STORED_VALUE, TIME_STAMP },
				STORED_KEY + "= ?", new String[] { String.valueOf(key) }, null, null, null);
	}

	public long insertData(final String key, final byte[] value) {
		ContentValues contentValues = new ContentValues();

		contentValues.put(STORED_KEY, key);
		contentValues.put(STORED_VALUE, value);
		contentValues.put(TIME_STAMP, System.currentTimeMillis());
		// Returns the new row id, or -1 if the insert fails.
		return mSQLiteDatabase.insert(TABLE_NAME, null, contentValues);
	}

	public AndroidDatabaseAdapter open() {
		// On first run this triggers DatabaseHelper.onCreate, which builds the table.
		mSQLiteDatabase = mDatabaseHelper.getWritableDatabase();
		return this;
	}

	public long updateData(final String key, final byte[] value) {
		ContentValues contentValues = new ContentValues();

		contentValues.put(STORED_KEY, key);
		contentValues.put(STORED_VALUE, (value));
		contentValues.put(TIME_STAMP, System.currentTimeMillis());
		// Returns how many rows changed; 0 when no row has the key, in which case nothing is
		// inserted.
		return mSQLiteDatabase.update(TABLE_NAME, contentValues, STORED_KEY + " = ?", new String[] { String.valueOf(key) });
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {

		public DatabaseHelper(final Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(final SQLiteDatabase sqliteDatabase) {
			sqliteDatabase.execSQL(CREATE_TABLE);
		}

		@Override
		public void onUpgrade(final SQLiteDatabase sqLiteDatabase, final int oldVersion, final int currentVersion) {
			System.out.println("Not gonna do anything in upgrade yet");
		}
	}
}
