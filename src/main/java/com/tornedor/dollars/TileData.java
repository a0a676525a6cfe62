/*
 * Keeps one road tile's 8-bit neighbour-connection mask and weight, pools instances, and draws the
 * tile with a sprite frame chosen from that mask. New hands out an object, reusing one pushed by
 * Recycle when there is one, and resetProperties gives new and reused objects the same starting
 * state. Callers build the mask with addConnection and removeConnection, test single directions
 * with the has* methods, and persist the mask and then the weight through saveRecordStore and
 * loadRecordStore. drawTile passes the mask to linkConnectionToFrame, which for some straight-road
 * masks also reads neighbouring tiles from TileCollisionMap.getRoadTileMap() before it sets the
 * frame and draws.
 */
package com.tornedor.dollars;

import java.io.EOFException;

public class TileData {
	/**
	 * Each constant's name spells its value in binary. The eight with a direction suffix are the
	 * single-bit flags; the rest are their combinations and serve only as case labels in
	 * linkConnectionToFrame, so 0x00 to 0xFF are all named.
	 */
	private final static int C_00000000_NONE = 0;
	private final static int C_00000001_TOP_LEFT = 0x01;
	private final static int C_00000010_TOP = 0x02;
	private final static int C_00000011 = 0x03;
	private final static int C_00000100_TOP_RIGHT = 0x04;
	private final static int C_00000101 = 0x05;
	private final static int C_00000110 = 0x06;
	private final static int C_00000111 = 0x07;
	private final static int C_00001000_RIGHT = 0x08;
	private final static int C_00001001 = 0x09;
	private final static int C_00001010 = 0x0A;
	private final static int C_00001011 = 0x0B;
	private final static int C_00001100 = 0x0C;
	private final static int C_00001101 = 0x0D;
	private final static int C_00001110 = 0x0E;
	private final static int C_00001111 = 0x0F;
	private final static int C_00010000_BOTTOM_RIGHT = 0x10;
	private final static int C_00010001 = 0x11;
	private final static int C_00010010 = 0x12;
	private final static int C_00010011 = 0x13;
	private final static int C_00010100 = 0x14;
	private final static int C_00010101 = 0x15;
	private final static int C_00010110 = 0x16;
	private final static int C_00010111 = 0x17;
	private final static int C_00011000 = 0x18;
	private final static int C_00011001 = 0x19;
	private final static int C_00011010 = 0x1A;
	private final static int C_00011011 = 0x1B;
	private final static int C_00011100 = 0x1C;
	private final static int C_00011101 = 0x1D;
	private final static int C_00011110 = 0x1E;
	private final static int C_00011111 = 0x1F;
	private final static int C_00100000_BOTTOM = 0x20;
	private final static int C_00100001 = 0x21;
	private final static int C_00100010 = 0x22;
	private final static int C_00100011 = 0x23;
	private final static int C_00100100 = 0x24;
	private final static int C_00100101 = 0x25;
	private final static int C_00100110 = 0x26;
	private final static int C_00100111 = 0x27;
	private final static int C_00101000 = 0x28;
	private final static int C_00101001 = 0x29;
	private final static int C_00101010 = 0x2A;
	private final static int C_00101011 = 0x2B;
	private final static int C_00101100 = 0x2C;
	private final static int C_00101101 = 0x2D;
	private final static int C_00101110 = 0x2E;
	private final static int C_00101111 = 0x2F;
	private final static int C_00110000 = 0x30;
	private final static int C_00110001 = 0x31;
	private final static int C_00110010 = 0x32;
	private final static int C_00110011 = 0x33;
	private final static int C_00110100 = 0x34;
	private final static int C_00110101 = 0x35;
	private final static int C_00110110 = 0x36;
	private final static int C_00110111 = 0x37;
	private final static int C_00111000 = 0x38;
	private final static int C_00111001 = 0x39;
	private final static int C_00111010 = 0x3A;
	private final static int C_00111011 = 0x3B;
	private final static int C_00111100 = 0x3C;
	private final static int C_00111101 = 0x3D;
	private final static int C_00111110 = 0x3E;
	private final static int C_00111111 = 0x3F;
	private final static int C_01000000_BOTTOM_LEFT = 0x40;
	private final static int C_01000001 = 0x41;
	private final static int C_01000010 = 0x42;
	private final static int C_01000011 = 0x43;
	private final static int C_01000100 = 0x44;
	private final static int C_01000101 = 0x45;
	private final static int C_01000110 = 0x46;
	private final static int C_01000111 = 0x47;
	private final static int C_01001000 = 0x48;
	private final static int C_01001001 = 0x49;
	private final static int C_01001010 = 0x4A;
	private final static int C_01001011 = 0x4B;
	private final static int C_01001100 = 0x4C;
	private final static int C_01001101 = 0x4D;
	private final static int C_01001110 = 0x4E;
	private final static int C_01001111 = 0x4F;
	private final static int C_01010000 = 0x50;
	private final static int C_01010001 = 0x51;
	private final static int C_01010010 = 0x52;
	private final static int C_01010011 = 0x53;
	private final static int C_01010100 = 0x54;
	private final static int C_01010101 = 0x55;
	private final static int C_01010110 = 0x56;
	private final static int C_01010111 = 0x57;
	private final static int C_01011000 = 0x58;
	private final static int C_01011001 = 0x59;
	private final static int C_01011010 = 0x5A;
	private final static int C_01011011 = 0x5B;
	private final static int C_01011100 = 0x5C;
	private final static int C_01011101 = 0x5D;
	private final static int C_01011110 = 0x5E;
	private final static int C_01011111 = 0x5F;
	private final static int C_01100000 = 0x60;
	private final static int C_01100001 = 0x61;
	private final static int C_01100010 = 0x62;
	private final static int C_01100011 = 0x63;
	private final static int C_01100100 = 0x64;
	private final static int C_01100101 = 0x65;
	private final static int C_01100110 = 0x66;
	private final static int C_01100111 = 0x67;
	private final static int C_01101000 = 0x68;
	private final static int C_01101001 = 0x69;
	private final static int C_01101010 = 0x6A;
	private final static int C_01101011 = 0x6B;
	private final static int C_01101100 = 0x6C;
	private final static int C_01101101 = 0x6D;
	private final static int C_01101110 = 0x6E;
	private final static int C_01101111 = 0x6F;
	private final static int C_01110000 = 0x70;
	private final static int C_01110001 = 0x71;
	private final static int C_01110010 = 0x72;
	private final static int C_01110011 = 0x73;
	private final static int C_01110100 = 0x74;
	private final static int C_01110101 = 0x75;
	private final static int C_01110110 = 0x76;
	private final static int C_01110111 = 0x77;
	private final static int C_01111000 = 0x78;
	private final static int C_01111001 = 0x79;
	private final static int C_01111010 = 0x7A;
	private final static int C_01111011 = 0x7B;
	private final static int C_01111100 = 0x7C;
	private final static int C_01111101 = 0x7D;
	private final static int C_01111110 = 0x7E;
	private final static int C_01111111 = 0x7F;
	private final static int C_10000000_LEFT = 0x80;
	private final static int C_10000001 = 0x81;
	private final static int C_10000010 = 0x82;
	private final static int C_10000011 = 0x83;
	private final static int C_10000100 = 0x84;
	private final static int C_10000101 = 0x85;
	private final static int C_10000110 = 0x86;
	private final static int C_10000111 = 0x87;
	private final static int C_10001000 = 0x88;
	private final static int C_10001001 = 0x89;
	private final static int C_10001010 = 0x8A;
	private final static int C_10001011 = 0x8B;
	private final static int C_10001100 = 0x8C;
	private final static int C_10001101 = 0x8D;
	private final static int C_10001110 = 0x8E;
	private final static int C_10001111 = 0x8F;
	private final static int C_10010000 = 0x90;
	private final static int C_10010001 = 0x91;
	private final static int C_10010010 = 0x92;
	private final static int C_10010011 = 0x93;
	private final static int C_10010100 = 0x94;
	private final static int C_10010101 = 0x95;
	private final static int C_10010110 = 0x96;
	private final static int C_10010111 = 0x97;
	private final static int C_10011000 = 0x98;
	private final static int C_10011001 = 0x99;
	private final static int C_10011010 = 0x9A;
	private final static int C_10011011 = 0x9B;
	private final static int C_10011100 = 0x9C;
	private final static int C_10011101 = 0x9D;
	private final static int C_10011110 = 0x9E;
	private final static int C_10011111 = 0x9F;
	private final static int C_10100000 = 0xA0;
	private final static int C_10100001 = 0xA1;
	private final static int C_10100010 = 0xA2;
	private final static int C_10100011 = 0xA3;
	private final static int C_10100100 = 0xA4;
	private final static int C_10100101 = 0xA5;
	private final static int C_10100110 = 0xA6;
	private final static int C_10100111 = 0xA7;
	private final static int C_10101000 = 0xA8;
	private final static int C_10101001 = 0xA9;
	private final static int C_10101010 = 0xAA;
	private final static int C_10101011 = 0xAB;
	private final static int C_10101100 = 0xAC;
	private final static int C_10101101 = 0xAD;
	private final static int C_10101110 = 0xAE;
	private final static int C_10101111 = 0xAF;
	private final static int C_10110000 = 0xB0;
	private final static int C_10110001 = 0xB1;
	private final static int C_10110010 = 0xB2;
	private final static int C_10110011 = 0xB3;
	private final static int C_10110100 = 0xB4;
	private final static int C_10110101 = 0xB5;
	private final static int C_10110110 = 0xB6;
	private final static int C_10110111 = 0xB7;
	private final static int C_10111000 = 0xB8;
	private final static int C_10111001 = 0xB9;
	private final static int C_10111010 = 0xBA;
	private final static int C_10111011 = 0xBB;
	private final static int C_10111100 = 0xBC;
	private final static int C_10111101 = 0xBD;
	private final static int C_10111110 = 0xBE;
	private final static int C_10111111 = 0xBF;
	private final static int C_11000000 = 0xC0;
	private final static int C_11000001 = 0xC1;
	private final static int C_11000010 = 0xC2;
	private final static int C_11000011 = 0xC3;
	private final static int C_11000100 = 0xC4;
	private final static int C_11000101 = 0xC5;
	private final static int C_11000110 = 0xC6;
	private final static int C_11000111 = 0xC7;
	private final static int C_11001000 = 0xC8;
	private final static int C_11001001 = 0xC9;
	private final static int C_11001010 = 0xCA;
	private final static int C_11001011 = 0xCB;
	private final static int C_11001100 = 0xCC;
	private final static int C_11001101 = 0xCD;
	private final static int C_11001110 = 0xCE;
	private final static int C_11001111 = 0xCF;
	private final static int C_11010000 = 0xD0;
	private final static int C_11010001 = 0xD1;
	private final static int C_11010010 = 0xD2;
	private final static int C_11010011 = 0xD3;
	private final static int C_11010100 = 0xD4;
	private final static int C_11010101 = 0xD5;
	private final static int C_11010110 = 0xD6;
	private final static int C_11010111 = 0xD7;
	private final static int C_11011000 = 0xD8;
	private final static int C_11011001 = 0xD9;
	private final static int C_11011010 = 0xDA;
	private final static int C_11011011 = 0xDB;
	private final static int C_11011100 = 0xDC;
	private final static int C_11011101 = 0xDD;
	private final static int C_11011110 = 0xDE;
	private final static int C_11011111 = 0xDF;
	private final static int C_11100000 = 0xE0;
	private final static int C_11100001 = 0xE1;
	private final static int C_11100010 = 0xE2;
	private final static int C_11100011 = 0xE3;
	private final static int C_11100100 = 0xE4;
	private final static int C_11100101 = 0xE5;
	private final static int C_11100110 = 0xE6;
	private final static int C_11100111 = 0xE7;
	private final static int C_11101000 = 0xE8;
	private final static int C_11101001 = 0xE9;
	private final static int C_11101010 = 0xEA;
	private final static int C_11101011 = 0xEB;
	private final static int C_11101100 = 0xEC;
	private final static int C_11101101 = 0xED;
	private final static int C_11101110 = 0xEE;
	private final static int C_11101111 = 0xEF;
	private final static int C_11110000 = 0xF0;
	private final static int C_11110001 = 0xF1;
	private final static int C_11110010 = 0xF2;
	private final static int C_11110011 = 0xF3;
	private final static int C_11110100 = 0xF4;
	private final static int C_11110101 = 0xF5;
	private final static int C_11110110 = 0xF6;
	private final static int C_11110111 = 0xF7;
	private final static int C_11111000 = 0xF8;
	private final static int C_11111001 = 0xF9;
	private final static int C_11111010 = 0xFA;
	private final static int C_11111011 = 0xFB;
	private final static int C_11111100 = 0xFC;
	private final static int C_11111101 = 0xFD;
	private final static int C_11111110 = 0xFE;
	private final static int C_11111111 = 0xFF;
	private final static boolean DEBUG_CONNECTION_DATA = false;
	/**
	 * Weight given by resetProperties, so a fresh or recycled tile reads -1 from getWeight until
	 * setWeight or loadRecordStore stores another value.
	 */
	public final static int NO_WEIGHT = -1;
	
