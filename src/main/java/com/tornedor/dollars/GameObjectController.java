package com.tornedor.dollars;

import java.io.IOException;

/**
 * Owns the live objects in mObjects[0..mGameObjectCount). Slots past the count are either null or
 * removed objects waiting for recyclePushedAwayObjects.
 */
public class GameObjectController {

	private boolean mUpdateRenderingTargets;
	private static final boolean DEBUG_QUAD_TREE_MOVEABLES = false;
	private static final boolean DEBUG_QUAD_TREE_NON_MOVEABLES = false;
	private static final int CAMERA_MOVE_TOLERANCE = 12;
	private float mLastCameraX, mLastCameraY;
	private int mFrameSkip;
	/**
	 * Starts with room for 30 objects and grows by 10 each time it is full.
	 */
	private GameObject[] mObjects = new GameObject[30];
	private int mGameObjectCount = 0;
	private int prevousGameObjectCount;
	private int mRecycleDisabledElapsedTime;
	private static final int RECYCLE_DISABLED_INTERVAL = 1000;

	public GameObjectController() {
		
	}
	
	/**
	 * Recycles every non-null slot past the live count. The compaction loops move removed objects
	 * into these slots, and each slot is nulled so nothing is recycled twice.
	 */
	private void recyclePushedAwayObjects() {
	    for (int i = mGameObjectCount; i < mObjects.length; i++) {
	        GameObject gobj = mObjects[i];
	        if (gobj != null) { // in case of double swap
	            GameObject.Recycle(gobj);
	            mObjects[i] = null;
	        }
	    }
	}
	
	public GameObject addGameObject(int objectId, int[][] animationIds, IRpgEngine engine,  boolean loadAnis) {

	    if (animationIds != null ) {
	        // Index 0 holds the idle animation. A missing idle is only logged, and the object is
	        // still created.
	        if (animationIds[0].length == 0) {
	            System.err.println("[ERROR] GameObjectController.addGameObject() malformed animations. Idle missing");
	        }
	    }

		GameObject newObject = GameObject.New(objectId);
		newObject.setAnimationRids(animationIds);
		if (loadAnis == true) {
			newObject.loadAnimations();
		}

		// Immediately update the new object's screen position if
		// camera is available

		if (engine.getCamera() != null) {
			newObject.updateScreenPosition(engine.getCamera());
		}

		addGameObject(newObject, engine);
		return newObject;
	}

	public GameObject addGameObject(GameObject go, IRpgEngine engine) {

	    // When full, grows by 10, for example from 30 to 40, and copies every existing slot.
	    if (mGameObjectCount == mObjects.length) {
	        GameObject[] newArray = new GameObject[mGameObjectCount+10];

	        for (int i = 0; i < mObjects.length; i++) {
	            newArray[i] = mObjects[i];
	        }
	        mObjects = newArray;
	    }

	    mObjects[mGameObjectCount] = go;
	    mGameObjectCount++;
	    go.setEngine(engine);		
		return go;
	}

	/**
	 * Clones the specified object and add it to the game.
	 * This method can be used to reintroduce environment objects
	 * i.e trees, rocks, etc.
	 */
	public GameObject addGameObjectByCloning(GameObject prototypeObject, IRpgEngine engine) {
		// When the prototype is null, this returns null and adds nothing.
		GameObject newObject = null;
		if(prototypeObject == null) {
			Debugger.doAssert(true, "[ERR] Cannot clone NULL object");
		} else {
			newObject = GameObject.New(prototypeObject.getType());
			GameObject.clone(prototypeObject, newObject);
			newObject.setEngine(engine);		
			this.addGameObject(newObject, engine);
		}
		return newObject;
	}
	
