package com.tornedor.dollars;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * ObjectMapStartLocation intended to store ObjectMapStartLocation information: location, object, event
 */
public class ObjectMapStartLocation {

	/**
	 * Fields
	 */

	// location - position [x, y]
	private int[] mLocation;

	// object id
	private int mObjectId;

	// event id
	private int mEventId;

	/**
	 * Reads four big-endian ints (16 bytes) in this order: x, y, object id, event id. The order
	 * must match the data stream, and a short stream throws EOFException.
	 */
	public ObjectMapStartLocation(DataInputStream dis) throws IOException {
		super();
		mLocation = new int[] {
				dis.readInt(), dis.readInt()
		};
		mObjectId = dis.readInt();
		mEventId = dis.readInt();
	}

	public int getEventId() {
		return mEventId;
	}

	/**
	 * Returns the stored array itself, so writes through it change this location.
	 */
	public int[] getLocation() {
		return mLocation;
	}

	public int getObjectId() {
		return mObjectId;
	}

	public void setEventId(int eventId) {
		mEventId = eventId;
	}

	public void setLocation(int[] location) {
		mLocation = location;
	}

	public void setObjectId(int objectId) {
		mObjectId = objectId;
	}
	
}
