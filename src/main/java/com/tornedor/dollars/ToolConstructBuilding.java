package com.tornedor.dollars;

public class ToolConstructBuilding extends ToolInfluenceArea
{
	private static final boolean		DEBUG_WARNINGS				= false;
	public static final int				EVENT_NONE					= 0;
	public static final int				EVENT_CONSTRUCT				= 1;
	public static final int				EVENT_CANCEL				= 2;
	public static final int				EVENT_UNABLE_TO_CONSTRUCT	= 3;
	public static final int				EVENT_UNABLE_TO_PAY			= 4;
	/**
	 * -1 means no plot was clicked. setBuildingToConstruct then centres the building on screen,
	 * and resets this to -1 after using a clicked plot, so each click is used once.
	 * smClickedOnPlotY is read only when this is not -1.
	 */
	public static int smClickedOnPlotX = -1;
	public static int smClickedOnPlotY;
	
	/**
	 * Static, so it is shared with ToolConstructionHQ. It is set by keyEventOccurred and cleared
	 * only when logicUpdate gets a non-null event from the confirmation component.
	 */
	public static boolean				constructBuildingYES = false;
	
	private static final boolean		USE_SCREEN_SCROLLING		= false;
	/** A flag indicating if the left soft key has been pressed. */
	private static boolean				leftSoftkeyPressed			= false;
	
	/** Shows the ok / cancel popup. */
	protected UiComponent				mConfirmationComponent;
	
	/** Shows the errors found / need to remove them. */
	protected UiComponent				mErrorScreen;
	
	/** A flag to mark object being dragged by touch. */
	private boolean						mBuildingBeingDragged		= false;
	
	private float						mScrollHorizontal			= 0;
	private float						mScrollVertical				= 0;
	
	private int	mTileGameWidth;
	private int	mTileGameHeight;
	private ToolCollisionGrid				mToolColisionGrid;
	
	public ToolConstructBuilding( IRpgEngine engine, User user )
	{
		super( engine, user );
		// Calculate in advance, these are going to be needed during the construction for every
		// touch event.
		mTileGameWidth = (int) engine.getCamera().convertMeasurmentToGameX( getTileScreenWidth() );
		mTileGameHeight = (int) engine.getCamera().convertMeasurmentToGameY( getTileScreenHeight() );
		// The confirmation component is created once and reused for every building placed with
		// this tool.
		mConfirmationComponent = UiScript.createConstructionConfirmation();
		mErrorScreen = null;
		mToolColisionGrid = new ToolCollisionGrid( engine.getTileWidth(), engine.getTileHeight() );
	}
	
	public void activate()
	{
		// Resets construction.
		mErrorScreen = null;
	}

	public void doDraw( final IRenderingPlatform platform )
	{
		GameObject object = getAffectedGameObject();
		if ( object != null )
		{
			drawCollisionGrid( platform );
			
			platform.pushParameters();

			// Determine wheter to draw the building as a green ghost, or respectively a blinking red
			// ghost.
			if ( isConstructionAreaOk() )
			{
				// Green
				platform.setColorModification( 0xFF70AF70 );
			}
			else
			{
				// Blinking between two shades of red.
				if ( System.currentTimeMillis() % 500 < 250 )
				{
					platform.setColorModification( 0xFB9F6060 );
				}
				else
				{
					platform.setColorModification( 0xFB9F8060 );
				}
			}
			
			IRpgEngine engine = getEngine();
			
			Camera2D camera = getCamera();
			// Draw the ghost building object using the camera parameters.
			int x = camera.convertToScreenX(object.getX());
			int y = camera.convertToScreenY(object.getY());
			platform.setScale( camera.applyZoomX( 1024 ), camera.applyZoomY( 1024 ) );
			object.getCurrentAnimation().draw( x, y, 0 );
			
			// Move the confirmation component to the center of the building image.
			x += camera.convertMeasurmentToScreenX( object.getWidth() * engine.getTileWidth() ) >> 1;
			//Move the confirmation component to the lower bottom of the building image.
			y += camera.convertMeasurmentToScreenY( object.getHeight() * engine.getTileHeight() );
			//Set the positions.
			mConfirmationComponent.setPos( x, y );
			
			// Drawn after popParameters, so the popup is not tinted or scaled with the ghost.
			platform.popParameters();

			// If error screen has been activated.
			if ( mErrorScreen != null )
			{
				// Do draw that as the whole component.
				mErrorScreen.doDraw( platform );
			}
			else
			{
				// If not, do draw the construction popup confirmation.
				mConfirmationComponent.doDraw( platform );
			}
		}
	}