	/**
	 * Matriz de conexion de las direcciones de una tile
	 * cardinas: izquierda = 0x80, arriba = 0x02, derecha = 0x08, abajo = 0x20
	 * dir-intermedios: arriba-izquierda = 0x01, arriba-derecha = 0x04, abajo-izq. = 0x40, abajo-der. = 0x10
	 */
	public final static int[][] CONNECTION_MAP = new int[][] {
	    {0x10,0x08,0x04},
	    {0x20,0,0x02},
	    {0x40,0x80,0x01}
	};
	
	/**
	 * Stack of recycled instances, shared by every caller through New and Recycle. It stays null
	 * until the first Recycle call, and only the first smTileDataStackSize slots count as live.
	 */
	private static TileData[] smTileDataRecycledStack;
	/**
	 * Number of live entries in smTileDataRecycledStack. New pops from index size-1 and Recycle
	 * pushes at index size, so this is also the next free slot.
	 */
	private static int        smTileDataStackSize = 0;
	
	/** Datos de conexion de la tile */
	private int mData;
	/** Peso de la tile */
	private int mWeight;
	/** Sprite de la tile */
	private SpriteObject mTileSet;

	/**
	 * Constructor
	 * @param theSet sprite de la tile
	 */
	private TileData(SpriteObject theSet) {
		// The constructor is private, so objects come only from New. Both new and reused objects
		// go through resetProperties and start in the same state.
		resetProperties(theSet);
	}
	
