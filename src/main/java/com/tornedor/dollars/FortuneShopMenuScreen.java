/*
 * Shows the payment method menu for the fortune shop, with a close button and one or two purchase
 * buttons. Statics.USE_ONLY_GOOGLE_IN_APP_PAYMENT decides the layout. With the flag set, a single
 * Google button is centred on the screen. Otherwise an SMS button sits at y 160 and a combined
 * PayPal/Google button at y 80. Gestures go straight to the buttons, and the close button (event
 * 7), the other-payment button (event 1002) and the SMS button (event 1003) report through the
 * collection's logicUpdate while the screen is visible.
 */
package com.tornedor.dollars;

public class FortuneShopMenuScreen extends UiCollection {

	private static User smUser;
	private UiButton mCloseButton = UiScript.createButtonNegativeIcon();
	private UiButton mFortumoButton;
	private UiButton mOthersButton;

	public FortuneShopMenuScreen(User user) {
		mCloseButton.setPos(5, 5);
		mCloseButton.setEvent(7);

		// This flag is checked three times: here, when adding components and when forwarding
		// gestures. The checks must agree, because mFortumoButton is only created when the flag is
		// false.
		if (!Statics.USE_ONLY_GOOGLE_IN_APP_PAYMENT) {
			mFortumoButton = UiScript.createButton("Pay by SMS (International)", 65750);
			mFortumoButton.setSize(400, 80);
			// Centred horizontally: on a 480-wide screen the 400-wide button gets x = 240 - 200 =
			// 40.
			mFortumoButton.setPos(Toolkit.getScreenWidth() / 2 - mFortumoButton.getWidth() / 2, 160);
			mFortumoButton.setEvent(1003);
		}

		mOthersButton = UiScript.createButton(Statics.USE_ONLY_GOOGLE_IN_APP_PAYMENT ? "Google In-app"
				: "Pay by Paypal / Google In-app", 65750);
		mOthersButton.setSize(400, 80);

		if (Statics.USE_ONLY_GOOGLE_IN_APP_PAYMENT) { // centrado si google
														// in-app no fortumo
			mOthersButton.setPos(Toolkit.getScreenWidth() / 2 - mOthersButton.getWidth() / 2,
					Toolkit.getScreenHeight() / 2 - mOthersButton.getHeight() / 2);
		} else {
			mOthersButton.setPos(Toolkit.getScreenWidth() / 2 - mOthersButton.getWidth() / 2, 80);
		}

		mOthersButton.setEvent(1002);

		smUser = user;
		UiScript.createFullScreenBoxWithTitleAndCloseButton(this, 263, false);

		addComponent(mCloseButton);
		addComponent(mOthersButton);
		if (!Statics.USE_ONLY_GOOGLE_IN_APP_PAYMENT) {
			addComponent(mFortumoButton);
		}
	}

	@Override
	protected void draw(IRenderingPlatform gc) {
		super.draw(gc);
		// The close button is drawn again after the collection so it stays on top of the
		// full-screen box.
		mCloseButton.doDraw(gc);
	}

	@Override
	public void gestureOccurred(GestureEvent ev) {
		mCloseButton.gestureOccurred(ev);
		mOthersButton.gestureOccurred(ev);
		if (!Statics.USE_ONLY_GOOGLE_IN_APP_PAYMENT) { // permitimos el manejo
														// de fortumo solo si no
														// usamos solamente
														// google
			mFortumoButton.gestureOccurred(ev);
		}
	}

	@Override
	public void keyEventOccurred(int keyCode, int doubleGoalKeyPressed, int gameKey) {
		super.keyEventOccurred(keyCode, doubleGoalKeyPressed, gameKey);
	}

	@Override
	public UiEvent logicUpdate(int elapsedTime) {
		UiEvent retEvent = UiEvent.NO_EVENT;
		if (this.isVisible()) {
			retEvent = super.logicUpdate(elapsedTime);
		}
		return retEvent;
	}
}
