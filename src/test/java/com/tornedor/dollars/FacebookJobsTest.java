package com.tornedor.dollars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.facebook.android.Facebook;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * Jobs: connect to Facebook from the HQ's managers button, first with no Facebook user on the
 * device (the sign-in is cancelled), then with one (the test writes the user file the Facebook
 * stand-in reads); then the welcome screen's "hire managers", the friend picker, and hiring a
 * friend, which posts to the friend's wall and makes the friend a manager on the HQ's managers
 * page. One run: the game keeps its city in statics and the trial's time runs on.
 */
@RunWith(OwnSandboxRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FacebookJobsTest
{
	private static final String	USER = "{\"me\":{\"uid\":1001,\"first_name\":\"Ann\",\"pic_square\":\"\"},"
			+ "\"friends\":[{\"uid\":1002,\"first_name\":\"Bob\",\"pic_square\":\"\",\"app_user\":true},"
			+ "{\"uid\":1003,\"first_name\":\"Cid\",\"pic_square\":\"\"}]}";

	/** The HQ's statistics screen, its managers button, then Yes in the connection popup. */
	private static void connectFromTheHq(GameHost host)
	{
		host.tap(PlayedCity.HQ_X, PlayedCity.HQ_Y);
		PlayedCity.until(host, () -> ToolBox.getSelectedTool() == ToolBox.TOOL_SELECT_HQ, 3000, "the HQ screen");
		PlayedCity.tapButton(host, UiScript.createHQScreen(), UiScript.EVENT_HIRE_MANAGERS);
		PlayedCity.until(host, () -> DollarsFacebookConnection.getInstance().getState() == 0, 3000, "the connection popup");
		host.waitMs(200);
		PlayedCity.tapButton(host, UiScript.createFacebookConnectionConfirmation(), UiScript.EVENT_YES);
	}

	private static void closePicker(GameHost host)
	{
		PlayedCity.tapButton(host, FacebookFriendSelectionScreen.getInstance(), UiScript.EVENT_CLOSE);
		PlayedCity.until(host, () -> !FacebookFriendSelectionScreen.getInstance().isVisible(), 2000, "the picker to close");
	}

	@Test
	public void connectCancelledThenConnectedPickAFriendAndHireAManager() throws Exception
	{
		String property = System.getProperty(Facebook.USER_FILE_PROPERTY);
		System.setProperty(Facebook.USER_FILE_PROPERTY, "");
		File user = File.createTempFile("facebook-user", ".json");
		GameHost host = PlayedCity.startAndPlay();
		try
		{
			PlayedCity.playTutorial(host);
			PlayedCity.collectDailyGift(host);
			PlayedCity.closeDiscountOffer(host);
			PlayedCity.closeMissionPopup(host);
			DollarsFacebookConnection facebook = DollarsFacebookConnection.getInstance();

			// No Facebook user: the sign-in is cancelled and nothing is connected
			connectFromTheHq(host);
			host.waitMs(1000);
			assertEquals(0, facebook.getConnectionStatus());
			assertNull(facebook.getFacebookFriends());
			assertFalse(FacebookWelcomeScreen.getInstance().isVisible());

			// With a user: signed in, friends and app friends fetched, the welcome screen shows
			Files.write(user.toPath(), USER.getBytes(StandardCharsets.UTF_8));
			System.setProperty(Facebook.USER_FILE_PROPERTY, user.getPath());
			connectFromTheHq(host);
			PlayedCity.until(host, () -> facebook.getConnectionStatus() == 1, 5000, "the connection");
			assertEquals("Ann", facebook.getFacebookUserName());
			assertEquals(2, facebook.getFacebookFriends().length);
			assertTrue(facebook.getIsUserInAppFriendsList("1002"));
			PlayedCity.until(host, () -> FacebookWelcomeScreen.getInstance().isVisible(), 2000, "the welcome screen");
			// Connecting completes a mission: its popup comes first
			PlayedCity.closeMissionPopup(host);

			// Hire managers: the friend picker lists the friends; picking Bob posts to his wall
			PlayedCity.tapButton(host, FacebookWelcomeScreen.getInstance(), UiScript.EVENT_HIRE_MANAGERS);
			PlayedCity.until(host, () -> FacebookFriendSelectionScreen.getInstance().isVisible(), 2000, "the friend picker");
			host.waitMs(300);
			host.tap(266, 113);
			PlayedCity.until(host, () -> HQScreen.isFriendHired("1002"), 5000, "Bob hired");
			assertEquals(1, HQScreen.getTotalManagers());

			// The picker and the hire's mission popups close; the HQ's hire button then shows the
			// managers page under the picker: Bob, and the managers' bonus
			closePicker(host);
			PlayedCity.closeMissionPopup(host);
			PlayedCity.closeMissionPopup(host);
			host.tap(PlayedCity.HQ_X, PlayedCity.HQ_Y);
			PlayedCity.until(host, () -> ToolBox.getSelectedTool() == ToolBox.TOOL_SELECT_HQ, 3000, "the HQ screen");
			PlayedCity.tapButton(host, UiScript.createHQScreen(), UiScript.EVENT_HIRE_MANAGERS);
			PlayedCity.until(host, () -> FacebookFriendSelectionScreen.getInstance().isVisible(), 2000, "the friend picker");
			closePicker(host);
			host.waitMs(300);
			host.shot("jobs/44-hq-managers.png");
			UiTable managers = (UiTable) PlayedCity.staticField(HQScreen.class, "smManagersTable");
			assertTrue(((UiComponent) PlayedCity.staticField(HQScreen.class, "smManagers")).isVisible());
			assertEquals("Bob", PlayedCity.field(managers.getCellAt(0, managers.getRowCount() - 1).getContent(), "mUserName"));
			assertEquals(UiScript.replaceParameters(UiScript.loadText(286), "1.0"),
					((UiTextBox) PlayedCity.staticField(HQScreen.class, "smBonusTextField")).getText());
		}
		finally
		{
			host.stop();
			System.setProperty(Facebook.USER_FILE_PROPERTY, property == null ? "" : property);
			user.delete();
		}
	}
}
