package com.tornedor.dollars;

import static org.junit.Assert.assertTrue;

import org.robolectric.Robolectric;

/**
 * Test helper that starts the city the way ApplicationStates does (GameStates loaded step by
 * step, then FARM played until its engine runs) and acts in it through the game's own tools.
 * GameStates takes its frame time from the wall clock, so the start runs in real time; game time
 * after that is played through the engine's update, as GameStates calls it in the game.
 * Buildings go on row 27 - height, over a road on row 27 that starts at the HQ's top edge
 * (world.md reserves tiles 32..54 x 20..27 for this).
 */
final class TestCity
{
    static final int ROAD_ROW = 27;

    private TestCity()
    {
    }

    /**
     * The host's part of DCvDollars: the Activity (assets) and the record store database.
     */
    static void startHost()
    {
        DCvDollars activity = Robolectric.buildActivity(DCvDollars.class).create().get();
        DCvDollars.mAndroidDatabaseAdapter = new AndroidDatabaseAdapter(activity).open();
    }

    /**
     * Starts the game on the current records and plays it until the city is running, then ends
     * the tutorial, gives cash for building and lays the test road.
     */
    static GameStates start()
    {
        GameStates game = load();
        // Fade in and enter the game.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end)
        {
            frame(game);
        }
        TutorialFlow.changeState(TutorialFlow.STATE_DONE);
        game.getUser().addCash(1000000);
        for (int x = 44; x >= 32; x--)
        {
            TileCollisionMap.addRoadAt(x, ROAD_ROW);
        }
        for (int x = 45; x <= 54; x++)
        {
            TileCollisionMap.addRoadAt(x, ROAD_ROW);
        }
        return game;
    }

    /**
     * Loads the game and the FARM level from the current records, as a new start of the game
     * does, and stops once the level is loaded, before its first update.
     */
    static GameStates load()
    {
        DavinciUtilities.initialize();
        Fonts.init();
        GameStates game = new GameStates();
        while (!game.isLoadingComplete())
        {
            game.loadNext();
        }
        game.playGame(ResourceIDs.FARM);
        for (int i = 0; game.isLoadingEngine(); i++)
        {
            assertTrue("the level does not finish loading", i < 10000);
            frame(game);
        }
        return game;
    }

    static IRpgEngine engine(GameStates game)
    {
        return game.getUser().getPlayer().getEngine();
    }

    /**
     * One frame of GameStates, after the 16 ms it waits for between two updates.
     */
    private static void frame(GameStates game)
    {
        try
        {
            Thread.sleep(17);
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
        game.logicUpdate(17);
    }

    /**
     * Plays the city for the given time in engine updates of at most one second.
     */
    static void run(GameStates game, int ms)
    {
        for (int t = 0; t < ms; t += 1000)
        {
            engine(game).logicUpdate(Math.min(1000, ms - t), game.getUser());
        }
    }

    /**
     * Buys the plots under the footprint and builds the catalogue object with the construction
     * tool at tile column x, just above the road. Returns the building, under construction.
     */
    static GameObject build(GameStates game, int objectId, int x)
    {
        GameObject prototype = Repository.findGameObject(objectId);
        int y = ROAD_ROW - prototype.getHeight();
        for (int i = 0; i < prototype.getWidth(); i++)
        {
            for (int j = 0; j < prototype.getHeight(); j++)
            {
                TileCollisionMap.addPlotAt(x + i, y + j);
            }
        }
        ToolConstructBuilding tool = new ToolConstructBuilding(engine(game), game.getUser());
        tool.setBuildingToConstruct(objectId);
        GameObject building = tool.getAffectedGameObject();
        building.setTilePos(x, y);
        ToolConstructBuilding.constructBuildingYES = true;
        tool.logicUpdate(20);
        return building;
    }

    /**
     * Builds and plays until the construction is over.
     */
    static GameObject buildAndFinish(GameStates game, int objectId, int x)
    {
        GameObject building = build(game, objectId, x);
        run(game, building.getConstructionTime() + 1000);
        return building;
    }

    /**
     * Taps the object, as the selection tool passes a tap on a building.
     */
    static void tap(GameObject object)
    {
        object.gestureOccurred(gesture(GestureEvent.TAPPED, 0, 0));
    }

    private static GestureEvent gesture(int type, int x, int y)
    {
        GestureEvent event = new GestureEvent();
        event.addPoint(x, y);
        event.setType(type);
        return event;
    }

    /**
     * Taps the house to open its contract screen, then presses and taps the sign button of the
     * contract, and updates the tools so the contract tool signs it.
     */
    static void signContract(GameStates game, GameObject house, int contractId)
    {
        tap(house);
        UiButton sign = findSignButton(UiScript.createContractScreen(null), contractId);
        assertTrue("no sign button for contract " + contractId, sign != null);
        int x = sign.getX() + (sign.getWidth() >> 1);
        int y = sign.getY() + (sign.getHeight() >> 1);
        ToolBox.gestureOccurred(gesture(GestureEvent.INITIAL_PRESS, x, y));
        ToolBox.gestureOccurred(gesture(GestureEvent.TAPPED, x, y));
        ToolBox.logicUpdate(20);
    }

    private static UiButton findSignButton(UiComponent component, int contractId)
    {
        if (component instanceof UiButton)
        {
            UiButton button = (UiButton) component;
            if (button.getEvent() == UiScript.EVENT_CONTRACT_SIGNED && button.getParameter() == contractId
                    && button.isVisible())
            {
                return button;
            }
        }
        else if (component instanceof UiCollection)
        {
            UiCollection collection = (UiCollection) component;
            for (int i = 0; i < collection.getComponentCount(); i++)
            {
                UiButton button = findSignButton(collection.getComponentAt(i), contractId);
                if (button != null)
                {
                    return button;
                }
            }
        }
        return null;
    }
}
