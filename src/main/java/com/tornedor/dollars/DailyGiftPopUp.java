/*
 * Builds a daily gift popup with five slots. The constructor lays out each slot's closed and open
 * sprites, icon, day label, reward label and claim button, and shows only the button whose index
 * equals GameStates.mDailyRewardCount. logicUpdate turns a claim button's event into a claimed
 * state and enables the play button. It then advances a shared star animation by deltaTime, and
 * once mTimer reaches the animation length it swaps that slot to its open sprite, hides the button
 * and goes back to idle. While a claimed state is active, draw paints the stars over that slot.
 */
package com.tornedor.dollars;

/*
 * Class to display a popup menu
 **/
public class DailyGiftPopUp extends UiCollection {

	/**
	 * Left margin of the first slot, also added into every label's x offset.
	 */
	private static final int BORDER = 10;

	/**
	 * Slots are BORDER_X*5 = 100 pixels apart, so the slot 3 sprite sits at x = 10 + 20*10 = 210.
	 */
	private static final int BORDER_X = 20;

	/**
	* Event id of the first gift's open button
	*/
	private static final int EVENT_CLAIMED_GIFT_01 = 500;

	/**
	 * Event ids run consecutively from 500 to 504, and logicUpdate maps each one to the claimed
	 * state of the same slot, 1 to 5.
	 */
	private static final int EVENT_CLAIMED_GIFT_02 = 501;

	private static final int EVENT_CLAIMED_GIFT_03 = 502;

	private static final int EVENT_CLAIMED_GIFT_04 = 503;

	private static final int EVENT_CLAIMED_GIFT_05 = 504;

	/**
	* Absolute initial X position
	*/
	private static final int INITIAL_X_POSITION = 10;

	/**
	* Absolute initial Y position
	*/
	private static final int INITIAL_Y_POSITION = 50;
	
	/**
	 * 0 means no animation is running, and 1 to 5 name the slot being animated; draw switches on
	 * the literal values 0 to 5, so these constants must keep those values.
	 */
	public static final int STATE_IDLE = 0;
	public static final int STATE_GIFT01_CLAIMED = 1;
	public static final int STATE_GIFT02_CLAIMED = 2;
	public static final int STATE_GIFT03_CLAIMED = 3;
	public static final int STATE_GIFT04_CLAIMED = 4;
	public static final int STATE_GIFT05_CLAIMED = 5;

	/**
	 * Indexed by slot: the first four are shown with a "$" prefix, and the fifth is shown followed
	 * by text 389.
	 */
	public static final int[] DAILY_PRIZES = new int[] 
	                                                 {8000, 20000, 30000, 50000, 3};

	
	/**
	* The object that is affecting to this popup
	*/
	private GameObject mAffectedGameObject;

	/**
	* The camera
	*/
	private Camera2D mCamera;

	/**
	* Offset of the popup from its reference position
	*/
	private int mOffsetX;

	/**
	 * mOffsetX and mOffsetY are added to the reference position in setPos() and updatePos();
	 * setPos() resets both to zero.
	 */
	private int mOffsetY;

	/**
	* Optional parts of the popup, a progress bar to check any wait time for some
	* feature
	*/
	private UiTimeProgressBar mProgress;

	/**
	 * State of the popUp
	 * For Gift reward animation
	 */
	public int mState;
	
	/**
	 * Timer for the gift reward animation
	 */
	public int mTimer;

	/**
	* The title
	*/
	private UiTextField mTitle;
	
	/**
	 * Event id that logicUpdate returns when mTriggered is set; the constructor starts it at -1.
	 */
	private int mEvent;

	/**
	 * When true, the next logicUpdate returns mEvent once, clears this flag and drops focus
	 * instead of running the normal update.
	 */
	private boolean mTriggered;
	
	/**
	 * Closed gift sprites; the first four wrap the same sprite01 object, and the fifth uses
	 * sprite05.
	 */
	UiSprite 
	gift01sprite,
	gift02sprite,
	gift03sprite,
	gift04sprite,
	gift05sprite;

	/**
	 * Open gift sprites are hidden from construction until their slot's star animation finishes.
	 */
	UiSprite 
	gift01spriteUnlocked,
	gift02spriteUnlocked,
	gift03spriteUnlocked,
	gift04spriteUnlocked,
	gift05spriteUnlocked;

