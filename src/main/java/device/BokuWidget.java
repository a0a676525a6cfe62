package device;

import android.view.View;

/**
 * A ready-made view shown by the payment panel, such as its loading widget.
 */
public final class BokuWidget {

	private View view;

	BokuWidget(View view) {
		this.view = view;
	}

	public final View getView() {
		return this.view;
	}
}
