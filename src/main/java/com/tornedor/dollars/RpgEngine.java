package com.tornedor.dollars;

import com.sumea.levelfactory.plugin.LevelDataProvider;

/**
 * The full RPG Engine with tiles rendering, events triggering,  collision detection and game objects logic.
 */
public class RpgEngine implements IRpgEngine {

    public static final boolean DEBUG_SAVE_LOAD_OUTPUT = false;

    private static final int MAX_DELTA_TIME = 1000; //the maximum time the game will allow per frame step, larger frame times are split into smaller steps
    private static final int MAX_TILE_LAYERS = 4; //max possible number of tile layers
    private static final String PRE_TAG = "RMS_"; // pre alphanumeric identifier for the engine's record stores

    //game objects distribution structures
    private ObjectLinkGameObjects[] objects; //quick pass used for distributing the objects in each state of loading

    //game object data
    private int mLoadStep = 0; //determines the current step of the loading process

    //visualization
    private TileBackBuffer mTileBackBuffer; //the tiles back buffer
    private UiWallpaper mBackgroundWallpaper; //background wallpaper
    private Camera2D mCamera; //game world main camera
    private LayerTiles[] mTileLayers; //store a pointer to every layer in the engine
    private LayerGameObjects mObjectLayer; //pointer to the game objects layer
    private int mZoom = 1024; // Zoom value represented by percentage (since we're using IRenderingPlatform.setScale(int, int)): 1024 = 100%, 640 = 62,5% 

    private RpgEventListener mEventListener; //the event listener used to notify game events
    private int mCreateGameObjectCount = 0; //used to maintain the progress of the createGameObject() method in different frames
    private RpgEngineFoundation mEngineFoundation = new RpgEngineFoundation(this); //actual engine logic

    //level data
    private int mLevelRid;
    private int mLoadLevelEvent;
    private int mUnloadLevelEvent;
    private int mStartLevelEvent;
    private int mLevelMusicRID;
    private boolean mEngineLoaded; //determines if the engine is to be reloaded
    private String mRMSRecord; //the name of the engine's record store
    
    /**
     * Type 1 links fill the first free tile slot in link order, and a link beyond MAX_TILE_LAYERS
     * is dropped. For type 2, the last such link wins.
     */
    public RpgEngine(int levelRID, RpgEventListener listener, LayerLink[] layerlinks, int loadLevelEvent, int UnloadLevelEvent, int startLevelEvent, int levelRidMusic, int recordStoreId) { //populate the layers
        if (mTileLayers == null) {
            mTileLayers = new LayerTiles[MAX_TILE_LAYERS]; //may not support more than MAX_TILE_LAYERS tile layers (please, check the console), but it is possible to load 0
        }

        //convert from layer links to layers
        for (int i = 0; i < layerlinks.length; i++) {
            if (layerlinks[i].getType() == 1) {
                int layerCount = 0;
                while (layerCount < mTileLayers.length) {
                    if (mTileLayers[layerCount] == null) {
                        break;
                    } else {
                        // This prints once for each extra tile layer link, when the scan reaches a
                        // full last slot.
                        if (layerCount + 1 == mTileLayers.length && mTileLayers[layerCount] != null) {
                            System.err.println("WARNING: More tile layers than currently supported (RpgEngine.java -> RpgEngine(int levelID, RpgEventListener listener, LayerLink[] layers, int levelLoadEvent, int startLevelEvent)");
                        }
                    }
                    layerCount++;
                }
                if (layerCount < mTileLayers.length) {
                    mTileLayers[layerCount] = layerlinks[i].getLayerTiles();
                }
            } else if (layerlinks[i].getType() == 2) {
                mObjectLayer = layerlinks[i].getLayerGameObjects();
            }
        }

        //set level specific data
        mLevelRid = levelRID;
        mLoadLevelEvent = loadLevelEvent;
        mUnloadLevelEvent = UnloadLevelEvent;
        mStartLevelEvent = startLevelEvent;
        mLevelMusicRID = levelRidMusic;

        mEngineLoaded = false;
        mLoadStep = 0;
        // For example, recordStoreId 3 gives the record name "RMS_3".
        mRMSRecord = PRE_TAG + recordStoreId;
        setEventListener(listener);
    }

    public static void clearRecordStores(LevelDataProvider levelData, TileManager tiles) {
    }

