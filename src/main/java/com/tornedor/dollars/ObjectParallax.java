package com.tornedor.dollars;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * ObjectParallax intended to store ObjectParallax information: background image, speed
 */
public class ObjectParallax {

	/**
	 * Fields
	 */

	// image for painting background
	private int mBackgroundImageRid;

	// location - position [x, y]
	private int[] mLocation;

	// background moving speed in range [0..1024]
	private int mSpeed0To1024;

	/**
	 * Reads 16 bytes: x, y, background image rid, then speed. The speed is stored as read, and the
	 * 0..1024 range is not enforced here.
	 */
	public ObjectParallax(DataInputStream dis) throws IOException {
		super();
		mLocation = new int[] {
				dis.readInt(), dis.readInt()
		};
		mBackgroundImageRid = dis.readInt();
		mSpeed0To1024 = dis.readInt();
	}

	public int getBackgroundImageRid() {
		return mBackgroundImageRid;
	}

	/**
	 * Returns the stored array itself, not a copy.
	 */
	public int[] getLocation() {
		return mLocation;
	}

	public int getSpeed0To1024() {
		return mSpeed0To1024;
	}

	public void setBackgroundImageRid(int backgroundImageRid) {
		mBackgroundImageRid = backgroundImageRid;
	}

	public void setLocation(int[] location) {
		mLocation = location;
	}

	public void setSpeed0To1024(int speed0To1024) {
		mSpeed0To1024 = speed0To1024;
	}
	
}
