package com.tornedor.dollars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.annotation.GraphicsMode;

/**
 * The city jobs a new player does in the tutorial, played from the start of the program on one
 * running game (the free trial's launch): land, a house, roads, instant build, a contract, a
 * decoration and the rent. Each test goes on from the city the one before left.
 */
@RunWith(OwnSandboxRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TutorialCityJobsTest extends OneRunningGame
{
	/** The tutorial's plots, house, roads and tree (TutorialFlow). */
	private static final int	HOUSE_X = 48, HOUSE_Y = 32;
	private static final int	ROAD_Y = 34;
	private static final int	TREE_X = 47, TREE_Y = 33;

	private static PlayedCity	smPlayer;

	/** With the Land tool, a hold on a free tile buys it as a plot for the plot price. */
	@Test
	public void t1_landPlotsAreBought()
	{
		smPlayer = PlayedCity.start();
		// The tutorial: the headquarters first
		smPlayer.ok();
		smPlayer.ok();
		smPlayer.placeGhost(4, 2, 43, 28);
		smPlayer.waitMs(1700);
		smPlayer.ok();
		int cash = PlayedCity.user().getCash();

		smPlayer.tap(PlayedCity.HUD_X, PlayedCity.HUD_LAND_Y);
		smPlayer.holdTile(HOUSE_X, HOUSE_Y);
		smPlayer.holdTile(HOUSE_X, HOUSE_Y + 1);

		assertNotNull(TileCollisionMap.getPlotAt(HOUSE_X, HOUSE_Y));
		assertNotNull(TileCollisionMap.getPlotAt(HOUSE_X, HOUSE_Y + 1));
		assertEquals(cash - 2 * ToolBox.getLandConstructionCost(), PlayedCity.user().getCash());
	}

	/** A house bought in the shop is paid and starts its construction where it is put. */
	@Test
	public void t2_houseIsBoughtAndPlaced()
	{
		smPlayer.waitMs(1700);
		smPlayer.ok();
		int cash = PlayedCity.user().getCash();
		int experience = PlayedCity.user().getExperience();

		smPlayer.buyFromShop(0);
		smPlayer.placeGhost(2, 2, HOUSE_X, HOUSE_Y);

		GameObject house = TileCollisionMap.getBuildingAt(HOUSE_X, HOUSE_Y);
		assertNotNull(house);
		assertEquals(0, house.getObjectId());
		assertEquals(3, house.getState());
		assertEquals(cash - house.getConstructionCostCoins(), PlayedCity.user().getCash());
		assertEquals(experience + house.getEXP(), PlayedCity.user().getExperience());
	}

	/** With the Road tool, a hold on a free tile lays a road there, free of charge. */
	@Test
	public void t3_roadsAreBuilt()
	{
		smPlayer.waitMs(1700);
		smPlayer.ok();
		int cash = PlayedCity.user().getCash();

		smPlayer.tap(PlayedCity.HUD_X, PlayedCity.HUD_ROAD_Y);
		smPlayer.holdTile(TREE_X, ROAD_Y);
		smPlayer.holdTile(HOUSE_X, ROAD_Y);

		assertNotNull(TileCollisionMap.getRoadAt(TREE_X, ROAD_Y));
		assertNotNull(TileCollisionMap.getRoadAt(HOUSE_X, ROAD_Y));
		assertEquals(cash, PlayedCity.user().getCash());
		assertTrue(TileCollisionMap.getBuildingAt(HOUSE_X, HOUSE_Y).isRoadConnected());
	}

	/** A tap on a building under construction offers to finish it; Buy finishes it at once. */
	@Test
	public void t4_instantBuildFinishesTheHouse()
	{
		smPlayer.waitMs(1700);
		smPlayer.ok();
		GameObject house = TileCollisionMap.getBuildingAt(HOUSE_X, HOUSE_Y);
		assertEquals(3, house.getState());

		int cash = PlayedCity.user().getCash();

		smPlayer.tapTile(HOUSE_X, HOUSE_Y);
		smPlayer.tap(420, 302);

		assertTrue(house.getState() == 4 || house.getState() == 1);
		assertEquals(0, house.getConstructionTimeRemaining());
		// A construction under a minute is free to finish
		assertEquals(cash, PlayedCity.user().getCash());
	}

	/** A tap on a built house opens its contracts; Sign pays the contract and starts the rent time. */
	@Test
	public void t5_contractIsSigned()
	{
		smPlayer.waitMs(1700);
		smPlayer.ok();
		GameObject house = TileCollisionMap.getBuildingAt(HOUSE_X, HOUSE_Y);
		assertNotNull(house.findBuffObject(58));
		int cash = PlayedCity.user().getCash();

		// The first tap takes away the selection the instant build left on the house
		smPlayer.tapTile(HOUSE_X, HOUSE_Y);
		smPlayer.tap(126, 264);

		assertEquals(1, house.getContractID());
		assertEquals(cash - ContractScreen.calculateCostContract(1, house.getContractGroup()), PlayedCity.user().getCash());
		assertNull(house.findBuffObject(58));
		assertNotNull(house.findBuffObject(59));
	}

	/** A tree bought in the shop and put next to the house raises the house's rent. */
	@Test
	public void t6_decorationIsBoughtAndPlaced()
	{
		smPlayer.waitMs(1700);
		smPlayer.ok();
		GameObject house = TileCollisionMap.getBuildingAt(HOUSE_X, HOUSE_Y);
		int influence = house.getCalculatedInfluenceValue();
		int cash = PlayedCity.user().getCash();

		smPlayer.buyFromShop(2);
		smPlayer.placeGhost(1, 1, TREE_X, TREE_Y);

		GameObject tree = TileCollisionMap.getBuildingAt(TREE_X, TREE_Y);
		assertNotNull(tree);
		assertEquals(3, tree.getSubType());
		assertEquals(cash - tree.getConstructionCostCoins(), PlayedCity.user().getCash());
		assertEquals(influence + tree.getInfluenceValue(), house.getCalculatedInfluenceValue());
	}

	/** A tap on a house whose rent is ready collects it as cash and experience. */
	@Test
	public void t7_rentIsCollected()
	{
		smPlayer.waitMs(1700);
		smPlayer.ok();
		GameObject house = TileCollisionMap.getBuildingAt(HOUSE_X, HOUSE_Y);
		assertNotNull(house.findBuffObject(60));
		int cash = PlayedCity.user().getCash();
		int experience = PlayedCity.user().getExperience();

		smPlayer.tapTile(HOUSE_X, HOUSE_Y);

		assertEquals(cash + ContractScreen.calculateIncome(house), PlayedCity.user().getCash());
		assertEquals(experience + ContractScreen.calculateXP(house), PlayedCity.user().getExperience());
		assertNull(house.findBuffObject(60));
		assertNotNull(house.findBuffObject(58));
	}

	/**
	 * Once the tutorial is over the HUD's Shop opens the shop; its tabs show houses,
	 * shops, decorations and wonders, and its close button shuts it.
	 */
	@Test
	public void t8_shopOpensAndIsBrowsed()
	{
		smPlayer.waitMs(1700);
		smPlayer.ok();
		smPlayer.collectDailyGift();
		smPlayer.answerExpansionOffer(false);
		smPlayer.closeMissionPopup();
		assertTrue(TutorialFlow.isTutorialOver());

		smPlayer.tap(PlayedCity.HUD_SHOP_X, PlayedCity.HUD_SHOP_Y);
		assertEquals(ToolBox.TOOL_SHOP, ToolBox.getSelectedTool());
		for (int tab = 3; tab >= 0; tab--)
		{
			smPlayer.tap(PlayedCity.SHOP_TAB_X, PlayedCity.SHOP_TAB_Y[tab]);
			assertEquals(tab, ShopScreen.shop_tabindex);
		}
		smPlayer.tap(27, 20);
		assertEquals(ToolBox.TOOL_SELECTION, ToolBox.getSelectedTool());
	}
}
