/*
 * Runs the scripted behaviour of buffs on game objects, reading static state that callers set
 * first through setEngine, setBuff, setGameObject and setupGameObjectDrawing. event(int) stores
 * the event id and dispatches it against the current buff and object. Each branch does one of the
 * following: chains buffs by cloning repository entries, sets a colour filter, clamps a position,
 * or draws an overlay at the stored screen position. gestureOccurred handles gesture type 1101 by
 * buff id, covering rent collection, contract selection and commerce income. The rendering
 * branches that change scale wrap it in pushParameters/popParameters so the change does not leak
 * to later drawing.
 */
package com.tornedor.dollars;

public class BuffScript {

	private static final boolean DEBUG_BREAKING_RENOVATIONG = false;

	private static final boolean DEBUG_INCOME = false;
	
	private static final boolean DEBUG_RENT = false;
	
	/**
	 * Buff elapsed time at the previous highlight draw; it is shared by all buffs, so the
	 * animation delta is measured against whichever buff drew the highlight last.
	 */
	private static int lastElapsedTime;

	private static IRpgEngine smEngine;

	private static GameObject smProjectile;

	private static GameObject smAttackTarget;

	private static GameObject smGameObject;

	private static BuffObject smBuff;

	private static DirectionalSpriteObject smRenderingGameObjectAnimation;

	private static SpriteObject smEffectAnimation;

	/**
	 * Screen position and angle come from setupGameObjectDrawing; event 54 lowers
	 * smRenderingScreenY by 25, and that shift lasts until the next setup call.
	 */
	private static int smRenderingScreenX;

	private static int smRenderingScreenY;

	private static int smRenderingAngle;

	/**
	 * Blur, colour and scale values captured by saveRenderingProperties and written back by
	 * restoreRenderingProperties.
	 */
	private static int smRenderingPropertyBlurWidth;

	private static int smRenderingPropertyBlurHeight;

	private static int smRenderingPropertyColorModification;

	private static int smRenderingPropertyScaleWidth;

	private static int smRenderingPropertyScaleHeight;

	/**
	 * Influence-area frame, loaded lazily on its first draw.
	 */
	private static UiNineSlice mNineSlice;

	private static UiNineSlice smBuildingHighlight;

	/**
	 * Written by event(int) and read by the private dispatcher, so the dispatcher only sees the id
	 * of the most recent public call.
	 */
	private static int smEventId;

	private static NumberFont smNumberFont;

	private static int smItemCategory;

	/**
	 * Reacts only when buff 53 is added: it adds a clone of buff 149 if the expansion tied to the
	 * object's sign is locked, and otherwise removes 149; other buff ids are ignored.
	 */
	public static void buffAdded(GameObject gameObject, BuffObject buff) {
		if (buff.getBuffId() == 53) {
			if (ToolCityExpansion.isExpansionLocked(getEngine(),
					ToolCityExpansion.getExpansionIdForSign(gameObject.getObjectId()) ) ) {
				gameObject.addBuffClone(Repository.findBuff(149));
			} else {
				gameObject.removeBuff(149);
			}
		}
	}

	/**
	 * Frames the object's footprint with a 12-pixel margin on each side, e.g. a 2-tile-wide object
	 * on 32-unit tiles measures 64 world units, which is converted to screen and then widened by
	 * 24.
	 */
	private static void drawBuildingHighlight(BuffObject buff, GameObject gameObject) {
		if (smBuildingHighlight == null) {
			smBuildingHighlight = new UiNineSlice(AnimationStore.getInstance()
					.loadAnimation(65769, true));
			smBuildingHighlight.enableAnimation(true);
		}
		Camera2D camera = getEngine().getCamera();

		float tileWidth = getEngine().getTileWidth();
		float tileHeight = getEngine().getTileHeight();
		float measureWidth = tileWidth * gameObject.getWidth();
		float measureHeight = tileHeight * gameObject.getHeight();

		smBuildingHighlight.setX(camera.convertToScreenX(gameObject.getX()) - 12);
		smBuildingHighlight.setY(camera.convertToScreenY(gameObject.getY()) - 12);
		smBuildingHighlight.setWidth(camera.convertMeasurmentToScreenX(measureWidth) + 12 + 12);
		smBuildingHighlight.setHeight(camera.convertMeasurmentToScreenY(measureHeight) + 12 + 12);

		// The animation advances by the time since the last call, then the baseline is moved up to
		// the current value.
		smBuildingHighlight
				.logicUpdate(buff.getElapsedTime() - lastElapsedTime);
		lastElapsedTime = buff.getElapsedTime();

		IRenderingPlatform rp = Toolkit.getRenderingPlatform();
		rp.pushParameters();
		rp.setScale(1024, 1024);

		smBuildingHighlight.doDraw(Toolkit.getRenderingPlatform());

		rp.popParameters();
	}

