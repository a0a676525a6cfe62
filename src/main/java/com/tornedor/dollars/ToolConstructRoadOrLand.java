package com.tornedor.dollars;

/**
 * To add a road or a plot to the map in the place that the user clicks, nothing else.
 *  
 */
public class ToolConstructRoadOrLand extends ToolSelection
{
	/** The cost of one land plot. */
	public static int				mLandPlotCost;
	/** A flag for game code when nothing should be bought. */
	public static final int			BUILD_NONE	= 0;
	/** A flag fore game code when an road plot should be bought. */
	public static final int			BUILD_ROAD	= 1;
	/** A flag fore game code when an land plot should be bought. */
	public static final int			BUILD_LAND	= 2;
	/** A memory flag for game code to check which job is taking place on releace so that proper actions can be performed. */
	private int						mBuildType	= 0;
	
	/**
	 * A separate grid from the building tools, so tutorial limits set here affect only roads and
	 * land.
	 */
	private ToolCollisionGrid		mToolColisionGrid;
	
	/**
	 * Passes the engine and User for constructors and creates the collision grid.
	 *  
	 * @param engine   The game engine for starting various game tasks.
	 * @param user	   The User class.
	 */
	protected ToolConstructRoadOrLand( IRpgEngine engine, User user )
	{
		super( engine, user );
		mToolColisionGrid = new ToolCollisionGrid( engine.getTileWidth(), engine.getTileHeight() );
	}
	
	/**
	 * Setter for the mbuild type which is to be performed.
	 * 
	 * @param type   The number / flag to indicate afterwards which job should be taken.
	 */
	public void changeBuildType(int type )
	{
		mBuildType = type;
	}

	/**
	 * Draws the collision grid for the current build type.
	 * 
	 * @param platform   
	 */
	public void doDrawPreGameObjects( final IRenderingPlatform platform )
	{
		// Grid types 1 and 2 match the collision layers checked in gestureOccurred. BUILD_NONE
		// draws nothing.
		if ( mBuildType == BUILD_ROAD )
		{
			mToolColisionGrid.setCollisionType( 1 );
			mToolColisionGrid.doDraw( platform, getCamera(), null );
		}
		else if ( mBuildType == BUILD_LAND )
		{
			mToolColisionGrid.setCollisionType( 2 );
			mToolColisionGrid.doDraw( platform, getCamera(), null );
		}
	}

	/**
	 * Buys a road or a land plot at the tile of the gesture.
	 * 
	 * @param event   
	 */
	public void gestureOccurred( GestureEvent event )
	{
		// The selection handling in the superclass runs before any purchase.
		super.gestureOccurred( event, true );
		
		int eventType = event.getType();
		
		// Purchase objects on release
		if ( eventType == 1301 || eventType == 1300 )
		{
			Duple point = event.getPoint();

			Camera2D cameraRect = getCamera();
			
			int xT = cameraRect.convertToTileIndexX( point.get0(), getEngine().getTileWidth() );
			int yT = cameraRect.convertToTileIndexY( point.get1(), getEngine().getTileHeight() );
			switch ( mBuildType )
			{
			case BUILD_ROAD:
			{
				// Only permit road buying at current X,Y tile on tutorial circumstances
				boolean tutorialRoadAllowed = !( mToolColisionGrid.getTutorialLimitTilesEnabled() && ( !mToolColisionGrid.getTutorialLimitTilesEnabled() || !mToolColisionGrid.isTileInTutorialLimitTiles( xT, yT ) ) );
				
				if( TileCollisionMap.checkCollision( xT, yT, 1 ) == false && tutorialRoadAllowed )
				{
					TileCollisionMap.addRoadAt( xT, yT );
					TutorialFlow.roadBought( xT, yT );
					//buy road
					getEngine().redrawTileBackBuffer();
					//spawn effect
					Effects.addEffectAtTile( 0, xT, yT);
				}
				break;
			}
			case BUILD_LAND:
				// Only permit land buying at current X,Y tile on tutorial circumstances
				boolean tutorialLandAllowed = !( mToolColisionGrid.getTutorialLimitTilesEnabled() && ( !mToolColisionGrid.getTutorialLimitTilesEnabled() || !mToolColisionGrid.isTileInTutorialLimitTiles( xT, yT ) ) );
				
				if( TileCollisionMap.checkCollision( xT, yT, 2 ) == false && tutorialLandAllowed )
				{
					// Cash is taken before the plot is added, so a failed payment leaves the map
					// unchanged.
					if ( getUser().removeCash( mLandPlotCost ) )
					{
						TutorialFlow.plotBought( xT, yT );
						
						//Show animation
						{
							int[][] tileInformation = new int[][]
                                                               {
								{ 65599 }
							};
							
							GameObject xgob = getEngine().getObjectController().addGameObject( 4, tileInformation, getEngine(), true );
							// A short-lived object that only carries the purchase animation. It
							// sits at the raw touch point, not snapped to the tile.
							xgob.setLifetime( 3000 );
							xgob.setPos( getCamera().convertToGameX(point.get0() ), getCamera().convertToGameY(  point.get1()) );
							xgob.setActive( true );
							Effects.addEffect( 0, xgob );
							
							ToolBox.addFloatingEffectBuff( xgob, -mLandPlotCost, 55 );
						}
						
						TileCollisionMap.addPlotAt( xT, yT );
						// Roads and plots live in the tile back buffer, so it must be redrawn for
						// the change to show.
						getEngine().redrawTileBackBuffer();
					}
					else
					{
						// The shortfall, for example cost 500 with 320 cash gives 180, is read by
						// the not-enough-cash tool.
						ToolBox.smNotEnoughCashAmount = mLandPlotCost - getUser().getCash();
						//Show the not enough cash tool.
						ToolBox.changeTool( -1003 );
						
					}
				}
				break;
			}
			event.consume();
		}
	}
	
	/**
	 * Gets the plot price which is used to display in the place of cost to buy one more plot. 
	 * 
	 * @return   The integer value how many coins is consumed.
	 */
	public int getLandPlotCost()
	{
		return mLandPlotCost;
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
		mToolColisionGrid.setTutorialLimitTilesEnable( x != null );
		mToolColisionGrid.setTutorialLimitTiles( x, y );
	}
	
	/**
	 * Sets the cost of one land plot.
	 * 
	 * @param cost  The cost of one land plot.
	 */
	public void setLandPlotCost( int cost )
	{
		mLandPlotCost = cost;
	}
}
