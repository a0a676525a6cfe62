package com.tornedor.dollars;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * ObjectTrigger intended to store trigger information: location, object, event, active state
 */
public class ObjectTrigger {

	/**
	 * Fields
	 */

	private boolean mActive;

	// idle animation-state of the trigger
	private int mIdleAnimationRid;

	// location - position [x, y]
	private int[] mLocation;

	// object id of the trigger
	private int mObjectId;

	// event id of the trigger
	private int mEventId;

	// time interval in ms
	private int mTimeIntervalMs;

	// buffs and events of the trigger
	private int[] mBuffsAndEvents;

	/**
	 * Layout: x, y, object id and event id as ints, an active byte, a count byte, count ints, then
	 * the interval and idle animation rid. With a count of 3 that is 16 + 1 + 1 + 12 + 8 = 38
	 * bytes.
	 */
	public ObjectTrigger(DataInputStream dis) throws IOException {
		super();
		mLocation = new int[] {
				dis.readInt(), dis.readInt()
		};
		mObjectId = dis.readInt();
		mEventId = dis.readInt();
		// Any nonzero byte means active.
		mActive = (dis.readByte() != 0);
		// The count is one signed byte. A zero gives an empty array and at most 127 entries fit,
		// while a byte above 0x7F reads negative, so new int[] throws NegativeArraySizeException.
		mBuffsAndEvents = new int[dis.readByte()];
		for (int i = 0; i < mBuffsAndEvents.length; i++) {
			mBuffsAndEvents[i] = dis.readInt();
		}
		mTimeIntervalMs = dis.readInt();
		mIdleAnimationRid = dis.readInt();
	}

	public boolean getActive() {
		return mActive;
	}

	public int[] getBuffsAndEvents() {
		return mBuffsAndEvents;
	}

	public int getEventId() {
		return mEventId;
	}

	public int getIdleAnimationRid() {
		return mIdleAnimationRid;
	}

	public int[] getLocation() {
		return mLocation;
	}

	public int getObjectId() {
		return mObjectId;
	}

	public int getTimeIntervalMs() {
		return mTimeIntervalMs;
	}

	public void setActive(boolean active) {
		mActive = active;
	}

	public void setBuffsAndEvents(int[] buffsAndEvents) {
		mBuffsAndEvents = buffsAndEvents;
	}

	public void setEventId(int eventId) {
		mEventId = eventId;
	}

	public void setIdleAnimationRid(int idleAnimationRid) {
		mIdleAnimationRid = idleAnimationRid;
	}

	public void setLocation(int[] location) {
		mLocation = location;
	}

	public void setObjectId(int objectId) {
		mObjectId = objectId;
	}

	public void setTimeIntervalMs(int timeIntervalMs) {
		mTimeIntervalMs = timeIntervalMs;
	}
	
}
