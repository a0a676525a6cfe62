/*
 * Builds a 300 by 90 friend row. It holds a nine-slice button that raises event 30, the user's
 * name, a second text line for users who are not verified, and the profile picture drawn on top
 * through an ExternalImage. A tap makes the next logicUpdate report the info event set by
 * setInfoEvent.
 */
package com.tornedor.dollars;

public class FacebookFriendManagerEntry extends UiCollection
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
	private boolean mIsVerified;
	
	/* Constants */
	private static final int BOX_WIDTH 			= 300;
	private static final int BOX_HEIGHT 		= 90;
	private static final int IMAGE_OFFSET 		= 20;
	private static final int PICTURE_SIZE 		= 50;
	/* End of Constants */
	
	public FacebookFriendManagerEntry(String id, String iName, String iUrl, ExternalImageLoadingListener listener, boolean isVerified)
	{
		mUserID = id;
		mUserName = iName;
		mUserPictureURL = iUrl;
		mExternalImageListener = listener;
		mIsVerified= isVerified;
		
		// The picture is requested only when startLoadingImage runs. Until then this loading
		// animation stands in its place, and the listener is told when the attempt ends.
		mUserPicture = new ExternalImage(AnimationStore.getInstance().loadAnimation(65966, true), mUserPictureURL, mExternalImageListener);
		
		mOpenUi = new UiCollection();
		
		UiButton button = new UiButton();
		UiTextField fField = new UiTextField(mUserName);
		
		button.setBackground(new UiNineSlice(loadAnimation(65758)));	
		button.setSize(BOX_WIDTH, BOX_HEIGHT);
		mOpenUi.setSize(BOX_WIDTH, BOX_HEIGHT);
		
		button.setPos(0, 0);
		// Text starts at x = 90, the row height, which leaves a square on the left for the
		// picture. The name sits at y = 40 and the optional second line at y = 55.
		fField.setPos(BOX_HEIGHT, (BOX_HEIGHT / 2) - 5);
		fField.setAlignment(20);
		
		button.setEvent(30);
		button.setParameter(0);
		
		mOpenUi.addComponent(button);
		mOpenUi.addComponent(fField);
		
		if(!this.mIsVerified)
		{
			fField = new UiTextField(UiScript.loadText(265)); 
			fField.setPos(BOX_HEIGHT, (BOX_HEIGHT / 2) + 10);
			fField.setAlignment(20);
			mOpenUi.addComponent(fField);
		}
		
		
		super.setSize(BOX_WIDTH, BOX_HEIGHT);
		super.addComponent(mOpenUi);
	}
	
	protected void draw(IRenderingPlatform renderer) 
	{
		mOpenUi.doDraw(renderer);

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
		// The flag is cleared here, so each tap yields its info event once. On that frame the
		// inner collection is not updated.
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
