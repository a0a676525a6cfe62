/*
 * Reads a trigger buff record from a binary stream and then holds its values as plain mutable
 * state. The constructor consumes thirteen big-endian 4-byte ints (52 bytes): location x and y,
 * object id, priority, duration, then eight event ids in the order duration end, equip, un-equip,
 * added to object, removed from object, activate, attacking, being attacked. That read order is
 * unlike the field declaration order, and only the read order has to match the stream.
 */
package com.tornedor.dollars;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * ObjectTriggerBuff.java intended to store TriggerBuff information: id, priority order, duration, triggered events, locations and other
 */
public class ObjectTriggerBuff {

	/**
	 * Fields
	 */

	// activation event
	private int mActivateEventId;

	// Added to object event
	private int mAddedToObjectEventId;

	// when buff is attacking
	private int mAttackingEventId;

	// when buff being attacked
	private int mBeingAttackedEventId;

	// when buff's duration end
	private int mDurationEndEventId;

	// buff's duration
	private int mDurationMilliseconds;

	// Equip event
	private int mEquipEventId;

	// Location - position [x, y]
	private int[] mLocation;

	/**
	 * Object id of the buff, the third int in the stream.
	 */
	private int mObjectId;

	// Priority order
	private int mPriorityOrder;

	// Removed from object event
	private int mRemovedFromObjectEventId;

	// Un-equip event
	private int mUnEquipEventId;

	/**
	 * Each readInt advances the stream by 4 bytes, so swapping any two assignments would silently
	 * shift every later value into the wrong field. A stream shorter than 52 bytes makes readInt
	 * throw EOFException partway through, and the bytes already read are not restored.
	 */
	public ObjectTriggerBuff(DataInputStream dis) throws IOException {
		super();
		// Array initializer elements are evaluated left to right, so x comes from the first 4
		// bytes and y from the next 4.
		mLocation = new int[] {
				dis.readInt(), dis.readInt()
		};
		mObjectId = dis.readInt();
		mPriorityOrder = dis.readInt();
		mDurationMilliseconds = dis.readInt();
		mDurationEndEventId = dis.readInt();
		mEquipEventId = dis.readInt();
		mUnEquipEventId = dis.readInt();
		mAddedToObjectEventId = dis.readInt();
		mRemovedFromObjectEventId = dis.readInt();
		mActivateEventId = dis.readInt();
		mAttackingEventId = dis.readInt();
		mBeingAttackedEventId = dis.readInt();
	}

	public int getActivateEventId() {
		return mActivateEventId;
	}

	public int getAddedToObjectEventId() {
		return mAddedToObjectEventId;
	}

	public int getAttackingEventId() {
		return mAttackingEventId;
	}

	public int getBeingAttackedEventId() {
		return mBeingAttackedEventId;
	}

	public int getDurationEndEventId() {
		return mDurationEndEventId;
	}

	public int getDurationMilliseconds() {
		return mDurationMilliseconds;
	}

	public int getEquipEventId() {
		return mEquipEventId;
	}

	/**
	 * Returns the live array, so changes made through it are seen by every later caller.
	 */
	public int[] getLocation() {
		return mLocation;
	}

	public int getObjectId() {
		return mObjectId;
	}

	public int getPriorityOrder() {
		return mPriorityOrder;
	}

	public int getRemovedFromObjectEventId() {
		return mRemovedFromObjectEventId;
	}

	public int getUnEquipEventId() {
		return mUnEquipEventId;
	}

	public void setActivateEventId(int activateEventId) {
		mActivateEventId = activateEventId;
	}

	public void setAddedToObjectEventId(int addedToObjectEventId) {
		mAddedToObjectEventId = addedToObjectEventId;
	}

	public void setAttackingEventId(int attackingEventId) {
		mAttackingEventId = attackingEventId;
	}

	public void setBeingAttackedEventId(int beingAttackedEventId) {
		mBeingAttackedEventId = beingAttackedEventId;
	}

	public void setDurationEndEventId(int durationEndEventId) {
		mDurationEndEventId = durationEndEventId;
	}

	/**
	 * The duration is taken as given: zero or negative values are not rejected.
	 */
	public void setDurationMilliseconds(int durationMilliseconds) {
		mDurationMilliseconds = durationMilliseconds;
	}

	public void setEquipEventId(int equipEventId) {
		mEquipEventId = equipEventId;
	}

	/**
	 * Keeps the caller's array by reference and does not check that it holds exactly two elements.
	 */
	public void setLocation(int[] location) {
		mLocation = location;
	}

	public void setObjectId(int objectId) {
		mObjectId = objectId;
	}

	public void setPriorityOrder(int priorityOrder) {
		mPriorityOrder = priorityOrder;
	}

	public void setRemovedFromObjectEventId(int removedFromObjectEventId) {
		mRemovedFromObjectEventId = removedFromObjectEventId;
	}

	public void setUnEquipEventId(int unEquipEventId) {
		mUnEquipEventId = unEquipEventId;
	}
	
}
