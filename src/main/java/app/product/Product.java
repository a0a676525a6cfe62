/*
 * Gathers what ProductParser reads from a product response, including price details, retry
 * settings, mo-messages, ordered client actions and two name-to-value maps. The maps are created
 * lazily by their plain getters, while getBehavior and getApiUrl only read and return null if the
 * map was never made. toString builds a readable summary from the result message and the main
 * fields.
 */
package app.product;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import base.HttpResponse;

public final class Product extends HttpResponse {

	private String action;
	private String trxId;
	private String price;
	private String priceCurrency;
	private String priceSymbol;
	private String verifyTimeBetweenRetry;
	private String verifyErrorCount;
	private Map<String, String> behaviors;
	private Map<String, String> apiUrls;
	public ArrayList<MoMessage> moMessages;
	private ArrayList<ClientAction> clientActions;
	private StringBuilder purchaseText;

	public Product(){
		super();
		// Starts with resultCode -999 until ProductParser.endDocument overwrites it with the
		// parsed code.
		resultCode = -999;
		this.moMessages = new ArrayList<MoMessage>();
		this.clientActions = new ArrayList<ClientAction>();
		// Holds the text of every purchase-mo-text element joined with no separator.
		this.purchaseText = new StringBuilder("");
	}

	/**
	 * Reading does not create the map, so a lookup before any behavior was stored returns null, as
	 * does an unknown name.
	 */
	public final String getBehavior(String name) {
		String value = null;
		if (this.behaviors != null) {
			value = this.behaviors.get(name);
		}
		return value;
	}

	public final String getApiUrl(String type) {
		String value = null;
		if (this.apiUrls != null) {
			value = this.apiUrls.get(type);
		}
		return value;
	}

	@Override
	public final String toString() {
		// A null result message prints as the word null at the start.
		String str = this.resultMessage;
		str = str + "\nAction: " + action;
		str = str + "\nTrx-Id: " + trxId;
		str = str + "\nPrice Symbol: " + priceSymbol;
		str = str + "\nPrice: " + price;
		str = str + "\nCurrency: " + priceCurrency;
		
		for(MoMessage message: moMessages) {
			str = str + "\n" + message.getMessage();
		}
		
		return str;
	}
	
	public final void setAction(String action) {
		this.action = action;
	}

	public final void setTrxId(String trxId) {
		this.trxId = trxId;
	}

	public final String getTrxId() {
		return this.trxId;
	}

	public final void setPrice(String price) {
		this.price = price;
	}

	public final void setPriceCurrency(String priceCurrency) {
		this.priceCurrency = priceCurrency;
	}

	public final void setPriceSymbol(String priceSymbol) {
		this.priceSymbol = priceSymbol;
	}
	
	public final void setVerifyTimeBetweenRetry(String verifyTimeBetweenRetry) {
		this.verifyTimeBetweenRetry = verifyTimeBetweenRetry;
	}

	public final String getVerifyTimeBetweenRetry() {
		return this.verifyTimeBetweenRetry;
	}
	
	public final void setVerifyErrorCount(String verifyErrorCount) {
		this.verifyErrorCount = verifyErrorCount;
	}

	public final String getVerifyErrorCount() {
		return this.verifyErrorCount;
	}
	
	public final void appendPurchaseText(String purchaseText) {
		this.purchaseText.append(purchaseText);
	}

	public final Map<String, String> getBehaviors() {
		// Created on first call; ProductParser puts through this getter, so the map exists once
		// any behavior was stored.
		if (this.behaviors == null) {
	 		behaviors = new HashMap<String, String>();
		}
		return this.behaviors;
	}

	public final Map<String, String> getApiUrls() {
		if (this.apiUrls == null) {
			apiUrls = new HashMap<String, String>();
		}
		return this.apiUrls;
	}

	public final ArrayList<ClientAction> getClientActions() {
		return this.clientActions;
	}
}