    //populate the object controller with game objects
    private boolean createGameObjects(boolean fullLoad) {
        // Each call does one piece of work: the first fetches the object list, the second creates
        // the camera, and each later call creates one object. The call after the last object
        // resets the list and returns true. N objects therefore take N + 3 calls.
        boolean done = false;

        if (objects == null) {
            objects = mObjectLayer.getObjects();//temporary location
        } else {
            // The camera is created only if it doesn't exist yet, and it must exist before any
            // object is created.
            if (mCamera == null) {
                mCamera = new Camera2D(); //camera required for the game objects to set up target position properly
                mCamera.setViewport(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());

                mEngineFoundation.setCamera(mCamera);
            } else {
                //one game object per call
                if (mCreateGameObjectCount < objects.length) {
                    mEngineFoundation.createGameObject(objects[mCreateGameObjectCount], fullLoad);
                    mCreateGameObjectCount++;
                } else {
                    objects = null;
                    mCreateGameObjectCount = 0;
                    done = true;
                }
            }
        }
        return done; //true when this step is finished
    }

    //draw the terrain layers
    private void drawTiles(final IRenderingPlatform r) {
        //recover the current coordinates for the camera position (screen space)
        final int screenStartX = mCamera.convertToScreenX(0.0F);
        final int screenStartY = mCamera.convertToScreenY(0.0F);

        //fill the entire screen with the wallpaper texture
        mBackgroundWallpaper.setSize(Toolkit.getScreenWidth(), Toolkit.getScreenHeight());

        mBackgroundWallpaper.setTileOffset(screenStartX, screenStartY);
        mBackgroundWallpaper.doDraw(r);

        //render the terrain layers in the tile back buffer
        mTileBackBuffer.doDraw(r, mCamera, mTileLayers);
    }

    //if necessary,apply the color related to the object layer to all the other objects in the engine
    private void overrideColors() {
        if (mObjectLayer.getOverrideColorFilters()) {

            // This forces the colour opaque, so 0x336699 becomes 0xFF336699.
            final int finalColor = mObjectLayer.getColorToOverrideWith() | 0xff000000; //add alpha FF

            for (int i = 0; i < getObjectController().size(); i++) {
                getObjectController().elementAt(i).setColorFilter(finalColor);
            }
        }
    }

    //allows the camera work inside the boundaries of the level area after the full creation of the engine
    private void setCameraLimits() {
        int setAheadHorizontal;
        int setAheadVertical;

        final LayerTiles tileLayer = mTileLayers[0];

        if (tileLayer != null && mCamera.getObjectToTrack() != null) {

            //update the camera once so it is positioned on the tracked object before the limits are computed
            mCamera.logicUpdate(0);

            //set world boundary limits for the camera
            setAheadHorizontal = (Toolkit.getScreenWidth()) + (1);
            // On a 480x800 screen this gives 481 and 802, so the minimum limits are 240 and 401
            // pixels. The maximum on a 100-tile, 32-pixel-wide layer is 3200 - 481 = 2719. Only
            // layer 0's size is used.
            setAheadVertical = (Toolkit.getScreenHeight()) + (2);
            mCamera.setWorldLimits(
                    mCamera.convertMeasurmentToGameX(setAheadHorizontal >> 1),
                    mCamera.convertMeasurmentToGameY(setAheadVertical >> 1),
                    mCamera.convertMeasurmentToGameX((tileLayer.getWidth() * tileLayer.getTilewidth()) - setAheadHorizontal),
                    mCamera.convertMeasurmentToGameY((tileLayer.getHeight() * tileLayer.getTileheight()) - setAheadVertical));
        }
    }

    //////////////// COMMON GAME ENGINE METHODS ////////////////
    @Override
    public void activate(final User user) {
        //activate player object
        final GameObject gok = user.getPlayer();
        if (gok != null) {
            gok.setState(1);

            if (mEngineFoundation.mEntryLastUsed != null) {
                // The player is placed at the last used entry point before the camera jumps to it.
                gok.setPos(mEngineFoundation.mEntryLastUsed.getX(), mEngineFoundation.mEntryLastUsed.getY());
            }

            //set the order of the camera follow target -> player object
            mCamera.setObjectToTrack(gok, 1); //follow target until further notice
            mCamera.jumpToTarget();
            // This must follow setObjectToTrack, because setCameraLimits does nothing without a
            // tracked object.
            setCameraLimits();
        }

        //force the back buffer redraw
        if (mTileBackBuffer != null) {
            mTileBackBuffer.redrawBuffer();
        }

        //if necessary,apply the color related to the object layer to all the other objects in the engine
        overrideColors();

        mCamera.setGraphicsProfileZoom(false);
    }