	/**
	 * Draws each object in the game. If an object has a redraw still pending, that is accomplished
	 * first. Then all buff's drawn under all objects, then the objects themselves, and finally buffs on top.
	 * @param graphics the main rendering graphics object
	 */
	public void drawObjects(IRenderingPlatform graphics, Camera2D camera) {

		// Calculate the approximate distance between the last and the current
		// camera position
		int deltaX = (int) camera.getX();
		int deltaY = (int) camera.getY();
		// mLastCamera is updated only on a full redraw, so small camera drifts add up until they
		// exceed CAMERA_MOVE_TOLERANCE.
		int deltaX_squared = Utils.distanceApprox(deltaX, deltaY,
				(int) mLastCameraX, (int) mLastCameraY);

		// Check if the camera position has changed or if the rendering
		// targets need an update
		if (mUpdateRenderingTargets
				|| deltaX_squared > CAMERA_MOVE_TOLERANCE) {

			// Everyone needs a redraw
			for (int i = 0; i < mGameObjectCount; i++) {
				mObjects[i].prepareToDraw(graphics, camera);
			}

			// Set the new camera coordinates
			mLastCameraX = camera.getX();
			mLastCameraY = camera.getY();
			mUpdateRenderingTargets = false;

		} else {

			// We check for moving objects every tenth frame
			if (mFrameSkip++ % 10 == 0) {
				for (int i = 0; i < mGameObjectCount; i++) {

					// Get object and check if the object is on screen
					GameObject object = mObjects[i];
					// On-screen objects only have their position refreshed. Off-screen movables
					// are re-prepared so they can come into view.
					if (object.isOnScreen()) {
						// Update the object's screen position
						object.updateScreenPosition(camera);
					} else {
						// Off-screen objects only need a redraw if they can move
						if (object.isMovable()) {
							object.prepareToDraw(graphics, camera);
						}
					}
				}

			} else {
				for (int i = 0; i < mGameObjectCount; i++) {
					if (mObjects[i].isOnScreen()) {
						mObjects[i].updateScreenPosition(camera);
					}
				}
			}
		}
		// Draw buffs under all objects
		for (int i = 0; i < mGameObjectCount; i++) {
			mObjects[i].drawBuffUnderUnderAllObjects();
		}

		// Draw the objects
		for (int i = 0; i < mGameObjectCount; i++) {
			mObjects[i].drawObject(graphics);
			// Draw Debug Info on top of each object
			mObjects[i].drawDebugInformation(graphics, camera);
		}

		// Draw buff on top of objects
		for (int i = 0; i < mGameObjectCount; i++) {
			mObjects[i].drawBuffOnTopOfAllObjects(graphics);
		}

	}

	public GameObject elementAt(int index) {
		// Only indices below getGameObjectCount() hold live objects.
		return mObjects[index];
	}

	/**
	 * Returns the first live match, or null.
	 */
	public GameObject find(int objectId) {
	    for (int i = 0; i < mGameObjectCount; i++) {
	        if (mObjects[i].getObjectId() == objectId) {
	            return mObjects[i];
	        }
	    }
	    return null;
	}

	public GameObject findSignatureMatch(int signature) {
        for (int i = 0; i < mGameObjectCount; i++) {
            if (mObjects[i].getUniqueSignature() == signature) {
                return mObjects[i];
            }
        }
        return null;
    }

	public void freeResources() {
		recycleAllObjects();
	}

	public int getGameObjectCount() {
		return mGameObjectCount;
	}
	/**
	 * This is the count taken at the last saveRecordStore.
	 */
	public int getPrevousGameObjectCount() {
		return prevousGameObjectCount;
	}
	/**
	 * Called when an object has changed its visibility status
	 * so that the rendering targets are recalculated
	 */
	public void informActiveChange(GameObject go) {
		// The flag forces a full re-prepare on the next drawObjects.
		mUpdateRenderingTargets = true;
	}

