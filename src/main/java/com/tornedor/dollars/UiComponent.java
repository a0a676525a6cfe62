package com.tornedor.dollars;

import javax.microedition.lcdui.Graphics;

/**
 * The abstract base class that every other UI component inherits from, so this class' methods
 * appear in every single UI class.
 */
public abstract class UiComponent {
	/** Debug constants. */
	private static final boolean DEBUG_BUFFER = false;
	private static final int DEBUG_COLOR = 0xFF;
	private static final boolean DEBUG_LAYOUT = false;

	/** How much to enlarge the hit area on both the left and the right sides of the component. */
	private int mAreaAddLeftAndRight;

	/** How much to enlarge the hit area on both the top and the bottom of the component. */
	private int mAreaAddTopAndDown;

	/**
	 * UiComponent's background, can be null if there's no intention on drawing something as the background.
	 */
	private UiBackground mBackground;

	/** Used to draw a large pre-rendered buffer that can be re-drawn whenever needed. */
	private TorneDorImage mBuffer;

	/** Whether this UI component should be enabled (that is does it respond to user input etc). */
	private boolean mEnabled;

	/** Whether this UI component has the focus. */
	private boolean mFocused;

	/** This UI component's height in pixels. */
	private int mHeight;

	/** Used to notify whether this UI component needs to be re-drawn. */
	private boolean mRedraw;

	/** The UiComponent that wants to be notified that this UiComponent should be re-redrawn. */
	private UiComponent mRedrawListener;

	/** Optional; if an UiVisibilityController is set it needs to be the one passing this component's visible state. */
	private UiVisibilityController mVisibilityController;

	/** Whether this UiComponent visible or not visible. */
	private boolean mVisible;

	/** This UI component's width in pixels. */
	private int mWidth;

	/** This UI component's x position on the screen. */
	private int mX;

	/** This UI component's y position on the screen. */
	private int mY;

	/**
	 * Components start visible and enabled, with no hit-area margin.
	 */
	public UiComponent() {
		mVisible = true;
		mEnabled = true;
		enlargeHitArea(0, 0);
	}

	/**
	 * Destroys the buffer, if one exists. This will disable the buffer.
	 */
	public void disableBuffer() {
		mBuffer = null;
	}

	public final void doDraw(IRenderingPlatform platform) {
		if (isVisible()) {
			// Without a buffer the background and content are drawn again on every frame.
			if (mBuffer == null) {
				// Don't use a buffer; layout each time.
				drawBackground(platform);
				draw(platform);
			} else {
				// Use a buffer; only layout once in a while.
				if (mRedraw) {
					// The flag is cleared before drawing, so a redraw() raised while drawing still
					// triggers a re-render next frame.
					mRedraw = false;
					final Graphics old = platform.getGraphicsContext();
					// The buffer is reset to transparent before each re-render, so the previous
					// render does not show through.
					platform.makeImageTransparent(mBuffer, mBuffer.getWidth(), mBuffer.getHeight());
					platform.setGraphicsContext(mBuffer);
					drawBackground(platform);
					draw(platform);
					// The caller's graphics context must be restored, or later drawing would keep
					// going into the buffer.
					platform.setGraphicsContext(old);
				}

				platform.drawImage(mBuffer, getX(), getY(), 0, Graphics.TOP | Graphics.LEFT);
			}
		}
	}

	/**
	 * Draws this UI component on the screen.
	 * @param platform Platform to be used for drawing.
	 */
	protected abstract void draw(IRenderingPlatform platform);

	/**
	 * Draws this UI component's background, if there is one. Derived classes may override; <code>draw()</code>
	 * should not call <code>drawBackground()</code>. This is usually called by default at the start of the
	 * draw operation
	 * @param platform Platform to be used for drawing.
	 */
	protected void drawBackground(IRenderingPlatform platform) {
		if (mBackground != null) {
			mBackground.doDraw(platform);
		}
	}

	/**
	 * Enables buffer, meaning that the UI component is drawn to an off-screen image and the image is then
	 * buffered. If the UI component is modified, it should call <code>redraw()</code> to trigger the rendering
	 * of the off-screen image again. The off-screen image will take the UI component's width and height.
	 */
	public void enableBuffer() {
		enableBuffer(getWidth(), getHeight());
	}

	/**
	 * Every call makes a new image, and redraw() makes sure the first doDraw fills it.
	 */
	public void enableBuffer(int width, int height) {
		mBuffer = new TorneDorImage(width, height);
		redraw();
	}

	/**
	 * Enlarges this UI component's gesture hit-test region. This is used in <code>isInside</code> methods to see whether a
	 * gesture occurred inside (or close-enough) to the UI component's region (depending on your touch precision and
	 * finger size).
	 * @param addX Number of pixels added to the right and left.
	 * @param addY Number of pixels added to the top and down.
	 */
	public void enlargeHitArea(int addX, int addY) {
		// The total margin is split evenly between both sides and rounds down. Example: addX=5
		// gives 2 pixels left and 2 right. A negative odd value rounds toward minus infinity: -5
		// gives -3.
		mAreaAddLeftAndRight = addX >> 1;
		mAreaAddTopAndDown = addY >> 1;
	}

