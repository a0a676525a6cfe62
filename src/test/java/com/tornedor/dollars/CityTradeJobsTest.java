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
 * City jobs after the tutorial, played from the start of the program on one running game (the
 * free trial's launch): the city expansion the game offers, a building for sale, a building's
 * tooltip and demolishing. Each test goes on from the city the one before left.
 */
@RunWith(OwnSandboxRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CityTradeJobsTest extends OneRunningGame
{
	private static PlayedCity	smPlayer;

	/** The expansion the game offers after the tutorial is bought with cash and opens. */
	@Test
	public void t1_cityExpansionIsBought()
	{
		smPlayer = PlayedCity.start();
		smPlayer.playTutorial(true);
		assertEquals(ToolBox.TOOL_CITY_EXPANSION, ToolBox.getSelectedTool());
		int bought = expansionsBought();
		int fortune = PlayedCity.user().getFortunePoints();

		// Buy with fortune (the cash price is far beyond a new city)
		smPlayer.tap(203, 229);

		assertEquals(bought + 1, expansionsBought());
		assertEquals(fortune - 8, PlayedCity.user().getFortunePoints());
		assertEquals(ToolBox.TOOL_SELECTION, ToolBox.getSelectedTool());
	}

	private static int expansionsBought()
	{
		int bought = 0;
		// The table holds each expansion followed by its sign
		for (int i = 0; i < ToolCityExpansion.CITY_EXPANSIONS.length; i += 2)
		{
			if (ToolCityExpansion.hasExpansionBeenBought(PlayedCity.engine(), ToolCityExpansion.CITY_EXPANSIONS[i]))
			{
				bought++;
			}
		}
		return bought;
	}

	/** A tap on a building for sale offers it at its price; Buy pays and makes it the player's. */
	@Test
	public void t2_buildingForSaleIsBought()
	{
		smPlayer.closeMissionPopup();
		GameObject house = TileCollisionMap.getBuildingAt(53, 31);
		assertTrue(house.isForSale());
		int price = house.getForSale();
		int cash = PlayedCity.user().getCash();

		smPlayer.tap(520, 163);
		smPlayer.tap(483, 125);

		assertEquals(-1, house.getForSale());
		assertEquals(cash - price, PlayedCity.user().getCash());
		assertNull(house.findBuffObject(51));
		assertNotNull(house.findBuffObject(58));
	}

	/**
	 * A tap on a decoration selects it and shows its tooltip with its influence, and
	 * draws its influence area.
	 */
	@Test
	public void t3_buildingTooltipShowsItsInfluence()
	{
		smPlayer.closeMissionPopup();
		GameObject tree = TileCollisionMap.getBuildingAt(47, 33);

		smPlayer.tapTile(47, 33);

		assertNotNull(tree.findBuffObject(48));
		assertNotNull(tree.findBuffObject(88));
	}

	/** With the Demolish tool a tap on a building asks to confirm; yes refunds part of its cost and removes it. */
	@Test
	public void t4_buildingIsDemolished()
	{
		// A second tap takes the selection away
		smPlayer.tapTile(47, 33);
		GameObject tree = TileCollisionMap.getBuildingAt(47, 33);
		int cash = PlayedCity.user().getCash();

		smPlayer.tap(PlayedCity.HUD_X, PlayedCity.HUD_DEMOLISH_Y);
		smPlayer.tapTile(47, 33);
		smPlayer.tap(372, 189);

		assertNull(TileCollisionMap.getBuildingAt(47, 33));
		assertTrue(tree.isDisabled());
		assertEquals(cash + ToolBox.getRefundDestroyedObjectCash(tree.getConstructionCostCoins(), tree.getConstructionCostFortunePoints(), true),
				PlayedCity.user().getCash());
	}
}