	/**
	 * Returns a tile bound to theSet with an empty mask and NO_WEIGHT. It reuses the last recycled
	 * object when one is available and allocates otherwise.
	 */
	public static TileData New(SpriteObject theSet) {
		TileData theTileData;
		// Two cases allocate: Recycle has never been called (the stack is null), or every recycled
		// object has already been handed out again (the size is 0).
		if (smTileDataRecycledStack == null || smTileDataStackSize == 0) {
			theTileData = new TileData(theSet);
		} else {
			// Pre-decrement pops the top entry: with size 3 this reads slot 2 and leaves the size
			// at 2. The slot keeps its reference until a later Recycle overwrites it.
			theTileData = smTileDataRecycledStack[--smTileDataStackSize];
			theTileData.resetProperties(theSet);
		}

		return theTileData;
	}
	
	/**
	 * Pushes a tile so a later New can reuse it. Nothing checks for duplicates, so recycling the
	 * same instance twice puts it on the stack twice, and two later New calls would then return
	 * the same object.
	 */
	public static void Recycle(TileData theTileData) {
		if (smTileDataRecycledStack == null) {
			// The first push allocates 32 slots. This branch doesn't grow the stack, since a new
			// stack has room for the push that follows.
			smTileDataRecycledStack = new TileData[32];
		} else {
			// The stack grows only when it is full. Without this the push at index size would
			// throw ArrayIndexOutOfBoundsException.
			if (smTileDataStackSize == smTileDataRecycledStack.length) {
				// Doubles the capacity, so a full stack of 32 becomes 64. theNewSize >> 1 below is
				// the old length (32), so every live entry is copied.
				int theNewSize = smTileDataRecycledStack.length << 1;
				TileData[] theTileDataStack = new TileData[theNewSize];
				System.arraycopy(smTileDataRecycledStack, 0, theTileDataStack, 0, theNewSize >> 1);
				smTileDataRecycledStack = theTileDataStack;
			}
		}
		// Stores first and then increments. The stored index is the old size, which the growth
		// check above has made valid.
		smTileDataRecycledStack[smTileDataStackSize] = theTileData;
		smTileDataStackSize++;
	}
	
