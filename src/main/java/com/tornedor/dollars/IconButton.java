package com.tornedor.dollars;

import javax.microedition.lcdui.Graphics;

/**
 * A pointer-handling button that does not have any location on a scene.
 */
public class IconButton implements IButton
{

	/*
	 * A constant to represent the tapped selected state of the button.
	 */
	public static final int BUTTON_TAPPED_SELECTED = 100;

	/*
	 * A constant to represent the tapped state of the button.
	 */
	public static final int BUTTON_TAPPED = 101;

	/*
	 * The time for which the button shall be in tapped state.
	 */
	private static final int TAP_DELAY = 180;

	/*
	 * The button's x position.
	 */
	private int mButtonX;

	/*
	 * The button's y position.
	 */
	private int mButtonY;

	/*
	 * The position to draw the button graphics on X-axis.
	 */
	private int mButtonDrawX;

	/*
	 * The position to draw the button graphics on Y-axis.
	 */
	private int mButtonDrawY;

	/*
	 * The width of the button.
	 */
	private int mButtonCollisionWidth;

	/*
	 * The height of the button.
	 */
	private int mButtonCollisionHeight;

	/*
	 * The rpg event for the message sent from the button.
	 */
	private int[] mEvent = new int[2];

	/*
	 * The button graphics.
	 */
	private SpriteObject mButtonGraphics;

	/*
	 * The state of the button.
	 */
	private int mState;
	/*
	 * The next state of the button.
	 */
	private int mNextState = -1;

	/*
	 * The timer for the tapped state.
	 */
	private int mTapTimer;

	/**
	 * Constructor with button icon resources.
	 * 
	 * @param x
	 * @param y
	 * @param resourceGroup
	 * @param event
	 * @param data
	 * @param iconAnim
	 */
	public IconButton(int x, int y, int[] resourceGroup, int event, int data, int iconAnim)
	{
		// The sprite must exist before setPosition, which reads its collision box.
		mButtonGraphics = new SpriteObject(resourceGroup);

		mEvent[0] = event;
		mEvent[1] = data;

		setPosition(x, y);
		calculateDimensions();
		// The hit size reported by getWidth and getHeight comes from the sprite's full size, not
		// its collision box.
		mButtonCollisionHeight = mButtonGraphics.getHeight();
		mButtonCollisionWidth = mButtonGraphics.getWidth();

		mState = iconAnim;
		mTapTimer = 0;
	}

	/*
	 * Calculates the draw position of the button from its collision box.
	 */
	private void calculateDimensions()
	{
		// Backup the current animation id and elapsed time.
		int currentAnimationIndex = mButtonGraphics.getCurrentAnimationIndex();
		// These are saved so that measuring the idle box does not restart the animation the button
		// is playing.
		int elapsedTime = mButtonGraphics.getElapsedTime();

		// Select the idle collision box.
		mButtonGraphics.setAnimation(0, -2, false);
		// Get the collision box.
		CollisionBox collisionBox = mButtonGraphics.getCollisionBox(0);
		// Set the draw position according to the collision box.
		mButtonDrawX = mButtonX - collisionBox.getX();
		// Offsets the sprite so the idle collision box's corner lands on the button position. A
		// button at (100, 50) with a box at (8, 4) is drawn from (92, 46).
		mButtonDrawY = mButtonY - collisionBox.getY();
		// Reset the animation id and elapsed time.
		mButtonGraphics.setAnimation(currentAnimationIndex, -2, false);
		mButtonGraphics.setElapsedTime(elapsedTime);
	}

	/**
	 * Frees the button graphics.
	 */
	public void destroy()
	{
		// After this the sprite is null, so any later draw, update or pointer call throws
		// NullPointerException.
		mButtonGraphics.freeResources();
		mButtonGraphics = null;
	}

	/**
	 * Draws the button.
	 */
	public void doDraw(Graphics g)
	{
		mButtonGraphics.draw(g, mButtonDrawX, mButtonDrawY);
	}

	/**
	 * @return the buttonHeight
	 */
	public int getHeight()
	{
		return mButtonCollisionHeight;
	}

	/**
	 * Method to get the pivot x position of the button.
	 */
	public int getPivotX()
	{
		return 0;
	}

	/**
	 * Method to get the pivot y position of the button.
	 */
	public int getPivotY()
	{
		return 0;
	}

	/**
	 * @return the buttonWidth
	 */
	public int getWidth()
	{
		return mButtonCollisionWidth;
	}

	/**
	 * Method to get the x position of the button.
	 */
	public int getX()
	{
		return mButtonX;
	}

	/**
	 * Method to get the y position of the button.
	 */
	public int getY()
	{
		return mButtonY;
	}

