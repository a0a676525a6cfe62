/*
 * Holds child components in a growable array and passes drawing, gestures, key events and logic
 * updates to them in the order they were added. Input and updates are skipped while the collection
 * is hidden. A child's coordinates are taken as relative when it is added, and later moves of the
 * collection shift every child by the same amount. Each child reports its redraws back up to the
 * collection.
 */
package com.tornedor.dollars;

/**
 * Base re-redrawable UiComponent; an UiComponent that can have other UiComponents inside it.
 */
public class UiCollection extends UiComponent {
	private int mComponentCount;
	private UiComponent[] mComponents;

	/**
	 * Shifts all components inside the collection on the x-axis.
	 * @param shiftX Amount in pixels.
	 */
	private void offsetAllComponentsX(int shiftX) {
		if (shiftX != 0) {
			for (int i = 0; i < mComponentCount; ++i) {
				final UiComponent component = mComponents[i];
				component.setX(component.getX() + shiftX);
			}
		}
	}

	private void offsetAllComponentsY(int shiftY) {
		if (shiftY != 0) {
			for (int i = 0; i < mComponentCount; ++i) {
				final UiComponent component = mComponents[i];
				component.setY(component.getY() + shiftY);
			}
		}
	}

	public void addComponent(UiComponent component) {
		if (mComponents == null) {
			// The first add allocates four slots, and a full array doubles (4 to 8 to 16) with the
			// existing children copied over.
			mComponents = new UiComponent[4];
			mComponentCount = 0;
		} else if (mComponentCount >= mComponents.length) {
			final int length = mComponents.length;
			final UiComponent[] newArray = new UiComponent[length << 1];
			System.arraycopy(mComponents, 0, newArray, 0, length);
			mComponents = newArray;
		}

		mComponents[mComponentCount++] = component;

		// Converts the child's position to screen space: a collection at (100, 50) places a child
		// given at (10, 5) at (110, 55).
		component.setX(component.getX() + getX());
		component.setY(component.getY() + getY());
		component.setRedrawListener(this);
	}

	protected void draw(IRenderingPlatform platform) {
		for (int i = 0; i < mComponentCount; ++i) {
			mComponents[i].doDraw(platform);
		}
	}

	public UiComponent elementAt(int index) {
		return mComponents[index];
	}

	public void gestureOccurred(GestureEvent gesture) {
		if (isVisible()) {
			for (int i = 0; i < mComponentCount; ++i) {
				mComponents[i].gestureOccurred(gesture);
			}
		}
	}

	public UiComponent getComponentAt(int index) {
		return mComponents[index];
	}

	public int getComponentCount() {
		return mComponentCount;
	}

	public int getComponentIndex(UiComponent component) {
		int result = -1;
		for (int i = 0; i < mComponentCount; ++i) {
			if (mComponents[i] == component) {
				result = i;
				break;
			}
		}
		return result;
	}

	public void keyEventOccurred(int keyCode, int padIndex, int actionIndex) {
		if (isVisible()) {
			for (int i = 0; i < mComponentCount; ++i) {
				mComponents[i].keyEventOccurred(keyCode, padIndex, actionIndex);
			}
		}
	}

	public void keyEventOccurred(int keyCode, int padIndex, int buttonCode, int actionIndex, char[] text) {
		if (isVisible()) {
			for (int i = 0; i < mComponentCount; i++) {
				mComponents[i].keyEventOccurred(keyCode, padIndex, buttonCode, actionIndex, text);
			}
		}
	}

	public UiEvent logicUpdate(int timeDelta) {
		UiEvent ret = super.logicUpdate(timeDelta);
		if (isVisible()) {
			for (int i = 0; i < mComponentCount; ++i) {
				// append keeps the first event that is not NO_EVENT, so an earlier child's event
				// wins, though every child still gets its update.
				ret = ret.append(mComponents[i].logicUpdate(timeDelta));
			}
		}
		return ret;
	}

	public void removeComponent(int index) {
		// An index at or past the count is ignored; otherwise later children move down one slot
		// and the freed last slot is cleared.
		if (index < mComponentCount) {
			for (; index < mComponentCount - 1; ++index) {
				mComponents[index] = mComponents[index + 1];
			}
			mComponents[--mComponentCount] = null;
			redraw();
		}
	}

	public void setX(int x) {
		// The shift must be computed before super.setX stores the new x, since it is the
		// difference from the old one.
		offsetAllComponentsX(x - getX());
		super.setX(x);
	}

	public void setY(int y) {
		offsetAllComponentsY(y - getY());
		super.setY(y);
	}

	public int size() {
		return mComponentCount;
	}
}
