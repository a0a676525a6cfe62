package com.tornedor.dollars;

import javax.microedition.lcdui.Graphics;

/**
 * A sprite playing one of its animations. The pivot of the frames lands on the draw point; width,
 * height, pivot and collision boxes are those of the current animation and frame. An animation
 * that is absent (null) draws nothing and has size 0 and no collision boxes.
 */
public class SpriteObject
{
	private static final int	LOOP_FOREVER				= -1;
	private static final int	LOOP_ANIMATION_PREFERENCE	= -2;
	private static final int	NEUTRAL_MODIFICATION		= 0xFF808080;
	private static final CollisionBox[]	NO_BOXES			= new CollisionBox[0];

	private Animation[]			mAnimations;
	private int					mAnimationIndex;
	private int					mFrame;
	private int					mElapsedTime;
	// -1 forever, otherwise the number of passes to play
	private int					mLoopCount;

	public SpriteObject(int animationRid)
	{
		this(new Animation[] { DavinciUtilities.loadAnimation(animationRid) });
	}

	public SpriteObject(int[] animationRids)
	{
		this(DavinciUtilities.loadAnimations(animationRids, false));
	}

	public SpriteObject(Animation animation)
	{
		this(new Animation[] { animation });
	}

	public SpriteObject(Animation[] animations)
	{
		mAnimations = animations;
		setAnimation(0, LOOP_ANIMATION_PREFERENCE, false);
	}

	private Animation current()
	{
		if (mAnimationIndex >= 0 && mAnimationIndex < mAnimations.length)
		{
			return mAnimations[mAnimationIndex];
		}
		return null;
	}

	private boolean hasFrame(Animation animation)
	{
		return animation != null && mFrame >= 0 && mFrame < animation.getFrameCount();
	}

	/**
	 * Draws the current frame at x, y on the rendering platform's current target, with its
	 * scale, rotation, colour modification and clip.
	 */
	public void draw(int x, int y)
	{
		draw(Toolkit.getRenderingPlatform(), x, y);
	}

	/**
	 * Draws the current frame at x, y on g, unscaled and unmodified.
	 */
	public void draw(Graphics g, int x, int y)
	{
		draw(g, x, y, NEUTRAL_MODIFICATION, 0, 1024);
	}

	/**
	 * Draws the current frame at x, y on g with a colour modification (0xFF808080 neutral), a
	 * rotation and a scale in 1/1024 units around x, y.
	 */
	public void draw(Graphics g, int x, int y, int colorModification, int rotation, int scale)
	{
		IRenderingPlatform platform = Toolkit.getRenderingPlatform();
		Graphics previous = platform.getGraphicsContext();
		platform.setGraphicsContext(g);
		platform.pushParameters();
		platform.setColorModification(colorModification);
		platform.setRotation(rotation);
		platform.setScale(scale, scale);
		draw(platform, x, y);
		platform.popParameters();
		platform.setGraphicsContext(previous);
	}

	private void draw(IRenderingPlatform platform, int x, int y)
	{
		Animation animation = current();
		if (!hasFrame(animation))
		{
			return;
		}
		int[] blits = animation.getBlits(mFrame);
		if (blits.length == 0)
		{
			return;
		}
		platform.pushParameters();
		platform.setPivot(x, y);
		for (int b = 0; b < blits.length; b += Animation.BLIT_SIZE)
		{
			if (blits[b + 3] <= 0 || blits[b + 4] <= 0)
			{
				continue;
			}
			TorneDorImage image = animation.getImage(blits[b]);
			image.setRegion(blits[b + 1], blits[b + 2], blits[b + 3], blits[b + 4]);
			platform.drawImage(image, x + blits[b + 5], y + blits[b + 6], 0, Graphics.TOP | Graphics.LEFT);
			image.setRegion(0, 0, 0, 0);
		}
		platform.popParameters();
	}

	/**
	 * Drops the animations; the sprite then draws nothing.
	 */
	public void freeResources()
	{
		for (int i = 0; i < mAnimations.length; i++)
		{
			if (mAnimations[i] != null)
			{
				mAnimations[i].freeResources();
			}
		}
		mAnimations = new Animation[0];
		mAnimationIndex = 0;
		mFrame = 0;
		mElapsedTime = 0;
	}