	/**
	 * Dependiendo del tipo de conexion en la matriz, selecciona el frame 
	 * del grafico correspondiente
	 * @param theConnection datos de conexion de la tile
	 * @param theSet sprite de la tile
	 * @param theTileX columna de la tile en la matriz
	 * @param theTileY fila de la tile en la matriz
	 */
	private static void linkConnectionToFrame(int theConnection, SpriteObject theSet, int theTileX, int theTileY) {
		// Cardinal bits choose the family of frames. With one cardinal bit (0x02, 0x08, 0x20 or
		// 0x80), or none, every diagonal bit is ignored. With two adjacent cardinal bits, only the
		// diagonal between them changes the frame. For example, 0x0A (0x02 and 0x08) gives frame
		// 23, while 0x0E adds 0x04 and gives frame 3. Adding 0x01, 0x10 or 0x40 to 0x0E still
		// gives frame 3. Any value without a case leaves the sprite's current frame as it was;
		// this includes values above 0xFF, which addConnection or loadRecordStore could store.
		switch (theConnection)
		{
			// Masks with no cardinal bit, meaning only the diagonal bits 0x01, 0x04, 0x10 and 0x40
			// in any mix, all map to frame 16.
			case C_00000000_NONE:
			case C_00000001_TOP_LEFT:
			case C_00000100_TOP_RIGHT:
			case C_00000101:
			case C_00010000_BOTTOM_RIGHT:
			case C_00010001:
			case C_00010100:
			case C_00010101:
			case C_01000000_BOTTOM_LEFT:
			case C_01000001:
			case C_01000100:
			case C_01000101:
			case C_01010000:
			case C_01010001:
			case C_01010100:
			case C_01010101:
				theSet.setAnimationFrame(16);
				break;
			// Only the 0x02 cardinal bit is set here, with any diagonals, so all 16 variants share
			// frame 15. The groups for 0x08, 0x20 and 0x80 below work the same way.
			case C_00000010_TOP:
			case C_00000011:
			case C_00000110:
			case C_00000111:
			case C_00010010:
			case C_00010011:
			case C_00010110:
			case C_00010111:
			case C_01000010:
			case C_01000011:
			case C_01000110:
			case C_01000111:
			case C_01010010:
			case C_01010011:
			case C_01010110:
			case C_01010111:
				theSet.setAnimationFrame(15);
				break;
			case C_00001000_RIGHT:
			case C_00001001:
			case C_00001100:
			case C_00001101:
			case C_00011000:
			case C_00011001:
			case C_00011100:
			case C_00011101:
			case C_01001000:
			case C_01001001:
			case C_01001100:
			case C_01001101:
			case C_01011000:
			case C_01011001:
			case C_01011100:
			case C_01011101:
				theSet.setAnimationFrame(13);
				break;
			// 0x02 and 0x08 together without the 0x04 diagonal. The three other diagonals are
			// free, which gives eight labels for frame 23.
			case C_00001010:
			case C_00001011:
			case C_00011010:
			case C_00011011:
			case C_01001010:
			case C_01001011:
			case C_01011010:
			case C_01011011:
				theSet.setAnimationFrame(23);
				break;
			// The same pair as the case above, now with 0x04 set, gives frame 3.
			case C_00001110:
			case C_00001111:
			case C_00011110:
			case C_00011111:
			case C_01001110:
			case C_01001111:
			case C_01011110:
			case C_01011111:
				theSet.setAnimationFrame(3);
				break;
			// Only the 0x20 cardinal bit, with any diagonals, gives frame 14.
			case C_00100000_BOTTOM:
			case C_00100001:
			case C_00100100:
			case C_00100101:
			case C_00110000:
			case C_00110001:
			case C_00110100:
			case C_00110101:
			case C_01100000:
			case C_01100001:
			case C_01100100:
			case C_01100101:
			case C_01110000:
			case C_01110001:
			case C_01110100:
			case C_01110101:
				theSet.setAnimationFrame(14);
				break;
			// Exactly 0x02 and 0x20 with no diagonal is the one straight vertical value that needs
			// no neighbour lookup.
			case C_00100010:
				theSet.setAnimationFrame(10);
				break;
			// 0x02 and 0x20 with diagonal 0x01 or 0x04 look at the tile at [theTileX][theTileY -
			// 1]. The index is not bounds-checked, so for theTileY 0 the lookup throws
			// ArrayIndexOutOfBoundsException before the null test can run.
			case C_00100011:
			case C_00100110:
			{
				// Tile anterior en la fila
				TileData thePrevTile = TileCollisionMap.getRoadTileMap()[theTileX][theTileY - 1];
				// A missing neighbour (null) falls back to frame 10, as when its mask is not one
				// of the listed values.
				if (thePrevTile != null) {
					int thePrevData = thePrevTile.getData();
					// Frame 48 is chosen only when the neighbour's whole mask equals one of these
					// six values. The test is exact equality, not a bit test, so a neighbour with
					// any extra diagonal bit gets frame 10.
					if (thePrevData != C_00101010 && thePrevData != C_10100010 && thePrevData != C_10100111
							&& thePrevData != C_00101111 && thePrevData != C_00101110 && thePrevData != C_10100011) {
						theSet.setAnimationFrame(10);
					} else {
						theSet.setAnimationFrame(48);
					}
				} else {
					theSet.setAnimationFrame(10);
				}
				break;
			}
			// These straight masks get frame 48 without a lookup. The other 0x02 and 0x20 masks
			// that carry diagonals go through the neighbour checks above and below.
			case C_00100111:
			case C_00110111:
			case C_01100111:
			case C_01110010:
			case C_01110011:
			case C_01110110:
			case C_01110111:
				theSet.setAnimationFrame(48);
				break;
			case C_00101000:
			case C_00101001:
			case C_00101100:
			case C_00101101:
			case C_01101000:
			case C_01101001:
			case C_01101100:
			case C_01101101:
				theSet.setAnimationFrame(21);
				break;
			case C_00101010:
			case C_00101011:
			case C_01101010:
			case C_01101011:
				theSet.setAnimationFrame(18);
				break;
			case C_00101110:
			case C_00101111:
			case C_01101110:
			case C_01101111:
				theSet.setAnimationFrame(34);
				break;
			// Mirrors the 0x23/0x26 case but looks at [theTileX][theTileY + 1], against its own
			// list of six values. That index must be inside the array, or the lookup throws.
			case C_00110010:
			case C_01100010:
			{
				// Tile siguiente en la fila
				TileData theNextTile = TileCollisionMap.getRoadTileMap()[theTileX][theTileY + 1];
				if (theNextTile != null) {
					int theNextData = theNextTile.getData();
					if (theNextData != C_00101010 && theNextData != C_10100010 && theNextData != C_11110010
							&& theNextData != C_01111010 && theNextData != C_00111010 && theNextData != C_11100010) {
						theSet.setAnimationFrame(10);
					} else {
						theSet.setAnimationFrame(48);
					}
				} else {
					theSet.setAnimationFrame(10);
				}
				break;
			}
			// Both neighbours along the second index are read here, so theTileY must have a valid
			// index on each side.
			case C_00110011:
			case C_00110110:
			case C_01100011:
			case C_01100110:
			{
				// Tiles siguiente y anterior en la fila
				TileData theNextTile = TileCollisionMap.getRoadTileMap()[theTileX][theTileY + 1];
				TileData thePrevTile = TileCollisionMap.getRoadTileMap()[theTileX][theTileY - 1];
				// With both neighbours present, frame 10 needs both to miss their lists; a match
				// on either side gives 48. For example, a next tile with mask 0x2A gives 48
				// whatever the previous tile holds.
				if (thePrevTile != null && theNextTile != null) {
					int theNextData = theNextTile.getData();
					int thePrevData = thePrevTile.getData();
					if (theNextData != C_00101010 && theNextData != C_10100010 && theNextData != C_11110010
							&& theNextData != C_01111010 && theNextData != C_00111010 && theNextData != C_11100010
							&& thePrevData != C_00101010
							&& thePrevData != C_10100010 && thePrevData != C_10100111 && thePrevData != C_00101111
							&& thePrevData != C_00101110 && thePrevData != C_10100011) {
						theSet.setAnimationFrame(10);
					} else {
						theSet.setAnimationFrame(48);
					}
				} else if (theNextTile != null) {
					int theNextData = theNextTile.getData();
					if (theNextData != C_00101010 && theNextData != C_10100010 && theNextData != C_11110010
							&& theNextData != C_01111010 && theNextData != C_00111010 && theNextData != C_11100010) {
						theSet.setAnimationFrame(10);
					} else {
						theSet.setAnimationFrame(48);
					}
				} else if (thePrevTile != null) {
					int thePrevData = thePrevTile.getData();
					if (thePrevData != C_00101010 && thePrevData != C_10100010 && thePrevData != C_10100111
							&& thePrevData != C_00101111 && thePrevData != C_00101110 && thePrevData != C_10100011) {
						theSet.setAnimationFrame(10);
					} else {
						theSet.setAnimationFrame(48);
					}
				} else {
					theSet.setAnimationFrame(10);
				}
				break;
			}
			case C_00111000:
			case C_00111001:
			case C_00111100:
			case C_00111101:
			case C_01111000:
			case C_01111001:
			case C_01111100:
			case C_01111101:
				theSet.setAnimationFrame(5);
				break;
			case C_00111010:
			case C_00111011:
			case C_01111010:
			case C_01111011:
				theSet.setAnimationFrame(35);
				break;
			case C_00111110:
			case C_00111111:
			case C_01111110:
			case C_01111111:
				theSet.setAnimationFrame(1);
				break;
			// Only the 0x80 cardinal bit, with any diagonals, gives frame 12.
			case C_10000000_LEFT:
			case C_10000001:
			case C_10000100:
			case C_10000101:
			case C_10010000:
			case C_10010001:
			case C_10010100:
			case C_10010101:
			case C_11000000:
			case C_11000001:
			case C_11000100:
			case C_11000101:
			case C_11010000:
			case C_11010001:
			case C_11010100:
			case C_11010101:
				theSet.setAnimationFrame(12);
				break;
			case C_10000010:
			case C_10000110:
			case C_10010010:
			case C_10010110:
			case C_11000010:
			case C_11000110:
			case C_11010010:
			case C_11010110:
				theSet.setAnimationFrame(24);
				break;
			case C_10000011:
			case C_10000111:
			case C_10010011:
			case C_10010111:
			case C_11000011:
			case C_11000111:
			case C_11010011:
			case C_11010111:
				theSet.setAnimationFrame(4);
				break;
			// Exactly 0x80 and 0x08 with no diagonal gives frame 11 without a lookup. It is the
			// horizontal twin of 0x22 on the first index.
			case C_10001000:
				theSet.setAnimationFrame(11);
				break;
			// The lookups now move along the first index: this case reads [theTileX -
			// 1][theTileY]. Frame 47 is chosen on an exact match with one of six masks and frame
			// 11 otherwise, and the index is not bounds-checked for theTileX 0.
			case C_10001001:
			case C_11001000:
			{
				// Tile anterior en la columna
				TileData thePrevTile = TileCollisionMap.getRoadTileMap()[theTileX - 1][theTileY];
				if (thePrevTile != null) {
					int thePrevData = thePrevTile.getData();
					if (thePrevData != C_10101000 && thePrevData != C_10001010 && thePrevData != C_11101000
							&& thePrevData != C_11101001 && thePrevData != C_10001011 && thePrevData != C_11001011) {
						theSet.setAnimationFrame(11);
					} else {
						theSet.setAnimationFrame(47);
					}
				} else {
					theSet.setAnimationFrame(11);
				}
				break;
			}
			case C_10001010:
			case C_10011010:
			case C_11001010:
			case C_11011010:
				theSet.setAnimationFrame(19);
				break;
			case C_10001011:
			case C_10011011:
			case C_11001011:
			case C_11011011:
				theSet.setAnimationFrame(37);
				break;
			// Reads [theTileX + 1][theTileY] and compares it against a different six-value list
			// from the one for the previous tile.
			case C_10001100:
			case C_10011000:
			{
				// Tile siguiente en la columna
				TileData theNextTile = TileCollisionMap.getRoadTileMap()[theTileX + 1][theTileY];
				if (theNextTile != null) {
					int theNextData = theNextTile.getData();
					if (theNextData != C_10101000 && theNextData != C_10001010 && theNextData != C_10011110
							&& theNextData != C_10111000 && theNextData != C_10001110 && theNextData != C_10111100) {
						theSet.setAnimationFrame(11);
					} else {
						theSet.setAnimationFrame(47);
					}
				} else {
					theSet.setAnimationFrame(11);
				}
				break;
			}
			// Both neighbours along the first index are read before any null test, so theTileX
			// needs a valid index on each side. The same precedence applies as for 0x33: both
			// present means either match gives 47, one present decides alone, none gives 11.
			case C_10001101:
			case C_10011001:
			case C_11001100:
			case C_11011000:
			{
				// Tiles siguiente y anterior en la columna
				TileData theNextTile = TileCollisionMap.getRoadTileMap()[theTileX + 1][theTileY];
				TileData thePrevTile = TileCollisionMap.getRoadTileMap()[theTileX - 1][theTileY];
				if (thePrevTile != null && theNextTile != null) {
					int theNextData = theNextTile.getData();
					int thePrevData = thePrevTile.getData();
					if (theNextData != C_10101000 && theNextData != C_10001010 && theNextData != C_10011110
							&& theNextData != C_10111000 && theNextData != C_10001110 && theNextData != C_10111100
							&& thePrevData != C_10101000 && thePrevData != C_10001010 && thePrevData != C_11101000
							&& thePrevData != C_11101001 && thePrevData != C_10001011
							&& thePrevData != C_11001011) {
						theSet.setAnimationFrame(11);
					} else {
						theSet.setAnimationFrame(47);
					}
				} else if (theNextTile != null) {
					int theNextData = theNextTile.getData();
					if (theNextData != C_10101000 && theNextData != C_10001010 && theNextData != C_10011110
							&& theNextData != C_10111000 && theNextData != C_10001110 && theNextData != C_10111100) {
						theSet.setAnimationFrame(11);
					} else {
						theSet.setAnimationFrame(47);
					}
				} else if (thePrevTile != null) {
					int thePrevData = thePrevTile.getData();
					if (thePrevData != C_10101000 && thePrevData != C_10001010 && thePrevData != C_11101000
							&& thePrevData != C_11101001 && thePrevData != C_10001011 && thePrevData != C_11001011) {
						theSet.setAnimationFrame(11);
					} else {
						theSet.setAnimationFrame(47);
					}
				} else {
					theSet.setAnimationFrame(11);
				}
				break;
			}
			case C_10001110:
			case C_10011110:
			case C_11001110:
			case C_11011110:
				theSet.setAnimationFrame(38);
				break;
			case C_10001111:
			case C_10011111:
			case C_11001111:
			case C_11011111:
				theSet.setAnimationFrame(8);
				break;
			// These 0x80 and 0x08 masks get frame 47 without a neighbour lookup.
			case C_10011100:
			case C_10011101:
			case C_11001001:
			case C_11001101:
			case C_11011001:
			case C_11011100:
			case C_11011101:
				theSet.setAnimationFrame(47);
				break;
			case C_10100000:
			case C_10100001:
			case C_10100100:
			case C_10100101:
			case C_10110000:
			case C_10110001:
			case C_10110100:
			case C_10110101:
				theSet.setAnimationFrame(22);
				break;
			case C_10100010:
			case C_10100110:
			case C_10110010:
			case C_10110110:
				theSet.setAnimationFrame(17);
				break;
			case C_10100011:
			case C_10100111:
			case C_10110011:
			case C_10110111:
				theSet.setAnimationFrame(33);
				break;
			case C_10101000:
			case C_10101001:
			case C_10101100:
			case C_10101101:
				theSet.setAnimationFrame(20);
				break;
			case C_10101010:
				theSet.setAnimationFrame(7);
				break;
			case C_10101011:
				theSet.setAnimationFrame(41);
				break;
			case C_10101110:
				theSet.setAnimationFrame(42);
				break;
			case C_10101111:
				theSet.setAnimationFrame(28);
				break;
			case C_10111000:
			case C_10111001:
			case C_10111100:
			case C_10111101:
				theSet.setAnimationFrame(39);
				break;
			case C_10111010:
				theSet.setAnimationFrame(44);
				break;
			case C_10111011:
				theSet.setAnimationFrame(45);
				break;
			case C_10111110:
				theSet.setAnimationFrame(25);
				break;
			case C_10111111:
				theSet.setAnimationFrame(29);
				break;
			case C_11100000:
			case C_11100001:
			case C_11100100:
			case C_11100101:
			case C_11110000:
			case C_11110001:
			case C_11110100:
			case C_11110101:
				theSet.setAnimationFrame(6);
				break;
			case C_11100010:
			case C_11100110:
			case C_11110010:
			case C_11110110:
				theSet.setAnimationFrame(36);
				break;
			case C_11100011:
			case C_11100111:
			case C_11110011:
			case C_11110111:
				theSet.setAnimationFrame(2);
				break;
			case C_11101000:
			case C_11101001:
			case C_11101100:
			case C_11101101:
				theSet.setAnimationFrame(40);
				break;
			case C_11101010:
				theSet.setAnimationFrame(43);
				break;
			case C_11101011:
				theSet.setAnimationFrame(26);
				break;
			case C_11101110:
				theSet.setAnimationFrame(46);
				break;
			case C_11101111:
				theSet.setAnimationFrame(30);
				break;
			case C_11111000:
			case C_11111001:
			case C_11111100:
			case C_11111101:
				theSet.setAnimationFrame(9);
				break;
			case C_11111010:
				theSet.setAnimationFrame(27);
				break;
			case C_11111011:
				theSet.setAnimationFrame(32);
				break;
			case C_11111110:
				theSet.setAnimationFrame(31);
				break;
			case C_11111111:
				theSet.setAnimationFrame(0);
				break;
			// An unmatched value breaks out without calling setAnimationFrame, so drawTile then
			// draws whatever frame the sprite already holds.
			default:
				break;
		}
	}
	
