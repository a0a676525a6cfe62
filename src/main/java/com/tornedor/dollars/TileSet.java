/*
 * Holds one tile set as built by the tile manager: a tile array in which empty slots stay null,
 * the tile width and height read from the resource, and the sprite shared by its tiles, which may
 * be null.
 */
package com.tornedor.dollars;

public class TileSet {

    private final Tile[] mTiles;
    private final int mTilewidth;
    private final int mTileheight;
    private final SpriteObject mSpriteObject;

    public TileSet(Tile[] tiles, int tilewidth, int tileheight, SpriteObject spriteObject) {
        this.mTiles = tiles;
        this.mTilewidth = tilewidth;
        this.mTileheight = tileheight;
        this.mSpriteObject = spriteObject;
    }

    public SpriteObject getSpriteObject() {
        return mSpriteObject;
    }

    public Tile getTile(int index) {
        return mTiles[index];
    }

    public int getTileheight() {
        return mTileheight;
    }

    public int getTilewidth() {
        return mTilewidth;
    }

    /**
     * Writes into the array given to the constructor, so whoever else holds that array sees the
     * change.
     */
    public void setTile(Tile tile, int id) {
        this.mTiles[id] = tile;
    }

    public int size() {
        return mTiles.length;
    }
}
