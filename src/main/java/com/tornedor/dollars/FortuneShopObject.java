/*
 * Renders one fortune pack tile in the shop: a 138x113 framed button showing a fortune count, a
 * label, an icon and a buy button. The frame and the buy button both emit event 22 with the pack's
 * sku. A tap gesture makes the next logicUpdate return the info event set through setInfoEvent
 * instead. The buy button and price field stay hidden until updatePrice supplies a price in
 * thousandths of a dollar. languageChanged reloads the label text.
 */
package com.tornedor.dollars;

public class FortuneShopObject extends UiCollection {

	public static final int STATE_OPEN = 1;
	public static final int STATE_LOCKED = 2;
	public static final int STATE_COMPLETED = 3;
	public static final int STATE_DISABLED = 4;

	private UiCollection mOpenUi;
	private UiButton mFrameButton;

	private UiButton mBuyButton;
	private UiTextBox mFortunePointsText;
	private UiNumberField mPriceField;

	private int mSku;

	private boolean mTapped;
	private int mInfoEvent;
	private int mInfoParameter;
	private int mState = STATE_OPEN;

	public FortuneShopObject(int sku, int no, int points) {
		mSku = sku;

		mOpenUi = new UiCollection();
		mFrameButton = new UiButton();

		// This text shows the no argument, which FortuneShopScreen passes as the pack's fortune
		// count.
		UiTextField mPriceText = new UiTextField(no + "");
		mFortunePointsText = new UiTextBox(UiScript.loadText(346));

		UiSprite fortuneIcon = new UiSprite(loadAnimation(65753));
		UiSprite sparks = new UiSprite(loadAnimation(65988));

		mPriceField = new UiNumberField(0, 2);
		mPriceField.setFont(UiScript.smPrice2NumberFont);

		// The button starts with the field's initial value as its text and stays hidden;
		// updatePrice replaces the text and shows it.
		mBuyButton = UiScript.createButton("" + mPriceField.getValue(), 65750);

		mFrameButton.setBackground(new UiNineSlice(loadAnimation(65987)));

		mFrameButton.setSize(138, 113);
		mBuyButton.setSize(75, 50);

		int x = (mFrameButton.getWidth() - mBuyButton.getWidth()) / 2;
		mBuyButton.setX(x);

		x = (mFrameButton.getWidth() >> 1) + 0;

		mFortunePointsText.setSize(mFrameButton.getWidth() - 6, mFortunePointsText.getFont().getHeight() << 1);

		mPriceText.setPos(x, 10);
		mFortunePointsText.setPos(x - (mFortunePointsText.getWidth() >> 1) + 0, 30);
		fortuneIcon.setPos((fortuneIcon.getWidth() >> 1) + 3 + 0, 55);

		// sparks is placed relative to its animation pivot and serves as the reference for
		// mPriceField's position through its first collision box.
		sparks.setPos(x - sparks.getAnimation().getPivotX() + 0, -30 - sparks.getAnimation().getPivotY());
		CollisionBox collisionBox = sparks.getAnimation().getCollisionBox(0);
		mPriceField.setPos(sparks.getX() + 0, sparks.getY() + (collisionBox.getHeight() >> 1));

		// Final buy button position: x is frame x + 60 and y is 113 - 50 - 15 = 48, so this
		// replaces the earlier centred setX of 31.
		mBuyButton.setPos(mFrameButton.getX() + 60, mFrameButton.getHeight() - mBuyButton.getHeight() - 15);

		mPriceText.setAlignment(17);
		mFortunePointsText.setAlignment(17);
		fortuneIcon.setAlignment(17);
		sparks.setAlignment(17);
		mPriceField.setAlignment(17);

		// Both buttons share event 22 with the sku as parameter, so a press anywhere on the tile
		// or on its buy button reports the same pack.
		mFrameButton.setEvent(22);
		mFrameButton.setParameter(mSku);
		mBuyButton.setEvent(22);
		mBuyButton.setParameter(mSku);

		fortuneIcon.enableAnimation(false);

		mOpenUi.addComponent(mFrameButton);
		mOpenUi.addComponent(mPriceText);
		mOpenUi.addComponent(mFortunePointsText);
		mOpenUi.addComponent(fortuneIcon);
		mOpenUi.addComponent(mBuyButton);

		mPriceField.setVisible(false);
		mBuyButton.setVisible(false);
		super.setSize(138, 113);
		super.addComponent(mOpenUi);

	}

	@Override
	protected void draw(IRenderingPlatform gc) {

		mOpenUi.doDraw(gc);

	}

	@Override
	public void gestureOccurred(GestureEvent ev) {

		// Any type 1101 gesture reaching this object sets mTapped, whether or not mOpenUi reacts
		// to it. Other gesture types go only to the buy button.
		if (ev.getType() == 1101) {

			mTapped = true;

			// Take advantage of UiContainers behavior to check
			// out whether the tap was actually inside this fortune
			// UiComponent
			mOpenUi.gestureOccurred(ev);

		} else {
			mBuyButton.gestureOccurred(ev);
		}
	}

	public int getSku() {
		return mSku;
	}

	public void languageChanged() {
		mFortunePointsText.setText(UiScript.loadText(346));
	}

	@Override
	public UiEvent logicUpdate(int timeElapsed) {
		UiEvent returnEvent;
		if (mTapped) {
			// Consume first the tap and then
			// advance
			mTapped = false;
			// The event from mOpenUi is discarded while a tap is pending, so the info event
			// replaces any button event for that update.
			mOpenUi.logicUpdate(timeElapsed);
			// send the info event with its parameter
			returnEvent = UiEvent.NEW(mInfoEvent, mInfoParameter);
		} else {
			returnEvent = mOpenUi.logicUpdate(timeElapsed);
		}
		return returnEvent;
	}

	public void setInfoEvent(int event, int parameter) {

		mInfoEvent = event;
		mInfoParameter = parameter;
	}

	public void updatePrice(int points) {
		mPriceField.setValue(points);
		// Prices are thousandths of a dollar: 4990 becomes "$ 4.99" through float division.
		mBuyButton.setText("$ " + (points / 1000.0f));
		mPriceField.setVisible(true);
		mBuyButton.setVisible(true);
	}
}
