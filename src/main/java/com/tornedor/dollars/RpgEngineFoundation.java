/*
 * Builds the engine's game objects from link records and keeps the map entry points.
 * createGameObject switches on the link's type code and fills one shared set of locals for each
 * kind: player, house, commercial, decoration, wonder, headquarters, city expansion, trigger and
 * map start location. It then asks GameObjectController for the object, copies the locals onto it,
 * clones buffs from Repository and notifies the event listener. After that it positions the object
 * through the camera, gives it a unique signature and, on first run, adds it to the tile collision
 * map. setCamera and setEventListener must be called before createGameObject, because it
 * dereferences both. Save and load go through the controller.
 */
package com.tornedor.dollars;

/**
 * Foundation for RPG game engines: contains the game objects controller and
 * provides the methods to create game objects from a link object.
 *
 * @see RpgEngine
 */
public class RpgEngineFoundation {

    private static final boolean DEBUG_NO_LOADING_OF_DECORATIONS = false;

    /** When set, buildings are not added to the tile collision map. */
    private static final boolean DEBUG_SKIP_COLLISION_DETECTION = false;

    /**
     * Engine handed to every addGameObject call; cleared by freeResources.
     */
    private IRpgEngine mRpgEngine;

    /** Is the engine running. */
    private boolean mEngineRunning;

    /** Define if the RPG engine is using physics calculations. */
    private boolean mPhysicsEnabled;

    /**
     * Creates, holds, saves and loads every game object built here; created in the constructor and
     * set to null by freeResources.
     */
    protected GameObjectController mGameObjectController;

    /** Graphical presentation of the game world. */
    private Camera2D mCamera;

    /**
     * Entry point matched by the last successful findEntryPoint lookup; the fallback for id 63
     * does not update it.
     */
    protected GameObject mEntryLastUsed;
    /**
     * Slots are filled in order by map start location objects; once all are used, later start
     * locations are created but not registered.
     */
    private GameObject[] mEntryPoints;

    /**
     * Capacity of the entry point array.
     */
    private static final int ENTRY_POINTS_TOTAL = 6;

    /** Determines if the player can move in the air or not. */
    private boolean mIsFlyingAllowed;

    /** Shared work vector. */
    private static GameObjectVector smWorkVector;

    /** Seconds to milliseconds conversion factor. */
    private static final int MILLISECONDS = 1000;

    /**
     * Receives the object-added and level-complete events; it must be set before createGameObject
     * or levelComplete is called.
     */
    private RpgEventListener mEventListener;

    /**
     * The work vector is static, so it is created only by the first instance and shared by all
     * later ones.
     */
    public RpgEngineFoundation(IRpgEngine rpgEngine) {
        mRpgEngine = rpgEngine;
        mEntryPoints = new GameObject[ENTRY_POINTS_TOTAL];
        mGameObjectController = new GameObjectController();
        if (smWorkVector == null) {
            smWorkVector = new GameObjectVector();
        }
    }