    @Override
    public GameObject addGameObject(final int rid, final int[][] buffs) {
        return mEngineFoundation.mGameObjectController.addGameObject(rid, buffs, this, true);
    }

    @Override
    public GameObject addGameObject(final GameObject gok) {
        return mEngineFoundation.mGameObjectController.addGameObject(gok, this);
    }

    @Override
    public GameObject addGameObjectByCloning(final GameObject gok) {
        return mEngineFoundation.mGameObjectController.addGameObjectByCloning(gok, this);
    }

    @Override
    public GameObject checkCollisionBetweenBuildings(final GameObject gok) {
        return null;
    }

    @Override
    public Duple checkTileCollision(final GameObject gok) {
        return null;
    }

    @Override
    public void doDraw(final IRenderingPlatform r) {
        if (mEngineFoundation.isEngineRunning()) {
            //fill the entire screen with grey
            r.setColor(0x808080);
            r.fillRect(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());

            //zoom in/out at once in the entire scene
            r.setScale(mZoom, mZoom);

            //render the terrain
            drawTiles(r);
            // This is drawn after the tiles and before the objects, so objects appear above it.
            ToolBox.doDrawPreGameObjects(r);
            //render the active objects
            getObjectController().drawObjects(r, mCamera);
            r.setRotation(0);
            // The scale is reset to 100% so the colour modification and anything drawn afterwards
            // are not zoomed.
            r.setScale(1024, 1024);
            
            //render a filter above the buildings
            r.setColorModification(0xFF808080); 
        }
    }

    @Override
    public GameObject findEntryPointForLevel(final int targetLevel) {
        return mEngineFoundation.findEntryPoint(targetLevel);
    }

    @Override
    public GameObject findObject(final int id) {
        return mEngineFoundation.mGameObjectController.find(id);
    }

    @Override
    public void freeResources() {
        Toolkit.releaseSound(mLevelMusicRID); //free music

        mEngineFoundation.freeResources(); //free script resources also
        if (mTileLayers != null) {
            for (int layer = 0; layer < mTileLayers.length; layer++) {
                if (mTileLayers[layer] != null) {
                    final Tile[] tiles = mTileLayers[layer].getTiles();
                    if (tiles != null) {
                        for (int i = 0; i < tiles.length; i++) {
                            if (tiles[i] != null) {
                                // Only tiles that hold an image are freed.
                                if (tiles[i].getImage() != null) {
                                    tiles[i].freeResources();
                                }
                            }
                        }
                    }

                    mTileLayers[layer] = null;
                }
            }
        }

        LevelScript.setEngine(null);
        BuffScript.setEngine(null);

        // Tracking is released while mCamera is still set. After this method, the engine's fields
        // are null and most methods can't be called.
        mCamera.setObjectToTrack(null, 3); //release the camera tracking
        mObjectLayer = null;
        mCamera = null;
        mEventListener = null;
        mEngineFoundation = null;
        mTileLayers = null;
        mEventListener = null;
    }

    @Override
    public void generateGameObjectEvent(final int event, final GameObject notifyingGameObject) {
        // Physics is stopped before the listener runs, so the listener already sees it disabled.
        if (event == 104) {
            //put physics to sleep immediately
            mEngineFoundation.setPhysicsEnabled(false);
        }

        mEventListener.engineEventOcurred(event, notifyingGameObject);
    }

    @Override
    public void generateStateChangeEvent(final int event) {
        mEventListener.engineEventOcurred(event, null);
    }

    @Override
    public Camera2D getCamera() {
        return mCamera;
    }

    @Override
    public int getLevelMusicRid() {
        return mLevelMusicRID;
    }

    @Override
    public String getLevelName() {
        return LevelIndexConverter.getLevelName(mLevelRid);
    }

    @Override
    public int getLevelRid() {
        return mLevelRid;
    }

    @Override
    public int getLoadLevelEvent() {
        return mLoadLevelEvent;
    }

    @Override
    public GameObjectController getObjectController() {
        return mEngineFoundation.mGameObjectController;
    }

    @Override
    public int getStartLevelEvent() {
        return mStartLevelEvent;
    }

    @Override
    public int getTileCountX() {
        return mTileLayers[0].getWidth(); //not using all the layers
    }

