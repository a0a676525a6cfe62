package com.tornedor.dollars;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * ObjectPlayer intended to store player object information.
 */
public class ObjectPlayer {

	/**
	 * Fields
	 */

	// animation for idling state of the player
	private int mAnimationIdleRid;

	// friction value for movements in range [0..255]
	private int mFriction0255;

	// player's move speed
	private int mMoveSpeed;

	// location - position [x, y]
	private int[] mLocation;

	// object id of the player
	private int mObjectId;

	// player's rotation speed
	private int mRotationSpeed;

	/**
	 * Reads seven big-endian ints (28 bytes) in stream order: x, y, object id, friction, move
	 * speed, rotation speed, idle animation rid. This order differs from the field order above and
	 * must follow the data, not the declarations.
	 */
	public ObjectPlayer(DataInputStream dis) throws IOException {
		super();
		mLocation = new int[] {
				dis.readInt(), dis.readInt()
		};
		mObjectId = dis.readInt();
		mFriction0255 = dis.readInt();
		mMoveSpeed = dis.readInt();
		mRotationSpeed = dis.readInt();
		mAnimationIdleRid = dis.readInt();
	}

	public int getAnimationIdleRid() {
		return mAnimationIdleRid;
	}

	/**
	 * Only the data keeps the value within 0..255, since no check is made here.
	 */
	public int getFriction0255() {
		return mFriction0255;
	}

	public int[] getLocation() {
		return mLocation;
	}

	public int getMoveSpeed() {
		return mMoveSpeed;
	}

	public int getObjectId() {
		return mObjectId;
	}

	public int getRotationSpeed() {
		return mRotationSpeed;
	}

	public void setAnimationIdleRid(int animationIdleRid) {
		mAnimationIdleRid = animationIdleRid;
	}

	public void setFriction0255(int friction0255) {
		mFriction0255 = friction0255;
	}

	public void setLocation(int[] location) {
		mLocation = location;
	}

	public void setMoveSpeed(int moveSpeed) {
		mMoveSpeed = moveSpeed;
	}

	public void setObjectId(int objectId) {
		mObjectId = objectId;
	}

	public void setRotationSpeed(int rotationSpeed) {
		mRotationSpeed = rotationSpeed;
	}
	
}
