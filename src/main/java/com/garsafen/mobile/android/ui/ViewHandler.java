package com.garsafen.mobile.android.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;

import app.config.EnvConfig;
import log.Logger;

/**
 * Handles the view's own messages on the main thread: the loaded web content (shown as the payment
 * panel), a termination (50, with its TerminationReason) and a back key during the progress (33).
 * Terminations and interruptions are passed on to the host's messenger.
 */
public final class ViewHandler extends Handler {

	static final int CONTENT_LOADED = 20;

	private WeakReference<BokuView> viewRef;
	private Handler messenger;

	public ViewHandler(Looper looper, WeakReference<BokuView> viewRef, Handler messenger) {
		super(looper);
		this.viewRef = viewRef;
		this.messenger = messenger;
	}

	@Override
	public final void handleMessage(Message msg) {
		BokuView view = this.viewRef.get();
		if (view == null) {
			return;
		}
		switch (msg.what) {
		case CONTENT_LOADED:
			showContent(view, (String) msg.obj);
			break;
		case 50:
			view.terminate((TerminationReason) msg.obj);
			forward(50, msg.obj);
			break;
		case 33:
			view.state = ViewState.PROGRESS_INTERRUPTION_DIALOG;
			forward(33, null);
			break;
		default:
			Logger.logDebug(BokuView.TAG, "Unhandled view message " + msg.what);
			break;
		}
	}

	private void forward(int what, Object obj) {
		if (this.messenger != null) {
			this.messenger.obtainMessage(what, obj).sendToTarget();
		}
	}

	private void showContent(BokuView view, String page) {
		Context context = view.contextRef.get();
		if (context == null || view.state == ViewState.FINAL) {
			return;
		}
		view.webView = new WebView(context);
		view.contentLayout = new LinearLayout(context);
		view.contentLayout.addView(view.webView);
		view.animator.addView(view.contentLayout);
		view.webView.loadDataWithBaseURL(EnvConfig.getInstance().getWebcontentHost(), page, "text/html", "UTF-8", null);
		view.animator.setDisplayedChild(view.animator.indexOfChild(view.contentLayout));
		if (view.state == ViewState.SPLASH) {
			view.state = ViewState.PAYMENT_PANEL;
		}
	}
}
