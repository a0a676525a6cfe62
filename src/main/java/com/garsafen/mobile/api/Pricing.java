package com.garsafen.mobile.api;

import java.util.List;

/**
 * Pricing lookup for a merchant's service. doPricingCall fetches the price points in the
 * background; the getters return null (or -1) until the answer has arrived.
 */
public interface Pricing {

	void doPricingCall();

	void setApiKey(String apiKey);

	void setCountry(String isoCountryCode);

	void setMerchantId(String merchantId);

	void setServiceId(String serviceId);

	List<PricePoint> getPricePointList();

	String getReferenceCurrency();

	String getResultMessage();

	int getResultCode();

	String getServiceId();

	String getServiceName();
}
