/*
 * Base class for views. It starts in the splash state, showing a loading widget inside a
 * ViewAnimator, and then starts a load task in the background. The constructor builds a screen
 * profile from the display metrics and SDK level. It also creates a ViewHandler on the main
 * looper, which is shared by the event dispatcher, the load task and back-key handling.
 * handleBackKey turns the current view state into a message on that handler, and messaging maps
 * are passed on to the dispatcher. Subclasses fill the animator, set webView and contentLayout,
 * and move state on from SPLASH.
 */
package com.garsafen.mobile.android.ui;

import android.content.Context;
import android.graphics.Color;
import android.net.UrlQuerySanitizer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

import app.config.LocalizedStrings;
import events.ViewEventDispatcher;
import display.DisplayInfoBuilder;
import device.HandsetData;
import device.BokuWidget;
import log.Logger;
import request.RequestSigner;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * <p>
 * Implementation type - Abstract
 * </p>
 * <p>
 * Base class for views.
 * </p>
 */
public abstract class BokuView implements IBokuView {

	protected static final String TAG = "Boku View";

	ViewAnimator animator;
	private ViewEventDispatcher dispatcher;

	/**
	 * Held weakly; the constructor reads it once and needs the context still alive there.
	 */
	WeakReference<Context> contextRef;

	/**
	 * isPreparing reports true while this stays SPLASH or webView is unset.
	 */
	ViewState state = ViewState.SPLASH;

	AsyncTask<String, String, String> loadTask;

	WebView webView;
	String sessionKey;
	String payload;
	DeviceScreenProfile screenProfile;
	LinearLayout contentLayout;

	BokuWidget widget;

	private DisplayMetrics metrics;
	private Handler handler;
	
	int progress;

	// Every character is legal except other whitespace, double quotes and script URLs.
	private final static UrlQuerySanitizer.IllegalCharacterValueSanitizer sanitizer = new UrlQuerySanitizer.IllegalCharacterValueSanitizer(
			1013);

	/**
	 * <p>
	 * Constructs the view dependencies, event handlers etc.
	 * </p>
	 * 
	 * @param weakReference
	 *            reference to the Android context
	 * @param metrics
	 *            the metrics used to define size and DPI for the starting view
	 * @param stringSet
	 *            collection of text to apply to view labels in loading view
	 * @param sessionKey
	 *            session key passed to the load task
	 * @param messenger
	 *            handler passed to the view's message handler and load task
	 */
	public BokuView(WeakReference<Context> weakReference,
			DisplayMetrics metrics, LocalizedStrings stringSet,
			String sessionKey, Handler messenger) {
		contextRef = weakReference;
		this.metrics = metrics;
		progress = 0;

		// context must not be null, because context.getMainLooper() below dereferences it.
		Context context = contextRef.get();
		animator = new ViewAnimator(context);
		animator.setBackgroundColor(Color.TRANSPARENT);

		// Messages sent to this handler run on the UI thread; the raw messenger is wrapped here
		// and also handed to the load task.
		handler = new ViewHandler(context.getMainLooper(),
				new WeakReference<>(this), messenger);

		// The profile gets the shorter screen side, so a 480x800 portrait screen and an 800x480
		// landscape screen both pass 480. The SDK string is parsed to an int for
		// DisplayInfoBuilder.
		screenProfile = DeviceScreenProfile.forDisplay(new DisplayInfoBuilder(
				Integer.valueOf(Build.VERSION.SDK))
				.build().forMetrics(metrics), (metrics.widthPixels < metrics.heightPixels) ? metrics.widthPixels
				: metrics.heightPixels);

		Logger.logDebug(TAG, "Providing screen details for " + screenProfile
				+ " device.");

		BokuWidget loadingWidget = HandsetData.createWidget(context, stringSet.getLoad(), screenProfile);
		// As the animator's first child, the loading widget is the one shown until a subclass
		// changes the displayed child.
		animator.addView(loadingWidget.getView());

		dispatcher = new ViewEventDispatcher(this, handler, sanitizer);
		payload = stringSet.getProgress();
		// Created last, so the handler and screen profile it receives already exist. It runs with
		// one empty-string argument.
		loadTask = new LoadViewTask(contextRef, handler, screenProfile,
				sessionKey, messenger);
		loadTask.execute("");
	}

	@Override
	public final View getView() {
		return animator;
	}
	
	/**
	 * Gives webView and contentLayout the same size. Both must already be children of
	 * contentLayout and the animator, or updateViewLayout rejects them.
	 */
	protected final void updateLayout(int width, int height) {
		LinearLayout.LayoutParams webViewParams = new LinearLayout.LayoutParams(width,height);
		contentLayout.updateViewLayout(webView, webViewParams);
		FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(width, height);
		animator.updateViewLayout(contentLayout, contentLayoutParams);
	}

	@Override
	public final boolean handleBackKey(int keyCode) {
		// Keys other than back return true; the back key always returns false, whatever the state.
		boolean consumeEvent = true;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			consumeEvent = false;

			Logger.logDebug(TAG, "Caught back key during view state: " + state);

			// Each state queues a message rather than acting directly. SPLASH and PAYMENT_PANEL
			// send 50 with the pre-opt-in reason, PROGRESS sends 33 with no reason, the
			// interruption dialog sends 50 with the post-opt-in reason, and FINAL sends 50 with
			// transaction termination.
			switch (state) {
			case SPLASH:
				handler.obtainMessage(50,
						TerminationReason.USER_TERMINATION_PRE_OPTIN)
						.sendToTarget();
				break;
			case PAYMENT_PANEL:
				handler.obtainMessage(50,
						TerminationReason.USER_TERMINATION_PRE_OPTIN)
						.sendToTarget();
				break;
			case PROGRESS:
				handler.obtainMessage(33).sendToTarget();
				break;
			case PROGRESS_INTERRUPTION_DIALOG:
				handler.obtainMessage(50,
						TerminationReason.USER_TERMINATION_POST_OPTIN)
						.sendToTarget();
				break;
			case FINAL:
				handler.obtainMessage(50,
						TerminationReason.TRANSACTION_TERMINATION)
						.sendToTarget();
				break;
			default:
				Log.w(TAG, "Unknown view state setting: " + state);
				break;
			}
		}

		return consumeEvent;
	}

	@Override
	public final void applyMessaging(Map<String, RequestSigner> messaging) {
		// A null map is ignored rather than passed to the dispatcher.
		if (messaging != null) {
			dispatcher.applyMessaging(messaging);
		}
	}

	@Override
	public final void clearMessaging(Map<String, RequestSigner> messaging) {
		if (messaging != null) {
			dispatcher.clearMessaging(messaging);
		}
	}

	@Override
	public final boolean isPreparing() {
		return (state == ViewState.SPLASH || webView == null);
	}
}
