package device;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garsafen.mobile.android.ui.DeviceScreenProfile;

/**
 * Builds the widgets of the payment panel in the sizes of the device's screen profile.
 */
public final class HandsetData {

	private HandsetData() {
	}

	/**
	 * The loading widget: a spinner above the given text.
	 */
	public static BokuWidget createWidget(Context context, String text, DeviceScreenProfile profile) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		layout.setPadding(profile.getPadding(), profile.getPadding(), profile.getPadding(), profile.getPadding());

		ProgressBar spinner = new ProgressBar(context);
		spinner.setIndeterminate(true);
		layout.addView(spinner);

		TextView label = new TextView(context);
		label.setText(text);
		label.setTextSize(profile.getTextSize());
		label.setTextColor(Color.WHITE);
		label.setGravity(Gravity.CENTER);
		layout.addView(label);

		return new BokuWidget(layout);
	}
}
