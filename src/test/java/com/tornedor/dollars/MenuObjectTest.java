/*
 * Builds a three-item menu that covers the whole screen, feeds it pointer and key events directly,
 * and reads its choices from logicUpdate. A choice comes back as an array: the id first, then -1
 * for a tap; after soft key 6 the array is {20, 6}.
 */
package com.tornedor.dollars;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import javax.microedition.J2meTestRunner;

@RunWith(J2meTestRunner.class)
public class MenuObjectTest
{
	private static IMenu menu()
	{
		UiTestGame.startUi();
		IMenu menu = TorneDorMIDlet.getInstance().getNewMenuObject();
		menu.setTitleBar("Menu", null, 1);
		menu.setItem(20, 1, "On", null, 0);
		menu.setItem(21, 1, "Off", null, 0);
		menu.setItem(22, 1, "Back", null, 0);
		menu.setSize(Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
		menu.setVisible();
		return menu;
	}

	/** Taps down the menu choose its items, top to bottom. */
	@Test
	public void itemsChosenByTap()
	{
		IMenu menu = menu();
		ArrayList<Integer> chosen = new ArrayList<Integer>();
		// Each screen row in turn gets a press and a release at mid-width. A row over an item
		// yields that item's id. Each item spans many rows, so only new ids are kept, and this
		// collects them in the order they first appear.
		int x = Toolkit.getScreenWidth() >> 1;
		for (int y = 0; y < Toolkit.getScreenHeight(); y++)
		{
			menu.pointerEventOccurred(x, y, 0);
			menu.pointerEventOccurred(x, y, 1);
			int[] result = menu.logicUpdate(20);
			if (result != null && !chosen.contains(result[0]))
			{
				assertEquals(-1, result[1]);
				chosen.add(result[0]);
			}
		}
		assertEquals("[20, 21, 22]", chosen.toString());
		assertNull(menu.logicUpdate(20));
	}

	/** A finger lifted off the item it went down on chooses nothing; a soft key reports its code. */
	@Test
	public void slidOffTapChoosesNothingAndSoftkeyReports()
	{
		IMenu menu = menu();
		menu.setSoftkey(6, 1);
		int x = Toolkit.getScreenWidth() >> 1;
		int first = -1;
		for (int y = 0; y < Toolkit.getScreenHeight() && first == -1; y++)
		{
			menu.pointerEventOccurred(x, y, 0);
			menu.pointerEventOccurred(x, y, 1);
			int[] result = menu.logicUpdate(20);
			first = (result == null) ? -1 : y;
		}
		// The finger goes down on the first row that chooses an item and comes up on the bottom
		// row. The release is off that item, so nothing is chosen.
		menu.pointerEventOccurred(x, first, 0);
		menu.pointerEventOccurred(x, Toolkit.getScreenHeight() - 1, 1);
		assertNull(menu.logicUpdate(20));

		menu.keyEventOccurred(6, 3);
		assertArrayEquals(new int[] { 20, 6 }, menu.logicUpdate(20));
	}
}
