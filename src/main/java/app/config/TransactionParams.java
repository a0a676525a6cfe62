package app.config;

import android.content.Intent;

import handset.HandsetData;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import request.RequestSigner;

/**
 * Wrapper object for parameters extracted from the Intent that started the session
 * 
 */
public abstract class TransactionParams implements Serializable {

	/**
	 * Merchant id
	 */
	private String merchantId;

	/**
	 * Api key to use to prepare transactions
	 */
	private String apiKey;

	/**
	 * Service id to use for transactions
	 */
	private String serviceId;

	/**
	 * Price to charge including sales tax
	 */
	private String priceIncSalesTax;

	/**
	 * Description of product to display to the user
	 */
	private String productDescription;

	/**
	 * Currency to be converted into
	 */
	private String currency;

	/**
	 * Country
	 */
	private String country;

	/**
	 * Subscriber MSISDN, passed in for testing
	 */
	private String testMsisdn;

	/**
	 * Subscriber network, passed in for testing
	 */
	private String testNetwork;

	/**
	 * Subscriber MSISDN
	 */
	private String msisdn;

	/**
	 * Trx-id
	 */
	private String trxId;

	/**
	 * Mobile country code
	 */
	private String mcc;

	/**
	 * Mobile network code
	 */
	private String mnc;

	/**
	 * Imsi
	 */
	private String imsi;

	/**
	 * Deviation to allow from price when using dynamic pricing
	 */
	private String dynamicDeviation;

	/**
	 * Deviation policy to use
	 */
	private String dynamicDeviationPolicy;

	/**
	 * Match expression to use
	 */
	private String dynamicMatch;

	/**
	 * Whether to use dynamic pricing
	 */
	private String dynamicPriceMode;

	/**
	 * Handset description details
	 */
	private HandsetData handsetData;

	/**
	 * Progress check endpoint URL
	 */
	private String progressHostname;

	/**
	 * PIN text taken from the received MT message
	 */
	private String pinText;
	
	/**
	 * Optional Sub-Merchant name
	 */
	private String subMerchantName;
	
	/**
	 * Optional param, truncated to 100 characters
	 */
	private String param;
	
	/**
	 * Enable Debugging
	 */
	private boolean debugLogs;
	
	/**
	 * Enable Offline Demo Mode
	 */
	private boolean offlineDemoMode;

	/**
	 * Received messages that are searched for the PIN text
	 */
	private CopyOnWriteArrayList<String> stringList;

	/**
	 * Constructor
	 */
	public TransactionParams(Intent bokuIntent) {
		// Only the extras common to all sessions are read here; price, description and the dynamic
		// pricing fields are set by subclasses.
		super();
		
		// Missing extras come back as null, so any of these fields may be null.
		this.merchantId = bokuIntent.getStringExtra("com.garsafen.mobile.android.merchant-id");
		this.apiKey = bokuIntent.getStringExtra("com.garsafen.mobile.android.api-key");
		this.serviceId = bokuIntent.getStringExtra("com.garsafen.mobile.android.service-id");
		this.currency = bokuIntent.getStringExtra("com.garsafen.mobile.android.currency");
		this.testMsisdn = bokuIntent.getStringExtra("com.garsafen.mobile.android.test-msisdn");
		this.testNetwork = bokuIntent.getStringExtra("com.garsafen.mobile.android.test-network");
		// Both flags default to false when the extra is absent.
		this.debugLogs = bokuIntent.getBooleanExtra("com.garsafen.mobile.android.debug-logs", false);
		this.offlineDemoMode = bokuIntent.getBooleanExtra("com.garsafen.mobile.android.offline-demo-mode",false);
		// Created once and handed out as the same live list by getStringList(). As a copy-on-write
		// list, it can be iterated while other threads add to it.
		this.stringList = new CopyOnWriteArrayList<String>();
	}

	/**
	 * Returns the signed progress URL for this transaction.
	 * 
	 * @return the progress URL signed with the trx-id and merchant-id.
	 */
	public final String buildUrl() {
		// progressHostname, trxId and merchantId must be set before this is called; unset values
		// are passed to the signer as null.
		String url = this.progressHostname;

		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("trx-id", this.trxId);
		parameters.put("merchant-id", this.merchantId);

		url = RequestSigner.signUrl(url, parameters, this.apiKey);

		return url;
	}

	public final String getApiKey() {
		return this.apiKey;
	}

	public final String getMerchantId() {
		return this.merchantId;
	}

	public final String getServiceId() {
		return this.serviceId;
	}

