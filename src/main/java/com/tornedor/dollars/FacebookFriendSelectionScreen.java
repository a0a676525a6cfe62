/*
 * Shared screen, hidden at first, that lists friends in a scrolling table between a title bar and
 * a footer. initialize builds one selection entry per profile, tags each with event 30 and its
 * array index, and starts the first picture. Each imageLoadedReceived callback starts the next, so
 * pictures are fetched one after another. The selected index and action id are only stored here.
 */
package com.tornedor.dollars;

public class FacebookFriendSelectionScreen extends UiCollection implements ExternalImageLoadingListener
{
	private UiTextField mTitleText;
	private UiContainer mContents;
	private UiTable mFriendsTable;
	private UserProfile[] mFacebookFriends = null;
	
	/* Instance */
	private static FacebookFriendSelectionScreen mInstance = null;	
	private static FacebookFriendSelectionEntry[] smFriendsEntries;
	/* End instance */
	
	private int mSelectedFriendIndex = -1;
	private int mLoadedImages = 0;
	private int mActionId;
	
	/* Constants */
	private static final int BOX_WIDTH 			= 320;
	private static final int BOX_HEIGHT 		= 265;
	private static final int BOX_Y               = 50;
	/* End of Constants */
	
	public static FacebookFriendSelectionScreen getInstance()
	{
		if (mInstance == null) 
		{
			mInstance = new FacebookFriendSelectionScreen();
		} 
		return mInstance;
	}
	
	private FacebookFriendSelectionScreen()
	{
		mLoadedImages = 0;
		
		setVisible(false);
		
		// Background
		setBackground(UiScript.createCloudBackground());
		// End background
		
		mTitleText = new UiTextField(UiScript.loadText(306));
		mContents = createFriendsScrollingContainer();
		
		UiButton closeButton = UiScript.createCloseButton();
		
		UiNineSlice titleBg = new UiNineSlice(loadAnimation(65733));
		UiNineSlice footerBg = new UiNineSlice(loadAnimation(65736));
		
		// Centres the 320 pixel box: on a 480 pixel screen x = 80. The title bar covers y 50 to 95
		// and the footer y 270 to 315, the top and bottom 45 pixels of the container.
		int x = (Toolkit.getScreenWidth() - BOX_WIDTH) >> 1;
		titleBg.setDimensions(x, (BOX_Y), BOX_WIDTH, 45);
		footerBg.setDimensions(x, (BOX_Y + BOX_HEIGHT - 45), BOX_WIDTH, 45);
		
		mTitleText.setPos(245, 13);
	    closeButton.setPos(5, 5);
		
		mTitleText.setAlignment(17);
	        
		addComponent(mTitleText);
		addComponent(mContents);
		addComponent(closeButton);
		addComponent(titleBg);
		addComponent(footerBg);	
	}
	
	private UiContainer createFriendsScrollingContainer() 
	{
		MissionScrollingContainer cont = new MissionScrollingContainer();
		mFriendsTable = new UiTable();
		cont.setBackground(new UiNineSlice(loadAnimation(65762)));	
		cont.setPadding(10, 10, 10, 10);
		cont.setDimensions((Toolkit.getScreenWidth() - BOX_WIDTH) >> 1, BOX_Y, BOX_WIDTH, BOX_HEIGHT);
		
		mFriendsTable.setPos(cont.getX() + cont.getPaddingLeft(), cont.getY() + cont.getPaddingTop());	
		mFriendsTable.getCellAt(0, 0).setWidth(25);
		
		cont.setContent(mFriendsTable, false, false);
		
		cont.setScrollingLocks(true, false);
		
		return cont;
	}	
	
	private void addFriendEntry(FacebookFriendSelectionEntry entry)
	{
		// Each entry goes into the row given by the current count, and the row after it gets a
		// height of 10 as a gap.
		int rows = mFriendsTable.getRowCount();
		mFriendsTable.setContentAt(entry, 0, rows);	
		mFriendsTable.getCellAt(0, rows + 1).setHeight(10);
	}
	
	public void initialize(UserProfile[] friends)
	{
		mLoadedImages = 0;
		mFacebookFriends = friends;
		
		if(mFacebookFriends != null)
		{
			int totalFriends = mFacebookFriends.length;
		
			smFriendsEntries = new FacebookFriendSelectionEntry[totalFriends];
			for(int i = 0; i < totalFriends; i++)
			{
				String userId = mFacebookFriends[i].getId(); 
				String userName = mFacebookFriends[i].getName();
				String userPictureUrl = mFacebookFriends[i].getPictureUrl();
								
				smFriendsEntries[i] = new FacebookFriendSelectionEntry(userId, userName, userPictureUrl, this);
				// The parameter is the index into friends, so a tapped row's event says which
				// profile was chosen.
				smFriendsEntries[i].setInfoEvent(30, i);

				addFriendEntry(smFriendsEntries[i]);
			}
			
			// images are loaded one after another
			if(totalFriends > 0)
			{
				smFriendsEntries[0].startLoadingImage();
			}
		}
	}	
	
	public void removeAllFriendsEntries()
	{
		if(mFriendsTable != null)
		{
			for(int i = 0; i< mFriendsTable.getRowCount(); i++)
			{
				mFriendsTable.setContentAt(null, 0, i);	
				// Clears each row's content and collapses the row to height 0; mLoadedImages and
				// the entry array are left as they are.
				mFriendsTable.getCellAt(0, i).setHeight(0);
			}
		}
	}
	
	public void imageLoadedReceived(ExternalImage image) 
	{
		// The count of finished loads is the next index to start. With three friends, the
		// callbacks start entries 1 and 2, and the third callback stops. mFacebookFriends must not
		// be null, so initialize must have been given friends first.
		this.mLoadedImages++;		
		
		int totalFriends = mFacebookFriends.length;
		
		if(this.mLoadedImages < totalFriends)
		{
			smFriendsEntries[this.mLoadedImages].startLoadingImage();
		}
	}
	
	public void updateTexts() 
	{
		mTitleText.setText(UiScript.loadText(306));
	}

	public int getSelectedFriendIndex()
	{
		return mSelectedFriendIndex;
	}
	
	public void setSelectedFriendIndex(int friend)
	{
		mSelectedFriendIndex = friend;
	}
	
	public void setActionID(int id)
	{
		mActionId = id;
	}
	
	public int getActionID()
	{
		return mActionId;
	}
}
