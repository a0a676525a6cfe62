/*
 * Builds a rendering effect record by reading it from a binary stream, then holds the values as
 * plain mutable state. The constructor consumes eleven big-endian 4-byte ints (44 bytes) in a
 * fixed order: location x and y, object id, drawing layer, priority, duration, four event ids,
 * then the animation id. The setters check no ranges and copy nothing, so the values are exactly
 * what the stream or the caller supplied.
 */
package com.tornedor.dollars;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * ObjectRenderingEffectBuff intended to store ObjectRenderingEffectBuff information: location, object, different events, duration
 */
public class ObjectRenderingEffectBuff {

	/**
	 * Fields
	 */

	public static final int DRAWING_LAYER_BEHIND_OBJECT = 3;

	/**
	 * The drawing layer codes run 0 to 4, with 0 on top of all objects and 4 under all objects;
	 * the value read into mDrawingLayer is never compared against them.
	 */
	public static final int DRAWING_LAYER_IN_FRONT_OF_OBJECT = 1;

	public static final int DRAWING_LAYER_MODIFIES_OBJECT = 2;
	public static final int DRAWING_LAYER_ON_TOP_OF_ALL_OBJECTS = 0;
	public static final int DRAWING_LAYER_UNDER_ALL_OBJECTS = 4;
	// added to object event
	private int mAddedToObjectEventId;

	// drawing layer of the effect
	private int mDrawingLayer;

	// animation of the rendering effect
	private int mEffectAnimationRid;

	// equip event
	private int mEquipEventId;

	// location - position [x, y]
	private int[] mLocation;

	// object id of the effect
	private int mObjectId;

	// priority order in range [0..1000]
	private int mPriorityOrder01000;

	// effect duration in ms
	private int mDurationMilliseconds;

	// removed from object event
	private int mRemovedFromObjectEventId;

	// event id of rendering effect
	private int mRenderingEventId;

	/**
	 * The read order differs from the field declaration order and must match the writer of the
	 * stream. If the stream ends early, readInt throws EOFException and no object is returned, but
	 * the bytes already read stay consumed.
	 */
	public ObjectRenderingEffectBuff(DataInputStream dis) throws IOException {
		super();
		// Java evaluates the array initializer left to right, so the first int read is x and the
		// second is y.
		mLocation = new int[] {
				dis.readInt(), dis.readInt()
		};
		mObjectId = dis.readInt();
		mDrawingLayer = dis.readInt();
		mPriorityOrder01000 = dis.readInt();
		mDurationMilliseconds = dis.readInt();
		mAddedToObjectEventId = dis.readInt();
		mEquipEventId = dis.readInt();
		mRemovedFromObjectEventId = dis.readInt();
		mRenderingEventId = dis.readInt();
		mEffectAnimationRid = dis.readInt();
	}

	public int getAddedToObjectEventId() {
		return mAddedToObjectEventId;
	}

	public int getDrawingLayer() {
		return mDrawingLayer;
	}

	public int getDurationMilliseconds() {
		return mDurationMilliseconds;
	}

	public int getEffectAnimationRid() {
		return mEffectAnimationRid;
	}

	public int getEquipEventId() {
		return mEquipEventId;
	}

	/**
	 * Returns the internal array itself, so writing into it changes this object's location.
	 */
	public int[] getLocation() {
		return mLocation;
	}

	public int getObjectId() {
		return mObjectId;
	}

	public int getPriorityOrder01000() {
		return mPriorityOrder01000;
	}

	public int getRemovedFromObjectEventId() {
		return mRemovedFromObjectEventId;
	}

	public int getRenderingEventId() {
		return mRenderingEventId;
	}

	public void setAddedToObjectEventId(int addedToObjectEventId) {
		mAddedToObjectEventId = addedToObjectEventId;
	}

	public void setDrawingLayer(int drawingLayer) {
		mDrawingLayer = drawingLayer;
	}

	public void setDurationMilliseconds(int durationMilliseconds) {
		mDurationMilliseconds = durationMilliseconds;
	}

	public void setEffectAnimationRid(int effectAnimationRid) {
		mEffectAnimationRid = effectAnimationRid;
	}

	public void setEquipEventId(int equipEventId) {
		mEquipEventId = equipEventId;
	}

	public void setLocation(int[] location) {
		mLocation = location;
	}

	public void setObjectId(int objectId) {
		mObjectId = objectId;
	}

	/**
	 * Stores any int; the [0..1000] range is not enforced here or in the constructor.
	 */
	public void setPriorityOrder01000(int priorityOrder01000) {
		mPriorityOrder01000 = priorityOrder01000;
	}

	public void setRemovedFromObjectEventId(int removedFromObjectEventId) {
		mRemovedFromObjectEventId = removedFromObjectEventId;
	}

	public void setRenderingEventId(int renderingEventId) {
		mRenderingEventId = renderingEventId;
	}
	
}
