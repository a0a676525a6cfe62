package com.tornedor.dollars;

import com.sumea.levelfactory.plugin.LevelDataProvider;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Class to load the level resource data.
 *  
 */
public class LevelLevel {
	private int mLevelRecordStoreId;
	private final LayerLink[] mLayers;
	private int mLoadLevelEvent;
	private int mStartLevelEvent;
	private int mUnloadLevelEvent;

	/**
	 * Sole constructor.
	 * 
	 * @param tileManager
	 *            This allows this class to share tiles among layers.
	 * @exception IOException
	 *                If the file can not be read.
	 */
	public LevelLevel(int rid, LevelDataProvider provider, TileManager tileManager)
			throws IOException {
		DataInputStream dataInputStream = provider.getResourceData(rid);

		// The file fixes the header order: load, unload and start events, then the record store
		// id. This differs from the field order.
		mLoadLevelEvent = dataInputStream.readInt();
		mUnloadLevelEvent = dataInputStream.readInt();
		mStartLevelEvent = dataInputStream.readInt();
		mLevelRecordStoreId = dataInputStream.readInt();

		// The layer count is an unsigned byte, so a level has 0 to 255 layers.
		mLayers = new LayerLink[dataInputStream.readUnsignedByte()];

		int layerRid;
		int layerType;

		// Each entry is an int rid followed by a type byte. The layer body lives in its own
		// resource, so an unknown type leaves a null entry without misaligning this stream.
		for (int k = 0; k < mLayers.length; k++) {
			layerRid = dataInputStream.readInt();
			layerType = dataInputStream.readUnsignedByte();
			mLayers[k] = loadLayer(layerRid, layerType, provider, tileManager);
		}
	}

	/**
	 * Load a layer depending on its type.
	 * 
	 * @param layerRid
	 *            Layer rid.
	 * @param layerType
	 *            Layer type.
	 * @param provider
	 *            Level data provider.
	 * @param tileManager
	 *            Tile manager.
	 * @return LayerLink Layer to add, or null for an unknown type.
	 * @throws IOException
	 *             If layer data cannot be parsed.
	 */
	public static LayerLink loadLayer(int layerRid, int layerType, LevelDataProvider provider,
			TileManager tileManager) throws IOException {
		LayerLink layerLink = null;

		// Case values must match the LayerLink type constants; only the tiles layer needs the tile
		// manager.
		switch (layerType) {
			case LayerLink.LAYER_TYPE_GAME_OBJECTS :
				layerLink = new LayerLink(new LayerGameObjects(layerRid, provider));
				break;
			case LayerLink.LAYER_TYPE_BACKGROUND :
				layerLink = new LayerLink(new LayerBackground(layerRid, provider));
				break;
			case LayerLink.LAYER_TYPE_TILES :
				layerLink = new LayerLink(new LayerTiles(layerRid, provider, tileManager));
				break;
			case LayerLink.LAYER_TYPE_BUFFS :
				layerLink = new LayerLink(new LayerBuffs(layerRid, provider));
				break;
			default :
				break;
		}

		return layerLink;
	}

	public LayerLink[] getLayers() {
		return mLayers;
	}

	public int getLevelRecordStoreId() {
		return mLevelRecordStoreId;
	}

	public int getLoadLevelEvent() {
		return mLoadLevelEvent;
	}

	public int getStartLevelEvent() {
		return mStartLevelEvent;
	}

	public int getUnloadLevelEvent() {
		return mUnloadLevelEvent;
	}

	public void setLevelRecordStoreId(int levelRecordStoreId) {
		this.mLevelRecordStoreId = levelRecordStoreId;
	}

	public void setLoadLevelEvent(int loadLevelEvent) {
		this.mLoadLevelEvent = loadLevelEvent;
	}

	public void setStartLevelEvent(int startLevelEvent) {
		this.mStartLevelEvent = startLevelEvent;
	}

	public void setUnloadLevelEvent(int unloadLevelEvent) {
		this.mUnloadLevelEvent = unloadLevelEvent;
	}
}
