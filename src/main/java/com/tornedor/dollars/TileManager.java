package com.tornedor.dollars;

import com.sumea.levelfactory.plugin.LevelDataProvider;

import java.io.DataInputStream;
import java.io.IOException;

public class TileManager {

    private final TileSet[] mTileSets;

    /**
     * Read the tile manager structure from a stream
     * 
     * @param id
     *             - Resource id needed to extract proper resource
     * @param levelDataProvider
     *             - Provider the resource is read from
     * @throws IOException
     *             if reading the resource fails
     */
    public TileManager(int id, LevelDataProvider levelDataProvider) throws IOException {
        // Layout per tile set: unsigned byte tile count, unsigned byte width, unsigned byte
        // height, int sprite id, then one int id per tile. Counts and sizes therefore range 0 to
        // 255.
        DataInputStream readResource = levelDataProvider.getResourceData(id);
        try {
        int tileSets = readResource.readUnsignedByte(); // Read number of Number of TileSets
        mTileSets = new TileSet[tileSets];
        for (int i = 0; i < tileSets; i++) {
            int tiles = readResource.readUnsignedByte(); // Read the Number of Tiles
            int tilewidth = readResource.readUnsignedByte(); // Read TileWidth
            int tileheight = readResource.readUnsignedByte(); // Read TileHeight
            int spriteId = readResource.readInt(); // Read SpriteID

            SpriteObject sprie = null;
            // A sprite id of -1 means the tile set has no sprite. Its tiles and the TileSet then
            // get null.
            if (spriteId != -1) {
                // One SpriteObject is shared by every tile in this set.
                sprie = new SpriteObject(spriteId);
            }
            Tile[] atiles = new Tile[tiles]; // Create Array of Tiles
            for (int e = 0; e < tiles; e++) {
                int id2 = readResource.readInt(); // Read tile id
                // A tile id of -1 leaves an empty (null) slot, so the tile positions of later
                // tiles stay unchanged.
                if (id2 != -1) {
                    atiles[e] = new Tile(id2, sprie);
                }
            }
            mTileSets[i] = new TileSet(atiles, tilewidth, tileheight, sprie);
        }
        } finally {
            readResource.close();
        }
    }

    public int getNumberOfTileSets() {
        return mTileSets.length;
    }

    public TileSet getTileSet(int id) {
        return mTileSets[id];
    }

    /**
     * Loads every tile of every tile set, in index order.
     */
    public void preload(LevelDataProvider levelDataProvider) throws IOException {
        for (int i = 0; i < mTileSets.length; i++) {
            // get loaded tileset
            TileSet tileSet = mTileSets[i];
            preloadTileSet(tileSet, levelDataProvider);
        }
    }

    public void preloadTileSet(TileSet tileSet, LevelDataProvider levelDataProvider) throws IOException {
        for (int i = 0; i < tileSet.size(); i++) {
            Tile tile = tileSet.getTile(i);
            // entries with a tile id of -1 are left empty
            if (tile != null) {
                tile.load(levelDataProvider);
            }
        }
    }
}