	/**
	 * Updates the logic for the buttons.
	 * 
	 * @param deltaTime
	 */
	public int[] logicUpdate(int deltaTime)
	{
		int[] event = null;

		/*
		 * If the next state is not -1, set it to the current state.
		 */
		if (mNextState != -1)
		{
			mState = mNextState;

			// State ids past the sprite's animation count, such as 100 and 101, leave the current
			// animation playing.
			if (mButtonGraphics.getAnimationCount() > mNextState)
			{
				mButtonGraphics.setAnimation(mNextState, -1, false);
			}
			// -1 marks that no change is pending.
			mNextState = -1;
		}

		/*
		 * If the button is tapped then send out event and go to idle state.
		 */
		if (mState == 2)
		{
			// A tap fires its event once and drops back to idle in the same frame.
			mState = 0;

			mButtonGraphics.setAnimation(mState, -2, false);

			// This is the internal array, not a copy, so callers must not change it.
			event = mEvent;

		}
		/*
		 * This state is used to synchronize touch and drag, if the button is
		 * tapped then sends out the message, does not change the animation
		 * state.
		 */
		else if (mState == BUTTON_TAPPED_SELECTED)
		{
			// Shows animation 1 and fires the event now. The next frame switches to BUTTON_TAPPED,
			// which holds it for TAP_DELAY.
			mButtonGraphics.setAnimation(1, -1, false);

			mNextState = BUTTON_TAPPED;

			event = mEvent;
		}
		else
		{
			/*
			 * If the button is in tapped state then update the timer for it and
			 * go to idle state after TAP_DELAY.
			 */
			if (mState == BUTTON_TAPPED)
			{
				mTapTimer += deltaTime;
				// The test is strictly greater. With deltas of 60 the timer reaches 180 on the
				// third frame and goes idle on the fourth.
				if (mTapTimer > TAP_DELAY)
				{
					mState = 0;

					mButtonGraphics.setAnimation(mState, -2, false);
				}
			}
			// The sprite only advances on frames that emit no event.
			mButtonGraphics.logicUpdate(deltaTime);
		}

		return event;
	}

	/**
	 * Handles the pointer event.
	 * 
	 * @param x
	 *            Pointer x position.
	 * @param y
	 *            Pointer y position.
	 * @param type
	 *            Type of the pointer event.
	 */
	public boolean pointerEventOccurred(int x, int y, int type)
	{
		// Uses box 0 of the current animation, which may differ from the idle box used to place
		// the sprite. Edges are inclusive, so a box of width 20 accepts 21 x positions.
		CollisionBox collisionBox = mButtonGraphics.getCollisionBox(0);
		/*
		 * Check if the pointer is on the collision box of the button.
		 */
		boolean onButton = (x >= (mButtonDrawX + collisionBox.getX()) && x <= (mButtonDrawX + collisionBox.getX() + collisionBox.getWidth()))
				&& (y >= (mButtonDrawY + collisionBox.getY()) && y <= (mButtonDrawY + collisionBox.getY() + collisionBox.getHeight()));

		/*
		 * If the pointer event type is 1 then send out a tap.
		 */
		if (type == 1 && onButton)
		{
			// Only the last pointer event before logicUpdate takes effect, since each one
			// overwrites mNextState.
			mNextState = 2;
		}
		/*
		 * On pointer event type 1101 go to the tapped selected state.
		 */
		else if (type == 1101 && onButton)
		{
			mNextState = BUTTON_TAPPED_SELECTED;
			// Restarts the hold time for the BUTTON_TAPPED state that follows.
			mTapTimer = 0;
		}
		/*
		 * For any other event type on the button, select the button if it is
		 * not selected yet.
		 */
		else if (type != 1 && onButton)
		{
			if (mState != 1)
			{
				mNextState = 1;
			}
		}
		else if (mState != 0)
		{
			// Off the button: go back to idle unless the button is already idle.
			mNextState = 0;
		}

		// Reports a hit for any event type, even when the state does not change.
		return onButton;
	}

	/**
	 * Resets the button's state to idle.
	 */
	public void resetState()
	{
		mState = 0;
		mButtonGraphics.setAnimation(mState, -2, false);
	}

	/**
	 * Selects the button, sets the state to selected.
	 */
	public void selectButton()
	{
		mState = 1;
		mButtonGraphics.setAnimation(mState, -2, false);
	}

	/**
	 * Sets position of the button.
	 * 
	 * @param x
	 *            The x position.
	 * @param y
	 *            The y position.
	 */
	public void setPosition(int x, int y)
	{
		mButtonX = x;
		mButtonY = y;
		calculateDimensions();
	}

	/**
	 * Method to set the size of button.
	 */
	public void setSize(int x, int y)
	{
	}
}
