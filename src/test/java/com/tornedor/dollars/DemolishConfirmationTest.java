/*
 * Builds and finishes a house, taps the centre of its tile with tool 16 selected, and checks that
 * the demolish confirmation popup shows the house's name and the refund ToolBox computes from its
 * coin and fortune-point costs.
 */
package com.tornedor.dollars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(OwnSandboxRunner.class)
public class DemolishConfirmationTest
{
	/** Tapping a building with the demolish tool shows its name and refund on the confirmation. */
	@Test
	public void tappedBuildingShowsItsRefund()
	{
		TestCity.startHost();
		GameStates game = TestCity.start();
		GameObject house = TestCity.buildAndFinish(game, 0, 32);
		IRpgEngine engine = TestCity.engine(game);
		Camera2D camera = engine.getCamera();

		ToolBox.changeTool(16);
		// Adds half a tile to the house's screen position so the tap lands on its tile's centre; a
		// 32-pixel tile adds 16.
		ToolBox.gestureOccurred(UiTestGame.gesture(GestureEvent.TAPPED,
				camera.convertToScreenX(house.getX()) + (engine.getTileWidth() >> 1),
				camera.convertToScreenY(house.getY()) + (engine.getTileHeight() >> 1)));

		Popup confirmation = UiScript.createDemolishConfirmation();
		int refund = ToolBox.getRefundDestroyedObjectCash(house.getConstructionCostCoins(), house.getConstructionCostFortunePoints(), true);
		assertTrue(refund > 0);
		assertEquals(refund, ((UiNumberField) confirmation.getComponentAt(6)).getValue());
		assertEquals(UiScript.loadText(house.getNameTID()), ((UiTextField) confirmation.getComponentAt(1)).getText());
	}
}
