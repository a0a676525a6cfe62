package com.tornedor.dollars;

/**
 * Notifies the HQ screen when an external image has been loaded.
 */
public class HQScreenImageListener implements ExternalImageLoadingListener {

	private static HQScreenImageListener mInstance = null;
	
	private HQScreenImageListener() {
		// singleton
	}
	
	public static HQScreenImageListener getInstance() {
		if (mInstance == null) {
			mInstance = new HQScreenImageListener();
		}
		
		return mInstance;
	}

	@Override
	public void imageLoadedReceived(ExternalImage image) {
		HQScreen.imageLoaded();
	}
}