	/**
	 * Per-slot icons, hidden once the slot's claim animation completes.
	 */
	UiSprite 
	gift01Icon, 
	gift02Icon,
	gift03Icon,
	gift04Icon,
	gift05Icon;
	
	/**
	 * Claim buttons, each sending its slot's event id; at most one of them is visible after
	 * construction.
	 */
	UiButton
	gift01, 
	gift02,
	gift03,
	gift04,
	gift05;

	/**
	 * One star animation shared by all slots; it is advanced only while a claimed state is active,
	 * and mAnimationLength is the time mTimer must reach before the slot opens.
	 */
	SpriteObject mStars;
	public int mAnimationLength;
	
	/**
	 * Starts disabled, is enabled by any claim event, and sends event 3.
	 */
	UiButton playButton;

	public DailyGiftPopUp() {
		
		UiTextField title = new UiTextField(loadText(391));
		title.setPos(260, 25);
		title.setFont(Fonts.getHeavy3());
		addComponent(title);

		UiTextField footer = new UiTextField(loadText(390));
		footer.setPos(260, 220);
		footer.setFont(Fonts.getHeavy3());
		addComponent(footer);
		
		setBackground(new UiNineSlice(loadAnimation(65848)));

		mEvent = -1;
		mTriggered = false;

		// Slots 1 to 4 share the sprite01 and sprite01Open animations, and slot 5 has its own
		// pair.
		SpriteObject sprite01 = loadAnimation(66011);
		SpriteObject sprite01Open = loadAnimation(66017);
		SpriteObject sprite05 = loadAnimation(66006);
		SpriteObject sprite05Open = loadAnimation(66016);

		gift01sprite = new UiSprite(sprite01);
		gift02sprite = new UiSprite(sprite01);
		gift03sprite = new UiSprite(sprite01);
		gift04sprite = new UiSprite(sprite01);
		gift05sprite = new UiSprite(sprite05);

		gift01spriteUnlocked = new UiSprite(sprite01Open);
		gift02spriteUnlocked = new UiSprite(sprite01Open);
		gift03spriteUnlocked = new UiSprite(sprite01Open);
		gift04spriteUnlocked = new UiSprite(sprite01Open);
		gift05spriteUnlocked = new UiSprite(sprite05Open);

		gift01Icon = new UiSprite(loadAnimation(66013));
		gift02Icon = new UiSprite(loadAnimation(66010));
		gift03Icon = new UiSprite(loadAnimation(66009));
		gift04Icon = new UiSprite(loadAnimation(66012));
		gift05Icon = new UiSprite(loadAnimation(66007));

		gift01 = UiScript.createButtonPositive(UiScript.loadText(2));
		gift02 = UiScript.createButtonPositive(UiScript.loadText(2));
		gift03 = UiScript.createButtonPositive(UiScript.loadText(2));
		gift04 = UiScript.createButtonPositive(UiScript.loadText(2));
		gift05 = UiScript.createButtonPositive(UiScript.loadText(2));

		//reward animation boom
		mStars = loadAnimation(66008);
		// Read once here; logicUpdate compares the deltaTime-accumulated mTimer against it.
		mAnimationLength = mStars.getAnimationLength();
		System.out.println("stars animation length: " + mAnimationLength);
		
		// Sprite x positions come out as 10, 110, 210, 310 and 410, at a fixed y of 50.
		gift01sprite.setPos(BORDER, INITIAL_Y_POSITION);
		gift02sprite.setPos(BORDER + BORDER_X*5, INITIAL_Y_POSITION);
		gift03sprite.setPos(BORDER + BORDER_X*10, INITIAL_Y_POSITION);
		gift04sprite.setPos(BORDER + BORDER_X*15, INITIAL_Y_POSITION);
		gift05sprite.setPos(BORDER + BORDER_X*20, INITIAL_Y_POSITION);

		gift01spriteUnlocked.setPos(BORDER, INITIAL_Y_POSITION);
		gift02spriteUnlocked.setPos(BORDER + BORDER_X*5, INITIAL_Y_POSITION);
		gift03spriteUnlocked.setPos(BORDER + BORDER_X*10, INITIAL_Y_POSITION);
		gift04spriteUnlocked.setPos(BORDER + BORDER_X*15, INITIAL_Y_POSITION);
		gift05spriteUnlocked.setPos(BORDER + BORDER_X*20, INITIAL_Y_POSITION);
		
		gift01Icon.setPos(26,77);
		gift02Icon.setPos(126,77);
		gift03Icon.setPos(226,77);
		gift04Icon.setPos(326,77);
		gift05Icon.setPos(428,82);

		gift01spriteUnlocked.setVisible(false);
		gift02spriteUnlocked.setVisible(false);
		gift03spriteUnlocked.setVisible(false);
		gift04spriteUnlocked.setVisible(false);
		gift05spriteUnlocked.setVisible(false);

		gift01.setPos(20, 150);
		gift02.setPos(120, 150);
		gift03.setPos(222, 150);
		gift04.setPos(322, 150);
		gift05.setPos(435, 150);
		
		gift01.setEvent(EVENT_CLAIMED_GIFT_01);
		gift02.setEvent(EVENT_CLAIMED_GIFT_02);
		gift03.setEvent(EVENT_CLAIMED_GIFT_03);
		gift04.setEvent(EVENT_CLAIMED_GIFT_04);
		gift05.setEvent(EVENT_CLAIMED_GIFT_05);

		gift01.setVisible(false);
		gift02.setVisible(false);
		gift03.setVisible(false);
		gift04.setVisible(false);
		gift05.setVisible(false);

		// Only the button for the current reward count becomes visible; a count outside 0 to 4
		// leaves every button hidden, so nothing can be claimed.
		if(GameStates.mDailyRewardCount == 0)
		{
			gift01.setVisible(true);
		}
		else if(GameStates.mDailyRewardCount == 1)
		{
			gift02.setVisible(true);
		}
		else if(GameStates.mDailyRewardCount == 2)
		{
			gift03.setVisible(true);
		}
		else if(GameStates.mDailyRewardCount == 3)
		{
			gift04.setVisible(true);
		}
		else if(GameStates.mDailyRewardCount == 4)
		{
			gift05.setVisible(true);
		}

		addComponent(gift01spriteUnlocked);
		addComponent(gift02spriteUnlocked);
		addComponent(gift03spriteUnlocked);
		addComponent(gift04spriteUnlocked);
		addComponent(gift05spriteUnlocked);

		// Label offsets are taken from the first collision box of the open sprites; with a box x
		// of 0, the slot 1 reward label lands at 0 + 10 + 16 + 10 = 36.
		final int gift01UnlockedOffsetX = ((sprite01Open)
				.getCollisionBox(0).getX() + BORDER) + 16;
		final int gift01UnlockedOffsetY = (sprite01Open)
				.getCollisionBox(0).getY() + 20;
		final int gift05UnlockedOffsetX = ((sprite01Open)
				.getCollisionBox(0).getX() + BORDER_X + BORDER) + 25;
		final int gift05UnlockedOffsetY = (sprite05Open)
				.getCollisionBox(0).getY() + 20;

		// Reward labels take their amounts from DAILY_PRIZES by slot index, so changing that array
		// changes the text shown.
		UiTextField rewardFiveText = new UiTextField("$" + DAILY_PRIZES[0]);
		UiTextField rewardTenText = new UiTextField("$" + DAILY_PRIZES[1]);
		UiTextField rewardFifteenText = new UiTextField("$" + DAILY_PRIZES[2]);
		UiTextField rewardTwentyText = new UiTextField("$" + DAILY_PRIZES[3]);
		UiTextField rewardTwentyFiveText = new UiTextField(DAILY_PRIZES[4] + " " + loadText(389));

		rewardFiveText.setPos(gift01UnlockedOffsetX + BORDER,gift01UnlockedOffsetY + 50);
		rewardTenText.setPos(gift01UnlockedOffsetX + BORDER + BORDER_X*5,gift01UnlockedOffsetY + 50);
		rewardFifteenText.setPos(gift01UnlockedOffsetX + BORDER + BORDER_X*10,gift01UnlockedOffsetY + 50);
		rewardTwentyText.setPos(gift01UnlockedOffsetX + BORDER + BORDER_X*15,gift01UnlockedOffsetY + 50);
		// The fifth label uses its own x and y offsets plus the same BORDER_X*20 step as its
		// sprite.
		rewardTwentyFiveText.setPos(gift05UnlockedOffsetX + BORDER + BORDER_X*20,gift05UnlockedOffsetY + 50);

		addComponent(rewardFiveText);
		addComponent(rewardTenText);
		addComponent(rewardFifteenText);
		addComponent(rewardTwentyText);
		addComponent(rewardTwentyFiveText);
		
		addComponent(gift01sprite);
		addComponent(gift02sprite);
		addComponent(gift03sprite);
		addComponent(gift04sprite);
		addComponent(gift05sprite);

		addComponent(gift01Icon);
		addComponent(gift02Icon);
		addComponent(gift03Icon);
		addComponent(gift04Icon);
		addComponent(gift05Icon);

		addComponent(gift01);
		addComponent(gift02);
		addComponent(gift03);
		addComponent(gift04);
		addComponent(gift05);

		// The play button is added last among the buttons and stays disabled until a gift is
		// claimed.
		playButton = UiScript.createButtonPositive(UiScript.loadText(393));
		playButton.enlargeHitArea(40, 40);
		playButton.setPos(230, 250);
		playButton.setEvent(3);
		playButton.setEnabled(false);
		addComponent(playButton);

		// A width of 520 fits the fifth button at x = 435; setDimensions also fixes the height at
		// 300.
		int width = 520;

		// set popup size
		this.setDimensions(5, 5, width, 300);
		
		
		UiTextField dayOneText = new UiTextField(loadText(392) + " 1");
		UiTextField dayTwoText = new UiTextField(loadText(392) + " 2");
		UiTextField dayThreeText = new UiTextField(loadText(392) + " 3");
		UiTextField dayFourText = new UiTextField(loadText(392) + " 4");
		UiTextField dayFiveText = new UiTextField(loadText(392) + " 5");

		// Day labels reuse the collision-box offset, with a slightly larger constant for the fifth
		// slot.
		final int gift01DayOffsetX = ((sprite01Open)
				.getCollisionBox(0).getX() + BORDER) + 16;
		final int gift05DayOffsetX = ((sprite01Open)
				.getCollisionBox(0).getX() + BORDER) + 19;
				

		// Every day label sits at y = 64, just above the sprites at y = 50 plus their height.
		dayOneText.setPos(gift01DayOffsetX + BORDER,64);
		dayTwoText.setPos(gift01DayOffsetX + BORDER + BORDER_X*5,64);
		dayThreeText.setPos(gift01DayOffsetX + BORDER + BORDER_X*10,64);
		dayFourText.setPos(gift01DayOffsetX + BORDER + BORDER_X*15,64);
		dayFiveText.setPos(gift05DayOffsetX + BORDER + BORDER_X*20,64);
		
		addComponent(dayOneText);
		addComponent(dayTwoText);
		addComponent(dayThreeText);
		addComponent(dayFourText);
		addComponent(dayFiveText);
		
	}