    /**
     * Creates a game object from the given link object, sets it up with the
     * link data and adds it to the game object controller.
     */
    public GameObject createGameObject(ObjectLinkGameObjects link, boolean isFromSave) {


        // Init all link objects variables to its default values
        GameObject createdObject;
        // A value of -1 means no resource; the player, city expansion, trigger, map start and
        // unknown types keep -1 for text, sound and shop animation.
        int nameTextRid = -1, descriptionTextRid = -1;
        int soundDestroyedRid = -1;
        int shopAnimationRid = -1;
        createdObject = null;
        int eventId;
        boolean active;
        boolean movable;
        boolean collidable;
        int[] startLocation;

        // defaultBuffs is filled only for the player and the city expansion; buffIds comes from
        // the link for the five building kinds and the trigger.
        int[] defaultBuffs = null;
        int[] buffIds = null;
        int objectId;
        int size_x;
        int size_y;
        int experiencePoints;
        int levelToUnlock;
        int timeConstruction;
        int costConstructionCoins;
        int costConstructionFortune;
        int buildingFactorInstant;
        int influenceRadius;
        int influenceValue;
        int incomeXP;
        int incomeTime;
        int incomeValue;
        int contractGroup;
        int forSale;

        // Every local left uninitialised above is read after the switch, so each case, including a
        // new one, must assign all of them or the method will not compile.
        switch (link.getType()) {
            case 0: { // Main player
                ObjectPlayer linkObj = link.getObjectPlayer();
                startLocation = linkObj.getLocation();
                objectId = linkObj.getObjectId();

                // Buff id 80 is looked up in Repository and a clone is attached to the player
                // after creation.
                defaultBuffs = new int[1];
                defaultBuffs[0] = 80;

                // The player has a single animation row holding only its idle animation.
                int[][] mAnimations = {
                        {linkObj.getAnimationIdleRid()}
                };


                // The first argument is a controller type code: 1 here, 16 for buildings and
                // expansions, and 64 for triggers and start locations.
                createdObject = mGameObjectController.addGameObject(1, mAnimations, mRpgEngine, isFromSave);
                createdObject.setTeam(1);
                active = true;
                eventId = -1;
                collidable = false;
                movable = true;
                // A size of -1 gives the object no tile footprint; the values reach setWidth and
                // setHeight below.
                size_x = -1;
                size_y = -1;
                experiencePoints = 0;
                levelToUnlock = -1;
                timeConstruction = -1;
                costConstructionCoins = 0;
                costConstructionFortune = 0;
                buildingFactorInstant = 0;
                // The player is the only kind with a fixed non-zero influence radius, which is 5.
                influenceRadius = 5;
                influenceValue = 0;
                incomeXP = 0;
                // Income and construction times are in seconds here; the setters below multiply
                // them by 1000.
                incomeTime = 60;
                incomeValue = 500;
                contractGroup = -1;
                forSale = -1;
                break;
            }

            case 1: { // House
                ObjectHouse linkObj = link.getObjectHouse();
                // Only elements 0 and 1 of this location are used, as tile steps for setPos below.
                startLocation = linkObj.getDavinciAnimationLocation();
                active = true;
                movable = true;
                eventId = -1;
                collidable = true;
                objectId = linkObj.getObjectId();
                // Columns become the width and rows become the height.
                size_x = linkObj.getBaseColTiles();
                size_y = linkObj.getBaseRowTiles();
                experiencePoints = linkObj.getExp();
                levelToUnlock = linkObj.getLevel();
                timeConstruction = linkObj.getConstructionTime();
                costConstructionCoins = linkObj.getConstructionCoins();
                costConstructionFortune = linkObj.getConstructionFortune();
                buildingFactorInstant = linkObj.getInstantBuildFactor();
                // Houses get no influence radius or value, unlike commercial buildings,
                // decorations and wonders.
                influenceRadius = 0;
                influenceValue = 0;
                incomeXP = 0;
                incomeTime = 60;
                incomeValue = 500;
                contractGroup = linkObj.getContractGroup();
                buffIds = linkObj.getBuffsAndEvents();
                forSale = linkObj.getIsForSale();
                nameTextRid = linkObj.getBuildingNameRid();
                descriptionTextRid = linkObj.getDescriptionTextRid();
                soundDestroyedRid = linkObj.getSoundDestroyedRid();
                // Row order is idle, destroyed, damaged, construction, the same order used in
                // every building case.
                int[][] mAnimations = {
                        {linkObj.getAnimationIdleRid()},
                        {linkObj.getAnimationDestroyedRid()},
                        {linkObj.getAnimationDamagedRid()},
                        {linkObj.getAnimationConstructionRid()},
                };
                // Get the resource id of the shop animation, falling back to the idle animation
                shopAnimationRid = linkObj.getAnimationShopRid();
                // Example: a shop rid of -1 is replaced by the idle rid; any other value is kept.
                shopAnimationRid = shopAnimationRid == -1 ? linkObj.getAnimationIdleRid() : shopAnimationRid;

                createdObject = mGameObjectController.addGameObject(16, mAnimations, mRpgEngine, isFromSave);
                break;
            }

            case 2: { // Commercial building
                ObjectCommercial linkObj = link.getObjectCommercial();
                startLocation = linkObj.getDavinciAnimationLocation();
                active = true;
                movable = true;
                eventId = -1;
                collidable = true;
                objectId = linkObj.getObjectId();
                size_x = linkObj.getBaseColTiles();
                size_y = linkObj.getBaseRowTiles();
                experiencePoints = linkObj.getExp();
                levelToUnlock = linkObj.getLevel();

                timeConstruction = linkObj.getConstructionTime();
                costConstructionCoins = linkObj.getConstructionCoins();
                costConstructionFortune = linkObj.getConstructionFortune();
                buildingFactorInstant = linkObj.getInstantBuildFactor();
                // Influence radius, income value and income time all come from the link; the
                // income time is still in seconds.
                influenceRadius = linkObj.getInfluenceRatioTiles();
                influenceValue = 0;
                incomeXP = 0;
                incomeValue = linkObj.getIncomeValue();
                incomeTime = linkObj.getIncomeTime();
                contractGroup = -1;
                buffIds = linkObj.getBuffsAndEvents();
                forSale = linkObj.getIsForSale();
                nameTextRid = linkObj.getBuildingNameRid();
                descriptionTextRid = linkObj.getDescriptionTextRid();
                soundDestroyedRid = linkObj.getSoundDestroyedRid();
                int[][] mAnimations = {
                        {linkObj.getAnimationIdleRid()},
                        {linkObj.getAnimationDestroyedRid()},
                        {linkObj.getAnimationDamagedRid()},
                        {linkObj.getAnimationConstructionRid()},
                };
                // Get the resource id of the shop animation, falling back to the idle animation
                shopAnimationRid = linkObj.getAnimationShopRid();
                shopAnimationRid = shopAnimationRid == -1 ? linkObj.getAnimationIdleRid() : shopAnimationRid;

                createdObject = mGameObjectController.addGameObject(16, mAnimations, mRpgEngine, isFromSave);
                break;
            }

            // For decorations, influence value comes from the link, incomeXP repeats the
            // experience points and the instant build factor is forced to 0.
            case 3: { // Decoration
                ObjectDeco linkObj = link.getObjectDeco();
                startLocation = linkObj.getDavinciAnimationLocation();
                collidable = true;
                movable = true;
                active = true;

                eventId = -1;

                objectId = linkObj.getObjectId();
                size_x = linkObj.getBaseColTiles();
                size_y = linkObj.getBaseRowTiles();
                influenceRadius = linkObj.getInfluenceRatioTiles();
                // Value taken as returned, without conversion.
                influenceValue = linkObj.getIncomeValue10000100();

                experiencePoints = linkObj.getExp();

                levelToUnlock = linkObj.getLevel();

                timeConstruction = linkObj.getConstructionTime();
                costConstructionCoins = linkObj.getConstructionCoins();
                costConstructionFortune = linkObj.getConstructionFortune();
                contractGroup = -1;
                buildingFactorInstant = 0;

                incomeValue = 500;
                // Decorations are the only kind whose incomeXP is not zero by default.
                incomeXP = linkObj.getExp();
                incomeTime = 60;
                forSale = -1;
                buffIds = linkObj.getBuffsAndEvents();
                nameTextRid = linkObj.getBuildingNameRid();
                descriptionTextRid = linkObj.getDescriptionTextRid();
                soundDestroyedRid = linkObj.getSoundDestroyedRid();

                int[][] mAnimations = {
                        {linkObj.getAnimationIdleRid()},
                        {linkObj.getAnimationDestroyedRid()},
                        {linkObj.getAnimationDamagedRid()},
                        {linkObj.getAnimationConstructionRid()},
                };
                // Get the resource id of the shop animation, falling back to the idle animation
                shopAnimationRid = linkObj.getAnimationShopRid();
                shopAnimationRid = shopAnimationRid == -1 ? linkObj.getAnimationIdleRid() : shopAnimationRid;

                createdObject = mGameObjectController.addGameObject(16, mAnimations, mRpgEngine, isFromSave);
                break;
            }

            // Wonders read the same link fields as decorations, but their instant build factor
            // comes from the link.
            case 4: { // Wonder
                ObjectWonder linkObj = link.getObjectWonder();
                startLocation = linkObj.getDavinciAnimationLocation();
                collidable = true;
                movable = true;
                active = true;
                eventId = -1;

                objectId = linkObj.getObjectId();
                size_x = linkObj.getBaseColTiles();
                size_y = linkObj.getBaseRowTiles();
                influenceRadius = linkObj.getInfluenceRatioTiles();
                influenceValue = linkObj.getIncomeValue10000100();
                experiencePoints = linkObj.getExp();

                levelToUnlock = linkObj.getLevel();
                timeConstruction = linkObj.getConstructionTime();
                costConstructionCoins = linkObj.getConstructionCoins();
                costConstructionFortune = linkObj.getConstructionFortune();
                buildingFactorInstant = linkObj.getInstantBuildFactor();

                incomeValue = 500;
                incomeXP = 0;
                incomeTime = 60;
                buffIds = linkObj.getBuffsAndEvents();

                contractGroup = -1;
                forSale = -1;

                nameTextRid = linkObj.getBuildingNameRid();
                descriptionTextRid = linkObj.getDescriptionTextRid();
                soundDestroyedRid = linkObj.getSoundDestroyedRid();
                int[][] mAnimations = {
                        {linkObj.getAnimationIdleRid()},
                        {linkObj.getAnimationDestroyedRid()},
                        {linkObj.getAnimationDamagedRid()},
                        {linkObj.getAnimationConstructionRid()},
                };
                // Get the resource id of the shop animation, falling back to the idle animation
                shopAnimationRid = linkObj.getAnimationShopRid();
                shopAnimationRid = shopAnimationRid == -1 ? linkObj.getAnimationIdleRid() : shopAnimationRid;

                // This wonder is free and unlocked from the first level
                if (objectId == 152) {
                    costConstructionCoins = 0;
                    levelToUnlock = 1;
                }

                createdObject = mGameObjectController.addGameObject(16, mAnimations, mRpgEngine, isFromSave);
                break;
            }

            // Headquarters set no shop animation, so shopAnimationRid stays -1 with no fallback to
            // idle.
            case 5: { // Headquarters
                ObjectHq linkObj = link.getObjectHq();
                startLocation = linkObj.getDavinciAnimationLocation();
                collidable = true;
                movable = true;
                active = true;
                eventId = -1;
                objectId = linkObj.getObjectId();
                size_x = linkObj.getBaseColTiles();
                size_y = linkObj.getBaseRowTiles();
                experiencePoints = linkObj.getExp();
                levelToUnlock = linkObj.getLevel();
                timeConstruction = linkObj.getConstructionTime();
                costConstructionCoins = linkObj.getConstructionCoins();
                costConstructionFortune = linkObj.getConstructionFortune();
                buildingFactorInstant = 0;
                influenceRadius = 0;
                influenceValue = 0;
                incomeXP = 0;
                incomeValue = 500;
                incomeTime = 60;
                buffIds = linkObj.getBuffsAndEvents();
                contractGroup = -1;
                forSale = -1;
                nameTextRid = linkObj.getBuildingNameRid();
                descriptionTextRid = linkObj.getDescriptionTextRid();
                soundDestroyedRid = linkObj.getSoundDestroyedRid();
                int[][] mAnimations = {
                        {linkObj.getAnimationIdleRid()},
                        {linkObj.getAnimationDestroyedRid()},
                        {linkObj.getAnimationDamagedRid()},
                        {linkObj.getAnimationConstructionRid()},
                };

                createdObject = mGameObjectController.addGameObject(16, mAnimations, mRpgEngine, isFromSave);
                break;
            }

            // The location array is used twice: elements 0 and 1 feed setTilePos and, through
            // startLocation, setPos as well, while elements 2 and 3 give the size.
            case 6: { // City expansion
                ObjectCityExpansion linkObj = link.getObjectCityExpansion();
                // Location holds tile column, tile row, width and height
                int[] location = linkObj.getLocation();
                active = true;
                // Expansions are the only buildings created as not movable.
                movable = false;
                collidable = true;
                startLocation = linkObj.getLocation();
                // The expansion's event id is its buy event, stored through setEventId like the
                // other kinds.
                eventId = linkObj.getBuyEventId();
                objectId = linkObj.getObjectId();
                size_x = location[2];
                size_y = location[3];
                experiencePoints = 0;
                levelToUnlock = -1;
                timeConstruction = -1;
                // Buff id 150 is cloned onto every expansion before any link buffs.
                defaultBuffs = new int[1];
                defaultBuffs[0] = 150;

                costConstructionCoins = 0;
                costConstructionFortune = 0;
                buildingFactorInstant = 0;
                influenceRadius = 0;
                influenceValue = 0;
                incomeXP = 0;
                incomeTime = 60;
                incomeValue = 500;
                contractGroup = -1;
                forSale = -1;


                int[][] mAnimations = {
                        {linkObj.getAnimationIdleRid()},
                };

                // setTilePos runs here, before the shared setPos below, which positions the object
                // again from the same first two values.
                createdObject = mGameObjectController.addGameObject(16, mAnimations, mRpgEngine, isFromSave);

                // Position the object on its tile right after creation
                createdObject.setTilePos(location[0], location[1]);
                break;
            }

            // A trigger takes its active flag, event id and buffs from the link and runs on a
            // timer.
            case 7: { // Trigger
                ObjectTrigger objectTrigger = link.getObjectTrigger();

                startLocation = objectTrigger.getLocation();
                objectId = objectTrigger.getObjectId();
                eventId = objectTrigger.getEventId();
                active = objectTrigger.getActive();

                collidable = true;
                movable = false;

                // Unlike the construction and income times, this interval is already in
                // milliseconds and is passed to setTimer without conversion.
                int timeIntervalMs = objectTrigger.getTimeIntervalMs();

                int[][] mAnimations = {
                        {objectTrigger.getIdleAnimationRid()},
                };
                createdObject = mGameObjectController.addGameObject(64, mAnimations, mRpgEngine, isFromSave);

                createdObject.setTimer(timeIntervalMs);
                createdObject.setTeam(1);

                contractGroup = -1;
                size_x = -1;
                size_y = -1;
                experiencePoints = 0;
                levelToUnlock = -1;
                timeConstruction = -1;
                costConstructionCoins = 0;
                costConstructionFortune = 0;
                buildingFactorInstant = 0;
                influenceRadius = 0;
                influenceValue = 0;
                incomeXP = 0;
                incomeTime = 60;
                incomeValue = 500;
                forSale = -1;
                buffIds = objectTrigger.getBuffsAndEvents();


                break;
            }
            case 8: { // Map start location
                ObjectMapStartLocation linkObj = link.getObjectMapStartLocation();
                startLocation = linkObj.getLocation();
                eventId = linkObj.getEventId();
                active = true;
                collidable = false;
                movable = false;
                objectId = linkObj.getObjectId();
                // Start locations get a null animation table and are not collidable.
                createdObject = mGameObjectController.addGameObject(64, null, mRpgEngine, isFromSave);
                createdObject.setTeam(1);

                // Register it in the first free entry point slot
                for (int i = 0; i < ENTRY_POINTS_TOTAL; i++) {
                    // The first empty slot wins; if all six are filled, the object is still
                    // returned but findEntryPoint cannot find it.
                    if (mEntryPoints[i] == null) {
                        mEntryPoints[i] = createdObject;
                        break;
                    }
                }

                contractGroup = -1;

                size_x = -1;
                size_y = -1;
                experiencePoints = 0;
                levelToUnlock = -1;
                timeConstruction = -1;
                costConstructionCoins = 0;
                costConstructionFortune = 0;
                buildingFactorInstant = 0;
                influenceRadius = 0;
                influenceValue = 0;
                incomeXP = 0;
                incomeTime = 60;
                incomeValue = 500;
                forSale = -1;
                break;

            }
            // createdObject stays null here, so the setup block is skipped and null is returned;
            // these assignments only satisfy definite assignment.
            default: {
                // Unknown link object type
                startLocation = null;
                eventId = -1;
                active = true;
                collidable = true;
                movable = true;
                objectId = -1;
                contractGroup = -1;
                size_x = -1;
                size_y = -1;
                experiencePoints = 0;
                levelToUnlock = -1;
                timeConstruction = -1;
                costConstructionCoins = 0;
                costConstructionFortune = 0;
                buildingFactorInstant = 0;
                influenceRadius = 0;
                influenceValue = 0;
                incomeXP = 0;
                incomeTime = 60;
                incomeValue = 500;
                forSale = -1;
                buffIds = null;
                break;
            }
        }

        // Set data into the created object
        if (createdObject != null) {
            // The subtype is the link type code, for example 6 for a city expansion.
            createdObject.setSubType(link.getType());
            createdObject.setObjectId(objectId);
            createdObject.setEventId(eventId);
            // Every object built here is marked permanent.
            createdObject.setPermanent(true);
            createdObject.setActive(active);
            createdObject.setMovable(movable);
            createdObject.setCollidable(collidable);
            // Height takes the row count and width takes the column count.
            createdObject.setHeight(size_y);
            createdObject.setWidth(size_x);
            createdObject.setInfluenceRadius(influenceRadius);
            createdObject.setInfluenceValue(influenceValue);
            createdObject.setEXP(experiencePoints);
            // Example: 30 seconds becomes 30000 ms; the -1 used by non-buildings becomes -1000.
            createdObject.setConstructionTime(timeConstruction * MILLISECONDS);
            createdObject.setConstructionCostCoins(costConstructionCoins);
            createdObject.setConstructionCostFortunePoints(costConstructionFortune);
            createdObject.setInstantBuildFactor(buildingFactorInstant);
            createdObject.setLevelToUnlock(levelToUnlock);
            createdObject.setIncomeXP(incomeXP);
            // Example: the default of 60 seconds becomes 60000 ms.
            createdObject.setIncomeTime(incomeTime * MILLISECONDS);
            createdObject.setIncomeValue(incomeValue);
            createdObject.setContractGroup(contractGroup);
            // Default buffs are added before the link's buffs, so their clones come first.
            if (defaultBuffs != null) {
                for (int i = 0; i < defaultBuffs.length; i++) {
                    createdObject.addBuffClone(Repository.findBuff(defaultBuffs[i]));
                }
            }
            createdObject.setForSale(forSale);
            if (buffIds != null) {
                for (int i = 0; i < buffIds.length; i++) {
                    createdObject.addBuffClone(Repository.findBuff(buffIds[i]));
                }
            }
            createdObject.setNameTID(nameTextRid);
            createdObject.setDescriptionTID(descriptionTextRid);
            createdObject.setSoundDeath(soundDestroyedRid);
            createdObject.setShopAnimationRid(shopAnimationRid);

            // The listener is told before the position and unique signature are set, so it sees
            // the object without them.
            mEventListener.engineEventOcurred(RpgEventListener.EVENT_GAMEOBJECT_GAME_OBJECT_ADDED, createdObject);
            // The startLocation null check skips positioning only when the link's location is
            // null; the unknown type never reaches this point.
            if (null != startLocation) {

                // The start location is given in steps of 32 measurement units
                float tileWidth = mCamera.convertMeasurmentToGameX(32);
                float tileHeight = mCamera.convertMeasurmentToGameY(32);
                // Example: startLocation {3, 4} places the object at 3 and 4 times the converted
                // 32-unit width and height.
                createdObject.setPos(tileWidth * startLocation[0], tileHeight * startLocation[1]);
            }
            // The signature is built from the type the controller gave the object, not from the
            // link type.
            createdObject.setUniqueSignature(UniqueSignature.New(createdObject.getType()));
            // Collision registration happens only on first run, and then for every kind created
            // here, including the player and triggers.
            if (ApplicationStates.isFirstRun()) {

                if (!DEBUG_SKIP_COLLISION_DETECTION) {
                    TileCollisionMap.addBuilding(createdObject, true);
                }
            }
        }

        // The result is null only for an unknown link type.
        return createdObject;
    }

