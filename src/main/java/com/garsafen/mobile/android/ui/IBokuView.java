/*
 * Contract between a view and its host: show, hide, pause, resume and terminate it, pass it the
 * back key and messaging maps, and read its root View and whether it is still preparing.
 */
package com.garsafen.mobile.android.ui;

import android.view.View;

import java.util.Map;

import request.RequestSigner;

public interface IBokuView {

	void show();

	void terminate(TerminationReason reason);

	void applyMessaging(Map<String, RequestSigner> messaging);

	boolean handleBackKey(int keyCode);

	void hide();

	void clearMessaging(Map<String, RequestSigner> messaging);

	void onResume();

	void onPause();

	View getView();

	boolean isPreparing();
}