	/**
	* Adds a custom progress bar
	*
	* @param y
	*          {@link int}
	* @param totalTime
	*          {@link int} Total time
	* @param currentTime
	*          {@link int} Current time
	*/
	public void addProgressBar(int y, int totalTime, int currentTime) {
		// Defaults the bar to the popup width minus 30, which leaves 15 pixels on each side once
		// centred.
		addProgressBar(y, totalTime, currentTime, getWidth() - 30);
	}

	/**
	* Adds a custom progress bar
	*
	* @param y
	*          {@link int}
	* @param totalTime
	*          {@link int} Total time
	* @param currentTime
	*          {@link int} Current time
	* @param barWidth
	*          {@link int} Bar width
	*/
	public void addProgressBar(int y, int totalTime, int currentTime, int barWidth) {

		// Progress
		mProgress = new UiTimeProgressBar(totalTime, currentTime,
				new UiThreeSlice(loadAnimation(65788)),
				new UiThreeSlice(loadAnimation(65768)));
		mProgress.setSize(barWidth, 20);

		// Centres the bar horizontally: a 520-wide popup with a 490-wide bar gives x = (520 - 490)
		// >> 1 = 15.
		mProgress.setPos((getWidth() - barWidth) >> 1, y);
		// Once added, a finished bar makes logicUpdate return event 7 every frame.
		addComponent(mProgress);

	}

