package com.tornedor.dollars;

/**
 * A UiComponent that contains a single UiComponent inside it. Padding controls
 * where the inner UiComponent is placed inside this object.
 */
public class UiContainer extends UiComponent {
	/** The content that is inside this UI component. */
	private UiComponent mContent;

	/** Bottom padding in pixels. */
	private int mPaddingBottom;

	/** Left padding in pixels. */
	private int mPaddingLeft;

	/** Right padding in pixels. */
	private int mPaddingRight;

	/** Top padding in pixels. */
	private int mPaddingTop;

	public UiContainer() {
		super();
		// Start with a small non-zero size until content is set.
		setSize(5, 5);
	}

	/**
	 * Shifts all content inside the container by the given amount.
	 * @param shiftX Amount in pixels.
	 */
	private void offsetContentX(int shiftX) {
		if ((shiftX != 0) && (mContent != null)) {
			mContent.setX(mContent.getX() + shiftX);
		}
	}

	private void offsetContentY(int shiftY) {
		if ((shiftY != 0) && (mContent != null)) {
			mContent.setY(mContent.getY() + shiftY);
		}
	}

	/**
	 * The content is drawn clipped to the padded inner area, cut down to the current clip, and the
	 * old clip is put back afterwards. Example: clip x 0..100 and inner x=90, width=30 gives width
	 * 10.
	 */
	protected void draw(IRenderingPlatform platform) {
		if (mContent != null) {
			final int oldX = platform.getClipX();
			final int oldY = platform.getClipY();
			final int oldWidth = platform.getClipWidth();
			final int oldHeight = platform.getClipHeight();

			int x = getX() + getPaddingLeft();
			int y = getY() + getPaddingTop();
			int width = getWidth() - getPaddingLeft() - getPaddingRight();
			int height = getHeight() - getPaddingTop() - getPaddingBottom();

			// If the inner area lies outside the clip, width or height can end up zero or
			// negative.
			if (oldX > x) {
				width -= oldX - x;
				x = oldX;
			}

			if (oldX + oldWidth < x + width) {
				width = oldX + oldWidth - x;
			}

			if (oldY > y) {
				height -= oldY - y;
				y = oldY;
			}

			if (oldY + oldHeight < y + height) {
				height = oldY + oldHeight - y;
			}

			platform.setClip(x, y, width, height);
			mContent.doDraw(platform);
			platform.setClip(oldX, oldY, oldWidth, oldHeight);
		}
	}

	public void gestureOccurred(GestureEvent gesture) {
		if (isVisible() && (mContent != null)) {
			// The gesture goes to the content only inside this container's hit area, which
			// includes any enlarged margins.
			if (isInside(gesture.getX(), gesture.getY())) {
				mContent.gestureOccurred(gesture);
			}
		}
	}

	public UiComponent getContent() {
		return mContent;
	}

	public int getPaddingBottom() {
		return mPaddingBottom;
	}

	public int getPaddingLeft() {
		return mPaddingLeft;
	}

	public int getPaddingRight() {
		return mPaddingRight;
	}

	public int getPaddingTop() {
		return mPaddingTop;
	}

	public UiEvent logicUpdate(int timeDelta) {
		UiEvent ret = super.logicUpdate(timeDelta);
		if (isVisible() && (mContent != null)) {
			ret = ret.append(mContent.logicUpdate(timeDelta));
		}
		return ret;
	}

	public void setContent(UiComponent content) {
		setContent(content, true, true);
	}

	/**
	 * Sets this UI container's content which will be displayed inside the container's UI area.
	 * @param content Content to display in the container's UI area.
	 * @param fitWidth If true, the content is placed horizontally inside the padding and the container's
	 * width is fitted to the content plus the horizontal padding.
	 * @param fitHeight If true, the content is placed vertically inside the padding and the container's
	 * height is fitted to the content plus the vertical padding.
	 */
	public void setContent(UiComponent content, boolean fitWidth, boolean fitHeight) {
		mContent = content;
		// With no content, fitting shrinks the container to its padding alone.
		if (mContent == null) {
			if (fitWidth) {
				setWidth(getPaddingLeft() + getPaddingRight());
			}
			if (fitHeight) {
				setHeight(getPaddingTop() + getPaddingBottom());
			}
		} else {
			if (fitWidth) {
				// The content is moved to the padded origin only on a fitted axis. Otherwise it
				// keeps its own position.
				mContent.setX(getX() + getPaddingLeft());
				setWidth(mContent.getWidth() + getPaddingLeft() + getPaddingRight());
			}
			if (fitHeight) {
				mContent.setY(getY() + getPaddingTop());
				setHeight(mContent.getHeight() + getPaddingTop() + getPaddingBottom());
			}
			mContent.setRedrawListener(this);
		}
	}

	public void setPadding(int left, int right, int top, int bottom) {
		setPaddingLeft(left);
		setPaddingRight(right);
		setPaddingTop(top);
		setPaddingBottom(bottom);
	}

	public void setPaddingBottom(int bottom) {
		if (mPaddingBottom != bottom) {
			mPaddingBottom = bottom;
			redraw();
		}
	}

	public void setPaddingLeft(int left) {
		if (mPaddingLeft != left) {
			// Only left and top padding move the content. Right and bottom padding only change the
			// clipped area. The container's size is not refitted.
			offsetContentX(left - getPaddingLeft());
			mPaddingLeft = left;
			redraw();
		}
	}

	public void setPaddingRight(int right) {
		if (mPaddingRight != right) {
			mPaddingRight = right;
			redraw();
		}
	}

	public void setPaddingTop(int top) {
		if (mPaddingTop != top) {
			offsetContentY(top - getPaddingTop());
			mPaddingTop = top;
			redraw();
		}
	}

	public void setX(int x) {
		// The shift must come from the old position, so the content moves before super.setX
		// changes getX().
		offsetContentX(x - getX());
		super.setX(x);
	}

	public void setY(int y) {
		offsetContentY(y - getY());
		super.setY(y);
	}
}
