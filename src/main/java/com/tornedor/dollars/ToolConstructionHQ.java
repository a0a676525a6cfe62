package com.tornedor.dollars;

public class ToolConstructionHQ extends ToolConstructBuilding
{

    private static final boolean DEBUG_WARNINGS = false;
    public static final int EVENT_NONE = 0, EVENT_CONSTRUCT = 1, EVENT_CANCEL = 2, EVENT_UNABLE_TO_CONSTRUCT = 3, EVENT_UNABLE_TO_PAY = 4;
    /**
     * These shadow the base class fields and are computed the same way.
     */
    private int mTileGameWidth;
    private int mTileGameHeight;
    private ToolCollisionGrid mToolColisionGrid;

    public ToolConstructionHQ( IRpgEngine engine, User user )
    {
        super( engine, user );
		// Calculate in advance, these are going to be needed during the construction for every
		// touch event.
        mTileGameWidth = (int) engine.getCamera().convertMeasurmentToGameX( getTileScreenWidth() );
        mTileGameHeight = (int) engine.getCamera().convertMeasurmentToGameY( getTileScreenHeight() );
        // Replaces the component the base constructor created.
        mConfirmationComponent = UiScript.createHQConstructionConfirmation();
        mErrorScreen = null;
        mToolColisionGrid = new ToolCollisionGrid( engine.getTileWidth(), engine.getTileHeight() );
    }

    /**
     * Because of this override, the inherited drawCollisionGrid and limitPlotConstruction use this
     * grid.
     */
    @Override
    protected ToolCollisionGrid getToolCollisionGrid()
    {
        return mToolColisionGrid;
    }

    /**
     * Checks if the game object is placed on the HQ plot of the tutorial.
     *
     * @return True if game object can be constructed, false if it cannot.
     */
    @Override
    protected boolean isConstructionAreaOk()
    {
        GameObject gameObject = getAffectedGameObject();
        // Only an exact match of the top-left tile with the plot returned by TutorialFlow counts.
        // The caller must have a building selected.
        return gameObject.getTileX() == TutorialFlow.getHQPlotX() && gameObject.getTileY() == TutorialFlow.getHQPlotY();
    }

    /**
     * Updates the HQ being placed and handles the confirmation and error popups.
     *
     * @param deltaTime The elapsed time.
     * @return One of the EVENT_ values.
     */
    @Override
    public int logicUpdate( int deltaTime )
    {
        int returnValue = EVENT_NONE;
		// 1. Update construction
        GameObject object = getAffectedGameObject();	// can be null if tool is selected but build menu or top level tool menu is open
        if( object != null )
        {
            IRpgEngine engine = getEngine();

            object.updateAnimation( deltaTime );

            Camera2D camera = getCamera();
            // Anchor for the popup: horizontally centred under the building, at its bottom edge.
            int x = camera.convertToScreenX( object.getX() + camera.convertMeasurmentToGameX(object.getWidth() * engine.getTileWidth()) / 2 );
            int y = camera.convertToScreenY( object.getY() + camera.convertMeasurmentToGameY( object.getHeight() * engine.getTileHeight() ) );

            //While an error screen is shown, only it is updated.
            if( mErrorScreen != null )
            {
                UiEvent ret = mErrorScreen.logicUpdate( deltaTime );
                if( ret != null )
                {
                    // Only a UI event closes the error screen here. Unlike the base class, no
                    // softkey flag is checked.
                    if( ret.getId() != -1 )
                    {
                        mErrorScreen = null;
                        returnValue = EVENT_UNABLE_TO_CONSTRUCT;
                    }
                }
            }
            else
            {
                mConfirmationComponent.setPos( x, y );

				// Check if construction cancelled/confirmed
                UiEvent event = mConfirmationComponent.logicUpdate( deltaTime );
                if( event != null )
                {
                    // Only the popup button or constructBuildingYES confirm here.
                    // UiScript.leftSoftkeyPressed is not read.
                    if( event.getId() == 4 || constructBuildingYES )
                    {
                        constructBuildingYES = false;

                        int plotX = object.getTileX();
                        int plotY = object.getTileY();

                        // Off the HQ plot a confirm does nothing and shows no error. The flag has
                        // already been cleared, so the user must confirm again.
                        if( plotX == TutorialFlow.getHQPlotX() && plotY == TutorialFlow.getHQPlotY() )
                        {
                            if( getUser().removeCash( object.getConstructionCostCoins() ) )
                            {
                                // The engine receives TutorialFlow's HQ building. The ghost only
                                // plays the construction effects.
                                getEngine().addGameObject( TutorialFlow.getHQBuilding() );
                                TutorialFlow.buildingBought( TutorialFlow.getHQBuilding() );

                                object.behaviorBeginConstruction();
                                Effects.addEffect( 0, object );

                                //Floating moneys effect when constructing building.
                                ToolBox.addFloatingEffectBuff( object, -object.getConstructionCostCoins(), 55 );

                                //Floating experience effect when constructing building.
                                ToolBox.addFloatingEffectBuff( object, object.getEXP(), 54 );

                                // The ghost is released without being passed to the engine.
                                setAffectedGameObject( null );

                                returnValue = EVENT_CONSTRUCT;
                            }
                            else
                            {
                                // The ghost stays selected behind the popup.
                                mErrorScreen = UiScript.createNotEnoughCoinsPopup( 0 );

                                returnValue = EVENT_UNABLE_TO_PAY;
                            }
                        }
                    }
                    else if( event.getId() == 5 )
                    {
                        // Construction was cancelled
                        clearConstruction();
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
     * Sets the HQ building as the object being placed, centered on the screen.
     */
    public void setBuildingToConstruct()
    {
        // Get the game object type & construct
        GameObject osource = Repository.findGameObject( 38 );	//<- HQ
        if( osource != null )
        {
            // Get a working object and tell the builder to set the selection to it.
            GameObject ogo = GameObject.New(16);
            setAffectedGameObject( ogo );
            // This is the object which we "drag" around whilst constructing
            GameObject.clone( osource, ogo );
            Camera2D camera = getCamera();
            //set the x and y position for game object. takes into account the camera's current position and location
            float gameX = camera.convertToGameX( (Toolkit.getScreenWidth() >> 1) - ( ogo.getWidth() * getTileScreenWidth() >> 1 ) );
            float gameY = camera.convertToGameY( (Toolkit.getScreenHeight() >> 1) - ( ogo.getHeight() * getTileScreenHeight() >> 1 ) );
            ogo.setPos( gameX - (int)gameX % mTileGameWidth, gameY - (int)gameY % mTileGameHeight );

            ogo.behaviorPlacingBuilding();

            ogo.setEngine( getEngine() );
        }
    }
}
