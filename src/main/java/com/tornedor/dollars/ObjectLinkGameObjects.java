/*
 * Wraps one game object together with an integer type code, so that objects of nine unrelated
 * classes can be kept in one type and told apart later. Each public constructor is picked by the
 * static type of its argument and hands the matching code to the private constructor, and both
 * fields are final, so the code and the object stay paired for the life of the instance. Callers
 * should read getType first and then call only the getter for that code, because every getter
 * casts the stored object without checking the code.
 */
package com.tornedor.dollars;

/**
 * ObjectLinkGameObjects intended to store any game object type together with its type id.
 */
public class ObjectLinkGameObjects {

	/**
	 * Fields
	 */

	public static final int OBJECT_TYPE_CITY_EXPANSION = 6;
	/**
	 * The codes run 0 to 8 and are all distinct, so getType names exactly one of the nine
	 * constructors; the declarations are sorted by name, not by value.
	 */
	public static final int OBJECT_TYPE_COMMERCIAL = 2;
	public static final int OBJECT_TYPE_DECO = 3;
	public static final int OBJECT_TYPE_HQ = 5;
	public static final int OBJECT_TYPE_HOUSE = 1;
	public static final int OBJECT_TYPE_MAP_START_LOCATION = 8;
	public static final int OBJECT_TYPE_PLAYER = 0;
	public static final int OBJECT_TYPE_TRIGGER = 7;
	public static final int OBJECT_TYPE_WONDER = 4;

	private final int mType;

	/**
	 * Stored as Object, so only the getter whose type matches mType can cast it successfully.
	 */
	private final Object mObject;

	/**
	 * Being private, this is the only place a code and an object are paired, and the public
	 * overloads always pass a consistent pair.
	 */
	private ObjectLinkGameObjects(int type, Object object) {
		mType = type;
		mObject = object;
	}

	public ObjectLinkGameObjects(ObjectCityExpansion objectCityExpansion) {
		this(OBJECT_TYPE_CITY_EXPANSION, objectCityExpansion);
	}

	public ObjectLinkGameObjects(ObjectCommercial objectCommercial) {
		this(OBJECT_TYPE_COMMERCIAL, objectCommercial);
	}

	public ObjectLinkGameObjects(ObjectDeco objectDeco) {
		this(OBJECT_TYPE_DECO, objectDeco);
	}

	public ObjectLinkGameObjects(ObjectHouse objectHouse) {
		this(OBJECT_TYPE_HOUSE, objectHouse);
	}

	public ObjectLinkGameObjects(ObjectHq objectHq) {
		this(OBJECT_TYPE_HQ, objectHq);
	}

	public ObjectLinkGameObjects(ObjectMapStartLocation objectMapStartLocation) {
		this(OBJECT_TYPE_MAP_START_LOCATION, objectMapStartLocation);
	}

	public ObjectLinkGameObjects(ObjectPlayer objectPlayer) {
		this(OBJECT_TYPE_PLAYER, objectPlayer);
	}

	public ObjectLinkGameObjects(ObjectTrigger objectTrigger) {
		this(OBJECT_TYPE_TRIGGER, objectTrigger);
	}

	public ObjectLinkGameObjects(ObjectWonder objectWonder) {
		this(OBJECT_TYPE_WONDER, objectWonder);
	}

	/**
	 * For an instance built from an ObjectHouse (code 1), this cast throws ClassCastException; a
	 * null stored object passes any of these casts and comes back as null.
	 */
	public ObjectCityExpansion getObjectCityExpansion() {
		return (ObjectCityExpansion)mObject;
	}

	public ObjectCommercial getObjectCommercial() {
		return (ObjectCommercial)mObject;
	}

	public ObjectDeco getObjectDeco() {
		return (ObjectDeco)mObject;
	}

	public ObjectHouse getObjectHouse() {
		return (ObjectHouse)mObject;
	}

	public ObjectHq getObjectHq() {
		return (ObjectHq)mObject;
	}

	public ObjectMapStartLocation getObjectMapStartLocation() {
		return (ObjectMapStartLocation)mObject;
	}

	public ObjectPlayer getObjectPlayer() {
		return (ObjectPlayer)mObject;
	}

	public ObjectTrigger getObjectTrigger() {
		return (ObjectTrigger)mObject;
	}

	public ObjectWonder getObjectWonder() {
		return (ObjectWonder)mObject;
	}

	/**
	 * Branch on this value before choosing a getter.
	 */
	public int getType() {
		return mType;
	}
	
}