	/**
	 * Grows the footprint by the radius in tiles on every side, e.g. radius 2, width 3, tile width
	 * 32: x shifts left by 64 and the width becomes (3+4)*32 = 224; a radius of zero or less draws
	 * nothing.
	 */
	private static void drawBuildingInfluenceArea(GameObject gameObject) {
		int radius = gameObject.getInfluenceRadius();
		if (radius > 0) {
			if (mNineSlice == null)
				mNineSlice = new UiNineSlice(AnimationStore
						.getInstance().loadAnimation(65724, true));

			Camera2D camera = getEngine().getCamera();

			float tileWidth = getEngine().getTileWidth();
			float tileHeight = getEngine().getTileHeight();
			float measureX = gameObject.getX() - (radius * tileWidth);
			float measureY = gameObject.getY() - (radius * tileHeight);
			float measureWidth = tileWidth * (gameObject.getWidth() + (radius << 1));
			float measureHeight = (gameObject.getHeight() + (radius << 1)) * tileHeight;

			mNineSlice.setX(camera.convertToScreenX(measureX));
			mNineSlice.setY(camera.convertToScreenY(measureY));
			mNineSlice.setWidth(camera.convertMeasurmentToScreenX(measureWidth));
			mNineSlice.setHeight(camera.convertMeasurmentToScreenY(measureHeight));

			IRenderingPlatform rp = Toolkit.getRenderingPlatform();
			rp.pushParameters();
			rp.setScale(1024, 1024);			

			mNineSlice.doDraw(rp);

			rp.popParameters();
		}
	}

	/**
	 * Lifts the amount by an offset interpolated between 0 and 50 from the buff's elapsed time and
	 * duration, plus half the height of smGameObject in pixels; it uses the stored object, not the
	 * buff's owner.
	 */
	private static void drawFloatingNumbersMoney(int number, BuffObject buff) {
		if (smNumberFont == null) {
			smNumberFont = UiDefaults.getNumberFont();
		}
		int offset = DavinciUtilities.interpolateValue(0, 50, buff
				.getElapsedTime(), buff.getDuration());

		IRenderingPlatform rp = Toolkit.getRenderingPlatform();
		rp.pushParameters();
		rp.setScale(1024, 1024);
		
		smNumberFont.drawMoney(number, 
				smRenderingScreenX,
				smRenderingScreenY 
						- offset
						- ((smGameObject.getHeight() * getEngine()
								.getTileHeight()) >> 1), 33, true);

		rp.popParameters();			
	}

	/**
	 * Same placement as the money variant, but draws an XP figure.
	 */
	private static void drawFloatingNumbersXP(int number, BuffObject buff) {
		if (smNumberFont == null) {
			smNumberFont = UiDefaults.getNumberFont();
		}
		int offset = DavinciUtilities.interpolateValue(0, 50, buff
				.getElapsedTime(), buff.getDuration());

		IRenderingPlatform rp = Toolkit.getRenderingPlatform();
		rp.pushParameters();
		rp.setScale(1024, 1024);

		smNumberFont.drawXP(number, 
				smRenderingScreenX,
				smRenderingScreenY 
						- offset
						- ((smGameObject.getHeight() * getEngine()
								.getTileHeight()) >> 1), 33);

		rp.popParameters();
	}

	private static void drawGameObject() {
		smRenderingGameObjectAnimation.draw(smRenderingScreenX,
				smRenderingScreenY, smRenderingAngle);
	}

	/**
	 * Draws at the stored position shifted by x and y; the stored values are not changed.
	 */
	private static void drawGameObject(int x, int y) {		
		smRenderingGameObjectAnimation.draw(smRenderingScreenX + x,
				smRenderingScreenY + y, smRenderingAngle);
	}