	/**
	 * Each record is signature, type (ignored), permanent flag, objectId, then the object's own
	 * data. This must stay in step with saveRecordStore. Permanent records update an existing
	 * object matched by signature, while other records are cloned from the Repository prototype.
	 */
	public void loadRecordStore(TorneDorByteArray bas, RpgEngine engine) {

		try {
			// Number of ObjectRecords
			int count = bas.readInt();
		
			for (int i = 0; i < count; i++) {
				int signature = bas.readInt();
				
				boolean isPermanent = false;
				// object type, not needed here
				bas.readInt();
				isPermanent = bas.readBoolean();
				int objectId = bas.readInt();
				if (isPermanent) {
					GameObject findGameObject = findSignatureMatch(signature);
					if (findGameObject != null) {
						UniqueSignature.setHighest(signature);
						// only load object data
						findGameObject.loadRecordStore(bas);
						// Add object only if it is active and not disabled.
						if (findGameObject.isActive() && !findGameObject.isDisabled()) {
							TileCollisionMap.addBuilding(findGameObject, false);
						}
					} else {
						// read the object data into a scratch object so the stream stays aligned;
						// most level objects have no Repository prototype
						GameObject skipped = GameObject.New(0);
						skipped.loadRecordStore(bas);
						GameObject.Recycle(skipped);
					}
				} else {
					GameObject proto = Repository.findGameObject(objectId);
					GameObject build = addGameObjectByCloning(proto, engine);
					build.setUniqueSignature(signature);
					build.setPermanent(isPermanent);

					UniqueSignature.setHighest(signature);
					build.loadRecordStore(bas);
					if(build.isActive()) {
						TileCollisionMap.addBuilding(build, false);
					} else {
						TileCollisionMap.removeBuilding(build);
					}
					if(!ApplicationStates.smIsGamePlayRestored &&
						(build.getSubType() == 1 
						|| build.getSubType() == 2
						|| build.getSubType() == 3
						|| build.getSubType() == 4)
						&& build.getObjectId() >= 34) {
						ToolDemolish.leftSoftkeyPressed = false;
						ToolDemolish.demolishPopUp = false;
						build.disable();
						TileCollisionMap.removeBuilding(build);
						GameStates.mUiHud.setVisible(true);
					}				
				}
			}
		} catch (IOException e) {
			// Reading stops at the first failure, and objects loaded up to that point stay in
			// place.
			e.printStackTrace();
		}
	}

	/**
     * Recycles all disabled non-permanent objects, at most once per
     * recycle interval.
     */
	public void recycleAllDisabledObjects(int frameTime) {	    
	    // Runs once the accumulated time reaches 1000, then resets to 0 and drops the remainder.
	    // For example, with 400 ms frames it runs on the third frame at 1200, and the extra 200 is
	    // lost.
	    mRecycleDisabledElapsedTime += frameTime;
	    if (mRecycleDisabledElapsedTime >= RECYCLE_DISABLED_INTERVAL) {
	    	mRecycleDisabledElapsedTime = 0;
	    	int removeCount = 0;
	        for (int i = 0; i < mGameObjectCount; i++) {
	            GameObject object = mObjects[i];
	            
	            // removeCount removed objects sit just behind slot i, so slot i+removeCount is the
	            // next unexamined object. Swapping it into i compacts the kept objects without
	            // changing their order. For example, [A, B*, C] becomes [A, C, B] with a count of
	            // 2.
	            if (removeCount > 0) {
	            	mObjects[i] = mObjects[i+removeCount];
	            	mObjects[i+removeCount] = object;
	            	object = mObjects[i];
	            }
	            // Permanent objects are never removed here.
	            if (!object.isPermanent() && object.isDisabled()) {
	                removeCount++;
	                // The index is stepped back so that slot i is examined again after the count
	                // shrinks.
	                i--;
	                mGameObjectCount--;
	            }
	        }
	        
	        // reset last portion of array so objs can be gc'ed if needed
	        recyclePushedAwayObjects();
	    }
	}

