package com.tornedor.dollars;

/**
 * Utility class to provide functions related with the level indexing.
 * 
 */
public class LevelIndexConverter {

	/**
	 * Array which contains the resource id for each one of the levels.
	 */
	private static final int[] LEVEL_RIDS = {327760};

	/**
	 * Matched to LEVEL_RIDS by position, so both arrays must stay in the same order.
	 */
	private static final String[] LEVEL_NAMES = {"FARM", "VILLAGE", "FOREST1", "CAVE", "ICEPLANES",
			"FOREST2", "FOREST3", "JUNGLE1", "ELVENCRYPTS", "JUNGLE2", "JUNGLE3", "JUNGLE4",
			"MONASTERY", "MOUNTAIN", "LAIR", "MAINHUB", "SETHUB1", "SETHUB2", "SETHUB3", "S1L1",
			"S1L2", "S1L3", "S1L4", "S2L1", "S2L2", "S2L3", "S2L4", "S3L1", "S3L2", "S3L3", "S3L4"};

	/**
	 * Get the level index from a rid.
	 * 
	 * @param rid
	 *            A rid present in LEVEL_RIDS.
	 * @return int The index of the level associated with the specified rid, or -1 if not found.
	 */
	public static int getLevelIndex(int rid) {
		int levelIndex = -1;

		// Linear search; the first matching position wins.
		for (int i = 0; i < LEVEL_RIDS.length; i++) {
			if (LEVEL_RIDS[i] == rid) {
				levelIndex = i;

				break;
			}
		}

		return levelIndex;
	}

	public static String getLevelName(int rid) {
		int index = getLevelIndex(rid);

		if (index < 0 || index >= LEVEL_NAMES.length) {
			// Unknown rids give the four-letter string "null", not a null reference.
			return "null";
		} else {
			return LEVEL_NAMES[index];
		}
	}

	/**
	 * Get the rid of the level which corresponds to the specified level index.
	 * 
	 * @param levelIndex
	 *            Index associated with a rid present in LEVEL_RIDS.
	 * @return int The rid of the level associated with index.
	 */
	public static int getLevelRid(int levelIndex) {
		// An index outside LEVEL_RIDS throws ArrayIndexOutOfBoundsException rather than returning
		// -1.
		return LEVEL_RIDS[levelIndex];
	}
}