	/**
	 * Called when a gesture occurs. This must be implemented by children.
	 * @param gesture Info of the touch gesture that occurred.
	 */
	public abstract void gestureOccurred(GestureEvent gesture);

	/**
	 * Returns this UI component's background, or null if there is no background.
	 * @return UiBackground, or null if there is no background.
	 */
	public UiBackground getBackground() {
		return mBackground;
	}

	/**
	 * Returns this UI component's height in pixels.
	 * @return This UI component's height in pixels.
	 */
	public int getHeight() {
		return mHeight;
	}

	public UiVisibilityController getVisibilityController() {
		return this.mVisibilityController;
	}

	/**
	 * Returns this UI component's width in pixels.
	 * @return This UI component's width in pixels.
	 */
	public int getWidth() {
		return mWidth;
	}

	/**
	 * Returns this UI component's x position on the screen.
	 * @return This UI component's x position on the screen.
	 */
	public int getX() {
		return mX;
	}

	/**
	 * Returns this UI component's y position on the screen.
	 * @return This UI component's y position on the screen.
	 */
	public int getY() {
		return mY;
	}

	/**
	 * Returns whether this UI component should be enabled (that is does it respond to user input etc).
	 * @return True if this UI component should be enabled.
	 */
	public boolean isEnabled() {
		return mEnabled;
	}

	/**
	 * Returns whether this UI component is focused. A focused UI component should be drawn differently.
	 * @return True if this UI component is focused.
	 */
	public boolean isFocused() {
		return mFocused;
	}

	/**
	 * Returns if the given point is inside this UI component.
	 * @param x X position of the point.
	 * @param y Y position of the point.
	 * @return True if the point is inside of this UI component.
	 */
	public boolean isInside(int x, int y) {
		// Left and top edges count as inside; right and bottom edges do not. Example: x=10,
		// width=20, margin 2 accepts 8 <= px < 32.
		return (x >= getX() - mAreaAddLeftAndRight) && (x < getX() + getWidth() + mAreaAddLeftAndRight) &&
			   (y >= getY() - mAreaAddTopAndDown) && (y < getY() + getHeight() + mAreaAddTopAndDown);
	}

	/**
	 * Returns whether the given gesture occurred inside this UI component.
	 * @param gesture Info of the touch gesture that occurred.
	 * @return True if gesture occurred inside this UI component.
	 */
	public boolean isInside(GestureEvent gesture) {
		final int gestureX = gesture.getX();
		final int gestureY = gesture.getY();
		return (gestureX >= getX() - mAreaAddLeftAndRight) && (gestureX < getX() + getWidth() + mAreaAddLeftAndRight) &&
			   (gestureY >= getY() - mAreaAddTopAndDown) && (gestureY < getY() + getHeight() + mAreaAddTopAndDown);
	}

	/**
	 * Returns whether this UiComponent visible or not visible.
	 * @return <code>true</code> if visible. <code>false</code> otherwise.
	 */
	public boolean isVisible() {
		// A controller, when set, decides visibility by itself. The local flag only matters once
		// the controller is removed.
		return (mVisibilityController != null) ? mVisibilityController.isVisible() : mVisible;
	}

	/**
	 * Called when a key event occurs. By default the event is passed on to UiScript.
	 * @param keyCode Code of the key.
	 * @param padIndex Index of the pad.
	 * @param actionIndex Index of the action.
	 */
	public void keyEventOccurred(int keyCode, int padIndex, int actionIndex) {
		UiScript.keyEventOccurred(keyCode, padIndex, actionIndex);
	}

	public void keyEventOccurred(int keyCode, int padIndex, int buttonCode, int actionIndex, char[] text) {
	}

	/**
	 * Loads an animation.
	 * @param rid Resource ID of the animation.
	 * @return Animation.
	 */
	protected SpriteObject loadAnimation(int rid) {
		return UiScript.loadAnimation(rid);
	}

	/**
	 * Loads a text.
	 * @param rid Resource ID of the text.
	 * @return Text.
	 */
	protected String loadText(int rid) {
		return UiScript.loadText(rid);
	}

	/**
	 * Called when time has passed. Logic updating, such as adjusting the progress bar or updating
	 * moving animations, should go in here. The base UiComponent does nothing and always returns
	 * UiEvent.NO_EVENT.
	 * @param timeDelta Time since the last update.
	 * @return The event for this UiComponent, or UiEvent.NO_EVENT if nothing happened.
	 */
	public UiEvent logicUpdate(int timeDelta) {
		return UiEvent.NO_EVENT;
	}