	/**
	* Adds a custom title bar and text
	*
	* @param title
	*          {@link String} The custom text
	*
	* @return {@link int} The new offset for the content
	*/
	public int addTitle(String title) {

		// Title bar is stretched to the popup width and anchored at half the screen width with
		// alignment 17.
		UiThreeSlice sprite = new UiThreeSlice(loadAnimation(65937));
		sprite.setWidth(getWidth());
		sprite.setPos(Toolkit.getScreenWidth() >> 1, 0);
		sprite.setAlignment(17);
		addComponent(sprite);

		// Title
		mTitle = new UiTextField(title);

		// Screens at least 480 pixels wide place the title at y = 5, and narrower ones at y = -3.
		if(Toolkit.getScreenWidth()>= 480){
			mTitle.setPos(getWidth() >> 1, 5);
		}else{
			mTitle.setPos(getWidth() >> 1, -3);
		}

		mTitle.setAlignment(17);
		addComponent(mTitle);

		// Callers use the bar height as the y offset for content below the title.
		return sprite.getHeight();

	}

	@Override
	protected void draw(IRenderingPlatform renderer)
	{
		// Stars are drawn after the components, so they appear on top of the gift sprites.
		super.draw(renderer);
		
		switch(mState)
		{
		case 0:
			break;
		case 1:
			// Each case draws at its slot's centre: x steps by 100 from 60, except slot 5 at 475,
			// always at y = 110.
			mStars.draw(60, 110);
			break;
		case 2:
			mStars.draw(160, 110);
			break;
		case 3:
			mStars.draw(260, 110);
			break;
		case 4:
			mStars.draw(360, 110);
			break;
		case 5:
			mStars.draw(475, 110);
			break;
		}
		
	}

