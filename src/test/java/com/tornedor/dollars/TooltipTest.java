/*
 * Tests Popup tooltips in the UI started by UiTestGame. The camera helper builds a screen-sized
 * camera with wide world limits and applies a destination game position with a zero-time update.
 * The first test pans the camera 30 game units and checks that the building's tooltip moves across
 * the screen by the building's own shift, keeps its y and stays above the building. The second
 * checks that a commerce tooltip reports no event at first and EVENT_CLOSE later.
 */
package com.tornedor.dollars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import javax.microedition.J2meTestRunner;

@RunWith(J2meTestRunner.class)
public class TooltipTest
{
	private static Camera2D camera(int gameX, int gameY)
	{
		Camera2D camera = new Camera2D();
		camera.setViewport(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
		camera.setWorldLimits(-10000, -10000, 20000, 20000);
		camera.setDestinationGamePosition(gameX, gameY);
		// The zero-time update applies the destination, so the screen conversions read after it
		// already reflect the new position.
		camera.logicUpdate(0);
		return camera;
	}

	/** A building's tooltip moves with the building when the camera pans. */
	@Test
	public void tooltipFollowsItsBuilding()
	{
		UiTestGame.startUi();
		GameObject building = GameObject.New(16);
		building.setWidth(2);
		building.setHeight(2);
		building.setPos(0, 100);
		Camera2D camera = camera(0, 0);
		Popup tooltip = (Popup) UiScript.createDecorationIdleTooltip("Deco", 5);

		// The tooltip's position is taken from the building through the camera.
		tooltip.setAffectedGameObject(null, camera, building, 32, 16);
		int x = tooltip.getX();
		int y = tooltip.getY();
		int buildingX = camera.convertToScreenX(building.getX());
		camera.setDestinationGamePosition(30, 0);
		camera.logicUpdate(0);
		// Only the tooltip's update makes it follow the camera's new position.
		tooltip.logicUpdate(20);

		// If the building moved on screen from x 240 to 210, the tooltip must also move 30 pixels
		// left from x.
		assertEquals(x + camera.convertToScreenX(building.getX()) - buildingX, tooltip.getX());
		assertEquals(y, tooltip.getY());
		// The tooltip's bottom edge may not go below the building's top on screen.
		assertTrue(tooltip.getY() + tooltip.getHeight() <= camera.convertToScreenY(building.getY()));
	}

	/** A tooltip with a progress bar reports close (7) once its time is up. */
	@Test
	public void tooltipClosesWhenItsTimeIsUp()
	{
		UiTestGame.startUi();
		UiComponent tooltip = UiScript.createCommerceIdleTooltip("Shop", 9000, 10000, 50, 2, 4);

		// -1 is the id when the tooltip has nothing to report.
		assertEquals(-1, tooltip.logicUpdate(500).getId());
		assertEquals(UiScript.EVENT_CLOSE, tooltip.logicUpdate(1000).getId());
	}
}
