package com.tornedor.dollars;

public class MissionScrollingContainer extends UiScrollingContainer {

	@Override
	public void gestureOccurred(GestureEvent evt) {
		if (evt.getType() == 1101) {
			// The content gets focused even if the event occurs off its bounds
			getContent().setFocused(true);

			// Only events inside the bounds reach the content; super still sees every event.
			if (isInside(evt)) {
				getContent().gestureOccurred(evt);
			}
		}

		super.gestureOccurred(evt);
	}

}