	public void doDrawPreGameObjects( final IRenderingPlatform platform )
	{
		if ( getAffectedGameObject() != null )
		{
			drawCollisionGrid( platform );
		}
	}

	protected void drawCollisionGrid( final IRenderingPlatform platform )
	{
		getToolCollisionGrid().setCollisionType( convertSubTypeToCollisionType( getAffectedGameObject().getSubType() ) );
		getToolCollisionGrid().doDraw( platform, getCamera(), null );
	}
	
	/**
	 * Events and their behaviour on the menu screen.
	 * 
	 * @param event   The touch event passed to the top of the engine.
	 */
	public void gestureOccurred( GestureEvent event )
	{
		//If there is error screen, only that event is handled.
		if(mErrorScreen != null)
		{
			// While the error screen is open, every gesture is consumed here and dragging is
			// frozen.
			mErrorScreen.gestureOccurred( event );
			event.consume();
		}
		//Else the normal confirmation popup is tried first.
		else
		{
			// The popup sees the event first. Nothing here consumes it, so the drag handling below
			// still runs for the same event.
			mConfirmationComponent.gestureOccurred( event );
			
			// If the building is being dragged, move it and consume the event.
			if ( mBuildingBeingDragged )
			{
				// These event types end the dragging.
				if ( event.getType() == 1202 ||
							event.getType() == 1302 ||
							event.getType() == 1101 ||
							event.getType() == 2200 )
				{
					mBuildingBeingDragged = false;
				}
				else
				{
					Duple point = event.getPoint();

					Camera2D camera = getCamera();
					int x = point.get0();
					int y = point.get1();
					//Int the tile width and height.
					int gameTileW = getEngine().getTileWidth();
					int gameTileH = getEngine().getTileHeight();
					int gameScreenW = Toolkit.getScreenWidth();
					int gameScreenH = Toolkit.getScreenHeight();
					int halfWidth = gameScreenW >> 1;
					int halfHeight = gameScreenH >> 1;
					
					int tileW = gameTileW << 1;
					int tileH = gameTileH << 1;
				
					//Keep the x and y values at least two tiles away from the screen edges.
					x = Math.min(Math.max(x, tileW), gameScreenW - tileW);
					y = Math.min(Math.max(y, tileH), gameScreenH - tileH);
					
					//Convert the screen x and y coordinates to the game coordinates.
					float gameX = camera.convertToGameX( x );
					float gameY = camera.convertToGameY( y );
					
					GameObject object = getAffectedGameObject();
					//Center the building on the touch point by subtracting half of its size minus one tile.
					gameX -= object.getWidth() * gameTileW - gameTileW  >> 1;
					gameY -= object.getHeight() * gameTileH - gameTileH >> 1;
					//Snap the new position to the tile grid.
					object.setPos( gameX - (int)gameX % mTileGameWidth, gameY - (int)gameY % mTileGameHeight );
				}
				// Every event during a drag is consumed, including the one that ends it.
				event.consume();
			}
			else
			{
				//If the event type indicates that the drag has started.
				if ( event.getType() == 1000 )
				{
					//Then the gameobject actually needs to exists and has to be inside of the gesture event.
					GameObject object = getAffectedGameObject();
					// A drag starts only on a touch inside the ghost graphics. Otherwise the event
					// is left unconsumed for other handlers.
					if ( object != null && object.isInsideGraphics( event ) )
					{
						//User starts to drag the game object.
						mBuildingBeingDragged = true;
						event.consume();
					}
				}
			}
		}
	}
	