	public int getAnimationCount()
	{
		return mAnimations.length;
	}

	/**
	 * Length of one pass of the current animation, in milliseconds.
	 */
	public int getAnimationLength()
	{
		Animation animation = current();
		return animation == null ? 0 : animation.getLength();
	}

	/**
	 * Collision box index of the current frame, or null when there is none.
	 */
	public CollisionBox getCollisionBox(int index)
	{
		CollisionBox[] boxes = getCollisionBoxes();
		return (index >= 0 && index < boxes.length) ? boxes[index] : null;
	}

	public CollisionBox[] getCollisionBoxes()
	{
		Animation animation = current();
		return hasFrame(animation) ? animation.getCollisionBoxes(mFrame) : NO_BOXES;
	}

	public Animation getCurrentAnimationData()
	{
		return current();
	}

	public int getCurrentAnimationIndex()
	{
		return mAnimationIndex;
	}

	public int getElapsedTime()
	{
		return mElapsedTime;
	}

	public int getFrameCount()
	{
		Animation animation = current();
		return animation == null ? 0 : animation.getFrameCount();
	}

	private int[] bounds()
	{
		Animation animation = current();
		return animation == null ? new int[4] : animation.getBounds(mFrame);
	}

	public int getHeight()
	{
		return bounds()[3];
	}

	public int getPivotX()
	{
		return -bounds()[0];
	}

	public int getPivotY()
	{
		return -bounds()[1];
	}

	public int getWidth()
	{
		return bounds()[2];
	}

	/**
	 * True once a limited number of passes has been played.
	 */
	public boolean isFinishedAnimation()
	{
		if (mLoopCount == LOOP_FOREVER)
		{
			return false;
		}
		return mElapsedTime >= getAnimationLength() * mLoopCount;
	}

	public boolean isLooping()
	{
		return mLoopCount == LOOP_FOREVER;
	}

	public void logicUpdate(int deltaTime)
	{
		setElapsedTime(mElapsedTime + deltaTime);
	}

	/**
	 * Plays animation animationIndex. loopCount -1 loops forever, -2 takes the animation's own
	 * count, n plays n passes and then holds the last frame (0 holds the first frame). The time
	 * starts again at 0 unless keepElapsedTime is set.
	 */
	public void setAnimation(int animationIndex, int loopCount, boolean keepElapsedTime)
	{
		mAnimationIndex = animationIndex;
		if (loopCount == LOOP_ANIMATION_PREFERENCE)
		{
			Animation animation = current();
			int preference = animation == null ? 0 : animation.getLoopCount();
			loopCount = preference <= 0 ? LOOP_FOREVER : preference;
		}
		mLoopCount = loopCount;
		mFrame = 0;
		setElapsedTime(keepElapsedTime ? mElapsedTime : 0);
	}

	/**
	 * Shows frame f; the time moves to the frame's start.
	 */
	public void setAnimationFrame(int frame)
	{
		Animation animation = current();
		mFrame = frame;
		mElapsedTime = animation == null ? 0 : animation.getFrameStart(frame);
	}

	public void setElapsedTime(int elapsedTime)
	{
		mElapsedTime = elapsedTime;
		Animation animation = current();
		if (animation == null || animation.getFrameCount() == 0)
		{
			return;
		}
		int length = animation.getLength();
		if (length <= 0)
		{
			// still frames change only through setAnimationFrame
			return;
		}
		if (mLoopCount == LOOP_FOREVER)
		{
			mElapsedTime %= length;
			if (mElapsedTime < 0)
			{
				mElapsedTime += length;
			}
			mFrame = animation.getFrameAt(mElapsedTime);
		}
		else if (mElapsedTime >= length * mLoopCount)
		{
			mFrame = mLoopCount == 0 ? 0 : animation.getFrameCount() - 1;
		}
		else
		{
			mFrame = animation.getFrameAt(Math.max(0, mElapsedTime) % length);
		}
	}

	/**
	 * Number of passes to play; -1 is forever.
	 */
	public void setLooping(int loopCount)
	{
		mLoopCount = loopCount;
	}
}
