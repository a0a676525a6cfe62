/*
 * Runs a scripted story sequence of dialogue pages, camera moves and timed pauses, stored as
 * parallel arrays indexed by story entry. Callers queue entries with the add methods, call init
 * and loadNext until isLoadingComplete, then playStory to paginate the texts and setup to start at
 * the first entry. Afterwards logicUpdate drives a state machine whose transitions all go through
 * nextStoryPart and changeState, and doDraw renders the box, the text revealed line by line, and
 * the portrait. Key and touch events move the story forward or skip to its end. All state is
 * static and shared by every caller.
 */
package com.tornedor.dollars;

import javax.microedition.lcdui.Graphics;

public class GameDialogue {

	
	private static final boolean								DEBUG_RELEASE_PORTRAITS	= false;
	
	/**
	 * Set by the last step of loadNext and never cleared here, so later loadNext calls return at
	 * once.
	 */
	private static boolean										smLoadingFinished		= false;

	/**
	 * 0 - TEXT FADING IN<br>
	 * 1 - TEXT IDLE<br>
	 * 2 - TEXT FADING OUT<br>
	 * 3 - STORY FINISHED<br>
	 * 4 - CAMERA MOVING<br>
	 * 5 - CAMERA IDLE<br>
	 * 6 - DELAY<br>
	 */
	private static int											smCurrentState;

	/**
	 * Milliseconds spent revealing each text line in doDraw, assuming logicUpdate receives elapsed
	 * time in milliseconds.
	 */
	private final static int									TIME_PER_LINE			= 600;

	/**
	 * Reset to 0 by every changeState. It times the line reveal, the camera idle wait and the
	 * delay wait, each measured from entering its state.
	 */
	private static int											smElapsedTime;

	private static final boolean								USE_ACCELERATION		= true;

	/**
	 * Grows by deltaTime times the acceleration on every logicUpdate, whatever the state. Only
	 * entering fade in or fade out resets it to 0.
	 */
	private static int											smTextWorldSpeed;

	private static final int									TOTAL_INTRO_TIME		= 1;

	private static int											smTextWorldAcceleration	= GameDialogue.TEXT_WORLD_ACCELERATION_ABS;

	private final static int									MAX_LINES_OF_TEXT		= 3;
	private static final int									TEXT_WORLD_ACCELERATION_ABS	= 120;
	private static final int									STATE_DIALOGUE_FADE_IN	= 0;
	private static final int									STATE_DIALOGUE_IDLE		= 1;
	private static final int									STATE_DIALOGUE_FADE_OUT	= 2;
	private static final int									STATE_FINISHED			= 3;
	private static final int									STATE_CAMERA_MOVING		= 4;
	private static final int									STATE_CAMERA_IDLE		= 5;
	private static final int									STATE_DELAY				= 6;
	private static final int										ANIMATION_SHIFT_RATIO	= 0;
	private static Camera2D											smCamera;
	/**
	 * Capacity of every parallel story array. The add methods ignore entries beyond it, and
	 * processStory stops making extra pages once the count reaches it.
	 */
	private static final int									MAX_STORY_ENTRIES	= 25;
	/**
	 * Next free slot for the add methods. processStory sets it back to 0 after the queued story
	 * has been prepared.
	 */
	private static int											smStoryCount			= 0;
	private static String[]										smTexts;
	/**
	 * Lines per entry after processStory, at most smLayoutLineAmount lines each unless the
	 * capacity was reached while splitting.
	 */
	private static String[][]									smTextsSplit;
	private static int[]										smCharacterPortraitRIDs;
	private static SpriteObject									smCharacterPortrait;
	/**
	 * Entry being played. setup starts it at -1 so the first nextStoryPart moves it to 0.
	 */
	private static int											smStoryIndex;
	private static NineSliceBox									smTextBox;

	private static int											smWorldX;
	private static int											smTextWorldDeltaX;
	private static int											smTextWorldIntroX;
	private static int											smTextWorldShowX;
	private static int											smTextWorldOutroX;

	private static int											smTextBoxWidth;
	/**
	 * Fade level. Fade in raises it to MAX_FADE_ALPHA and fade out lowers it to 0 or below.
	 */
	private static int											smFadeWorld;
	private static int											smFadeWorldIncrease;
	/**
	 * Absolute distance for the current slide. Movement is summed as absolute values, so the check
	 * works in either direction.
	 */
	private static int											smTextWorldDeltaToCover;
	private static int											smScreenWidth;
	private static int											smScreenHeight;
	private static SpriteObject									smArrowText;
	private static GameObject									smCameraObjects[];
	private static boolean										smCameraStyles[];
	private static int[]										smDelays;

