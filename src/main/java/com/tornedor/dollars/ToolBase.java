/*
 * Base for tools that act on the game world. It keeps the engine and user given at construction,
 * plus the engine's camera and tile screen size, all read once in the constructor. Subclasses set
 * and read the game object they are working on through the protected accessors.
 */
package com.tornedor.dollars;

public class ToolBase {
    private GameObject mAffectedGameObject;
    private IRpgEngine mEngine;
    private User mUser;

    private Camera2D mCamera;
    private int mTileScreenWidth;
    private int mTileScreenHeight;

    protected ToolBase(IRpgEngine engine, User user) {
        mEngine = engine;
        mUser = user;

        mCamera = mEngine.getCamera();
        mEngine.getTileHeight();
        // Tile sizes are copied here once, so a later change of tile size on the engine is not
        // picked up by the tool.
        mTileScreenWidth = mEngine.getTileWidth();
        mTileScreenHeight = mEngine.getTileHeight();
    }

    protected GameObject getAffectedGameObject() {
        return mAffectedGameObject;
    }

    protected Camera2D getCamera() {
        return mCamera;
    }

    protected IRpgEngine getEngine() {
        return mEngine;
    }

    protected int getTileScreenHeight() {
        return mTileScreenHeight;
    }

    protected int getTileScreenWidth() {
        return mTileScreenWidth;
    }

    protected User getUser() {
        return mUser;
    }

    protected void setAffectedGameObject(GameObject object) {
        mAffectedGameObject = object;
    }

}
