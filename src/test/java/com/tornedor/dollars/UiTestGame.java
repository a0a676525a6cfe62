package com.tornedor.dollars;

/**
 * Test helper for the UI tests: the host and the game's UI resources (animations, fonts,
 * texts) without a city, and taps on UI components.
 */
final class UiTestGame
{
	private UiTestGame()
	{
	}

	/**
	 * The Activity and the UI resources, as DCvDollars sets them up before the flow starts.
	 */
	static void startUi()
	{
		TestCity.startHost();
		DavinciUtilities.initialize();
		Fonts.init();
	}

	static GestureEvent gesture(int type, int x, int y)
	{
		GestureEvent event = new GestureEvent();
		event.setType(type);
		event.addPoint(x, y);
		return event;
	}

	/**
	 * A finger put down and lifted on a component's centre, given to the target.
	 */
	static void tap(UiComponent target, UiComponent button)
	{
		int x = button.getX() + (button.getWidth() >> 1);
		int y = button.getY() + (button.getHeight() >> 1);
		target.gestureOccurred(gesture(GestureEvent.INITIAL_PRESS, x, y));
		target.gestureOccurred(gesture(GestureEvent.TAPPED, x, y));
	}

	/**
	 * The visible button inside a collection (at any depth) that reports an event, or null.
	 */
	static UiButton findButton(UiComponent component, int event, int parameter)
	{
		if (!component.isVisible())
		{
			return null;
		}
		if (component instanceof UiButton)
		{
			UiButton button = (UiButton) component;
			return (button.getEvent() == event && button.getParameter() == parameter) ? button : null;
		}
		if (component instanceof UiContainer && ((UiContainer) component).getContent() != null)
		{
			return findButton(((UiContainer) component).getContent(), event, parameter);
		}
		if (component instanceof UiCollection)
		{
			UiCollection collection = (UiCollection) component;
			for (int i = 0; i < collection.getComponentCount(); i++)
			{
				UiButton found = findButton(collection.getComponentAt(i), event, parameter);
				if (found != null)
				{
					return found;
				}
			}
		}
		return null;
	}
}