	private static final boolean								DIALOGUE_REVERSE_SOFTKEYS	= true;

	/** Layout of the dialogue box */
	private static int											smLayoutBoxX;
	private static int											smLayoutBoxY;
	private static int											smLayoutBoxWidth;
	private static int											smLayoutBoxHeight;
	private static int 											smLayoutPortraitX;
	private static int 											smLayoutPortraitY;
	private static int 											smLayoutTextAreaX;
	private static int 											smLayoutTextAreaWidth;
	private static int 											smLayoutLineAmount;
	
	public static final int										MAX_FADE_ALPHA		= 128;

	
	
	/**
	 * This is the font used when drawing the dialogue texts.
	 */
	private static ImageFont		smFont;
	
	/**
	 * Indicates whether this menu has been initialized or not.<br>
	 * Used to detect re-initialization.
	 */
	private static boolean							smInitialized			= false;

	
	public final static void activate() 
	{
		/** Nothing to do here */
	}
	
	/**
	 * Add a story Camera Transition.
	 * @param object Object to track
	 * @param jump If 'true' then the camera will jump to the position, if false, it will scroll
	 */
	public static void addStoryCamera(GameObject object, boolean jump)
	{
		// Each entry kind fills only its own arrays and nulls the text, so nextStoryPart does not
		// treat the entry as dialogue.
		if (smStoryCount != MAX_STORY_ENTRIES)
		{
			initStory();
			smTexts[smStoryCount] = null;
			smCameraObjects[smStoryCount] = object;
			smCameraStyles[smStoryCount] = jump;
			smStoryCount++;
		}
	}

	/**
	 * An entry with no text and no camera object becomes a delay only if time is above 0.
	 * Otherwise nextStoryPart ends the story there.
	 */
	public static void addStoryDelay(int time)
	{
		if (smStoryCount != MAX_STORY_ENTRIES)
		{
			initStory();
			smTexts[smStoryCount] = null;
			smCameraObjects[smStoryCount] = null;
			smDelays[smStoryCount] = time;
			smStoryCount++;
		}
	}
	
	/**
	 * Rid 0 or -1 means no portrait, both for the layout search and for the release when the story
	 * finishes.
	 */
	public static void addStoryDialog(String text, int characterRid)
	{
		if (smStoryCount != MAX_STORY_ENTRIES)
		{
			initStory();
			smTexts[smStoryCount] = text;
			smCharacterPortraitRIDs[smStoryCount] = characterRid;
			smStoryCount++;
		}
	}

	/**
	 * Anchors a box of three text lines plus half a line of padding to the bottom of the screen,
	 * inset by the margin on all sides, and reserves a portrait column on its left.
	 */
	private static final void calculateLayout()
	{
		int screenWidth = Toolkit.getScreenWidth();
		int screenHeight = Toolkit.getScreenHeight();
		
		// Example: a width of 240 gives a margin of 7 and a box width of 226. A font height of 16
		// gives a box height of 56, and a screen height of 320 puts the box top at 257.
		int margin = screenWidth >> 5;
		smLayoutLineAmount = MAX_LINES_OF_TEXT;
		smLayoutBoxWidth = screenWidth - margin - margin;
		smLayoutBoxHeight = (smFont.getHeight() * smLayoutLineAmount) + (smFont.getHeight() >> 1);
		smLayoutBoxX = margin;
		smLayoutBoxY = screenHeight - smLayoutBoxHeight - margin;
		
		//Searching for the first non-null portrait
		int portraitSide = 0;
		// Only the first portrait that resolves sets the column width used for every entry. With
		// none, portraitSide stays 0 and the text gets the full box width.
		for (int i=0;i<smCharacterPortraitRIDs.length;i++)
		{
			int rid = smCharacterPortraitRIDs[i];
			if (rid != -1 && rid != 0)
			{
				SpriteObject obj = AnimationStore.getInstance().get(rid);
				if (obj != null)
				{
					//Is an image so we keep its width
					portraitSide = obj.getWidth();
					break;
				}
			}
		}
		// With a 40-wide portrait and the box above, the portrait point is (27, 293), the text
		// starts at x 47 and the text area is 186 wide.
		int portraitHalf = portraitSide >> 1;
		smLayoutPortraitX = smLayoutBoxX + portraitHalf;
		smLayoutPortraitY = smLayoutBoxY + smLayoutBoxHeight - portraitHalf;
		
		smLayoutTextAreaX = smLayoutBoxX + portraitSide;
		smLayoutTextAreaWidth = smLayoutBoxWidth - portraitSide;
	}
	
