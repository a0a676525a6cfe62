package com.garsafen.mobile.android.ui;

import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

import app.config.LocalizedStrings;

/**
 * The payment panel's view: the loading widget until the web content arrives, then the web panel.
 * The host moves it into the progress and final states as the transaction goes on.
 */
public final class PaymentPanelView extends BokuView {

	public PaymentPanelView(WeakReference<Context> weakReference, DisplayMetrics metrics, LocalizedStrings stringSet,
			String sessionKey, Handler messenger) {
		super(weakReference, metrics, stringSet, sessionKey, messenger);
	}

	@Override
	public final void show() {
		this.animator.setVisibility(View.VISIBLE);
	}

	@Override
	public final void hide() {
		this.animator.setVisibility(View.GONE);
	}

	@Override
	public final void terminate(TerminationReason reason) {
		this.state = ViewState.FINAL;
		this.loadTask.cancel(true);
		if (this.webView != null) {
			this.webView.stopLoading();
		}
	}

	@Override
	public final void onResume() {
		if (this.webView != null) {
			this.webView.onResume();
		}
	}

	@Override
	public final void onPause() {
		if (this.webView != null) {
			this.webView.onPause();
		}
	}

	/**
	 * The transaction's progress check started: show the progress text.
	 */
	public final void showProgress() {
		this.state = ViewState.PROGRESS;
		this.progress++;
		if (this.webView != null) {
			this.webView.loadUrl("javascript:showProgress(" + JSONObject.quote(this.payload) + "," + this.progress + ")");
		}
	}

	/**
	 * The transaction ended; back now closes the panel.
	 */
	public final void showFinal() {
		this.state = ViewState.FINAL;
	}
}
