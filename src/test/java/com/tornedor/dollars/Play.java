package com.tornedor.dollars;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.beltania.android.BackendBillingActivity;
import com.beltania.android.ManagedDialogsShadow;
import com.garsafen.mobile.android.PaymentPanelActivity;
import com.garsafen.mobile.android.Pdu;
import com.garsafen.mobile.api.IntentProvider;
import com.sydalix.sdk.android.videoad.Playvideo;
import com.sydalix.sdk.android.videoad.SydalixAd;
import com.sydalix.sdk.android.videoad.SydalixAdPrepare;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import standin.BillingAdServer;
import standin.StandIn;

/**
 * The runner: starts the game with GameHost and plays a script of input read from the file named
 * by the system property "play" (mvn -q test -Dtest=Play -Dplay=script.txt), or the example script
 * play/example.txt without it. One command a line, # starts a comment; coordinates are frame
 * pixels (533x320):
 * <pre>
 * tap X Y | hold X Y MS | drag X1 Y1 X2 Y2 | pinch CX CY D1 D2 | key NAME | back | wait MS | shot FILE.png
 * screen PaymentPanelActivity | BackendBillingActivity | Playvideo | FortumoPaymentManager
 * sms FROM TEXT
 * </pre>
 * Shots go to target/FILE.png. After "screen", input and shots go to that screen until it closes;
 * the game starts the payment panel and backend billing for a result: when such a screen closes,
 * its result goes back to the game (a toast the game then shows is printed), and a screen the game
 * then starts comes in front. The next command prints a closed screen's result code. The ad's
 * video (Playvideo) plays as on a device, for the 30 s the runner registers as its length.
 */
@RunWith(OwnSandboxRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ManagedDialogsShadow.class)
public class Play
{
	private GameHost			mHost;
	private Activity			mFront;
	/** How the game started the screen in front for a result (null if it did not). */
	private ShadowActivity.IntentForResult	mFrontRequest;
	private BillingAdServer	mServer;

	@Test
	public void play() throws Exception
	{
		String name = System.getProperty("play");
		List<String> script = read(name == null || name.trim().isEmpty()
				? new InputStreamReader(Play.class.getResourceAsStream("/play/example.txt"), StandardCharsets.UTF_8)
				: new FileReader(name.trim(), StandardCharsets.UTF_8));

		mServer = StandIn.start();
		GameHost.installStore();
		mHost = GameHost.start();
		try
		{
			for (int i = 0; i < script.size(); i++)
			{
				String line = script.get(i).replaceAll("#.*", "").trim();
				if (!line.isEmpty())
				{
					try
					{
						run(line.split("\\s+"));
					}
					catch (RuntimeException e)
					{
						throw new IllegalArgumentException("line " + (i + 1) + ": " + line, e);
					}
				}
			}
		}
		finally
		{
			mHost.stop();
			mServer.stop();
		}
	}

	private void run(String[] command) throws Exception
	{
		if (mFront != null && mFront.isFinishing())
		{
			System.out.println(mFront.getClass().getSimpleName() + " closed, result " + Shadows.shadowOf(mFront).getResultCode());
			mFront = mFrontRequest == null ? null : handBack();
		}
		switch (command[0])
		{
			case "tap":
				if (mFront == null)
				{
					mHost.tap(number(command, 1), number(command, 2));
				}
				else
				{
					touchFront(MotionEvent.ACTION_DOWN, number(command, 1), number(command, 2));
					mHost.waitMs(60);
					touchFront(MotionEvent.ACTION_UP, number(command, 1), number(command, 2));
					mHost.waitMs(60);
				}
				break;
			case "hold":
				mHost.hold(number(command, 1), number(command, 2), number(command, 3));
				break;
			case "drag":
				mHost.drag(number(command, 1), number(command, 2), number(command, 3), number(command, 4));
				break;
			case "pinch":
				mHost.pinch(number(command, 1), number(command, 2), number(command, 3), number(command, 4));
				break;
			case "key":
				if (mFront == null)
				{
					mHost.key(GameHost.keyCode(command[1]));
				}
				else
				{
					keyFront(GameHost.keyCode(command[1]));
				}
				break;
			case "back":
				if (mFront == null || GameHost.topDialog() != null)
				{
					mHost.back();
				}
				else
				{
					keyFront(KeyEvent.KEYCODE_BACK);
				}
				break;
			case "wait":
				mHost.waitMs(number(command, 1));
				break;
			case "shot":
				GameHost.save(mFront != null ? GameHost.screenOf(mHost.game(), mFront) : mHost.screen(), command[1]);
				break;
			case "screen":
				mFront = screen(command[1]);
				break;
			case "sms":
				sms(command[1], String.join(" ", Arrays.copyOfRange(command, 2, command.length)));
				break;
			default:
				throw new IllegalArgumentException("unknown command " + command[0]);
		}
	}