	/**
	 * Every transition clears the elapsed time before the state-specific setup, so timers in
	 * logicUpdate and doDraw always count from the start of the new state.
	 */
	private static void changeState(int newState)
	{
		smCurrentState = newState;
		smElapsedTime = 0;

		switch(smCurrentState)
		{
			case STATE_DIALOGUE_FADE_IN:
			{
				smWorldX = smTextWorldIntroX;
				int distance = smTextWorldShowX - smTextWorldIntroX;
				smTextWorldSpeed = 0;
				// The sign of the acceleration follows the direction of travel. Example: intro 350
				// and show 120 give a distance of -230, so the acceleration is -120 and 230 is the
				// distance to cover.
				smTextWorldAcceleration = distance > 0 ? TEXT_WORLD_ACCELERATION_ABS : -TEXT_WORLD_ACCELERATION_ABS;
				smTextWorldDeltaToCover = Math.abs(distance);
				smTextWorldDeltaX = 0;
				//message sprite
				smCharacterPortrait = AnimationStore.getInstance().get(smCharacterPortraitRIDs[smStoryIndex]);
			}
			break;
			case STATE_DIALOGUE_FADE_OUT:
			{
				smFadeWorld = MAX_FADE_ALPHA;
				smTextWorldDeltaX = 0;
				
				smWorldX = smTextWorldShowX;
				int distance = smTextWorldOutroX - smTextWorldShowX;
				smTextWorldSpeed = 0;
				smTextWorldAcceleration = distance > 0 ? TEXT_WORLD_ACCELERATION_ABS : -TEXT_WORLD_ACCELERATION_ABS;
				smTextWorldDeltaToCover = Math.abs(distance);
			}
			break;
			case STATE_DIALOGUE_IDLE:
			{
			}
			break;
			case STATE_CAMERA_MOVING:
			{
				smCamera.setMovementMode(1);
				smCamera.setObjectToTrack(smCameraObjects[smStoryIndex], 1);
				if (smCameraStyles[smStoryIndex])
				{
					smCamera.jumpToTarget();
				}
			}
			break;
			case STATE_CAMERA_IDLE:
			{
			}
			break;
			case STATE_FINISHED:
			{
				// Releases every loaded portrait once and zeroes its rid, so a repeated finish
				// does not release it again.
				if (smCharacterPortraitRIDs != null)
				{
					for (int i=0;i<smCharacterPortraitRIDs.length;i++)
					{
						if (smCharacterPortraitRIDs[i] != 0 && smCharacterPortraitRIDs[i] != -1)
						{
							AnimationStore.getInstance().releaseAnimation(smCharacterPortraitRIDs[i]);
							smCharacterPortraitRIDs[i] = 0;
						}
					}
				}
				smCamera.setMovementMode(2);
				smFadeWorld = 0;
			}
			break;
		}
	}
	