	private void resetProperties(SpriteObject theSet)
	{
		// Clearing the mask and the weight here stops a recycled object from keeping the
		// connections or weight of its last use.
		this.mData = C_00000000_NONE;
		this.mWeight = NO_WEIGHT;
		this.mTileSet = theSet;		
	}

	public void addConnection(int theConnection)
	{
		// OR sets the given bits and keeps the others. Adding a bit that is already set changes
		// nothing, and a multi-bit argument such as 0x0A sets both bits at once.
		this.mData |= theConnection;
	}
	 
	/**
	 * Dibuja la tile
	 * @param theX posicion X de pintado
	 * @param theY posicion Y de pintado
	 * @param theTileX columna de la tile en la matriz
	 * @param theTileY fila de la tile en la matriz
	 */
	public void drawTile(int theX, int theY, int theTileX, int theTileY) {
		// Animación según la conexión de las tiles adyacentes
		linkConnectionToFrame(this.mData, this.mTileSet, theTileX, theTileY);
		
		// Pintado del frame en XY
		this.mTileSet.draw(theX, theY);
	}
	
	/**
	 * @return the mData
	 */
	public int getData() {
		// Returns the raw mask. linkConnectionToFrame compares a neighbour's value from here
		// against exact constants, so any extra bit on a neighbour changes which frame this tile
		// gets.
		return mData;
	}

