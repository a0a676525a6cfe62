package com.tornedor.dollars;

import com.sumea.levelfactory.plugin.LevelDataProvider;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Class to represent a buffs layer.
 *
 */
public class LayerBuffs {
	private int mWidth;
	private int mHeight;
	private final int mTilewidth;
	private final int mTileheight;
	private ObjectLinkBuffs[] mObjects;

	public LayerBuffs(int rid, LevelDataProvider provider) throws IOException {
		DataInputStream dataInputStream = provider.getResourceData(rid);

		// Header fields are read in file order: width, height, tile width and tile height, then
		// the object count as a signed short.
		mWidth = dataInputStream.readInt();
		mHeight = dataInputStream.readInt();
		mTilewidth = dataInputStream.readInt();
		mTileheight = dataInputStream.readInt();

		mObjects = new ObjectLinkBuffs[dataInputStream.readShort()];

		int objectType;

		// Each object is a type byte followed by a body that the matching buff class reads from
		// the same stream.
		for (int i = 0; i < mObjects.length; i++) {
			objectType = dataInputStream.readUnsignedByte();

			mObjects[i] = loadObject(objectType, dataInputStream);
		}
	}

	/**
	 * Helper method to load a buffs object.
	 * 
	 * @param objectType
	 *            0 for a trigger buff, 1 for a rendering effect buff.
	 * @param dataInputStream
	 *            The stream to be read from.
	 * @exception IOException
	 *                If there is an error reading stream.
	 * @return ObjectLinkBuffs if a buffs object was created; null otherwise.
	 */
	private static ObjectLinkBuffs loadObject(int objectType, DataInputStream dataInputStream)
			throws IOException {
		ObjectLinkBuffs objectLink = null;

		switch (objectType) {
			case 1 :
				objectLink = new ObjectLinkBuffs(new ObjectRenderingEffectBuff(dataInputStream));

				break;
			case 0 :
				objectLink = new ObjectLinkBuffs(new ObjectTriggerBuff(dataInputStream));

				break;
			// An unknown type reads nothing more and returns null, so users of getObjects must
			// allow null entries.
			default :
				break;
		}

		return objectLink;
	}

	public int getHeight() {
		return mHeight;
	}

	public ObjectLinkBuffs[] getObjects() {
		return mObjects;
	}

	public int getTileheight() {
		return mTileheight;
	}

	public int getTilewidth() {
		return mTilewidth;
	}

	public int getWidth() {
		return mWidth;
	}

	public void setHeight(int height) {
		mHeight = height;
	}

	public void setWidth(int width) {
		mWidth = width;
	}
}
