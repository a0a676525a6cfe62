package com.tornedor.dollars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The city's economy through the world model as the game runs it: buildings from the repository
 * level, contracts, rent and commerce buffs, and levels. The tests share one started city and
 * each builds on its own tiles.
 */
@RunWith(OwnSandboxRunner.class)
public class WorldModelTest
{
    private static final int HOUSE = 0;
    private static final int COMMERCE = 17;
    private static final int CONTRACT = 1;

    private static GameStates smGame;

    private User mUser;

    @Before
    public void startCity()
    {
        TestCity.startHost();
        if (smGame == null)
        {
            smGame = TestCity.start();
        }
        mUser = smGame.getUser();
    }

    /** A house from the repository is paid for, put on the map and built, then waits for a contract. */
    @Test
    public void placedHouseIsPaidBuiltAndOffersAContract()
    {
        GameObject prototype = Repository.findGameObject(HOUSE);
        int cash = mUser.getCash();
        int experience = mUser.getExperience();

        GameObject house = TestCity.build(smGame, HOUSE, 32);

        assertSame(house, TileCollisionMap.getBuildingAt(32, TestCity.ROAD_ROW - house.getHeight()));
        assertSame(house, TestCity.engine(smGame).getObjectController().findSignatureMatch(house.getUniqueSignature()));
        assertEquals(3, house.getState());
        assertTrue(house.isRoadConnected());
        assertEquals(cash - prototype.getConstructionCostCoins(), mUser.getCash());
        assertEquals(experience + prototype.getEXP(), mUser.getExperience());

        TestCity.run(smGame, house.getConstructionTime() + 1000);

        assertEquals(1, house.getState());
        assertNotNull(house.findBuffObject(58));
    }

    /** Tapping a built house and signing a contract pays for it and starts the rent timer. */
    @Test
    public void signedContractIsPaidAndStartsTheRent()
    {
        GameObject house = TestCity.buildAndFinish(smGame, HOUSE, 35);
        int cash = mUser.getCash();

        TestCity.signContract(smGame, house, CONTRACT);

        assertEquals(CONTRACT, house.getContractID());
        assertEquals(cash - ContractScreen.calculateCostContract(CONTRACT, house.getContractGroup()), mUser.getCash());
        assertNull(house.findBuffObject(58));
        BuffObject renting = house.findBuffObject(59);
        assertNotNull(renting);
        assertEquals(ContractScreen.calculateTimeMilliseconds(CONTRACT), renting.getDuration());
    }

    /** When the contract time is over the rent is ready, and a tap collects it as cash and experience. */
    @Test
    public void maturedRentIsCollectedIntoCashAndExperience()
    {
        GameObject house = TestCity.buildAndFinish(smGame, HOUSE, 38);
        TestCity.signContract(smGame, house, CONTRACT);

        TestCity.run(smGame, ContractScreen.calculateTimeMilliseconds(CONTRACT) + 1000);

        assertNull(house.findBuffObject(59));
        assertNotNull(house.findBuffObject(60));
        int cash = mUser.getCash();
        int experience = mUser.getExperience();

        TestCity.tap(house);

        assertEquals(cash + ContractScreen.calculateIncome(house), mUser.getCash());
        assertEquals(experience + ContractScreen.calculateXP(house), mUser.getExperience());
        assertNull(house.findBuffObject(60));
        assertNotNull(house.findBuffObject(58));
    }

    /** A commerce pays its income value for each tenant of the rented houses in its area. */
    @Test
    public void commercePaysForTheInhabitantsInItsArea()
    {
        GameObject house = TestCity.buildAndFinish(smGame, HOUSE, 49);
        TestCity.signContract(smGame, house, CONTRACT);
        GameObject shop = TestCity.build(smGame, COMMERCE, 49 + house.getWidth() + 1);

        TestCity.run(smGame, shop.getConstructionTime() + shop.getIncomeTime() + 1000);

        assertNotNull(shop.findBuffObject(BuffScript.getBufForCommerce(shop)));
        int tenants = ContractScreen.calculateTenants(house);
        assertTrue(tenants > 0);
        int cash = mUser.getCash();

        TestCity.tap(shop);

        assertEquals(cash + shop.getIncomeValue() * tenants, mUser.getCash());
        assertNull(shop.findBuffObject(BuffScript.getBufForCommerce(shop)));
        assertNotNull(shop.findBuffObject(45));
    }

    /** Experience one short of the threshold keeps the level; reaching it gives the next one. */
    @Test
    public void levelRisesAtTheThreshold()
    {
        int level = mUser.getLevel();
        int threshold = mUser.getCurrentTreshold();

        assertFalse(mUser.addExperience(threshold - mUser.getExperience() - 1));
        assertEquals(level, mUser.getLevel());

        assertTrue(mUser.addExperience(1));
        assertEquals(level + 1, mUser.getLevel());
        assertEquals(threshold, mUser.getPreviousTreshold());
        assertEquals(LevelUpLogic.LEVEL_THRESHOLDS[level], mUser.getCurrentTreshold());
    }
}
