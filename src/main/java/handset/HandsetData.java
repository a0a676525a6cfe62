package handset;

import android.os.Build;

import java.io.Serializable;

/**
 * Description of the handset a transaction runs on, sent with the prepare call.
 */
public final class HandsetData implements Serializable {

	private String make;
	private String model;

	public HandsetData() {
		this.make = Build.MANUFACTURER;
		this.model = Build.MODEL;
	}

	public final String getMake() {
		return this.make;
	}

	public final String getModel() {
		return this.model;
	}
}
