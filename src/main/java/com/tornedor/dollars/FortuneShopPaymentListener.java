/*
 * Keeps the shop's purchase bookkeeping in a single lazily created instance. The DATA table maps
 * each product id to a fortune point amount and a price in thousandths of a dollar.
 * displayPaymentScreen sends the chosen id to the DCvDollars Handler to start a purchase and logs
 * the click to Flurry. buyProduct later records the id, logs the purchase and credits the user set
 * by init. Several listener methods are empty hooks that return nothing or RETURNED_EVENT_NONE.
 */
package com.tornedor.dollars;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.flurry.android.FlurryAgent;

import java.math.BigDecimal;

public class FortuneShopPaymentListener {

	public static int FORTUNE_PACK_5 = 1;

	public static int FORTUNE_PACK_35 = 2;

	public static int FORTUNE_PACK_90 = 5;

	public static int FORTUNE_PACK_255 = 10;

	public static int FORTUNE_PACK_600 = 19;

	public static int FORTUNE_PACK_1200 = 21;

	// product id, fortune points, price in thousandths of a dollar
	private static final int[][] DATA = new int[][] { { FORTUNE_PACK_5, 5, 990 },
			{ FORTUNE_PACK_35, 35, 4990 }, { FORTUNE_PACK_90, 90, 11990 },
			{ FORTUNE_PACK_255, 255, 29990 }, { FORTUNE_PACK_600, 600, 59990 },
			{ FORTUNE_PACK_1200, 1200, 99990 } };

	private static FortuneShopPaymentListener mInstance = null;

	/**
	 * Creates the instance on first call. init must run on it before any crediting, since mUser
	 * starts null.
	 */
	public static FortuneShopPaymentListener getInstance() {
		if (mInstance == null) {
			mInstance = new FortuneShopPaymentListener();
		}
		return mInstance;
	}

	public static final int STATE_NONE = -1;

	public static final int STATE_FETCHING_INCOMPLETE_PURCHASES = 0;

	public static final int STATE_PRODUCT_PURCHASED = 1;

	public static final int STATE_BUYING_PRODUCT = 2;

	public static final int STATE_PURCHASE_NOT_COMPLETED = 3;

	public static final int RETURNED_EVENT_NONE = -1;

	public static final int RETURNED_PRODUCT_PURCHASED = 0;

	public static final int RETURNED_PURCHASE_NOT_COMPLETED = 1;

	private UiTextField mWaitingText;

	private int mState = STATE_NONE;

	private int mProductToBuyId = -1;

	private int mPreviousState = STATE_NONE;

	/**
	 * User who receives the purchased fortune points
	 */
	private User mUser;

	private FortuneShopPaymentListener() {
	}

	public void AddFortuneByProductId(int productId) {
		// The ad-suppression flag is set and a save is forced before the points are added.
		DCvDollars.disableInnerActiveAdsOnPayment = true;
		Toolkit.forceSave();

		// For a Fortumo payment the flag is cleared, so the next credit goes back to the table
		// lookup, and productId itself is passed as the point count. Otherwise every DATA row with
		// a matching id adds its points, so id 5 adds 90 and an unknown id adds nothing.
		if (DCvDollars.isFortumoPayment) {
			DCvDollars.isFortumoPayment = false;
			mUser.addFortunePoints(productId);
		} else {
			for (int index = 0; index < DATA.length; index++) {
				if (DATA[index][0] == productId) {
					mUser.addFortunePoints(DATA[index][1]);
				}
			}
		}

	}

	public void availableProductsReceived(ProductResponse productResponse) {
		UiScript.getFortuneShopScreen().updatePrices();
	}

	public void buyProduct(int productId) {
		// The analytics event is logged before crediting, and the id is kept for
		// getLastBoughtProductID.
		FlurryAgent.logEvent("Succesful Purchase of " + getFortunePointsByProductId(productId) + " Fortune");
		mProductToBuyId = productId;
		AddFortuneByProductId(mProductToBuyId);
	}

	public void changeState(int state) {
		// The state being left is kept in mPreviousState, so only one step of history survives.
		mPreviousState = mState;
		mState = state;
	}

	public void displayPaymentScreen(int id) {
		// The purchase is not processed here: the id travels in a Message Bundle under
		// "ProductToBuyId" to the DCvDollars Handler, which handles it on the Handler's own
		// thread.
		Handler paymentHandler = DCvDollars.getHandler();

		Log.v("JR",
				">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
		Log.v("JR",
				">>>> FortuneShopPaymentListener.displayPaymentScreen >>>>>>");
		Log.v("JR", ">>>> id = " + id);
		Log.v("JR",
				">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");

		Message msg = paymentHandler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putInt("ProductToBuyId", id);
		msg.setData(bundle);
		paymentHandler.sendMessage(msg);

		FlurryAgent.logEvent("Clicked Buy "
				+ getFortunePointsByProductId(id) + " Fortune");

	}

	public void doDraw(IRenderingPlatform gc) {

	}

	public void enableLoadingAnimation(boolean enable) {
	}

	public int getFortunePointsByProductId(int productId) {
		// Returns 0 when no DATA row has this id.
		int toReturn = 0;
		for (int index = 0; index < DATA.length; index++) {
			if (DATA[index][0] == productId) {
				toReturn = DATA[index][1];
				break;
			}
		}
		return toReturn;
	}

	public BigDecimal getFortunePriceByProductId(int productId) {
		BigDecimal price = new BigDecimal("0");

		for (int index = 0; index < DATA.length; index++) {
			if (DATA[index][0] == productId) {
				// Splits thousandths into dollars and cents: 11990 gives fraction 11 and cents 990
				// / 10 = 99, so "11.99"; 990 gives "0.99". An unknown id keeps the price at 0.
				int centsToDivide = DATA[index][2];
				int cents = centsToDivide % 1000;
				cents = cents / 10;
				int fraction = 0;
				fraction = centsToDivide / 1000;
				String yo = "" + fraction + "." + cents;
				price = new BigDecimal(yo);
				break;
			}

		}

		return price;
	}

	public int getLastBoughtProductID() {
		return mProductToBuyId;
	}

	public Product getProductById(final int productId) {
		return null;
	}

	/**
	 * Stores the user to later be able to access it from any screen in
	 * the store
	 * 
	 * @param user
	 */
	public void init(User user) {
		mUser = user;

		mWaitingText = new UiTextField(UiScript.loadText(266));
		mWaitingText.setAlignment(17);
		mWaitingText.setFont(Fonts.getHeavy3());
		mWaitingText.setPos(240, 180);
	}

	public void keyEventOccurred(int event, int k) {
	}

	public int logicUpdate(int timeElapsed) {

		return RETURNED_EVENT_NONE;
	}

	public void pointerEventOccurred(int event, int x, int y) {
	}

	public void productPurchased(PaymentTransaction paymentTransaction) {
		if (mState != STATE_BUYING_PRODUCT) {
			int ack = paymentTransaction.getStatus();
			if (ack == 0) {
			}
		}

	}

}
