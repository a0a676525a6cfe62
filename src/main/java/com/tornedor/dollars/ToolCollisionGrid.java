/*
 * Draws a collision overlay on the tile grid. For each tile cake the base class visits, tiles that
 * are free for the current collision type get the no-collision sprite. The sprites are static and
 * loaded one step at a time through loadNext, so loading has to finish before drawing. When the
 * tutorial limit is enabled, it narrows the marks to the listed tile coordinates.
 */
package com.tornedor.dollars;

public class ToolCollisionGrid extends TileBackBuffer {

    private static final int MAX_TILES_ON_TUTORIAL_LIMIT = 10;
    private static SpriteObject mCollision;
    private static SpriteObject mNoCollision;

    private int mCollisionType;

    /**
     * Shared by every grid instance, since the sprites it guards are static.
     */
    private static boolean smIsLoaded = false;
    private int[] smTutorialLimitTilesX = new int[MAX_TILES_ON_TUTORIAL_LIMIT];
    private int[] smTutorialLimitTilesY = new int[MAX_TILES_ON_TUTORIAL_LIMIT];
    private int smCurrentTutorialLimitTileCount = 0;
    private boolean smTutorialLimitTilesEnabled = false;

    public ToolCollisionGrid(int xTileCount, int yTileCount) {
        super(xTileCount, yTileCount);
    }

    /**
     * Works as a ring buffer over the ten slots: the eleventh tile added overwrites slot 0.
     */
    private void addTutorialLimitTiles(int xTile, int yTile) {
        smTutorialLimitTilesX[smCurrentTutorialLimitTileCount] = xTile;
        smTutorialLimitTilesY[smCurrentTutorialLimitTileCount] = yTile;
        smCurrentTutorialLimitTileCount = (smCurrentTutorialLimitTileCount + 1);
        smCurrentTutorialLimitTileCount = smCurrentTutorialLimitTileCount % MAX_TILES_ON_TUTORIAL_LIMIT;
    }

    public static boolean isLoadingComplete() {
        return smIsLoaded;
    }

    /**
     * Loads the next resource. Should be called repeatedly in the loading phase until loading is complete.
     */
    public static void loadNext() {
        // Loads one step per call: the first call loads mCollision, the second mNoCollision, and
        // only the third sets the loaded flag, so at least three calls are needed.
        if (!smIsLoaded) {
            if (mCollision == null) {
                mCollision = AnimationStore.getInstance().loadAnimation(65729, false);
            } else if (mNoCollision == null) {
                mNoCollision = AnimationStore.getInstance().loadAnimation(65743, false);
            } else {
                smIsLoaded = true;
            }
        }
    }

    /**
     * Does nothing; the grid is drawn per tile cake.
     */
    @Override
    protected void drawTile(IRenderingPlatform g, int screenX, int screenY, int tx, int ty, int animationsDrawn, int animationsTotal, int triggerId, LayerTiles[] activeLayers) {
    }

    @Override
    protected void drawTileCake(IRenderingPlatform g, int screenX, int screenY, int tx, int ty, int tileOffsetX, int tileOffsetY, LayerTiles[] activeLayers) {
        // Only tiles with no collision for mCollisionType get a mark; with the tutorial limit on,
        // the tile must also be in the list.
        if (!TileCollisionMap.checkCollision(tx, ty, mCollisionType)) {
            if (smTutorialLimitTilesEnabled) {
                if (isTileInTutorialLimitTiles(tx, ty)) {
                    mNoCollision.setAnimationFrame(0);
                    mNoCollision.draw(screenX, screenY);
                }
            } else {
                mNoCollision.setAnimationFrame(0);
                mNoCollision.draw(screenX, screenY);
            }
        }
    }

    public boolean getTutorialLimitTilesEnabled() {
        return smTutorialLimitTilesEnabled;
    }

    public int[] getTutorialLimitTilesX() {
        return smTutorialLimitTilesX;
    }

    public int[] getTutorialLimitTilesY() {
        return smTutorialLimitTilesY;
    }

    /**
     * Scans every slot, not only the filled ones. Slots never set in the default arrays hold 0, so
     * tile (0, 0) matches while any of them is left.
     */
    public boolean isTileInTutorialLimitTiles(int mX, int mY) {
        if (smTutorialLimitTilesX != null) {
            int size = smTutorialLimitTilesX.length;
            for (int i = 0; i < size; i++) {
                if (smTutorialLimitTilesX[i] == mX && smTutorialLimitTilesY[i] == mY) {
                    return true;
                }
            }
        }

        return false;
    }

    public void setCollisionType(int collisionType) {
        mCollisionType = collisionType;
    }

    /**
     * Stores the given arrays themselves. isTileInTutorialLimitTiles indexes tileY with the length
     * of tileX, so tileY must be at least as long.
     */
    public void setTutorialLimitTiles(int[] tileX, int[] tileY) {
        smTutorialLimitTilesX = tileX;
        smTutorialLimitTilesY = tileY;
    }

    public void setTutorialLimitTilesEnable(boolean val) {
        smTutorialLimitTilesEnabled = val;
    }
}