    @Override
    public int getTileCountY() {
        return mTileLayers[0].getHeight(); //not using all the layers
    }

    @Override
    public int getTileHeight() {
        // This reads layer 0, like the other tile getters.
        return mTileLayers[0].getTileheight();
    }

    @Override
    public LayerTiles[] getTileLayers() {
        return mTileLayers;
    }

    @Override
    public int getTileWidth() {
        return mTileLayers[0].getTilewidth();
    }

    @Override
    public int getUnloadLevelEvent() {
        return mUnloadLevelEvent;
    }

    @Override
    public boolean isFlyingAllowed() {
        return mEngineFoundation.isFlyingAllowed();
    }

    @Override
    public boolean isLoadingComplete() {
        return mEngineLoaded;
    }

    @Override
    public boolean isPhysicsEnabled() {
        return mEngineFoundation.isPhysicsEnabled();
    }

    @Override
    public void levelComplete() {
        mEngineFoundation.levelComplete();
    }

    @Override
    public void loadRecordStore() {
        TileCollisionMap.loadRecordStore(this);
        ToolBox.loadRecordStore();

        final TorneDorByteArray bais = Toolkit.readRecordByteArray(mRMSRecord);
        // With no saved record, both the header and the foundation load are skipped. The tile
        // collision map and ToolBox still load their own stores.
        if (bais != null) {
            RMSVersion.loadRecordStore(bais, mRMSRecord);
            mEngineFoundation.loadRecordStore(bais, this);
        }
        
        HQScreen.initializeWonders();
    }

    @Override
    public void loadStep(final boolean fullyLoad) {
        // Each call advances at most one stage: 0 stops and recycles, 1 creates objects, then the
        // back buffer, then the wallpaper, then loading is marked done. mLoadStep is reset in the
        // constructor and by setReloadEngine.
        if (mLoadStep == 0) {
            mEngineFoundation.setEngineRunning(false);
            mEngineFoundation.mGameObjectController.recycleAllObjects();

            mLoadStep++;
        } else {
            if (mLoadStep == 1) {

                if (createGameObjects(fullyLoad)) {
                    mLoadStep++;
                }
            } else {
                //creating the tile layer buffer object
                if (mTileBackBuffer == null) {
                    if (mTileLayers != null && mTileLayers[0] != null) {
                        mTileBackBuffer = new GameTiles(mTileLayers[0].getTilewidth(), mTileLayers[0].getTileheight());
                    } else {
                        // With no tile layer, a zero-sized buffer still lets the later stages and
                        // drawing run.
                        mTileBackBuffer = new GameTiles(0, 0);
                    }
                } else {
                    //graphics wallpaper load
                    if (mBackgroundWallpaper == null) {
                        mBackgroundWallpaper = new UiWallpaper(AnimationStore.getInstance().loadAnimation(65915, true));
                    } else {
                        mEngineLoaded = true;
                    }
                }
            }
        }
    }

    @Override
    public void logicUpdate(final int millis, final User dataHolder) {
        //large frame times are halved until they fit MAX_DELTA_TIME, one logic pass per halving
        int totalTime = millis;
        boolean morePackets = true; // false once the last pass is being processed

        // The foundation update and the Y sort run once per frame with the full millis, before the
        // split passes. Recycling, animations and the camera run once after them.
        mEngineFoundation.logicUpdate(millis);
        getObjectController().sortQuickPassByPosY();

        // doDraw renders only while the engine is running. loadStep step 0 clears this flag, so
        // nothing is drawn from the start of loading until the first logic update.
        mEngineFoundation.setEngineRunning(true);

        while (morePackets) {
            if (totalTime > MAX_DELTA_TIME) {
                //not going to be the last divide, it should be divided even more
                totalTime = totalTime >> 1;
            } else {
                //last package
                morePackets = false;
            }

            // Input is applied once per pass, so a long frame split into three passes applies the
            // keys three times.
            dataHolder.applyKeys(); //each game objects may call the input callbacks

            for (int i = 0; i < getObjectController().size(); i++) {
                final GameObject go = getObjectController().elementAt(i);
                if (go.getState() != 0) { //skip free objects
                    go.updatePhysicsBeforeCollisions(totalTime);
                    go.logicUpdate(totalTime);
                }
            }

            //resolve the collisions
            for (int i = 0; i < getObjectController().size(); i++) {
                final GameObject go = getObjectController().elementAt(i);
                // This runs for every object, including free ones (state 0) that the pass above
                // skipped.
                go.updatePhysicsAfterCollisions(totalTime);
            }
            
        }

        //check which game objects are no longer necessary
        getObjectController().recycleAllDisabledObjects(millis);

        //update texture animation, exceptional behavior
        getObjectController().updateGameObjectAnimations(millis);

        //finally, update the camera
        mCamera.logicUpdate(millis);
    }

