/*
 * Builds a static repository of buff definitions and game object types from one fixed level,
 * loading it step by step. Each loadNext call does one step: it loads the level's layers, finds
 * the buff layer, allocates the buff array, converts one buff entry, creates an RpgEngine over the
 * same layers, and then steps that engine until it reports completion. After loading, findBuff and
 * findGameObject look entries up. markObjectToLoad queues load or unload requests per type,
 * loadNextObject handles one request per call, and logicUpdate unloads animations on a two-minute
 * timer. init should run before the engine is created so that the engine receives the listener.
 */
package com.tornedor.dollars;

import java.io.IOException;

/**
 * Contains
 * <ul>
 * <li> GameObjects
 * <li> Buffs
 * </ul>
 */
public class Repository
{
	private static final boolean	DEBUG_OBJECT_LOADING			= false;

	/**
	 * Level id used both for reading the layer data and for constructing the engine, so buffs and
	 * objects come from the same level.
	 */
	private static final int	ITEM_REPOSITORY_LEVEL_ID		= 327757;

	private static RpgEngine	smRpgEngine;

	private static boolean		smLoadingFinished				= false;

	/**
	 * Next buff entry to convert; it is also the slot in smBuffs that the entry fills.
	 */
	private static int			smLoadBuffsIndex				= 0;

	private static int			smLoadItemsIndex				= 0;

	private static LayerLink[]	smLayers;

	private static BuffObject[]	smBuffs;

	private static ObjectLinkBuffs[]	smLayerBuffs;

	private static RpgEventListener	smRpgEventListener;

	/**
	 * Whether all objects marked for loading have been processed
	 */
	private static boolean		smObjectLoadingComplete			= true;

	/**
	 * Parallel to smObjectsToLoadQuantity with a fixed length of 10; a quantity of 0 marks a free
	 * slot.
	 */
	private static int[]		smObjectsToLoad;

	/**
	 * Net request count per slot: positive means load animations, negative means unload.
	 */
	private static int[]		smObjectsToLoadQuantity;

	/**
	 * Initialize
	 */
	public static void init(RpgEventListener listener)
	{
		smRpgEventListener = listener;
	}

	/**
	 * Find a buff using a Buff Id
	 * 
	 * @param id
	 *            buff id
	 * @return BuffObject
	 */
	public static BuffObject findBuff(int id)
	{
		if (smBuffs != null)
		{
			for (int i = 0; i < smBuffs.length; i++)
			{
				BuffObject buff = smBuffs[i];
				// Slots stay null for entries whose type is neither 0 nor 1, so they must be
				// skipped.
				if (buff != null && id == buff.getBuffId())
				{
					return buff;
				}
			}
		}
		else
		{
			System.out
					.println("WARNING: Finding Buffs when smBuffs == null");
		}
		return null;
	}


	/**
	 * @param uniqueTypeID
	 * @return the game object, or null if not found
	 */
	
	public static GameObject findGameObject(int uniqueTypeID)
	{
		return findGameObject(uniqueTypeID, true);
	}

	/**
	 * Needs smRpgEngine, which is created by a later loadNext step. A new signature is assigned on
	 * every call, including calls for the same type id.
	 */
	public static GameObject findGameObject(int uniqueTypeID, boolean loadAnimations)
	{
		GameObject go = smRpgEngine.getObjectController().find(uniqueTypeID);
		if (go != null)
		{
			if (loadAnimations && !go.isLoadingComplete())
			{
				go.loadAnimations();
				// A nonzero elapsed time starts the logicUpdate countdown, so animations loaded
				// here are unloaded about two minutes later.
				go.setElapsedTime(1);
			}

			// Produce a 'fake' signature based on the unique type ID.
			go.setUniqueSignature(UniqueSignature.New(go.getType()));
			go.setPermanent(false);
		}
		else
		{
			go = null;
		}
		return go;
	}

	/**
	 * Returns true if the loading of environment objects has finished, false if not.
	 * 
	 * @return boolean
	 */
	public static boolean isLoadingComplete()
	{
		return smLoadingFinished;
	}

	public static boolean isLoadingCompleteForObjects()
	{
		return smObjectLoadingComplete;
	}