    /**
     * Linear search of the entry slots by object id; on a match it records the entry as last used
     * and fires that entry's event through LevelScript before returning it.
     */
    public GameObject findEntryPoint(int entryPointId) {

        if (mEntryPoints != null) {


            for (int i = 0; i < mEntryPoints.length; i++) {

                // Empty slots are skipped because slots fill from the front and may not all be
                // used.
                if (mEntryPoints[i] != null && entryPointId == mEntryPoints[i].getObjectId()) {
                    mEntryLastUsed = mEntryPoints[i];
                    // The event fires before the entry point is returned, so the script runs
                    // during the lookup.
                    LevelScript.event(mEntryPoints[i].getEventId());
                    return mEntryPoints[i];
                }
            }

            // Any entry point falls back to the first one
            if (entryPointId == 63 && mEntryPoints[0] != null) {
                // Unlike a direct match, this fallback neither updates mEntryLastUsed nor fires an
                // event.
                return mEntryPoints[0];
            }
        }

        // The result is also null after freeResources, which sets the slot array to null.
        return null;
    }

    /**
     * Frees the contained systems and clears the references so those objects
     * can be garbage collected.
     */
    protected void freeResources() {
        // The controller frees its objects before the reference is dropped.
        mGameObjectController.freeResources();
        mGameObjectController = null;

        mCamera = null;
        mEventListener = null;
        mEntryLastUsed = null;
        mEntryPoints = null;

        // The vector is static, so clearing it empties it for every instance; the vector itself is
        // kept.
        smWorkVector.removeAllElements();
        mRpgEngine = null;
    }

