package app.optin;

import android.util.Log;

import com.garsafen.mobile.api.Result;

import app.pricing.Service;
import http.HttpClient;
import pricing.PricingClient;
import response.HttpResponse;

/**
 * Lightweight task for retrieving pricing information. Requests pricing information and provides the response
 * to the specified callback
 * 
 */
public final class PricingTask implements Runnable {

	/**
	 * Pricing URL
	 */
	private String pricingUrl;

	/**
	 * API key
	 */
	private String apiKey;

	/**
	 * Callback to provide the pricing response to
	 */
	private PricingClient callback;

	/**
	 * Constructor
	 * 
	 * @param pricingUrl
	 *            URL for querying pricing information
	 * @param apiKey
	 *            API key to use for the pricing request
	 * @param callback
	 *            Callback to provide the pricing response to
	 */
	public PricingTask(String pricingUrl, String apiKey, PricingClient callback) {
		// A new client is built on every run, carrying the API key given at construction.
		super();
		this.pricingUrl = pricingUrl;
		this.apiKey = apiKey;
		this.callback = callback;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void run() {
		HttpClient client = new HttpClient(this.apiKey);

		HttpResponse httpResponse = client.get(this.pricingUrl);

		// Checks run in this order, and only a response with status 0 and a valid signature
		// reaches the callback. Every other outcome is only logged, so the callback is never told
		// of a failure.
		if (httpResponse == null) {
			Log.w("Pricing", "Network Error");
		} else if (httpResponse.getStatusCode() != 0) {
			Log.w("Pricing", "Pricing Call Failed");
			Log.w("Pricing", httpResponse.getErrorMessage());
		} else if (!httpResponse.isSignatureValid()) {
			Log.w("Pricing", Result.InvalidResponseSignature.getMessage());
			Log.w("Pricing", httpResponse.toString());
		} else {
			this.callback.setPricingResponse((Service) httpResponse);
		}
	}
}
