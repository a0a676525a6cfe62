package com.tornedor.dollars;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * This class is responsible for showing current heap usage and FPS, and for pausing the application.
 */
public class HeapReaderAndApplicationPauser {

	private static final int FLOW_STATE_IDLE = 0x02;

	private static final int FLOW_STATE_RUN = 0x01;

	private static final int FPS_SAMPLE_COUNT = 10;

	private static int fps;

	private static int mCheatCodeInputBuffer[];

	private static int mCheatCodeInputBufferIndex;

	private static boolean refreshHeap;

	private static boolean resumeApplication;

	private static String strUsedMemory;

	private static int usedMemory;

	public static boolean fpsCheckEnabled = false;

	public static boolean heapCheckEnabled;
	private static final int HEAP_CHECK_CODE[] = {11, 10, 9, 14};

	private static int flowState = FLOW_STATE_RUN;
	private static int previousState = -1;
	private static int fpsDataCount = 1;

	/**
	 * Reads the game action of the key; the resume code itself is not checked.
	 */
	public static void checkApplicationResumeCode(int keyCode, int keyType) {
		Toolkit.getToolkitGameAction(keyCode);
	}

	/**
	 * This method creates and stores the values for the Heap printing the ammount of free memory.
	 */
	private static void createHeapValues() {
		strUsedMemory = null;
		System.gc();
		try {
			Thread.sleep(10);
		} catch (Exception e) {
			e.printStackTrace();
		}
		usedMemory = (int) (Runtime.getRuntime().freeMemory());
		strUsedMemory = "FM=" + usedMemory;

	}

	/**
	 * This method will be called each Render. It will call the HUD that will be showing the needed values.
	 */
	public static void doDraw(IRenderingPlatform graphics) {
		setUpScreen(graphics);
		drawHeapValue(graphics);
		drawFPS(graphics);
	}

	/**
	 * Draws the FPS value once enough samples have been collected.
	 */
	private static void drawFPS(IRenderingPlatform graphics) {
		if (fpsCheckEnabled && fpsDataCount == FPS_SAMPLE_COUNT) {

			Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
			graphics.getGraphicsContext().setFont(f);

			graphics.getGraphicsContext().drawString(
					"fps:" 
					+ (1000 / Math.max(1, (fps / FPS_SAMPLE_COUNT)) + 1), 10, 10, Graphics.TOP | Graphics.LEFT);

		}
	}

	/**
	 * Draws the FreeMemory value.
	 */
	private static void drawHeapValue(IRenderingPlatform graphics) {

		if (heapCheckEnabled) {
			graphics.getGraphicsContext().drawString(strUsedMemory, 0, 0, Graphics.TOP | Graphics.LEFT);
		}
	}

	/**
	 * Reads the game action of the key; the heap check code itself is not checked.
	 */
	public static void heapCheckActivation(int keyCode, int keyType) {
		Toolkit.getToolkitGameAction(keyCode);
	}

	/**
	 * Checks if the application is paused.
	 */
	public static boolean isPaused() {
		return flowState == FLOW_STATE_IDLE;
	}

	/**
	 * This method will be called by the logicUpdate routine and only refreshes the heap values if requested.
	 */
	public static void logicUpdate() {
		if (refreshHeap) {
			createHeapValues();
			refreshHeap = false;
		}
	}

	/**
	 * This method pauses the application only if it has not been already pause it.
	 * All the render will stop with the condition reduce the use of CPU.
	 */
	public static boolean pauseIt() {
		boolean changed = false;
		//If already not pause, we pause it.
		if (!resumeApplication) {
			flowState = FLOW_STATE_IDLE;
			changed = true;
		}
		return changed;
	}

	public static boolean pauseIt(int sourceState, boolean manual) {

		boolean changed = false;
		//If already not pause, we pause it.
		if (!resumeApplication && (sourceState == 0 || sourceState == 2)) {
			flowState = FLOW_STATE_IDLE;
			changed = true;
		}
		return changed;
	}

	/**
	 * Resume the Application flow state.
	 */
	public static void reset() {
		resumeApplication = false;
		flowState = FLOW_STATE_RUN;

	}

	public static void resetFPS() {
		fps = 100;
		fpsDataCount = 1;

	}

	/**
	 * General parameters in order to send a correct hud.
	 */
	private static void setUpScreen(IRenderingPlatform graphics) {
		graphics.setClip(0, 0, Toolkit.getScreenWidth(), 25);
		graphics.setColor(0, 0, 0, 0);
		graphics.fillRect(0, 0, Toolkit.getScreenWidth(), 25);
		graphics.setColor(0x00, 0xff, 0xff, 0xff);
	}

	public static void updateFPS(int frameTime) {
		if (fpsDataCount < FPS_SAMPLE_COUNT) {
			++fpsDataCount;
			fps += frameTime;
		} else {
			fps = (fps * (FPS_SAMPLE_COUNT - 1)) / FPS_SAMPLE_COUNT;
			fps += frameTime;
			fpsDataCount = FPS_SAMPLE_COUNT;
		}
	}
}
