/*
 * Writes and checks a version int at the head of saved record store data. saveRecordstore writes
 * LATEST first. loadRecordStore must run before any other read of the same buffer so that it
 * consumes that int, keeps it in m_previousVersion and reports whether the data matches LATEST.
 */
package com.tornedor.dollars;

import java.io.EOFException;

public class RMSVersion {
	public final static int HAND_OVER_1_0_0 = 0x00010000;
	public final static int UPDATE_1_0_1 = 0x00010001;
	public final static int UPDATE_1_0_24 = 0x00010024;
	public final static int UPDATE_1_0_27 = 0x00010027;
	public final static int UPDATE_1_0_28 = 0x00010028;
	public final static int UPDATE_1_0_29 = 0x00010029;
	public final static int UPDATE_1_0_30 = 0x00010030;
	public final static int UPDATE_1_0_31 = 0x00010031;
	public final static int UPDATE_1_0_32 = 0x00010032;
	public final static int UPDATE_1_0_33 = 0x00010033;
	public final static int UPDATE_1_1_6 = 0x00010106;
	public final static int LATEST = UPDATE_1_0_33;

	/**
	 * Stays -1 until a load reads a version; a failed read leaves the last value in place.
	 */
	public static int m_previousVersion = -1;

	public static int getPreviousVersion() {
		return m_previousVersion;
	}

	public static final boolean loadRecordStore(final TorneDorByteArray pBa, final String pRSName) {
		try {
			m_previousVersion = pBa.readInt();
			// if data was saved by a version other than the latest, show update popup (not for settings)
			if (!pRSName.equals("settings") && m_previousVersion != LATEST) {
				DCvDollars.mbShowUpdatesPopUp = true;
			}

			return m_previousVersion == LATEST;
		} catch (final EOFException e) {
			return false;
		}
	}

	public static final void saveRecordstore(final TorneDorByteArray pBa, final String pRSName) {
		pBa.writeInt(LATEST);
	}
}