	/**
	 * Draws only in the three dialogue states. Camera, delay and finished states draw nothing
	 * here.
	 */
	public static final void doDraw(Graphics g)
	{
		switch(smCurrentState)
		{
		case STATE_DIALOGUE_FADE_IN:
		case STATE_DIALOGUE_IDLE:
		case STATE_DIALOGUE_FADE_OUT:
		{
		    Toolkit.getRenderingPlatform().setScale(1024, 1024);
		    Toolkit.getRenderingPlatform().setRotation(0);
		    
			smTextBox.doDraw(g,
					smLayoutBoxX,
					smLayoutBoxY,
					smLayoutBoxWidth,
					smLayoutBoxHeight,
					Graphics.TOP | Graphics.LEFT);
			
			//Drawing the text
			boolean textComplete = true;
			String[] textSplit = smTextsSplit[smStoryIndex];
			if (textSplit != null)
			{
				int top = smLayoutBoxY;
				// Lines before this index are drawn whole, the line at the index is partly
				// revealed, and later lines are not drawn yet.
				int indexSmElapsedTime = smElapsedTime / TIME_PER_LINE;
				for (int line=0;line<textSplit.length;line++)
				{
					if (indexSmElapsedTime > line)
					{
						smFont.drawString(g,
								textSplit[line],
								smLayoutTextAreaX,
								top,
								Graphics.TOP | Graphics.LEFT);
					}
					else if (indexSmElapsedTime == line)
					{
						//Set the clip according to the elapsed smElapsedTime
						
						int clip[] = new int[4];
						clip[0] = g.getClipX();
						clip[1] = g.getClipY();
						clip[2] = g.getClipWidth();
						clip[3] = g.getClipHeight();
						g.setClip(smLayoutTextAreaX,
								top,
								smLayoutTextAreaWidth * (smElapsedTime % TIME_PER_LINE) / TIME_PER_LINE,
								smFont.getHeight());
						smFont.drawString(g,
								textSplit[line],
								smLayoutTextAreaX,
								top,
								Graphics.TOP | Graphics.LEFT);
						// Restores the caller's clip so later drawing in the frame is not cut to
						// the line strip.
						g.setClip(clip[0], clip[1], clip[2], clip[3]);
						textComplete = false;
						break;
					}
					top += smFont.getHeight();
				}
			}
			
			// The arrow appears only once the elapsed time reaches 600 per line, or at once when
			// the entry has no split text.
			if (textComplete)
			{
				//Draw the arrow animation once the whole text is shown
				smArrowText.draw(smLayoutBoxX + smLayoutBoxWidth, smLayoutBoxY + smLayoutBoxHeight);
			}
			if (smCharacterPortrait != null)
			{
				//Draw the image
				smCharacterPortrait.draw(g,
						smLayoutPortraitX,
						smLayoutPortraitY);
			}
		}
		break;
		}
	}

	/**
	 * Nothing to free here.
	 */
	public final static void freeResources() 
	{
	}
	
	/**
	 * Initializes the font this dialogue uses.
	 * 
	 * @param font
	 * @return false if this call initialized it, true if it was already initialized
	 */
	public static boolean init(ImageFont font) {
		// The return value is inverted: true means an earlier call already set the font and this
		// call changed nothing.
		boolean result = true;

		/** Check if this menu has been initialized */
		if (!smInitialized) {
			/** Selects the font this menu will use */
			smFont = font;

			/** Menu initialization finished */
			smInitialized = true;

			/** Mark as success */
			result = false;
		}

		return result;
	}

	/**
	 * Allocates the arrays only once. Later stories reuse them, and each add overwrites only the
	 * arrays its entry kind uses.
	 */
	public final static void initStory()
	{
		if (smTexts == null)
		{
			smTexts = new String[MAX_STORY_ENTRIES];
			smTextsSplit = new String[MAX_STORY_ENTRIES][];
			smCharacterPortraitRIDs = new int[MAX_STORY_ENTRIES];
			smCameraObjects = new GameObject[MAX_STORY_ENTRIES];
			smCameraStyles = new boolean[MAX_STORY_ENTRIES];
			smDelays = new int[MAX_STORY_ENTRIES];
			smStoryCount = 0;
		}
	}
	
	public static boolean isLoadingComplete()
	{
		return smLoadingFinished;
	}

	public final static void keyEventOccurred(int keyClass, int type, int keyResult) {
		// Either event form advances one step. touchScreenEventOccurred sends the second form.
		if  ( (type == 0 && keyResult == 12) || (type == 3 && keyClass == 12) )
		{
			nextStoryPart();
		}
		else if (type == 3 && keyClass == 14)
		{
			//Skip to the end of the story
			nextStoryPart();
			if (smCurrentState != STATE_FINISHED)
			{
				// This loop ends because nextStoryPart steps back only from the idle state, which
				// it leaves for fade out. Every other call raises the index until, at the latest,
				// it equals the array length.
				do
				{
					nextStoryPart();
				}
				while (smCurrentState != STATE_FINISHED);
				// The story has ended at some index k, and the index stays there.
			}
		}
	}
	