	/**
	 * The game object subtype is mapped to the ToolCollisionGrid's collision type.
	 *  
	 * @param subType   The type of the game object subtype that is converted to ToolCollisionGrid's parameter value.
	 * @return          The parameter for ToolCollisionGrid's method called setCollisionType(int type), or -1.
	 */
	protected static int convertSubTypeToCollisionType(int subType)
	{
		// Unknown subtypes give -1, which drawCollisionGrid passes on to setCollisionType
		// unchanged.
		int returnValue = -1;
		switch( subType )
		{
			case 1:
				returnValue = 3;
				break;	
			case 2:
				returnValue = 4;
				break;	
			case 3:
				returnValue = 5;
				break;	
			case 4:
				returnValue = 6;
				break;
			default:
				break;
		}
		return returnValue;
	}
	
	protected ToolCollisionGrid getToolCollisionGrid()
	{
		return mToolColisionGrid;
	}

	/**
	 * Checks from TileCollisionMap if the game object is constructed in a right place to get the "thumbs up".  
	 * 
	 * @return True if game object can be constructed, false if it cannot.
	 */
	protected boolean isConstructionAreaOk()
	{
		return TileCollisionMap.isConstructionAreaOk(getAffectedGameObject());
	}

	/**
	 * Maps key events to confirming the construction or to drag gestures at the pointer position.
	 */
	public void keyEventOccurred( int keyCode, int eventType, int root )
	{
		if( keyCode == 22 )
		{
			leftSoftkeyPressed = true;
		}
		// leftSoftkeyPressed is cleared in the same call that sets it. In effect, key code 22
		// confirms just like a type-0 event at root 12.
		if( ( eventType == 0 && root == 12 ) || leftSoftkeyPressed )
		{
			//A flag "key is pressed" is put up.
				constructBuildingYES = true;
				leftSoftkeyPressed = false;
		}
		//Build the same events that are used when dragging starts, but now from the keyboard.
		else if ( eventType == 0 )
		{
			GestureEvent gestureEvent = new GestureEvent();
			// Start first, so the drag flag is set (only if the pointer is on the ghost) before
			// the move event repositions the building.
			gestureEvent.setType( 1000 );
			gestureEvent.addPoint( GameController.getMouseX(), GameController.getMouseY() );
			gestureOccurred( gestureEvent );
			gestureEvent.setType( 1200 );
			gestureEvent.addPoint( GameController.getMouseX(), GameController.getMouseY() );
			gestureOccurred( gestureEvent );
		}
		//Build the same events that are used when dragging ends, but now from the keyboard.
		else
		{
			GestureEvent gestureEvent = new GestureEvent();
			// The move is applied while still dragging. The following end event then clears the
			// drag flag.
			gestureEvent.setType( 1201 );
			gestureEvent.addPoint( GameController.getMouseX(), GameController.getMouseY() );
			gestureOccurred( gestureEvent );
			gestureEvent.setType( 1202 );
			gestureEvent.addPoint( GameController.getMouseX(), GameController.getMouseY() );
			gestureOccurred( gestureEvent );
		}
	}
	
	/**
	 * Limits construction to the given tutorial tiles; null disables the limit.
	 * 
	 * @param x
	 * @param y
	 */
	public void limitPlotConstruction( int[] x, int[] y )
	{
		// Only x decides whether the limit is on. y is passed as given.
		getToolCollisionGrid().setTutorialLimitTilesEnable( x != null );
		getToolCollisionGrid().setTutorialLimitTiles( x, y );
	}

