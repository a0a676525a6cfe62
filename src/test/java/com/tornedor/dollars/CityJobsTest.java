package com.tornedor.dollars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.KeyEvent;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.annotation.GraphicsMode;

/**
 * The city's jobs after the tutorial, played as a player does within one launch of the trial:
 * a shortfall popup to the fortune menu, the fortune exchange, the free gift wonder with its
 * level-up and its bonus for the houses, the HQ's statistics and its rename page, the upsell
 * prompt held back while the HQ is open. Each test goes on from where the one before left the
 * running game.
 */
@RunWith(OwnSandboxRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CityJobsTest extends OneRunningGame
{
	private static GameHost	smHost;
	private static int			smLevel;

	private static UiComponent toolPopup()
	{
		return (UiComponent) PlayedCity.field(PlayedCity.staticField(ToolBox.class, "smToolDisplayPopUp"), "mPopUp");
	}

	/**
	 * After the tutorial and the daily gift, the discount offer opens a city expansion;
	 * paying it in cash falls short, and the shortfall popup's fortune shop button opens the
	 * fortune menu.
	 */
	@Test
	public void t1_shortfallPopupOpensTheFortuneMenu()
	{
		smHost = PlayedCity.startAndPlay();
		PlayedCity.playTutorial(smHost);
		PlayedCity.collectDailyGift(smHost);
		PlayedCity.until(smHost, GameStates::isDiscountExpansionShowing, 5000, "the discount offer");
		PlayedCity.tapButton(smHost, GameStates.mDiscountExpansionPricePopup, UiScript.EVENT_OK);
		PlayedCity.closeMissionPopup(smHost);
		PlayedCity.until(smHost, () -> ToolBox.getSelectedTool() == ToolBox.TOOL_CITY_EXPANSION, 2000, "the expansion offer");
		Object expansion = PlayedCity.staticField(ToolBox.class, "smToolCityExpansion");
		PlayedCity.tapButton(smHost, (UiComponent) PlayedCity.field(expansion, "mCityExpansion"),
				UiScript.EVENT_BUY_EXPANSION_WITH_DOLLARS);
		PlayedCity.until(smHost, () -> ToolBox.getSelectedTool() == ToolBox.TOOL_NOT_ENOUGH_CASH, 2000, "the shortfall popup");
		PlayedCity.tapButton(smHost, (UiComponent) PlayedCity.staticField(ToolBox.class, "smNotEnoughCash"),
				UiScript.EVENT_FORTUNE_SHOP);
		PlayedCity.until(smHost, () -> PlayedCity.gameState(smHost) == GameStates.STATE_FORTUNE_MENU, 2000, "the fortune menu");
		PlayedCity.tapButton(smHost, UiScript.createFortuneShopMenuScreen(), UiScript.EVENT_CLOSE);
		PlayedCity.until(smHost, () -> PlayedCity.gameState(smHost) == GameStates.STATE_GAME, 2000, "the city");
	}

	/** The HUD's cash button offers 2 fortune points for cash at the exchange rate. */
	@Test
	public void t2_fortunePointsAreExchangedForCash()
	{
		User user = UiScript.getUser();
		int cash = user.getCash();
		int fortune = user.getFortunePoints();
		PlayedCity.tapButton(smHost, UiScript.createHudTop(), -1012);
		PlayedCity.until(smHost, () -> ToolBox.getSelectedTool() == ToolBox.TOOL_FORTUNE_EXCHANGE, 2000, "the exchange popup");
		UiComponent exchange = (UiComponent) PlayedCity.staticField(ToolBox.class, "smFortuneExcahngeScreen");
		PlayedCity.tapButton(smHost, exchange, UiScript.EVENT_OK);
		PlayedCity.until(smHost, () -> user.getFortunePoints() == fortune - 2, 2000, "the exchange");
		assertEquals(cash + 2 * user.getExchangeRate(), user.getCash());
		PlayedCity.tapButton(smHost, exchange, UiScript.EVENT_CLOSE);
		PlayedCity.until(smHost, () -> ToolBox.getSelectedTool() == ToolBox.TOOL_SELECTION, 2000, "the city");
	}

	/**
	 * The free gift wonder is bought for nothing from the shop's wonders and built on
	 * the land left of the HQ's road; then the shop no longer offers it.
	 */
	@Test
	public void t3_freeGiftWonderIsBuiltOnce()
	{
		User user = UiScript.getUser();
		int cash = user.getCash();
		smHost.tap(PlayedCity.HUD_SHOP_X, PlayedCity.HUD_SHOP_Y);
		PlayedCity.until(smHost, () -> ToolBox.getSelectedTool() == ToolBox.TOOL_SHOP, 2000, "the shop");
		smHost.tap(75, 247);
		smHost.waitMs(300);
		UiButton buy = UiTestGame.findButton(ShopScreen.smShopWonderItemsActive, 23, 152);
		for (int i = 0; i < 6 && buy.getX() + buy.getWidth() > 460; i++)
		{
			smHost.drag(400, 200, 400 - Math.min(200, buy.getX() + buy.getWidth() - 440), 200);
			smHost.waitMs(300);
		}
		smHost.tap(buy.getX() + (buy.getWidth() >> 1), buy.getY() + (buy.getHeight() >> 1));
		PlayedCity.until(smHost, () -> ToolBox.getSelectedTool() == ToolBox.TOOL_CONSTRUCT_BUILDINGS, 2000, "the wonder's ghost");
		smHost.drag(266, 160, 70, 210);
		smLevel = user.getLevel();
		smHost.tap(123, 291);
		PlayedCity.until(smHost, () -> GameStates.smIsFreeGiftCollected, 2000, "the wonder to be built");
		assertEquals(cash, user.getCash());
		PlayedCity.until(smHost, () -> !ShopScreen.smShopWonderItemsActive.isVisible(), 2000, "the gift to leave the shop");
	}

	/** The wonder's experience brings the next level; the level-up screen shows and closes. */
	@Test
	public void t4_levelUpShowsAndCloses()
	{
		PlayedCity.until(smHost, () -> ToolBox.getSelectedTool() == ToolBox.TOOL_LEVEL_UP_POPUP, 2000, "the level-up screen");
		assertEquals(smLevel + 1, UiScript.getUser().getLevel());
		PlayedCity.closeMissionPopup(smHost);
		PlayedCity.tapButton(smHost, toolPopup(), UiScript.EVENT_CLOSE);
		PlayedCity.until(smHost, () -> ToolBox.getSelectedTool() == ToolBox.TOOL_SELECTION, 2000, "the city");
	}

	/** The wonder, built at once, adds its influence to the houses, and its tooltip names that bonus. */
	@Test
	public void t5_wonderBonusGoesToTheHouses()
	{
		GameObject house = PlayedCity.gameStates(smHost).getUser().getPlayer().getEngine().getObjectController().find(0);
		int influence = house.getCalculatedInfluenceValue();
		smHost.tap(88, 210);
		PlayedCity.until(smHost, () -> ToolBox.getSelectedTool() == ToolBox.TOOL_INSTANT_BUILD, 2000, "the instant build offer");
		smHost.waitMs(300);
		PlayedCity.tapButton(smHost, toolPopup(), 4);
		PlayedCity.until(smHost, () -> HQScreen.getBonusFromWonders() > 0, 3000, "the wonder's bonus");
		assertEquals(300, HQScreen.getBonusFromWonders());
		assertEquals(influence + 300, house.getCalculatedInfluenceValue());
		PlayedCity.closeMissionPopup(smHost);
		smHost.tap(88, 210);
		Object selection = PlayedCity.staticField(ToolBox.class, "smToolSelection");
		PlayedCity.until(smHost, () -> PlayedCity.field(selection, "mUiPopup") != null, 2000, "the wonder's tooltip");
		Popup tooltip = (Popup) PlayedCity.field(selection, "mUiPopup");
		assertEquals("Wonder bonus +3%", ((UiTextField) tooltip.getComponentAt(tooltip.getComponentCount() - 2)).getText());
	}

	/** A tap on the HQ shows the city's statistics. */
	@Test
	public void t6_hqShowsTheCityStatistics()
	{
		User user = UiScript.getUser();
		PlayedCity.closeMissionPopup(smHost);
		smHost.tap(PlayedCity.HQ_X, PlayedCity.HQ_Y);
		PlayedCity.until(smHost, () -> ToolBox.getSelectedTool() == ToolBox.TOOL_SELECT_HQ, 2000, "the HQ screen");
		assertEquals(user.getCash(), ((UiNumberField) PlayedCity.staticField(HQScreen.class, "smStatsCash")).getValue());
		assertEquals(user.getFortunePoints() * user.getExchangeRate(),
				((UiNumberField) PlayedCity.staticField(HQScreen.class, "smStatsFortune")).getValue());
		assertFalse(((UiNumberField) PlayedCity.staticField(HQScreen.class, "smStatsBuildings")).getValue() == 0);
	}

	/**
	 * From the HQ's statistics the player opens the rename page, taps the name field's
	 * end, erases the name, types a new one and presses OK; the HQ, opened again from the city,
	 * shows the new name.
	 */
	@Test
	public void t7_hqRenamesTheCity()
	{
		// The rename page's tab button (event 0, as the tab collection gives it)
		PlayedCity.tapButton(smHost, UiScript.createHQScreen(), 0);
		smHost.waitMs(300);
		InputField field = (InputField) PlayedCity.field(PlayedCity.staticField(HQScreen.class, "smCityNameInputField"), "mInputField");
		smHost.tap(420, field.getY() + (field.getHeight() >> 1));
		for (int i = PlayedCity.user().getCityName().length(); i > 0; i--)
		{
			smHost.key(KeyEvent.KEYCODE_DEL);
		}
		for (int key : new int[] { KeyEvent.KEYCODE_O, KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_K })
		{
			smHost.key(key);
		}
		smHost.waitMs(300);
		smHost.shot("jobs/33-hq-rename.png");
		PlayedCity.tapButton(smHost, UiScript.createHQScreen(), UiScript.EVENT_SAVE);
		PlayedCity.until(smHost, () -> "oak".equals(PlayedCity.user().getCityName()), 2000, "the new name");
		PlayedCity.tapButton(smHost, UiScript.createHQScreen(), UiScript.EVENT_CLOSE);
		PlayedCity.until(smHost, () -> ToolBox.getSelectedTool() == ToolBox.TOOL_SELECTION, 2000, "the city");
		smHost.tap(PlayedCity.HQ_X, PlayedCity.HQ_Y);
		PlayedCity.until(smHost, () -> ToolBox.getSelectedTool() == ToolBox.TOOL_SELECT_HQ, 2000, "the HQ screen");
		smHost.waitMs(300);
		smHost.shot("jobs/33-hq-renamed.png");
		assertEquals("oak", ((UiTextField) PlayedCity.staticField(HQScreen.class, "smStatsCityName")).getText());
	}

	/**
	 * The upsell prompt's time comes while the HQ screen is open: the prompt waits; the HQ's X
	 * closes the HQ, then the prompt shows and its No closes it.
	 */
	@Test
	public void t8_upsellPromptWaitsForTheHqToClose()
	{
		UpsellPrompt prompt = UpsellPrompt.getInstance();
		PlayedCity.until(smHost, () -> (int) PlayedCity.staticField(UpsellPrompt.class, "mSessionTimer") > 49000, 50000, "the prompt's time");
		assertFalse(prompt.isVisible());
		PlayedCity.tapButton(smHost, UiScript.createHQScreen(), UiScript.EVENT_CLOSE);
		PlayedCity.until(smHost, prompt::isVisible, 5000, "the upsell prompt");
		PlayedCity.tapButton(smHost, UiScript.createUpsellPrompt(), UiScript.EVENT_CANCEL);
		PlayedCity.until(smHost, () -> !prompt.isVisible(), 2000, "the prompt to close");
	}
}
