package com.tornedor.dollars;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Stub for the get-more-games link menus.
 */
public class GetMoreGamesMultiLink {

	/**
	 * Possible states the link menu can be in.
	 */
	public static final int STATE_NOT_FINISHED = 0;
	public static final int STATE_DONE = 1;
	public static final int STATE_CANCELLED = 2;
  public static final int STATE_EXIT_APPLICATION = 3;
	
	/**
	 * Menu IDs, string IDs and images IDs used by all menus in this class.
	 */
	public static final int ASSET_ID_TITLE_TEXT = -1;
	public static final int ASSET_ID_TITLE_IMAGE = -1;
	public static final int ASSET_ID_LINK_TEXT = -1;
	public static final int ASSET_ID_LINK_IMAGE = -1;
	
	/**
	 * 
	 * @param timeSinceLastCall
	 * @return always STATE_CANCELLED
	 */
	public  static int logicUpdate(int timeSinceLastCall) {
		return STATE_CANCELLED;
	}
	
	/**
	 * 
	 * @param graphics
	 */
	public static void doDraw(Graphics graphics) {
		
	}
	
	/**
	 * 
	 * @param assetID
	 */
	public static int[] getAssetIDs(int assetID) {
		return null;
	}
	
	public static String[] getLinks() {
		return null;
	}
	
	/**
	 * 
	 * @param keyCode
	 * @param keyType
	 */
	public static void keyEventOccurred(int keyCode, int keyType) {
		
	}
	
	/**
	 * 
	 * @param type
	 * @param x
	 * @param y
	 */
	public static void pointerEventOccurred(int type, int x, int y) {
		
	}
	
	public static void initMenus(String[] titleTexts, Image[] titleImages, 
			String[] linkTexts, Image[] linkImages) {
		
	}
	
	public static void initMenus(String[] titleTexts, Image[] titleImages, 
			String[] linkUrls, Image[] linkImages,
			String[] backTranslations, int buttonType, int themeType) {
		
	}
	
	public static void initMenus() {
		
	}
	
	public static void initMenus(
			int[] titleTexts, int[] titleImages, 
			int[] linkTexts, int[] linkImages, String[] links, 
			int rowsCount, int buttonsPerRow) {
		
	}
}
