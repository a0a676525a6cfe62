/*
 * Called by ExternalImage when it gets an image, fails to decode one, or has no URL.
 */
package com.tornedor.dollars;

public interface ExternalImageLoadingListener
{
	public void imageLoadedReceived(ExternalImage image);
}
