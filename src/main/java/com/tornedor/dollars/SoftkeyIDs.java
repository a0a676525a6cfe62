/*
 * Integer ids for softkey actions, one constant per label. The values are not contiguous (16 to
 * 18, 21, 24 to 31 and 33 to 40 are skipped), so compare against the names rather than iterating a
 * range.
 */
package com.tornedor.dollars;

public interface SoftkeyIDs {

	int SK_ID_SELECT = 0;

	int SK_ID_OK = 1;

	int SK_ID_YES = 2;

	int SK_ID_EDIT = 3;

	int SK_ID_CHANGE = 4;

	int SK_ID_BACK = 5;

	int SK_ID_EXIT = 6;

	int SK_ID_NO = 7;

	int SK_ID_ERASE = 8;

	int SK_ID_PAUSE = 9;

	int SK_ID_DONE = 10;

	int SK_ID_CANCEL = 11;

	int SK_ID_NEXT = 12;

	int SK_ID_MENU = 13;

	int SK_ID_SKIP = 14;

	int SK_ID_CONTINUE = 15;

	int SK_ID_START = 19;

	int SK_ID_BUY = 20;

	int SK_ID_PLACE = 22;

	int SK_ID_RETRY = 23;

	int SK_ID_PLAY = 32;

	int SK_ID_LOCKED = 41;

	int SK_ID_MAP = 42;

	int SK_ID_ACHIEVEMENTS = 43;

	int SK_ID_CHANGE_CONTRACT = 44;

	int SK_ID_EXCHANGE = 45;

	int SK_ID_FORTUNE = 46;

	int SK_ID_HIRE_FRIENDS = 47;

	int SK_ID_SELECT_TOOL = 48;

	int SK_ID_SIGN = 49;

	int SK_ID_GET_REWARD = 50;

}
