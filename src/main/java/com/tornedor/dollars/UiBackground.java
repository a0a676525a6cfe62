package com.tornedor.dollars;

/**
 * Base class of the sprite-backed backgrounds (nine-slice, three-slice, wallpaper, plain sprite).
 * A background is drawn behind a component and sized by it, but takes no input of its own.
 */
public abstract class UiBackground extends UiComponent {

	/** Alignment used when drawing (top | left unless set). */
	private int mAlignment;

	/** The sprite the background is drawn from. */
	private SpriteObject mAnimation;

	/** Whether logicUpdate advances the sprite; off, so owners can pick frames by hand. */
	private boolean mAnimated;

	public UiBackground(SpriteObject animation) {
		mAnimation = animation;
		mAlignment = 20;
		mAnimated = false;
	}

	public void enableAnimation(boolean enabled) {
		mAnimated = enabled;
	}

	/**
	 * Backgrounds ignore gestures; the component owning them handles input.
	 */
	public void gestureOccurred(GestureEvent gesture) {
	}

	public int getAlignment() {
		return mAlignment;
	}

	public SpriteObject getAnimation() {
		return mAnimation;
	}

	public int getMaxHeight() {
		return Integer.MAX_VALUE;
	}

	public int getMaxWidth() {
		return Integer.MAX_VALUE;
	}

	public int getMinHeight() {
		return 0;
	}

	public int getMinWidth() {
		return 0;
	}

	public UiEvent logicUpdate(int timeDelta) {
		if (mAnimated && isVisible() && mAnimation != null) {
			mAnimation.logicUpdate(timeDelta);
			redraw();
		}
		return super.logicUpdate(timeDelta);
	}

	public void setAlignment(int alignment) {
		mAlignment = alignment;
		redraw();
	}

	public void setAnimation(SpriteObject animation) {
		mAnimation = animation;
		redraw();
	}
}