	/**
	 * Does one step per call, the text box, then the arrow, then the slide positions, so callers
	 * must keep calling it until isLoadingComplete returns true.
	 */
	public static void loadNext() {
		if (smLoadingFinished)
		{
			return; // all is loaded, end
		}
		else if (smTextBox == null)
		{
			smTextBox = new NineSliceBox(AnimationStore.getInstance().loadAnimation(65549, false));
		}
		else if (smArrowText == null)
		{
			smArrowText = AnimationStore.getInstance().loadAnimation(65589, false);
		}
		else
		{
			
			smScreenWidth = Toolkit.getScreenWidth();
			smScreenHeight = Toolkit.getScreenHeight();
			smCurrentState = STATE_DIALOGUE_FADE_IN;
			smTextBoxWidth = smScreenWidth - 20;
			
			int padding = TOTAL_INTRO_TIME;
			// Example with a width of 240: the box width is 220, the text starts at 350, off
			// screen to the right, stops at 120 and leaves back toward 350.
			int textIntroX = smScreenWidth + (smTextBoxWidth >> 1);
			int textIdleX = smScreenWidth >> 1;
			smTextWorldIntroX = textIntroX * padding;
			smTextWorldShowX = textIdleX * padding;
			smTextWorldOutroX = textIntroX * padding;
			smFadeWorldIncrease = MAX_FADE_ALPHA;
			
			smStoryIndex = 0;
			smLoadingFinished = true;
		}
	}
	
	/**
	 * Returns -2 once the story has finished, and -1 otherwise.
	 */
	public final static int logicUpdate(int deltaTime) {
		int res = -1;

		smElapsedTime += deltaTime;
		int increase = deltaTime * smTextWorldAcceleration / 1;
		// The speed builds before the state is checked, so even the first update after a slide
		// starts moves the box.
		smTextWorldSpeed += increase;
		/** Update according to the current state */
		switch(smCurrentState)
		{
		case STATE_DIALOGUE_FADE_IN:
			smTextBox.logicUpdate(deltaTime);
			
			smWorldX += deltaTime * smTextWorldSpeed;
			int addDelta = Math.abs(deltaTime * smTextWorldSpeed);
			// The slide ends on accumulated distance rather than position, and position is then
			// forced to the show point.
			smTextWorldDeltaX += (addDelta);

			if (smFadeWorld < MAX_FADE_ALPHA)
			{
				smFadeWorld += smFadeWorldIncrease * deltaTime;
			}
			
			if (smTextWorldDeltaX >= smTextWorldDeltaToCover)
			{
				//force the final position in case the distance was overshot
				smWorldX = smTextWorldShowX;
				smFadeWorld = MAX_FADE_ALPHA;
				//Finished here
				changeState(STATE_DIALOGUE_IDLE);
			}
			break;
		case STATE_DIALOGUE_IDLE:
			smTextBox.logicUpdate(deltaTime);
			smArrowText.logicUpdate(deltaTime);
			break;
		case STATE_DIALOGUE_FADE_OUT:
			smTextBox.logicUpdate(deltaTime);
			smWorldX += deltaTime * smTextWorldSpeed;
			smTextWorldDeltaX += Math.abs(deltaTime * smTextWorldSpeed);
			smFadeWorld -= smFadeWorldIncrease * deltaTime;
			
			// Fade out ends only when both the fade and the slide are complete. nextStoryPart then
			// goes on from the entry that the fade-out step left in place.
			if (smFadeWorld <= 0 && smTextWorldDeltaX >= smTextWorldDeltaToCover)
			{
				//Finished here
				nextStoryPart();
			}
			break;
		case STATE_FINISHED:
			return -2;
		case STATE_CAMERA_MOVING:
			if (smCamera.hasReachedDestination())
			{
				changeState(STATE_CAMERA_IDLE);
			}
			break;
		case STATE_CAMERA_IDLE:
			// The tracked object's timer is compared with time spent since the camera arrived,
			// because changeState reset the elapsed time on entering idle.
			if (smElapsedTime >= smCameraObjects[smStoryIndex].getTimer())
			{
				smFadeWorld = 0;
				nextStoryPart();
			}
			break;
		case STATE_DELAY:
		{
			if (smElapsedTime >= smDelays[smStoryIndex])
			{
				nextStoryPart();
			}
		}
		break;
		}
		
		return res;
	}
	
