/*
 * Plays short one-shot sprite effects over the screen from one shared instance with three fixed
 * slots. add fills the first empty slot, logicUpdate advances each live sprite and frees its slot
 * when its animation ends, and doDraw paints the rest. mNumberActiveEffects counts the occupied
 * slots, so both loops are skipped when nothing is playing.
 */
package com.tornedor.dollars;

public class EffectsOverlay
{
	private int mNumberActiveEffects = 0;
	private SpriteObject[] mSprites;
	private int[] mPos;
	private static EffectsOverlay smInstance = null;
	public static final int MONEY_FLY = 0;
	
	private final static int EFFECT_NUMBER = 1;
	private final static int[] FX_RIDS = { 65818 };
	private final static int MAX_SIMALTANEOUS_FX = 3;
	
	private EffectsOverlay()
	{
		mSprites = new SpriteObject[MAX_SIMALTANEOUS_FX];
		mPos = new int[MAX_SIMALTANEOUS_FX];
	}
	
	public static EffectsOverlay getInstance()
	{
		if (smInstance == null)
			smInstance = new EffectsOverlay();
		return smInstance;
	}
	
	public int logicUpdate(int delta)
	{
		if (mNumberActiveEffects != 0)
		{
			for (int i = 0; i < MAX_SIMALTANEOUS_FX; i++)
				if (mSprites[i] != null)
				{
					mSprites[i].logicUpdate(delta);
					if (mSprites[i].isFinishedAnimation())
					{
						mSprites[i] = null;
						mNumberActiveEffects--;
					}
				}	
		}
		return -1;
	}
	
	public void doDraw(IRenderingPlatform renderer)
	{
		if (mNumberActiveEffects != 0)
		{
			for (int i = 0; i< MAX_SIMALTANEOUS_FX; i++)
				if (mSprites[i] != null)
					mSprites[i].draw(mPos[i] % Toolkit.getScreenWidth(), mPos[i] / Toolkit.getScreenWidth());
		}
	}
	
	public void add(int effectId, int posX, int posY)
	{
		// When all three slots are busy the effect is dropped. effectId indexes FX_RIDS, which has
		// one entry, so MONEY_FLY (0) is the only valid id.
		for (int  i = 0; i < MAX_SIMALTANEOUS_FX; i++)
			if (mSprites[i] == null)
			{
				mNumberActiveEffects++;
				mSprites[i] = AnimationStore.getInstance().get(FX_RIDS[effectId]);
				mSprites[i].setAnimation(0, 1, false);
				// position packed as a single screen offset
				mPos[i] = Toolkit.getScreenWidth() * posY + posX;
				break;
			}
	}

}
