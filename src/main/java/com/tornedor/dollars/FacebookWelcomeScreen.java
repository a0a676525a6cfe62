/*
 * Lazily created single dialog over a cloud background, showing a centred box with a title, logo,
 * message, one action button and a close button. getInstance builds it on the first call, and the
 * constructor lays out every component once in createUI. Afterwards updateTexts can reload the
 * three strings, and the action id is a plain int set and read through its accessors.
 */
package com.tornedor.dollars;

public class FacebookWelcomeScreen extends UiCollection 
{
	private static final int BOX_WIDTH 			= 320;
	private static final int BOX_TITLE_WIDTH	= 380;
	private static final int BOX_Y 				= 50;
	private static final int BOX_HEIGHT			= 250;
	

	private UiNineSlice mBackground 	= null;
	private UiTextField mButonText		= null;
	
	private UiTextBox 	mTitleText 		= null;
	private UiTextBox 	mMessageText 	= null;
	
	private UiButton 	mButtonHireManagers = null;
	
	private UiSprite 	mFacebookIcon 	= null;
	
	
	// ----- Objects of the class
	private static FacebookWelcomeScreen mInstance = null;
	
	// ----- Variables
	private boolean mIsInitialized = false;
	
	private int mActionId = 0;
	
	/**
	 * The dialog starts hidden, so callers have to make it visible themselves; mIsInitialized is
	 * set only after createUI has finished.
	 */
	private FacebookWelcomeScreen() 
	{
		setVisible(false);
		createUI();
		mIsInitialized = true;		
	}

	private void createUI()
	{
		setBackground(UiScript.createCloudBackground());
		
		// Centres the box on the screen; on an 800 by 480 screen boxX is 400 - 160 = 240 and boxY
		// is 240 - 125 = 115.
		int boxX = (Toolkit.getScreenWidth()  >> 1) - (BOX_WIDTH  >> 1);
		int boxY = (Toolkit.getScreenHeight() >> 1) - (BOX_HEIGHT >> 1);
		
		mBackground				= new UiNineSlice(loadAnimation(65762));
		UiThreeSlice topBox		= new UiThreeSlice(loadAnimation(65937));
		mTitleText 				= new UiTextBox(UiScript.loadText(315));
		UiSprite fbLogo			= new UiSprite(loadAnimation(65966));
		mMessageText 			= new UiTextBox();
		mButtonHireManagers 	= new UiButton(loadAnimation(65758));
		mButonText				= new UiTextField(UiScript.loadText(307));
		mFacebookIcon			= new UiSprite(loadAnimation(65719));

		UiButton closeButton	= UiScript.createCloseButton();
		
		// Dimensions
		mBackground.setDimensions(boxX, boxY, BOX_WIDTH, BOX_HEIGHT);
		topBox.setDimensions(boxX + 5, 5 + boxY, 310, 30);		
		// The title starts 20 pixels plus the logo width inside the box, and its width shrinks by
		// that same logo width, so its right edge stays at boxX + 300 whatever the logo size.
		mTitleText.setDimensions(boxX + 20 + fbLogo.getWidth(), 10 + boxY, 280 - fbLogo.getWidth(), 50);
		mMessageText.setDimensions(50 + boxX, 70 + boxY, 220, 110);
		
		
		int buttonTextWidth = mButonText.getFont().stringWidth(mButonText.getText());
		mButonText.setDimensions(0,0, buttonTextWidth , 50);
		
		int buttonFacebookWidth = mFacebookIcon.getWidth() + 10;
		// The button is the icon width plus 10 and is centred on the box; its top sits 25 above
		// the box bottom with height 50, so it hangs 25 pixels below the box. With a 40-pixel icon
		// and boxX 240 it is 50 wide at x = 240 + 160 - 25 = 375.
		mButtonHireManagers.setDimensions(boxX + (BOX_WIDTH >> 1) - (buttonFacebookWidth >> 1) , boxY + BOX_HEIGHT - 25, buttonFacebookWidth, 50);
		
		// Positions
		fbLogo.setPos(boxX + 20, boxY + 10);
		
		mFacebookIcon.setPos(mButtonHireManagers.getX() + 15, mButtonHireManagers.getY() + 5);
		mButonText.setPos(mButtonHireManagers.getX() + 10, mButtonHireManagers.getY() + 30);
		
		// Puts the centre of the close button on the box's top-left corner.
		closeButton.setPos(boxX - (closeButton.getWidth() >> 1),boxY - (closeButton.getHeight() >> 1));
		
		
		// Events
		mButtonHireManagers.setEvent(33);
		
		
		// Text Contents
		mMessageText.setText(UiScript.loadText(313));
		
		
		// Text Alignement
		mTitleText.setAlignment(17);
		mMessageText.setAlignment(17);
		mButonText.setAlignment(20);
		
		
		// Add components to the group
		addComponent(mBackground);
		addComponent(topBox);
		addComponent(mTitleText);
		addComponent(fbLogo);
		addComponent(mMessageText);
		addComponent(mButtonHireManagers);
		addComponent(mFacebookIcon);
		addComponent(mButonText);
		addComponent(closeButton);
	
	}
	
	
	
	public int getActionID() 
	{
		return mActionId;
	}
		
	
	public void initialize() 
	{
		mIsInitialized = true;
	}
	
	public static FacebookWelcomeScreen getInstance() 
	{
		if( mInstance == null ) 
		{
			mInstance = new FacebookWelcomeScreen();
		}
		
		return mInstance;
	}
	
	public void setActionID(int action)
	{
		mActionId = action;
	}
	
	public void updateTexts () 
	{
		mTitleText.setText( UiScript.loadText( 315 ) );
		mMessageText.setText( UiScript.loadText( 313 ) );
		
		mButonText.setText( UiScript.loadText(307));
	}
	
}
