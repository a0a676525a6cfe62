/*
 * Keeps one lazily created, screen-sized scrolling text box that collects debug lines, newest
 * first, and ignores gestures and updates until some text exists.
 */
package com.tornedor.dollars;

/**
 * A Debug UI component.
 */
public class UiDebug extends UiScrollingTextBox {
	private static UiDebug smInstance;

	private UiDebug() {
		setSize(Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
	}

	/**
	 * Prepends a line to the debug text.
	 * @param text Text to add.
	 */
	public static void add(String text) {
		String previousContent = getInstance().getText();
		if (previousContent != null) {
			// Newest text goes on top, joined to the older content by the separator string.
			getInstance().setText(text + "\\n" + previousContent);
		} else {
			getInstance().setText(text);
		}
	}

	public static UiDebug getInstance() {
		if (smInstance == null) {
			smInstance = new UiDebug();
		}

		return smInstance;
	}

	public void gestureOccurred(GestureEvent gesture) {
		if (getText() != null) {
			super.gestureOccurred(gesture);
		}
	}

	public UiEvent logicUpdate(int timeDelta) {
		return (getText() == null) ? UiEvent.NO_EVENT : super.logicUpdate(timeDelta);
	}
}
