package com.tornedor.dollars;

/**
 * A popup window or tooltip: a collection drawn on a nine-slice box. The constructor adds no
 * child, so callers can count on the order of the components they add. A tooltip can be anchored
 * to a building, and then follows it while the camera moves.
 */
public class Popup extends UiCollection {

	/** Distance in pixels between the building and the tooltip. */
	private static final int ANCHOR_GAP = 4;

	/** The building the popup is anchored to, or null when it is placed by hand. */
	private GameObject mAffectedGameObject;

	/** Camera used to turn the building's game position into a screen position. */
	private Camera2D mCamera;

	/** Optional progress bar; once it is done the popup reports event 7 (close). */
	private UiTimeProgressBar mProgress;

	/** Pixels per tile, used to turn the building's size in tiles into pixels. */
	private int mTileScreenWidth;
	private int mTileScreenHeight;

	/** The title text, set by addTitle. */
	private UiTextField mTitle;

	public Popup() {
		setBackground(new UiNineSlice(loadAnimation(65848)));
	}

	/**
	 * Adds a time progress bar, centred, 30 px narrower than the popup.
	 * @param y Y position inside the popup.
	 * @param startTime Time already elapsed in ms.
	 * @param endTime Total time in ms.
	 */
	public void addProgressBar(int y, int startTime, int endTime) {
		int barWidth = getWidth() - 30;
		mProgress = new UiTimeProgressBar(startTime, endTime,
				new UiThreeSlice(loadAnimation(65788)),
				new UiThreeSlice(loadAnimation(65768)));
		mProgress.setSize(barWidth, 20);
		mProgress.setPos((getWidth() - barWidth) >> 1, y);
		addComponent(mProgress);
	}

	/**
	 * Adds the title bar and the title text, exactly two components.
	 * @param title The title text.
	 * @return The y where the content below the title starts.
	 */
	public int addTitle(String title) {
		UiThreeSlice bar = new UiThreeSlice(loadAnimation(65937));
		bar.setWidth(getWidth());
		bar.setPos(getWidth() >> 1, 0);
		bar.setAlignment(17);
		addComponent(bar);

		mTitle = new UiTextField(title);
		mTitle.setPos(getWidth() >> 1, 5);
		mTitle.setAlignment(17);
		addComponent(mTitle);

		return bar.getHeight();
	}

	public UiEvent logicUpdate(int timeDelta) {
		updatePos();
		UiEvent event = super.logicUpdate(timeDelta);
		if (isVisible() && (mProgress != null) && mProgress.done()) {
			event = UiEvent.NEW(7, 0);
		}
		return event;
	}

	/**
	 * Anchors the popup to a building. The player is the camera's target and is not needed to
	 * place the popup.
	 */
	public void setAffectedGameObject(GameObject player, Camera2D camera, GameObject affectedGameObject, int tileScreenWidth, int tileScreenHeight) {
		mCamera = camera;
		mAffectedGameObject = affectedGameObject;
		mTileScreenWidth = tileScreenWidth;
		mTileScreenHeight = tileScreenHeight;
		updatePos();
	}

	/**
	 * Sets the camera and moves the popup to where its building is now shown.
	 */
	public void setCamera(Camera2D camera) {
		mCamera = camera;
		updatePos();
	}

	public void updateTitle(String title) {
		mTitle.setText(title);
	}

	/**
	 * Places the popup centred over its building, or under it when there is no room above,
	 * and keeps it on the screen.
	 */
	private void updatePos() {
		if ((mAffectedGameObject != null) && (mCamera != null)) {
			int left = mCamera.convertToScreenX(mAffectedGameObject.getX());
			int top = mCamera.convertToScreenY(mAffectedGameObject.getY());
			int width = mCamera.convertMeasurmentToScreenX(mAffectedGameObject.getWidth() * mTileScreenWidth);
			int height = mCamera.convertMeasurmentToScreenY(mAffectedGameObject.getHeight() * mTileScreenHeight);

			int x = left + (width >> 1) - (getWidth() >> 1);
			int y = top - getHeight() - ANCHOR_GAP;
			if (y < 0) {
				y = top + height + ANCHOR_GAP;
			}
			x = Math.max(0, Math.min(x, Toolkit.getScreenWidth() - getWidth()));
			y = Math.max(0, Math.min(y, Toolkit.getScreenHeight() - getHeight()));
			setPos(x, y);
		}
	}
}