    public boolean isEngineRunning() {
        return mEngineRunning;
    }

    protected boolean isFlyingAllowed() {
        return mIsFlyingAllowed;
    }

    public boolean isPhysicsEnabled() {
        return mPhysicsEnabled;
    }

    /**
     * The listener receives EVENT_LEVEL_COMPLETE with null event data.
     */
    protected void levelComplete() {
        mEventListener.engineEventOcurred(RpgEventListener.EVENT_LEVEL_COMPLETE, null);
    }

    /**
     * Load a save record store.
     */
    public void loadRecordStore(TorneDorByteArray dataStream, RpgEngine rpgEngine) {

        // Restores the objects from the stream through the controller, which is given the engine
        // to attach them to.
        mGameObjectController.loadRecordStore(dataStream, rpgEngine);
    }

    /**
     * Returns false in every case without reading diffTime.
     */
    protected boolean logicUpdate(int diffTime) {
        return false;
    }

    /**
     * Save a game record store.
     */
    public void saveRecordStore(TorneDorByteArray dataStream) {

        // Writes the controller's object state into the stream.
        mGameObjectController.saveRecordStore(dataStream);
    }

    /**
     * Set the camera used to convert measurements into game coordinates.
     */
    protected void setCamera(Camera2D camera) {

        // createGameObject uses this camera to turn 32 measurement units into game units when it
        // places objects.
        mCamera = camera;
    }

    /** Sets whether the engine is running. */
    public void setEngineRunning(boolean running) {
        mEngineRunning = running;
    }

    /**
     * The listener is dereferenced without a null check by createGameObject and levelComplete.
     */
    protected void setEventListener(RpgEventListener eventListener) {
        mEventListener = eventListener;
    }

    protected void setFlyingAllowed(boolean allow) {
        mIsFlyingAllowed = allow;
    }

    /**
     * If true this will make the RPG engine do physics calculations.
     */
    public void setPhysicsEnabled(boolean enable) {

        mPhysicsEnabled = enable;
    }

}
