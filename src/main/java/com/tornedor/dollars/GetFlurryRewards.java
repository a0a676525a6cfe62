package com.tornedor.dollars;

import org.json.JSONObject;

/**
 * Sends the request, and as a result receives the type and the amount of the reward that needs to be given.
 * Only cash rewards are handled.
 */
public class GetFlurryRewards extends ServletRequest{

	private String dummyJson =
		"{\"result\":\"1\", \"reward\":\"cash\", \"rewardqty\":\"10\"}";

	private long mID;
	private String mKey;
	private String mValue;
	
	/**
	 * Constructor
	 */
	public GetFlurryRewards() {
		super("getflurryreward", false);
	}
	
	/**
	 * Not empty just to avoid printing of the response
	 * 
	 * @param debugString
	 *          String to be printed when logging is enabled
	 */
	@Override
	public void debug(String debugString) {

	}

	/**
	 * Called to init all variables used in the class.
	 */
	public void init() {
		clearParameters();
		mParameterString = "";
	}
	
	/**
	 * Called when the reward response has been received. Grants the cash
	 * reward if the response is valid.
	 */
	@Override
	public void processResponse() {
		String string = null;
		String rewardString = "";
		String rewardqtyString = "";
		int result = 0;

		if (mResponse != null && mResponse.getResponseCode() == HTTPResponse.RESPONSE_CODE_OK) {
			TorneDorByteArray data = mResponse.getData();
			if(data != null && data.getSize() != 0) {
				string = new String(data.getBytes());

				try {
					final JSONObject json = new JSONObject(string);
					result = json.getInt("result");
					if(result == 1) {
						rewardString = json.getString("reward");
						rewardqtyString = json.getString("rewardqty"); 

					}
				} catch (Exception e) {
					// malformed responses grant no reward
				}

				if(result == 1 && rewardString.compareTo("cash") == 0) {
					UiScript.increaseHudCash(ToolkitHelpers.parseInt(rewardqtyString, 0));
					DCvDollars.setRewardString(rewardqtyString);
					DCvDollars.flurryAdsHandler.post(DCvDollars.flurryAdsRunnable);
				}
			}
		}
		super.processResponse();
	}
}
