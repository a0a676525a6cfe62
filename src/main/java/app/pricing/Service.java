/*
 * Collects a service's id, name, reference currency and price points as filled by PricingParser,
 * and is returned as the parsed response.
 */
package app.pricing;

import com.garsafen.mobile.api.PricePoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import base.HttpResponse;

public final class Service extends HttpResponse implements Serializable
{
	private List<PricePoint> pricePoints = new ArrayList<PricePoint>();
	private String serviceId;
	private String serviceName;
	private String referenceCurrency;
	
	/**
	 * Package-private, so only app.pricing code creates one.
	 */
	Service() {}
	
	final void addPricePoint(PricePointData pricePoint) {
		this.pricePoints.add(pricePoint);
	}

	/**
	 * Returns the live list, so a caller's changes show in this Service; entries are in document
	 * order.
	 */
	public final List<PricePoint> getPricePoints() {
		return this.pricePoints;
	}

	final void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public final String getServiceId() {
		return this.serviceId;
	}

	final void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public final String getServiceName() {
		return this.serviceName;
	}

	final void setReferenceCurrency(String referenceCurrency) {
		this.referenceCurrency = referenceCurrency;
	}

	public final String getReferenceCurrency() {
		return this.referenceCurrency;
	}

}
