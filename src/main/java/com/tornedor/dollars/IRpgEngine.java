/*
 * Defines the engine contract through which the game drives a tile-map level: stepwise loading,
 * per-frame logic and drawing, record persistence, object creation and lookup, collision queries
 * and event generation. Callers reach the world's parts through the object controller, camera and
 * tile layers it returns, and the engine's events go to the RpgEventListener passed to
 * setEventListener.
 */
package com.tornedor.dollars;

public interface IRpgEngine {
	// Lifecycle
	public void freeResources();
	/**
	 * Loading is split into steps, with isLoadingComplete as the matching query.
	 */
	public void loadStep( boolean silent );
	public void logicUpdate( int delta, User player );
    public void restartLevel();

	// Loading
	public void loadRecordStore();
	public void saveRecordStore();
	public boolean isLoadingComplete();
	public void setReloadEngine();
	public boolean isPhysicsEnabled();
	public void setPhysicsEnabled( boolean enabled );
	public boolean isFlyingAllowed();
	
	//Records
	public String getLevelName();
	public int getLevelRid();
	public int getLevelMusicRid();

    // Objects

    public GameObject addGameObject(GameObject o);
    /**
     * Overload that takes an entity id and a two-dimensional parameter table rather than a ready
     * GameObject.
     */
    public GameObject addGameObject(int entityId, int[][] params);
    public Duple checkTileCollision(GameObject obj);
    public GameObject checkCollisionBetweenBuildings(GameObject b2);
    public GameObject addGameObjectByCloning(GameObject obj);
    public void generateGameObjectEvent(int eventId, GameObject cause);
    /**
     * Takes only the new state id, unlike generateGameObjectEvent, which also names the GameObject
     * that caused the event.
     */
    public void generateStateChangeEvent(int newState);
    
    public int getTileWidth();
    public int getTileHeight();

    public int getStartLevelEvent();

    public int getTileCountX();

    public int getTileCountY();

    public int getLoadLevelEvent();

    public int getUnloadLevelEvent();

    /**
     * @return Returns the objectController.
     */
    public GameObjectController getObjectController();

    /**
     * @return Returns the camera.
     */
    public Camera2D getCamera();

    /**
     * @return Returns the tileLayers.
     */
    public LayerTiles[] getTileLayers();

    public GameObject findEntryPointForLevel(int levelId);

    public void redrawTileBackBuffer();
    
    public void setEventListener( RpgEventListener listener );

	/**
	 * The level engine must call the levelComplete method when the level has been completed -
	 * that is, the player has reached some win condition.
	 */
	public abstract void levelComplete();
	
	public void spotLight(GameObject target, int radius);
	
	public void doDraw(IRenderingPlatform ctx);
	
    public void activate(User u);
    
    public GameObject findObject(int id);
    
    public GameObject searchTargetPosition(int type, int team, int radius);

	public void zoom(int zoomStep);
	
	public void triggerMusicEvent(int eventId);
}
