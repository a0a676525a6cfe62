/*
 * Holds tab buttons and their contents in two parallel arrays, so that button i always belongs to
 * content i. The active tab has its button disabled and its content visible, and every other tab
 * is the reverse. A button press in logicUpdate switches the active tab and publishes the new
 * index to ShopScreen.shop_tabindex and shopVerticalSelection. Key events step
 * shopVerticalSelection and ask the HQ or shop screen, reached through UiScript, to switch tabs.
 * Drawing, gestures and updates go to every added tab in index order.
 */
package com.tornedor.dollars;

public class UiTabCollection extends UiComponent
{
	private int mActiveTabIndex = 0;
	
	/**
	 * Key-driven selection. It toggles between 0 and 1 while tool 12 is selected and cycles 0..3
	 * otherwise, and it is reset to the clicked tab in logicUpdate.
	 */
	int shopVerticalSelection = 0;

	/**
	 * Only the first mTabCount slots are used, and both arrays always have the same length because
	 * addTab grows them together.
	 */
	private UiButton[] mTabButtons = new UiButton[4];
	private UiComponent[] mTabContents = new UiComponent[4];
	private int mTabCount = 0;
	
	public UiTabCollection()
	{
	}
	
	public void addTab(UiButton button, UiComponent content)
	{
		// A button whose event is -1 gets event 0 instead.
		if (button.getEvent() == -1)
			button.setEvent(0);
		
		// When full, both arrays double in size: 4 slots become 8, and the old entries are copied
		// to the front.
		if (mTabCount == mTabButtons.length)
		{
			final int len = mTabButtons.length;
			UiButton[] tempButtons = new UiButton[len << 1];
			System.arraycopy(mTabButtons, 0, tempButtons, 0, len);
			mTabButtons = tempButtons;
			
			UiComponent[] tempContents = new UiComponent[len << 1];
			System.arraycopy(mTabContents, 0, tempContents, 0, len);
			mTabContents = tempContents;
		}
		
		mTabButtons[mTabCount] = button;
		mTabContents[mTabCount] = content;
		// Registering this collection as redraw listener lets changes in any tab's button or
		// content reach this component.
		button.setRedrawListener(this);
		content.setRedrawListener(this);
		
		// The first tab added starts active, which matches mActiveTabIndex starting at 0.
		if (mTabCount == 0)
		{
			button.setEnabled(false);
			content.setVisible(true);
		}
		else
		{
			button.setEnabled(true);
			content.setVisible(false);
		}
		
		mTabCount++;
	}
	
	protected void draw(IRenderingPlatform platform)
	{
		for (int i = 0; i < mTabCount; i++)
		{
			// Each content is drawn before its button, so the button paints over any content it
			// overlaps.
			mTabContents[i].doDraw(platform);
			mTabButtons[i].doDraw(platform);
		}
	}
	
	public void gestureOccurred(GestureEvent event)
	{
		if (isVisible())
		{
			// Gestures go to every tab, hidden ones included, so each button and content must
			// handle being inactive itself.
			for (int i = 0; i < mTabCount; i++)
			{
				mTabButtons[i].gestureOccurred(event);
				mTabContents[i].gestureOccurred(event);
			}
		}
	}
	
	public int getActiveTab()
	{
		return mActiveTabIndex;
	}
	