	public GameObject getAffectedGameObject() {
		return mAffectedGameObject;
	}

	public int getAffectedObjectScreenX() {
		int screenWidth = Toolkit.getScreenWidth();
		// A quarter of the screen width; for an 800-pixel screen, (800 >> 1) / 2 = 200.
		int affectedObjectScreenX = (screenWidth >> 1) / 2;

		return affectedObjectScreenX;
	}

	public int getAffectedObjectScreenY() {
		int screenHeight = Toolkit.getScreenHeight();
		int affectedObjectScreenY = (screenHeight >> 1) / 2;

		return affectedObjectScreenY;
	}

	@Override
	public UiEvent logicUpdate(int deltaTime) {

		UiEvent answer;
		// The triggered path skips the child update, the progress check, repositioning and the
		// claim animation for this frame.
		if (mTriggered) {
			mTriggered = false;
			setFocused(false);
			answer = UiEvent.NEW(mEvent, 0);
		}
		else {
			// Lets the child components update and yields the event they produced, such as a claim
			// button's id.
			answer = super.logicUpdate(deltaTime);

			// If there is a progress bar and it has finished, send event 7 instead
			if ((mProgress != null) && (mProgress.done())) {
				// A finished progress bar replaces the child event and skips repositioning and the
				// claim state machine.
				answer = UiEvent.NEW(7, 0);
			}
			else {
				// Popup's position
				updatePos();

				// A claim event sets the state and enables play, and the same event is still
				// returned to the caller; mTimer is not reset here, so a new claim during a
				// running animation continues from the current timer value.
				switch (answer.getId()) {
				case EVENT_CLAIMED_GIFT_01:
					mState = STATE_GIFT01_CLAIMED;
					playButton.setEnabled(true);
					break;
				case EVENT_CLAIMED_GIFT_02:
					mState = STATE_GIFT02_CLAIMED;
					playButton.setEnabled(true);
					break;
				case EVENT_CLAIMED_GIFT_03:
					mState = STATE_GIFT03_CLAIMED;
					playButton.setEnabled(true);
					break;
				case EVENT_CLAIMED_GIFT_04:
					mState = STATE_GIFT04_CLAIMED;
					playButton.setEnabled(true);
					break;
				case EVENT_CLAIMED_GIFT_05:
					mState = STATE_GIFT05_CLAIMED;
					playButton.setEnabled(true);
					break;
				default:
					// do nothing
					break;
				}

				// The state set above is processed in the same frame, so the click frame's
				// deltaTime already counts toward the animation.
				switch(mState)
				{
				
				case STATE_IDLE:
					break;
					
				case STATE_GIFT01_CLAIMED:
					mTimer += deltaTime;
					mStars.logicUpdate(deltaTime);
					// With a length of 600 and 16 ms frames, the slot opens on the 38th frame,
					// since 16 * 38 = 608.
					if(mTimer >= mAnimationLength)
					{
						gift01sprite.setVisible(false);
						gift01spriteUnlocked.setVisible(true);
						gift01Icon.setVisible(false);
						gift01.setEnabled(false);
						gift01.setVisible(false);
						mState = STATE_IDLE;
						mTimer =0;
					}
					break;
					
				case STATE_GIFT02_CLAIMED:
					mTimer += deltaTime;
					mStars.logicUpdate(deltaTime);
					if(mTimer >= mAnimationLength)
					{
						gift02sprite.setVisible(false);
						gift02spriteUnlocked.setVisible(true);
						gift02Icon.setVisible(false);
						gift02.setEnabled(false);
						gift02.setVisible(false);
						mState = STATE_IDLE;
						mTimer =0;
					}
					break;
				case STATE_GIFT03_CLAIMED:
					mTimer += deltaTime;
					mStars.logicUpdate(deltaTime);
					if(mTimer >= mAnimationLength)
					{
						gift03sprite.setVisible(false);
						gift03spriteUnlocked.setVisible(true);
						gift03Icon.setVisible(false);
						gift03.setEnabled(false);
						gift03.setVisible(false);
						mState = STATE_IDLE;
						mTimer =0;
					}
					break;
				case STATE_GIFT04_CLAIMED:
					mTimer += deltaTime;
					mStars.logicUpdate(deltaTime);
					if(mTimer >= mAnimationLength)
					{
						gift04sprite.setVisible(false);
						gift04spriteUnlocked.setVisible(true);
						gift04Icon.setVisible(false);
						gift04.setEnabled(false);
						gift04.setVisible(false);
						mState = STATE_IDLE;
						mTimer =0;
					}
					break;
				case STATE_GIFT05_CLAIMED:
					mTimer += deltaTime;
					mStars.logicUpdate(deltaTime);
					if(mTimer >= mAnimationLength)
					{
						gift05sprite.setVisible(false);
						gift05spriteUnlocked.setVisible(true);
						gift05Icon.setVisible(false);
						gift05.setEnabled(false);
						gift05.setVisible(false);
						mState = STATE_IDLE;
						mTimer = 0;
					}
					break;
				}
			}
		}

		return answer;

	}

