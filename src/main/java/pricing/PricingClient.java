/*
 * Requests the service prices for one merchant, service and country, and exposes the parsed answer
 * through the Pricing getters. Callers set the API key, country, merchant id and service id, then
 * call doPricingCall, which signs the query and hands it, with this client, to a PricingTask on a
 * new thread. setPricingResponse stores the Service that every getter reads. Until a response is
 * stored, each getter logs a warning and returns null, or -1 for the result code.
 */
package pricing;

import android.util.Log;

import app.config.EnvConfig;
import app.optin.PricingTask;
import app.pricing.Service;
import com.garsafen.mobile.api.PricePoint;
import com.garsafen.mobile.api.Pricing;
import request.RequestSigner;

import java.io.Serializable;
import java.util.List;
import java.util.TreeMap;

public final class PricingClient implements Pricing, Serializable
{
    private Service pricingResponse;

	/**
	 * Transient, so it is not serialized; each doPricingCall replaces it with a newly started
	 * thread.
	 */
	private transient Thread worker;

	private String serviceId;

	private String merchantId;

	private String ISOCountryCode;

	private String apiKey;

	@Override
    public final void doPricingCall()
	{
	    String url=EnvConfig.getInstance().getPrepareUrl()+"/billing/request";
		// The TreeMap keeps parameters in key order, and signUrl adds client-type, client-version
		// and timestamp entries to this same map before signing.
		TreeMap<String,String> paramMap=new TreeMap<String, String>();
		paramMap.put("action", "service-prices");
		paramMap.put("merchant-id", this.merchantId);
		paramMap.put("service-id", this.serviceId);
		paramMap.put("country", this.ISOCountryCode);
		url = RequestSigner.signUrl(url, paramMap, this.apiKey);
		PricingTask task=new PricingTask(url, this.apiKey, this);
		// The request runs off the calling thread, so the getters can still see no response right
		// after doPricingCall returns.
		worker = new Thread(task);
		worker.start();
	}

	/**
	 * The getters below read the Service stored here; a later call replaces the earlier one.
	 */
	public final void setPricingResponse(Service pricingResponse)
	{
		this.pricingResponse = pricingResponse;
	}

	@Override
    public final void setApiKey(String apiKey)
	{
		this.apiKey=apiKey;
	}

	@Override
    public final void setCountry(String ISOCountryCode)
	{
		this.ISOCountryCode=ISOCountryCode;
	}

	@Override
    public final void setMerchantId(String merchantId)
	{
		this.merchantId=merchantId;
	}

	@Override
    public final void setServiceId(String serviceId)
	{
		this.serviceId=serviceId;
	}

	@Override
    public final List<PricePoint> getPricePointList()
	{
		List<PricePoint> responseList=null;
		if (pricingResponse != null)
		{
			responseList=pricingResponse.getPricePoints();
		}
		else
		{
		    Log.w("Pricing","Pricing response is null");
		}
		return responseList;
	}

	@Override
    public final String getReferenceCurrency()
	{
		String referenceCurrency=null;
        if (pricingResponse != null)
        {
        	referenceCurrency=pricingResponse.getReferenceCurrency();
        }
        else
        {
            Log.w("Pricing","Pricing response is null");
        }
        return referenceCurrency;
	}

	@Override
    public final String getResultMessage()
	{
		String message = null;
        if(pricingResponse != null)
        {
        	message = pricingResponse.getResultMessage();
        }
        else
        {
            Log.w("Pricing","Pricing response is null");
        }
        return message;
	}

	@Override
    public final int getResultCode()
	{
		// Stays -1 when no response has been stored yet.
		int code = -1;
        if (pricingResponse != null)
        {
        	code = pricingResponse.getResultCode();
        }
        else
        {
            Log.w("Pricing","Pricing response is null, returning -1 as Result");
        }
        return code;
	}

	@Override
    public final String getServiceId()
	{
	    String id = null;
        if (pricingResponse != null)
        {
        	id = pricingResponse.getServiceId();
        }
        else
        {
            Log.w("Pricing","Pricing response is null");
        }
        return id;
	}

	@Override
    public final String getServiceName()
	{
	    String name = null;
        if (pricingResponse != null)
        {
        	name = pricingResponse.getServiceName();
        }
        else
        {
            Log.w("Pricing","Pricing response is null");
        }
        return name;
	}

}