	/**
	 * Public entry point; exceptions from any branch are caught and printed so they do not reach
	 * the caller, and smBuff and smGameObject must already be set.
	 */
	public static void event(int eventId) {
		try {
			smEventId = eventId;
			event(smBuff, smGameObject);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void event(BuffObject buff, GameObject gameObject) {
		switch (smEventId) {

			// Adds the commerce buff for this object's type, as resolved by getBufForCommerce.
			case 45:
				gameObject.addBuffClone(Repository.findBuff(getBufForCommerce(gameObject)));
				break;

			// Adds a clone of buff 45 whose duration equals the object's income time.
			case 41:
				gameObject.addBuffClone(Repository.findBuff(45)).setDuration(
						gameObject.getIncomeTime());
				break;
			case 42:
				gameObject.addBuffClone(buff);
				break;

			// Draws an XP figure whose value comes from getEventBeingAttackedId, 25 pixels higher
			// than the stored position, but only once the buff has elapsed time.
			case 54:

				if (buff.getElapsedTime() > 0) {

					smRenderingScreenY -= 25;
					drawFloatingNumbersXP(
							buff.getEventBeingAttackedId(),
							buff);
				}
				break;
				
			case 55:

				if (buff.getElapsedTime() > 0) {

					drawFloatingNumbersMoney(
							buff.getEventBeingAttackedId(),
							buff);
				}
				break;
				
			// Cases 49 and 50 tint the object with fixed ARGB filters.
			case 49:
				gameObject.setColorFilter(0xFF909000);
				break;
			case 50:
				gameObject.setColorFilter(0xFF808080);
				break;

			// Adds buff 61; the first time this happens for the user it sets the flag and switches
			// to tool -1011, and the flag stops this from repeating.
			case 60:

				gameObject.addBuffClone(Repository.findBuff(61));
				
				User user = LevelScript.getUser();
				if (!user.didNotCollectRentOnce()) {
					user.setDidNotCollectRentOnce(true);
					ToolBox.changeTool(-1011);
				}
				break;
				
			// The rent duration is the larger of the buff duration and the contract-abandon
			// minimum, e.g. 1000 and 3000 give 3000.
			case 59:
				BuffObject rentBuff = gameObject.addBuffClone(Repository.findBuff(60));
				int duration = Math.max(buff.getDuration(), ToolBox.getContractAbandonMinTime());
				// the rent buff does not expire while the tutorial runs
				rentBuff.setDuration(!TutorialFlow.isTutorialOver() ? -1 : duration);
				break;

			case 48:
				drawBuildingHighlight(buff, gameObject);
				break;
				
			// The influence area is drawn first so the object is painted over it.
			case 88:
				drawBuildingInfluenceArea(gameObject);
				gameObject.drawObject(Toolkit.getRenderingPlatform());
				break;
			// Centres the sale button horizontally on the stored x, e.g. a width of 80 places it
			// at x minus 40.
			case 53:
				IRenderingPlatform rp = Toolkit.getRenderingPlatform();
				rp.pushParameters();
				rp.setScale(1024, 1024);

				UiComponent btn = UiScript.createExpansionSale();
				btn.setPos(smRenderingScreenX - (btn.getWidth() >> 1),
						smRenderingScreenY);
				btn.doDraw(Toolkit.getRenderingPlatform());

				rp.popParameters();

				break;

			// Draws the effect frame that matches the buff's elapsed time, without changing scale.
			case 44:
				smEffectAnimation.setElapsedTime(buff.getElapsedTime());
				smEffectAnimation.draw(smRenderingScreenX, smRenderingScreenY);
				break;

			// Draws the sale price under the effect, 45 pixels down on screens at least 480 wide
			// and 25 pixels otherwise; smNumberFont is used directly here, so setEngine must have
			// set it.
			case 87:
				rp = Toolkit.getRenderingPlatform();
				rp.pushParameters();
				rp.setScale(1024, 1024);

				smEffectAnimation.setElapsedTime(buff.getElapsedTime());
				smEffectAnimation.draw(smRenderingScreenX, smRenderingScreenY);
				int numberX = smRenderingScreenX;
				int numberY = Toolkit.getScreenWidth() >= 480 ? smRenderingScreenY + 45
                    : smRenderingScreenY + 25 ;

				smNumberFont.drawMoney(gameObject.getForSale(), numberX,
                    numberY, 33);

				rp.popParameters();
				break;
		
			// Outlines the object's footprint, converted from tiles to screen units.
			case 150:
				rp = Toolkit.getRenderingPlatform();
				rp.pushParameters();
				rp.setScale(1024, 1024);
				
				rp.setColor(0x224422);
				rp.drawRect(
						getCamera().convertToScreenX(gameObject.getX()), 
						getCamera().convertToScreenY(gameObject.getY()), 
						getCamera().convertMeasurmentToScreenX(gameObject.getWidth() * getEngine().getTileWidth()), 
						getCamera().convertMeasurmentToScreenY(gameObject.getHeight() * getEngine().getTileHeight()));

				rp.popParameters();
				break;

			// Resets the buff's elapsed time to 0 each time, then clamps x and y separately to the
			// camera's world limits.
			case 80:
				buff.setElapsedTime(0);
				
					Camera2D camera = getEngine().getCamera();
					float minX = camera.getWorldLimitLeft();
					float maxX = camera.getWorldLimitRight();					 
					float minY = camera.getWorldLimitTop();
					float maxY = camera.getWorldLimitBottom();
					
					// keep the object inside the camera's world limits
					if (gameObject.getX() < minX) {
						gameObject.setX(minX);
					} else if (gameObject.getX() > maxX) {
						gameObject.setX(maxX);
					}
					if (gameObject.getY() < minY) {
						gameObject.setY(minY);
					} else if (gameObject.getY() > maxY) {
						gameObject.setY(maxY);						
					}
			    break;
				
			// The footprint centre is the position plus half the footprint in pixels, e.g. 2x2
			// tiles of 32 adds 32 to each axis; no arrow is shown for an object at (1440, 880)
			// unless the tutorial state is 3.
			case 81:
				
				camera = getEngine().getCamera();

				int centerX = 0;
				int centerY = 0;
				int posX = (int) gameObject.getX();	
				int posY = (int) gameObject.getY();

				int width = gameObject.getWidth() * getEngine().getTileWidth() >> 1;	
				int height = gameObject.getHeight() * getEngine().getTileHeight() >> 1;
				
				centerX = posX + width;
				centerY = posY + height;
				boolean dontPoint = false;				
				
				if (gameObject.getX() == 1440
						&& gameObject.getY() == 880 
						&& TutorialFlow.getState() != 3) {
					dontPoint = true;
				}
				
				if (!dontPoint) {
					int angle = Utils.getAngle((int) camera.getX() - centerX, (int) camera.getY() - centerY);
					// map the angle sector to a terrain arrow index
					int arrowId = ((angle + 120) % 360) / 60;
					switch (arrowId) {
						case 0:
							arrowId = 3;
							break;
						case 1:
							arrowId = 4;
						    break;
						case 2:  
							arrowId = 5;
						    break;
						    
						case 3:
							arrowId = 0;
							break;
						case 4:
							arrowId = 1;
							break;
						default:
							arrowId = 2;
							break;
					}
					
				rp = Toolkit.getRenderingPlatform();
				
				// the arrow is hidden in these tutorial states
				boolean dontDraw = false;
				
				switch (TutorialFlow.getState()) {
					
					case 16:
					case 8:
					case 7:
					case 21:
					case 20:
					case 5:
					case 12:
					case 200:
						dontDraw = true;
						
					break;
				}
				
				if (!dontDraw) {
					UiSprite arrow = TutorialFlow.getTerrainArrowSprites()[arrowId];
					TutorialFlow.enableTerrainArrow(arrowId);
					// Offsets the arrow toward the angle by the cosine and sine shifted right by
					// 3, which divides them by 8.
					arrow.setPos(smRenderingScreenX + (Utils.getCos(angle) >> 3), smRenderingScreenY + (Utils.getSin(angle) >> 3));
					arrow.doDraw(rp);
				}
					
				}
				
			    break;
				
			// Removes the buff that triggered this event from its object.
			case 43:
				gameObject.removeBuff(buff.getBuffId());
				break;
		}
	}

	/**
	 * Only gesture type 1101 is handled; the buff id selects the action, and a handled gesture is
	 * consumed.
	 */
	public static void gestureOccurred(GestureEvent event, GameObject object,
			BuffObject buff) {

		if (event.getType() == 1101) {
			
			switch (buff.getBuffId()) {
				// Contract selection needs an object that is not for sale, is road connected and
				// is not in state 3; during the tutorial it opens only in state 18, yet the
				// gesture is consumed whenever the three conditions hold.
				case 58:
					if (!object.isForSale() && object.isRoadConnected()
					&& object.getState() != 3) {
						if (TutorialFlow.isTutorialOver()) {
							ToolBox.setUpContractSelection(object);
						} else if (TutorialFlow.getState() == 18) {
							ToolBox.setUpContractSelection(object);
						}
						event.consume();
					}
					break;


				// Collects rent: it shows the income as a floating effect, raises game event 1000
				// and swaps buff 60 for 58.
				case 60:
					if (!object.isForSale() && object.isRoadConnected()) {
						Effects.addEffect(1, object );
						Toolkit.playSoundEffect(-1, 1);
						ToolBox.addFloatingEffectBuff(object,
								ContractScreen.calculateIncome(object), 55);
						smEngine.generateGameObjectEvent(
								1000, object);
						buff.setEventRemovedFromObjectId(-1);
						object.removeBuff(60);
						object
								.addBuffClone(Repository
										.findBuff(58));
						event.consume();
						// The && chain stops at the first improve call that returns true, so 33 is
						// improved only when 30, 31 and 32 all return false.
						if ( !MissionScreen
								.improve(30)
								&& !MissionScreen
										.improve(31)
								&& !MissionScreen
										.improve(32)) {
							MissionScreen
									.improve(33);
						}
						ToolBox.showMissionComplete();
						
						TutorialFlow.rentCollected();
						
					}
					break;

				// Returns the object to buff 58 without paying income.
				case 61:
					if (!object.isForSale() && object.isRoadConnected()) {
						object.removeBuff(61);
						object.addBuffClone(Repository.findBuff(58));
						event.consume();
					}
					break;
					
				// Has no break, so buff 41, the default commerce buff, runs the same income code
				// as the typed commerce buffs.
				case 41:

			case 140:
			case 141:
			case 142:
			case 143:
			case 144:
			case 145:
			case 146:
			case 147:
			case 148:
			case 156:
			case 161:
				// Removes the commerce buff matching the object's type, then counts the
				// inhabitants in its influence area.
				object.removeBuff(getBufForCommerce(object));

				TileCollisionMap.setBuildingToInspect(object, false);
				int count = TileCollisionMap.
						getInhabitantsInInflienceArea( 1, false );

				if (object.getObjectId() == 17
						&& count > 0) {
					MissionScreen.improve(28);
					
					// Each threshold is checked on its own, so a count that meets several
					// conditions improves each of those missions.
					if (count >= MissionScreen.getCondition(18))
						MissionScreen.improve(18);
					if (count >= MissionScreen.getCondition(19))
						MissionScreen.improve(19);
					if (count >= MissionScreen.getCondition(20))
						MissionScreen.improve(20);
					
					
				}
				else if (object.getObjectId() == 18 && count > 0) {
						MissionScreen.improve(29);
					if (count >= MissionScreen.getCondition(21))
						MissionScreen.improve(21);
				}
				else if (object.getObjectId() == 22 && count > 0) {
					if (count >= MissionScreen.getCondition(22))
						MissionScreen.improve(22);
				}
				Effects.addEffect(1, object);

				// Floating income is the income value times the count, e.g. 5 times 12 gives 60;
				// the count is also stored as the object's value before event 1001 is raised.
				ToolBox.addFloatingEffectBuff(object,
						object.getIncomeValue() * count, 55);
				object.setValue(count);

				smEngine.generateGameObjectEvent(
						1001, object);
				event.consume();
				break;

			}
		}
	}

	private static GameObject getAttackTarget() {
		return smAttackTarget;
	}

	/**
	 * 
	 * @param object
	 * @return the commerce buff id for the object's type, 41 by default
	 */
	public static int getBufForCommerce(GameObject object) {
		// Maps an object type to its commerce buff, e.g. 22 gives 144 and any unlisted type gives
		// 41; gestureOccurred removes the same id, so the two must stay in step.
		switch (object.getObjectId()) {

		case 18:
			return 140;
		case 19:
			return 146;
		case 20:
			return 142;
		case 21:
			return 143;
		case 22:
			return 144;
		case 23:
			return 148;
		case 24:
			return 141;
		case 25:
			return 147;
		case 26:
			return 145;
		case 154:
			return 156;
			
		case 159:
			return 161;
			
		default:
			break;

		}
		return 41;
	}

	private static Camera2D getCamera() {
		return getEngine().getCamera();
	}

	/**
	 * The getCurrent methods return defaults of the buff set through setBuff; calling them before
	 * setBuff fails on the null field.
	 */
	public static int getCurrentArmorAbsolute() {
		smBuff.getBuffId();
		return smBuff.getDefaultArmorAbsolute();
	}

	public static int getCurrentArmorPercent() {
		smBuff.getBuffId();
		return smBuff.getDefaultArmorPercent();
	}

	public static int getCurrentAttackRange() {
		return smBuff.getDefaultAttackRange();
	}

	public static int getCurrentAttackSpeed() {
		smBuff.getBuffId();
		return smBuff.getDefaultAttackSpeed();
	}

	public static int getCurrentDamageMax() {
		smBuff.getBuffId();
		return smBuff.getDefaultDamageMax();
	}

	public static int getCurrentDamageMin() {
		smBuff.getBuffId();
		return smBuff.getDefaultDamageMin();
	}

	public static int getCurrentMagicalType() {
		smBuff.getBuffId();
		return smBuff.getDefaultMagicalType();
	}

	public static int getCurrentMovementSpeed() {
		smBuff.getBuffId();
		return smBuff.getDefaultMovementSpeed();

	}

	public static int getCurrentRotationSpeed() {
		smBuff.getBuffId();
		return smBuff.getDefaultRotationSpeed();
	}

	private static IRpgEngine getEngine() {
		return smEngine;
	}

	private static int getItemCategory() {
		return smItemCategory;
	}

	private static GameObject getProjectile() {
		return smProjectile;
	}

	/**
	 * Pairs with loadNextDependency: both delegate object loading to Repository.
	 */
	public static boolean isLoadingCompleteDependencies() {
		return Repository.isLoadingCompleteForObjects();
	}

	public static void loadNextDependency() {
		Repository.loadNextObject();
	}

	public static void markItemDependencies(int itemId, boolean storageType) {

	}

	public static void removeAllNegativeBuffs(GameObject object) {

	}

	/**
	 * Writes back the values from the most recent saveRenderingProperties; the two calls are meant
	 * to bracket drawing that alters them.
	 */
	public static void restoreRenderingProperties() {

		IRenderingPlatform rp = Toolkit.getRenderingPlatform();
		rp.setBlur(smRenderingPropertyBlurWidth,
				smRenderingPropertyBlurHeight);
		rp.setColorModification(smRenderingPropertyColorModification);
		rp.setScale(smRenderingPropertyScaleWidth,
				smRenderingPropertyScaleHeight);
	}

	public static void saveRenderingProperties() {

		IRenderingPlatform rp = Toolkit.getRenderingPlatform();
		smRenderingPropertyBlurWidth = rp.getBlurWidth();
		smRenderingPropertyBlurHeight = rp.getBlurHeight();
		smRenderingPropertyColorModification = rp.getColorModification();

		smRenderingPropertyScaleWidth = rp.getScaleWidth();
		smRenderingPropertyScaleHeight = rp.getScaleHeight();
	}

	public static void setAttackTarget(GameObject gameObject) {
		smAttackTarget = gameObject;
	}

	public static void setBuff(BuffObject buff) {
		smBuff = buff;
	}

	/**
	 * Also creates the number font, because event 87 uses it without a lazy check.
	 */
	public static void setEngine(IRpgEngine engine) {
		smEngine = engine;
		if (smNumberFont == null) {
			smNumberFont = UiDefaults.getNumberFont();
		}
	}

	public static void setGameObject(GameObject gameObject) {
		smGameObject = gameObject;
	}

	public static void setItemCategory(int itemCategory) {
		smItemCategory = itemCategory;
	}

	public static void setProjectile(GameObject projectile) {
		smProjectile = projectile;
	}

	/**
	 * Stores the per-draw state that the drawing branches of event read; it must be called for an
	 * object before that object's events.
	 */
	public static void setupGameObjectDrawing(
			DirectionalSpriteObject gameObjectAnimation, int screenX,
			int screenY, int angle, SpriteObject effectAnimation) {
		smRenderingGameObjectAnimation = gameObjectAnimation;
		smRenderingScreenX = screenX;
		smRenderingScreenY = screenY;
		smRenderingAngle = angle;
		smEffectAnimation = effectAnimation;
	}

}
