package com.tornedor.dollars;

import com.sumea.levelfactory.plugin.LevelDataProvider;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Class to represent a game objects layer: the players, buildings, triggers and start locations
 * of a level, and the colour that may be forced on all of them.
 */
public class LayerGameObjects {
	private final boolean mOverrideColorFilters;
	private final int mColorToOverrideWith;
	private ObjectLinkGameObjects[] mObjects;

	public LayerGameObjects(int rid, LevelDataProvider provider) throws IOException {
		DataInputStream dataInputStream = provider.getResourceData(rid);

		// Header fields in file order: width, height, tile width and tile height (kept in the file
		// like the other layers, but the engine takes its sizes from the tile layers), the
		// override flag byte, the override colour (0xRRGGBB) and the object count as a signed
		// short.
		for (int i = 0; i < 4; i++) {
			dataInputStream.readInt();
		}
		mOverrideColorFilters = dataInputStream.readByte() != 0;
		mColorToOverrideWith = dataInputStream.readInt();

		mObjects = new ObjectLinkGameObjects[dataInputStream.readShort()];

		// Each object is a type byte (an ObjectLinkGameObjects type id) followed by the record
		// that the matching class reads from the same stream.
		for (int i = 0; i < mObjects.length; i++) {
			mObjects[i] = loadObject(dataInputStream.readUnsignedByte(), dataInputStream);
		}
	}

	/**
	 * Helper method to load a game object record.
	 * 
	 * @return ObjectLinkGameObjects if the type is known; null otherwise, and then nothing more is
	 *         read.
	 */
	private static ObjectLinkGameObjects loadObject(int objectType, DataInputStream dataInputStream)
			throws IOException {
		ObjectLinkGameObjects objectLink = null;

		switch (objectType) {
			case ObjectLinkGameObjects.OBJECT_TYPE_PLAYER :
				objectLink = new ObjectLinkGameObjects(new ObjectPlayer(dataInputStream));
				break;
			case ObjectLinkGameObjects.OBJECT_TYPE_HOUSE :
				objectLink = new ObjectLinkGameObjects(new ObjectHouse(dataInputStream));
				break;
			case ObjectLinkGameObjects.OBJECT_TYPE_COMMERCIAL :
				objectLink = new ObjectLinkGameObjects(new ObjectCommercial(dataInputStream));
				break;
			case ObjectLinkGameObjects.OBJECT_TYPE_DECO :
				objectLink = new ObjectLinkGameObjects(new ObjectDeco(dataInputStream));
				break;
			case ObjectLinkGameObjects.OBJECT_TYPE_WONDER :
				objectLink = new ObjectLinkGameObjects(new ObjectWonder(dataInputStream));
				break;
			case ObjectLinkGameObjects.OBJECT_TYPE_HQ :
				objectLink = new ObjectLinkGameObjects(new ObjectHq(dataInputStream));
				break;
			case ObjectLinkGameObjects.OBJECT_TYPE_CITY_EXPANSION :
				objectLink = new ObjectLinkGameObjects(new ObjectCityExpansion(dataInputStream));
				break;
			case ObjectLinkGameObjects.OBJECT_TYPE_TRIGGER :
				objectLink = new ObjectLinkGameObjects(new ObjectTrigger(dataInputStream));
				break;
			case ObjectLinkGameObjects.OBJECT_TYPE_MAP_START_LOCATION :
				objectLink = new ObjectLinkGameObjects(new ObjectMapStartLocation(dataInputStream));
				break;
			default :
				break;
		}

		return objectLink;
	}

	public int getColorToOverrideWith() {
		return mColorToOverrideWith;
	}

	public ObjectLinkGameObjects[] getObjects() {
		return mObjects;
	}

	public boolean getOverrideColorFilters() {
		return mOverrideColorFilters;
	}
}