    @Override
    public void redrawTileBackBuffer() {
        mTileBackBuffer.redrawBuffer();
    }

    @Override
    public void restartLevel() {
    }

    @Override
    public void saveRecordStore() {
        TileCollisionMap.saveRecordStore();
        ToolBox.saveRecordStore();
        final TorneDorByteArray baos = TorneDorByteArray.createByteArrayForWriting();
        // The header is written before the foundation data. loadRecordStore reads the two in the
        // same order.
        RMSVersion.saveRecordstore(baos, mRMSRecord); //mark the save data with the record store name
        mEngineFoundation.saveRecordStore(baos);

        Toolkit.writeRecordByteArray(mRMSRecord, baos, 0);
    }

    @Override
    public GameObject searchTargetPosition(final int screenX, final int screenY, final int typeOfEnemy) {
        final GameObjectController goc = getObjectController();
        int position = Integer.MAX_VALUE;
        int type;
        GameObject enemy = null;
        GameObject object = null;

        // The loop walks from the last element down and returns null when nothing qualifies. The
        // type check is a bitmask, so any shared bit counts.
        for (int i = goc.size() - 1; i >= 0; i--) {
            object = goc.elementAt(i);

            //first make sure only visible on-screen objects are considered
            if (object.isOnScreen() && object.isEngageable() && object.isActive() && (object.getType() & typeOfEnemy) != 0 && !object.isDead()) {

                //prefer objects with a lower type value
                type = object.getType();
                // A candidate whose type is higher than the current pick's is skipped. A lower or
                // equal type still replaces the pick only if it is closer.
                if (enemy != null && enemy.getType() < type) {
                    continue;
                }

                //check if the touch position matches the object position
                final int posX = mCamera.convertToScreenX(object.getX());
                final int posY = mCamera.convertToScreenY(object.getY());

                final DirectionalSpriteObject anim = object.getCurrentAnimation();

                // The hit box is the current animation's edges around the object's screen
                // position. Distance is measured to the sprite's centre.
                if (screenX >= posX + anim.getEdgeLeft() && screenX <= posX + anim.getEdgeRight() && screenY >= posY + anim.getEdgeTop() && screenY <= posY + anim.getEdgeBottom()) {
                    final int tempPosition = Utils.distanceApprox(screenX, screenY, posX + anim.getEdgeLeft() + (anim.getWidth() >> 1), posY + anim.getEdgeTop() + (anim.getHeight() >> 1));
                    if (tempPosition < position) {
                        enemy = object;
                        position = tempPosition;
                    }
                }
            }
        }
        return enemy;
    }

    @Override
    public void setEventListener(RpgEventListener listener) {
        mEngineFoundation.setEventListener(listener);
        mEventListener = listener;
    }

    @Override
    public void setPhysicsEnabled(final boolean physicsEnabled) {
        mEngineFoundation.setPhysicsEnabled(physicsEnabled);
    }

    @Override
    public void setReloadEngine() {
        // The loaded flag and the load step are cleared, so loading restarts from the first stage.
        mEngineLoaded = false;
        mLoadStep = 0;
    }

    @Override
    public void spotLight(final GameObject go, final int direction) {
        mEventListener.spotLight(go, direction);
    }

    @Override
    public void triggerMusicEvent(final int musicEvent) {
        mEventListener.engineEventOcurred(musicEvent, null);
    }

    @Override
    public void zoom(final int scale) {
        // A positive scale zooms out. Starting from 1024, a scale of 100 gives 924, which is a
        // camera zoom of about 0.902.
        mZoom -= scale;
        // Clamped to [665, 1024]. The renderer gets the integer value in doDraw, and the camera
        // gets the ratio.
        if (mZoom < 665) { //minimum zoom, around 65%
            mZoom = 665;
        } else if (mZoom > 1024) { //1024 being 100% of the viewport
            mZoom = 1024;
        }

        mCamera.setZoom(mZoom / 1024F);
    }
}