	/**
	 * Updates the building being placed and handles the confirmation and error popups.
	 *  
	 * @param delta   The elapsed time.
	 * @return        One of the EVENT_ values.
	 */
	@Override
	public int logicUpdate( int delta )
	{
		int returnValue = EVENT_NONE;
		// 1. Update construction
		GameObject object = getAffectedGameObject();	// can be null if tool is selected but build menu or top level tool menu is open
		if ( object != null )
		{
			// The base update runs only while a building is being placed.
			super.logicUpdate( delta );
			object.updateAnimation( delta );
			
			//While an error screen is shown, only it is updated.
			if ( mErrorScreen != null )
			{
				UiEvent ret = mErrorScreen.logicUpdate( delta );
				// Besides a UI event, the OK softkey flag also dismisses the error screen. The
				// outcome is reported as unable to construct.
				if ( ( ret != null && ret.getId() != -1 ) || UiScript.leftSoftkeyPressed_ok )
				{
					mErrorScreen = null;
					returnValue = EVENT_UNABLE_TO_CONSTRUCT;
				}
			}
			else
			{
				// Check if construction cancelled/confirmed
				UiEvent event = mConfirmationComponent.logicUpdate( delta );
				if ( event != null )
				{
					// The key flags act only when the component returns some event. Until then
					// they stay set.
					if ( event.getId() == 4 || constructBuildingYES || UiScript.leftSoftkeyPressed )
					{
						// Cleared before building, so one press confirms one construction.
						UiScript.leftSoftkeyPressed = false;
						constructBuildingYES = false;
							
							returnValue = constructBuilding( object );
					}
					else if ( event.getId() == 5 || UiScript.rightSoftKeyPressed_Cancel )
					{
						// Construction was cancelled
						clearConstruction();
						if( UiScript.getHudLeftSoftkey().getState() )
						{
							UiScript.getHudLeftSoftkey().toggleOff();
						}
						returnValue = ToolConstructBuilding.EVENT_CANCEL;
					}
					else if( event.getId() == 3 )
					{
						returnValue = EVENT_UNABLE_TO_CONSTRUCT;
					}
				}
			}
			
		}
		
		return returnValue;
	}
	
	/**
	 * Pays for and places the building if the construction area is valid.
	 * 
	 * @return One of the EVENT_ values.
	 */
	private int constructBuilding(GameObject object )
	{
		int returnValue = ToolConstructBuilding.EVENT_CONSTRUCT;

		if( isConstructionAreaOk() )
		{
			// The tutorial tile limit applies only in this tutorial state. It is checked against
			// the building's top-left tile, and a building outside the limit is discarded.
			if( TutorialFlow.getState() == 23 )
			{
				 int le = object.getTileX() ;
				 int wi = object.getTileY();
				if( mToolColisionGrid.getTutorialLimitTilesEnabled() && !mToolColisionGrid.isTileInTutorialLimitTiles( le, wi ) )
				{
					clearConstruction();
					return ToolConstructBuilding.EVENT_CANCEL;
				}
			}
			
			
			// Cash is taken first. If the user cannot pay, nothing is placed and the ghost stays
			// selected.
			if ( getUser().removeCash( object.getConstructionCostCoins() ) )
			{
				// Put the building into TileCollisionMap and begin construction behaviour
				TileCollisionMap.addBuilding( object, true );
				
				object.behaviorBeginConstruction();
				Effects.addEffect( 0, object );
				
				ToolBox.addFloatingEffectBuff( object, -object.getConstructionCostCoins(), 55 );
				ToolBox.addFloatingEffectBuff( object, object.getEXP(), 54 );
				
				getUser().addExperience( object.getEXP() );
				// Dropped from the tool before going to the engine, so a later clearConstruction
				// cannot disable the placed building.
				setAffectedGameObject( null );
				
				getEngine().addGameObject( object );
				
				TutorialFlow.buildingBought( object );

				MissionScreen.buildingBought( object );

				if ( UiScript.getHudLeftSoftkey().getState() && TutorialFlow.isTutorialOver() )
				{
					UiScript.getHudLeftSoftkey().toggleOff();
				}
				
				if ( object.getObjectId() == 152 )
				{
					GameStates.smIsFreeGiftCollected = true;
				}
			}
			else
			{
				mErrorScreen = UiScript.createNotEnoughCoinsPopup( 0 );
				if(UiScript.getHudLeftSoftkey().getState() && TutorialFlow.isTutorialOver())
				{
					UiScript.getHudLeftSoftkey().toggleOff();
				}
				returnValue = ToolConstructBuilding.EVENT_UNABLE_TO_PAY;
			}
		}
		else
		{
			// Show an error if the user tries to build on a invalid plot
			if ( TutorialFlow.isTutorialOver() )
			{
				// During the tutorial an invalid spot shows no error. Either way the ghost stays
				// selected so it can be moved and confirmed again.
				createPlotErrorScreen();
			}
			// An invalid area reports EVENT_NONE, not a failure event.
			returnValue = ToolConstructBuilding.EVENT_NONE;
		}
		
		return returnValue;
	}
	
