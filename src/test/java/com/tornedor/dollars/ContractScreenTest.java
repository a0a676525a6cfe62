/*
 * Signs contract 2 on a finished house and checks the cash lost, the removal of buff 58 and a buff
 * 59 lasting ContractScreen.calculateTimeMilliseconds(2). It then signs a second house with no
 * cash left and checks that the house stays unsigned.
 */
package com.tornedor.dollars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(OwnSandboxRunner.class)
public class ContractScreenTest
{
	/**
	 * Signing a contract takes its cost and starts the house's rent period; without the cash a
	 * house is not signed and stays for rent.
	 */
	@Test
	public void signedContractTakesItsCostAndStartsTheRent()
	{
		TestCity.startHost();
		GameStates game = TestCity.start();
		User user = game.getUser();
		GameObject house = TestCity.buildAndFinish(game, 0, 32);
		// The cost is taken before signing, from the contract id and the house's contract group.
		int cost = ContractScreen.calculateCostContract(2, house.getContractGroup());
		int cash = user.getCash();

		TestCity.signContract(game, house, 2);

		assertEquals(cash - cost, user.getCash());
		assertEquals(2, house.getContractID());
		assertNull(house.findBuffObject(58));
		BuffObject rent = house.findBuffObject(59);
		assertNotNull(rent);
		assertEquals(ContractScreen.calculateTimeMilliseconds(2), rent.getDuration());

		GameObject poorHouse = TestCity.buildAndFinish(game, 0, 32 + house.getWidth() + 1);
		// All cash is removed so that any contract cost exceeds it.
		user.removeCash(user.getCash());
		TestCity.signContract(game, poorHouse, 1);

		assertEquals(0, user.getCash());
		// -1 means the house has no contract, and buff 58 stays on it.
		assertEquals(-1, poorHouse.getContractID());
		assertNotNull(poorHouse.findBuffObject(58));
	}
}
