package com.tornedor.dollars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.annotation.GraphicsMode;

/**
 * Commerce after the tutorial, played from the start of the program on one running game (the
 * free trial's launch): a shop bought in the shop and placed, and a shop for sale whose income
 * cycle starts once it is bought.
 */
@RunWith(OwnSandboxRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CityCommerceJobsTest extends OneRunningGame
{
	private static PlayedCity	smPlayer;

	/**
	 * After panning the city to free plots by the road, a shop bought in the
	 * shop is paid and starts its construction where it is put.
	 */
	@Test
	public void t1_commerceIsBoughtAndPlaced()
	{
		smPlayer = PlayedCity.start();
		smPlayer.playTutorial(false);
		int cash = PlayedCity.user().getCash();

		smPlayer.mHost.drag(300, 200, 460, 200);
		smPlayer.buyFromShop(1);
		smPlayer.placeGhost(3, 3, 37, 31);

		GameObject shop = TileCollisionMap.getBuildingAt(37, 31);
		assertNotNull(shop);
		assertEquals(2, shop.getSubType());
		assertEquals(3, shop.getState());
		assertTrue(shop.isRoadConnected());
		assertEquals(cash - shop.getConstructionCostCoins(), PlayedCity.user().getCash());
	}

	/**
	 * As far as the trial's minute of play goes: a shop for sale, once bought, starts its
	 * income cycle (the income is ready after the shop's income time).
	 */
	@Test
	public void t2_boughtCommerceStartsItsIncomeCycle()
	{
		GameObject shop = TileCollisionMap.getBuildingAt(37, 36);
		assertTrue(shop.isForSale());
		int price = shop.getForSale();
		int cash = PlayedCity.user().getCash();

		smPlayer.closeMissionPopup();
		// Its top row shows at the bottom edge of the city
		smPlayer.tap(PlayedCity.screenX(38) + 16, PlayedCity.screenY(36) + 6);
		smPlayer.tap(247, 285);

		assertEquals(-1, shop.getForSale());
		assertEquals(cash - price, PlayedCity.user().getCash());
		BuffObject incomeTimer = shop.findBuffObject(45);
		assertNotNull(incomeTimer);
		assertEquals(shop.getIncomeTime(), incomeTimer.getDuration());
	}
}