	/**
	 * Preload all the environment objects
	 */
	public static void loadNext()
	{
		if (smLayers == null)
		{
			// Crashes if the level could not be loaded
			LevelLevel lev = null;
			try
			{
				ToolkitDataProvider dp = new ToolkitDataProvider();
				lev = new LevelLevel(ITEM_REPOSITORY_LEVEL_ID, dp, null);
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			smLayers = lev.getLayers();
		}
		else
		{
			if (smLayerBuffs == null)
			{
				// Only the first layer of type 3 supplies buffs, and the return ends this step. If
				// there is no such layer, smLayerBuffs stays null and later steps go straight to
				// creating the engine.
				for (int i = 0; i < smLayers.length; i++)
				{
					if (smLayers[i].getType() == 3)
					{
						smLayerBuffs = smLayers[i].getLayerBuffs().getObjects();
						return;
					}
				}
			}

			if (smLayerBuffs != null && smBuffs == null)
			{
				// Allocating the array is a step of its own, with one slot per layer entry.
				smBuffs = new BuffObject[smLayerBuffs.length];
			}

			else if (smLayerBuffs != null && smLoadBuffsIndex < smLayerBuffs.length)
			{
				BuffObject buffObject = null;

				int buffType = smLayerBuffs[smLoadBuffsIndex].getType();

				if (buffType == 0)
				{
					ObjectTriggerBuff objectTriggerBuff = smLayerBuffs[smLoadBuffsIndex]
							.getObjectTriggerBuff();

					buffObject = BuffObject.New();
					buffObject.setBuffId(objectTriggerBuff.getObjectId());

					// Trigger buffs always get a base of 4000. For example, a priority order of 25
					// gives 4025.
					buffObject.setPriority(4000 + objectTriggerBuff
							.getPriorityOrder());
					buffObject.setEventEquippedId(objectTriggerBuff
							.getEquipEventId());
					buffObject.setEventUnEquippedId(objectTriggerBuff
							.getUnEquipEventId());
					buffObject.setEventAddedToObjectId(objectTriggerBuff
							.getAddedToObjectEventId());
					buffObject.setEventRemovedFromObjectId(objectTriggerBuff
							.getRemovedFromObjectEventId());
					buffObject.setEventActivatedId(objectTriggerBuff
							.getActivateEventId());
					buffObject.setEventDurationEndId(objectTriggerBuff
							.getDurationEndEventId());
					buffObject.setEventAttackingId(objectTriggerBuff
							.getAttackingEventId());
					buffObject.setEventBeingAttackedId(objectTriggerBuff
							.getBeingAttackedEventId());
					buffObject.setDuration(objectTriggerBuff
							.getDurationMilliseconds());
				}

				else if (buffType == 1)
				{
					ObjectRenderingEffectBuff objectRenderingEffectBuff = smLayerBuffs[smLoadBuffsIndex]
							.getObjectRenderingEffectBuff();

					buffObject = BuffObject.New();
					buffObject.setBuffId(objectRenderingEffectBuff.getObjectId());
					buffObject.setDuration(objectRenderingEffectBuff
							.getDurationMilliseconds());
					buffObject.setEventAddedToObjectId(objectRenderingEffectBuff
							.getAddedToObjectEventId());
					buffObject.setEventEquippedId(objectRenderingEffectBuff
							.getEquipEventId());
					buffObject.setEventRemovedFromObjectId(objectRenderingEffectBuff
							.getRemovedFromObjectEventId());
					buffObject.setEventRenderingId(objectRenderingEffectBuff
							.getRenderingEventId());
					if (objectRenderingEffectBuff.getEffectAnimationRid() != -1)
					{
						buffObject.setEffectAnimation(AnimationStore
								.getInstance()
								.loadAnimation(
										objectRenderingEffectBuff
												.getEffectAnimationRid(), false));
					}

					// Set up priority
					int drawingLayer = objectRenderingEffectBuff.getDrawingLayer();
					int priority = objectRenderingEffectBuff
							.getPriorityOrder01000();

					// A lower drawing layer gets a larger offset. For example, layer 2 with order
					// 50 gives 2050 and layer 0 with order 50 gives 4050. Any other layer value
					// keeps the raw order.
					if (drawingLayer == 3)
					{
						priority = priority + 1000;
					}
					else if (drawingLayer == 2)
					{
						priority = priority + 2000;
					}
					else if (drawingLayer == 1)
					{
						priority = priority + 3000;
					}
					else if (drawingLayer == 0)
					{
						priority = priority + 4000;
					}
					buffObject.setPriority(priority);
				}

				if (buffObject != null)
				{
					buffObject.setType(buffType);
					smBuffs[smLoadBuffsIndex] = buffObject;
				}

				// The index advances even when no buff was built, which leaves a null slot.
				smLoadBuffsIndex++;

			}

			else if (smRpgEngine == null)
			{
				smRpgEngine = new RpgEngine(ITEM_REPOSITORY_LEVEL_ID,
						smRpgEventListener, smLayers, -1, -1, -1, -1,
						0);

				smRpgEngine.setEventListener(smRpgEventListener);
			}
			else if (!smRpgEngine.isLoadingComplete())
			{
				// Each call advances the engine by one load step, which keeps this method's
				// per-call work small.
				smRpgEngine.loadStep(true);
			}
			else
			{
				// Reset the unique signature so that we always start from the same
				// offset value.
				UniqueSignature.reset();
				// isLoadingComplete reports true only from here on.
				smLoadingFinished = true;

			}
		}
	}

	public static void loadNextObject()
	{
		int i = 0;
		// Only the first slot with a pending request is handled, and the return makes each call do
		// one request. Clearing its quantity frees the slot for reuse. When no request is pending,
		// the queue is marked complete. Call this only while isLoadingCompleteForObjects is false,
		// because the arrays exist only after a mark.
		while (i < smObjectsToLoad.length)
		{
			int typeID = smObjectsToLoad[i];
			int quantity = smObjectsToLoadQuantity[i];

			if (quantity != 0 && typeID > 0)
			{
				// Get the object and load or unload its animations
				GameObject go = findGameObject(typeID, false);
				smObjectsToLoadQuantity[i] = 0;

				if (go != null)
				{
					if (quantity > 0)
					{
						go.loadAnimations();
					}
					else
					{
						go.unloadAnimations();
					}
					// Setting the time to 0 keeps logicUpdate from unloading these objects on its
					// timer.
					go.setElapsedTime(0);
				}
				return;
			}
			i++;
		}
		smObjectLoadingComplete = true;
	}

	public static void logicUpdate(int elapsedTime)
	{
		GameObjectController goc = smRpgEngine.getObjectController();
		for (int i = 0; i < goc.size(); i++)
		{
			final GameObject go = (GameObject) goc.elementAt(i);

			int elapse = go.getElapsedTime();

			if (elapse > 0)
			{
				// The elapsed time grows by each frame's time. Once it passes 120000 ms the
				// animations are dropped, and resetting to 0 stops further counting.
				if (elapse > 120000) 						// Two minutes
				{
					go.unloadAnimations();
					go.setElapsedTime(0);
				}
				else
				{
					go.setElapsedTime(elapse + elapsedTime);
				}
			}
		}
	}

	/**
	 * Mark the given object to be loaded or unloaded
	 * 
	 * @param typeID
	 *            object type id
	 */
	public static void markObjectToLoad(int typeID, boolean increment)
	{
		if (typeID > 0)
		{
			if (smObjectsToLoad == null)
			{
				smObjectsToLoad = new int[10];
				smObjectsToLoadQuantity = new int[10];
			}

			int i = 0;
			// The first slot that is either free or already holds typeID is used, so repeated
			// marks add up. For example, two increments and one decrement leave a quantity of 1.
			// If all 10 slots hold other types, nothing is recorded, yet the complete flag is
			// still cleared.
			while (i < smObjectsToLoad.length)
			{
				if (smObjectsToLoadQuantity[i] == 0
						|| smObjectsToLoad[i] == typeID)
				{
					smObjectsToLoad[i] = typeID;

					if (increment)
					{
						smObjectsToLoadQuantity[i]++;
					}
					else
					{
						smObjectsToLoadQuantity[i]--;
					}
					break;
				}
				i++;
			}
			smObjectLoadingComplete = false;
		}
	}

	private static void preloadAnimations(int[] anims)
	{
		AnimationStore as = AnimationStore.getInstance();
		for (int i = 0; i < anims.length; i++)
		{
			as.loadAnimation(anims[i], false);
		}
	}
}