	/**
	 * @return the mWeight
	 */
	public int getWeight() {
		return mWeight;
	}
	
	public boolean hasBottomConnection()
	{
		// The 0x20 bit (and the other single bits tested below) is positive in an int, so the
		// result is non-zero exactly when that bit is set, whatever the other bits are.
		return (this.mData & TileData.C_00100000_BOTTOM) > 0;
	}

	public boolean hasLeftConnection()
	{
		return (this.mData & TileData.C_10000000_LEFT) > 0;
	}

	public boolean hasRightConnection()
	{
		return (this.mData & TileData.C_00001000_RIGHT) > 0;
	}

	public boolean hasTopConnection()
	{
		return (this.mData & TileData.C_00000010_TOP) > 0;
	}
	
	public void loadRecordStore(TorneDorByteArray theByteArray) throws EOFException
	{
		// Reads in the same order saveRecordStore writes, mask and then weight. Both fields are
		// replaced. An EOFException from the reader propagates, and mData may already have been
		// overwritten if the stream ends before the weight.
		this.mData = theByteArray.readInt();
		this.mWeight = theByteArray.readInt();
	}
	
	public void removeConnection(int theConnection)
	{
		// AND with the complement clears only the given bits. Clearing a bit that is not set
		// leaves the mask unchanged.
		this.mData &= ~theConnection;
	}
	
	public void saveRecordStore(TorneDorByteArray theByteArray)
	{
		// Writes two ints, mask and then weight, the layout loadRecordStore expects. The sprite is
		// not stored, so a loaded tile keeps the one it was created or reset with.
		theByteArray.writeInt(this.mData);
		theByteArray.writeInt(this.mWeight);
	}

	/**
	 * @param theWeight the mWeight to set
	 */
	public void setWeight(int theWeight) {
		// Stores any int. NO_WEIGHT (-1) is the value resetProperties uses when no weight has been
		// set.
		this.mWeight = theWeight;
	}
}
