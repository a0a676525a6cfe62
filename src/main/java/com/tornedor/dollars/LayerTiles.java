/*
 * Reads a tiles layer from a resource stream: the grid size, the tile sets it uses (fetched from
 * the shared tile manager), then one byte for each of the width times height cells. Each byte is
 * mapped to a Tile, and empty cells stay null.
 */
package com.tornedor.dollars;

import com.sumea.levelfactory.plugin.LevelDataProvider;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Class to represent a tiles layer.
 * 
 */
public class LayerTiles {
	private int mHeight;
	private final int mTileheight;
	private Tile[] mTiles;
	private final int mTilewidth;
	private int mWidth;

	/**
	 * Sole constructor.
	 * 
	 * @param tileManager
	 *            This allows this class to share tiles among layers.
	 */
	public LayerTiles(int rid, LevelDataProvider provider, TileManager tileManager)
			throws IOException {
		DataInputStream dataInputStream = provider.getResourceData(rid);

		mWidth = dataInputStream.readInt();
		mHeight = dataInputStream.readInt();

		int numTilesets = dataInputStream.readUnsignedByte();
		TileSet[] tilesets = new TileSet[numTilesets];

		for (int i = 0; i < tilesets.length; i++) {
			tilesets[i] = tileManager.getTileSet(dataInputStream.readUnsignedByte());
		}

		// Tile size comes from the first tile set, so the stream must list at least one.
		mTilewidth = tilesets[0].getTilewidth();
		mTileheight = tilesets[0].getTileheight();

		/*
		 * Each byte is a tile id counted across all tile sets in order, or -1
		 * for an empty cell.
		 */
		mTiles = new Tile[mWidth * mHeight];

		int index = 0;

		for (int k = 0; k < mTiles.length; k++) {
			byte id = dataInputStream.readByte();

			// Subtract each tile set's size until the remainder goes negative; index + last is
			// then the position inside that set. For example, with sets of 10 and 8 and id 13:
			// 13-10 gives 3, then 3-8 gives -5, so tile 8-5=3 of the second set.
			if (id != -1) {
				int tilesetIndex = 0;
				int last = id;
				TileSet tileset = tilesets[tilesetIndex];
				index = tileset.size();
				last -= index;

				while (last >= 0) {
					tilesetIndex++;
					tileset = tilesets[tilesetIndex];
					index = tileset.size();
					last -= index;
				}

				Tile tile = tileset.getTile(index + last);

				tile.load(provider);
				mTiles[k] = tile;
			}
		}
	}

	public int getHeight() {
		return mHeight;
	}

	public int getTileheight() {
		return mTileheight;
	}

	public Tile[] getTiles() {
		return mTiles;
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