	public void keyEventOccurred(int id, int type, int keyCode)
	{
		if (isVisible())
		{
			for (int i = 0; i < mTabCount; i++)
			{
				mTabContents[i].keyEventOccurred(id, type, keyCode);
			}
		}
		
		// This key handling runs whether or not the collection is visible. With tool 12, keys 9
		// and 15 both just flip between tabs 0 and 1 of the HQ screen.
		if (ToolBox.smSelectedTool == 12)
		{
			if (keyCode == 9 && type == 1)
			{
				shopVerticalSelection = shopVerticalSelection == 0 ? 1 : 0;
				
				UiScript.getHQScreen().setActiveTab(shopVerticalSelection);
			}
			else if (keyCode == 15 && type == 1)
			{
				shopVerticalSelection = shopVerticalSelection != 0 ? 0 : 1;				
				UiScript.getHQScreen().setActiveTab(shopVerticalSelection);
			}
		}
		else
		{		
			if (keyCode == 9 && type == 1)
			{				
				// Key 9 steps back and key 15 steps forward with wrap-around, so 0 minus one
				// becomes 3. During the tutorial the selection still moves, but the shop screen is
				// not told.
				shopVerticalSelection--;
				
				if (shopVerticalSelection < 0)
				{
					shopVerticalSelection = 3;
				}
				
				if (TutorialFlow.isTutorialOver())
				{
					UiScript.getShopScreen().setActiveTab(shopVerticalSelection);
				}
			}
			else if (keyCode == 15 && type == 1)
			{
				shopVerticalSelection++;
				
				if (shopVerticalSelection > 3)
				{
					shopVerticalSelection = 0;
				}
				
				if (TutorialFlow.isTutorialOver())
				{
					UiScript.getShopScreen().setActiveTab(shopVerticalSelection);
				}
			}			
		}
	}
	
	public void keyEventOccurred(int code, int type, int unicode1, int unicode2,
			char[] tokens)
	{
		if (isVisible())
		{
			for (int i = 0; i < mTabCount; i++)
			{
				mTabContents[i].keyEventOccurred(code, type, unicode1, unicode2, tokens);
			}
		}
	}
	
	public UiEvent logicUpdate(int timeElapsed)
	{
		UiEvent event = super.logicUpdate(timeElapsed);
		if (isVisible())
		{
			for (int i = 0; i < mTabCount; i++)
			{
				// The first button that reports an event wins, and the break ignores later buttons
				// in the same update. Hitting the already active tab just reapplies its state. A
				// button that came with an event of its own (not the 0 that addTab gives) also
				// passes that event on.
				UiEvent pressed = mTabButtons[i].logicUpdate(timeElapsed);
				if (pressed != UiEvent.NO_EVENT)
				{
					if (pressed.getId() != 0)
					{
						event = event.append(pressed);
					}
					mTabButtons[i].setEnabled(false);
					mTabContents[i].setVisible(true);
					if (i != mActiveTabIndex)
					{
						mTabButtons[mActiveTabIndex].setEnabled(true);
						mTabContents[mActiveTabIndex].setVisible(false);
						mActiveTabIndex = i;
						// Publishing the index and syncing the selection means the next key step
						// starts from the clicked tab, not from a stale position.
						ShopScreen.shop_tabindex = mActiveTabIndex;
						shopVerticalSelection = mActiveTabIndex;						
					}
					break;
				}
			}
			for (int i = 0; i < mTabCount; i++)
			{
				event = event.append(mTabContents[i].logicUpdate(timeElapsed));
			}
		}
		return event;
	}
	
	/**
	 * An index outside 0..mTabCount-1 enables every button and hides every content while
	 * mActiveTabIndex keeps its old value. Unlike a click, this method does not update
	 * ShopScreen.shop_tabindex or shopVerticalSelection.
	 */
	public void setActiveTab(int index)
	{
		for (int i = 0; i < mTabCount; i++)
		{
			if(i == index)
			{
				mTabButtons[i].setEnabled(false);
				mTabContents[i].setVisible(true);
				mActiveTabIndex = i;
			}
			else
			{
				mTabButtons[i].setEnabled(true);
				mTabContents[i].setVisible(false);
			}
		}
	}
	
	/**
	 * Moves all tab buttons and tab contents to the same position.
	 */
	public void setPosition(int x, int y)
	{
		for (int i = 0; i < mTabCount; i++)
		{
			mTabButtons[i].setPos(x, y);
			mTabContents[i].setPos(x, y);
		}
	}
}
