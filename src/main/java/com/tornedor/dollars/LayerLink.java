/*
 * Holds one layer of any of four kinds with a type code, so a level can keep mixed layers in one
 * array. Callers read getType and then call the getter that matches it.
 */
package com.tornedor.dollars;

/**
 * Class to represent a layer.
 * 
 */
public class LayerLink {
	public static final int LAYER_TYPE_BACKGROUND = 0;
	public static final int LAYER_TYPE_BUFFS = 3;
	public static final int LAYER_TYPE_GAME_OBJECTS = 2;
	public static final int LAYER_TYPE_TILES = 1;

	/**
	 * Only the getter matching mType can cast this without a ClassCastException.
	 */
	private final Object mLayer;
	private final int mType;

	/**
	 * Constructor used by the public typed constructors.
	 */
	private LayerLink(int type, Object layer) {
		mType = type;
		mLayer = layer;
	}

	public LayerLink(LayerBackground layer) {
		this(LAYER_TYPE_BACKGROUND, layer);
	}

	public LayerLink(LayerBuffs layer) {
		this(LAYER_TYPE_BUFFS, layer);
	}

	public LayerLink(LayerGameObjects layer) {
		this(LAYER_TYPE_GAME_OBJECTS, layer);
	}

	public LayerLink(LayerTiles layer) {
		this(LAYER_TYPE_TILES, layer);
	}

	public LayerBackground getLayerBackground() {
		return (LayerBackground) mLayer;
	}

	public LayerBuffs getLayerBuffs() {
		return (LayerBuffs) mLayer;
	}

	public LayerGameObjects getLayerGameObjects() {
		return (LayerGameObjects) mLayer;
	}

	public LayerTiles getLayerTiles() {
		return (LayerTiles) mLayer;
	}

	/**
	 * Returns one of the LAYER_TYPE_ constants, fixed by whichever public constructor was used.
	 */
	public int getType() {
		return mType;
	}
}