	/**
	 * Optimized method for recycling all non-permanent objects (intended for
	 * when player is switching realms)
	 */
	public void recycleAllNonPermanentObjects() {
		// This uses the same swap-compaction as recycleAllDisabledObjects, but removes every
		// non-permanent object regardless of its disabled state.
		int removeCount = 0;
		for (int i = 0; i < mGameObjectCount; i++) {
			GameObject object = mObjects[i];
			
			// shuffle removed objects to the end of the array so that they
			// can be recycled afterwards
			if (removeCount > 0) {
				mObjects[i] = mObjects[i+removeCount];
				mObjects[i + removeCount] = object;
				object = mObjects[i];
			}
			if (!object.isPermanent()) {
				removeCount++;
				i--;
				mGameObjectCount--;
			}
		}
		
		// reset last portion of array so objs can be gc'ed if needed
		recyclePushedAwayObjects();
	}

	public void recycleAllObjects() {
		for (int i = 0; i < mGameObjectCount; i++) {
			GameObject go = mObjects[i];
			GameObject.Recycle(go);
			mObjects[i] = null; // ensure they can be GC'ed
		}
		mGameObjectCount = 0;
	}

	/**
	 * Matches by identity and shifts later slots down one place, keeping their order. The removed
	 * object is not recycled.
	 */
	public boolean removeGameObject(GameObject go) {
		boolean found = false;
		for (int i = 0; i < mObjects.length; i++) {
			if (go == mObjects[i]) {
				for (int j = i; j < mObjects.length - 1; j++) {
					mObjects[j] = mObjects[j + 1];
				}
				mObjects[mObjects.length - 1] = null;
				mGameObjectCount--;
				found = true;
				break;
			}
		}
		return found;
	}

	public void saveRecordStore(TorneDorByteArray bos) {
		// The first pass only counts the records, because the count has to be written before them.
		int count = 0;
		for (int i = 0; i < mGameObjectCount; i++) {
			GameObject build = mObjects[i];
			if (build.isValidSavaLoadType()) {
				count++;
			}
		}
		// number of ObjectRecords
		bos.writeInt(count);
		for (int i = 0; i < mGameObjectCount; i++) {
			GameObject build = mObjects[i];			
					
			if (build.isValidSavaLoadType()) {
				// The field order here must match what loadRecordStore reads.
				bos.writeInt(build.getUniqueSignature());
				bos.writeInt(build.getType());
				bos.writeBoolean(build.isPermanent());
				bos.writeInt(build.getObjectId());
				build.saveRecordStore(bos);	
								
			}
		}
		prevousGameObjectCount = mGameObjectCount;
		
	}
	
	public int size() {
		return mGameObjectCount;
	}

	/**
	 * Equal Y values are never swapped, so their order is kept.
	 */
	public void sortBubbleByPosY() {

		/*
		 * Swaps neighbours that are in the wrong order and steps back
		 * in the array after every swap.
		 */

		for (int i = 0; i < mGameObjectCount - 1; i++) {

			GameObject obj = mObjects[i];
			GameObject next = mObjects[i + 1];

			// compare now
			if (next.getY() < obj.getY()) {
				// wrong order - swap
				mObjects[i] = next;
				mObjects[i + 1] = obj;
				// rewind
				i -= 2;
				if (i < -1) {
					i = -1;
				}
			}
		}
	}

	/**
	 * Makes a single pass only. The largest Y ends up last, while other objects move at most one
	 * slot left per call.
	 */
	public void sortQuickPassByPosY() {
		for (int i = 0; i < mGameObjectCount - 1; i++) {

			GameObject obj = mObjects[i];
			GameObject next = mObjects[i + 1];

			// compare now
			if (next.getY() < obj.getY()){
				// wrong order - swap
				mObjects[i] = next;
				mObjects[i + 1] = obj;
			}
		}				
	}

	public void updateGameObjectAnimations(int frameTime) {

		for (int i = 0; i < mGameObjectCount; i++) {
			mObjects[i].updateAnimation(frameTime);
		}
	}
	
}
