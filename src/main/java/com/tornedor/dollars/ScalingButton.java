/*
 * A horizontally stretchable button that builds its frame from one tile sprite: a left cap, a
 * repeated middle section and a right cap. Collision boxes in the sprite mark where each section
 * and the text area sit. It draws a text or animated label and can also show a cycling switch
 * value, as images or as strings. Pointer input only queues a state change, which logicUpdate
 * applies on the next frame; a click there resets the button to idle, advances the switch value
 * and returns the event array. Size and position are worked out from the sprite boxes, the fonts
 * and the alignment flags.
 */
package com.tornedor.dollars;

import javax.microedition.lcdui.Graphics;

public class ScalingButton
		implements IButton
{
	private static final int SWITCH_MARGIN = 30;
	
	public static final int SWITCH_NOT_USED = -1;
	
	public static final int ALIGNMENT_HCENTER = 1;
	public static final int ALIGNMENT_LEFT = 4;
	public static final int ALIGNMENT_RIGHT = 8;
	public static final int ALIGNMENT_TOP = 16;
	public static final int ALIGNMENT_BOTTOM = 32;
	public static final int ALIGNMENT_CENTER = (ALIGNMENT_HCENTER | ScalingButton.ALIGNMENT_VCENTER);
	public static final int ALIGNMENT_VCENTER = 66;
	
	public static final int BUTTON_IDLE = 0;
	public static final int BUTTON_HIGHLIGHTED = 1;
	public static final int BUTTON_SELECTED = 2;
	public static final int BUTTON_LOCKED_IDLE = 3;
	public static final int BUTTON_LOCKED_HIGHLIGHTED = 4;
	public static final int BUTTON_LOCKED_SELECTED = 5;
	public static final int BUTTON_DISPATCH_EVENT = 6;
	
	public static final int STATE_NONE = -1;
	
	private static final int TEXT_XMARGIN = 3;
	private static final int TEXT_YMARGIN = 3;
	
	/*
	 * array index in events to access event id
	 */
	public static final int EVENT_DATA_EVENT_ID = 0;
	
	public static final int EVENT_DATA_EVENT_TYPE = 1;
	
	public static final int SHRINK_TO_FIT = -1;	
	
	private static final int INDEX_TILE_X = 4;
	private static final int INDEX_TILE_WIDTH = 5;
	
	private static final int COLLISION_BOX_AREA_LEFT = 0;
	private static final int COLLISION_BOX_AREA_RIGHT = 1;
	
	private static final int INDEX_X_LEFT = 0;
	private static final int INDEX_Y_LEFT = 1;
	private static final int INDEX_X_RIGHT = 2;
	private static final int INDEX_Y_RIGHT = 3;	
	
	/*
	 * collision box holding the text area:
	 * 0 - x
	 * 1 - y
	 * 2 - right side margin
	 */
	private static final int COLLISION_BOX_MARGIN = 2;		
	
	/**
	 * Returned by reference from logicUpdate on every click, so callers see the same two-slot
	 * array holding event id and event type.
	 */
	private int[] mEvent = new int[2];
	private int mState;
	/**
	 * Pending state set by pointerEventOccurred; STATE_NONE means no change is waiting.
	 */
	private int mNextState = STATE_NONE;
	private int mButtonHeight;
	private int mButtonWidth;
	private int mButtonTextAreaWidth;
	private int mButtonTextAreaHeight;
	private int mButtonY;
	private int mButtonX;
	/**
	 * One row per tile animation state: left text x, left text y and right text margin, filled in
	 * by the constructor; the last two slots stay -1.
	 */
	private int[][] mButtonTextPosition =
			new int[][]{
			{TEXT_XMARGIN, TEXT_YMARGIN, TEXT_XMARGIN, TEXT_YMARGIN, -1, -1},
			{TEXT_XMARGIN, TEXT_YMARGIN, TEXT_XMARGIN, TEXT_YMARGIN, -1, -1},
			{TEXT_XMARGIN, TEXT_YMARGIN, TEXT_XMARGIN, TEXT_YMARGIN, -1, -1},
			{TEXT_XMARGIN, TEXT_YMARGIN, TEXT_XMARGIN, TEXT_YMARGIN, -1, -1},
			{TEXT_XMARGIN, TEXT_YMARGIN, TEXT_XMARGIN, TEXT_YMARGIN, -1, -1},
			{TEXT_XMARGIN, TEXT_YMARGIN, TEXT_XMARGIN, TEXT_YMARGIN, -1, -1},
	};
	private int mAlignment;
	private int mTextAlignment;
	private String mLabel;
	
	/**
	 * Offsets of the left tile's collision box, used to shift the pointer hit rectangle from the
	 * button origin.
	 */
	private int mButtonCollisionXOffset;
	private int mButtonCollisionYOffset;
	
	private ImageFont[] mFonts;
	
	private SpriteObject mButtonTiles;
	private SpriteObject mButtonIcon;
	
	private SpriteObject mSwitchGraphics;
	private String[] mSwitchTexts;
	/**
	 * Index of the current switch value; it stays SWITCH_NOT_USED unless switch graphics or texts
	 * are given.
	 */
	private int mSwitchState = SWITCH_NOT_USED;
	/**
	 * Number of switch values; zero turns off switch drawing, sizing and cycling.
	 */
	private int mSwitchValueCount = 0;
	
	private int mLeftTileStart;
	private int mMiddleTileStart;
	private int mMiddleTileWidth;
	private int mRightTileWidth;
	
	private SpriteObject mLabelAnimation;
	
	/*
	 * LIFECYCLE
	 */
	public ScalingButton(int x,
			int y,
			int width,
			int height,
			int alignment,
			int textAlignment,
			String label,
			/* Id to the button tile animations */
			int[] buttonTilesId,
			int eventId,
			int eventDataId,
			int buttonState,
			ImageFont[] fonts,
			/* Id for switch graphics */
			/* -1 if not used */
			int switchGraphicsId,
			String[] switchTexts,
			/* -1 if not used */
			int labelAnimationId)
	{
		
		if (labelAnimationId != -1)
		{
			// Only one label form is drawn: when this animation exists it replaces the text label
			// in both drawing and sizing.
			mLabelAnimation = new SpriteObject(DavinciUtilities.loadAnimation(labelAnimationId));
		}
		
		mButtonX = x;
		mButtonY = y;
		
		mAlignment = alignment;
		mTextAlignment = textAlignment;
		
		mLabel = label;
		
		// Switch graphics take precedence; switchTexts is ignored when a graphics id is given.
		if (switchGraphicsId != SWITCH_NOT_USED)
		{
			mSwitchGraphics = new SpriteObject(switchGraphicsId);
			mSwitchState = 0;
			mSwitchValueCount = mSwitchGraphics.getAnimationCount();
		}
		else if (switchTexts != null)
		{
			mSwitchTexts = switchTexts;
			mSwitchState = 0;
			mSwitchValueCount = mSwitchTexts.length;
		}
		
		mEvent[EVENT_DATA_EVENT_ID] = eventId;
		mEvent[EVENT_DATA_EVENT_TYPE] = eventDataId;
		
		mState = buttonState;
		
		mFonts = fonts;
		
		/*
		 * Create tile sprite
		 */
		mButtonTiles = new SpriteObject(buttonTilesId);
	
		/*
		 * get width of the left tile
		 */
		CollisionBox colBoxLeft = mButtonTiles.getCollisionBox(COLLISION_BOX_AREA_LEFT);
		int leftTileWidth = colBoxLeft.getWidth();
		// The middle tile starts where the left tile ends. Example: left box at x 0 with width 10
		// gives a middle start of 10.
		mMiddleTileStart = colBoxLeft.getX() + leftTileWidth;
		mLeftTileStart = colBoxLeft.getX();
		
		mButtonCollisionXOffset = colBoxLeft.getX();
		mButtonCollisionYOffset = colBoxLeft.getY();
		
		/*
		 * use the x-margin to find the right tile x and width
		 */
		CollisionBox colBoxRight = mButtonTiles.getCollisionBox(COLLISION_BOX_AREA_RIGHT);
		// The middle tile fills the gap up to the right box. Example: right box at x 30 with
		// middle start 10 gives a middle width of 20.
		mMiddleTileWidth = colBoxRight.getX() - mMiddleTileStart;
		mRightTileWidth  = colBoxRight.getWidth();
		
		// Each animation state may place its text area differently, so the margins are read per
		// state by switching the sprite to each animation.
		for (int i = 0; i < mButtonTiles.getAnimationCount(); i++)
		{
			mButtonTiles.setAnimation(i, 0, false);
			CollisionBox colBoxText = mButtonTiles.getCollisionBox(COLLISION_BOX_MARGIN);
			/*
			 * left x
			 */
			mButtonTextPosition[i][0] = colBoxText.getX();
			/*
			 * left y
			 */
			mButtonTextPosition[i][1] = colBoxText.getY();
			int textWidth = colBoxText.getWidth();
		
			colBoxRight = mButtonTiles.getCollisionBox(COLLISION_BOX_AREA_RIGHT);
			/*
			 * right x
			 */
			mButtonTextPosition[i][2] =  colBoxRight.getX() + mRightTileWidth - mButtonTextPosition[i][0] - textWidth;
	
		}
		
		/*
		 * Set the correct anim from parameters
		 */
		mButtonTiles.setAnimation(mState, -2, false);
		
		/*
		 * width and height attributes can be used to extend button width (horizontal scaling) more than text
		 */
		setSize(width, height);
		
	}
	
	@Override
	public void destroy()
	{
		if (mButtonTiles != null)
		{
			mButtonTiles.freeResources();
			mButtonTiles = null;
		}
	
		if (mButtonIcon != null)
		{
			mButtonIcon.freeResources();
			mButtonIcon = null;
		}
	
		if (mSwitchGraphics != null)
		{
			mSwitchGraphics.freeResources();
			mSwitchGraphics = null;
		}
		
		if (mLabelAnimation != null)
		{
			mLabelAnimation.freeResources();
			mLabelAnimation = null;
		}
	}
	
	/*
	 * DATA ACCESS
	 */
	
	/*
	 * Draws the left tile, repeats the middle tile to fill the button width
	 * and draws the right tile, then the label and the switch value
	 */
	@Override
	public void doDraw(Graphics graphics)
	{
				
		/*
		 * Set clip for the tile drawing
		 * only to the width for this tile instance
		 */
		int x = mButtonX + mMiddleTileStart;
		// Clip to the left cap only, from the sprite's pivot-adjusted left edge up to the middle
		// tile start.
		graphics.setClip(mButtonX - mButtonTiles.getPivotX(), 0, x - mButtonX + mButtonTiles.getPivotX(), Toolkit.getScreenHeight());
		
		/*
		 * Draw left tile
		 */
		mButtonTiles.draw(graphics, mButtonX, mButtonY);
		
		/*
		 * Draw middle tiles
		 */
		while (x < mButtonX + mButtonWidth - mRightTileWidth)
		{
			// Each pass draws the whole sprite shifted so its middle tile lands at x, clipped to
			// one middle width or to what is left before the right cap. Example: button width 100,
			// right width 10, middle start 10, middle width 20 draws at x 10, 30, 50 and 70, then
			// stops at 90.
			graphics.setClip(x, 0, Math.min(mMiddleTileWidth, mButtonX + mButtonWidth - mRightTileWidth - x), Toolkit.getScreenHeight());
			mButtonTiles.draw(graphics, x - mMiddleTileStart, mButtonY);
			if (mMiddleTileWidth < 1)
			{
				/*
				 * guarantees that the while loop ends
				 */
				mMiddleTileWidth = 1;
			}
			x += mMiddleTileWidth;
		}
				
		/*
		 * Draw right tile
		 */
		graphics.setClip(mButtonX + mButtonWidth - mRightTileWidth, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
		// Shifts the sprite so that its right tile, which sits at middle start plus middle width
		// inside the sprite, lands at the button's right edge minus the right width.
		mButtonTiles.draw(graphics, mButtonX + mButtonWidth - mRightTileWidth - mMiddleTileStart - mMiddleTileWidth, mButtonY);
		
		graphics.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
				
		/*
		 * Draw text
		 */
		
		int textX = mButtonX + mButtonTextPosition[mState][0];
		int hAlignment;
		if ((mTextAlignment & ALIGNMENT_HCENTER) != 0)
		{
			// Centred text is anchored at the middle of the text area; a label animation is pulled
			// left by half its own width because it is drawn from its left side.
			textX += (mButtonTextAreaWidth >> 1);
			hAlignment = ALIGNMENT_HCENTER;
			if (mLabelAnimation != null)
			{
				textX -= mLabelAnimation.getWidth() >> 1;
			}
		}
		else
		{
			hAlignment = ALIGNMENT_LEFT;
		}
				
		int height = mLabelAnimation != null ? mLabelAnimation.getHeight() : mFonts[mState].getHeight();
		// Centres the label vertically in the text area. Example: area height 20 and font height
		// 12 gives an offset of 4 below the text top.
		int textY = mButtonY + mButtonTextPosition[mState][1] + ((mButtonTextAreaHeight - height) >> 1);
		if (mLabelAnimation != null)
		{
			// A label animation ignores the vertical centring and is drawn at the top of the text
			// area.
			textY = mButtonY + mButtonTextPosition[mState][1];
			mLabelAnimation.draw(graphics, textX, textY);
		}
		else
		{
			mFonts[mState].drawString(graphics, mLabel, textX, textY, hAlignment | ALIGNMENT_TOP);
		}
	
		/*
		 * Draw options switch if it is present
		 */
		if (mSwitchValueCount > 0)
		{
			if (mSwitchGraphics != null)
			{
				mSwitchGraphics.setAnimation(mSwitchState, -1, false);
				mSwitchGraphics.draw(graphics, mButtonX + mButtonTextAreaWidth, textY);
			}
			else
			{
				
				// Text switch values are right-aligned to the right end of the text area.
				mFonts[mState].drawString(graphics, mSwitchTexts[mSwitchState], mButtonX + mButtonTextPosition[mState][0] + mButtonTextAreaWidth, textY, ALIGNMENT_RIGHT | ALIGNMENT_TOP);
				
			}
		}
	}
	
	@Override
	public int getHeight()
	{
		return mButtonHeight;
	}
	
	@Override
	public int getPivotX()
	{
		return 0;
	}
	
	@Override
	public int getPivotY()
	{
		return 0;
	}
	
	public int getSwitchValue()
	{
		return mSwitchState;
	}
	
	@Override
	public int getWidth()
	{
		return mButtonWidth;
	}
	
	@Override
	public int getX()
	{
		return mButtonX;
	}
	
	@Override
	public int getY()
	{
		return mButtonY;
	}
	
	
	/*
	 * OPERATIONS
	 */
	@Override
	public int[] logicUpdate(int ms)
	{
		if (mNextState != STATE_NONE)
		{
			mState = mNextState;
			// Tile geometry is read again only if the sprite has an animation for the new state;
			// otherwise mState changes but the previous tile widths stay.
			if (mButtonTiles.getAnimationCount() > mNextState)
			{
				mButtonTiles.setAnimation(mNextState, -1, false);
		
				/*
				 * get width of the left tile
				 */
				CollisionBox colBoxLeft = mButtonTiles.getCollisionBox(COLLISION_BOX_AREA_LEFT);
				int leftTileWidth = colBoxLeft.getWidth();
				mMiddleTileStart = colBoxLeft.getX() + leftTileWidth;
		
				/*
				 * use the x-margin to find the right tile x and width
				 */
				CollisionBox colBoxRight = mButtonTiles.getCollisionBox(COLLISION_BOX_AREA_RIGHT);
				mMiddleTileWidth = colBoxRight.getX() - mMiddleTileStart;
				mRightTileWidth  = colBoxRight.getWidth();
			}
			mNextState = STATE_NONE;
		}
		
		// A selected state lasts one update: it becomes idle again and the event is returned, and
		// the animations are not advanced on that frame.
		if (mState == BUTTON_SELECTED)
		{
			mState = BUTTON_IDLE;
			mButtonTiles.setAnimation(mState, -2, false);
		
			/*
			 * If value of button is switchable set up
			 * new possible value
			 */
			if (mSwitchValueCount > 0)
			{
				mSwitchState++;
				
				// Switch values wrap around. Example: with 3 values, value 2 becomes 0.
				if (mSwitchState >= mSwitchValueCount)
				{
					mSwitchState = 0;
				}
			}
		
			return mEvent;
		}
		
		/*
		 * If event was not created this frame
		 * update animations
		 */
		mButtonTiles.logicUpdate(ms);
		
		if (mLabelAnimation != null)
		{
			mLabelAnimation.logicUpdate(ms);
		}
		
		return null;
	}
	
	@Override
	public boolean pointerEventOccurred(int x, int y, int eventType)
	{
		boolean isIn = false;
		
		// The hit test is inclusive on all four edges and uses the full button size, offset by the
		// left tile's box position.
		if (x >= mButtonX + mButtonCollisionXOffset && 
				x <= mButtonX + mButtonCollisionXOffset + mButtonWidth &&
				y >= mButtonY + mButtonCollisionYOffset &&
				y <= mButtonY + mButtonCollisionYOffset + mButtonHeight)
		{
			isIn = true;
		}
		
		/*
		 * event type 1 selects the button
		 */
		if (eventType == 1 && isIn)
		{
			mNextState = BUTTON_SELECTED;
		}
		else if (eventType != 1 && isIn)
		{
			if (mState != BUTTON_HIGHLIGHTED)
			{
				mNextState = BUTTON_HIGHLIGHTED;
			}
		}
		else
		{
			// Any event outside the button queues a return to idle unless the button is already
			// idle.
			if (mState != BUTTON_IDLE)
			{
				mNextState = BUTTON_IDLE;
			}
		}
		
		return isIn;
	}
	
	@Override
	public void resetState()
	{
		mState = BUTTON_IDLE;
		// Unlike pointer input, this applies the idle state at once, without waiting for
		// logicUpdate.
		mButtonTiles.setAnimation(mState, -2, false);
	}
	
	public void setAlignment(int alignment)
	{
		mAlignment = alignment;
		setPosition(mButtonX, mButtonY);
	}
	
	@Override
	public void setPosition(int x, int y)
	{
		mButtonX = x;
		mButtonY = y;
		
		// The stored position becomes the top-left corner. Bottom alignment is checked before
		// vertical centring and right before horizontal centring, so the first flag that matches
		// wins. Example: height 40 with bottom alignment moves y up by 40.
		if ((mAlignment & ALIGNMENT_BOTTOM) != 0)
		{
			mButtonY -= mButtonHeight;
		}
		else if ((mAlignment & ALIGNMENT_VCENTER) != 0)
		{
			mButtonY -= mButtonHeight >> 1;
		}
	
		if ((mAlignment & ALIGNMENT_RIGHT) != 0)
		{
			mButtonX -= mButtonWidth;
		}
		else if ((mAlignment & ALIGNMENT_HCENTER) != 0)
		{
			mButtonX -= mButtonWidth >> 1;
		}
	}
	
	@Override
	public void setSize(int width, int height)
	{
		CollisionBox leftTileBox = mButtonTiles.getCollisionBox(COLLISION_BOX_AREA_LEFT);
		// Base size is the left tile height and the sum of the two caps' widths.
		int buttonHeight = leftTileBox.getHeight();
		int buttonWidth = leftTileBox.getWidth() + mButtonTiles.getCollisionBox(COLLISION_BOX_AREA_RIGHT).getWidth();
		// Horizontal text padding uses state 0's left x plus right margin.
		int textWidth = mButtonTextPosition[0][INDEX_X_LEFT] + mButtonTextPosition[0][INDEX_X_RIGHT];
		int maxSwitchHeight = 0;
		int maxSwitchWidth = 0;
		if (mSwitchGraphics != null)
		{
			for (int s = 0; s < mSwitchValueCount; s++)
			{
				mSwitchGraphics.setAnimation(s, -1, false);
				maxSwitchHeight = Math.max(maxSwitchHeight, mSwitchGraphics.getHeight());
				// Each switch value adds SWITCH_MARGIN to its width, and the widest value sets the
				// switch width.
				maxSwitchWidth = Math.max(maxSwitchWidth, mSwitchGraphics.getWidth() + SWITCH_MARGIN);
			}
		}
		
		/*
		 * Calculate max size of the button depending 
		 * on the states vs. texts / graphics size
		 */
		int maxWidth = mLabelAnimation != null ? mLabelAnimation.getWidth() : 0;
		for (int s = 0; s < mFonts.length; s++)
		{
			if (mLabelAnimation == null)
			{
				maxWidth = Math.max(maxWidth, mFonts[s].stringWidth(mLabel));
			}
			
			if (mSwitchGraphics == null)
			{
				for (int c = 0; c < mSwitchValueCount; c++)
				{
					maxSwitchWidth = Math.max(maxSwitchWidth, mFonts[s].stringWidth(mSwitchTexts[c]) + SWITCH_MARGIN);
				}
			}
			
			// The width must fit the widest label across all fonts plus the padding. Example: caps
			// 10 + 10 = 20, label 50 and padding 5 + 10 give 65.
			buttonWidth = Math.max(buttonWidth, maxWidth + textWidth);
		}
		
		// Shrink-to-fit adds the switch size. Example: width 65 plus a switch text of 20 + 30
		// gives 115.
		mButtonWidth = buttonWidth + maxSwitchWidth;
		mButtonHeight = buttonHeight + maxSwitchHeight;
		
		if (width != SHRINK_TO_FIT)
		{
			// An explicit size is raised to at least the label-based size; the switch width is not
			// added in this case. Example: a requested width of 80 against 65 gives 80.
			mButtonWidth = Math.max(buttonWidth, width);
		}
		if (height != SHRINK_TO_FIT)
		{
			mButtonHeight = Math.max(buttonHeight, height);
		}
		
		// The text area uses the current state's margins, so it can differ from the state 0
		// padding used above.
		mButtonTextAreaWidth = mButtonWidth - mButtonTextPosition[mState][INDEX_X_LEFT] - mButtonTextPosition[mState][INDEX_X_RIGHT];
		mButtonTextAreaHeight = mButtonTiles.getCollisionBox(COLLISION_BOX_MARGIN).getHeight();

		setPosition(mButtonX, mButtonY);
	}
	
	public void setSwitchValue(int switchValueNow)
	{
		// Out-of-range values are ignored and leave the current switch value unchanged.
		if (mSwitchGraphics != null && switchValueNow >= 0 && switchValueNow < mSwitchGraphics.getAnimationCount())
		{
			mSwitchState = switchValueNow;
		}
		else if (mSwitchGraphics == null && mSwitchTexts != null && switchValueNow >= 0 && switchValueNow < mSwitchTexts.length)	
		{
			mSwitchState = switchValueNow;
		}
	}
	
}
