package com.garsafen.mobile.android;

import android.os.Handler;

import log.Logger;

/**
 * Reports an exception that ended one of the panel's background tasks to the panel's handler as a
 * general error (message 306), so the user is told instead of the task stopping silently.
 */
public final class UncaughtExceptionReporter implements Thread.UncaughtExceptionHandler {

	private Handler handler;

	public UncaughtExceptionReporter(Handler handler) {
		this.handler = handler;
	}

	@Override
	public final void uncaughtException(Thread thread, Throwable throwable) {
		Logger.logError("Uncaught Exception", thread.getName() + ": " + throwable);
		if (this.handler != null) {
			this.handler.obtainMessage(306, throwable).sendToTarget();
		}
	}
}