	/**
	 * updatePos repositions the popup only while this object is non-null.
	 */
	public void setAffectedGameObject(GameObject affectedGameObject) {
		this.mAffectedGameObject = affectedGameObject;
	}

	/**
	 * None of the parameters are read; the popup is centred on screen, for example x = 400 - 260 =
	 * 140 for an 800-wide screen and a 520-wide popup.
	 */
	public void setAffectedGameObject(GameObject affectedObject, Camera2D camera, GameObject reference, int referenceScreenX, int referenceScreenY) {

		int screenWidth = Toolkit.getScreenWidth();
		int screenHeight = Toolkit.getScreenHeight();

		// Centered
		int initialX = (screenWidth >> 1) - (getWidth() >> 1);
		int initialY = (screenHeight >> 1) - (getHeight() >> 1);

		setPos(initialX, initialY);

	}

	public void setCamera(Camera2D camera) {
		this.mCamera = camera;
	}

	public void setEvent(int event) {
		this.mEvent = event;
	}

	/**
	 * Places the popup's position at a quarter of the screen width and height, with both offsets
	 * cleared to zero first.
	 */
	public void setPos() {

		// No offset
		mOffsetX = 0;
		mOffsetY = 0;

		// Reference position
		int referenceScreenX = getAffectedObjectScreenX();
		int referenceScreenY = getAffectedObjectScreenY();

		int initialX = referenceScreenX + mOffsetX;
		int initialY = referenceScreenY + mOffsetY;

		// Initial position will depend on the offset and the reference screen
		// position
		setPos(initialX, initialY);

	}

	/**
	 * Runs every normal logicUpdate frame, and does nothing until an affected object has been set.
	 */
	public void updatePos() {
		if (mAffectedGameObject != null) {
			int referenceScreenX = getAffectedObjectScreenX();
			int referenceScreenY = getAffectedObjectScreenY();

			int initialX = referenceScreenX + mOffsetX;
			int initialY = referenceScreenY + mOffsetY;

			// Initial position will depend on the offset and the reference
			// screen position
			setPos(initialX, initialY);
		}
	}

	/**
	 * addTitle must be called first, because mTitle is only created there and is null otherwise.
	 */
	public void updateTitle(String title) {
		mTitle.setText(title);
	}
	
	
}
