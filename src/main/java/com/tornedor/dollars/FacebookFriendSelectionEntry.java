/*
 * Builds one 300 by 90 row of the friend selection list. An inner collection holds a nine-slice
 * button that raises event 30 and the friend's name. draw paints that collection first, so the
 * picture lies on top. Only gesture type 1101 is handled: it is passed inward and flagged, and
 * logicUpdate then returns the info event once.
 */
package com.tornedor.dollars;

public class FacebookFriendSelectionEntry extends UiCollection
{
	private String mUserID;
	private String mUserName;
	private String mUserPictureURL;
	private ExternalImage mUserPicture;
	private UiCollection mOpenUi;
	private ExternalImageLoadingListener mExternalImageListener;
	private int mInfoEvent;
	private int mInfoParameter;
	private boolean mTapped;
	
	/* Constants */
	private static final int BOX_WIDTH 			= 300;
	private static final int BOX_HEIGHT 		= 90;
	private static final int IMAGE_OFFSET 		= 20;
	private static final int PICTURE_SIZE 		= 50;
	/* End of Constants */
	
	public FacebookFriendSelectionEntry(String id, String iName, String iUrl, ExternalImageLoadingListener listener)
	{
		mUserID = id;
		mUserName = iName;
		mUserPictureURL = iUrl;
		mExternalImageListener = listener;
		
		// Nothing is requested here; the owning screen calls startLoadingImage so pictures load
		// one at a time. Until then the loading animation is drawn in the picture's place.
		mUserPicture = new ExternalImage(AnimationStore.getInstance().loadAnimation(65966, true), mUserPictureURL, mExternalImageListener); 
		
		mOpenUi = new UiCollection();
		
		UiButton button = new UiButton();
		UiTextField fField = new UiTextField(mUserName);
		
		button.setBackground(new UiNineSlice(loadAnimation(65758)));	
		button.setSize(BOX_WIDTH, BOX_HEIGHT);
		mOpenUi.setSize(BOX_WIDTH, BOX_HEIGHT);
		
		button.setPos(0, 0);
		fField.setPos(BOX_HEIGHT, (BOX_HEIGHT / 2) - 5);
		fField.setAlignment(20);
		
		button.setEvent(30);
		button.setParameter(0);
		
		mOpenUi.addComponent(button);
		mOpenUi.addComponent(fField);
		
		super.setSize(BOX_WIDTH, BOX_HEIGHT);
		super.addComponent(mOpenUi);
	}
	
	protected void draw(IRenderingPlatform renderer) 
	{
		mOpenUi.doDraw(renderer);

		// The picture goes 20 pixels in from the row's top-left corner, inside the 90 pixel square
		// left of the name text.
		int iconX = getX() + IMAGE_OFFSET;
        int iconY = getY() + IMAGE_OFFSET;
            
        this.mUserPicture.draw(renderer, iconX, iconY, 20);
	}
	
	public void gestureOccurred(GestureEvent event) 
	{
		if (event.getType() == 1101) 
		{
			mTapped = true;
			mOpenUi.gestureOccurred(event);
		}
	}
	
	public UiEvent logicUpdate(int delta) 
	{
		if (mTapped) 
		{
			mTapped = false;
			return UiEvent.NEW(mInfoEvent, mInfoParameter);
		}
		else
		{				
			return mOpenUi.logicUpdate(delta);
		}
	}

	public void setInfoEvent(int infoEvent, int infoParameter) {
		mInfoEvent = infoEvent;
		mInfoParameter = infoParameter;
	}	
	
	public void startLoadingImage()
	{
		mUserPicture.startLoading();
	}
}
