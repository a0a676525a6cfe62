package com.tornedor.dollars;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the registered listeners when a Facebook sign-in succeeds or fails. Listeners may be added
 * from any thread; adding one that is already there changes nothing.
 */
public class SessionEvents {

	private static final CopyOnWriteArrayList<AuthListener> smAuthListeners = new CopyOnWriteArrayList<AuthListener>();

	private static final CopyOnWriteArrayList<LogoutListener> smLogoutListeners = new CopyOnWriteArrayList<LogoutListener>();

	public static void addAuthListener(AuthListener listener) {
		smAuthListeners.addIfAbsent(listener);
	}

	public static void addLogoutListener(LogoutListener listener) {
		smLogoutListeners.addIfAbsent(listener);
	}

	public static void onLoginSuccess() {
		for (AuthListener listener : smAuthListeners) {
			listener.onAuthSucceed();
		}
	}

	public static void onLoginError(String error) {
		for (AuthListener listener : smAuthListeners) {
			listener.onAuthFail(error);
		}
	}

	public interface AuthListener {
		void onAuthSucceed();

		void onAuthFail(String error);
	}

	public interface LogoutListener {
		void onLogoutBegin();

		void onLogoutFinish();
	}
}