	/**
	 * Redraws this UI component, should be called whenever something changes that forces this
	 * UI component to be redrawn. For example, this would be called after the UI component
	 * position or size changes or when a label in it gets a new text.
	 */
	public void redraw() {
		// The flag is passed up the listener chain so every buffered ancestor re-renders. The
		// chain must not loop back on itself, or this recurses without end.
		mRedraw = true;
		if (mRedrawListener != null) {
			mRedrawListener.redraw();
		}
	}

	/**
	 * Sets this UI component's background, or null if it has no background.
	 * @param background Background of the UI, or null to clear.
	 */
	public void setBackground(UiBackground background) {
		mBackground = background;
		if (mBackground != null) {
			// Sizes are applied again so the current width and height are clamped to the new
			// background's limits.
			setDimensions(mX, mY, mWidth, mHeight);
			// Needed because setX/setY do nothing when the position is unchanged, so the new
			// background would not get the position from them.
			mBackground.setDimensions(mX, mY, mWidth, mHeight);
		}
	}

	/**
	 * Sets this UI component's dimensions in pixels.
	 * @param x Amount of pixels from the left of the screen to x.
	 * @param y Amount of pixels from the top of the screen to y.
	 * @param width Component's width in pixels.
	 * @param height Component's height in pixels.
	 */
	public void setDimensions(int x, int y, int width, int height) {
		// These setters may be overridden. Containers use them to move their children along.
		setX(x);
		setY(y);
		setWidth(width);
		setHeight(height);
	}

	/**
	 * Sets whether this UI component should be enabled (that is does it respond to user input
	 * etc). Commonly disabling a UI component fades it out.
	 * @param enabled Enable state of the UI.
	 */
	public void setEnabled(boolean enabled) {
		if (mEnabled != enabled) {
			mEnabled = enabled;
			redraw();
		}
	}

	/**
	 * Sets whether this UI component is focused. The UI component decides how the focus
	 * view looks, but the purpose of having a focus is to indicate that the UI component
	 * is selected.
	 * @param focused True if this UI component is focused.
	 */
	public void setFocused(boolean focused) {
		if (mFocused != focused) {
			mFocused = focused;
			redraw();
		}
	}

	/**
	 * Sets this UI component's height in pixels.
	 * @param height New height in pixels.
	 */
	public void setHeight(int height) {
		if (mBackground != null) {
			// The maximum is applied last, so it wins if the background's minimum is above its
			// maximum. Example: min 10, max 50 turns 5 into 10 and 80 into 50.
			height = Math.min(Math.max(height, mBackground.getMinHeight()), mBackground.getMaxHeight());
			mBackground.setHeight(height);
		}
		mHeight = height;
		// Unlike setX/setY, this redraws even when the value is unchanged.
		redraw();
	}

	/**
	 * Sets this UI component's x and y position on the screen.
	 * @param x X position of the UI component.
	 * @param y Y position of the UI component.
	 */
	public void setPos(int x, int y) {
		setX(x);
		setY(y);
	}

	/**
	 * Sets the UI component that will be notified that this UiComponent should be re-redrawn.
	 * @param component New redraw listener.
	 */
	public void setRedrawListener(UiComponent component) {
		mRedrawListener = component;
	}

	/**
	 * Sets this UI component's width and height in pixels.
	 * @param width New width in pixels.
	 * @param height New height in pixels.
	 */
	public void setSize(int width, int height) {
		setWidth(width);
		setHeight(height);
	}

	public void setVisibilityController(UiVisibilityController controller) {
		mVisibilityController = controller;
	}

	/**
	 * Sets whether this UI component is visible or not visible.
	 * @param visible True if this UI component should be visible, false to invisible it.
	 */
	public void setVisible(boolean visible) {
		if (mVisibilityController != null) {
			// The local flag is still stored so it is current if the controller is removed later.
			mVisibilityController.setVisible(visible);
		}
		mVisible = visible;
	}

	/**
	 * Sets this UI component's width.
	 * @param width New width in pixels.
	 */
	public void setWidth(int width) {
		if (mBackground != null) {
			width = Math.min(Math.max(width, mBackground.getMinWidth()), mBackground.getMaxWidth());
			mBackground.setWidth(width);
		}
		mWidth = width;
		redraw();
	}

	/**
	 * Sets this UI component's x position on the screen.
	 * @param x X position of the UI component.
	 */
	public void setX(int x) {
		// Only a real change redraws, which keeps the listener chain from being walked needlessly.
		if (mX != x) {
			mX = x;
			if (mBackground != null) {
				mBackground.setX(mX);
			}
			redraw();
		}
	}

	/**
	 * Sets this UI component's y position on the screen.
	 * @param y Y position of the UI component.
	 */
	public void setY(int y) {
		if (mY != y) {
			mY = y;
			if (mBackground != null) {
				mBackground.setY(mY);
			}
			redraw();
		}
	}
}