	public final String getPriceIncSalesTax() {
		return this.priceIncSalesTax;
	}
	
	public final void setPriceIncSalesTax(String priceTax) {
		this.priceIncSalesTax = priceTax;
	}
	
	public final String getProductDescription() {
		return this.productDescription;
	}
	
	public final void setProductDescription(String productDescription) {
		this.productDescription = productDescription;
	}

	public final String getCurrency() {
		return this.currency;
	}

	public final String getCountry() {
		return this.country;
	}

	public final void setCountry(String country) {
		this.country = country;
	}

	public final String getTestNetwork() {
		return this.testNetwork;
	}

	/**
	 * 
	 * @return the test MSISDN if one was passed in, otherwise the subscriber MSISDN
	 */
	public final String getEffectiveMsisdn() {
		// The test MSISDN wins whenever it was passed in, even after setMsisdn.
		return this.testMsisdn != null ? this.testMsisdn : this.msisdn;
	}

	public final void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public final String getTrxId() {
		return this.trxId;
	}

	public final void setTrxId(String trxId) {
		this.trxId = trxId;
	}

	public final String getMcc() {
		return this.mcc;
	}

	public final void setMcc(String mcc) {
		this.mcc = mcc;
	}

	public final String getMnc() {
		return this.mnc;
	}

	public final void setMnc(String mnc) {
		this.mnc = mnc;
	}

	public final String getImsi() {
		return this.imsi;
	}

	public final void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public final void setHandsetData(HandsetData handsetData) {
		this.handsetData = handsetData;
	}

	public final HandsetData getHandsetData() {
		return this.handsetData;
	}

	public final String getDynamicPriceMode() {
		return this.dynamicPriceMode;
	}

	public final void setDynamicPriceMode(String dynamicPriceMode) {
		this.dynamicPriceMode = dynamicPriceMode;
	}

	public final String getDynamicDeviation() {
		return this.dynamicDeviation;
	}

	public final void setDynamicDeviation(String dynamicDeviation) {
		this.dynamicDeviation = dynamicDeviation;
	}

	public final String getDynamicDeviationPolicy() {
		return this.dynamicDeviationPolicy;
	}

	public final void setDynamicDeviationPolicy(String dynamicDeviationPolicy) {
		this.dynamicDeviationPolicy = dynamicDeviationPolicy;
	}

	public final String getDynamicMatch() {
		return this.dynamicMatch;
	}

	public final void setDynamicMatch(String dynamicMatch) {
		this.dynamicMatch = dynamicMatch;
	}

	public final String getTarget() {
		return target;
	}

	public final void setTarget(String target) {
		this.target = target;
	}
	
	/**
	 * Set Sub-Merchant Name.
	 * 
	 * @param subMerchantName
	 */
	public final void setSubMerchantName(String subMerchantName) {
		this.subMerchantName = subMerchantName;
	}
	
	/**
	 * Get Sub-Merchant Name.
	 * 
	 * @return
	 */
	public final String getSubMerchantName() {
		return subMerchantName;
	}
	
	/**
	 * Set param, truncated to 100 characters.
	 * 
	 * @param param
	 */
	public final void setParam(String param) {
		// A length of 100 or more keeps the first 100 characters: 150 becomes 100, and exactly 100
		// is unchanged. Null stays null.
		if (param != null && param.length() >= 100) {
			this.param = param.substring(0, 100);
		} else {
			this.param = param;
		}
	}
	
	/**
	 * Get param.
	 * 
	 * @return
	 */
	public final String getParam() {
		return param;
	}

	/**
	 * Backing field for getTarget and setTarget above.
	 */
	private String target;
	
	/**
	 * Check if Debugging enabled
	 * @return enable logging boolean
	 */
	public final boolean isDebugLogs() {
		return debugLogs;
	}
	
	/**
	 * Check if Offline Demo Mode enabled
	 * @return offline demo mode boolean
	 */
	public final boolean isOfflineDemoMode() {
		return offlineDemoMode;
	}
	

	public final void setProgressHostname(String progressHostname) {
		this.progressHostname = progressHostname;
	}

	/**
	 * @return the stringList
	 */
	public final CopyOnWriteArrayList<String> getStringList() {
		// Returns the live list, not a copy; changes made by the caller are seen by every holder.
		return this.stringList;
	}
	
	/**
	 * Null means no received message matched the PIN expression, or no PIN step has run.
	 */
	public final void setPinText(String pinText) {
		this.pinText = pinText;
	}
	
	public final String getPinText() {
		return this.pinText;
	}
}