	/**
	 * Cancels the construction of the newly given game object.
	 */
	public void clearConstruction()
	{
		// Release the building we tried to build
		if ( getAffectedGameObject() != null )
		{
			// Only the ghost held by this tool is disabled. A building already constructed is no
			// longer held here.
			getAffectedGameObject().disable();
		}
		// Stop selection
		setAffectedGameObject( null );
	}

	/**
	 * Creates the error popup for an invalid construction area, chosen by the subtype of the game object
	 * and whether any plot is under it.
	 */
	private void createPlotErrorScreen()
	{
		// Must be called with a building selected. constructBuilding only runs when one is.
		GameObject gob = getAffectedGameObject();
		String text = null;
		if ( gob.getSubType() == 3 )
		{
			text = UiScript.loadText( 247 );
		}
		else
		{
			// Both texts take the building's width and height in tiles as their parameters.
			if ( TileCollisionMap.isAtLeastOnePlotAtArea( gob ) )
			{
				text = UiScript.replaceParameters( UiScript.loadText( 245 ), new String[]
																		{
					                                                              ( "" + gob.getWidth() ), ( "" + gob.getHeight() )
				} );
			}
			else
			{
				text = UiScript.replaceParameters( UiScript.loadText( 246 ), new String[]
				                                          {
					                                                      ( "" + gob.getWidth() ), ( "" + gob.getHeight() )
				} );
			}
		}
		mErrorScreen = UiScript.createErrorMessage( text, 3 );
		UiScript.centerOnScreen( mErrorScreen );
	}
	
	/**
	 * Method which will set the Gameobject that is being altered (placed on map) and the type of it.
	 * Also the animation/image, mobility and height/width is cloned & set.
	 * 
	 * @param typeID The id of the game object type to construct.
	 */
	public void setBuildingToConstruct( int typeID )
	{
		// Get the game object type & construct
		GameObject osource = Repository.findGameObject( typeID );
		// An unknown type id leaves the current selection untouched.
		if ( osource != null )
		{
			// Get a working object and tell the builder to set the selection to it.
			GameObject ogo = GameObject.New(16);
			
				setAffectedGameObject( ogo );
				
				//Clone the object from type-item to selected one
				GameObject.clone( osource, ogo );
				Camera2D camera = getCamera();
				if(smClickedOnPlotX == -1)
				{
					//set the x and y position for game object. takes into account the camera's current position and location
					float gameX = camera.convertToGameX( ( Toolkit.getScreenWidth() >> 1 ) - ( ogo.getWidth() * getTileScreenWidth() >> 1 ) );
					float gameY = camera.convertToGameY( ( Toolkit.getScreenHeight() >> 1 ) - ( ogo.getHeight() * getTileScreenHeight() >> 1 ) );
					ogo.setPos( gameX - (int)gameX % mTileGameWidth, gameY - (int)gameY % mTileGameHeight );
				}
				else
				{
					// A clicked plot is already a tile index, so multiplying by the tile size
					// lands exactly on the grid.
					ogo.setPos( smClickedOnPlotX * getEngine().getTileWidth(), smClickedOnPlotY * getEngine().getTileHeight() );
					
					smClickedOnPlotX = -1;
				}
				
				ogo.behaviorPlacingBuilding();
				
				ogo.setEngine(getEngine());
		}
	}
}