	/**
	 * The order of checks decides the next state: the end of the arrays, then a text entry, then a
	 * fade out when leaving an idle dialogue for a non-text entry, then a camera, then a positive
	 * delay. Anything else ends the story.
	 */
	private final static void nextStoryPart()
	{
		smStoryIndex++;
		if (smTexts.length == smStoryIndex)
		{
			changeState(STATE_FINISHED);
		}
		else if (smTexts[smStoryIndex] != null)
		{
			changeState(STATE_DIALOGUE_FADE_IN);
		}
		else if (smTexts[smStoryIndex] == null && smCurrentState == STATE_DIALOGUE_IDLE)
		{
			// The index is kept on the current dialogue so its fade out runs. The next call comes
			// from the fade-out state, passes this check and reaches the non-text entry.
			smStoryIndex--;
			changeState(STATE_DIALOGUE_FADE_OUT);
		}
		else if (smCameraObjects[smStoryIndex] != null)
		{
			changeState(STATE_CAMERA_MOVING);
		}
		else if (smDelays[smStoryIndex] > 0)
		{
			changeState(STATE_DELAY);
		}
		else
		{
			// Slots cleared by processStory land here, so the story ends at the first entry after
			// the queued ones.
			changeState(STATE_FINISHED);
		}
	}
	
	/**
	 * Starts playing the story of the level
	 */
	public static void playStory(IRpgEngine observerContext)
	{
		// With nothing queued, neither the pagination nor the state change event happens.
		if (smStoryCount != 0)
		{
			processStory();
			observerContext.generateStateChangeEvent(102);
		}
	}
	
	/**
	 * Splits the texts that don't fit in the dialogue box into several consecutive entries.
	 */
	private final static void processStory() {
		
		// Layout must come first because the split width and the line amount come from it.
		calculateLayout();
		
		//First check with any too long text (that will not fit in the dialog) and split into smaller texts
		
		for (int i=0;i<smStoryCount;i++)
		{
			String text = smTexts[i];
			if (text == null)
			{
				continue;
			}
			
			// Pages longer than the box are cut into entries of smLayoutLineAmount lines. Example:
			// 7 lines give pages of 3, 3 and 1 across entries i, i+1 and i+2.
			String[] split = MenuObject.splitString(text,
					smFont,
					smLayoutTextAreaWidth);
			
			//Consider the layout to check how much can fit (Assuming no vertical scroling)
			while (split.length > smLayoutLineAmount && smStoryCount < MAX_STORY_ENTRIES)
			{
				//Split the text into to parts
				smTextsSplit[i] = new String[smLayoutLineAmount];
				String[] split2 = new String[split.length - smLayoutLineAmount];
				for (int j=0;j<smLayoutLineAmount;j++)
				{
					smTextsSplit[i][j] = split[j];
				}
				for (int j=0;j<split2.length;j++)
				{
					split2[j] = split[smLayoutLineAmount + j];
				}
				
				//Now push all the entries one position forward
				for (int j=MAX_STORY_ENTRIES - 1;j > i;j--)
				{
					// Shifting copies entry i into i+1, so each continuation page keeps the same
					// text (non-null, so it plays as dialogue) and the same portrait.
					smTexts[j] = smTexts[j-1];
					smCharacterPortraitRIDs[j] = smCharacterPortraitRIDs[j-1];
					smCameraObjects[j] = smCameraObjects[j-1];
					smCameraStyles[j] = smCameraStyles[j-1];
					smDelays[j] = smDelays[j-1];
				}
				// Moves on to the new copy so the remaining lines are stored there.
				i++;
				smStoryCount++;
				//continue with the remaining lines
				split = split2;
			}
			smTextsSplit[i] = split;
		}
		// Clears the tail so playback stops after the last queued entry.
		for (int i=smStoryCount;i<MAX_STORY_ENTRIES;i++)
		{
			smTexts[i] = null;
			smCameraObjects[i] = null;
			smDelays[i] = 0;
		}
		// The count is zeroed here, so entries added later start again at slot 0.
		smStoryCount = 0;
	}
	
	public static final void resetDialogs()
	{
		smStoryCount = 0;
	}
	
	public static final void setup(Camera2D cam)
	{
		smCamera = cam;
		// Starting at -1 lets nextStoryPart choose the right state for entry 0.
		smStoryIndex = -1;
		nextStoryPart();
	}
	
	/**
	 **************************** TOUCH STUFF ********************************
	 */
	
	
	public static final void touchScreenEventOccurred(GestureEvent event) 
	{
		// Touch advances the story only while a dialogue is fully idle. The forwarded arguments
		// match the second form accepted by keyEventOccurred.
		if ( (smCurrentState == 1) && (event.getType() == 1101))
		{
			keyEventOccurred(12, 3, 0);
		}
	}
}