	/**
	 * Starts one of the app's other screens with the extras its callers give it.
	 */
	private Activity screen(String name) throws Exception
	{
		Intent intent;
		switch (name)
		{
			case "PaymentPanelActivity":
				intent = IntentProvider.newIntent(RuntimeEnvironment.getApplication());
				intent.putExtra("com.garsafen.mobile.android.merchant-id", "merchant-1");
				intent.putExtra("com.garsafen.mobile.android.api-key", "test-api-key");
				intent.putExtra("com.garsafen.mobile.android.service-id", "svc-gold");
				intent.putExtra("com.garsafen.mobile.android.test-msisdn", "15550001");
				mHost.game().startActivityForResult(intent, DCvDollars.BOKU_PANEL_ID);
				return follow();
			case "BackendBillingActivity":
				intent = new Intent(mHost.game(), BackendBillingActivity.class);
				intent.putExtra("com.beltania.android.params.Get_Price_Options", "GET");
				intent.putExtra("com.beltania.android.params.Display_Options", true);
				intent.putExtra("com.beltania.android.params.Product_Id", "1977325");
				intent.putExtra("com.beltania.android.params.Payment_Type", 0);
				mHost.game().startActivityForResult(intent,
						ReflectionHelpers.<Integer>getStaticField(DCvDollars.class, "GAL_PAYMENT_REQUEST"));
				return follow();
			case "Playvideo":
				return GameHost.startScreen(Playvideo.class, videoAdIntent()).get();
			case "FortumoPaymentManager":
				return GameHost.startScreen(FortumoPaymentManager.class, new Intent()).get();
			default:
				throw new IllegalArgumentException("no screen " + name);
		}
	}

	/**
	 * The screen the game has started for a result, started as the device does; null if none.
	 */
	private Activity follow() throws Exception
	{
		mFrontRequest = Shadows.shadowOf(mHost.game()).getNextStartedActivityForResult();
		if (mFrontRequest == null)
		{
			return null;
		}
		Class<? extends Activity> screen = Class.forName(mFrontRequest.intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return GameHost.startScreen(screen, mFrontRequest.intent).get();
	}

	/**
	 * Hands the closed screen's result back to the game (onActivityResult), as the device does,
	 * and follows the screen the game then starts, if any.
	 */
	private Activity handBack() throws Exception
	{
		ShadowActivity closed = Shadows.shadowOf(mFront);
		int toasts = ShadowToast.shownToastCount();
		Shadows.shadowOf(mHost.game()).receiveResult(mFrontRequest.intent, closed.getResultCode(), closed.getResultIntent());
		mHost.idle();
		if (ShadowToast.shownToastCount() > toasts)
		{
			System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		}
		return follow();
	}

	/**
	 * As the ad's caller does: on a Wi-Fi network, the ad is downloaded from the stand-in server,
	 * then shown from the game's Activity; returns the intent it starts the player with.
	 */
	private Intent videoAdIntent() throws Exception
	{
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		Shadows.shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
		final int[] code = new int[1];
		SydalixAd.Initialize(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + StandIn.PORT + "/ad?mode=7");
		SydalixAd.DownloadAd(returnCode -> code[0] = returnCode);
		mHost.waitUntil(() -> code[0] != 0, 10000);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SydalixAdPrepare.getFilePath()),
				new ShadowMediaPlayer.MediaInfo(30000, 0));
		SydalixAd.ShowAd(mHost.game(), 1);
		return Shadows.shadowOf(mHost.game()).getNextStartedActivityForResult().intent;
	}

	/**
	 * An incoming SMS, as the device delivers it: the SMS_RECEIVED broadcast with its PDU.
	 */
	private void sms(String from, String text)
	{
		Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
		Bundle extras = new Bundle();
		extras.putSerializable("pdus", new Object[] { Pdu.deliver(from, text) });
		sms.putExtras(extras);
		RuntimeEnvironment.getApplication().sendBroadcast(sms);
		mHost.waitMs(60);
	}

	private void touchFront(int action, int x, int y)
	{
		long now = SystemClock.uptimeMillis();
		GameHost.touchWindow(mFront, MotionEvent.obtain(now, now, action, x, y, 0));
	}

	private void keyFront(int keyCode)
	{
		Dialog dialog = GameHost.topDialog();
		for (int action : new int[] { KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP })
		{
			KeyEvent event = new KeyEvent(action, keyCode);
			if (dialog != null)
			{
				dialog.dispatchKeyEvent(event);
			}
			else
			{
				mFront.dispatchKeyEvent(event);
			}
		}
		mHost.waitMs(60);
	}

	private static int number(String[] command, int index)
	{
		return Integer.parseInt(command[index]);
	}

	private static List<String> read(Reader source) throws Exception
	{
		List<String> lines = new ArrayList<String>();
		try (BufferedReader reader = new BufferedReader(source))
		{
			for (String line = reader.readLine(); line != null; line = reader.readLine())
			{
				lines.add(line);
			}
		}
		return lines;
	}
}
