/*
 * Fetches a picture from a URL over the toolkit's HTTP connection and shows a loading animation
 * until the picture is decoded. startLoading registers this object as the response listener and
 * sends the request. responseReceived decodes a 200 body, sets isLoadingComplete and notifies the
 * listener; draw, getWidth, getHeight and logicUpdate each switch on that flag.
 */
package com.tornedor.dollars;

import javax.microedition.lcdui.Image;

public class ExternalImage implements IHTTPResponseListener
{
	private TorneDorImage image;
	private String url;
	private SpriteObject loadingAnimation;
	private boolean isLoadingComplete;
	private ExternalImageLoadingListener mListener;
	
	public ExternalImage(SpriteObject loadingAnimation, String url, ExternalImageLoadingListener listener)
	{
		this.loadingAnimation = loadingAnimation;
		this.url = url;
		this.isLoadingComplete = false;
		mListener = listener;
	}

	public void draw(IRenderingPlatform renderer, int x, int y, int anchor)
	{
		// The decoded image must also report isLoadingCompleted; until both are true, the loading
		// animation is drawn instead.
		if (this.isLoadingComplete && this.image.isLoadingCompleted())
        {
            int screenWidth = renderer.getScaleWidth();
            int screenHeight = renderer.getScaleHeight();
            // undo the platform scaling (1024 = no scaling)
            x = (screenWidth != 1024) ? (x << 10) / screenWidth : x;
            y = (screenHeight != 1024) ? (y << 10) / screenHeight : y;
            renderer.drawImage(this.image, x, y, 0, anchor);
        }
        else
        {
            x += this.loadingAnimation.getPivotX();
            y += this.loadingAnimation.getPivotY();
            // Bits 8 and 32 move the animation left or up by its full size, and bits 1 and 2 move
            // it by half, so the given point becomes the right or bottom edge or the centre. Any
            // other anchor leaves the animation at the pivot-adjusted point.
            if ((anchor & 8) != 0)
                x -= this.loadingAnimation.getWidth();
            else
                if ((anchor & 1) != 0)
                    x -= this.loadingAnimation.getWidth() >> 1;
            if ((anchor & 32) != 0)
                y -= this.loadingAnimation.getHeight();
            else
                if ((anchor & 2) != 0)
                    y -= this.loadingAnimation.getHeight() >> 1;
            this.loadingAnimation.draw(x, y);
        }
	}

	public int getHeight() 
	{
		return (this.isLoadingComplete) ? this.image.getHeight() : loadingAnimation.getHeight();
	}

	public int getWidth() 
	{
		return (this.isLoadingComplete) ? this.image.getWidth() : loadingAnimation.getWidth();
	}

	public void logicUpdate(int delta)
	{
		if (!this.isLoadingComplete)
        	loadingAnimation.logicUpdate(delta);
	}

	public void responseReceived(HTTPResponse response)
	{
		if (response.getResponseCode() == 200) 
        {
            final TorneDorByteArray buffer = response.getData();
            if (buffer != null) 
            {
            	byte[] rawData = buffer.getBytes();
                try
                {
                    this.image = new TorneDorImage( Image.createImage(rawData, 0, rawData.length ));
                }
                catch (IllegalArgumentException e)
                {
                    this.image = null;
                }
                if (this.image != null) 
                {
                    this.isLoadingComplete = true;
                    if(mListener != null)
                    	mListener.imageLoadedReceived(this);
                }
                else
                {
                	// The listener is told even when decoding fails, so a caller waiting on it can
                	// move on; isLoadingComplete stays false and the animation keeps playing. Any
                	// other response code, or a response with no data, notifies no one.
                	if(mListener != null)
                		mListener.imageLoadedReceived(this);
                }
            }
        }
	}

	public void startLoading() 
	{
        // A missing, empty or literal "null" URL makes no request; the listener is told at once.
        if(this.url == null || this.url.equals("") || this.url.equals("null") )
        {
        	if(mListener != null)
        		mListener.imageLoadedReceived(this);
        }
        else
        {
	        IHTTPConnection client = Toolkit.getHTTPConnection();
	        client.setResponseListener(this);
	        client.sendRequest(new HTTPRequest(this.url));
        }
	}
}
