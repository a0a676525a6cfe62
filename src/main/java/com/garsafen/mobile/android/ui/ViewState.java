package com.garsafen.mobile.android.ui;

/**
 * What the payment panel shows: the loading splash, the payment panel, the progress of a
 * transaction, the dialog offered when the user leaves the progress, and the final page.
 */
public enum ViewState {
	SPLASH,
	PAYMENT_PANEL,
	PROGRESS,
	PROGRESS_INTERRUPTION_DIALOG,
	FINAL
}
